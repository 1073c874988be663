package com.easy.main.modes;

import android.app.Activity;
import android.content.Context;

import com.easy.main.AdPicker;
import com.easy.main.platform.BasePlatform;

/**
 * A mode owns one platform and one AdPicker. The subclass decides how each ad kind is shown.
 */
public abstract class BaseMode {

    public static final int Mode_Arraign = 0;
    public static final int Mode_Upper = 1;
    public static final int Mode_Crazy = 2;

    public Context mContext = null;
    public BasePlatform mPlatform = null;
    public AdPicker mGunChamber = null;

    public BaseMode(Context context, BasePlatform platform) {
        mContext = context;
        mPlatform = platform;
        // Ads are loaded as soon as the mode is built, before any show call.
        mGunChamber = new AdPicker();
        mGunChamber.loadAds();
    }

    public abstract void showSplashAd(Activity application);

    public abstract void showBannerStyleAd(Activity application);

    public abstract void showInsertStyleAd(Activity application);

    public abstract void showNoPauseNativeInsertAd(Activity application);

    public abstract void showVideoAd(Activity application);

    public void onAgreedPrivicy(Activity application) {
        if (mPlatform != null)
            mPlatform.onAgreedPrivicy(application);
    }

    /**
     * Clearing mPlatform makes onAgreedPrivicy and onExitGame no-ops afterwards, and a second call
     * does nothing.
     */
    public void onDestory(Activity application) {
        if (mPlatform != null) {
            mPlatform.onDestroy(application);
            mPlatform = null;
        }
    }

    public void onExitGame(Activity application) {
        if (mPlatform != null)
            mPlatform.onExitGame(application);
    }
}
