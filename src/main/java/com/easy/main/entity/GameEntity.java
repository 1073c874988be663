/*
 * Static game and channel settings shared across the SDK; MiSDK reads gameOrientation, gameName,
 * mediaId and appKey from here during onInit, and City is volatile, so a write on one thread is
 * seen by readers on others.
 */
package com.easy.main.entity;

import com.easy.ads.AdConfigBase;

public final class GameEntity  extends AdConfigBase {

    /**
     * Values for gameOrientation; MiSDK treats 0 as portrait and any other value as landscape.
     */
    public interface Orientation{
        int PORTRAIT=0;
        int LANDSCAPE=1;
    }

    public static int gameVersion;// 游戏版本号
    public static String gameVersionName = "";// 游戏版本名
    public static int gameOrientation;// 游戏方向
    public static String gameName = "";// 游戏名称
    public static String currentChannel = "";// 渠道
    public static String appKey = "";// 小米appKey
    public static String appSecret = "";// 小米appSecret
    /**
     * Passed to both SDK inits in MiSDK, as the app id for MiCommplatform and as the media id for
     * MiMoNewSdk.
     */
    public static String mediaId = "";// 小米id

    public static String easyId="";//渠道 id
    public volatile static String City="未知的";

}
