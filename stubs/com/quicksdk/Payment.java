/* Stand-in for the channel SDK (com.quicksdk), which no registry serves: billing is not rebuilt; it answers unpaid unless a test sets it paid. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.PayNotifier;

public class Payment {

    private static final Payment instance = new Payment();
    private boolean paid = false;
    /** the last order and role handed to pay */
    public OrderInfo orderInfo;
    public GameRoleInfo roleInfo;

    public static Payment getInstance() {
        return instance;
    }

    /** For tests only. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        this.orderInfo = orderInfo;
        this.roleInfo = roleInfo;
        PayNotifier notifier = QuickSDK.getInstance().getPayNotifier();
        // This stub answers at once, failing as "unpaid" unless setPaid(true); QuickSDK instead
        // opens the channel's payment and reports later.
        if (paid) {
            notifier.onSuccess(orderInfo.cpOrderID, null, orderInfo.extrasParams);
        } else {
            notifier.onFailed(orderInfo.cpOrderID, "unpaid", "-1");
        }
    }
}
