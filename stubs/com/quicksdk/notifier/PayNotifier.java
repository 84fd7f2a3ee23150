/* Stand-in for the channel SDK (com.quicksdk), which no registry serves: a notifier. */
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String orderID, String uid, String extrasParams);

    void onCancel(String orderID);

    void onFailed(String orderID, String msg, String code);
}
