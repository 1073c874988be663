/*
 * Chooses ads for the inner platform and tracks, in static flags, whether an interstitial or a
 * video is on screen. The listener sets a flag when the ad shows and clears it when the ad closes
 * or fails. The loop in showBannerStyleAd waits delayTime first and InitEntity.nTime afterwards.
 * On each pass it either shows an interstitial-style ad or refreshes the banner or native ad,
 * depending on mAdPicker's ad mode and on those flags. SecondaryActionListener also reports shows
 * and clicks through ServerApi, forwards every event to EasySDK.adActionListeners when one is set,
 * and starts fallback ads after some errors. Because the flags and delayTime are static, they are
 * shared by every instance of this class.
 */
package com.easy.ads;

import android.app.Activity;
import android.content.Context;

import com.easy.main.EasySDK;
import com.easy.main.ServerApi;
import com.easy.main.entity.InitEntity;
import com.easy.main.iAdActionListener;
import com.easy.main.modes.BaseMode;
import com.easy.main.platform.BasePlatform;

public final class SecondaryAdMode extends BaseMode {
    /**
     * Set true by onInsertShow and onNativeInsertShow, and false by the insert and native-insert
     * close and error callbacks. It is volatile, so a write from any thread is seen by the refresh
     * Runnable at its next check.
     */
    public volatile static boolean bInsertShowing = false;
    /**
     * Set true by onVideoShow, and false by onVideoCloseed and onVideoError.
     */
    public volatile static boolean bVideoShowing = false;
    /**
     * Wait before a loop's first refresh, in milliseconds; the loop replaces it with
     * InitEntity.nTime after that wait. With 10000 and an nTime of 30000, refreshes come at 10 s,
     * 40 s, 70 s and so on. A loop started after any loop has passed its first wait begins with
     * nTime instead.
     */
    public volatile static long delayTime = 10000;

    public SecondaryActionListener actionListener = null;
    /** The refresh loop that showBannerStyleAd started last; a newer call or onDestroy ends it. */
    private Thread bannerThread = null;
    /**
     * Set while the insert retry that onInsertError started is loading. Its own failure starts no
     * other, so inserts that keep failing end there.
     */
    private boolean insertRetried = false;

    public SecondaryAdMode(Context context, BasePlatform mPlatform) {
        super(context, mPlatform);
        this.actionListener = new SecondaryActionListener();
    }

    public static boolean isInsertShowing() {
        return bInsertShowing;
    }

    public static boolean isVideoShowing() {
        return bVideoShowing;
    }

    /**
     * These setters return the value they were given, so a call can be used inline.
     */
    public static long setDelayTime(long delayTime) {
        SecondaryAdMode.delayTime = delayTime;
        return delayTime;
    }

    public static long getDelayTime() {
        return delayTime;
    }


    public static boolean setInsertShowing(boolean b) {
        bInsertShowing = b;
        return b;
    }

    public static boolean setVideoShowing(boolean b) {
        bVideoShowing = b;
        return b;
    }


    /**
     * Shows an interstitial for the current slot without drawing a new one. It calls the platform
     * directly on the caller's thread and serves as the fallback in onNativeInsertError.
     */
    private void showInsert(Activity activity){
        AdSlot slot = this.mAdPicker.getCurrentAdSlot();
        if(this.mPlatform != null && slot != null){
            this.mPlatform.showInsertAd(activity, slot.adId, actionListener);
        }
    }

    /**
     * Shows a banner with the current slot's own adId on the thread that delivered onNativeError,
     * unlike the loop's fixed AdConfig.bannerAdId.
     */
    private void showBanner(Activity activity){
        AdSlot slot = this.mAdPicker.getCurrentAdSlot();
        if(this.mPlatform != null && slot != null){
            this.mPlatform.showBannerAd(activity, slot.adId, AdConfig.adMode, actionListener);
        }
    }

