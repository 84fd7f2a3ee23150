/* Stand-in for the SU platform's tools (com.youzu.su.platform), which no registry serves: the order id callback. */
package com.youzu.su.platform.utils;

public class BaseTools {

    public interface IOrderIdSuccessCallBack {
        void onSuccess(String relPid, String orderId);
    }
}
