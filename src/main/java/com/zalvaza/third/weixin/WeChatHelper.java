/*
 * Sends WeChat login and share requests through one shared IWXAPI, which register creates. login
 * and shareAppMessage only log and return while that API is still null, so register must run
 * first. The result of each sendReq is written to the log.
 */
package com.zalvaza.third.weixin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalvaza.lib.util.ZSLog;

import java.io.InputStream;
import java.net.URL;

/**
 * 微信登录和分享。WeChat answers false when it is not installed: that is only logged.
 */
public class WeChatHelper {
    private static IWXAPI api;

    /**
     * 向微信注册应用（配置里的 wx_app_id）
     */
    public static void register(Context context, String appId) {
        // The third argument asks the WeChat SDK to check the app's signature.
        api = WXAPIFactory.createWXAPI(context, appId, true);
        ZSLog.d("WeChat registerApp " + api.registerApp(appId));
    }

    /**
     * 微信登录请求
     */
    public static void login() {
        if (api == null) {
            ZSLog.d("WeChat is not registered");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat returns this state in its auth response, so the login result can be matched to
        // this request.
        req.state = "wx_login";
        ZSLog.d("WeChat login " + api.sendReq(req));
    }

    /**
     * 分享网页，有 miniPath 时分享小程序
     * @param imageUrl 缩略图地址（在调用线程上下载）
     * @param scene    SendMessageToWX.Req 的 scene
     */
    public static void shareAppMessage(String title, String content, String imageUrl, String targetUrl, String miniPath, int scene) {
        if (api == null) {
            ZSLog.d("WeChat is not registered");
            return;
        }
        WXMediaMessage message;
        // With no mini program path the message is a plain web page link; with a path, targetUrl
        // goes into the mini program object's webpageUrl.
        if (TextUtils.isEmpty(miniPath)) {
            message = new WXMediaMessage(new WXWebpageObject(targetUrl));
        } else {
            // No caller gives the mini program's userName (original id), which WeChat requires.
            WXMiniProgramObject mini = new WXMiniProgramObject();
            mini.webpageUrl = targetUrl;
            mini.path = miniPath;
            message = new WXMediaMessage(mini);
        }
        message.title = title;
        message.description = content;
        if (!TextUtils.isEmpty(imageUrl)) {
            try {
                // Any failure to fetch or decode the thumbnail is caught and logged, and the share
                // still goes out without one.
                InputStream in = new URL(imageUrl).openStream();
                try {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        // The image is scaled to 150 by 150 whatever its shape, so a 300 by 200
                        // image is stretched rather than cropped.
                        message.setThumbImage(Bitmap.createScaledBitmap(bitmap, 150, 150, true));
                    }
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                ZSLog.d("WeChat share image failed: " + e);
            }
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond time makes the transaction string differ between shares sent in
        // different milliseconds.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        ZSLog.d("WeChat share " + api.sendReq(req));
    }
}
