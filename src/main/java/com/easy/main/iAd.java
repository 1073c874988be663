package com.easy.main;

import android.app.Activity;

/**
 * An ad platform: the lifecycle calls, plus showing and closing each kind of ad.
 */
public interface iAd extends SdkLifecycleListener {
    void showSplashAd(Activity application, String adId, iAdActionListener listener);

    void showBannerAd(Activity application, String adId, int type, iAdActionListener listener);

    void closeBannerAd(Activity application);

    void showInsertAd(Activity application, String adId, iAdActionListener listener);

    void closeInsertAd(Activity application);

    void showNativeAd(Activity application, String adId, int type, iAdActionListener listener);

    void closeNativeAd(Activity application);

    void showNativeInsertAd(Activity application, String adId, int type, iAdActionListener listener);

    void closeNativeInsertAd(Activity application);

    void showNoPauseNativeInsertAd(Activity application, String adId, int type, iAdActionListener listener);

    void closeNoPauseNativeInsertAd(Activity application);

    void showVideoAd(Activity application, String adId, iAdActionListener listener);
}
