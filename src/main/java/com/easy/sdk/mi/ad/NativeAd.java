/*
 * Loads one native feed ad and renders it as a banner-style view at the top or bottom of the
 * current activity. load requests a single ad and, on success, calls show. show picks a view class
 * from the ad's pattern type, places the rendered view in the inherited container and registers it
 * with the SDK. A click closes the ad without a close callback. The rendered view reports its own
 * close through the iAdEvent onClose callback, which tells the listener and then closes.
 */
package com.easy.sdk.mi.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.easy.main.GameUtil;
import com.easy.main.iAdActionListener;
import com.easy.sdk.mi.BannerStyleAd;
import com.easy.sdk.mi.MiSDK;
import com.easy.sdk.mi.ad.view.BaseAdView;
import com.easy.sdk.mi.ad.view.LargeOneImageAdView;
import com.easy.sdk.mi.ad.view.MultipleImageAdView;
import com.easy.sdk.mi.ad.view.SmallOneImageAdView;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.List;

/**
 * 原生广告
 */
public class NativeAd extends BannerStyleAd implements BaseAdView.iAdEvent {
    private MMAdFeed mmAdFeed = null;
    private MMFeedAd mMMFeedAd = null;
    private BaseAdView adView = null;
    /**
     * Set in show so that onClose, which the view calls with only an activity, reports to the same
     * listener.
     */
    private iAdActionListener mAdListener = null;

    public NativeAd(String adUnitId, boolean top) {
        super(adUnitId, top);
    }

    @Override
    public void load(final Activity activity, final iAdActionListener listener) {
        // Each load builds a new MMAdFeed; the previous one is not reused.
        mmAdFeed = new MMAdFeed(MiSDK.mCurrentActivity, mAdId);
        mmAdFeed.onCreate();
        final MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth = 240;
        adConfig.imageHeight = 240;
        // Requests a single 240 by 240 ad; only the first entry of the returned list is used.
        adConfig.adCount = 1;
        mmAdFeed.load(adConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoadError(MMAdError mmAdError) {
                System.out.println("EasySDK onFeedAdLoadError: " + mmAdError.errorCode + ";" + mmAdError.errorMessage);
                if (listener != null) {
                    // The SDK's own code and message are only printed. The listener always gets
                    // -100 "load no ad", the same as for an empty result.
                    listener.onNativeError(activity, -100, "load no ad");
                }
            }

            @Override
            public void onFeedAdLoaded(List<MMFeedAd> ads) {
                Log.d("MiSDK", "onFeedAdLoaded: ");
                System.out.println("EasySDK onFeedAdLoaded: ");
                if (ads != null && ads.size() > 0) {
                    mMMFeedAd = ads.get(0);
                    show(activity, listener);
                } else {
                    if (listener != null) {
                        listener.onNativeError(activity, -100, "load no ad");
                    }
                }
            }
        });
    }

    @Override
    public void show(final Activity activity, final iAdActionListener listener) {
        // show needs mMMFeedAd from a completed load; load calls it only after storing the first
        // ad.
        mAdListener = listener;
        // pattern type: 1 large image, 2 small image, 3/4 multiple images
        switch (mMMFeedAd.getPatternType()) {
            case 3:
            case 4:
                adView = new MultipleImageAdView(MiSDK.mCurrentActivity,MultipleImageAdView.MULTIPLE_IMAGE);
                break;
            case 1:
                adView = new LargeOneImageAdView(MiSDK.mCurrentActivity, LargeOneImageAdView.LARGE_ONE_IMAGE);
                break;
            case 2:
                adView = new SmallOneImageAdView(MiSDK.mCurrentActivity, "native_small_1_image");
                break;
            // Unknown pattern types fall back to the same small single-image view as type 2.
            default:
                adView = new SmallOneImageAdView(MiSDK.mCurrentActivity, "native_small_1_image");
                break;
        }

        // Passing this makes the view call onClose back on this object.
        View view = adView.onRender(MiSDK.mCurrentActivity, mMMFeedAd, this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(adWidth, adHeight);
        // In the foreground, the view is centred horizontally and aligned to the top or bottom
        // according to isTop. In the background, showUseWindow is used and the params carry no
        // alignment rules.
        if (GameUtil.isRunInFront(MiSDK.mCurrentActivity)) {
            showUseViewGroup(MiSDK.mCurrentActivity);
            if (isTop) {
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
        } else {
            showUseWindow(MiSDK.mCurrentActivity);
        }
        // The view is added only if one of the inherited show paths left a container.
        if (mContainer != null){
            mContainer.setVisibility(View.VISIBLE);
            mContainer.addView(view, params);
        }
        // The rendered view is passed both as the ViewGroup and as the ad view, together with the
        // view's container and call-to-action lists.
        mMMFeedAd.registerView(MiSDK.mCurrentActivity, (ViewGroup) view, view, adView.getContainerViews(), adView.getCtaViews(), new FrameLayout.LayoutParams(0, 0), new MMFeedAd.FeedAdInteractionListener() {
            @Override
            public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
                if (listener != null){
                    listener.onNativeError(activity, mmAdError.errorCode, mmAdError.errorMessage);
                }
            }

            @Override
            public void onAdShown(MMFeedAd mmFeedAd) {
                Log.d("MiSDK", "onAdShown: ");
                if (listener != null){
                    listener.onNativeShow(activity);
                }
            }

            @Override
            public void onAdClicked(MMFeedAd mmFeedAd) {
                Log.d("MiSDK", "onAdClicked: ");
                if (listener != null){
                    listener.onNativeClicked(activity);
                }
                // A click closes and destroys the ad without onNativeCloseed; only onClose sends
                // that.
                close(activity);
            }
        }, null);
    }

    @Override
    public void close(Activity activity) {
        // The inherited close always gets MiSDK.mCurrentActivity, whatever activity the caller
        // passes; then any held ad is destroyed.
        super.close(MiSDK.mCurrentActivity);
        if (mMMFeedAd != null){
            mMMFeedAd.destroy();
            mMMFeedAd = null;
        }
    }

    @Override
    public void onClose(Activity activity) {
        if (mAdListener != null){
            mAdListener.onNativeCloseed(activity);
        }
        close(activity);
    }
}
