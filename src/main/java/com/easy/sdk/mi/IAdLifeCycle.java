/*
 * Lifecycle that each ad object implements; MiSDK calls load for most ads, show for splash, and
 * close before replacing one.
 */
package com.easy.sdk.mi;

import android.app.Activity;

import com.easy.main.iAdActionListener;

public interface IAdLifeCycle {
    public void load(Activity activity, iAdActionListener listener);
    public void show(Activity activity, iAdActionListener listener);
    public void close(Activity activity);
}
