package com.easy.ads;

/**
 * 广告配置类
 * 存储广告模式、各类广告位ID等配置信息
 */
public class AdConfig extends AdConfigBase {

    /** 默认广告模式 */
    public static int defaultAdMode = 1;

    /** 广告模式 */
    public static int adMode;

    /** 视频广告位ID */
    public static String videoAdId = "";

    /** 插页广告位ID */
    public static String insertAdId = "";

    /** 横幅广告位ID */
    public static String bannerAdId = "";

    /** 原生广告位ID */
    public static String nativeAdId = "";

    /** 原生插页广告位ID */
    public static String nativeInsertAdId = "";

    /** 启动广告位ID */
    public static String splashAdId = "";

    /** 激励广告位ID */
    public static String rewardAdId = "";
}
