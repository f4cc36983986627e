// Stand-in for GDT Action's event helpers (com.qq.gdt.action, not served), called members only:
// each event goes on as an action with its parameters.
package com.qq.gdt.action;

public class ActionUtils {
    public static void onRegister(String method, boolean success) {
        GDTAction.logAction("REGISTER " + method + " " + success);
    }

    public static void onLogin(String method, boolean success) {
        GDTAction.logAction("LOGIN " + method + " " + success);
    }

    public static void onPurchase(String type, String productId, String name, int price, String currency,
                                  String category, int monetize, boolean success) {
        GDTAction.logAction("PURCHASE " + type + " " + productId + " " + name + " " + price + " " + currency
                + " " + category + " " + monetize + " " + success);
    }
}
