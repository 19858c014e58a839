/*
 * Converts one Baidu content record, held in the wrapped IBasicCPUData, into the app's two feed
 * models: an ArticleItemTypeEntity for the news list and a VideoInfoEntity for the video list.
 * Each conversion reads the wrapped record at call time, so a record swapped in through the setter
 * changes later results. The article conversion picks a card style from which image or video
 * fields the record has, and both conversions tag the result with the caller's channel and the raw
 * record.
 */
package com.lu.news.baidu.bean;

import com.lu.utils.DateStyle;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.lu.news.quickvideo.bean.AuthorEntity;
import com.lu.news.quickvideo.bean.VideoInfoEntity;
import com.lu.news.uc.bean.ArticleItemTypeEntity;
import com.lu.news.uc.enums.BaiDuChannel;
import com.uc.application.infoflow.model.bean.dataitem.Poster;
import com.uc.application.infoflow.model.bean.dataitem.Thumbnail;
import com.uc.application.infoflow.model.bean.dataitem.Video;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.util.DateUtils;

public class BaiDuArticleItem {
    private IBasicCPUData iBasicCPUData;

    public BaiDuArticleItem(IBasicCPUData iBasicCPUData) {
        this.iBasicCPUData = iBasicCPUData;
    }

    /**
     * Builds a fresh entity on every call. Images take priority over video: the small-image list
     * is checked first, then the full image list, then the thumbnail URL as a video poster. For
     * example, four small images give style 5 with the first three, and one small image gives
     * style 1 with that one. A record with none of these keeps style 4 and has no thumbnails or
     * videos.
     */
    public ArticleItemTypeEntity getArticleItemTypeEntity(BaiDuChannel baiDuChannel) {
        ArticleItemTypeEntity articleItemTypeEntity = new ArticleItemTypeEntity();

        if (articleItemTypeEntity.getArticleItem() == null) {
            articleItemTypeEntity.setArticleItem(new ArticleItem());
        }

        ArticleItem articleItem = articleItemTypeEntity.getArticleItem();
        List<String> imageList = iBasicCPUData.getImageUrls();
        List<String> imageSmalList = iBasicCPUData.getSmallImageUrls();

        // Default style for a record that has no usable image or video.
        articleItem.style_type = 4;

        if (imageSmalList != null && imageSmalList.size() > 0) {
            // One or two small images use the single-thumbnail style; only the first URL is used.
            if (imageSmalList.size() <= 2) {
                articleItem.style_type = 1;
                Thumbnail thumbnail = new Thumbnail();
                thumbnail.setUrl(imageSmalList.get(0));
                if (articleItem.thumbnails == null) {
                    articleItem.thumbnails = new ArrayList<>();
                }
                articleItem.thumbnails.add(thumbnail);
            } else {
                // Three or more small images use the three-thumbnail style; any beyond the third
                // are ignored. The size check above ensures indexes 0 to 2 exist.
                for (int i = 0; i < 3; ++i) {
                    articleItem.style_type = 5;
                    Thumbnail thumbnail = new Thumbnail();
                    thumbnail.setUrl(imageSmalList.get(i));
                    if (articleItem.thumbnails == null) {
                        articleItem.thumbnails = new ArrayList<>();
                    }
                    articleItem.thumbnails.add(thumbnail);
                }
            }
        } else if (imageList != null && imageList.size() > 0) {
            // Reached only when the small-image list is null or empty; the first full image
            // becomes the one thumbnail.
            articleItem.style_type = 3;
            Thumbnail thumbnail = new Thumbnail();
            thumbnail.setUrl(imageList.get(0));
            if (articleItem.thumbnails == null) {
                articleItem.thumbnails = new ArrayList<>();
            }
            articleItem.thumbnails.add(thumbnail);
        } else if (!TextUtils.isEmpty(iBasicCPUData.getThumbUrl())) {
            // With no images at all, a non-empty thumbnail URL makes this a video card whose
            // poster is that thumbnail and whose length is the record's duration.
            articleItem.style_type = 115;
            Video video = new Video();
            Poster poster = new Poster();
            poster.setUrl(iBasicCPUData.getThumbUrl());
            video.setPoster(poster);
            video.setLength(iBasicCPUData.getDuration());
            if (articleItem.videos == null) {
                articleItem.videos = new ArrayList<>();
            }
            articleItem.videos.add(video);
        }

        if (articleItem.source_name == null) {
            articleItem.source_name = "";
        }
        // Author and title are copied straight from the record, so they may be null if the record
        // has none.
        articleItem.source_name = iBasicCPUData.getAuthor();

        if (articleItem.title == null) {
            articleItem.title = "";
        }
        articleItem.title = iBasicCPUData.getTitle();

        articleItem.cmt_cnt = iBasicCPUData.getCommentCounts();

        // The update time is parsed with the year-to-second date style. If parsing returns null,
        // publish_time keeps its default and no error is raised.
        Date publicTime = DateUtils.parseDate(
                iBasicCPUData.getUpdateTime(),
                DateStyle.YYYY_MM_DD_HH_MM_SS
        );
        if (publicTime != null) {
            // Stored in milliseconds, unlike the video conversion below, which stores seconds.
            articleItem.publish_time = publicTime.getTime();
        }

        articleItemTypeEntity.setiBasicCPUData(iBasicCPUData);
        // Marks the entity as coming from this Baidu source so later code can tell feed sources
        // apart.
        articleItemTypeEntity.setNewsSourceType(4);
        articleItemTypeEntity.setBaiDuChannel(baiDuChannel);
        return articleItemTypeEntity;
    }

    /**
     * Maps the same record onto the video-list model: the thumbnail URL becomes the cover, and the
     * author name is wrapped in a new AuthorEntity. No image-list checks are made here, so the
     * cover is null or empty when the record has no thumbnail.
     */
    public VideoInfoEntity getVideoInfoEntity(BaiDuChannel baiDuChannel) {
        VideoInfoEntity videoInfoEntity = new VideoInfoEntity();

        videoInfoEntity.setTitle(iBasicCPUData.getTitle());
        videoInfoEntity.setCover(iBasicCPUData.getThumbUrl());

        AuthorEntity authorEntity = new AuthorEntity();
        authorEntity.setName(iBasicCPUData.getAuthor());
        videoInfoEntity.setAuthor(authorEntity);

        videoInfoEntity.setDuration(iBasicCPUData.getDuration());

        Date publicTime = DateUtils.parseDate(
                iBasicCPUData.getUpdateTime(),
                DateStyle.YYYY_MM_DD_HH_MM_SS
        );
        if (publicTime != null) {
            // Milliseconds are divided by 1000 and cast to int, so the publish time is held in
            // whole seconds.
            videoInfoEntity.setPublicTime((int) (publicTime.getTime() / 1000));
        }

        videoInfoEntity.setiBasicCPUData(iBasicCPUData);
        videoInfoEntity.setBaiDuChannel(baiDuChannel);


        return videoInfoEntity;
    }


    public IBasicCPUData getiBasicCPUData() {
        return iBasicCPUData;
    }

    public void setiBasicCPUData(IBasicCPUData iBasicCPUData) {
        this.iBasicCPUData = iBasicCPUData;
    }
}
