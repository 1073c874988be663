/*
 * Loads one Xiaomi mediation feed ad and shows it as a full-screen overlay on top of the given
 * activity, then tears it down on click or close. load() first calls close() to drop any earlier
 * ad and view, then creates an MMAdFeed for mAdId and requests a single ad. The load callback
 * stores the first ad and calls show() itself, so callers normally only call load(). show() picks
 * a layout class from the ad's pattern type and the screen orientation, renders it, adds the
 * container to the activity, and registers it for impression and click tracking. The class acts as
 * the view's iAdEvent, so a press on the view's close button comes back through onClose().
 */
package com.easy.sdk.mi.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.easy.main.entity.InitEntity;
import com.easy.main.iAdActionListener;
import com.easy.sdk.mi.BaseAd;
import com.easy.sdk.mi.MiSDK;
import com.easy.sdk.mi.ad.view.BaseAdView;
import com.easy.sdk.mi.ad.view.InsertFeedAdView;
import com.easy.sdk.mi.ad.view.LargeOneImageInsertAdView;
import com.easy.sdk.mi.ad.view.MultipleImageInsertAdView;
import com.easy.sdk.mi.ad.view.SmallOneImageInsertAdView;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.List;

//不跳转页面的原生广告
public class NoPauseNativeInsertAd extends BaseAd implements BaseAdView.iAdEvent{

    /**
     * Static, so all instances share the mode from whichever instance was constructed most
     * recently.
     */
    private static int mMode;

    /**
     * The loader, the loaded ad, its rendered view and the listener of the current show. close()
     * releases and nulls the last three but leaves the loader field alone.
     */
    private MMAdFeed mmAdFeed = null;
    private MMFeedAd mMMFeedAd = null;
    private InsertFeedAdView adView = null;
    private iAdActionListener miAdListener = null;

    public NoPauseNativeInsertAd(String id,int mode) {
        //替换对应的插屏广告ID
        super(id);
        mMode = mode;
    }

