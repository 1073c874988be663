/*
 * Forwards every iAd call to a delegate that onInit creates by reflection from
 * InitEntity.classPath. Every forwarding method checks the delegate for null, so before onInit, or
 * if the reflected instance is null, each call does nothing. onInit here only creates the delegate
 * and does not pass onInit on to it; MiPlatform adds that step. onDestroy forwards and then drops
 * the delegate, so later calls are skipped until onInit runs again.
 */
package com.easy.main.platform;

import android.app.Activity;
import android.app.Application;

import com.easy.main.ReflectUtil;
import com.easy.main.entity.InitEntity;
import com.easy.main.iAd;
import com.easy.main.iAdActionListener;

public abstract  class BasePlatform implements iAd {

    /**
     * The delegate that receives forwarded calls; it is null before onInit and after onDestroy.
     */
    public iAd mPlatform=null;

    public BasePlatform()
    {

    }
    @Override
    public void onInit(Application application) {
        // classPath must name a class implementing iAd, since the result is cast; any other class
        // makes this cast throw ClassCastException.
        mPlatform=(iAd)ReflectUtil.createInstance(InitEntity.classPath);
    }

    @Override
    public void onAgreedPrivicy(Activity activity) {
        if(mPlatform!=null)
            mPlatform.onAgreedPrivicy(activity);
    }

    @Override
    public void onLoginGame(Activity activity) {
        if(mPlatform!=null)
            mPlatform.onLoginGame(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        if(mPlatform!=null)
        {
            mPlatform.onDestroy(activity);
            // After this, every forwarding method takes the null branch, and only a new onInit
            // creates a fresh delegate.
            mPlatform=null;
        }
    }

    @Override
    public void onExitGame(Activity activity) {
        if(mPlatform!=null)
            mPlatform.onExitGame(activity);
    }

    @Override
    public void showSplashAd(Activity activity, String adId, iAdActionListener listener) {
        if(mPlatform!=null)
            mPlatform.showSplashAd(activity, adId, listener);
    }

    @Override
    public void showBannerAd(Activity activity, String adId, int type, iAdActionListener listener) {
        // The int is passed through unchanged; when the delegate is MiSDK it is read as a
        // position, where only 1 means top.
        if(mPlatform!=null)
            mPlatform.showBannerAd(activity, adId, type, listener);
    }

    @Override
    public void closeBannerAd(Activity activity) {
        if(mPlatform!=null)
            mPlatform.closeBannerAd(activity);
    }

    @Override
    public void showInsertAd(Activity activity, String adId, iAdActionListener listener) {
        if(mPlatform!=null)
            mPlatform.showInsertAd(activity, adId, listener);
    }

    @Override
    public void closeInsertAd(Activity activity) {
        if(mPlatform!=null)
            mPlatform.closeInsertAd(activity);
    }

    @Override
    public void showNativeAd(Activity activity, String adId, int type, iAdActionListener listener) {
        // Here too type is passed through untouched; MiSDK turns it into a boolean with type==1.
        if(mPlatform!=null)
            mPlatform.showNativeAd(activity, adId,type, listener);
    }

    @Override
    public void closeNativeAd(Activity activity) {
        if(mPlatform!=null)
            mPlatform.closeNativeAd(activity);
    }

    @Override
    public void showNativeInsertAd(Activity activity, String adId, int type, iAdActionListener listener) {
        if(mPlatform!=null)
            mPlatform.showNativeInsertAd(activity, adId,type, listener);
    }

    @Override
    public void closeNativeInsertAd(Activity activity) {
        if(mPlatform!=null)
            mPlatform.closeNativeInsertAd(activity);
    }
    @Override
    public void showNoPauseNativeInsertAd(Activity activity, String adId, int type, iAdActionListener listener) {
        if(mPlatform!=null)
            mPlatform.showNoPauseNativeInsertAd(activity, adId,type, listener);
    }

    @Override
    public void closeNoPauseNativeInsertAd(Activity activity) {
        if(mPlatform!=null)
            mPlatform.closeNoPauseNativeInsertAd(activity);
    }

    @Override
    public void showVideoAd(Activity activity, String adId, iAdActionListener listener) {
        if(mPlatform!=null)
            mPlatform.showVideoAd(activity, adId, listener);
    }
}
