/*
 * Behaves exactly like LargeOneImageAdView; the constructor only forwards the activity and layout
 * name.
 */
package com.easy.sdk.mi.ad.view;

import android.app.Activity;

//带关闭按钮，单张小图
public class SmallOneImageAdView extends LargeOneImageAdView {

    public SmallOneImageAdView(Activity activity, String layoutName) {
        super(activity,layoutName);
    }
}
