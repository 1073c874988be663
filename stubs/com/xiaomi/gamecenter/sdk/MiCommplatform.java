// Stand-in for the Xiaomi game-center account SDK, which no registry serves: only the members
// that the project calls. See README.md.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.ArrayList;

/**
 * The account platform. Init finishes at once; login answers 0 with an account (or, with none,
 * the code that a test set), and exit answers that the player confirms, each later on the main
 * looper as a screen of its own would.
 */
public class MiCommplatform {
    public static final int LOGIN_SUCCESS = 0;
    public static final int EXIT_CONFIRMED = 10001;

    private static MiCommplatform instance;

    /** Set once the player has agreed to the privacy terms. */
    public volatile boolean userAgreed = false;
    /** The code that the next miLogin answers; only a test sets it, and it goes back once answered. */
    public volatile int nextLoginCode = LOGIN_SUCCESS;
    /** How many times miLogin was called. */
    public volatile int loginCount = 0;

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        instance = new MiCommplatform();
        listener.finishInitProcess(new ArrayList<String>(), 0);
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void onUserAgreed(Activity activity) {
        userAgreed = true;
    }

    public void miLogin(Activity activity, final OnLoginProcessListener listener) {
        loginCount++;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int code = nextLoginCode;
                nextLoginCode = LOGIN_SUCCESS;
                listener.finishLoginProcess(code, code == LOGIN_SUCCESS ? new MiAccountInfo() : null);
            }
        });
    }

    public void miAppExit(Activity activity, final OnExitListner listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onExit(EXIT_CONFIRMED);
            }
        });
    }
}
