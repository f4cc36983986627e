package com.zalvaza.sdk.analytics;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.applog.g;
import com.bytedance.applog.m;
import com.zalvaza.sdk.dmp.SdkLogger;

import org.json.JSONObject;

/**
 * ByteDance AppLog wrapper. Events are sent only after a successful init. After a failed init,
 * calls only log an error, and before any init they do nothing.
 */
public class ByteDanceAnalytics {

    private static boolean initFailed = false;
    private static boolean initialized = false;

    /**
     * [applog]SDK 基本初始化方法
     *
     * @param context    The context.
     * @param app_id     Your app id.
     * @param channel    The channel.
     * @param enableLog  enable log.
     */
    public static void init(Context context, String app_id, String channel,
                                  boolean enableLog) {

        // Once init succeeds, later calls return at once, even if they pass different arguments.
        if (initialized) {
            return;
        }
        // Only app_id is checked; an empty channel is passed on unchecked.
        if (TextUtils.isEmpty(app_id)) {
            initFailed = true;
            SdkLogger.getInstance().error("ByteDance AppLog appId is empty");
            return;
        }

        SdkLogger.getInstance().info("ByteDance AppLog init");

        //1. 创建一个Config，传入app_id,channel
        m config = new m(app_id, channel);

        config.a(0);

        //2. 设置自定义log打印，仅在 enableLog 时输出
        config.a(new g() {
            @Override
            public void a(String msg, Throwable e) {
                // enableLog is read from the init argument, so logging stays on or off as set by
                // the first successful call.
                if (enableLog) {
                    Log.e("ZS_DMP", msg, e);
                }
            }
        });

        config.b(true);

        // Must come before the SDK init call below, because the config is read at that point.
        config.a(true);

        //3. 初始化埋点SDK
        com.bytedance.applog.a.a(context, config);

        // Set only after the SDK init call returns, so if that call throws, the wrapper stays
        // uninitialized.
        initialized = true;
    }

    /**
     * 注册事件
     *
     * @param mothod 注册方式
     * @param success 成功标示
     */
    public static void register(String mothod, boolean success) {
        if (initialized) {
            com.bytedance.applog.b.b(mothod, success);
        } else if (initFailed) {
            SdkLogger.getInstance().error("SDK init error");
        }
    }

    /**
     * 页面生命周期接口
     *
     * @param activity Resume的页面
     */
    public static void onPageResume(Activity activity) {
        if (initialized) {
            com.bytedance.applog.a.b(activity);
        } else if (initFailed) {
            SdkLogger.getInstance().error("SDK init error");
        }
    }

    /**
     * 登录事件
     *
     * @param method      登录方式。
     * @param success    成功标记。
     */
    public static void login(String method, boolean success) {
        if (initialized) {
            com.bytedance.applog.b.a(method, success);
        } else if (initFailed) {
            SdkLogger.getInstance().error("SDK init error");
        }
    }

    /**
     * 支付事件
     *
     * @param productId      商品ID。
     * @param productName    商品名称。
     * @param productType    商品分类信息。
     * @param quantity       数量。
     * @param paySdkType     支付 SDK 类型
     * @param orderId        订单号
     * @param paySuccess     支付是否成功
     * @param amount         支付金额
     */
    public static void purchase(String productId, String productName, String productType, int quantity ,
                                  String paySdkType, String orderId, boolean paySuccess, int amount) {
        if (initialized) {
            com.bytedance.applog.b.a(productId, productName, productType, quantity, paySdkType, orderId, paySuccess, amount);
        } else if (initFailed) {
            SdkLogger.getInstance().error("SDK init error");
        }
    }

    /**
     * 页面事件
     * @param name 事件名字
     * @param json 该事件的属性
     */
    public static void onEvent(String name, JSONObject json) {
        if (initialized) {
            com.bytedance.applog.a.a(name, json);
        } else if (initFailed) {
            SdkLogger.getInstance().error("SDK init error");
        }
    }

    /**
     * 页面生命周期接口
     *
     * @param activity Pause的页面
     */
    public static void onPagePause(Activity activity) {
        if (initialized) {
            com.bytedance.applog.a.a(activity);
        } else if (initFailed) {
            SdkLogger.getInstance().error("SDK init error");
        }
    }
}
