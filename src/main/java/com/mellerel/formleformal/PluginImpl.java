/*
 * Connects the framework's plugin calls to the QuickSDK channel SDK. init stores the activity,
 * registers one notifier per SDK event, runs the SDK's onCreate, then posts SDK init to the UI
 * thread with the product code and key from this class's config map. Each notifier passes its
 * outcome to the shared callback manager as a message and a status code. Login and account switch
 * send the channel uid and token to backend verification, and pay gets an order id before calling
 * the SDK payment. Lifecycle and role hooks forward to the SDK; all of them use the activity that
 * init stores, so init must run first.
 */
package com.mellerel.formleformal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.mellerel.framework.CallBackListenerManager;
import com.mellerel.framework.data.GameData;
import com.mellerel.framework.data.SdkConfig;
import com.youzu.bcore.base.BCoreLog;
import com.youzu.su.platform.utils.BasePlugin;
import com.youzu.su.platform.utils.BaseTools;
import com.youzu.su.platform.utils.PluginTools;

import java.util.Map;

import org.json.JSONObject;

/**
 * 第三方渠道实现
 *
 */
public class PluginImpl extends BasePlugin {

    private static final String JAR_NAME = "com.mellerel.formleformal.PluginImpl";
    private Activity mActivity;
    /**
     * Settings are looked up by this class's full name when the single instance is built; init
     * reads its productcode and productkey entries.
     */
    private Map<String, String> mSdkConfig = SdkConfig.getInstance().getMapByName(JAR_NAME);
    private CallBackListenerManager mCallback = CallBackListenerManager.getInstance();

    private static PluginImpl instance = null;

    /**
     * Builds the one instance lazily under the class lock, so concurrent first calls share one
     * object; the private constructor prevents any other instance.
     */
    public static PluginImpl getInstance() {
        synchronized (PluginImpl.class) {
            if (instance == null) {
                instance = new PluginImpl();
            }

            return instance;
        }
    }

    private PluginImpl() {
    }

