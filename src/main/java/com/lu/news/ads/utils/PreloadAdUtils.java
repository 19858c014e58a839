/*
 * Decides at which list positions ad, quick-video, ks-video and audio entries go, using the
 * ListAdShowArithmetic rules in ADAppConstant.StaticVairable.listAdShowArithmetics.
 * initListAdShowArithmetics fills that shared list from the AD_LOGIC preference, falling back to a
 * built-in default string, through AdArithmeticParser, and clears the cached rules when it does.
 * Each public insert method calls it first and then reads its rule by a fixed index. A rule
 * matches when position minus defaultLocation minus an offset is non-negative and divisible by the
 * rule's multiple. The rules at indexes 8, 3 and 6 are kept in static fields between calls.
 */
package com.lu.news.ads.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.ADAppConstant;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.ListAdShowArithmetic;
import com.lu.figerflyads.bean.ReforceAdBean;
import com.lu.figerflyads.utils.AdParameterUtils;
import ads.control.AdArithmeticParser;
import com.lu.news.quickvideo.adapter.SimpleQuickVideoNewsAdapter;
import com.lu.news.quickvideo.bean.VideoInfoEntity;
import com.lu.news.toutiao.bean.TouTiaoArticleBean;
import com.lu.news.uc.adapter.SimpleUcNewsAdapter;
import com.lu.news.uc.bean.ArticleItemTypeEntity;
import com.lu.utils.SharedPreferenceUtils_Pref;
import com.lu.view.practicalRecyclerview.ItemType;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;

import java.util.List;

public class PreloadAdUtils {

    /**
     * Cached rules for indexes 8, 3 and 6. They are cleared only when initListAdShowArithmetics
     * finds the shared list null.
     */
    private static ListAdShowArithmetic ksVideoShowArithmetic;
    private static ListAdShowArithmetic listAdShowArithmetic;
    private static ListAdShowArithmetic listVideoShowArithmetic;

    /**
     * 刷新获取到ad数据
     */
    public static void insertAdForUcNewsList(int position, Activity activity, SimpleUcNewsAdapter adapter, boolean addHead, String
            action) {
        // 根据算法判断是否可以插入广告，并初始化
        PreloadAdUtils.initListAdShowArithmetics();
        if (adapter == null || ADAppConstant.StaticVairable.listAdShowArithmetics == null || ADAppConstant.StaticVairable
                .listAdShowArithmetics.size() == 0) {
            return;
        }

        int size = ADAppConstant.StaticVairable.listAdShowArithmetics.size();
        // Only the first three rules are checked, in order. The first one that matches inserts a
        // single item and stops the loop.
        size = size > 3 ? 3 : ADAppConstant.StaticVairable.listAdShowArithmetics.size();
        for (int i = 0; i < size; i++) {
            ListAdShowArithmetic adShowArithmetic = ADAppConstant.StaticVairable.listAdShowArithmetics.get(i);
            // A head row shifts the position by one. With defaultLocation 2, multiple 10 and
            // addHead true, position 13 gives 13-2-1=10, and 10%10==0, so an item is inserted at
            // 13.
            int positionTemp = position - adShowArithmetic.getDefaultLocation() - (addHead? 1: 0);
            // The multiple is checked for zero first so the modulo never divides by zero.
            if (positionTemp >= 0 && adShowArithmetic.getMultiple() != 0 && positionTemp % adShowArithmetic.getMultiple() == 0) {
                adapter.insert(position, createArticleItem(adShowArithmetic, activity, action), false);
                break;
            }
        }

    }

    /**
     * Builds a placeholder article with an empty ReforceAdBean and item type 300.
     */
    private static TouTiaoArticleBean createTouTiaoArticleBean() {
        TouTiaoArticleBean touTiaoArticleBean = new TouTiaoArticleBean();
        touTiaoArticleBean.setReforceAdBean(new ReforceAdBean());
        touTiaoArticleBean.setItemType(300);
        return touTiaoArticleBean;
    }


    /**
     * The style type comes from the rule's type through getAdStyleType. The entity carries only
     * that article and an empty ReforceAdBean.
     */
    private static ArticleItemTypeEntity createArticleItem(ListAdShowArithmetic adShowArithmetic, Activity activity, String action) {
        ArticleItem articleItem = new ArticleItem();
        articleItem.style_type = getAdStyleType(adShowArithmetic.getType());

        ArticleItemTypeEntity articleItemTypeEntity = new ArticleItemTypeEntity();
        articleItemTypeEntity.setArticleItem(articleItem);

        ReforceAdBean reforceAdBean = new ReforceAdBean();
        articleItemTypeEntity.setReforceAdBean(reforceAdBean);
        return articleItemTypeEntity;
    }

