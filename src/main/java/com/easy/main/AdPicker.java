/*
 * Picks one of four ad slots at random and remembers the last pick. The slots are kept in a map
 * keyed by integer. The map is filled from AdConfig ids on first use, or whenever it is found
 * empty. Banner and insert slots can also be built directly, without using the map.
 */
package com.easy.main;

import com.easy.ads.AdConfig;
import com.easy.ads.AdSlot;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final  class AdPicker {

    /**
     * The constructor leaves this map empty, so the first pickAd call runs loadAds. The map then
     * holds whatever AdConfig ids were set at that moment, until loadAds runs again.
     */
    public Map<Integer, AdSlot> adMap = null;
    /** The slot that getAdSlot took last. */
    private AdSlot currentAdSlot = null;

    public AdPicker() {
        adMap = new HashMap<Integer, AdSlot>();
    }

    public AdSlot getAdSlot() {
        currentAdSlot = pickAd();
        return currentAdSlot;
    }

    public AdSlot getCurrentAdSlot() {
        return currentAdSlot;
    }

    public AdSlot pickAd() {
        if(adMap == null || adMap.isEmpty()){
            loadAds();
        }
        // nextInt(100) yields 0 to 99. Values 1 to 40 pick key 2 (40 values), 41 to 60 pick key 5,
        // and 61 to 80 pick key 6. Zero and 81 to 99 fall to the else branch and pick key 1 (20
        // values).
        int ran = new Random().nextInt(100);
        if(ran > 0 && ran <= 40){
            return adMap.get(2);
        }else if(ran > 40 && ran <= 60){
            return adMap.get(5);
        }else if(ran > 60 && ran <= 80){

            return adMap.get(6);
        }
        else{
            return adMap.get(1);
        }
    }

    public AdSlot getBannerAd() {
        return new AdSlot(AdConfig.bannerAdId,0);
    }

    public AdSlot getInsertAd() {
        return new AdSlot(AdConfig.insertAdId,1);
    }

    public int getAdMode(){
        // Returns 1 for 1 to 40, which is 40 of the 100 values. It returns 0 for zero and for 41
        // to 99.
        int ran = new Random().nextInt(100);
        if(ran > 0 && ran <= 40){
           return 1;
        }
        return 0;
    }

    public void loadAds() {
        if (adMap == null) {
            adMap = new HashMap<Integer, AdSlot>();
        }
        // Clearing first means a reload replaces every slot with one built from the current
        // AdConfig ids.
        adMap.clear();
        adMap.put(2, new AdSlot(AdConfig.nativeAdId, 2));
        adMap.put(5, new AdSlot(AdConfig.nativeInsertAdId, 5));
        adMap.put(6,new AdSlot(AdConfig.rewardAdId,6));
        adMap.put(1, new AdSlot(AdConfig.insertAdId, 1));
    }




}
