/*
 * Banner-style view for a single large image. After BannerFeedAdView sets up the close button, it
 * loads the ad's first image with Glide into view_large_image and makes that view visible. The
 * one-argument constructor uses the native_large_1_image layout.
 */
package com.easy.sdk.mi.ad.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

//带关闭按钮
public class LargeOneImageAdView extends BannerFeedAdView {
    public static final String LARGE_ONE_IMAGE = "native_large_1_image";

    public LargeOneImageAdView(Activity activity, String layoutName) {
        super(activity,layoutName);
    }

    public LargeOneImageAdView(Activity activity) {
        this(activity,LARGE_ONE_IMAGE);
    }

    @Override
    public View onRender(Activity activity, MMFeedAd feedAd, BaseAdView.iAdEvent event) {
        super.onRender(activity,feedAd,event);

        //加载图文信息
        ImageView imageView = getImageView(activity,"view_large_image");

        // Requires a non-null image list. When the list has an image, the layout also needs a
        // view_large_image view.
        if (feedAd.getImageList().size() > 0) {
            Glide.with(activity).load(feedAd.getImageList().get(0).getUrl()).into(imageView);
            imageView.setVisibility(View.VISIBLE);
        }

        return mContainer;
    }
}
