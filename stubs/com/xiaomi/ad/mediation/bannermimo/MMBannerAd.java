// Stand-in for the Xiaomi ad mediation SDK, which no registry serves: only the members that
// the project calls. See README.md.
package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;

/**
 * A loaded banner: one plain view put in the container that the request's config names.
 */
public class MMBannerAd {
    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int errorCode, String message);
    }

    private final String adId;
    private final MMAdConfig config;
    private TextView view;

    MMBannerAd(String adId, MMAdConfig config) {
        this.adId = adId;
        this.config = config;
    }

    public void show(final AdBannerActionListener listener) {
        ViewGroup container = config.container;
        if (container == null) {
            listener.onAdRenderFail(-1, "no banner container");
            return;
        }
        view = new TextView(container.getContext());
        view.setText("Banner " + adId);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(21, 101, 192));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.viewHeight));
        listener.onAdShow();
    }

    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