    /**
     * 初始化接口
     */
    @Override
    public void init(final Activity act) {
        // Stored before anything else because every later method and SDK call uses this activity;
        // if a method runs before init, the activity is still null.
        this.mActivity = act;
        BCoreLog.d("init start");
        // All notifiers are registered before SDK init is posted below, so each result has a
        // listener waiting; on success, status 1 is reported and the version-check callback
        // follows at once.
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {// 初始化监听，初始化是否成功会回调该接口。
            @Override
            public void onSuccess() {
                BCoreLog.d("init success");
                mCallback.callPlatformInitResult("init success", 1);
                // 检查更新
                checkVersion();
            }

            @Override
            public void onFailed(String msg, String code) {
                BCoreLog.d("init failed");
                // Failure text joins the parts with "|", for example "init failed|msg|code", sent
                // with status -10014.
                mCallback.callPlatformInitResult("init failed"+ "|" + msg + "|" + code, -10014);
            }
        });
        // A successful login is not reported to the game here; the uid and token become platform
        // parameters and go to backend verification through PluginTools.
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {// 登陆监听，登陆成功会回调该接口。
            @Override
            public void onSuccess(UserInfo userInfo) {
                BCoreLog.d("login success");
                BCoreLog.d("userInfo:" + userInfo.getUID());
                // 调用platform接口生成平台参数
                JSONObject platformParam = PluginBase.assembleLoginPlatformParam(userInfo.getUID(), userInfo.getToken());
                // 调用su后台验证接口
                PluginTools.loginVerify(userInfo.getUID(), platformParam);
            }

            @Override
            public void onCancel() {
                BCoreLog.d("login cancel");
                // Cancel reports -10105 and failure reports -10104, so the game can tell them
                // apart.
                mCallback.callLoginResult("login cancel", -10105);
            }

            @Override
            public void onFailed(String msg, String code) {
                BCoreLog.d("login failde |" + msg + "|" + code);
                mCallback.callLoginResult("login failde" + "|" + msg + "|" + code, -10104);
            }

        });
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {// 注销监听，此方法用于监听账号的注销。
            @Override
            public void onSuccess() {
                BCoreLog.d("logout success|");
                // The third argument is 109 for a plain logout and 110 in the switch-account path.
                mCallback.callLogoutResult("logout success", 1, 109);
            }

            @Override
            public void onFailed(String msg, String code) {
                BCoreLog.d("logout failed|" + msg + "|" + code);
                mCallback.callLogoutResult("logout failed" + "|" + msg + "|" + code, -10304, 109);
            }

        });
        // A switch first tells the game that the old account logged out with status 1, then
        // verifies the new account exactly as a login would.
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {// 切换账号监听，此方法用于监听账号的切换。
            @Override
            public void onSuccess(UserInfo userInfo) {
                BCoreLog.d("Switch success");
                // 先通知游戏旧账号已注销，再验证新账号
                mCallback.callLogoutResult("logout success", 1, 110);
                BCoreLog.d("userInfo:" + userInfo.getUID());

                // 调用platform接口生成平台参数
                JSONObject platformParam = PluginBase.assembleLoginPlatformParam(userInfo.getUID(), userInfo.getToken());
                // 调用su后台验证接口
                PluginTools.loginVerify(userInfo.getUID(), platformParam);
            }

            @Override
            public void onCancel() {
                // A cancelled or failed switch is only logged, and the game gets no callback.
                BCoreLog.d("Switch onCancel");
            }

            @Override
            public void onFailed(String msg, String code) {
                BCoreLog.d("Switch onFailed|" + msg + "|" + code);
            }
        });
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {// 退出监听
            @Override
            public void onSuccess() {
                BCoreLog.d("exit success");
                // Exit success reports 103; on failure, the pipe-joined message is sent with
                // -10404.
                mCallback.callExitGameResult("has exit page", 103);
            }

            @Override
            public void onFailed(String msg, String code) {
                BCoreLog.d("exit failde|" + msg + "|" + code);

                mCallback.callExitGameResult("exit failed" + "|" + msg + "|" + code,
                        -10404);
            }
        });
        // Status codes are 1 for success, -10206 for cancel and -10204 for failure; the order id,
        // uid and extras are not passed on, and all three send the same message text.
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {// 支付监听器。
            @Override
            public void onSuccess(String orderID, String uid, String extrasParams) {
                mCallback.callPayResult("onPaySuccess", 1);
            }

            @Override
            public void onCancel(String orderID) {
                mCallback.callPayResult("onPaySuccess", -10206);
            }
            @Override
            public void onFailed(String orderID, String msg, String code) {
                mCallback.callPayResult("onPaySuccess", -10204);
            }
        });
        // SDK生命周期：onCreate
        Sdk.getInstance().onCreate(mActivity);
        // SDK onCreate runs on the calling thread, while init is posted to the UI thread; a
        // missing config key gives null through Map.get.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Sdk.getInstance().init(mActivity, mSdkConfig.get("productcode"), mSdkConfig.get("productkey"));
            }
        });
    }

    /**
     * 检查版本
     */
    @Override
    public void checkVersion() {
        // 无版本更新接口，立刻回调
        BCoreLog.d(TAG, "\u8c03\u7528\u68c0\u67e5\u7248\u672c\u66f4\u65b0");
        // There is no version-check interface, so success (status 1) is reported at once; init's
        // success callback reaches here.
        mCallback.callCheckVersionResult("no check version interface", 1, 102);
    }

    /**
     * mode2登录
     *
     * @param gd
     */
    @Override
    public void loginMode2(GameData gd) {
        // The GameData argument is ignored; the result comes back through the login notifier set
        // in init.
        User.getInstance().login(mActivity);
    }

    /**
     * 平台退出类型
     *
     * @return
     */
    @Override
    public int getLogoutType() {
        // 用于自定义表示游戏内退出或切换
        return 114;
    }

    /**
     * 注销
     */
    @Override
    public void logout(GameData gd) {
        // The result comes back through the logout notifier, with 109 as its third argument.
        User.getInstance().logout(mActivity);
    }

    /**
     * 支付
     *
     * @param money       支付金额
     * @param productId   物品ID
     * @param productName 物品名
     * @param productDesc 物品描述
     * @param gd          游戏数据
     */
    @Override
    public void pay(final int money, final String productId, final String productName, final String productDesc, final String rate, final String extension, final String callbackurl, final String callbackinfo ,int outBusiness,final GameData gd) {
        // The SDK payment starts only after the order id is fetched; this callback handles only
        // the success case.
        PluginTools.getOrderId(JAR_NAME, money, outBusiness, productId, productName, callbackinfo, gd, new BaseTools.IOrderIdSuccessCallBack() {
            @Override
            public void onSuccess(String relPid, String orderId) {
                // Uses the "opSid" value when present and falls back to the regular server id
                // otherwise.
                String serverId = gd.getData("opSid", gd.getServerId());
                localPay(serverId, orderId, money, productId, productName, productDesc, rate, extension, gd);
            }
        });
    }

    /**
     * 游戏退出(出现退出界面)
     */
    @Override
    public void exit(final GameData gd) {
        // If the channel has its own exit dialog, exit is called directly; otherwise a confirm
        // dialog is shown, and its cancel button has a null listener, so it only closes the
        // dialog.
        if (QuickSDK.getInstance().isShowExitDialog()) {// 检测渠道SDK是否有退出框，有则由渠道SDK显示退出框；没有则显示游戏自己的退出框。
            Sdk.getInstance().exit(mActivity);
        } else {
            new AlertDialog.Builder(mActivity).setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Sdk.getInstance().exit(mActivity);// 渠道SDK没有退出框时，用户确认后调用退出
                        }
                    }).setNegativeButton("取消", null).show();
        }
    }

    @Override
    public void onStartGame(GameData gameData) {
        // Each lifecycle hook calls super first and then forwards the event to the SDK with the
        // activity stored by init.
        super.onStartGame(gameData);
        Sdk.getInstance().onStart(mActivity);// 进入游戏后
    }

    @Override
    public void onRestartGame() {
        super.onRestartGame();
        Sdk.getInstance().onRestart(mActivity);// 游戏重启后
    }

    @Override
    public void onPauseGame(GameData gameData) {
        super.onPauseGame(gameData);
        Sdk.getInstance().onPause(mActivity);// 游戏暂停时
    }

    @Override
    public void onResumeGame(GameData gameData) {
        super.onResumeGame(gameData);
        Sdk.getInstance().onResume(mActivity);// 游戏重新运行时
    }

    @Override
    public void onStopGame(GameData gameData) {
        super.onStopGame(gameData);
        Sdk.getInstance().onStop(mActivity);// 当在游戏玩到一半时暂停起来
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Sdk.getInstance().onDestroy(mActivity);// 游戏销毁后
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike the other hooks, only the intent is forwarded.
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data, GameData gameData) {
        super.onActivityResult(requestCode, responseCode, data, gameData);
        Sdk.getInstance().onActivityResult(mActivity, requestCode, responseCode, data);// 登陆/支付完成回到游戏后
    }

    @Override
    public void onLevelUp(GameData gameData) {
        super.onLevelUp(gameData);
        // Level up and entering the game report the role with isCreateRole false, and role
        // creation passes true.
        uploadRole(gameData, false);
    }

    @Override
    public void onCreatRole(GameData gameData) {
        super.onCreatRole(gameData);
        uploadRole(gameData, true);
    }

    @Override
    public void onEnterGame(GameData gameData) {
        super.onEnterGame(gameData);
        uploadRole(gameData, false);
    }

    //============================以下为内部通用接口，勿删===================================

    /**
     * 角色数据
     *
     * @param gameData
     * @param isCreateRole
     */
    private void uploadRole(GameData gameData, boolean isCreateRole) {
        // A null server id becomes "", so the SDK never gets null for this field.
        String serverId = gameData.getData("opSid", gameData.getServerId());
        GameRoleInfo gamerole = new GameRoleInfo();
        gamerole.setServerID(serverId == null ? "" : serverId);// 游戏区服ID，必传
        gamerole.setServerName(gameData.getServerName());// 游戏区服名称，必传
        gamerole.setGameRoleName(gameData.getRoleName());// 游戏角色名，必传
        gamerole.setGameRoleID(gameData.getRoleId());// 游戏角色ID，必传
        gamerole.setGameBalance(gameData.getData("balance", ""));// 当前余额，必传
        // Each getData default applies only when the key is missing; for example, a role with no
        // "vip" entry reports "0".
        gamerole.setVipLevel(gameData.getData("vip", "0"));// VIP等级，必传
        gamerole.setGameUserLevel(gameData.getRoleLevel());// 角色等级，必传
        gamerole.setPartyName(gameData.getData("partyname", ""));// 帮派名，必传
        gamerole.setRoleCreateTime(gameData.getData("roleCreateTime", "1498043738"));    //角色创建时间
        gamerole.setPartyId(gameData.getData("partyid", "0"));//帮派ID
        gamerole.setGameRoleGender(gameData.getData("gender", "男"));//角色性别
        gamerole.setGameRolePower(gameData.getData("power", "0"));//游戏角色力战斗力
        gamerole.setPartyRoleId(gameData.getData("partyroleid", "0"));//角色所在帮派或家族内等级的ID
        gamerole.setPartyRoleName(gameData.getData("partyrolename", ""));//角色所在帮派或家族内的等级名称
        gamerole.setProfessionId(gameData.getData("professionid", "0"));//游戏角色职业ID
        gamerole.setProfession(gameData.getData("profession", ""));//游戏角色职业名称
        gamerole.setFriendlist(gameData.getData("friendlist", ""));//游戏角色好友关系列表
        User.getInstance().setGameRoleInfo(mActivity, gamerole, isCreateRole);//角色信息上报
    }

    /**
     * 调用第三方支付接口
     *
     * @param serverId
     * @param orderId
     * @param money
     * @param productId
     * @param productName
     * @param productDesc
     * @param rate        兑换比例
     * @param extension   商品名称
     * @param gd
     */
    private void localPay(String serverId, String orderId, int money, String productId
            , String productName, String productDesc, String rate, String extension, GameData gd) {
        // Builds a smaller role record than uploadRole, where missing vip defaults to "" rather
        // than "0" and serverId is passed unchanged.
        GameRoleInfo gameRole = new GameRoleInfo();
        gameRole.setServerID(serverId);
        gameRole.setServerName(gd.getServerName());
        gameRole.setGameRoleName(gd.getRoleName());
        gameRole.setGameRoleID(gd.getRoleId());
        gameRole.setGameBalance(gd.getData("balance", ""));
        gameRole.setVipLevel(gd.getData("vip", ""));
        gameRole.setGameUserLevel(gd.getRoleLevel());
        gameRole.setPartyName(gd.getData("partyname", ""));
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(orderId);// CP订单号
        orderInfo.setGoodsName(extension);// 商品名称
        // The count is the rate times the money; with rate "10" and money 6 it is 60, and a rate
        // that is not an integer string throws NumberFormatException.
        orderInfo.setCount(Integer.valueOf(rate) * money);// 购买数量
        orderInfo.setAmount(money);// 支付总额
        orderInfo.setGoodsID(productId);// 商品ID
        orderInfo.setExtrasParams("额外参数");// 扩展字段，用于游戏透传参数
        Payment.getInstance().pay(mActivity, orderInfo, gameRole);// 调用支付
    }
}
