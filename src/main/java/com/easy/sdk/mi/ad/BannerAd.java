/*
 * Loads one banner ad from the mediation SDK and shows it in a container at the top or bottom of
 * the current activity. load is the entry point: it builds the MMAdBanner and its config and
 * places the container. When an ad arrives, load stores the first one and calls show itself, so
 * show depends on mBannerAd already being set. show wires the ad's callbacks to the
 * iAdActionListener. A click or dismissal ends in close, which reports the close once and releases
 * both SDK objects.
 */
package com.easy.sdk.mi.ad;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.easy.main.GameUtil;
import com.easy.main.iAdActionListener;
import com.easy.sdk.mi.BannerStyleAd;
import com.easy.sdk.mi.MiSDK;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

/**
 * 横幅广告
 */
public class BannerAd extends BannerStyleAd {
    private MMAdBanner mAdBanner;
    private MMBannerAd mBannerAd;
    /**
     * Kept from load so close, which receives only an activity, can report to the same listener.
     */
    private iAdActionListener mAdListener = null;

    public BannerAd(String adUnitId, boolean top) {
        super(adUnitId, top);
    }

    @Override
    public void load(final Activity activity, final iAdActionListener listener) {
        mAdListener = listener;
        // A new MMAdBanner is built on every load, bound to MiSDK.mCurrentActivity rather than to
        // the activity argument.
        mAdBanner = new MMAdBanner(MiSDK.mCurrentActivity, mAdId);
        mAdBanner.onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        adConfig.viewWidth = 600;
        adConfig.viewHeight = 90;
        // In the foreground, a transparent FrameLayout adWidth wide is added to the content view,
        // centred at the top or bottom according to isTop. Otherwise showUseWindow runs, and the
        // SDK gets whatever mContainer that leaves.
        if (GameUtil.isRunInFront(MiSDK.mCurrentActivity)) {
            mContainer = new FrameLayout(MiSDK.mCurrentActivity);
            mContainer.setBackgroundColor(Color.TRANSPARENT);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(adWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (isTop) {
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            } else {
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            }
            mContainer.setVisibility(View.VISIBLE);
            MiSDK.mCurrentActivity.addContentView(mContainer, params);
        } else {
            showUseWindow(MiSDK.mCurrentActivity);
        }
        adConfig.setBannerContainer(mContainer);
        adConfig.setBannerActivity(MiSDK.mCurrentActivity);
        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> ads) {
                // Only the first ad of the list is kept and shown.
                if (ads != null && ads.size() > 0) {
                    mBannerAd = ads.get(0);
                    show(activity, listener);
                } else {
                    // A null or empty list becomes error -100 with message "load no ad" and goes
                    // through the same handler, so the listener sees a single error path.
                    onBannerAdLoadError(new MMAdError(-100, "", "load no ad"));
                }
            }

            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                Log.d("MiSDK", "onBannerAdLoadError: " + mmAdError.errorCode + ";" + mmAdError.errorMessage);
                if (listener != null) {
                    listener.onBannerError(activity, mmAdError.errorCode, mmAdError.errorMessage);
                }
            }
        });
    }

    @Override
    public void show(final Activity activity, final iAdActionListener listener) {
        mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdShow() {
                Log.d("MiSDK", "onAdShow: ");
                if (mContainer != null) {
                    mContainer.setVisibility(View.VISIBLE);
                }
                if (listener != null) {
                    listener.onBannerShow(activity);
                }
            }

            @Override
            public void onAdClicked() {
                System.out.println("EasySDK BannerAd onAdClicked");
                if (listener != null) {
                    listener.onBannerClicked(activity);
                }
                // A click closes the banner, which reports onBannerCloseed and destroys the ad;
                // another show needs a new load.
                close(MiSDK.mCurrentActivity);
            }

            @Override
            public void onAdDismissed() {
                System.out.println("EasySDK BannerAd onAdDismissed");
                close(activity);
            }

            @Override
            public void onAdRenderFail(int errorCode, String errorMsg) {
                Log.d("MiSDK", "onAdRenderFail: " + errorCode + ";" + errorMsg);
                if (listener != null) {
                    listener.onBannerError(activity, errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public void close(Activity activity) {
        // The null check makes close() idempotent. A second call, or a call before any ad has
        // loaded, does not report; it only removes a container that a failed load left.
        if (mBannerAd != null) {
            // The listener hears of the close before the container is removed and the ad
            // destroyed.
            if (mAdListener != null) {
                mAdListener.onBannerCloseed(activity);
            }
            super.close(activity);
            mBannerAd.destroy();
            // Both references are cleared, so a later close takes the else branch and the next
            // load starts from a new MMAdBanner.
            mAdBanner = null;
            mBannerAd = null;
        } else {
            super.close(activity);
        }
    }
}
