// Stand-in for the Xiaomi ad mediation SDK, which no registry serves: only the members that
// the project calls. See README.md.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * One ad request: sizes in pixels, the activity the ad shows on and, for banners and splashes,
 * the container that it is put in.
 */
public class MMAdConfig {
    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int adCount = 1;
    public int splashAdTimeOut;
    public int rewardCount;
    public String rewardName;
    public String userId;

    public Activity activity;
    public ViewGroup container;

    public void setBannerActivity(Activity activity) {
        this.activity = activity;
    }

    public void setInsertActivity(Activity activity) {
        this.activity = activity;
    }

    public void setSplashActivity(Activity activity) {
        this.activity = activity;
    }

    public void setRewardVideoActivity(Activity activity) {
        this.activity = activity;
    }

    public void setBannerContainer(ViewGroup container) {
        this.container = container;
    }

    public void setSplashContainer(ViewGroup container) {
        this.container = container;
    }
}
