package com.easy.main.platform;

import android.app.Activity;
import android.app.Application;

import com.easy.main.ReflectUtil;
import com.easy.main.SdkLifecycleListener;
import com.easy.main.entity.InitEntity;
import com.easy.main.iAd;
import com.easy.main.iAdActionListener;

/**
 * Forwards every iAd call to the delegate created from InitEntity.classPath. Every method does
 * nothing while the delegate is null, that is, before onInit, after onDestroy, or when creation
 * yields null.
 */
public abstract  class BasePlatform implements iAd {

    public iAd mPlatform=null;

    public BasePlatform()
    {

    }
    @Override
    public void onInit(Application application) {
        // This only builds the delegate. It does not call the delegate's own onInit; subclasses
        // that need that must do it.
        mPlatform=(iAd)ReflectUtil.createInstance(InitEntity.classPath);
    }

    @Override
    public void onAgreedPrivicy(Activity application) {
        // The field is read once into a local, so the null check and the call use the same
        // reference.
        SdkLifecycleListener pListener=mPlatform;
        if(pListener!=null)
            pListener.onAgreedPrivicy(application);
    }

    @Override
    public void onLoginGame(Activity application) {
        SdkLifecycleListener pListener=mPlatform;
        if(pListener!=null)
            pListener.onLoginGame(application);
    }

    @Override
    public void onDestroy(Activity application) {
        SdkLifecycleListener pListener=mPlatform;
        if(pListener!=null)
        {
            pListener.onDestroy(application);
            // The delegate is dropped after being destroyed, so any later call on this platform is
            // ignored.
            mPlatform=null;
        }
    }

    @Override
    public void onExitGame(Activity application) {
        SdkLifecycleListener pListener=mPlatform;
        if(pListener!=null)
            pListener.onExitGame(application);
    }

    @Override
    public void showSplashAd(Activity application, String adId, iAdActionListener listener) {
        if(mPlatform!=null)
            mPlatform.showSplashAd(application, adId, listener);
    }

    @Override
    public void showBannerAd(Activity application, String adId, int type, iAdActionListener listener) {
        if(mPlatform!=null)
            mPlatform.showBannerAd(application, adId, type, listener);
    }

    @Override
    public void closeBannerAd(Activity application) {
        if(mPlatform!=null)
            mPlatform.closeBannerAd(application);
    }

    @Override
    public void showInsertAd(Activity application, String adId, iAdActionListener listener) {
        if(mPlatform!=null)
            mPlatform.showInsertAd(application, adId, listener);
    }

    @Override
    public void closeInsertAd(Activity application) {
        if(mPlatform!=null)
            mPlatform.closeInsertAd(application);
    }

    @Override
    public void showNativeAd(Activity application, String adId, int type, iAdActionListener listener) {
        if(mPlatform!=null)
            mPlatform.showNativeAd(application, adId,type, listener);
    }

    @Override
    public void closeNativeAd(Activity application) {
        if(mPlatform!=null)
            mPlatform.closeNativeAd(application);
    }

    @Override
    public void showNativeInsertAd(Activity application, String adId, int type, iAdActionListener listener) {
        if(mPlatform!=null)
            mPlatform.showNativeInsertAd(application, adId,type, listener);
    }

    @Override
    public void closeNativeInsertAd(Activity application) {
        if(mPlatform!=null)
            mPlatform.closeNativeInsertAd(application);
    }
    @Override
    public void showNoPauseNativeInsertAd(Activity application, String adId, int type, iAdActionListener listener) {
        if(mPlatform!=null)
            mPlatform.showNoPauseNativeInsertAd(application, adId,type, listener);
    }

    @Override
    public void closeNoPauseNativeInsertAd(Activity application) {
        if(mPlatform!=null)
            mPlatform.closeNoPauseNativeInsertAd(application);
    }

    @Override
    public void showVideoAd(Activity application, String adId, iAdActionListener listener) {
        if(mPlatform!=null)
            mPlatform.showVideoAd(application, adId, listener);
    }
}
