// Stand-in for the Xiaomi ad mediation SDK, which no registry serves: only the members that
// the project calls. See README.md.
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

/**
 * Loads a splash for its ad id; later on the main looper it puts one plain view in the
 * config's splash container, reports its show, and is dismissed after the config's timeout.
 */
public class MMAdSplash {
    public interface SplashAdInteractionListener {
        void onAdDismissed();

        void onAdClicked();

        void onAdShow();

        void onError(MMAdError error);

        void onAdSkip();
    }

    private final String adId;

    public MMAdSplash(Activity activity, String adId) {
        this.adId = adId;
    }

    public void onCreate() {
    }

    public void load(final MMAdConfig config, final SplashAdInteractionListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adId) || config.container == null) {
                    listener.onError(new MMAdError(MMAdError.ERROR_NO_AD_ID, "", "no ad id or container"));
                    return;
                }
                TextView view = new TextView(config.container.getContext());
                view.setText("Splash " + adId);
                view.setGravity(Gravity.CENTER);
                view.setTextColor(Color.WHITE);
                view.setBackgroundColor(Color.rgb(106, 27, 154));
                config.container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onAdShow();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdDismissed();
                    }
                }, config.splashAdTimeOut);
            }
        });
    }
}
