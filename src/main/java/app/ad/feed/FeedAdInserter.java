/*
 * Decides where ads go in the article and video lists and inserts placeholder items there.
 * ensureConfig() parses a rule string, taken from preferences or a built-in default, into the
 * shared AdState.shownAds list, clearing the cached rules when it does. Each list reads fixed
 * indexes of that list: the article list tries indexes 0 to 2, the video list uses 3, the mixed
 * slot uses 6, and the two slot checks use 9 and 10. A position matches a rule when position minus
 * the rule's default location, minus any header offset, is non-negative and divisible by the
 * rule's multiple.
 */
package app.ad.feed;

import android.app.Activity;
import android.text.TextUtils;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.ListAdShowArithmetic;
import com.lu.figerflyads.bean.ReforceAdBean;
import com.lu.news.quickvideo.bean.VideoInfoEntity;
import com.lu.news.uc.bean.ArticleItemTypeEntity;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;

import java.util.List;

import ads.common.AdState;
import ads.control.AdArithmeticParser;
import com.lu.view.practicalRecyclerview.ItemType;
import app.news.card.VideoListAdapter;
import app.util.PrefsUtils;
import feed.card.ArticleListAdapter;

/**
 * 信息流广告插入器，负责解析规则并将广告插入到列表中。
 */
public class FeedAdInserter {
    /**
     * videoAd and mixAd are filled on first use and reset only when ensureConfig() parses again;
     * ad10 is overwritten on every slot check.
     */
    public static ListAdShowArithmetic videoAd; // 视频信息流广告
    public static ListAdShowArithmetic mixAd; // 混合信息位扣
    public static ListAdShowArithmetic ad10;

    /**
     * 创建广告占位用的 ArticleItem 类型实体
     */
    public static ArticleItemTypeEntity buildArticleItem(ListAdShowArithmetic arithmetic, Activity activity, String sourceTag){

        ArticleItem articleItem = new ArticleItem();
        // The placeholder carries only the style type derived from the rule's location type and a
        // fresh ReforceAdBean.
        articleItem.style_type = toStyleType(arithmetic.getType());
        ArticleItemTypeEntity entity = new ArticleItemTypeEntity();
        entity.setArticleItem(articleItem);
        entity.setReforceAdBean(new ReforceAdBean());
        return entity;
    }

    /**
     * 将 {@link com.lu.figerflyads.bean.AdParameter.Location_Type} 转换为列表样式类型
     * @param type type
     */
    public static int toStyleType(AdParameter.Location_Type type) {
        // Any other type, including null, falls through to 111, the same value as the big-image
        // type.
        if (type == AdParameter.Location_Type.NATIVE_BIG_IMG) {
            return 111;
        } else if(type == AdParameter.Location_Type.NATIVE_THREE_SMALL_IMG) {
            return 112;
        } else if(type == AdParameter.Location_Type.NATIVE_SMALL_IMG) {
            return 113;
        }
        return 111;
    }

    /**
     * 规则初始化
     */
    public static void ensureConfig() {
        // Parsing runs only while shownAds is null. If the preference string is empty, shownAds
        // stays null and every later call tries again.
        if (AdState.shownAds == null) {
            videoAd = ad10 = mixAd = null;
            String arithmeticStr = PrefsUtils.getString(BaseApplication.getAppContext(),
                    "AD_LOGIC", "2+10x;6+10x;10+10x;2+4x;1+4x;;3+4x;4+4x;7+12x;2+4x;2+6x");
            if (!TextUtils.isEmpty(arithmeticStr)) {
                AdState.shownAds = AdArithmeticParser.parseArithmeticList(arithmeticStr);
            }
        }
    }

    /**
     * 检查指定位置是否为广告位
     * @param position 位置
     * @param adViewCount adViewCount
     */
    public static boolean isSlot10Ad(int position, int adViewCount) {
        ensureConfig();
        if (AdState.shownAds != null && AdState.shownAds.size() >= 11) {
            ad10 = AdState.shownAds.get(10);
            // Example with defaultLocation 2, multiple 6 and adViewCount 1: position 3 gives
            // offset 0, a slot; position 9 gives 6, a slot; position 5 gives 2, not a slot.
            int offset = position - ad10.getDefaultLocation() - adViewCount;
            // The multiple is checked for 0 before the modulo, so the remainder is never taken
            // with a zero divisor.
            return offset >= 0 && ad10.getMultiple() != 0 && offset % ad10.getMultiple() == 0;
        }
        return false;
    }

