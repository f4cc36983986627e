/*
 * Base of all ad formats: it keeps the slot, the listener and three flags (initialized, loading,
 * loaded) that set the call order initAd() then load() then show(). initAd() runs createView() on
 * the UI thread once the slot has a unit id and the platform SDK reports ready. load() then calls
 * the subclass's requestAd(), and the subclass reports back through notifyLoaded() or
 * notifyLoadError(). show() passes to showAd() only while loaded is true, and each format decides
 * in showAd() or in its close and hide methods when loaded is cleared.
 */
package com.zalvaza.sdk.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.base.BaseZUAdListener;
import com.zalvaza.sdk.at.AtManager;
import com.zalvaza.sdk.bxm.BxmManager;
import com.zalvaza.sdk.model.AdPlatform;
import com.zalvaza.sdk.model.AdType;
import com.zalvaza.sdk.gdt.GdtManager;
import com.zalvaza.sdk.gromore.GroMoreInitializer;
import com.zalvaza.sdk.kw.KwManager;
import com.zalvaza.sdk.pangle.PangleSdkManager;
import com.zalvaza.sdk.tradplus.TradPlusInitializer;

public abstract class BaseAd<T extends BaseZUAdListener> {
    public int screenWidth; // 屏幕宽度
    public int screenHeight;// 屏幕高度

    /**
     * 是否初始化
     */
    protected boolean initialized;
    /**
     * 是否已加载
     */
    protected boolean loaded;
    /**
     * 是否正在加载
     */
    protected boolean loading;

    /**
     * 上下文
     */
    protected Activity activity;

    /**
     * 广告位参数
     */
    protected ZUAdSlot slot;

    /**
     * 监听器
     */
    protected T listener;

    public BaseAd(Activity activity, ZUAdSlot slot, T listener) {
        this.activity = activity;
        this.slot = slot;

        this.listener = listener;
        // Below API 17 the resource metrics are kept. From API 17 on, getRealMetrics gives the
        // full display size, system bars included.
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getRealMetrics(dm);
        }
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * 广告类型
     */
    public abstract AdType getAdType();

    /**
     * 优先级
     */
    public abstract int getPriority();

    /**
     * 获取平台
     */
    public abstract AdPlatform getPlatform();

    /**
     * 创建广告View
     */
    protected abstract void createView();

    /**
     * 各个广告请求广告
     */
    protected abstract void requestAd();

    /**
     * 各个广告展示
     */
    protected abstract void showAd();

    /**
     * 判断平台sdk是否初始化
     */
    private boolean isPlatformReady() {
        // Any platform not listed here falls through to false, so initAd() never creates a view
        // for it.
        if (getPlatform() == AdPlatform.PANGLE) {
            return PangleSdkManager.getInstance().isInitialized();
        } else if (getPlatform() == AdPlatform.GDT) {
            return GdtManager.getInstance().isInitialized();
        } else if (getPlatform() == AdPlatform.KW) {
            // For KW, readiness means the SDK is available, not that it is initialized.
            return KwManager.getInstance().isSdkAvailable();
        } else if (getPlatform() == AdPlatform.AT) {
            return AtManager.getInstance().isInitialized();
        } else if (getPlatform() == AdPlatform.BXM) {
            return BxmManager.getInstance().isInitialized();
        } else if (getPlatform() == AdPlatform.GroMore) {
            return GroMoreInitializer.getInstance().isInitialized();
        } else if (getPlatform() == AdPlatform.TradPlus) {
            return TradPlusInitializer.getInstance().isInitialized();
        }
        return false;
    }


    protected void notifyLoadError(int code, String message) {
        // Clearing both flags lets the next load() pass the loading guard and send a fresh
        // request.
        loading = false;
        loaded = false;
        if (listener != null) {
            listener.onLoadError(code, message);
        }
    }

    protected void notifyShowError(int code, String message) {
        // loading is left as it is. Only loaded is cleared, so the next show() reports "not
        // loaded" until a new load succeeds.
        loaded = false;

        if (listener != null) {
            listener.onShowError(code, message);
        }
    }

    /**
     * 初始化广告
     */
    protected void initAd() {
        //如果广告位为空，或者sdk没有初始化则不请求
        if (TextUtils.isEmpty(slot.adUnitId) || !isPlatformReady()) {
            return;
        }
        // initialized is set inside the posted Runnable. When initAd() is called off the UI
        // thread, a load() made right after it can still see false and fail with -1.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //首先创建视图
                createView();
                //设置初始化状态
                initialized = true;
            }
        });

    }

    /**
     * 是否已经加载
     */
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * 加载广告
     */
    public void load() {
        //如果正在请求广告，则直接返回
        if (loading) {
            return;
        }
        // loading is cleared only by the early returns below, notifyLoaded() or notifyLoadError(),
        // so after requestAd() the subclass has to call one of the two. Otherwise every later
        // load() returns here silently.
        loading = true;

        if (!initialized) {
            loading = false;
            if (listener != null) {
                //加载失败，原因为：未初始化, errorCode = -1
                listener.onLoadError(-1, "请先初始化广告位");
            }
            return;
        }

        //如果已经加载成功回调监听者加载成功
        if (isLoaded()) {
            loading = false;
            if (listener != null) {
                listener.onLoaded();
            }
            return;
        }

        //请求广告
        loaded = false;
        requestAd();
    }

    /**
     * 加载成功回调给用户
     */
    protected void notifyLoaded() {
        // A successful load ends the in-flight state and allows show().
        loading = false;
        loaded = true;
        if (listener != null) {
            listener.onLoaded();
        }
    }

    /**
     * 通知广告展示
     */
    protected void notifyShow() {
        if (listener != null) {
            listener.onShow();
        }
    }

    /**
     * 展示广告
     */
    public void show() {
        //校验是否已经加载广告
        if (!isLoaded()) {
            //展示广告失败，原因为：广告没有加载 , errorCode = -1
            if (listener != null) {
                listener.onShowError(-1, "请先加载广告");
            }
            return;
        }

        //调用广告展示方法
        showAd();
    }
}
