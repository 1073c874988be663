/*
 * Wraps one SharedPreferences file named after the package with a fixed suffix. The file is opened
 * lazily and cached in a static field. Every write commits at once, on the calling thread.
 */
package com.easy.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PrefsUtil {

    /**
     * Set by the first getPrefs call. The Context passed later is ignored for choosing the file.
     */
    public static SharedPreferences prefs = null;

    public static int getInt(Context ctx, String preName, int defVal){
        return getPrefs(ctx).getInt(preName,defVal);
    }

    public static SharedPreferences getPrefs(Context ctx) {
        if(prefs== null){
            prefs = ctx.getSharedPreferences(ctx.getPackageName() + "_easysdk_preferences",
                    Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static String getString(Context ctx, String preName){
        // A missing key returns an empty string, not null.
        return getPrefs(ctx).getString(preName,"");
    }

    public static void putString(Context ctx,String preName, String value){
        // A null or empty key or value is silently ignored. This means putString cannot store an
        // empty string or clear an existing value.
        if(!TextUtils.isEmpty(value) && !TextUtils.isEmpty(preName)){
            SharedPreferences prefs = getPrefs(ctx);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(preName, value);
            // commit writes to disk synchronously and its boolean result is discarded. Calling
            // these setters on the main thread blocks it for the write.
            editor.commit();
        }
    }

    public static boolean getBoolean(Context ctx,String preName,boolean defVal){
        return getPrefs(ctx).getBoolean(preName,defVal);
    }

    public static void putInt(Context ctx,String preName, int value){
        SharedPreferences.Editor editor = getPrefs(ctx).edit();
        editor.putInt(preName, value);
        editor.commit();
    }
    public static void putBoolean(Context ctx,String preName, boolean value){
        SharedPreferences.Editor editor = getPrefs(ctx).edit();
        editor.putBoolean(preName, value);
        editor.commit();
    }
}
