/*
 * Static helpers that read facts about the running app: its own version code and name from the
 * package manager, and whether its process is in the foreground. Each method returns a fallback
 * instead of throwing.
 */
package com.easy.main;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.List;

public class GameUtil {

    /**
     * Looks up the app's own package, so the lookup is not expected to fail; if it does, the
     * result is 0.
     */
    public static int getVersionCode(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * On a failed lookup this returns an empty string rather than null.
     */
    public static String getVersionName(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * True while the app's process is in the foreground.
     */
    public static boolean isRunInFront(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        // Only the entry whose pid matches this process counts. Its importance must equal
        // IMPORTANCE_FOREGROUND exactly, so a merely visible process gives false. A null list or
        // no matching entry also gives false.
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == Process.myPid()) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
