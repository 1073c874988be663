/*
 * Passes onInit and onDestroy on to the platform in the inherited mPlatform field when it is set.
 * onInit runs BasePlatform's own onInit first, and onDestroy does not call super.
 */
package com.easy.ads;

import android.app.Activity;
import android.app.Application;

import com.easy.main.platform.BasePlatform;

/**
 * 将生命周期回调转发给内部平台
 **/

public final class ForwardingPlatformOne extends BasePlatform {
	public ForwardingPlatformOne() { }

	@Override
	public void onDestroy(Activity activity) {
		if(mPlatform!=null)	mPlatform.onDestroy(activity);
	}

	@Override
	public void onInit(Application application) {
		super.onInit(application);
		if(mPlatform!=null)	mPlatform.onInit(application);
	}
}
