/* Stand-in for the channel SDK (com.quicksdk), which no registry serves: sign-in is not rebuilt; login gives a new stand-in account each time. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {

    private static final User instance = new User();
    private int accounts = 0;
    /** the last role info reported, and whether it was a new role */
    public GameRoleInfo roleInfo;
    public boolean createRole;

    public static User getInstance() {
        return instance;
    }

    /**
     * Succeeds at once with uid quick-user-N and a random token, unlike QuickSDK, whose channel
     * signs the user in.
     */
    public void login(Activity activity) {
        accounts++;
        UserInfo user = new UserInfo("quick-user-" + accounts, UUID.randomUUID().toString());
        QuickSDK.getInstance().getLoginNotifier().onSuccess(user);
    }

    public void logout(Activity activity) {
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean isCreate) {
        roleInfo = info;
        createRole = isCreate;
    }
}
