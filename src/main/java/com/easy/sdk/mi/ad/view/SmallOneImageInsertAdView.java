/*
 * Behaves exactly like LargeOneImageInsertAdView; the constructor only forwards the activity and
 * layout name.
 */
package com.easy.sdk.mi.ad.view;

import android.app.Activity;

//单张小图
public class SmallOneImageInsertAdView extends LargeOneImageInsertAdView {

    public SmallOneImageInsertAdView(Activity ctx, String layoutName) {
        super(ctx, layoutName);
    }
}
