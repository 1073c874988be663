package com.easy.ads;

/**
 * Easy SDK 构建信息类
 * 包含应用程序的版本信息和构建配置
 */
public final class BuildInfo {

    /** 应用程序 ID */
    public static final String applicationId = "com.dino.rolling.skyball.easysdk";

    /**
     * @deprecated 已弃用
     */
    @Deprecated
    public static final String legacyApplicationId = "com.dino.rolling.skyball.easysdk";

    /** 构建类型（release/debug） */
    public static final String buildType = "release";

    /** 风味配置 */
    public static final String flavor = "";

    /** 版本代码 */
    public static final int versionCode = 6;

    /** 版本名称 */
    public static final String versionName = "1.0.6";

    /** 是否为调试版本 */
    public static final boolean DEBUG = false;
}
