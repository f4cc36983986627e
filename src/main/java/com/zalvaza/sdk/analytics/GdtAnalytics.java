/*
 * Wraps GDT action reporting in static methods that share two flags set by init. init marks a
 * failure when either argument is empty; otherwise it logs a START_APP action and marks the
 * wrapper ready. register, login and purchase forward their arguments only after a successful
 * init, log an error after a failed one, and do nothing if init was never called.
 */
package com.zalvaza.sdk.analytics;

import android.text.TextUtils;

import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.GDTAction;
import com.zalvaza.sdk.dmp.SdkLogger;

public class GdtAnalytics {


    private static boolean initFailed = false;
    private static boolean initialized = false;


    /**
     * GDT 事件统计初始化，任一参数为空时记为初始化失败
     *
     * @param appId   应用 id
     * @param userKey 不能为空
     */
    public static void init(String appId, String userKey) {
        // A later successful call does not clear initFailed, but every forwarding method tests
        // initialized first, so initFailed only matters while initialized is false.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(userKey)) {
            initFailed = true;
            SdkLogger.getInstance().error("GDTAction appId is empty");
        } else {
            // init does not check initialized first, so each successful call logs START_APP again.
            GDTAction.logAction("START_APP");
            initialized = true;
        }
    }

    /**
     * 用户注册
     *
     * @param action_param    注册参数
     * @param action_set_down 传给 ActionUtils.onRegister 的开关
     */
    public static void register(String action_param, boolean action_set_down) {
        if (initialized) {
            ActionUtils.onRegister(action_param, action_set_down);
        } else if (initFailed) {
            SdkLogger.getInstance().error("SDK init error");
        }
    }

    /**
     * 用户登陆
     *
     * @param action_param    登陆参数
     * @param action_set_down 传给 ActionUtils.onLogin 的开关
     */
    public static void login(String action_param, boolean action_set_down) {
        if (initialized) {
            ActionUtils.onLogin(action_param, action_set_down);
        } else if (initFailed) {
            SdkLogger.getInstance().error("SDK init error");
        }
    }

    /**
     * 用户购买
     */
    public static void purchase(String action_param, String action_product_id, String action_name,
                                int action_price, String action_currency, String action_category,
                                boolean action_is_success, int action_is_monetize
    ) {
        if (initialized) {
            // The last two arguments go to onPurchase in the reverse of this method's parameter
            // order, with action_is_monetize before action_is_success.
            ActionUtils.onPurchase(action_param, action_product_id, action_name, action_price, action_currency, action_category, action_is_monetize, action_is_success);
        } else if (initFailed) {
            SdkLogger.getInstance().error("SDK init error");
        }
    }
}