    /**
     * 实际插入 Feed 广告
     * @param position 广告位置
     * @param activity 当前页面
     * @param adapter 适配器
     * @param hasTopAd 头部广告? 有为1， 没有为0
     */
    public static void insertListAd(int position, Activity activity, ArticleListAdapter adapter, boolean hasTopAd, String sourceTag) {
        ensureConfig();
        if (adapter == null || AdState.shownAds == null || AdState.shownAds.size() == 0) {
            return;
        }
        // Only the first three rules are tried. At most one item is inserted per call, because the
        // loop returns on the first match.
        int maxCount = AdState.shownAds.size() <= 3 ? AdState.shownAds.size() : 3;

        for (int i = 0; i < maxCount; i++) {
            ListAdShowArithmetic arithmetic = AdState.shownAds.get(i);
            // A header ad shifts every slot down by one position.
            int offset = position - arithmetic.getDefaultLocation() - (hasTopAd ? 1 : 0);
            if (offset >= 0 && arithmetic.getMultiple() != 0 && offset % arithmetic.getMultiple() == 0) {
                ArticleItemTypeEntity articleItemTypeEntity = buildArticleItem(arithmetic, activity, sourceTag);
                adapter.insert(position, articleItemTypeEntity, false);
                return;
            }
        }
    }

    public static void insertVideoAd(int position, Activity activity, VideoListAdapter adapter, String sourceTag) {
        ensureConfig();
        // At least four rules are needed, since index 3 is read.
        if (adapter != null && AdState.shownAds != null && AdState.shownAds.size() >= 4) {
            if (videoAd == null) {
                videoAd = AdState.shownAds.get(3);
            }

            // No header offset applies here. add() appends the item to the end instead of placing
            // it at position, so position only decides whether an ad is due.
            int offset = position - videoAd.getDefaultLocation();
            if (offset >= 0 && videoAd.getMultiple() != 0 && offset % videoAd.getMultiple() == 0) {
                VideoInfoEntity item = new VideoInfoEntity();
                item.setItem_type(1);
                item.setReforceAdBean(new ReforceAdBean());
                adapter.add(item, false);
            }
        }
    }

    /**
     * Same test as isSlot10Ad() but with rule index 9, and this method also stores its rule in
     * ad10.
     */
    public static boolean isSlot9Ad(int position, int adViewCount) {
        ensureConfig();
        if (AdState.shownAds != null && AdState.shownAds.size() >= 10) {
            ad10 = AdState.shownAds.get(9);
            int offset = position - ad10.getDefaultLocation() - adViewCount;
            return offset >= 0 && ad10.getMultiple() != 0 && offset % ad10.getMultiple() == 0;
        }
        return false;
    }

    /**
     * 实际插入混合广告
     * @param adItems 广告list
     * @param adapter 适配器
     * @param mixCount 混合信息数
     * @param position 广告位置
     * @param hasTopAd 是否有头部广告
     * @return 是否插入了广告
     */
    public static boolean insertMixedAd(List<ItemType> adItems, ArticleListAdapter adapter, int mixCount, int position, boolean hasTopAd) {
        ensureConfig();
        if (adapter != null && AdState.shownAds != null && AdState.shownAds.size() >= 7) {
            if (mixAd == null) {
                mixAd = AdState.shownAds.get(6);
            }

            int offset = position - mixAd.getDefaultLocation() - (hasTopAd ? 1 : 0);
            if (offset >= 0 && mixAd.getMultiple() != 0 && offset % mixAd.getMultiple() == 0) {
                // 这里的 position 是插入的位置
                if (adItems != null && !adItems.isEmpty()) { // 有外部的广告
                    // Ads supplied by the caller are taken from the front of adItems, which
                    // shrinks the caller's list by one. The cast requires every entry to be an
                    // ArticleItemTypeEntity.
                    ArticleItemTypeEntity entity = (ArticleItemTypeEntity) adItems.remove(0);
                    adapter.insert(position, entity, false);
                } else {
                    // 先用预留位占住位置
                    ArticleItem articleItem = new ArticleItem();
                    articleItem.style_type = 1000;
                    ArticleItemTypeEntity entity = new ArticleItemTypeEntity();
                    entity.setArticleItem(articleItem);
                    entity.setInsertCount(mixCount);
                    adapter.insert(position, entity, false);
                }
                // Returns true whenever a slot matched, whether a supplied ad or a placeholder was
                // inserted.
                return true;
            }
        }
        return false;
    }
}
