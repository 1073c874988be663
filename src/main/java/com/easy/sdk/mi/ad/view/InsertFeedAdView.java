/*
 * Insert-style feed ad view whose close button appears after a delay. The constructor also finds
 * ad_view and faker_close_btn. onRender wires close_btn to the iAdEvent and posts a message to a
 * main-looper Handler, which makes the button visible 4000 ms later.
 */
package com.easy.sdk.mi.ad.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.easy.sdk.mi.MiSDK;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class InsertFeedAdView extends BaseAdView {

    /**
     * Inner ad region. LargeOneImageInsertAdView returns it from onRender instead of the
     * container.
     */
    protected View adView = null;
    protected ImageView mFakerCloseBtn = null;

    public InsertFeedAdView(Activity activity, String layoutName) {
        super(activity,layoutName);

        adView = mContainer.findViewById(activity.getResources().getIdentifier("ad_view","id",activity.getPackageName()));
        mFakerCloseBtn = getImageView(activity,"faker_close_btn");
    }

    /**
     * Built on the main looper, so its messages are already handled on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 1 is the only one handled, and it is sent from onRender.
                case 1:
                    MiSDK.mCurrentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (closeBtn != null) {
                                closeBtn.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    break;
            }
        }
    };

    @Override
    public View onRender(Activity activity, MMFeedAd feedAd, BaseAdView.iAdEvent event) {
        super.onRender(activity,feedAd,event);

        closeBtn = mContainer.findViewById(activity.getResources().getIdentifier("close_btn","id",activity.getPackageName()));
        if (closeBtn != null) {
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (event != null) {
                        event.onClose(activity);
                    }
                }
            });

            // The reveal is scheduled only when close_btn exists. It has a visible effect only if
            // the layout starts the button hidden.
            if (mHandler != null) {
                //延时4秒才显示关闭按钮
                mHandler.sendEmptyMessageDelayed(1,4000);
            }
        }

        return mContainer;
    }

    //开启假关闭按钮
    public void openFakerCloseBtn() {
        // A no-op when the layout has no faker_close_btn.
        if (mFakerCloseBtn != null) {
            mFakerCloseBtn.setVisibility(View.VISIBLE);
        }
    }
}
