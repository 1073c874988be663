/*
 * Declares callbacks for five ad formats: insert, banner, video, native and native insert. Each
 * format has show, error, click and close callbacks, and video also has a completion callback. The
 * error callbacks carry a type code and a message.
 */
package com.easy.main;

import android.app.Activity;

public interface iAdActionListener {
    void onInsertShow(Activity activity);

    void onInsertError(Activity activity, int adType, String error);

    void onInsertClicked(Activity activity);

    void onInsertCloseed(Activity activity);

    void onBannerShow(Activity activity);

    void onBannerError(Activity activity, int adType, String error);

    void onBannerClicked(Activity activity);

    void onBannerCloseed(Activity activity);

    void onVideoShow(Activity activity);

    void onVideoError(Activity activity, int adType, String error);

    void onVideoClicked(Activity activity);

    void onVideoCloseed(Activity activity);

    /**
     * Only video has this callback, which is separate from its close callback.
     */
    void onVideoComplate(Activity activity);

    void onNativeShow(Activity activity);

    void onNativeError(Activity activity, int adType, String error);

    void onNativeClicked(Activity activity);

    void onNativeCloseed(Activity activity);

    void onNativeInsertShow(Activity activity);

    void onNativeInsertError(Activity activity, int adType, String error);

    void onNativeInsertClicked(Activity activity);

    void onNativeInsertCloseed(Activity activity);
}
