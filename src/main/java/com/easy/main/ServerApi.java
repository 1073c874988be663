/*
 * Sends reports and an init request to three endpoints under one server base. Each call builds its
 * parameter map on the caller's thread, then posts it on a new thread. init parses the reply into
 * InitEntity and reports the outcome through the listener.
 */
package com.easy.main;

import android.content.Context;
import android.text.TextUtils;

import com.easy.main.entity.GameEntity;
import com.easy.main.entity.InitEntity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerApi {

    //服务器地址；系统属性 easysdk.server 可改指别的服务器
    public static final String SERVER = System.getProperty("easysdk.server", "http://203.0.113.10");
    public static final String INIT_URL = SERVER + "/init.php";
    public static final String AD_URL = SERVER + "/ad.php";
    public static final String REPORT_URL = SERVER + "/report.php";

    //上报广告信息
    public static void reportAd(final int adkind,final String adTitle,final String adPkg){
        // Values such as GameEntity.easyId are read now, at call time, not when the thread runs.
        final HashMap<String, String> params = new HashMap();
        params.put("easyID", GameEntity.easyId);
        params.put("adType", String.valueOf(adkind));
        params.put("adpkg", adPkg);
        params.put("adTitle", adTitle);
        // A new thread is started for every report, and the server's reply is ignored.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpUtil.post(AD_URL, params);
            }
        }).start();
    }
    //上报广告行为
    public static void reportAdEvent( Context ctx, int adType,final int adAction,final String msg){
        final HashMap<String, String> params = new HashMap();
        params.put("easyID", GameEntity.easyId);
        params.put("adType", String.valueOf(adType));
        // ctx is only used here, on the calling thread, so the background thread never touches it.
        params.put("pName",ctx.getPackageName());
        params.put("adAction", String.valueOf(adAction));
        params.put("msg", msg);
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpUtil.post(REPORT_URL, params);
            }
        }).start();
    }
    public static void init(final Context ctx,final iEasyInitListener listener){
        final HashMap<String, String> params = new HashMap();
        params.put("address",GameEntity.City);
        params.put("easyID",GameEntity.easyId);
        params.put("game",GameEntity.gameName);
        params.put("imei",EasySDK.OnlyEasyID);
        params.put("channel",GameEntity.currentChannel);
        params.put("pName",ctx.getPackageName());
        params.put("gVersion",String.valueOf(GameUtil.getVersionCode(ctx)));
        params.put("gVersionName",String.valueOf(GameUtil.getVersionName(ctx)));
        // SdkVersion values are sent as the SDK version, separate from the game version read from
        // the package.
        params.put("cVersion",String.valueOf(SdkVersion.versionCode));
        params.put("cVersionName",SdkVersion.versionName);
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Runs on the background thread. onSuccess and onFailure are therefore called off
                // the main thread, and UI work in them must be posted back.
                String result = HttpUtil.post(INIT_URL, params);
                if(!TextUtils.isEmpty(result)){
                    try {
                        // If parsing fails, no InitEntity field is changed.
                        JSONObject jo = new JSONObject(result);
                        // A missing adEnable resets to 1 and a missing mode resets to 0. A missing
                        // nTime or fb keeps its previous value.
                        InitEntity.isEnableAd = jo.optInt("adEnable",1);
                        InitEntity.adMode = jo.optInt("mode",0);
                        InitEntity.nTime = jo.optLong("nTime",InitEntity.nTime);
                        InitEntity.fb = jo.optInt("fb",InitEntity.fb);
                        if(listener !=null){
                            listener.onSuccess();
                        }
                        // Returning here skips onFailure. An empty reply or a JSON error falls
                        // through to onFailure instead.
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                if(listener != null) {
                    listener.onFailure();
                }

            }
        }).start();

    }
}
