/*
 * Decides which ad the inner platform shows for each request and reacts to the platform's ad
 * callbacks. Slot-based show methods take an AdSlot from the inherited mAdPicker and choose the
 * plain or native form of an ad by the slot's adType. Apart from showBanner, they post the
 * platform call to the activity's UI thread, while splash and video use fixed ids from AdConfig.
 * showBannerStyleAd repeats this on a timer in a background thread. Every platform call is given
 * actionListener, whose callbacks report shows and clicks through ServerApi, forward each event to
 * EasySDK.adActionListeners when one is set, and start a fallback ad after some errors and after a
 * video closes.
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

public final class PrimaryAdMode extends BaseMode {

    /**
     * Created once in the constructor, so every platform callback from this mode lands on the same
     * object and shares this mode's insertRetried flag.
     */
    public PrimaryActionListener actionListener = null;
    /** The refresh loop that showBannerStyleAd started last; a newer call or onDestroy ends it. */
    private Thread bannerThread = null;
    /**
     * Set while the insert retry that onInsertError started is loading. Its own failure starts no
     * other, so inserts that keep failing end there.
     */
    private boolean insertRetried = false;

    public PrimaryAdMode(Context context, BasePlatform mPlatform) {
        super(context, mPlatform);
        this.actionListener = new PrimaryActionListener();
    }

    /**
     * Shows an interstitial for the slot that getCurrentAdSlot returns, rather than drawing one
     * with getAdSlot. Used as the fallback in onNativeInsertError, and it does nothing when there
     * is no platform or no slot.
     */
    private void showInsert(final Activity activity){
        final AdSlot slot = this.mAdPicker.getCurrentAdSlot();
        if(mPlatform != null && slot != null){
            // The platform call is posted to the UI thread; slot and activity are final so that
            // the Runnable can capture them.
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    mPlatform.showInsertAd(activity, slot.adId, actionListener);

                }
            });

        }
    }

    /**
     * Shows a banner with the current slot's own adId, unlike the refresh loop, which uses
     * AdConfig.bannerAdId. It does not post to the UI thread, so it runs on the thread that
     * delivered onNativeError.
     */
    private void showBanner(Activity activity){
        AdSlot slot = this.mAdPicker.getCurrentAdSlot();
        if(mPlatform != null && slot != null){
                this.mPlatform.showBannerAd(activity, slot.adId, AdConfig.adMode, actionListener);
        }
    }

    /**
     * Starts a background thread that waits InitEntity.nTime milliseconds and then shows the next
     * slot as a banner or native ad on the UI thread, repeating. Each call ends the thread that the
     * call before it started.
     */
    @Override
    public void showBannerStyleAd(final Activity activity) {
        // Interrupting the previous loop stops it in its current sleep. If the interrupt lands
        // while the loop is posting, the loop stops in its next sleep instead, because sleep
        // throws at once when the interrupt flag is already set.
        if (bannerThread != null) bannerThread.interrupt();
        bannerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while(true){
                    try {
                        // InitEntity.nTime is read on every pass, so a changed value applies from
                        // the next wait, and the first refresh comes one full wait after the call
                        // rather than at once. With nTime 0, each pass posts without a pause; a
                        // negative value makes sleep throw IllegalArgumentException, which ends
                        // the thread.
                        Thread.sleep(InitEntity.nTime);
                    } catch (InterruptedException e) {
                        // A newer call or onDestroy ended this loop.
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        public void run() {

                            // A slot is drawn with getAdSlot on the UI thread when the Runnable
                            // runs, not when it was posted.
                            AdSlot slot = mAdPicker.getAdSlot();
                            if (mPlatform != null && slot != null) {
                                // adType 1 shows a banner, but with the fixed AdConfig.bannerAdId
                                // and not slot.adId; any other adType shows a native ad with the
                                // slot's own id. Both pass AdConfig.adMode.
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
            // The slot is drawn on the calling thread before mPlatform is checked, so a slot is
            // taken even when there is no platform; only the platform call is posted to the UI
            // thread.
            AdSlot slot = mAdPicker.getAdSlot();
            if (mPlatform != null && slot != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // adType 1 picks a plain interstitial, and anything else picks a native
                        // interstitial with InitEntity.adMode, whereas the banner paths in this
                        // class pass AdConfig.adMode.
                        if(slot.adType == 1){
                            mPlatform.showInsertAd(activity, slot.adId, actionListener);
                        }else{
                            mPlatform.showNativeInsertAd(activity, slot.adId, InitEntity.adMode, actionListener);
                        }

                    }
                });
            }
    }

    @Override
    public void showNoPauseNativeInsertAd(final Activity activity) {
        // Makes the same choice between a plain and a native interstitial as showInsertStyleAd,
        // but mPlatform is checked before getAdSlot, so no slot is drawn without a platform. The
        // listener calls this after a video closes.
        if (mPlatform != null) {
            AdSlot slot = mAdPicker.getAdSlot();
            if (slot != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(slot.adType == 1){
                            mPlatform.showInsertAd(activity, slot.adId, actionListener);
                        }else {
                            mPlatform.showNativeInsertAd(activity, slot.adId, InitEntity.adMode, actionListener);
                        }

                    }
                });
            }
        }
    }

    @Override
    public void showSplashAd(final Activity activity) {
        // Splash and video ads use fixed ids from AdConfig and draw no slot from mAdPicker.
        if (mPlatform != null) {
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
        if (mPlatform != null) {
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
        // BaseMode's cleanup runs first. The refresh loop is then interrupted, so it stops at its
        // current or next sleep instead of posting further refreshes to this activity.
        super.onDestroy(activity);
        if (bannerThread != null) bannerThread.interrupt();
    }

    /**
     * Receives every platform callback for this mode. Each method reads EasySDK.adActionListeners
     * into a local once and calls it only when that local is non-null, so the check and the call
     * see the same value even if the static field changes in between.
     */
    public class PrimaryActionListener implements iAdActionListener {
        @Override
        public void onBannerClicked(Activity activity) {
            // The report codes follow the callbacks in this class. The first number is 0 for
            // banner, 1 for insert, 2 for native, 3 for native insert and 4 for video; the second
            // is 1 for show and 2 for click. Close, complete and error callbacks send no report.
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
            // Only banner and native errors are printed to standard output here; the other error
            // callbacks just forward to the app listener.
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
            iAdActionListener adActionListener = EasySDK.adActionListeners;
            if (adActionListener != null) {
                adActionListener.onInsertCloseed(activity);
            }
        }

        @Override
        public void onInsertError(Activity activity, int errorCode, String errorMsg) {
            // A failed interstitial starts showInsertStyleAd, which takes the next slot, before the
            // app listener hears of the error. A failed retry is not retried again.
            insertRetried = !insertRetried;
            // Worked through from false: the first failure flips the flag to true and retries, and
            // a second failure flips it back to false and shows nothing. If the retry is of native
            // type, its failure goes through onNativeInsertError instead, whose showInsert
            // fallback then ends here in the same way when it fails.
            if (insertRetried) showInsertStyleAd(activity);
            iAdActionListener adActionListener = EasySDK.adActionListeners;
            if (adActionListener != null) {
                adActionListener.onInsertError(activity, errorCode, errorMsg);
            }
        }

        @Override
        public void onInsertShow(Activity activity) {
            // A shown interstitial clears the flag, so the next failure again earns one retry.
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
            System.out.println("EasySDK onNativeError : "+errorCode+";"+errorMsg);

            // A failed native ad falls back to a banner for the current slot before the app
            // listener hears of the error. If that banner fails, the failure only reaches
            // onBannerError, which starts nothing.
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
            iAdActionListener adActionListener = EasySDK.adActionListeners;
            if (adActionListener != null) {
                adActionListener.onNativeInsertCloseed(activity);
            }
        }

        @Override
        public void onNativeInsertError(Activity activity, int errorCode, String errorMsg) {
            // A failed native interstitial falls back to a plain interstitial for the current
            // slot, posted to the UI thread. If that also fails, onInsertError decides on any
            // further retry.
            showInsert(activity);
            iAdActionListener adActionListener = EasySDK.adActionListeners;
            if (adActionListener != null) {
                adActionListener.onNativeInsertError(activity, errorCode, errorMsg);
            }
        }

        @Override
        public void onNativeInsertShow(Activity activity) {
            // This also clears the retry flag, because a retry started by onInsertError may be a
            // native interstitial.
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
            iAdActionListener adActionListener = EasySDK.adActionListeners;
            if (adActionListener != null) {
                adActionListener.onVideoCloseed(activity);
            }
            // After the app listener hears of the close, a plain or native interstitial follows
            // through showNoPauseNativeInsertAd.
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

            // A failed video only reaches the app listener; unlike a closed video, it starts no
            // follow-up ad.
            iAdActionListener adActionListener = EasySDK.adActionListeners;
            if (adActionListener != null) {
                adActionListener.onVideoError(activity, errorCode, errorMsg);
            }
        }

        @Override
        public void onVideoShow(Activity activity) {
            ServerApi.reportAdEvent(activity, 4, 1, "");
            iAdActionListener adActionListener = EasySDK.adActionListeners;
            if (adActionListener != null) {
                adActionListener.onVideoShow(activity);
            }
        }

    }
}
