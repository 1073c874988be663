package com.easy.sdk.mi;

import android.app.Activity;

import com.easy.main.iAdActionListener;

/**
 * load, show and close are all given the activity the ad belongs to.
 */
public interface IAdLifeCycle {
    public void load(Activity application, iAdActionListener listener);
    public void show(Activity application, iAdActionListener listener);
    public void close(Activity application);
}
