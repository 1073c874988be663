/*
 * Insert-style view for one large image, with portrait and landscape layouts. It loads the first
 * ad image with Glide into view_large_image. It returns the inner ad_view instead of the whole
 * container, so NoPauseNativeInsertAd registers that inner view with the ad SDK.
 */
package com.easy.sdk.mi.ad.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class LargeOneImageInsertAdView extends InsertFeedAdView {
    public static final String LARGE_ONE_IMAGE_PORTRAIT = "native_large_1_image_portrait";
    public static final String LARGE_ONE_IMAGE_LANDSCAPE = "native_large_1_image_landscape";

    public LargeOneImageInsertAdView(Activity ctx, String layoutName) {
        super(ctx, layoutName);
    }

    @Override
    public View onRender(Activity activity, MMFeedAd feedAd, BaseAdView.iAdEvent event) {
        super.onRender(activity,feedAd,event);

        //加载图文信息
        ImageView imageView = getImageView(activity,"view_large_image");

        if (feedAd.getImageList().size() > 0) {
            Glide.with(activity).load(feedAd.getImageList().get(0).getUrl()).into(imageView);
            imageView.setVisibility(View.VISIBLE);
        }

        // Returns null when the layout has no ad_view.
        return adView;
    }

}
