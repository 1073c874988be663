/*
 * Implements iAd on top of the MiCommplatform game SDK, which handles init, privacy consent, login
 * and exit, and MiMoNewSdk, which is initialised for ads. screenWidth and screenHeight stay 0
 * until onInit runs, and banners size themselves from them. Each ad kind lives in one field: a
 * show call closes whatever shares its screen slot, builds a fresh ad object and calls load on it
 * (splash calls show), while the close calls and onDestroy close the object and null the field.
 */
package com.easy.sdk.mi;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import com.easy.main.entity.GameEntity;
import com.easy.main.iAd;
import com.easy.main.iAdActionListener;
import com.easy.sdk.mi.ad.BannerAd;
import com.easy.sdk.mi.ad.InsertAd;
import com.easy.sdk.mi.ad.MiSplashAd;
import com.easy.sdk.mi.ad.NativeAd;
import com.easy.sdk.mi.ad.NativeInsertAd;
import com.easy.sdk.mi.ad.NoPauseNativeInsertAd;
import com.easy.sdk.mi.ad.VideoAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public final class MiSDK implements iAd {
    /**
     * One live object per ad kind; since each is nulled after close, a repeated close call finds
     * null and does nothing.
     */
    public MiSplashAd mSplashAd = null;
    public BannerAd mBannerAd = null;
    public NativeAd mNativeAd=null;
    public InsertAd mInsertAd=null;
    public NativeInsertAd mNativeInsertAd=null;
    public NoPauseNativeInsertAd mNoPauseNativeInsertAd=null;
    public VideoAd mVideoAd=null;

    /**
     * Compared with GameEntity.gameOrientation and equal to GameEntity.Orientation.PORTRAIT.
     */
    private final static int PORTRAIT_TAG = 0;
    /**
     * Game-relative screen size written in onInit: width is the short side for a portrait game and
     * the long side otherwise.
     */
    public static volatile int screenWidth = 0;
    public static volatile int screenHeight = 0;
    public static boolean isPortrait = true;
    /**
     * The most recently resumed activity, written from the lifecycle callback below.
     */
    public static volatile Activity mCurrentActivity = null;

    public MiSDK() {

    }

    @Override
    public void onInit(final Application application) {
        System.out.println("EasySDK onInit");
        // 屏幕尺寸
        Resources resources = application.getApplicationContext().getResources();
        DisplayMetrics outMetrics = resources.getDisplayMetrics();

        // The size follows the game orientation, not the current device rotation: with 1080x2340
        // metrics a portrait game gets 1080x2340, and a landscape game gets 2340x1080, whichever
        // way the device is held.
        if (GameEntity.gameOrientation == PORTRAIT_TAG) {
            isPortrait = true;
            screenWidth = outMetrics.widthPixels > outMetrics.heightPixels ? outMetrics.heightPixels : outMetrics.widthPixels;
            screenHeight = outMetrics.widthPixels > outMetrics.heightPixels ? outMetrics.widthPixels : outMetrics.heightPixels;
        } else {
            isPortrait = false;
            screenWidth = outMetrics.widthPixels > outMetrics.heightPixels ? outMetrics.widthPixels : outMetrics.heightPixels;
            screenHeight = outMetrics.widthPixels > outMetrics.heightPixels ? outMetrics.heightPixels : outMetrics.widthPixels;
        }

        // 激励视频页面关闭时一并关闭横幅和原生广告
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Updated on every resume, so it holds whichever activity came to the front last,
                // including activities that are not the game's own.
                mCurrentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // getLocalClassName gives the full name for classes outside the app's package, so
                // the full class name is compared here.
                if (activity.getLocalClassName().equals("com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivity")) {
                    if (mBannerAd != null) {
                        mBannerAd.close(activity);
                        mBannerAd = null;
                    }
                    if(mNativeAd!=null)
                    {
                        // The native ad is closed through onClose here, whereas onDestroy and the
                        // show methods call close.
                        mNativeAd.onClose(activity);
                        mNativeAd=null;
                    }
                }
            }

        });

        // The game-centre SDK is initialised before the ad SDK, both with the application context.
        initMiCommplatSDK(application);
        initMiSDK(application);
    }

    public static void initMiSDK(Application application) {
        // Debug and staging are both off, so the ad SDK runs in its normal mode.
        MIMOAdSdkConfig config = new MIMOAdSdkConfig.Builder()
                .setDebug(false)
                .setStaging(false)
                .build();
        // Both callbacks only log, so an init failure is not reported to the caller and later ad
        // loads are attempted anyway.
        MiMoNewSdk.init(application.getApplicationContext(),GameEntity.mediaId, GameEntity.gameName,config, new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                Log.d("MiSDK", "onSuccess: mi sdk init success");
            }

            @Override
            public void onFailed(int code) {
                Log.d("MiSDK", "onFailed: " + code);
            }
        });
    }

    public static void initMiCommplatSDK(Application application) {
        final MiAppInfo appInfo = new MiAppInfo();
        // The same mediaId serves as the app id here and as the media id in initMiSDK.
        appInfo.setAppId(GameEntity.mediaId);
        appInfo.setAppKey(GameEntity.appKey);

        // 初始化SDK
        MiCommplatform.Init(application.getApplicationContext(), appInfo, new OnInitProcessListener() {
            // 渠道SDK的初始化回调方法
            @Override
            public void finishInitProcess(List<String> list, int code) {
                System.out.println("EasySDK finishInitProcess: " + code);
            }

            // 渠道SDK内置的闪屏结束消息回调
            @Override
            public void onMiSplashEnd() {
                System.out.println("EasySDK onMiSplashEnd: ");
            }
        });
    }

    @Override
    public void onAgreedPrivicy(final Activity activity) {
        // onUserAgreed runs on a new background thread, so this returns at once and the consent
        // may not yet be recorded when the caller continues.
        new Thread(new Runnable() {
            @Override
            public void run() {
                MiCommplatform.getInstance().onUserAgreed(activity);
            }
        }).start();
    }

    @Override
    public void onLoginGame(final Activity activity) {
        System.out.println("EasySDK onLoginGame start : ");
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                System.out.println("EasySDK onLoginGame finishLoginProcess : " + code);
                // The result is handled on the UI thread, so a retry calls miLogin from the UI
                // thread rather than from the SDK callback thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 0 与 -18006 不再重试，其余结果重新登录
                        switch (code) {
                            case 0:
                                break;
                            // -12 and -102 take the same path as the default case: a fresh
                            // onLoginGame call that starts another miLogin; retries are not
                            // counted.
                            case -12:
                            case -102: {
                                onLoginGame(activity);
                                break;
                            }
                            case -18006: {
                                break;
                            }
                            default:
                                onLoginGame(activity);
                                break;
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy(Activity activity) {
        // Closes and clears the banner, native, insert and native-insert ads, in that order.
        if (mBannerAd != null) {
            mBannerAd.close(activity);
            mBannerAd = null;
        }

        if(mNativeAd!=null)
        {
            mNativeAd.close(activity);
            mNativeAd=null;
        }
        if(mInsertAd!=null)
        {
            mInsertAd.close(activity);
            mInsertAd=null;
        }
        if(mNativeInsertAd!=null)
        {
            mNativeInsertAd.close(activity);
            mNativeInsertAd=null;
        }
    }

    @Override
    public void onExitGame(final Activity activity) {
        MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {
            @Override
            public void onExit(int code) {
                // Only code 10001 kills the process; any other code returns without doing
                // anything.
                if (code == 10001)
                    android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    @Override
    public void showBannerAd(Activity activity, String adId, int position,iAdActionListener listener) {
        // Banner and native ads share one slot: showing either closes both before the new one is
        // built.
        if (mBannerAd != null) {
            mBannerAd.close(activity);
            mBannerAd = null;
        }

        if (mNativeAd != null) {
            mNativeAd.close(activity);
            mNativeAd = null;
        }
        // Only position 1 gives true; 0 or any other value gives false.
        mBannerAd = new BannerAd(adId, position==1);
        mBannerAd.load(activity, listener);
    }

    @Override
    public void closeBannerAd(Activity activity) {
        if (mBannerAd != null) {
            mBannerAd.close(activity);
            mBannerAd = null;
        }
    }

    @Override
    public void showInsertAd(Activity activity, String adId, iAdActionListener listener) {
        // Insert, native-insert and no-pause native-insert ads are mutually exclusive: showing any
        // one of them closes all three first.
        if(mInsertAd!=null)
        {
            mInsertAd.close(activity);
            mInsertAd=null;
        }
        if(mNoPauseNativeInsertAd!=null)
        {
            mNoPauseNativeInsertAd.close(activity);
            mNoPauseNativeInsertAd=null;
        }
        if(mNativeInsertAd!=null)
        {
            mNativeInsertAd.close(activity);
            mNativeInsertAd=null;
        }
        mInsertAd=new InsertAd(adId);
        mInsertAd.load(activity, listener);
    }

    @Override
    public void closeInsertAd(Activity activity) {
        if(mInsertAd!=null)
        {
            mInsertAd.close(activity);
            mInsertAd=null;
        }
    }

    @Override
    public void showNativeAd(Activity activity, String adId, int type,iAdActionListener listener) {
        if (mNativeAd != null) {
            mNativeAd.close(activity);
            mNativeAd = null;
        }
        if (mBannerAd != null) {
            mBannerAd.close(activity);
            mBannerAd = null;
        }
        // As with banners, only type 1 gives true.
        mNativeAd = new NativeAd(adId, type==1);
        mNativeAd.load(activity, listener);
    }

    @Override
    public void closeNativeAd(Activity activity) {
        if(mNativeAd!=null)
        {
            mNativeAd.close(activity);
            mNativeAd=null;
        }
    }

    @Override
    public void showNativeInsertAd(Activity activity, String adId, int type,iAdActionListener listener) {
        if (mNativeInsertAd != null) {
            mNativeInsertAd.close(activity);
            mNativeInsertAd = null;
        }
        if (mNoPauseNativeInsertAd != null) {
            mNoPauseNativeInsertAd.close(activity);
            mNoPauseNativeInsertAd = null;
        }
        if (mInsertAd != null) {
            mInsertAd.close(activity);
            mInsertAd = null;
        }
        // Unlike the banner and native ads, the type is passed on as an int, not reduced to a
        // boolean.
        mNativeInsertAd = new NativeInsertAd(adId,type);
        mNativeInsertAd.load(activity, listener);
    }

    @Override
    public void closeNativeInsertAd(Activity activity) {
        if(mNativeInsertAd!=null)
        {
            mNativeInsertAd.close(activity);
            mNativeInsertAd=null;
        }
    }
    @Override
    public void showNoPauseNativeInsertAd(Activity activity, String adId, int type,iAdActionListener listener) {
        if (mNoPauseNativeInsertAd != null) {
            mNoPauseNativeInsertAd.close(activity);
            mNoPauseNativeInsertAd = null;
        }
        if (mNativeInsertAd != null) {
            mNativeInsertAd.close(activity);
            mNativeInsertAd = null;
        }
        if (mInsertAd != null) {
            mInsertAd.close(activity);
            mInsertAd = null;
        }

        // The new ad is loaded only after the other two insert kinds have been closed, so at most
        // one insert kind is held afterwards.
        mNoPauseNativeInsertAd = new NoPauseNativeInsertAd(adId,type);
        mNoPauseNativeInsertAd.load(activity, listener);
    }
    @Override
    public void closeNoPauseNativeInsertAd(Activity activity) {
        if(mNoPauseNativeInsertAd!=null)
        {
            mNoPauseNativeInsertAd.close(activity);
            mNoPauseNativeInsertAd=null;
        }
    }

    @Override
    public void showSplashAd(Activity activity, String adId, iAdActionListener listener) {
        if (mSplashAd != null) {
            mSplashAd.close(activity);
            mSplashAd = null;
        }
        mSplashAd = new MiSplashAd(adId);
        // The splash ad is started with show rather than load, unlike the other ad kinds.
        mSplashAd.show(activity, listener);
    }

    @Override
    public void showVideoAd(Activity activity, String adId, iAdActionListener listener) {
        // A video ad closes only the previous video; banners and inserts stay as they are.
        if (mVideoAd != null) {
            mVideoAd.close(activity);
            mVideoAd = null;
        }
        Log.d("EasySDK", "showVideoAd222: ");
        mVideoAd = new VideoAd(adId);
        mVideoAd.load(activity, listener);
    }
}
