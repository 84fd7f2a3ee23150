/* Stand-in for the channel SDK (com.quicksdk), which no registry serves: a notifier. */
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String msg, String code);
}
