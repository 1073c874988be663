// Stand-in for the Xiaomi ad mediation SDK, which no registry serves: only the members that
// the project calls. See README.md.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdError;

/**
 * A loaded reward video. Shown, it reports its show and, as a viewer would, plays to the end:
 * a moment later on the main looper it reports complete, the reward and the close. Once
 * destroyed it reports nothing more.
 */
public class MMRewardVideoAd {
    /** How long the video plays. */
    public static final long PLAY_MILLIS = 5000;

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }

    private RewardVideoAdInteractionListener listener;

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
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
                    RewardVideoAdInteractionListener l = listener;
                    l.onAdVideoComplete(MMRewardVideoAd.this);
                    l.onAdReward(MMRewardVideoAd.this, new MMAdReward());
                    l.onAdClosed(MMRewardVideoAd.this);
                }
            }
        }, PLAY_MILLIS);
    }

    public void destroy() {
        listener = null;
    }
}
