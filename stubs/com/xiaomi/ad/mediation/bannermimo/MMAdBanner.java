// Stand-in for the Xiaomi ad mediation SDK, which no registry serves: only the members that
// the project calls. See README.md.
package com.xiaomi.ad.mediation.bannermimo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

/**
 * Loads one banner for its ad id; the answer comes later on the main looper, as one from the
 * network would.
 */
public class MMAdBanner {
    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> ads);

        void onBannerAdLoadError(MMAdError error);
    }

    private final String adId;

    public MMAdBanner(Activity activity, String adId) {
        this.adId = adId;
    }

    public void onCreate() {
    }

    public void load(final MMAdConfig config, final BannerAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adId)) {
                    listener.onBannerAdLoadError(new MMAdError(MMAdError.ERROR_NO_AD_ID, "", "no ad id"));
                } else {
                    listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(adId, config)));
                }
            }
        });
    }
}
