/*
 * Reads a JSON asset file and copies its keys into static fields on GameEntity, AdConfig and
 * InitEntity. readAssetFile loads the text, and initGameParam parses it. Later code reads these
 * statics, so the copy has to happen before they are used.
 */
package com.easy.main;

import android.content.Context;
import android.text.TextUtils;

import com.easy.ads.AdConfig;
import com.easy.main.entity.GameEntity;
import com.easy.main.entity.InitEntity;
import com.easy.main.modes.BaseMode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class GameParamLoader {

    /**
     * Throws RuntimeException when ctx is null, the name is empty, or the asset cannot be read or
     * is empty. It returns false only when the text is not valid JSON. Missing keys fall back to
     * the defaults given in each opt call.
     */
    public static boolean initGameParam(Context ctx, String assetIni) {
        if (ctx == null || TextUtils.isEmpty(assetIni)) {
            throw new RuntimeException("initGameParam has Exception...");
        }
        // readAssetFile returns null on any read error, and the isEmpty check catches that as well
        // as an empty file.
        String iniJson = readAssetFile(ctx,assetIni);
        if (TextUtils.isEmpty(iniJson)) {
            throw new RuntimeException("load assets file has exception...");
        }
        try{
            // Only this constructor can throw here, because the opt getters never do. A parse
            // failure therefore leaves every static field unchanged.
            JSONObject mJson = new JSONObject(iniJson);
            GameEntity.gameName = mJson.optString("gameName");
            GameEntity.gameOrientation = mJson.optInt("gameOrientation",GameEntity.Orientation.PORTRAIT);
            GameEntity.gameVersion = mJson.optInt("gameVersion",0);
            GameEntity.gameVersionName = mJson.optString("gameVersionName","");
            GameEntity.currentChannel = mJson.optString("currentChannel","");
            GameEntity.mediaId = mJson.optString("mediaId","");
            GameEntity.appKey = mJson.optString("appKey","");
            GameEntity.appSecret = mJson.optString("appSecret","");
            // Several JSON keys differ from the fields they fill. largeNativeId fills nativeAdId,
            // smallNativeId fills nativeInsertAdId, mutileNativeId fills rewardAdId, isTop fills
            // adMode, and isShowBannerAd fills defaultAdMode.
            AdConfig.bannerAdId = mJson.optString("bannerId","");
            AdConfig.insertAdId = mJson.optString("insertId","");
            AdConfig.nativeAdId = mJson.optString("largeNativeId","");
            AdConfig.nativeInsertAdId = mJson.optString("smallNativeId","");
            AdConfig.rewardAdId = mJson.optString("mutileNativeId","");
            AdConfig.splashAdId = mJson.optString("splashId","");
            AdConfig.videoAdId = mJson.optString("videoId","");
            AdConfig.adMode = mJson.optInt("isTop", 0);
            AdConfig.defaultAdMode = mJson.optInt("isShowBannerAd",BaseMode.Mode_Primary);
            InitEntity.classPath = mJson.optString("classPath","");
        }catch (JSONException e){
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns the file's lines joined with no line breaks, an empty string for an empty file, and
     * null if opening or reading throws.
     */
    public static String readAssetFile(Context ctx, String assetFileName) {
        InputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        String result = null;
        try {
            fis = ctx.getAssets().open(assetFileName);
            // No charset is given, so the platform default is used, which is UTF-8 on Android.
            isr = new InputStreamReader(fis);
            br = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String line = null;
            // Dropping line breaks keeps JSON valid, since JSON strings cannot hold raw newlines.
            // It does merge the last token of one line with the first token of the next.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            result = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Close failures are only printed. They never change the result already read.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
