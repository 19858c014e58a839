/*
 * Mirrors a news detail JSON object so Gson can fill it field by field: id, title, source, publish
 * time, body content, and lists of images and videos. With no @SerializedName, each field name
 * must equal its JSON key; renaming a field leaves it unset. There are only getters, as Gson sets
 * the fields directly.
 */
package com.lu.news.entity;

import java.util.List;

/**
 * The news detail JSON embedded in a UC article page (xissJsonData), read with Gson.
 */
public class UcNewsDetailJsonEntity {
    private String id;
    private String title;
    private String source_name;
    /**
     * Stays 0 when the key is absent.
     */
    private long publish_time;
    private String content;
    /**
     * Null, not empty, when the key is absent; the same holds for videos.
     */
    private List<ImageEntity> images;
    private List<VideoEntity> videos;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSource_name() {
        return source_name;
    }

    public long getPublish_time() {
        return publish_time;
    }

    public String getContent() {
        return content;
    }

    public List<ImageEntity> getImages() {
        return images;
    }

    public List<VideoEntity> getVideos() {
        return videos;
    }

    /**
     * width and height stay 0 when the JSON omits them.
     */
    public static class ImageEntity {
        private String url;
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /**
     * Same shape as ImageEntity; reached only through VideoEntity.poster.
     */
    public static class PosterEntity {
        private String url;
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    public static class VideoEntity {
        private String url;
        private String url_sign;
        private String ums_id;
        /**
         * Null when the video has no poster object.
         */
        private PosterEntity poster;
        private int video_width;
        private int video_height;

        public String getUrl() {
            return url;
        }

        public String getUrl_sign() {
            return url_sign;
        }

        public String getUms_id() {
            return ums_id;
        }

        public PosterEntity getPoster() {
            return poster;
        }

        public int getVideo_width() {
            return video_width;
        }

        public int getVideo_height() {
            return video_height;
        }
    }
}
