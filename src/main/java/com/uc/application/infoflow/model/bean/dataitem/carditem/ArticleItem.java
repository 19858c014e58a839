/*
 * Turns one JSON object into a filled ArticleItem. It first lets CommonItem.parse fill the shared
 * fields. It then reads the scalar fields with org.json's opt getters and hands the whole object
 * to each element type's list helper. The author fields are read only when is_wemedia is true and
 * a wm_author object is present. The ad content is read only for item_type 8. The static
 * parse(JSONObject) creates the item and delegates to the two-argument overload, which writes into
 * an existing item in place.
 */
package com.uc.application.infoflow.model.bean.dataitem.carditem;

import com.uc.application.infoflow.model.bean.channelarticles.AdContent;
import com.uc.application.infoflow.model.bean.channelarticles.DislikeItem;
import com.uc.application.infoflow.model.bean.channelarticles.QiquInfo;
import com.uc.application.infoflow.model.bean.channelarticles.SearchTag;
import com.uc.application.infoflow.model.bean.dataitem.Audio;
import com.uc.application.infoflow.model.bean.dataitem.ContentExtAudio;
import com.uc.application.infoflow.model.bean.dataitem.HotComment;
import com.uc.application.infoflow.model.bean.dataitem.Image;
import com.uc.application.infoflow.model.bean.dataitem.Thumbnail;
import com.uc.application.infoflow.model.bean.dataitem.TitleAdThumbnail;
import com.uc.application.infoflow.model.bean.dataitem.Video;
import com.uc.application.infoflow.model.util.InfoFlowJsonConstDef;
import com.uc.application.infoflow.model.util.JsonListUtil;

import java.util.List;

import org.json.JSONObject;

public class ArticleItem extends CommonItem implements InfoFlowJsonConstDef {
    public String content;
    public int content_length;
    public String cmt_url;
    public List<HotComment> hot_cmts;
    public boolean cmt_enabled;
    public int cmt_cnt;
    public List<Thumbnail> thumbnails;
    public List<Image> images;
    public List<Video> videos;
    public List<SearchTag> searchTags;
    public List<Audio> audios;
    public List<String> tags;
    public List<String> category;
    public String original_url;
    public List<DislikeItem> dislike_infos;
    public List<ContentExtAudio> contentExtAudios;
    public QiquInfo qiqu_info;
    public String source_name;
    public long publish_time;
    public boolean is_wemedia;
    public boolean is_video_immersive_mode;
    public String wm_head_url;
    public String wm_name;
    public boolean is_followed;
    public String wm_id;
    public String read_id;
    public String share_url;
    public String summary;
    public int content_type;
    public AdContent adContent;
    public long countDownDate;
    public String mZzdUrl;
    public TitleAdThumbnail titleAdThumbnail;
    public int daoliu_type;
    /**
     * parse never assigns fromSearch, special_id or conver_type, so they keep whatever the item
     * already held.
     */
    public boolean fromSearch;
    public String special_id;
    /**
     * Starts at -1, but parse overwrites it with optInt's default of 0 when the key is missing. So
     * -1 survives only on an item built from a null object.
     */
    public int participant_cnt = -1;
    public int conver_type;
    /**
     * Same -1 start as participant_cnt; after a non-null parse, a missing avg_score reads as 0.
     */
    public int avg_score = -1;

    /**
     * Never returns null: a null object yields a fresh item whose fields keep their declared
     * defaults.
     */
    public static ArticleItem parse(JSONObject jobj) {
        ArticleItem item = new ArticleItem();
        if (jobj == null) {
            return item;
        }
        parse(jobj, item);
        return item;
    }

    /**
     * Does nothing unless both arguments are non-null. A missing key still overwrites the field:
     * optString gives an empty string, optInt and optLong give 0, and optBoolean gives false.
     */
    public static void parse(JSONObject jobj, ArticleItem item) {
        if (jobj != null && item != null) {
            // Runs first, so the item_type check below sees any value CommonItem.parse stored in
            // the inherited field.
            CommonItem.parse(jobj, item);
            item.source_name = jobj.optString("source_name");
            item.publish_time = jobj.optLong("publish_time");
            item.summary = jobj.optString("summary");
            item.content_type = jobj.optInt("content_type");
            item.daoliu_type = jobj.optInt("daoliu_type");
            item.content = jobj.optString("content");
            item.original_url = jobj.optString("original_url");
            item.content_length = jobj.optInt("content_length");
            item.cmt_cnt = jobj.optInt("cmt_cnt");
            item.cmt_enabled = jobj.optBoolean("cmt_enabled");
            item.cmt_url = jobj.optString("cmt_url");
            item.mZzdUrl = jobj.optString("zzd_url");
            // Each list helper receives the whole object rather than a sub-array, and picks its
            // own data out of it.
            item.thumbnails = Thumbnail.parseList(jobj);
            item.images = Image.parseList(jobj);
            item.videos = Video.parseList(jobj);
            item.searchTags = SearchTag.parseArticleSearchTags(jobj);
            item.category = JsonListUtil.parseStringList(jobj, "category");
            item.hot_cmts = HotComment.parseList(jobj);
            item.tags = JsonListUtil.parseStringList(jobj, "tags");
            item.audios = Audio.parseList(jobj);
            item.dislike_infos = DislikeItem.parseDislike(jobj);
            item.is_wemedia = jobj.optBoolean("is_wemedia");
            // The field name and the JSON key differ: this reads video_immersive_mode.
            item.is_video_immersive_mode = jobj.optBoolean("video_immersive_mode");
            item.read_id = jobj.optString("read_id");
            item.share_url = jobj.optString("share_url");
            item.qiqu_info = QiquInfo.parseInfo(jobj);
            item.contentExtAudios = ContentExtAudio.parseContentExtAudio(jobj);
            // When is_wemedia is false or wm_author is absent, wm_id, wm_name, is_followed and
            // wm_head_url keep their previous values.
            if (jobj.optBoolean("is_wemedia")) {
                JSONObject wm_author_obj = jobj.optJSONObject("wm_author");
                if (wm_author_obj != null) {
                    item.wm_id = wm_author_obj.optString("wm_id");
                    item.wm_name = wm_author_obj.optString("name");
                    item.is_followed = wm_author_obj.optBoolean("is_followed");
                    // A missing author_icon leaves only wm_head_url untouched; the other author
                    // fields are still set.
                    JSONObject author_icon_obj = wm_author_obj.optJSONObject("author_icon");
                    if (author_icon_obj != null) {
                        item.wm_head_url = author_icon_obj.optString("url");
                    }
                }
            }
            // Only item_type 8 gets adContent parsed; for any other type it keeps its previous
            // value.
            if (item.item_type == 8) {
                item.adContent = AdContent.parseAdContent(jobj);
            }
            item.countDownDate = jobj.optLong("countdown_date");
            item.titleAdThumbnail = TitleAdThumbnail.parseTitleAdThumbnailInfo(jobj);
            item.participant_cnt = jobj.optInt("participant_cnt");
            item.avg_score = jobj.optInt("avg_score");
        }
    }
}
