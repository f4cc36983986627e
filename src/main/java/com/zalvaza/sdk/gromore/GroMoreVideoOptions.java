/*
 * Builds a new TTVideoOption on each call, bundling per-network extra options into one unmuted
 * option with volume 1; the full-screen video adapter uses it for its slot.
 */
package com.zalvaza.sdk.gromore;

import com.bytedance.msdk.api.BaiduExtraOptions;
import com.bytedance.msdk.api.GDTExtraOption;
import com.bytedance.msdk.api.TTVideoOption;

public class GroMoreVideoOptions {

    /**
     * The network option autoplays muted but keeps sound on the detail page, and 5 and 15 set its
     * minimum and maximum video duration; these settings are separate from the outer
     * setMuted(false).
     */
    public static TTVideoOption createVideoOption() {

        //设置广点通的扩展参数
        GDTExtraOption gdtOption = new GDTExtraOption.Builder()
                .setGDTAutoPlayMuted(true)
                .setGDTDetailPageMuted(false)
                .setGDTEnableDetailPage(true)
                .setGDTEnableUserControl(false)
                .setGDTMaxVideoDuration(15)
                .setGDTMinVideoDuration(5)
                .setAutoPlayPolicy(0)
                .build();

        //设置百度的参数
        BaiduExtraOptions baiduOption = new BaiduExtraOptions.Builder()
                .setGDTExtraOption(2)
                //仅在Wifi环境下缓存视频
                .setCacheVideoOnlyWifi(true)
                .build();

        //创建TTVideoOption对象并设置广点通、百度平台的扩展参数
        return new TTVideoOption.Builder()
                //不静音
                .setMuted(false)

                //设置Admob的音量
                .setAdmobAppVolume(1)

                .setGDTExtraOption(gdtOption)
                .setBaiduExtraOption(baiduOption)
                .build();
    }
}