    @Override
    public void showBannerStyleAd(final Activity activity) {
        // Interrupting the previous loop stops it in its current sleep, or in its next one if the
        // interrupt arrives while the loop is posting, since sleep throws at once when the
        // interrupt flag is already set.
        if (bannerThread != null) bannerThread.interrupt();
        bannerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while(true){
                    try {
                        // getDelayTime is read on each pass, so the first pass waits whatever
                        // delayTime holds when the loop starts.
                        Thread.sleep(getDelayTime());
                    } catch (InterruptedException e) {
                        // A newer call or onDestroy ended this loop.
                        return;
                    }

                    // Every later wait is InitEntity.nTime. Because delayTime is static, this also
                    // sets the first wait of any loop started later, in this instance or in
                    // another one.
                    setDelayTime(InitEntity.nTime);

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                                // A slot is drawn on every pass, whichever branch follows.
                                AdSlot slot = mAdPicker.getAdSlot();
                                // 插屏或视频展示期间只刷新横幅/原生广告
                                if (!isInsertShowing() && !isVideoShowing()) {
                                    if (mPlatform != null && slot != null) {
                                        // With neither flag set and ad mode 1, each pass shows an
                                        // interstitial-style ad: plain for adType 1, and native
                                        // with InitEntity.adMode otherwise. Any other ad mode
                                        // refreshes the banner or native ad.
                                        if (mAdPicker.getAdMode() == 1) {
                                            if(slot.adType == 1){
                                                mPlatform.showInsertAd(activity, slot.adId, actionListener);
                                            }else{
                                                mPlatform.showNativeInsertAd(activity, slot.adId, InitEntity.adMode, actionListener);
                                            }
                                        } else {
                                            // adType 1 shows a banner with the fixed
                                            // AdConfig.bannerAdId rather than slot.adId; other
                                            // types show a native ad with slot.adId.
                                            if(slot.adType == 1){
                                                mPlatform.showBannerAd(activity, AdConfig.bannerAdId, AdConfig.adMode, actionListener);
                                            }else {
                                                mPlatform.showNativeAd(activity, slot.adId, AdConfig.adMode, actionListener);
                                            }
                                        }
                                    }
                                } else if (mPlatform != null && slot != null) {
                                    if(slot.adType == 1){
                                        mPlatform.showBannerAd(activity, AdConfig.bannerAdId, AdConfig.adMode, actionListener);
                                    }else {
                                        mPlatform.showNativeAd(activity, slot.adId, AdConfig.adMode, actionListener);
                                    }
                                }

                        }
                    });
                }
            }
        });
        bannerThread.start();
    }

    @Override
    public void showInsertStyleAd(final Activity activity) {
        // Always asks for a native interstitial with InitEntity.adMode, whatever the slot's
        // adType. It calls the platform directly rather than posting to the UI thread, and
        // onInsertError calls it for its one retry.
        AdSlot slot = this.mAdPicker.getAdSlot();
        if (this.mPlatform != null && slot != null) {
            this.mPlatform.showNativeInsertAd(activity, slot.adId, InitEntity.adMode, actionListener);
        }
    }

    @Override
    public void showNoPauseNativeInsertAd(final Activity activity) {
        // Calls the platform's own showNoPauseNativeInsertAd, posted to the UI thread. mPlatform
        // is checked before a slot is drawn, and the listener calls this after a video closes.
        if (this.mPlatform != null) {
            AdSlot slot = this.mAdPicker.getAdSlot();
            if (slot != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPlatform.showNoPauseNativeInsertAd(activity, slot.adId, InitEntity.adMode, actionListener);
                    }
                });
            }
        }
    }

    @Override
    public void showSplashAd(final Activity activity) {
        // Splash and video ads use fixed AdConfig ids and draw no slot.
        if (this.mPlatform != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPlatform.showSplashAd(activity, AdConfig.splashAdId, actionListener);
                }
            });
        }
    }

    @Override
    public void showVideoAd(final Activity activity) {
        if (this.mPlatform != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPlatform.showVideoAd(activity, AdConfig.videoAdId, actionListener);
                }
            });
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        // BaseMode's cleanup runs first, then the refresh loop is interrupted. The static showing
        // flags and delayTime keep their values.
        super.onDestroy(activity);
        if (bannerThread != null) bannerThread.interrupt();
    }

    /**
     * Receives this mode's platform callbacks. The show, close and error callbacks for
     * interstitials, native interstitials and videos keep bInsertShowing and bVideoShowing in step
     * for the refresh loop. Each method reads EasySDK.adActionListeners into a local once, so the
     * null check and the call see the same value.
     */
    public class SecondaryActionListener implements iAdActionListener {
        @Override
        public void onBannerClicked(Activity activity) {
            // Report codes as used here: the first number is 0 for banner, 1 for insert, 2 for
            // native, 3 for native insert and 4 for video; the second is 1 for show and 2 for
            // click. Close, complete and error callbacks report nothing.
            ServerApi.reportAdEvent(activity, 0, 2, "");
            iAdActionListener adActionListener = EasySDK.adActionListeners;
            if (adActionListener != null) {
                adActionListener.onBannerClicked(activity);
            }
        }

        @Override
        public void onBannerCloseed(Activity activity) {
            iAdActionListener adActionListener = EasySDK.adActionListeners;
            if (adActionListener != null) {
                adActionListener.onBannerCloseed(activity);
            }
        }

        @Override
        public void onBannerError(Activity activity, int errorCode, String errorMsg) {
            // Only banner errors are printed here; native and other errors just forward.
            System.out.println("EasySDK onBannerError : "+errorCode+";"+errorMsg);
            iAdActionListener adActionListener = EasySDK.adActionListeners;
            if (adActionListener != null) {
                adActionListener.onBannerError(activity, errorCode, errorMsg);
            }
        }

        @Override
        public void onBannerShow(Activity activity) {
            ServerApi.reportAdEvent(activity, 0, 1, "");
            iAdActionListener adActionListener = EasySDK.adActionListeners;
            if (adActionListener != null) {
                adActionListener.onBannerShow(activity);
            }
        }

        @Override
        public void onInsertClicked(Activity activity) {
            ServerApi.reportAdEvent(activity, 1, 2, "");
            iAdActionListener adActionListener = EasySDK.adActionListeners;
            if (adActionListener != null) {
                adActionListener.onInsertClicked(activity);
            }
        }

        @Override
        public void onInsertCloseed(Activity activity) {
            // Clearing the flag lets the refresh loop, in ad mode 1, show interstitial-style ads
            // again from its next pass.
            setInsertShowing(false);
            iAdActionListener adActionListener = EasySDK.adActionListeners;
            if (adActionListener != null) {
                adActionListener.onInsertCloseed(activity);
            }
        }

        @Override
        public void onInsertError(Activity activity, int errorCode, String errorMsg) {
            // Cleared before the retry, so the flag is false while the next slot loads. A failed
            // retry is not retried again.
            setInsertShowing(false);
            // From false, the first failure flips the flag to true and retries with a native
            // interstitial. If that retry fails too, it goes through onNativeInsertError and its
            // plain fallback, and a failure of the fallback flips the flag back to false and stops
            // here.
            insertRetried = !insertRetried;
            if (insertRetried) showInsertStyleAd(activity);
            iAdActionListener adActionListener = EasySDK.adActionListeners;
            if (adActionListener != null) {
                adActionListener.onInsertError(activity, errorCode, errorMsg);
            }
        }

        @Override
        public void onInsertShow(Activity activity) {
            // The flag is set before the report, so refresh passes from now on keep to the banner
            // or native ad until a close or error clears it.
            setInsertShowing(true);
            insertRetried = false;
            ServerApi.reportAdEvent(activity, 1, 1, "");
            iAdActionListener adActionListener = EasySDK.adActionListeners;
            if (adActionListener != null) {
                adActionListener.onInsertShow(activity);
            }
        }

        @Override
        public void onNativeClicked(Activity activity) {
            ServerApi.reportAdEvent(activity, 2, 2, "");
            iAdActionListener adActionListener = EasySDK.adActionListeners;
            if (adActionListener != null) {
                adActionListener.onNativeClicked(activity);
            }
        }

        @Override
        public void onNativeCloseed(Activity activity) {
            iAdActionListener adActionListener = EasySDK.adActionListeners;
            if (adActionListener != null) {
                adActionListener.onNativeCloseed(activity);
            }
        }

        @Override
        public void onNativeError(Activity activity, int errorCode, String errorMsg) {
            // A failed native ad falls back to a banner for the current slot before the app
            // listener hears of the error.
            showBanner(activity);

            iAdActionListener adActionListener = EasySDK.adActionListeners;
            if (adActionListener != null) {
                adActionListener.onNativeError(activity, errorCode, errorMsg);
            }
        }

        @Override
        public void onNativeInsertClicked(Activity activity) {
            ServerApi.reportAdEvent(activity, 3, 2, "");
            iAdActionListener adActionListener = EasySDK.adActionListeners;
            if (adActionListener != null) {
                adActionListener.onNativeInsertClicked(activity);
            }
        }

        @Override
        public void onNativeInsertCloseed(Activity activity) {
            setInsertShowing(false);
            iAdActionListener adActionListener = EasySDK.adActionListeners;
            if (adActionListener != null) {
                adActionListener.onNativeInsertCloseed(activity);
            }
        }

        @Override
        public void onNativeInsertError(Activity activity, int errorCode, String errorMsg) {
            // Worked chain from a first native-interstitial failure with insertRetried false: the
            // plain fallback fails, onInsertError flips the flag to true and retries natively.
            // That retry fails, the plain fallback fails again, and the flag flips back to false
            // with nothing more shown.
            setInsertShowing(false);
            showInsert(activity);
            iAdActionListener adActionListener = EasySDK.adActionListeners;
            if (adActionListener != null) {
                adActionListener.onNativeInsertError(activity, errorCode, errorMsg);
            }
        }

        @Override
        public void onNativeInsertShow(Activity activity) {
            // Also resets insertRetried, because the retry from onInsertError is a native
            // interstitial.
            setInsertShowing(true);
            insertRetried = false;
            ServerApi.reportAdEvent(activity, 3, 1, "");
            iAdActionListener adActionListener = EasySDK.adActionListeners;
            if (adActionListener != null) {
                adActionListener.onNativeInsertShow(activity);
            }
        }

        @Override
        public void onNativeShow(Activity activity) {
            ServerApi.reportAdEvent(activity, 2, 1, "");
            iAdActionListener adActionListener = EasySDK.adActionListeners;
            if (adActionListener != null) {
                adActionListener.onNativeShow(activity);
            }
        }

        @Override
        public void onVideoClicked(Activity activity) {
            ServerApi.reportAdEvent(activity, 4, 2, "");
            iAdActionListener adActionListener = EasySDK.adActionListeners;
            if (adActionListener != null) {
                adActionListener.onVideoClicked(activity);
            }
        }

        @Override
        public void onVideoCloseed(Activity activity) {
            // Cleared before the follow-up ad below, so the refresh loop no longer sees a video
            // showing.
            setVideoShowing(false);

            iAdActionListener adActionListener = EasySDK.adActionListeners;
            if (adActionListener != null) {
                adActionListener.onVideoCloseed(activity);
            }
            // After the app listener hears of the close, a no-pause native interstitial is
            // requested.
            showNoPauseNativeInsertAd(activity);
        }

        @Override
        public void onVideoComplate(Activity activity) {
            iAdActionListener adActionListener = EasySDK.adActionListeners;
            if (adActionListener != null) {
                adActionListener.onVideoComplate(activity);
            }
        }

        @Override
        public void onVideoError(Activity activity, int errorCode, String errorMsg) {
            // A failed video clears the flag but, unlike a closed one, starts no follow-up ad.
            setVideoShowing(false);

            iAdActionListener adActionListener = EasySDK.adActionListeners;
            if (adActionListener != null) {
                adActionListener.onVideoError(activity, errorCode, errorMsg);
            }
        }

        @Override
        public void onVideoShow(Activity activity) {
            // Set before the report, so refresh passes keep to the banner or native ad until the
            // video closes or fails.
            setVideoShowing(true);
            ServerApi.reportAdEvent(activity, 4, 1, "");
            iAdActionListener adActionListener = EasySDK.adActionListeners;
            if (adActionListener != null) {
                adActionListener.onVideoShow(activity);
            }
        }

    }
}
