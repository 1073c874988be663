/*
 * Base for banner-like ads: the constructor fixes an ad size from MiSDK's screen size, and
 * subclasses then host the ad either inside the activity (showUseViewGroup) or in an overlay
 * window (showUseWindow). Both hosts store their container in mContainer, and isShowWithFloating
 * records which host was used, so close can detach the container the matching way and then drop
 * it.
 */
package com.easy.sdk.mi;

import static android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.easy.main.entity.InitEntity;

public abstract class BannerStyleAd extends BaseAd {
    // 是否弹出窗体，顶部or底部
    protected boolean isTop = true;
    /**
     * True only after showUseWindow has added the container to the window manager; close reads it
     * to choose how to detach.
     */
    protected boolean isShowWithFloating = false;
    protected ViewGroup mContainer = null;
    protected int adWidth = 0;
    protected int adHeight = 0;

    public BannerStyleAd(String adId, boolean top) {
        super(adId);
        isTop = top;
        isShowWithFloating = false;
        // Landscape takes the short side as width with a 6.2 ratio: a 2340x1080 screen gives 1080
        // by round(174.19)=174. Portrait uses the full width: 1080 wide gives 270 when adMode is
        // non-zero, else 174.
        if (MiSDK.screenWidth > MiSDK.screenHeight) {
            adWidth = MiSDK.screenHeight;
            adHeight = Math.round(adWidth / 6.2F);
        } else {
            adWidth = MiSDK.screenWidth;
            if(InitEntity.adMode!=0)
            {
                adHeight = Math.round(adWidth / 4.0F);
            }else {
                adHeight = Math.round(adWidth / 6.2F);
            }
        }

    }
    /**
     * Drops any earlier container, then adds a new full-screen transparent layout over the
     * activity content; adWidth, adHeight and isTop are not applied on this path.
     */
    public void showUseViewGroup(Activity activity) {
        if (mContainer != null) {
            mContainer.removeAllViews();
            mContainer.destroyDrawingCache();
            mContainer = null;
        }

        isShowWithFloating = false;
        mContainer = new RelativeLayout(activity);
        mContainer.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Added invisible, so nothing shows until something makes the container visible.
        mContainer.setVisibility(View.INVISIBLE);
        activity.addContentView(mContainer, params);
    }

    /**
     * Adds an adWidth by adHeight container as an overlay window anchored at the top or bottom
     * centre; overlay windows need the system alert window permission, and any failure here is
     * caught and printed.
     */
    public void showUseWindow(Activity activity)
    {
        try {
            WindowManager wm = (WindowManager)
                    activity.getSystemService(Context.WINDOW_SERVICE);

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();

            // From O (API 26) on, TYPE_SYSTEM_ALERT is refused to apps, so the overlay type is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)// android8.0及以上 使用特定类型
                params.type = TYPE_APPLICATION_OVERLAY;
            else {
                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            params.format = PixelFormat.TRANSLUCENT;

            params.flags = (// 不获取焦点
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                            // 布局占满屏幕
                            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            // Offsets count from the gravity edge, so 0,0 sits flush against the top or bottom,
            // horizontally centred.
            params.x = 0;
            params.y = 0;
            params.width = adWidth;
            params.height = adHeight;
            if (isTop) {
                params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            } else {
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            }
            // The window is built from the activity context, not the activity context.
            mContainer = new RelativeLayout(activity.getApplicationContext());
            mContainer.setBackgroundColor(Color.TRANSPARENT);
            wm.addView(mContainer, params);
            // Set only after addView succeeds; if anything above throws, the flag stays false and
            // close later takes the view-group path.
            isShowWithFloating = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void close(Activity activity) {
        // Children are cleared first, whichever host was used.
        if (this.mContainer != null) {
            mContainer.removeAllViews();
            mContainer.destroyDrawingCache();
        }
        if(!isShowWithFloating){
            try {
                // On the view-group path a container with no parent, such as one whose window add
                // failed, is skipped, and any exception here is ignored.
                if (mContainer != null && mContainer.getParent() instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) mContainer.getParent();
                    if (group != null)
                        group.removeView(mContainer);
                }
            } catch (Exception e) {
            }

        }else {
            WindowManager wm = (WindowManager)
                    activity.getSystemService(Context.WINDOW_SERVICE);
            if (mContainer != null) {
                // On the window path the container is removed from the window manager and then
                // hidden.
                wm.removeView(mContainer);
                mContainer.setVisibility(View.GONE);
            }
        }

        // With the container null, a second close skips both paths; isShowWithFloating keeps its
        // value until the next show call sets it.
        mContainer = null;
    }

}
