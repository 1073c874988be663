/*
 * Loads a full-screen interstitial through the mediation SDK and shows it as soon as it arrives.
 * load reuses one MMAdFullScreenInterstitial per instance and requests an ad sized 1080 by 1920.
 * On success it stores the ad in mAd and calls show, which attaches the interaction callbacks
 * before calling showAd. The callbacks forward show, click, close and render errors to the
 * iAdActionListener, and a click also destroys the ad through close.
 */
package com.easy.sdk.mi.ad;

import android.app.Activity;
import android.util.Log;

import com.easy.main.iAdActionListener;
import com.easy.sdk.mi.BaseAd;
import com.easy.sdk.mi.MiSDK;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/**
 * 插屏广告
 */
public class InsertAd extends BaseAd {
    private MMAdFullScreenInterstitial mInterstitialAd = null;
    private MMFullScreenInterstitialAd mAd = null;

    public InsertAd(String adUnitId) {
        super(adUnitId);
    }

    @Override
    public void load(final Activity activity, final iAdActionListener listener) {
        Log.d("MiSDK", "load: " + mAdId);
        // The loader is created and started once per instance and reused by later loads; only mAd
        // is replaced on each load.
        if (mInterstitialAd == null) {
            mInterstitialAd = new MMAdFullScreenInterstitial(MiSDK.mCurrentActivity, mAdId);
            mInterstitialAd.onCreate();
        }
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.setInsertActivity(MiSDK.mCurrentActivity);
        mInterstitialAd.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                Log.d("MiSDK", "onFullScreenInterstitialAdLoadError: " + mmAdError.errorCode + ";" + mmAdError.errorMessage);
                if (listener != null) {
                    listener.onInsertError(activity, mmAdError.errorCode, mmAdError.errorMessage);
                }
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
                Log.d("MiSDK", "onFullScreenInterstitialAdLoaded: ");
                // A null ad is reported as error -100 "load no ad", and nothing is stored or
                // shown.
                if (fullScreenInterstitialAd == null) {
                    if (listener != null) {
                        listener.onInsertError(activity, -100, "load no ad");
                    }
                    return;
                }
                mAd = fullScreenInterstitialAd;
                show(activity, listener);
            }
        });
    }

    @Override
    public void show(final Activity activity, final iAdActionListener listener) {
        // The interaction listener is set before showAd so that onAdShown reaches the caller. show
        // dereferences mAd, so it needs a completed load.
        mAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdClicked(MMFullScreenInterstitialAd ad) {
                Log.d("MiSDK", "onAdClicked: ");
                if (listener != null) {
                    listener.onInsertClicked(activity);
                }
                // A click destroys the ad at once through close; onInsertCloseed is sent only from
                // onAdClosed, not from here.
                close(activity);
            }

            @Override
            public void onAdShown(MMFullScreenInterstitialAd ad) {
                Log.d("MiSDK", "onAdShown: ");
                if (listener != null) {
                    listener.onInsertShow(activity);
                }
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd ad) {
                Log.d("MiSDK", "onAdClosed: ");
                if (listener != null) {
                    listener.onInsertCloseed(activity);
                }
            }

            // Video completion and skipping are only logged; the listener is not told.
            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                Log.d("MiSDK", "onAdVideoComplete: ");
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                Log.d("MiSDK", "onAdVideoSkipped: ");
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorMsg) {
                Log.d("MiSDK", "onAdRenderFail: ");
                if (listener != null) {
                    listener.onInsertError(activity, errorCode, errorMsg);
                }
            }
        });
        // With no current activity, the ad stays in mAd but showAd is never called.
        if (MiSDK.mCurrentActivity != null) {
            mAd.showAd(MiSDK.mCurrentActivity);
        }
    }

    @Override
    public void close(Activity activity) {
        // close only destroys the ad and sends no callback. Calling it again, or before any load,
        // does nothing.
        if (mAd != null) {
            mAd.onDestroy();
            mAd = null;
        }
    }
}
