package com.easy.main;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.easy.ads.AdConfig;
import com.easy.ads.AdModeController;
import com.easy.ads.PrimaryAdMode;
import com.easy.ads.SecondaryAdMode;
import com.easy.main.entity.InitEntity;
import com.easy.main.modes.BaseMode;
import com.easy.main.platform.BasePlatform;
import com.easy.main.platform.MiPlatform;

import java.util.UUID;

/**
 * The SDK's entry: the game calls init from its Application.onCreate, then the show and
 * lifecycle calls from its activity.
 */
public class EasySDK {

    /** The SDK's settings, read from the game's assets by GameParamLoader. */
    public static final String GAME_PARAM_ASSET = "easy_config.json";
    /**
     * The key under which the install's id is kept between runs.
     */
    private static final String PREFS_ONLY_EASY_ID = "OnlyEasyID";

    /** The game's listener; every mode forwards each ad callback to it. */
    public static iAdActionListener adActionListeners = null;
    /** Made once per install and kept; ServerApi.init sends it as imei. */
    public static String OnlyEasyID = "";

    /**
     * Both stay null until init runs, so a show, exit or destroy call made before init throws a
     * NullPointerException.
     */
    public static BasePlatform mPlatform = null;
    public static BaseMode mMode = null;

    /**
     * Call before any activity resumes: the platform learns the current activity from the
     * lifecycle callbacks that it registers here.
     */
    public static void init(Application application, iEasyInitListener listener) {
        // The asset is loaded before the switch below reads AdConfig.defaultAdMode.
        GameParamLoader.initGameParam(application, GAME_PARAM_ASSET);
        OnlyEasyID = PrefsUtil.getString(application, PREFS_ONLY_EASY_ID);
        // A missing or empty stored id gets a new random UUID. It is saved at once, so later inits
        // reuse the same id.
        if (TextUtils.isEmpty(OnlyEasyID)) {
            OnlyEasyID = UUID.randomUUID().toString();
            PrefsUtil.putString(application, PREFS_ONLY_EASY_ID, OnlyEasyID);
        }
        // The platform is built and initialised before the mode, because each mode is given the
        // platform.
        mPlatform = new MiPlatform();
        mPlatform.onInit(application);
        switch (AdConfig.defaultAdMode) {
            case BaseMode.Mode_Primary:
                mMode = new PrimaryAdMode(application, mPlatform);
                break;
            case BaseMode.Mode_Secondary:
                mMode = new SecondaryAdMode(application, mPlatform);
                break;
            // Any value other than Mode_Primary or Mode_Secondary gets AdModeController.
            default:
                mMode = new AdModeController(application, mPlatform);
                break;
        }
        // Runs last, after OnlyEasyID is set, since this call sends it.
        ServerApi.init(application, listener);
    }

    public static void showSplashAd(Activity activity) {
        // Only an isEnableAd of exactly 1 shows ads. Any other value skips the call without a
        // callback.
        if (InitEntity.isEnableAd == 1) {
            mMode.showSplashAd(activity);
        }
    }

    public static void showBannerStyleAd(Activity activity) {
        if (InitEntity.isEnableAd == 1) {
            mMode.showBannerStyleAd(activity);
        }
    }

    public static void showInsertStyleAd(Activity activity) {
        if (InitEntity.isEnableAd == 1) {
            mMode.showInsertStyleAd(activity);
        }
    }

    public static void showNoPauseNativeInsertAd(Activity activity) {
        if (InitEntity.isEnableAd == 1) {
            mMode.showNoPauseNativeInsertAd(activity);
        }
    }

    public static void showVideoAd(Activity activity) {
        if (InitEntity.isEnableAd == 1) {
            mMode.showVideoAd(activity);
        }
    }

    /**
     * Privacy, login, exit and destroy are not gated by isEnableAd.
     */
    public static void onAgreedPrivicy(Activity activity) {
        mMode.onAgreedPrivicy(activity);
    }

    public static void onLoginGame(Activity activity) {
        mPlatform.onLoginGame(activity);
    }

    public static void onExitGame(Activity activity) {
        mMode.onExitGame(activity);
    }

    public static void onDestroy(Activity activity) {
        mMode.onDestroy(activity);
    }
}
