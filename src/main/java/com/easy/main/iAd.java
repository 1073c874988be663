/*
 * The contract each ad platform implements, on top of the SDK lifecycle callbacks. There are seven
 * show methods and five close methods; splash and video have no close. Banner and the three native
 * kinds take an extra int type. Each show gets the activity, the ad id and a listener for that
 * ad's callbacks.
 */
package com.easy.main;

import android.app.Activity;

/**
 * An ad platform: the lifecycle calls, plus showing and closing each kind of ad.
 */
public interface iAd extends SdkLifecycleListener {
    void showSplashAd(Activity activity, String adId, iAdActionListener listener);

    void showBannerAd(Activity activity, String adId, int type, iAdActionListener listener);

    void closeBannerAd(Activity activity);

    void showInsertAd(Activity activity, String adId, iAdActionListener listener);

    void closeInsertAd(Activity activity);

    void showNativeAd(Activity activity, String adId, int type, iAdActionListener listener);

    void closeNativeAd(Activity activity);

    void showNativeInsertAd(Activity activity, String adId, int type, iAdActionListener listener);

    void closeNativeInsertAd(Activity activity);

    /**
     * This differs from showNativeInsertAd in the tests: through SecondaryAdMode it shows on the
     * activity's own content view rather than in the pause dialog.
     */
    void showNoPauseNativeInsertAd(Activity activity, String adId, int type, iAdActionListener listener);

    void closeNoPauseNativeInsertAd(Activity activity);

    void showVideoAd(Activity activity, String adId, iAdActionListener listener);
}
