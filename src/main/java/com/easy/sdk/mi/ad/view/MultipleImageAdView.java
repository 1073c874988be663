/*
 * Banner-style view for up to three ad images. onRender gets its close button from
 * BannerFeedAdView and then calls loadImages, a package-level static helper that accepts any
 * BaseAdView.
 */
package com.easy.sdk.mi.ad.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

//带关闭按钮
public class MultipleImageAdView extends BannerFeedAdView {
    public static final String MULTIPLE_IMAGE = "native_multiple_image";

    public MultipleImageAdView(Activity activity, String layoutName) {
        super(activity,layoutName);
    }

    public MultipleImageAdView(Activity activity) {
        this(activity,MULTIPLE_IMAGE);
    }

    @Override
    public View onRender(Activity activity, MMFeedAd feedAd, BaseAdView.iAdEvent event) {
        super.onRender(activity,feedAd,event);
        loadImages(this, activity, feedAd);
        return mContainer;
    }

    /**
     * Fills view_icon1 to view_icon3 of the given view with the ad's images, and hides those
     * that have none.
     */
    static void loadImages(BaseAdView view, Activity activity, MMFeedAd feedAd) {
        //加载图文信息
        ImageView imageView1 = view.getImageView(activity,"view_icon1");
        // Each slot may be null if the layout lacks its id.
        ImageView imageView2 = view.getImageView(activity,"view_icon2");
        ImageView imageView3 = view.getImageView(activity,"view_icon3");

        // Example: a list of two images loads slots 1 and 2 and hides view_icon3. With an empty or
        // null list, slots 2 and 3 are hidden, while slot 1 keeps its layout state.
        if (feedAd.getImageList() != null && feedAd.getImageList().size() > 0) {
            // Slot 1 is never hidden, only loaded when the list has at least one image.
            Glide.with(activity).load(feedAd.getImageList().get(0).getUrl()).into(imageView1);
        }

        if (feedAd.getImageList() != null && feedAd.getImageList().size() > 1 && feedAd.getImageList().get(1) != null) {
            if (imageView2 != null) {
                Glide.with(activity).load(feedAd.getImageList().get(1).getUrl()).into(imageView2);
            }
        } else {
            if (imageView2 != null) {
                imageView2.setVisibility(View.GONE);
            }
        }

        if (feedAd.getImageList() != null && feedAd.getImageList().size() > 2 && feedAd.getImageList().get(2) != null) {
            if (imageView3 != null) {
                Glide.with(activity).load(feedAd.getImageList().get(2).getUrl()).into(imageView3);
            }
        } else {
            if (imageView3 != null) {
                imageView3.setVisibility(View.GONE);
            }
        }
    }
}