    @Override
    public void load(Activity activity, iAdActionListener listener) {
        // Removes any overlay still attached from an earlier load and clears the stored listener,
        // so this instance has at most one overlay attached at a time.
        close(activity);

        // A new loader is built on every load, on MiSDK.mCurrentActivity rather than on the
        // activity parameter.
        mmAdFeed = new MMAdFeed(MiSDK.mCurrentActivity, mAdId);
        mmAdFeed.onCreate();

        MMAdConfig adFeedRequest = new MMAdConfig();
        adFeedRequest.imageWidth = 240; // 期望的原生广告大图宽度，单位dp
        adFeedRequest.imageHeight = 240; // 期望的原生广告大图高度，单位dp
        // Only one ad is requested, and onFeedAdLoaded reads only index 0.
        adFeedRequest.adCount = 1; // 一次加载广告的数量

        mmAdFeed.load(adFeedRequest, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoadError(MMAdError error) {
                System.out.println("MiSDK NoPauseNativeInsertAd onFeedAdLoadError : " + error.errorCode + ";" + error.errorMessage);
                if (listener != null) {
                    listener.onNativeInsertError(activity,error.errorCode,error.errorMessage);
                }
            }

            @Override
            public void onFeedAdLoaded(List<MMFeedAd> feedAd) {
                Log.d("MiSDK","NoPauseNativeInsertAd onFeedAdLoaded: ");
                // A null or empty list is reported as error code -100 with the message "load no
                // ad", and nothing is shown.
                if (feedAd == null || feedAd.size() <= 0) {
                    if (listener != null) {
                        listener.onNativeInsertError(activity,-100,"load no ad");
                    }
                    return;
                }

                //广告加载成功
                mMMFeedAd = feedAd.get(0);
                // Shows the ad right after it loads, with the same activity and listener that were
                // passed to load().
                show(activity,listener);
            }
        });

    }

    @Override
    public void show(Activity activity, iAdActionListener listener) {
        // Requires a successful load first, because the switch below dereferences mMMFeedAd. The
        // listener is kept so that onClose() can report to it.
        miAdListener = listener;

        //按广告渲染类型选择布局：1 单张大图，2 单张小图，3 多图，4 组图
        switch (mMMFeedAd.getPatternType()) {
            // Example: pattern type 1 in portrait inflates native_large_1_image_portrait. Types 3
            // and 4 share the multiple-image layouts, and any other value falls back to the small
            // single-image layouts.
            case 1:
                if (MiSDK.isPortrait) {
                    adView = new LargeOneImageInsertAdView(MiSDK.mCurrentActivity, LargeOneImageInsertAdView.LARGE_ONE_IMAGE_PORTRAIT);
                } else {
                    adView = new LargeOneImageInsertAdView(MiSDK.mCurrentActivity, LargeOneImageInsertAdView.LARGE_ONE_IMAGE_LANDSCAPE);
                }
                break;
            case 2:
                if (MiSDK.isPortrait) {
                    adView = new SmallOneImageInsertAdView(MiSDK.mCurrentActivity, "native_small_1_image_portrait");
                } else {
                    adView = new SmallOneImageInsertAdView(MiSDK.mCurrentActivity, "native_small_1_image_landscape");
                }
                break;
            case 3:
            case 4:
                if (MiSDK.isPortrait) {
                    adView = new MultipleImageInsertAdView(MiSDK.mCurrentActivity, "native_multiple_image_portrait");
                } else {
                    adView = new MultipleImageInsertAdView(MiSDK.mCurrentActivity, "native_multiple_image_landscape");
                }
                break;
            default:
                if (MiSDK.isPortrait) {
                    adView = new SmallOneImageInsertAdView(MiSDK.mCurrentActivity, "native_small_1_image_portrait");
                } else {
                    adView = new SmallOneImageInsertAdView(MiSDK.mCurrentActivity, "native_small_1_image_landscape");
                }
                break;
        }

        // LargeOneImageInsertAdView returns its inner ad_view rather than the container. The
        // result is cast to ViewGroup in registerView, so the returned view must be a ViewGroup.
        View view = adView.onRender(MiSDK.mCurrentActivity,mMMFeedAd,this);

        //假关闭按钮
        if(InitEntity.fb == 1){
            // Makes the layout's faker_close_btn image visible when the fb flag is 1.
            adView.openFakerCloseBtn();
        }

        // With a null activity, the view is rendered and registered but never attached to a
        // window.
        if (activity != null) {
            activity.addContentView(adView.getContainer(),new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
        }

        //注册信息流广告交互类型的回调监听
        mMMFeedAd.registerView( MiSDK.mCurrentActivity, (ViewGroup) view,view, adView.getContainerViews(), adView.getCtaViews(), new FrameLayout.LayoutParams(0, 0),
                new MMFeedAd.FeedAdInteractionListener() {
                    @Override
                    public void onAdShown(MMFeedAd feedAd) {
                        //广告展示时触发
                        Log.d("MiSDK","NoPauseNativeInsertAd onAdShown: ");
                        if (listener != null) {
                            listener.onNativeInsertShow(activity);
                        }
                    }

                    @Override
                    public void onAdClicked(MMFeedAd feedAd) {
                        //广告被点击时触发
                        Log.d("MiSDK","NoPauseNativeInsertAd onAdClicked: ");
                        if (listener != null) {
                            listener.onNativeInsertClicked(activity);
                        }
                        // A click also tears the overlay down, without calling
                        // onNativeInsertCloseed.
                        close(activity);
                    }

                    @Override
                    public void onAdError(MMFeedAd mmFeedAd, MMAdError error) {
                        //广告错误回调
                        System.out.println("MiSDK NoPauseNativeInsertAd onFeedAdLoadError : " + error.errorCode + ";" + error.errorMessage);
                        if (listener != null) {
                            listener.onNativeInsertError(activity,error.errorCode,error.errorMessage);
                        }
                    }
                }, null);

    }

    @Override
    public void close(Activity activity) {
        //释放资源
        if (adView != null) {
            // Detaches the container from the parent that addContentView gave it, before the view
            // is destroyed, so a later show does not stack overlays.
            if (adView.getContainer() != null && adView.getContainer().getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getContainer().getParent()).removeView(adView.getContainer());
            }
            adView.close();
            adView = null;
        }

        if (mMMFeedAd != null) {
            mMMFeedAd.destroy();
            mMMFeedAd = null;
        }

        miAdListener = null;
    }

    @Override
    public void onClose(Activity activity) {
        // Called from the view's close button. The close is reported first, because close() clears
        // miAdListener.
        if (miAdListener != null) {
            miAdListener.onNativeInsertCloseed(activity);
        }
        close(activity);
    }
}
