/*
 * Singleton in-memory pool of ads already loaded from the Toutiao, GDT and Baidu SDKs, held in
 * four maps keyed by a non-empty string. Each cache method appends a non-empty list under its key.
 * The first time, it copies the list into a new ArrayList, so the caller's list is never stored or
 * mutated. Poll methods remove and return one ad: either the head, or the first entry that passes
 * a check. None of the methods synchronize, so access from several threads is not coordinated.
 */
package ads.control;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.toutiao.ToutiaoFeedAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;

public class AdResponseCache {

    /**
     * Toutiao feed ads. clearAll does not empty this map, so they survive it.
     */
    public HashMap<String, List<TTFeedAd>> cachedAds = new HashMap<>();

    public HashMap<String, List<TTNativeAd>> interstitialAds = new HashMap<>();

    public HashMap<String, List<NativeUnifiedADData>> nativeUnifiedAds = new HashMap<>();

    public HashMap<String, List<NativeResponse>> nativeResponses = new HashMap<>();

    public static AdResponseCache instance;

    public static AdResponseCache getInstance() {
        if (instance == null) {
            synchronized (AdResponseCache.class) {
                if (instance == null) {
                    instance = new AdResponseCache();
                }
            }
        }
        return instance;
    }

    /**
     * An empty key, or a null or empty list, is ignored. The same ads added twice are stored
     * twice, since nothing removes duplicates.
     */
    public void cacheNativeResponses(String key,List<NativeResponse> list){
        if (!TextUtils.isEmpty(key)) {
            if (list != null && list.size() > 0) {
                // An existing list for the key is extended in place, keeping older ads ahead of
                // newer ones.
                if (nativeResponses.get(key) != null) {
                    nativeResponses.get(key).addAll(list);
                } else {
                    List<NativeResponse> innerList = new ArrayList<>();
                    innerList.addAll(list);
                    nativeResponses.put(key, innerList);
                }
            }
        }
    }

    public void cacheNativeUnifiedAds(String key,List<NativeUnifiedADData> list){
        if (!TextUtils.isEmpty(key)) {
            if (list != null && list.size() > 0) {
                if (nativeUnifiedAds.get(key) != null) {
                    nativeUnifiedAds.get(key).addAll(list);
                } else {
                    List<NativeUnifiedADData> innerList = new ArrayList<>();
                    innerList.addAll(list);
                    nativeUnifiedAds.put(key, innerList);
                }
            }
        }
    }

    public void cacheAds(String key,List<TTFeedAd> list){
        if (!TextUtils.isEmpty(key)) {
            if (list != null && list.size() > 0) {
                if (cachedAds.get(key) != null) {
                    cachedAds.get(key).addAll(list);
                } else {
                    List<TTFeedAd> innerList = new ArrayList<>();
                    innerList.addAll(list);
                    cachedAds.put(key, innerList);
                }
            }
        }
    }

    public void cacheInterstitialAds(String key,List<TTNativeAd> list){
        if (!TextUtils.isEmpty(key)) {
            if (list != null && list.size() > 0) {
                if (interstitialAds.get(key) != null) {
                    interstitialAds.get(key).addAll(list);
                } else {
                    List<TTNativeAd> innerList = new ArrayList<>();
                    innerList.addAll(list);
                    interstitialAds.put(key, innerList);
                }
            }
        }
    }

    /**
     * Empties the interstitial, GDT and Baidu maps only; cachedAds is kept.
     */
    public void clearAll(){
        try {
            if(interstitialAds != null)
                interstitialAds.clear();
            if(nativeUnifiedAds != null)
                nativeUnifiedAds.clear();
            if(nativeResponses != null)
                nativeResponses.clear();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Walks the list in order. Unusable entries (null, blank title or description, or not
     * available) are removed as they are passed. Example with canDownloadApk false and list [A
     * unusable, B action type 2, C action type 1]: A is removed, B is skipped but kept, and C is
     * removed and returned, leaving [B].
     */
    public NativeResponse pollNativeResponse(String key , boolean canDownloadApk){
        if(!TextUtils.isEmpty(key)){
            if(nativeResponses != null && nativeResponses.containsKey(key)){
                List<NativeResponse> list = nativeResponses.get(key);
                if(list != null && list.size() > 0){
                    Iterator<NativeResponse> it = list.iterator();
                    while (it.hasNext()){
                        NativeResponse response = it.next();
                        if(response != null && !TextUtils.isEmpty(response.getTitle()) && !TextUtils.isEmpty(response.getDesc()) && response.isAdAvailable(BaseApplication.getAppContext())){
                            // Ads with action type 2 are returned only when canDownloadApk is
                            // true; otherwise they stay cached for a later caller.
                            if(canDownloadApk || response.getAdActionType() != 2){
                                // Removing through the iterator keeps the loop valid while the
                                // list shrinks.
                                it.remove();
                                return response;
                            }
                        }else {
                            it.remove();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Plain FIFO: the head is returned with no validity check. The result is null when the key is
     * empty or missing, or its list is empty.
     */
    public NativeUnifiedADData pollNativeUnifiedAd(String key){
        if(!TextUtils.isEmpty(key)){
            if(nativeUnifiedAds != null && nativeUnifiedAds.containsKey(key)){
                List<NativeUnifiedADData> list = nativeUnifiedAds.get(key);
                if(list != null && list.size() > 0){
                    return list.remove(0);
                }
            }
        }
        return null;
    }

    /**
     * Returns the first ad whose pattern type is not 2, leaving pattern-2 ads and ads ahead of
     * them in place.
     */
    public NativeUnifiedADData pollNonSpecialNativeAd(String key){
        if(!TextUtils.isEmpty(key)){
            if(nativeUnifiedAds != null && nativeUnifiedAds.containsKey(key)){
                List<NativeUnifiedADData> list = nativeUnifiedAds.get(key);
                if(list != null && list.size() > 0){
                    for(NativeUnifiedADData ad : list){
                        if(ad != null && ad.getAdPatternType() != 2){
                            // Returning right after the removal keeps the for-each iterator from
                            // being advanced over a changed list. indexOf finds the first element
                            // equal to ad.
                            return list.remove(list.indexOf(ad));
                        }
                    }
                }
            }
        }
        return null;
    }

    public TTFeedAd pollAd(String key){
        if(!TextUtils.isEmpty(key)){
            if(cachedAds != null && cachedAds.containsKey(key)){
                List<TTFeedAd> list = cachedAds.get(key);
                if(list != null && list.size() > 0){
                    return list.remove(0);
                }
            }
        }
        return null;
    }

    /**
     * Unlike pollNativeResponse, ads that fail ToutiaoFeedAd.isAdValid are skipped but left in the
     * list.
     */
    public TTFeedAd pollToutiaoFeedAd(String key){
        if(!TextUtils.isEmpty(key)){
            if(cachedAds != null && cachedAds.containsKey(key)){
                List<TTFeedAd> list = cachedAds.get(key);
                if(list != null && list.size() > 0){
                    for(TTFeedAd ad : list){
                        if(ToutiaoFeedAd.isAdValid(ad)){
                            return list.remove(list.indexOf(ad));
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * FIFO over the interstitial list, with no validity check.
     */
    public TTNativeAd pollInterstitialAd(String key){
        if(!TextUtils.isEmpty(key)){
            if(interstitialAds != null && interstitialAds.containsKey(key)){
                List<TTNativeAd> list = interstitialAds.get(key);
                if(list != null && list.size() > 0){
                    return list.remove(0);
                }
            }
        }
        return null;
    }
}
