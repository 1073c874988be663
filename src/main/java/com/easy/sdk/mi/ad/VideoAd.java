/*
 * Loads and plays a Xiaomi mediation rewarded video for mAdId and forwards its events to an
 * iAdActionListener. load() creates the MMAdRewardVideo loader once and reuses it, then sends a
 * 1080 by 1920 request. On success it stores the ad and calls show() right away. show() attaches
 * the interaction listener and starts playback on MiSDK.mCurrentActivity. close() destroys the
 * loaded ad and drops the loader, so the next load() creates a new one.
 */
package com.easy.sdk.mi.ad;

import android.app.Activity;
import android.util.Log;

import com.easy.main.iAdActionListener;
import com.easy.sdk.mi.BaseAd;
import com.easy.sdk.mi.MiSDK;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class VideoAd extends BaseAd {

    /**
     * The loader lives until close(). The ad field holds the result of the latest successful load,
     * which show() needs.
     */
    private MMAdRewardVideo mAdRewardVideo = null;
    private MMRewardVideoAd mMMRewardVideoAd = null;

    public VideoAd(String id) {
        //传入激励视频ID
        super(id);
    }

    @Override
    public void load(Activity activity, iAdActionListener listener) {
        // The loader survives between loads, and only close() resets it.
        if (mAdRewardVideo == null) {
            mAdRewardVideo = new MMAdRewardVideo(MiSDK.mCurrentActivity,mAdId);
            mAdRewardVideo.onCreate();
        }

        MMAdConfig adRewardVideoRequest = new MMAdConfig();
        adRewardVideoRequest.supportDeeplink = true; //是否支持 deeplink 等跳转
        adRewardVideoRequest.imageHeight = 1920; // 设置视频图像高度
        adRewardVideoRequest.imageWidth = 1080; // 设置视频图像宽度
        adRewardVideoRequest.viewHeight = 1920; // 激励视频播放区域的高
        adRewardVideoRequest.viewWidth = 1080; // 激励视频播放区域的宽
        adRewardVideoRequest.rewardCount = 1;// 激励视频播放达到指定时长后服务器向媒体的服务器回调的奖励数量
        adRewardVideoRequest.rewardName = ""; // 激励视频播放达到指定时长后服务器向媒体的服务器回调的奖励名称
        adRewardVideoRequest.userId = ""; // 媒体 App 对用户的标识，可选，为了服务器向媒体回调发放奖励时的标识
        // Playback is tied to MiSDK.mCurrentActivity, not to the activity parameter.
        adRewardVideoRequest.setRewardVideoActivity(MiSDK.mCurrentActivity);

        mAdRewardVideo.load(adRewardVideoRequest, new MMAdRewardVideo.RewardVideoAdListener() {
            // 激励视频加载成功，返回MMRewardVideoAd实例，可能为null
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd rewardVideoAd) {
                System.out.println("EasySDK onRewardVideoAdLoaded");
                // A null ad goes through the error path as code -100, so the listener receives
                // onVideoError instead of nothing.
                if (rewardVideoAd == null) {
                    onRewardVideoAdLoadError(new MMAdError(-100));
                    return;
                }

                mMMRewardVideoAd = rewardVideoAd;

                // Plays right after loading, with the activity and listener from the load call.
                show(activity,listener);
            }
            // 激励视频加载失败回调
            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                System.out.println("EasySDK onRewardVideoAdLoadError" + error.errorCode + ";" + error.errorMessage);

                if (listener != null) {
                    listener.onVideoError(activity,error.errorCode,error.errorMessage);
                }
            }
        });
    }

    /**
     * Requires a prior successful load, because mMMRewardVideoAd is dereferenced without a check.
     */
    @Override
    public void show(Activity activity, iAdActionListener listener) {
        //设置激励视频播放交互监听器
        mMMRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            // 激励视频广告曝光回调
            @Override
            public void onAdShown(MMRewardVideoAd rewardVideoAd) {
                Log.d("MiSDK", "onAdShown: ");

                if (listener != null) {
                    listener.onVideoShow(activity);
                }
            }
            // 激励视频广告点击回调
            @Override
            public void onAdClicked(MMRewardVideoAd rewardVideoAd) {
                Log.d("MiSDK", "onAdClicked: ");

                if (listener != null) {
                    listener.onVideoClicked(activity);
                }
            }
            // 激励视频广告异常回调
            @Override
            public void onAdError(MMRewardVideoAd rewardVideoAd, MMAdError error) {
                Log.d("MiSDK", "onAdError: " + error.errorCode + ";" + error.errorMessage);

                if (listener != null) {
                    listener.onVideoError(activity,error.errorCode,error.errorMessage);
                }

            }
            // 激励视频广告播放结束回调
            @Override
            public void onAdVideoComplete(MMRewardVideoAd rewardVideoAd) {
                // Playback end is forwarded as its own event. onAdReward and onAdVideoSkipped
                // below forward nothing.
                if (listener != null) {
                    listener.onVideoComplate(activity);
                }
            }
            // 激励视频广告关闭回调
            @Override
            public void onAdClosed(MMRewardVideoAd rewardVideoAd) {
                if (listener != null) {
                    listener.onVideoCloseed(activity);
                }
            }

            // 给聚合媒体方发放奖励的回调，这里会传聚合上报时的reward参数。
            @Override
            public void onAdReward(MMRewardVideoAd rewardVideoAd, MMAdReward reward) {
            }

            // 如果是服务端回调，广告被跳过时的回调，次变量服务于服务端回调方式的发奖逻辑
            @Override
            public void onAdVideoSkipped(MMRewardVideoAd rewardVideoAd) {

            }
        });
        // The interaction listener is set before this call, so the callbacks are in place when
        // playback starts.
        mMMRewardVideoAd.showAd(MiSDK.mCurrentActivity);
    }

    @Override
    public void close(Activity activity) {
        //释放资源
        if (mMMRewardVideoAd != null) {
            // The ad is destroyed, while the loader is only dereferenced, so the next load()
            // builds a new loader.
            mMMRewardVideoAd.destroy();
            mMMRewardVideoAd = null;
        }

        mAdRewardVideo = null;
    }
}
