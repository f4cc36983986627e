// Stand-in for ByteDance AppLog's game events (com.bytedance.applog, not served), called members
// only: register, login and purchase, each printed.
package com.bytedance.applog;

public class b {
    public static void b(String method, boolean success) {
        a.print("register " + method + " " + success);
    }

    public static void a(String method, boolean success) {
        a.print("login " + method + " " + success);
    }

    public static void a(String productId, String productName, String productType, int quantity,
                         String paySdkType, String orderId, boolean success, int amount) {
        a.print("purchase " + productId + " " + productName + " " + productType + " " + quantity + " "
                + paySdkType + " " + orderId + " " + success + " " + amount);
    }
}
