/*
 * Declares callbacks for app init, game login, exit, destroy and privacy agreement, each passed
 * the Application or Activity.
 */
package com.easy.main;

import android.app.Activity;
import android.app.Application;

public interface SdkLifecycleListener {
    void onInit(Application application);

    void onLoginGame(Activity activity);

    void onExitGame(Activity activity);

    void onDestroy(Activity activity);

    void onAgreedPrivicy(Activity activity);
}
