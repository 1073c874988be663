/*
 * Feed ad view whose close button works from the start. After the base rendering, it looks up
 * close_btn in the inflated layout, wires its click to the iAdEvent's onClose, and returns the
 * whole container.
 */
package com.easy.sdk.mi.ad.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

//带关闭按钮
public class BannerFeedAdView extends BaseAdView {

    public BannerFeedAdView(Context ctx, String layoutName) {
        super(ctx,layoutName);
    }

    @Override
    public View onRender(Activity activity, MMFeedAd feedAd, BaseAdView.iAdEvent event) {
        super.onRender(activity,feedAd,event);

        closeBtn = mContainer.findViewById(activity.getResources().getIdentifier("close_btn","id",activity.getPackageName()));
        // Layouts without close_btn render normally, with no close handling.
        if (closeBtn != null) {
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (event != null) {
                        event.onClose(activity);
                    }
                }
            });
        }

        return mContainer;
    }
}
