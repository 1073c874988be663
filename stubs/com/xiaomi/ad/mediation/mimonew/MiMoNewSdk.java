// Stand-in for the Xiaomi ad mediation SDK, which no registry serves: only the members that
// the project calls. See README.md.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    /** What init answers for an empty app id. */
    public static final int ERROR_NO_APP_ID = -1;

    /**
     * Succeeds when the app id is not empty, and fails otherwise.
     */
    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        if (TextUtils.isEmpty(appId)) {
            listener.onFailed(ERROR_NO_APP_ID);
        } else {
            listener.onSuccess();
        }
    }
}
