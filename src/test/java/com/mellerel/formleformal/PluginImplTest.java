/*
 * Exercises the channel plug-in PluginImpl under Robolectric against the com.quicksdk classes. A
 * CallBackListener records each result as "name code type" alongside its message. Each case drives
 * the plug-in directly, or fires the notifiers it registered with QuickSDK, and then checks the
 * record with assertResults. The plug-in, SdkConfig, Payment and QuickSDK are singletons shared by
 * all cases. So setUp re-inits and clears, tearDown resets switches, and a case that edits shared
 * config restores it.
 */
package com.mellerel.formleformal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.mellerel.framework.CallBackListenerManager;
import com.mellerel.framework.data.GameData;
import com.mellerel.framework.data.SdkConfig;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.veltevio.accelerator.activity.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PluginImplTest {

    /**
     * Entries like "checkVersion 1 102" stay in step with messages by index.
     */
    private final List<String> results = new ArrayList<>();
    private final List<String> messages = new ArrayList<>();
    private PluginImpl plugin;

    @Before
    public void setUp() {
        // The listener is registered before init, so init's results reach the lists; they are
        // cleared right after, so every case starts empty.
        CallBackListenerManager.getInstance().setCallBackListener(new CallBackListenerManager.CallBackListener() {
            @Override
            public void onResult(String name, String msg, int code, int type) {
                results.add(name + " " + code + " " + type);
                messages.add(msg);
            }
        });
        plugin = PluginImpl.getInstance();
        plugin.init(Robolectric.buildActivity(MainActivity.class).setup().get());
        results.clear();
        messages.clear();
    }

    @After
    public void tearDown() {
        // These switches outlive a case, so a paid or dialog setting would leak into the next one.
        Payment.getInstance().setPaid(false);
        QuickSDK.getInstance().setShowExitDialog(false);
    }

    /**
     * Compares in order, then clears both lists, so a later check in the same case sees only newer
     * results.
     */
    private void assertResults(String... expected) {
        assertEquals(Arrays.asList(expected), results);
        results.clear();
        messages.clear();
    }

    /**
     * Arguments alternate key and value: gameData("serverId", "s1") gives {serverId=s1}; an odd
     * count throws ArrayIndexOutOfBoundsException.
     */
    private static GameData gameData(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new GameData(data);
    }

    @Test
    public void initSucceedsThenVersionCheckAnswers_missingProductCodeFails() {
        // A second init answers init with code 1, then the version check with code 1 and type 102.
        plugin.init(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(Arrays.asList("init success", "no check version interface"), messages);
        assertResults("init 1 0", "checkVersion 1 102");

        // For a known name this is SdkConfig's live map, so removing the key here changes what the
        // next init reads.
        Map<String, String> config = SdkConfig.getInstance().getMapByName("com.mellerel.formleformal.PluginImpl");
        String code = config.remove("productcode");
        try {
            plugin.init(Robolectric.buildActivity(MainActivity.class).setup().get());
        } finally {
            config.put("productcode", code);
        }
        assertTrue(messages.get(0).startsWith("init failed|"));
        // Only the message prefix is checked, and no checkVersion result follows a failed init.
        assertResults("init -10014 0");
    }

    @Test
    public void loginVerifiesTheChannelAccount_cancelAndFailureAnswer() throws Exception {
        // The login message is JSON whose platformParam repeats its uid and carries a non-empty
        // token, the shape that PluginBase.assembleLoginPlatformParam builds.
        plugin.loginMode2(gameData());
        JSONObject login = new JSONObject(messages.get(0));
        JSONObject platformParam = login.getJSONObject("platformParam");
        assertEquals(login.getString("uid"), platformParam.getString("uid"));
        assertFalse(platformParam.getString("token").isEmpty());
        assertResults("login 1 0");

        // Fired straight at the registered notifier, as the channel would: cancel answers -10105,
        // failure -10104, with the description and code joined by "|".
        QuickSDK.getInstance().getLoginNotifier().onCancel();
        QuickSDK.getInstance().getLoginNotifier().onFailed("denied", "7");
        assertEquals("login failde|denied|7", messages.get(1));
        assertResults("login -10105 0", "login -10104 0");
    }

    @Test
    public void logoutAnswers_failureAnswers_logoutTypeIs114() {
        // Logout answers with type 109 on success and on failure alike, while getLogoutType
        // reports 114.
        plugin.logout(gameData());
        QuickSDK.getInstance().getLogoutNotifier().onFailed("busy", "3");
        assertResults("logout 1 109", "logout -10304 109");
        assertEquals(114, plugin.getLogoutType());
    }

    @Test
    public void switchAccountLogsOutThenVerifiesNewAccount_cancelAndFailureOnlyLog() throws Exception {
        // A switch is reported as a logout of type 110 followed by a login, so the new account's
        // message is the second one.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u2", "t2"));
        assertEquals("t2", new JSONObject(messages.get(1)).getJSONObject("platformParam").getString("token"));
        assertEquals("u2", new JSONObject(messages.get(1)).getString("uid"));
        assertResults("logout 1 110", "login 1 0");

        // Neither cancel nor failure reaches the game.
        QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
        QuickSDK.getInstance().getSwitchAccountNotifier().onFailed("gone", "9");
        assertResults();
    }

    @Test
    public void payAsksChannelWithNewOrder_unpaidPaidAndCancelledAnswer() {
        // Both server keys are given; roleInfo.serverID takes opSid over serverId.
        GameData gd = gameData("serverId", "s1", "opSid", "op7", "roleId", "r1");
        // The assertions tie amount 6 to the first argument, goodsID to the second and goodsName
        // to the sixth, and expect a count of 60.
        plugin.pay(6, "gem60", "Gems", "60 gems", "10", "60 Gems", "url", "info", 0, gd);
        OrderInfo order = Payment.getInstance().orderInfo;
        assertEquals("60 Gems", order.goodsName);
        assertEquals(60, order.count);
        assertEquals(6, order.amount);
        assertEquals("gem60", order.goodsID);
        assertEquals("op7", Payment.getInstance().roleInfo.serverID);
        assertEquals("r1", Payment.getInstance().roleInfo.gameRoleID);
        // Payment answers unpaid unless setPaid(true), and does so within pay, so -10204 is
        // already recorded.
        assertResults("pay -10204 0");

        Payment.getInstance().setPaid(true);
        plugin.pay(6, "gem60", "Gems", "60 gems", "10", "60 Gems", "url", "info", 0, gameData("serverId", "s1"));
        // Each pay builds a new order with its own cpOrderID; without opSid, serverId is used.
        assertFalse(order.cpOrderID.equals(Payment.getInstance().orderInfo.cpOrderID));
        assertEquals("s1", Payment.getInstance().roleInfo.serverID);
        // A cancel on the first order's ID follows the success and is answered with -10206.
        QuickSDK.getInstance().getPayNotifier().onCancel(order.cpOrderID);
        assertResults("pay 1 0", "pay -10206 0");
    }

    @Test
    public void exitUsesChannelDialogWhenItHasOne() {
        // When the channel has its own dialog, the plug-in opens none and reports exit 103 at
        // once.
        QuickSDK.getInstance().setShowExitDialog(true);
        plugin.exit(gameData());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("has exit page", messages.get(0));
        assertResults("exit 103 0");
    }

    @Test
    public void exitWithoutChannelDialogAsksGame_cancelDoesNothing_okExits() {
        plugin.exit(gameData());
        // A dialog button click posts work to the main looper, hence the idle before each check;
        // cancel must leave no result.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertResults();

        plugin.exit(gameData());
        // OK answers exit 103, the same as the channel-dialog path.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertResults("exit 103 0");
    }

    @Test
    public void lifecycleForwardsRunBaseHookThenChannel() {
        GameData gd = gameData();
        // Cleared so that only the calls below are logged, each expected as a "base ..." line
        // followed by an "Sdk ..." line.
        ShadowLog.clear();
        plugin.onStartGame(gd);
        plugin.onRestartGame();
        plugin.onPauseGame(gd);
        plugin.onResumeGame(gd);
        plugin.onStopGame(gd);
        plugin.onDestroy();
        plugin.onNewIntent(new Intent());
        plugin.onActivityResult(1, 2, null, gd);
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only the first two words of each message are compared, e.g. "Sdk onStart"; any other
            // log line in between breaks the sequence.
            String[] words = item.msg.split(" ");
            calls.add(words[0] + " " + words[1]);
        }
        assertEquals(Arrays.asList("base onStartGame", "Sdk onStart", "base onRestartGame", "Sdk onRestart",
                "base onPauseGame", "Sdk onPause", "base onResumeGame", "Sdk onResume", "base onStopGame", "Sdk onStop",
                "base onDestroy", "Sdk onDestroy", "base onNewIntent", "Sdk onNewIntent", "base onActivityResult",
                "Sdk onActivityResult"), calls);
    }

    @Test
    public void roleReportSendsGameData_emptyServerIdWhenNone_opSidFirst() {
        // With no serverId or opSid the serverID is empty; a missing vip gives "0", and the gender
        // is a fixed value.
        plugin.onCreatRole(gameData("roleName", "Hero", "roleLevel", "3"));
        GameRoleInfo role = User.getInstance().roleInfo;
        // createRole is true only for the creation report; level-up and enter-game send false.
        assertTrue(User.getInstance().createRole);
        assertEquals("", role.serverID);
        assertEquals("Hero", role.gameRoleName);
        assertEquals("3", role.gameUserLevel);
        assertEquals("0", role.vipLevel);
        assertEquals("男", role.gameRoleGender);

        plugin.onLevelUp(gameData("serverId", "s1", "opSid", "op7", "vip", "5"));
        assertFalse(User.getInstance().createRole);
        assertEquals("op7", User.getInstance().roleInfo.serverID);
        assertEquals("5", User.getInstance().roleInfo.vipLevel);

        plugin.onEnterGame(gameData("serverId", "s1"));
        assertFalse(User.getInstance().createRole);
        assertEquals("s1", User.getInstance().roleInfo.serverID);
    }
}
