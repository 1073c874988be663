package com.easy.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.easy.main.EasySDK;
import com.easy.main.ServerApi;
import com.easy.main.entity.InitEntity;
import com.easy.main.iAdActionListener;
import com.easy.main.modes.BaseMode;
import com.easy.main.platform.BasePlatform;

/**
 * 广告模式控制器
 * 负责展示横幅、插页、原生、视频及启动广告
 * 并在广告出错或关闭时切换广告位或延迟重试
 */
public final class AdModeController extends BaseMode {

    /** 广告操作转发器 */
    public AdActionForwarder actionForwarder = null;

    /** 重试延迟时间（毫秒） */
    public static final long retryDelayMillis = 30000;

    /** 主线程Handler */
    public Handler handler = null;

    /** 视频播放状态标志 */
    public static volatile boolean videoPlaying = false;

    /**
     * Set while the insert or native insert that an error handler started is loading. Its own
     * failure starts no other, so inserts that keep failing end there.
     */
    private boolean insertFallback = false;

    /**
     * 构造函数
     * 初始化广告操作转发器和主线程Handler
     * @param context 上下文
     * @param platform 广告平台
     */
    public AdModeController(Context context, BasePlatform platform) {
        // The base class receives the context and platform before this class creates its own
        // forwarder.
        super(context, platform);
        // Each controller owns its forwarder, and every show call passes that forwarder so
        // platform callbacks come back to this controller.
        actionForwarder = new AdActionForwarder();
        // Bound to the main looper, so delayed retries run on the main thread whatever thread
        // schedules them.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 页面销毁回调
     * @param activity 当前Activity
     */
    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        // After the platform's own closes, which may schedule retries, so none is left.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 广告操作转发器
     * 上报广告事件并转发给外部监听器，在广告出错或关闭时切换广告位或延迟重试
     */
    public class AdActionForwarder implements iAdActionListener {

        /**
         * 横幅广告被点击回调
         * @param activity 当前Activity
         */
        @Override
        public void onBannerClicked(Activity activity) {
            // The first argument of reportAdEvent is the ad kind: 0 banner, 1 insert, 2 native, 3
            // native insert, 4 video. The second is the event: 1 show, 2 click.
            if (EasySDK.adActionListeners != null) EasySDK.adActionListeners.onBannerClicked(activity);
            ServerApi.reportAdEvent(activity, 0, 2, "");
        }

        /**
         * 横幅广告关闭回调
         * @param activity 当前Activity
         */
        @Override
        public void onBannerCloseed(Activity activity) {
            if (EasySDK.adActionListeners != null) EasySDK.adActionListeners.onBannerCloseed(activity);
            // A closed banner is not replaced at once. The replacement comes from the primary slot
            // after 30000 ms.
            scheduleBannerRetry(activity);
        }

        /**
         * 横幅广告加载错误回调
         * @param activity 当前Activity
         * @param errorCode 错误码
         * @param errorMsg 错误信息
         */
        @Override
        public void onBannerError(Activity activity, int errorCode, String errorMsg) {
            // On a banner error the primary slot is tried again after 30000 ms, as after a close.
            scheduleBannerRetry(activity);
            if (EasySDK.adActionListeners != null) {
                EasySDK.adActionListeners.onBannerError(activity, errorCode, errorMsg);
            }
        }

        /**
         * 横幅广告展示回调
         * @param activity 当前Activity
         */
        @Override
        public void onBannerShow(Activity activity) {
            if (EasySDK.adActionListeners != null) EasySDK.adActionListeners.onBannerShow(activity);
            ServerApi.reportAdEvent(activity, 0, 1, "");
        }

        /**
         * 插页广告被点击回调
         * @param activity 当前Activity
         */
        @Override
        public void onInsertClicked(Activity activity) {
            ServerApi.reportAdEvent(activity, 1, 2, "");
            if (EasySDK.adActionListeners != null) EasySDK.adActionListeners.onInsertClicked(activity);
        }

        /**
         * 插页广告关闭回调
         * @param activity 当前Activity
         */
        @Override
        public void onInsertCloseed(Activity activity) {
            if (EasySDK.adActionListeners != null) EasySDK.adActionListeners.onInsertCloseed(activity);
        }

        /**
         * 插页广告加载错误回调
         * @param activity 当前Activity
         * @param errorCode 错误码
         * @param errorMsg 错误信息
         */
        @Override
        public void onInsertError(Activity activity, int errorCode, String errorMsg) {
            // An insert error falls back to the secondary slot. The fallback is shown only if the
            // platform and that slot are not null, and a failed fallback has none of its own.
            insertFallback = !insertFallback;
            if (insertFallback) showInsertSlotFor(activity);
            if (EasySDK.adActionListeners != null) {
                EasySDK.adActionListeners.onInsertError(activity, errorCode, errorMsg);
            }
        }

        /**
         * 插页广告展示回调
         * @param activity 当前Activity
         */
        @Override
        public void onInsertShow(Activity activity) {
            insertFallback = false;
            ServerApi.reportAdEvent(activity, 1, 1, "");
            if (EasySDK.adActionListeners != null) EasySDK.adActionListeners.onInsertShow(activity);
        }

        /**
         * 原生广告被点击回调
         * @param activity 当前Activity
         */
        @Override
        public void onNativeClicked(Activity activity) {
            // A click on a native ad also schedules a new banner or native ad 30000 ms later.
            scheduleBannerRetryFor(activity);
            ServerApi.reportAdEvent(activity, 2, 2, "");
            if (EasySDK.adActionListeners != null) EasySDK.adActionListeners.onNativeClicked(activity);
        }

        /**
         * 原生广告关闭回调
         * @param activity 当前Activity
         */
        @Override
        public void onNativeCloseed(Activity activity) {
            scheduleBannerRetryFor(activity);
            if (EasySDK.adActionListeners != null) EasySDK.adActionListeners.onNativeCloseed(activity);
        }

        /**
         * 原生广告加载错误回调
         * @param activity 当前Activity
         * @param errorCode 错误码
         * @param errorMsg 错误信息
         */
        @Override
        public void onNativeError(Activity activity, int errorCode, String errorMsg) {
            // A native error falls back to the secondary slot, shown as a banner.
            showBannerSlotFor(activity);
            if (EasySDK.adActionListeners != null) {
                EasySDK.adActionListeners.onNativeError(activity, errorCode, errorMsg);
            }
        }

        /**
         * 原生插页广告被点击回调
         * @param activity 当前Activity
         */
        @Override
        public void onNativeInsertClicked(Activity activity) {
            ServerApi.reportAdEvent(activity, 3, 2, "");
            if (EasySDK.adActionListeners != null) {
                EasySDK.adActionListeners.onNativeInsertClicked(activity);
            }
        }

        /**
         * 原生插页广告关闭回调
         * @param activity 当前Activity
         */
        @Override
        public void onNativeInsertCloseed(Activity activity) {
            if (EasySDK.adActionListeners != null) {
                EasySDK.adActionListeners.onNativeInsertCloseed(activity);
            }
        }

        /**
         * 原生插页广告加载错误回调
         * @param activity 当前Activity
         * @param errorCode 错误码
         * @param errorMsg 错误信息
         */
        @Override
        public void onNativeInsertError(Activity activity, int errorCode, String errorMsg) {
            // A native insert error goes back to the primary slot, which may hold an insert or a
            // native insert. A failed fallback has none of its own.
            insertFallback = !insertFallback;
            if (insertFallback) showInsertOnUiThreadFor(activity);
            if (EasySDK.adActionListeners != null) {
                EasySDK.adActionListeners.onNativeInsertError(activity, errorCode, errorMsg);
            }
        }

        /**
         * 原生插页广告展示回调
         * @param activity 当前Activity
         */
        @Override
        public void onNativeInsertShow(Activity activity) {
            insertFallback = false;
            ServerApi.reportAdEvent(activity, 3, 1, "");
            if (EasySDK.adActionListeners != null) {
                EasySDK.adActionListeners.onNativeInsertShow(activity);
            }
        }

        /**
         * 原生广告展示回调
         * @param activity 当前Activity
         */
        @Override
        public void onNativeShow(Activity activity) {
            ServerApi.reportAdEvent(activity, 2, 1, "");
            if (EasySDK.adActionListeners != null) EasySDK.adActionListeners.onNativeShow(activity);
        }

        /**
         * 视频广告被点击回调
         * @param activity 当前Activity
         */
        @Override
        public void onVideoClicked(Activity activity) {
            ServerApi.reportAdEvent(activity, 4, 2, "");
            if (EasySDK.adActionListeners != null) EasySDK.adActionListeners.onVideoClicked(activity);
        }

        /**
         * 视频广告关闭回调
         * @param activity 当前Activity
         */
        @Override
        public void onVideoCloseed(Activity activity) {
            // Close and error clear the shared flag, so pending banner retries can show again.
            // Completion alone leaves the flag set.
            setVideoPlaying(false);
            if (EasySDK.adActionListeners != null) EasySDK.adActionListeners.onVideoCloseed(activity);
        }

        /**
         * 视频广告播放完成回调
         * @param activity 当前Activity
         */
        @Override
        public void onVideoComplate(Activity activity) {
            if (EasySDK.adActionListeners != null) EasySDK.adActionListeners.onVideoComplate(activity);
        }

        /**
         * 视频广告加载错误回调
         * @param activity 当前Activity
         * @param errorCode 错误码
         * @param errorMsg 错误信息
         */
        @Override
        public void onVideoError(Activity activity, int errorCode, String errorMsg) {
            setVideoPlaying(false);
            if (EasySDK.adActionListeners != null) {
                EasySDK.adActionListeners.onVideoError(activity, errorCode, errorMsg);
            }
        }

        /**
         * 视频广告展示回调
         * @param activity 当前Activity
         */
        @Override
        public void onVideoShow(Activity activity) {
            // The flag is set before reporting, so a banner retry that fires now waits another
            // cycle instead of showing over the video.
            setVideoPlaying(true);
            ServerApi.reportAdEvent(activity, 4, 1, "");
            if (EasySDK.adActionListeners != null) EasySDK.adActionListeners.onVideoShow(activity);
        }
    }

    /**
     * 展示横幅或原生广告位
     * 根据当前广告类型决定展示横幅广告还是原生广告
     * @param activity 当前Activity
     */
    private void showBannerOrNativeSlot(Activity activity) {
        // The slot is read before the null check. If the platform or slot is missing, nothing is
        // shown and no retry is scheduled.
        AdSlot slot = mAdPicker.getAdSlot();
        if (mPlatform == null || slot == null) return;

        // Type 1 shows a banner using AdConfig.bannerAdId, not the slot's id. Every other type is
        // shown as native ad with the slot's id.
        if (slot.adType == 1) {
            // 展示横幅广告
            mPlatform.showBannerAd(activity, AdConfig.bannerAdId, AdConfig.adMode, actionForwarder);
        } else {
            // 展示原生广告
            mPlatform.showNativeAd(activity, slot.adId, AdConfig.adMode, actionForwarder);
        }
    }

    /**
     * 展示横幅或原生广告位（转发方法）
     * @param activity 当前Activity
     */
    private void showBannerOrNativeSlotFor(Activity activity) {
        showBannerOrNativeSlot(activity);
    }

    /**
     * 调度横幅广告重试
     * 延迟后若视频未在播放则重新展示横幅或原生广告，否则继续等待
     * @param activity 当前Activity
     */
    private void scheduleBannerRetry(Activity activity) {
        // Without a handler the retry is dropped silently.
        if (handler == null) return;

        // The runnable holds the activity until it runs, at least 30000 ms later, or until
        // onDestroy removes it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // While a video is playing, the check repeats every 30000 ms until the flag is
                // cleared, or until onDestroy.
                if (!isVideoPlaying()) {
                    // The show call is routed through the activity's UI thread even though this
                    // runnable already runs on the main looper.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showBannerOrNativeSlotFor(activity);
                        }
                    });
                } else {
                    scheduleBannerRetryFor(activity);
                }
            }
        }, retryDelayMillis);
    }

    /**
     * 调度横幅广告重试（转发方法）
     * @param activity 当前Activity
     */
    private void scheduleBannerRetryFor(Activity activity) {
        scheduleBannerRetry(activity);
    }

    /**
     * 在备用广告位展示横幅广告
     * @param activity 当前Activity
     */
    private void showBannerSlot(Activity activity) {
        // The secondary slot is shown as a banner using its own id, whatever its type.
        AdSlot slot = mAdPicker.getCurrentAdSlot();
        if (mPlatform != null && slot != null) {
            mPlatform.showBannerAd(activity, slot.adId, AdConfig.adMode, actionForwarder);
        }
    }

    /**
     * 在备用广告位展示横幅广告（转发方法）
     * @param activity 当前Activity
     */
    private void showBannerSlotFor(Activity activity) {
        showBannerSlot(activity);
    }

    /**
     * 展示插页广告位
     * 获取广告位信息并调用平台展示插页广告
     * @param activity 当前Activity
     */
    private void showInsertSlot(Activity activity) {
        // The secondary slot is always shown as a plain insert, whatever its type.
        AdSlot slot = mAdPicker.getCurrentAdSlot();
        if (mPlatform != null && slot != null) {
            mPlatform.showInsertAd(activity, slot.adId, actionForwarder);
        }
    }

    /**
     * 展示插页广告位（转发方法）
     * @param activity 当前Activity
     */
    private void showInsertSlotFor(Activity activity) {
        showInsertSlot(activity);
    }

    /**
     * 在UI线程展示插页或原生插页广告
     * 根据广告类型展示不同类型的插页广告
     * @param activity 当前Activity
     */
    private void showInsertOnUiThread(Activity activity) {
        // The slot is captured here, so the UI-thread runnable uses the slot chosen at call time
        // even if the chamber changes before it runs.
        AdSlot slot = mAdPicker.getAdSlot();
        if (mPlatform == null || slot == null) return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Type 1 is shown as an insert. Any other type is shown as a native insert, which
                // takes InitEntity.adMode rather than AdConfig.adMode.
                if (slot.adType == 1) {
                    // 插页
                    mPlatform.showInsertAd(activity, slot.adId, getActionForwarder(AdModeController.this));
                } else {
                    // 原生插页
                    mPlatform.showNativeInsertAd(activity, slot.adId, InitEntity.adMode, getActionForwarder(AdModeController.this));
                }
            }
        });
    }

    /**
     * 在UI线程展示插页或原生插页广告（转发方法）
     * @param activity 当前Activity
     */
    private void showInsertOnUiThreadFor(Activity activity) {
        showInsertOnUiThread(activity);
    }

    /**
     * 获取广告操作转发器
     * @param controller 模式控制器
     * @return 广告操作转发器
     */
    private static AdModeController.AdActionForwarder getActionForwarder(AdModeController controller) {
        return controller.actionForwarder;
    }

    /**
     * 展示无暂停原生插页广告
     * @param activity 当前Activity
     */
    @Override
    public void showNoPauseNativeInsertAd(Activity activity) {
    }

    /**
     * 展示横幅样式广告
     * @param activity 当前Activity
     */
    @Override
    public void showBannerStyleAd(Activity activity) {
        showBannerOrNativeSlot(activity);
    }

    /**
     * 展示插页样式广告
     * @param activity 当前Activity
     */
    @Override
    public void showInsertStyleAd(Activity activity) {
        showInsertOnUiThread(activity);
    }

    /**
     * 展示视频广告
     * @param activity 当前Activity
     */
    @Override
    public void showVideoAd(Activity activity) {
        // With no platform the request is ignored and no callback fires, so listeners never hear
        // of it.
        if (mPlatform == null) return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // AdConfig.videoAdId is read when the runnable runs on the UI thread, not when
                // showVideoAd is called.
                mPlatform.showVideoAd(activity, AdConfig.videoAdId, getActionForwarder(AdModeController.this));
            }
        });
    }

    /**
     * 展示启动广告
     * @param activity 当前Activity
     */
    @Override
    public void showSplashAd(Activity activity) {
        if (mPlatform == null) return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // AdConfig.splashAdId is read when the runnable runs, so a later change to it
                // before then takes effect.
                mPlatform.showSplashAd(activity, AdConfig.splashAdId, getActionForwarder(AdModeController.this));
            }
        });
    }

    /**
     * 检查视频是否正在播放
     * @return true 表示视频正在播放
     */
    private static boolean isVideoPlaying() {
        // The flag is static and volatile, so every controller instance shares it and reads from
        // any thread see the latest write.
        return videoPlaying;
    }

    /**
     * 设置视频播放状态
     * @param playing 播放状态
     * @return 设置后的播放状态
     */
    private static boolean setVideoPlaying(boolean playing) {
        // The return value repeats the argument. Callers here ignore it.
        videoPlaying = playing;
        return playing;
    }
}
