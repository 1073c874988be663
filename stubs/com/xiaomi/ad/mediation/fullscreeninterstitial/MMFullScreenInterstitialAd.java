// Stand-in for the Xiaomi ad mediation SDK, which no registry serves: only the members that
// the project calls. See README.md.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * A loaded interstitial. Shown, it reports its show and, as a viewer would, closes a moment
 * later on the main looper. Once destroyed it reports nothing more.
 */
public class MMFullScreenInterstitialAd {
    /** How long the viewer looks at the interstitial before closing it. */
    public static final long VIEW_MILLIS = 3000;

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String message);
    }

    private FullScreenInterstitialAdInteractionListener listener;

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (listener == null) {
            return;
        }
        listener.onAdShown(this);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClosed(MMFullScreenInterstitialAd.this);
                }
            }
        }, VIEW_MILLIS);
    }

    public void onDestroy() {
        listener = null;
    }
}