    /**
     * Attaches reforceAdBean to the parameter that matches the location type and loads it with no
     * parent, info or listener. An unsupported type gives a null parameter, and then nothing is
     * loaded.
     */
    private static void laodAd(ReforceAdBean reforceAdBean, AdParameter.Location_Type type, Activity activity, String action) {
        AdParameter adParameter = getAdParameter(type, activity, action);
        if (adParameter != null) {
            adParameter.reforceAdBean = reforceAdBean;
            LoadAdUtils.load(activity, null, adParameter, null, null, "");
        }

    }

    private static AdParameter getAdParameter(AdParameter.Location_Type type, Context context, String action) {
        // Maps the three native image layouts to their parameters; any other type returns null.
        if (type == AdParameter.Location_Type.NATIVE_BIG_IMG) {
            return AdParameterUtils.getAdUcNewsVhStyleBigPicAdParameter(action);
        } else if (type == AdParameter.Location_Type.NATIVE_SMALL_IMG) {
            return AdParameterUtils.getAdUcNewsVhStyleSmallPicAdParameter(action);
        } else if (type == AdParameter.Location_Type.NATIVE_THREE_SMALL_IMG) {
            return AdParameterUtils.getAdUcNewsVhStyleThreeSmallPicAdParameter(action);
        } else {
            return null;
        }
    }

    private static int getAdStyleType(AdParameter.Location_Type type) {
        if (type == AdParameter.Location_Type.NATIVE_BIG_IMG) {
            return 111;
        } else if (type == AdParameter.Location_Type.NATIVE_THREE_SMALL_IMG) {
            return 112;
        } else if (type == AdParameter.Location_Type.NATIVE_SMALL_IMG) {
            return 113;
        }
        // Unknown types fall back to the same style value as NATIVE_BIG_IMG.
        return 111;
    }

    /**
     *   刷新得到NativeAdsInfo后插入短视频的广告
     */
    public static void insertAdForVideoList(int position, Activity activity, SimpleQuickVideoNewsAdapter adapter, String action) {
        // 根据算法判断是否可以插入广告，并初始化
        PreloadAdUtils.initListAdShowArithmetics();
        // At least four rules are needed because index 3 is read. No head offset applies here, and
        // a match appends the video entry with add rather than inserting it at position.
        if (adapter == null || ADAppConstant.StaticVairable.listAdShowArithmetics == null || ADAppConstant.StaticVairable
                .listAdShowArithmetics.size() < 4) {
            return;
        }

        if (listAdShowArithmetic == null) {
            listAdShowArithmetic =  ADAppConstant.StaticVairable.listAdShowArithmetics.get(3);
        }
        int positionTemp = position - listAdShowArithmetic.getDefaultLocation();
        if (positionTemp >= 0 && listAdShowArithmetic.getMultiple() != 0 && positionTemp % listAdShowArithmetic.getMultiple() == 0) {
            // 插入视频广告
            VideoInfoEntity videoInfoEntity = new VideoInfoEntity();
            videoInfoEntity.setItem_type(1);
            videoInfoEntity.setReforceAdBean(new ReforceAdBean());
            adapter.add(videoInfoEntity, false);
        }

    }


    /**
     * 按第7个ADLogic插入短视频条目
     * @return 是否插入
     */
    public static boolean insertQuickVideo(List<ItemType> listVideoEntity, SimpleUcNewsAdapter adapter, int insertCount, int position, boolean addHead) {
        // 根据算法判断是否可以插入广告，并初始化
        PreloadAdUtils.initListAdShowArithmetics();
        // At least seven rules are needed because index 6 is read.
        if (adapter == null || ADAppConstant.StaticVairable.listAdShowArithmetics == null || ADAppConstant.StaticVairable
                .listAdShowArithmetics.size() < 7) {
            return false;
        }

        if (listVideoShowArithmetic == null) {
            listVideoShowArithmetic =  ADAppConstant.StaticVairable.listAdShowArithmetics.get(6);
        }
        int positionTemp = position - listVideoShowArithmetic.getDefaultLocation() - (addHead? 1: 0);
        if (positionTemp >= 0 && listVideoShowArithmetic.getMultiple() != 0 && positionTemp % listVideoShowArithmetic.getMultiple() == 0) {
            // 插入视频广告 如果有数据则用现有的，否则拉下一条
            if (listVideoEntity != null && !listVideoEntity.isEmpty()) {
                adapter.insertData(position, (ArticleItemTypeEntity)listVideoEntity.remove(0), false);
            } else {
                ArticleItem articleItem = new ArticleItem();
                articleItem.style_type = 1000;

                ArticleItemTypeEntity articleItemTypeEntity = new ArticleItemTypeEntity();
                articleItemTypeEntity.setArticleItem(articleItem);
                articleItemTypeEntity.setInsertCount(insertCount);
                adapter.insertData(position, articleItemTypeEntity, false);
            }
            return true;
        }

        return false;

    }

