package com.zalvaza.sdk.init;

import android.content.Context;

import com.zalvaza.ad.sdk.ZUConfig;
import com.zalvaza.sdk.at.AtManager;
import com.zalvaza.sdk.bxm.BxmManager;
import com.zalvaza.sdk.gdt.GdtManager;
import com.zalvaza.sdk.gromore.GroMoreInitializer;
import com.zalvaza.sdk.kw.KwManager;
import com.zalvaza.sdk.manager.AdManager;
import com.zalvaza.sdk.pangle.PangleSdkManager;
import com.zalvaza.sdk.tradplus.TradPlusInitializer;

/**
 * Starts every ad platform with the app ids the ad config gave AdManager. Each one returns quietly
 * on an empty id and runs once, so this is called again when the config answer arrives.
 */
public class SdkInitializer {
    private static SdkInitializer instance;

    public static SdkInitializer getInstance() {
        // No locking, so the first call should come from a single thread.
        if (instance == null) instance = new SdkInitializer();
        return instance;
    }

    /**
     * Platforms start in the order below; each manager's own checks decide whether it starts.
     */
    public void init(Context context, ZUConfig config) {
        PangleSdkManager.getInstance().init(context, AdManager.pangleAppId, config.isUseTextureView(), config.isDebug());
        GroMoreInitializer.getInstance().init(context, AdManager.groMoreAppId, config.isUseTextureView(), config.isDebug());
        // TradPlus always gets false as its third argument, whatever the config says.
        TradPlusInitializer.getInstance().init(context, AdManager.tpAppId, false);
        AtManager.getInstance().init(context, AdManager.atAppId, AdManager.atAppKey);
        GdtManager.getInstance().init(context, AdManager.tencentAppId);
        KwManager.getInstance().init(context, AdManager.kuaishouAppId);
        // BXM needs no id, so it starts on the first call whenever its SDK is present.
        BxmManager.getInstance().init(context);
    }
}
