/*
 * Base for feed ad views. It inflates a layout chosen by resource name, fills in the ad's title
 * and description, and exposes the views that the ad SDK registers for tracking. Views are found
 * by name with getIdentifier in the app's package, so renaming a layout or id breaks the lookup at
 * run time, not at compile time. Subclasses call super.onRender first and then add images or close
 * buttons. close() empties and hides the inflated tree.
 */
package com.easy.sdk.mi.ad.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

public class BaseAdView {
    /**
     * Callback a view uses to report that its close button was pressed. NoPauseNativeInsertAd
     * implements it.
     */
    public interface iAdEvent{
        void onClose(Activity activity);
    }

    protected View mContainer = null;
    /**
     * Set in the constructor. Either may be null if the layout lacks view_ad_cta or
     * view_ad_download_title.
     */
    protected ImageView ctaTextView = null;
    protected TextView brandText = null;
    protected View closeBtn = null;

    public BaseAdView(Context ctx,String layoutName) {
        // An empty or null name throws before any inflation happens.
        if (TextUtils.isEmpty(layoutName)) {
            throw new RuntimeException("view layout name can't be empty or null...");
        }
        Log.d("MiSDK","BaseAdView: " + layoutName);

        // Inflated with a null parent, so the root's layout params take effect only once a caller
        // adds it to a parent. getIdentifier returns 0 for an unknown name, and inflating resource
        // 0 throws.
        mContainer = LayoutInflater.from(ctx).inflate(ctx.getResources().getIdentifier(layoutName,"layout",ctx.getPackageName()), null);
        ctaTextView = mContainer.findViewById(ctx.getResources().getIdentifier("view_ad_cta","id",ctx.getPackageName()));
        brandText = mContainer.findViewById(ctx.getResources().getIdentifier("view_ad_download_title","id",ctx.getPackageName()));
    }

    /**
     * Returns null for an empty id, after close(), or when the id is not in the layout. The three
     * getters below follow the same rule.
     */
    public ImageView getImageView(Context ctx,String  viewId) {
        ImageView imageView = null;
        if (!TextUtils.isEmpty(viewId) && mContainer != null) {
            imageView = mContainer.findViewById(ctx.getResources().getIdentifier(viewId,"id",ctx.getPackageName()));
        }
        return imageView;
    }

    public LinearLayout getLinearLayout(Context ctx,String  viewId) {
        LinearLayout layout = null;
        if (!TextUtils.isEmpty(viewId) && mContainer != null) {
            layout = mContainer.findViewById(ctx.getResources().getIdentifier(viewId,"id",ctx.getPackageName()));
        }
        return layout;
    }

    public RelativeLayout getRelativeLayout(Context ctx,String  viewId) {
        RelativeLayout layout = null;
        if (!TextUtils.isEmpty(viewId) && mContainer != null) {
            layout = mContainer.findViewById(ctx.getResources().getIdentifier(viewId,"id",ctx.getPackageName()));
        }
        return layout;
    }

    public TextView getTextView(Context ctx,String  viewId) {
        TextView textView = null;
        if (!TextUtils.isEmpty(viewId) && mContainer != null) {
            textView = mContainer.findViewById(ctx.getResources().getIdentifier(viewId,"id",ctx.getPackageName()));
        }
        return textView;
    }

    public View onRender(Activity activity, MMFeedAd feedAd, iAdEvent event) {
        TextView titleView = getTextView(activity,"view_title");
        TextView descView = getTextView(activity,"view_desc");

        if (titleView != null) {
            titleView.setText(feedAd.getTitle());
        }

        if (descView != null) {
            descView.setText(feedAd.getDescription());
        }

        // The description goes to both view_desc and the brand line. The brand line keeps its
        // layout text when the description is empty.
        if (brandText != null) {
            if (!TextUtils.isEmpty(feedAd.getDescription())) {
                brandText.setText(feedAd.getDescription());
            }
        }

        return mContainer;
    }

    public View getContainer() {
        return mContainer;
    }

    /**
     * The whole container is registered as the ad's clickable area.
     */
    public List<View> getContainerViews() {
        ArrayList<View> list = new ArrayList<>();
        list.add(mContainer);
        return list;
    }

    /**
     * Holds one element, which is null when the layout has no view_ad_cta.
     */
    public List<View> getCtaViews() {
        ArrayList<View> list = new ArrayList<>();
        list.add(ctaTextView);
        return list;
    }

    public void close() {
        // Only a ViewGroup root is cleared and nulled. After that, getContainer() and the view
        // getters return null.
        if (mContainer instanceof ViewGroup) {
            ((ViewGroup)mContainer).removeAllViews();
            mContainer.destroyDrawingCache();
            mContainer.setVisibility(View.GONE);
            mContainer = null;
        }
    }
}