    /**
     * 插入快手
     * @return 是否插入
     */
    public static boolean insertKsVideo(SimpleUcNewsAdapter adapter, int position, boolean addHead) {
        // 根据算法判断是否可以插入广告，并初始化
        PreloadAdUtils.initListAdShowArithmetics();
        // Index 8 needs at least nine rules. A match inserts an entry with style_type 116 and
        // returns true.
        if (adapter == null || ADAppConstant.StaticVairable.listAdShowArithmetics == null || ADAppConstant.StaticVairable
                .listAdShowArithmetics.size() < 9) {
            return false;
        }

        if (ksVideoShowArithmetic == null) {
            ksVideoShowArithmetic =  ADAppConstant.StaticVairable.listAdShowArithmetics.get(8);
        }
        int positionTemp = position - ksVideoShowArithmetic.getDefaultLocation() - (addHead? 1: 0);
        if (positionTemp >= 0 && ksVideoShowArithmetic.getMultiple() != 0 && positionTemp % ksVideoShowArithmetic.getMultiple() == 0) {
            // 插入视频广告
            ArticleItem articleItem = new ArticleItem();
            articleItem.style_type = 116;

            ArticleItemTypeEntity articleItemTypeEntity = new ArticleItemTypeEntity();
            articleItemTypeEntity.setArticleItem(articleItem);
            adapter.insertData(position, articleItemTypeEntity, false);
            return true;
        }

        return false;

    }

    public static void initListAdShowArithmetics() {

        // Parsing runs only while the shared list is null, so a parsed list stays in use until
        // something sets it back to null. Clearing the cached rules first means they are reread
        // from the new list. An empty preference string leaves the list null, and every insert
        // check then returns early.
        if (ADAppConstant.StaticVairable.listAdShowArithmetics == null) {
            // 重置缓存
            listVideoShowArithmetic = null;
            listAdShowArithmetic = null;
            listXmAdShowArithmetic = null;
            ksVideoShowArithmetic = null;
            String adLogic = SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), "AD_LOGIC",
                    "2+10x;6+10x;10+10x;2+4x;1+4x;;3+4x;4+4x;7+12x;2+4x;2+6x");
            if (!TextUtils.isEmpty(adLogic)) {
                ADAppConstant.StaticVairable.listAdShowArithmetics = AdArithmeticParser.parseArithmeticList(adLogic);
            }
        }
    }

    /**
     * 第10个ADLogic
     * 刷新得到NativeAdsInfo后是否插入喜马拉雅的广告
     */
    private static ListAdShowArithmetic listXmAdShowArithmetic;
    /**
     * Reports only whether position matches and inserts nothing. xmczOffsetIndex is subtracted the
     * way the head offset is elsewhere. The rule at index 9 is reread on every call.
     */
    public static boolean insertAdForXiMaList(int position, int xmczOffsetIndex) {
        initListAdShowArithmetics();
        if (ADAppConstant.StaticVairable.listAdShowArithmetics == null || ADAppConstant.StaticVairable.listAdShowArithmetics.size() < 10) {
            return false;
        }

        listXmAdShowArithmetic = ADAppConstant.StaticVairable.listAdShowArithmetics.get(9);
        int positionTemp = position - listXmAdShowArithmetic.getDefaultLocation() - xmczOffsetIndex;
        if (positionTemp >= 0 && listXmAdShowArithmetic.getMultiple() != 0 && positionTemp % listXmAdShowArithmetic.getMultiple() == 0) {
            return true;
        }
        return false;
    }

    /**
     * 第11个ADLogic
     * 刷新得到NativeAdsInfo后是否插入妙听的广告
     */
    public static boolean insertAdForAmListenList(int position, int amplyOffsetIndex) {
        // Reads index 10, which needs eleven rules. It stores the rule in the same
        // listXmAdShowArithmetic field as the method above, so that field holds whichever rule was
        // read last.
        initListAdShowArithmetics();
        if (ADAppConstant.StaticVairable.listAdShowArithmetics == null || ADAppConstant.StaticVairable.listAdShowArithmetics.size() < 11) {
            return false;
        }

        listXmAdShowArithmetic = ADAppConstant.StaticVairable.listAdShowArithmetics.get(10);
        int positionTemp = position - listXmAdShowArithmetic.getDefaultLocation() - amplyOffsetIndex;
        if (positionTemp >= 0 && listXmAdShowArithmetic.getMultiple() != 0 && positionTemp % listXmAdShowArithmetic.getMultiple() == 0) {
            return true;
        }
        return false;
    }

}
