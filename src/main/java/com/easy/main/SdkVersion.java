/*
 * Holds the SDK version number and name as mutable static fields.
 */
package com.easy.main;

public class SdkVersion {
    public static int versionCode = 6;//内部版本用
    public static String versionName="1.0.6";
}
