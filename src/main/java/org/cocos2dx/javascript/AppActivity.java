package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalvaza.sdk.ad2.ActivityMonitor;
import com.zalvaza.sdk.core.SdkCore;

import sdk.UrlView;

/**
 * The game's Activity. The script engine that would run inside it is not part of this project.
 */
public class AppActivity extends Activity {
    public static AppActivity appActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before onAppReady, so code reached from there can find this Activity. It is never
        // cleared.
        appActivity = this;
        SdkCore.getInstance().onAppReady();
        // An empty ad id lets any splash slot serve.
        ActivityMonitor.getInstance().showSplashAd("", this);
    }

    public void showUrlView(String url) {
        Intent intent = new Intent(this, UrlView.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
