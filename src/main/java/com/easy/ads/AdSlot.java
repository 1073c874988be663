package com.easy.ads;

/**
 * 广告位信息类
 * 存储广告位的ID和类型
 */
public class AdSlot {

    /** 广告位ID */
    public String adId = "";

    /** 广告类型 */
    public int adType = 0;

    /**
     * 构造函数
     * @param id 广告位ID
     * @param type 广告类型
     */
    public AdSlot(String id, int type) {
        // Stores the id as given, so a null argument replaces the empty default.
        this.adId = id;
        this.adType = type;
    }
}
