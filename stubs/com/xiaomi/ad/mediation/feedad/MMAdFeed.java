// Stand-in for the Xiaomi ad mediation SDK, which no registry serves: only the members that
// the project calls. See README.md.
package com.xiaomi.ad.mediation.feedad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

/**
 * Loads one feed ad for its ad id; the answer comes later on the main looper. Successive loads
 * move the ad's pattern through 1, 2, 3 and 4.
 */
public class MMAdFeed {
    public interface FeedAdListener {
        void onFeedAdLoadError(MMAdError error);

        void onFeedAdLoaded(List<MMFeedAd> ads);
    }

    private static int loads = 0;

    private final Activity activity;
    private final String adId;

    public MMAdFeed(Activity activity, String adId) {
        this.activity = activity;
        this.adId = adId;
    }

    public void onCreate() {
    }

    public void load(final MMAdConfig config, final FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adId)) {
                    listener.onFeedAdLoadError(new MMAdError(MMAdError.ERROR_NO_AD_ID, "", "no ad id"));
                } else {
                    int pattern = loads++ % 4 + 1;
                    listener.onFeedAdLoaded(Collections.singletonList(new MMFeedAd(activity, config, adId, pattern)));
                }
            }
        });
    }
}
