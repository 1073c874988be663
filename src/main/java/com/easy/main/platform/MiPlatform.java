/*
 * A platform whose onInit also initialises the reflected delegate right after creating it, and
 * whose onDestroy forwards without clearing mPlatform, so later calls still reach the delegate.
 */
package com.easy.main.platform;

import android.app.Activity;
import android.app.Application;

public final class MiPlatform extends BasePlatform {

    public MiPlatform()
    {
    }

    @Override
    public void onInit(Application application) {
        super.onInit(application);
        if(mPlatform!=null)
            mPlatform.onInit(application);
    }

    @Override
    public void onDestroy(Activity activity) {
        if(mPlatform!=null)
            mPlatform.onDestroy(activity);
    }
}
