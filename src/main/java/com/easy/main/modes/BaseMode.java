/*
 * Base for ad-display modes: it holds the context, a platform and an AdPicker, and leaves the five
 * show methods to subclasses. Privacy consent, destroy and exit are passed on to the platform,
 * each guarded by a null check, so a mode built with a null platform simply ignores them.
 */
package com.easy.main.modes;

import android.app.Activity;
import android.content.Context;

import com.easy.main.AdPicker;
import com.easy.main.platform.BasePlatform;

public abstract class BaseMode {

    public static final int Mode_Controller = 0;
    public static final int Mode_Primary = 1;
    public static final int Mode_Secondary = 2;

    public Context mContext = null;
    public BasePlatform mPlatform = null;
    public AdPicker mAdPicker = null;

    public BaseMode(Context context, BasePlatform platform) {
        mContext = context;
        mPlatform = platform;
        // Each mode builds its own AdPicker, and loadAds runs once, here in the constructor,
        // before any show method can be called.
        mAdPicker = new AdPicker();
        mAdPicker.loadAds();
    }

    public abstract void showSplashAd(Activity activity);

    public abstract void showBannerStyleAd(Activity activity);

    public abstract void showInsertStyleAd(Activity activity);

    public abstract void showNoPauseNativeInsertAd(Activity activity);

    public abstract void showVideoAd(Activity activity);

    public void onAgreedPrivicy(Activity activity) {
        if (mPlatform != null)
            mPlatform.onAgreedPrivicy(activity);
    }

    public void onDestroy(Activity activity) {
        if (mPlatform != null) {
            mPlatform.onDestroy(activity);
            // Clearing the platform makes later onAgreedPrivicy and onExitGame calls do nothing,
            // and makes a second onDestroy skip the platform.
            mPlatform = null;
        }
    }

    public void onExitGame(Activity activity) {
        if (mPlatform != null)
            mPlatform.onExitGame(activity);
    }
}
