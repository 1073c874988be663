/*
 * Shows a full-screen splash ad from the mediation SDK in a transparent container laid over the
 * current activity's content. load is empty, so show is the whole flow: it creates an MMAdSplash,
 * adds the container if none is held, sizes the request to MiSDK's screen dimensions and loads
 * with the timeout. Dismissal is the only callback that acts, calling close to remove the
 * container. The listener passed to show receives no callbacks.
 */
package com.easy.sdk.mi.ad;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.easy.main.iAdActionListener;
import com.easy.sdk.mi.BaseAd;
import com.easy.sdk.mi.MiSDK;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

/**
 * 闪屏广告
 */
public class MiSplashAd extends BaseAd {

    private MMAdSplash mAdSplash = null;
    private FrameLayout mContainer = null;
    /**
     * Passed unchanged as splashAdTimeOut on every show.
     */
    private int timeout = 1000;		//超时时间

    public MiSplashAd(String adUnitId) {
        super(adUnitId);
    }

    /**
     * Empty: show requests and displays the splash in one step.
     */
    @Override
    public void load(final Activity activity, final iAdActionListener listener) {

    }

    @Override
    public void show(final Activity activity, final iAdActionListener listener) {
        System.out.println("MiSDL show : " + mAdId);
        mAdSplash = new MMAdSplash(MiSDK.mCurrentActivity, mAdId);
        mAdSplash.onCreate();
        // A container from an earlier show that was never closed is reused, instead of adding a
        // second one over the content.
        if (mContainer == null) {
            mContainer = new FrameLayout(MiSDK.mCurrentActivity);
            mContainer.setBackgroundColor(Color.TRANSPARENT);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mContainer.setVisibility(View.VISIBLE);
            MiSDK.mCurrentActivity.addContentView(mContainer, params);
        }
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = MiSDK.screenHeight;
        adConfig.imageWidth = MiSDK.screenWidth;
        adConfig.viewWidth = MiSDK.screenWidth;
        adConfig.viewHeight = MiSDK.screenHeight;
        adConfig.splashAdTimeOut = timeout;
        adConfig.setSplashActivity(MiSDK.mCurrentActivity);
        // Set on every show, so it covers a reused container as well as a new one.
        mContainer.setVisibility(View.VISIBLE);
        adConfig.setSplashContainer(mContainer);
        mAdSplash.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdDismissed() {
                Log.d("MiSDK", "onAdDismissed");
                // onError and onAdSkip only log, so in those cases the container stays attached
                // until close runs.
                close(activity);
            }

            @Override
            public void onAdClicked() {
                Log.d("MiSDK", "onAdClicked");
            }

            @Override
            public void onAdShow() {
                Log.d("MiSDK", "onAdShow");
            }

            @Override
            public void onError(MMAdError mmAdError) {
                Log.d("MiSDK", "onError: " + mmAdError.errorCode + ";" + mmAdError.errorMessage);
            }

            @Override
            public void onAdSkip() {
                Log.d("MiSDK", "onAdSkip");
            }
        });
    }

    @Override
    public void close(Activity activity) {
        // The children are removed and the container leaves the activity's content view. After
        // the reference is nulled, the next show() adds a new one.
        if (mContainer != null) {
            mContainer.destroyDrawingCache();
            mContainer.removeAllViews();
            if (mContainer.getParent() instanceof ViewGroup) {
                ((ViewGroup) mContainer.getParent()).removeView(mContainer);
            }
            mContainer = null;
        }
    }
}
