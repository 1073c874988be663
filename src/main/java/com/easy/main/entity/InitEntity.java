/*
 * Static ad settings: classPath names the class BasePlatform instantiates as its iAd delegate, and
 * adMode picks the portrait banner height ratio.
 */
package com.easy.main.entity;

import com.easy.ads.AdConfigBase;

public class InitEntity extends AdConfigBase {
    public static long nTime = 8000;
    public static String classPath = "";
    public static int isEnableAd = 1;//广告开关，默认1
    public static int fb = 0;
    public static int adMode = 0;//非0时竖屏横幅使用更高的比例
}
