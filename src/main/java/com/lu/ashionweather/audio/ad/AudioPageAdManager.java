/*
 * Inserts ad placeholder items into audio lists. Each method walks the list from beginPosition and
 * asks PreloadAdUtils whether index i should hold an ad; if it should, an ad item is inserted at
 * i. The first two variants insert AlbumAd, into an adapter or into a plain ItemType list. The
 * third uses a different predicate and inserts RecordBeanAd into a RecordBean list.
 */
package com.lu.ashionweather.audio.ad;

import com.lu.ashionweather.audio.amListen.bean.RecordBean;
import com.lu.view.practicalRecyclerview.AbstractAdapter;
import com.lu.news.ads.utils.PreloadAdUtils;
import com.lu.view.practicalRecyclerview.ItemType;

import java.util.List;

public class AudioPageAdManager {

    /**
     * 从 beginPosition 开始按顺序插入广告位，每次插入后重新获取列表长度
     */
    public static void xiMaChannelListInsertAd(int beginPosition,
                                               AbstractAdapter<ItemType, ?> searchResultAdapter2,
                                               int adType) {
        int adapterSize = searchResultAdapter2.getData().size();
        for (int i = beginPosition; i < adapterSize; i++) {
            if (PreloadAdUtils.insertAdForXiMaList(i, adType)) {
                searchResultAdapter2.insert(i, new AlbumAd(), false);
                // Re-reading the size after an insert moves the loop bound up by one, so the items
                // pushed right are still visited. For example, with size 5, begin 0 and an ad at
                // 2, the old item 2 moves to index 3 and the loop now runs through index 5.
                adapterSize = searchResultAdapter2.getData().size();
            }
        }
    }

    public static void announcePageListInsertAd(int beginPosition,
                                                List<ItemType> albumList,
                                                int adType) {
        int adapterSize = albumList.size();
        for (int i = beginPosition; i < adapterSize; i++) {
            if (PreloadAdUtils.insertAdForXiMaList(i, adType)) {
                albumList.add(i, new AlbumAd());
                adapterSize = albumList.size();
            }
        }
    }

    public static void xiMaCollectUpdateListInsertAd(int beginPosition,
                                                     List<RecordBean> albumList,
                                                     int adType) {
        int adapterSize = albumList.size();
        for (int i = beginPosition; i < adapterSize; i++) {
            // Collection lists use insertAdForAmListenList, not the XiMa predicate, and their
            // placeholder is a RecordBeanAd so it fits a RecordBean list.
            if (PreloadAdUtils.insertAdForAmListenList(i, adType)) {
                albumList.add(i, new RecordBeanAd());
                adapterSize = albumList.size();
            }
        }
    }
}
