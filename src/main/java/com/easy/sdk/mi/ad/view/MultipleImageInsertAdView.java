/*
 * An insert-style feed ad view that renders through InsertFeedAdView and then adds the feed ad's
 * several images to it.
 */
package com.easy.sdk.mi.ad.view;

import android.app.Activity;
import android.view.View;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class MultipleImageInsertAdView extends InsertFeedAdView {

    public MultipleImageInsertAdView(Activity ctx, String layoutName) {
        super(ctx, layoutName);
    }

    @Override
    public View onRender(Activity activity, MMFeedAd feedAd, BaseAdView.iAdEvent event) {
        // The parent's render has to run first so that the view exists before loadImages fills it.
        // The result is the adView field, not the parent's return value.
        super.onRender(activity,feedAd,event);
        MultipleImageAdView.loadImages(this, activity, feedAd);
        return adView;
    }
}
