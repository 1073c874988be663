package com.galvilin.disc;

/**
 * 应用的构建配置常量
 */
public final class BuildConfig {

    /**
     * 应用 ID（包名）
     */
    public static final String APPLICATION_ID = "com.jj.hcrdq1.mi";

    /**
     * 构建类型（release/debug）
     */
    public static final String BUILD_TYPE = "release";

    /**
     * 是否为调试模式
     */
    public static final boolean DEBUG = false;

    /**
     * 版本代码
     */
    public static final int VERSION_CODE = 106;

    /**
     * 版本名称
     */
    public static final String VERSION_NAME = "1.0.6";
}
