/*
 * Loads one native feed ad, renders it full size and hands its container to PauseGameDialogManager
 * for display. load first calls close to clear any previous ad, view and listener, then requests
 * one ad and calls show on success. show chooses a view class from the ad's pattern type and
 * MiSDK.isPortrait, renders it, passes its container to the manager and registers it with the SDK.
 * A click closes without a close callback. The view's own close goes through onClose, which
 * notifies the listener before tearing everything down.
 */
package com.easy.sdk.mi.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.easy.main.entity.InitEntity;
import com.easy.main.iAdActionListener;
import com.easy.sdk.mi.BaseAd;
import com.easy.sdk.mi.MiSDK;
import com.easy.sdk.mi.ad.view.BaseAdView;
import com.easy.sdk.mi.ad.view.InsertFeedAdView;
import com.easy.sdk.mi.ad.view.LargeOneImageInsertAdView;
import com.easy.sdk.mi.ad.view.MultipleImageInsertAdView;
import com.easy.sdk.mi.ad.view.SmallOneImageInsertAdView;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.List;

/**
 * Acts as the view's iAdEvent receiver: onRender gets this, and the view's close comes back
 * through onClose.
 */
public class NativeInsertAd extends BaseAd implements BaseAdView.iAdEvent {
    private MMAdFeed mmAdFeed = null;
    private MMFeedAd mMMFeedAd = null;
    private InsertFeedAdView adView = null;
    /**
     * Static, so every instance shares the mode set by the most recently constructed one. Nothing
     * reads it.
     */
    private static int mMode;
    /**
     * Set by show and cleared by close, so onClose only notifies while an ad is still held.
     */
    private iAdActionListener miAdListener = null;

    public NativeInsertAd(String adUnitId, int mode) {
        super(adUnitId);
        mMode = mode;
    }

    @Override
    public void load(final Activity activity, final iAdActionListener listener) {
        // Tearing down first means a repeated load never leaves an earlier view, ad or manager
        // display behind, and it also drops the old listener.
        close(activity);
        mmAdFeed = new MMAdFeed(MiSDK.mCurrentActivity, mAdId);
        mmAdFeed.onCreate();
        final MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth = 240;
        adConfig.imageHeight = 240;
        // Requests one 240 by 240 ad; the first entry of the returned list is used.
        adConfig.adCount = 1;
        mmAdFeed.load(adConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> ads) {
                Log.d("MiSDK", "onFeedAdLoaded: ");
                if (ads != null && ads.size() > 0) {
                    mMMFeedAd = ads.get(0);
                    show(activity, listener);
                } else {
                    if (listener != null) {
                        listener.onNativeInsertError(activity, -100, "load no ad");
                    }
                }
            }

            @Override
            public void onFeedAdLoadError(MMAdError mmAdError) {
                System.out.println("MiSDK onFeedAdLoadError : " + mmAdError.errorCode + ";" + mmAdError.errorMessage);
                if (listener != null) {
                    // Unlike the empty-result case, the SDK's own code and message are forwarded
                    // here.
                    listener.onNativeInsertError(activity, mmAdError.errorCode, mmAdError.errorMessage);
                }
            }
        });
    }

    @Override
    public void show(final Activity activity, final iAdActionListener listener) {
        // show needs mMMFeedAd from a completed load, and load calls show itself once the ad is
        // stored.
        this.miAdListener = listener;
        // pattern type: 1 large image, 2 small image, 3/4 multiple images
        switch (mMMFeedAd.getPatternType()) {
            case 3:
            case 4:
                // Each pattern type has a portrait and a landscape layout, picked by
                // MiSDK.isPortrait. Unknown types fall back to the small single-image layout used
                // for type 2.
                if (MiSDK.isPortrait){
                    adView = new MultipleImageInsertAdView(MiSDK.mCurrentActivity, "native_multiple_image_portrait");
                }else{
                    adView = new MultipleImageInsertAdView(MiSDK.mCurrentActivity, "native_multiple_image_landscape");
                }
                break;
            case 1:
                if (MiSDK.isPortrait){
                    adView = new LargeOneImageInsertAdView(MiSDK.mCurrentActivity, LargeOneImageInsertAdView.LARGE_ONE_IMAGE_PORTRAIT);
                }else{
                    adView = new LargeOneImageInsertAdView(MiSDK.mCurrentActivity, LargeOneImageInsertAdView.LARGE_ONE_IMAGE_LANDSCAPE);
                }
                break;
            case 2:
                if (MiSDK.isPortrait){
                    adView = new SmallOneImageInsertAdView(MiSDK.mCurrentActivity, "native_small_1_image_portrait");
                }else {
                    adView = new SmallOneImageInsertAdView(MiSDK.mCurrentActivity, "native_small_1_image_landscape");
                }
                break;
            default:
                if (MiSDK.isPortrait){
                    adView = new SmallOneImageInsertAdView(MiSDK.mCurrentActivity, "native_small_1_image_portrait");
                }else {
                    adView = new SmallOneImageInsertAdView(MiSDK.mCurrentActivity, "native_small_1_image_landscape");
                }
                break;
        }
        View view = adView.onRender(MiSDK.mCurrentActivity, mMMFeedAd,this);
        // When InitEntity.fb is 1, the view's openFakerCloseBtn is called before the container is
        // handed over.
        if (InitEntity.fb == 1) {
            adView.openFakerCloseBtn();
        }
        // close reverses this step first, through the manager's close, before dropping the view
        // and the ad.
        PauseGameDialogManager.getInstance().show(MiSDK.mCurrentActivity, adView.getContainer());
        mMMFeedAd.registerView(MiSDK.mCurrentActivity, (ViewGroup) view, view, adView.getContainerViews(), adView.getCtaViews(), new FrameLayout.LayoutParams(0, 0), new MMFeedAd.FeedAdInteractionListener() {
            @Override
            public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
                System.out.println("MiSDK onFeedAdLoadError : " + mmAdError.errorCode + ";" + mmAdError.errorMessage);
                if (listener != null) {
                    listener.onNativeInsertError(activity, mmAdError.errorCode, mmAdError.errorMessage);
                }
            }

            @Override
            public void onAdShown(MMFeedAd mmFeedAd) {
                Log.d("MiSDK", "onAdShown: ");
                if (listener != null) {
                    listener.onNativeInsertShow(activity);
                }
            }

            @Override
            public void onAdClicked(MMFeedAd mmFeedAd) {
                Log.d("MiSDK", "onAdClicked: ");
                if (listener != null) {
                    listener.onNativeInsertClicked(activity);
                }
                // A click tears everything down through close, which also clears miAdListener, so
                // no onNativeInsertCloseed follows a click.
                close(activity);
            }
        }, null);
    }

    @Override
    public void close(Activity activity) {
        // Each later step checks for null, so close with nothing shown only calls the manager's
        // close; it sends no callback.
        PauseGameDialogManager.getInstance().close(MiSDK.mCurrentActivity);
        if (adView != null) {
            adView.close();
            adView = null;
        }
        if (mMMFeedAd != null) {
            mMMFeedAd.destroy();
            mMMFeedAd = null;
        }
        miAdListener = null;
    }

    @Override
    public void onClose(Activity activity) {
        // The listener is notified before close because close nulls miAdListener; in the other
        // order the callback would be lost.
        if (miAdListener != null) {
            miAdListener.onNativeInsertCloseed(activity);
        }
        close(activity);
    }
}
