/*
 * Holds the ad id for subclasses, which implement the lifecycle methods.
 */
package com.easy.sdk.mi;

public abstract class BaseAd implements IAdLifeCycle {
    protected String mAdId=null;
    public BaseAd(String adId)
    {
        mAdId=adId;
    }
}
