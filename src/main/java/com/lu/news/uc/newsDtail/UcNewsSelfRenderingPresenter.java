/*
 * Turns a fetched news page into an ordered list of typed entities for a self-rendered detail
 * view. fetchNewsDetail requests the page through BeiYeAdService and passes the body to
 * extractEntities. That method either parses the embedded xissJsonData object, expanding the image
 * and video markers in its content, or falls back to scraping the article header and paragraphs
 * from the HTML. resolveVideoUrls then rewrites, in place, the video entities whose URL ends in
 * .html, using a parse API. It counts the requests still outstanding and hands the list to view
 * only after the last one finishes.
 */
package com.lu.news.uc.newsDtail;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lu.base.BaseApplication;
import com.lu.base.BasePresenter;
import com.lu.news.entity.UcNewsDetailJsonEntity;
import com.lu.news.entity.UcNewsDetailSelfRenderingEntity;
import com.lu.news.entity.VideoParseResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.lifecycle.LifecycleOwner;

import app.util.DeviceInfoCache;
import app.util.Logger;
import app.util.CrashHandler;
import app.util.NetworkUtils;
import ads.api.BeiYeAdService;
import news.detail.ui.NewsDetailCallback;
import network.callback.CallbackAdapters;

import okhttp3.ResponseBody;

public class UcNewsSelfRenderingPresenter extends BasePresenter<NewsDetailCallback> {

    public UcNewsSelfRenderingPresenter(NewsDetailCallback view, LifecycleOwner lifecycleAble) {
        super(view, lifecycleAble);
    }

    /**
     * Returns the text between the first and last double quote of a token, e.g. data-src="a.jpg"
     * gives a.jpg, so the token must contain two quotes for the bounds to hold.
     */
    public final String extractQuoted(String string) {
        return string.substring(string.indexOf("\"") + 1, string.lastIndexOf("\""));
    }

    /**
     * Carries aid, url_sign and ums_id on the entity so buildVideoParseUrl can append them later.
     * Poster dimensions take priority over the video's own width and height, and with no poster
     * the cover URL is left unset.
     */
    public final UcNewsDetailSelfRenderingEntity buildVideoEntity(UcNewsDetailJsonEntity.VideoEntity videoEntity, String aid) {

        UcNewsDetailSelfRenderingEntity data = new UcNewsDetailSelfRenderingEntity();
        data.setDataType(6);
        data.setVideoUrl(videoEntity.getUrl());
        data.setAid(aid);
        data.setUrlSign(videoEntity.getUrl_sign());
        data.setUmsId(videoEntity.getUms_id());
        if (videoEntity.getPoster() != null) {
            data.setCoverUrl(videoEntity.getPoster().getUrl());
            data.setWidth(videoEntity.getPoster().getWidth());
            data.setHeight(videoEntity.getPoster().getHeight());
        } else {
            data.setWidth(videoEntity.getVideo_width());
            data.setHeight(videoEntity.getVideo_height());
        }
        return data;
    }

    /**
     * 从HTML视频标签(video或iframe)中提取视频URL、封面等信息，
     * 创建VIDEO类型实体并添加到列表中。
     */
    public final void addVideoEntity(String videoData, List<UcNewsDetailSelfRenderingEntity> data) {
        // getAttributeValue accepts both double and single quoted values and returns null when the
        // attribute is absent.
        String src = getAttributeValue(videoData, "src");
        // 标签本身没有 src 时，从 source 子元素中读取
        if (TextUtils.isEmpty(src) && videoData.contains("<source")) {
            // Cutting at the first <source makes the search land on that child's src attribute.
            String sourceData = videoData.substring(videoData.indexOf("<source"));
            src = getAttributeValue(sourceData, "src");
        }
        // A tag with no src found anywhere adds nothing to the list.
        if (!TextUtils.isEmpty(src)) {
            UcNewsDetailSelfRenderingEntity videoEntity = new UcNewsDetailSelfRenderingEntity();
            videoEntity.setDataType(6);
            videoEntity.setVideoUrl(src);
            videoEntity.setCoverUrl(getAttributeValue(videoData, "poster"));
            // Scraped tags carry no size, so a fixed 16 by 9 pair is stored in place of real
            // dimensions.
            videoEntity.setWidth(16);
            videoEntity.setHeight(9);
            data.add(videoEntity);
        }
    }

    /**
     * Builds the marker the JSON content uses for a video position, e.g. index 0 gives
     * <!--{video:0}-->. buildEntitiesFromJson only looks for the next index in ascending order.
     */
    public final String videoPlaceholder(int index) {
        return "<!--{video:" + index + "}-->";
    }

    /**
     * 检查是否有URL以.html结尾的视频实体，
     * 这类视频需要通过API解析获取真实播放URL。
     */
    public final boolean containsHtmlVideo(List<UcNewsDetailSelfRenderingEntity> entities) {
        if (entities == null) return false;
        for (UcNewsDetailSelfRenderingEntity entity : entities) {
            if (entity.getDataType() == 6) {
                String url = entity.getVideoUrl();
                // Only type 6 entities whose URL ends in .html are reported. resolveVideoUrls uses
                // the same test, so the two must stay in step.
                if (!TextUtils.isEmpty(url) && url.endsWith(".html")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 拉取新闻详情页面的数据
     */
    public void fetchNewsDetail(String newsUrl) {
        // Without a network the view gets onFailure and no request is sent. A failed request
        // instead ends in onResult(null).
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            view.onFailure();
            return;
        }

        BeiYeAdService beiYeAdService = BeiYeAdService.getInstance();
        String oaid = DeviceInfoCache.getInstance().getOaid();
        // The page itself is requested with null in the second argument, where resolveVideoUrls
        // passes newsUrl.
        beiYeAdService.reportBeiYeAd(oaid, null, newsUrl, new CallbackAdapters.ResultListener<ResponseBody>() {
            @Override
            public void success(ResponseBody result) {
                if (view != null) {
                    // extractEntities may return null, and resolveVideoUrls then just runs the
                    // callback, so the view receives null.
                    List<UcNewsDetailSelfRenderingEntity> list = extractEntities(result);
                    // The same list object is delivered after resolveVideoUrls has rewritten its
                    // video URLs in place, which is why delivery waits for the callback.
                    resolveVideoUrls(newsUrl, list, new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because the callback runs later on the main thread,
                            // when view may have become null.
                            if (view != null) {
                                view.onResult(list);
                            }
                        }
                    });
                }
            }

            @Override
            public void fail(String msg) {
                if (view != null) {
                    view.onResult(null);
                }
            }
        });
    }

    /**
     * 解析URL以.html结尾的视频实体，
     * 通过视频解析API获取真实播放地址，全部请求结束后在主线程执行回调。
     */
    public final void resolveVideoUrls(String newsUrl, List<UcNewsDetailSelfRenderingEntity> entities, Runnable callback) {
        // With nothing to resolve, the callback is still routed through runOnUiThread, so callers
        // get it on the main thread in this case too.
        if (entities == null || !containsHtmlVideo(entities)) {
            if (BaseApplication.isInitialized()) {
                Logger.info("UcNewsSelfRendering \u65e0\u9700\u89e3\u6790\u89c6\u9891URL");
            }
            if (callback != null) {
                runOnUiThread(callback);
            }
            return;
        }

        // The counter holds the number of video parse requests still in flight, plus one for the
        // loop itself. It is raised before each request is sent, and the callback waits for it
        // to reach zero.
        final AtomicInteger pendingCount = new AtomicInteger(1);
        final String oaid = DeviceInfoCache.getInstance().getOaid();

        for (UcNewsDetailSelfRenderingEntity entity : entities) {
            if (entity.getDataType() != 6) continue;
            final String url = entity.getVideoUrl();
            // Only entities that containsHtmlVideo would count are sent for parsing. Entities with
            // direct media URLs are left untouched.
            if (TextUtils.isEmpty(url) || !url.endsWith(".html")) continue;

            // The increment happens before the request is sent, so a reply that arrives at once
            // cannot bring the counter to zero while later requests are still to be sent.
            pendingCount.incrementAndGet();
            final UcNewsDetailSelfRenderingEntity videoEntity = entity;
            // The referer keeps the original .html page URL, because the URL field may be
            // overwritten below with the resolved address.
            videoEntity.setReferer(url);

            // buildVideoParseUrl reads the still-unresolved .html URL, so the URL must be built
            // before any rewrite.
            String apiUrl = buildVideoParseUrl(videoEntity);
            if (BaseApplication.isInitialized()) {
                Logger.info("UcNewsSelfRendering \u8bf7\u6c42\u89c6\u9891\u89e3\u6790API: " + apiUrl);
            }

            BeiYeAdService.getInstance().reportBeiYeAd(oaid, newsUrl, apiUrl, new CallbackAdapters.ResultListener<ResponseBody>() {
                @Override
                public void success(ResponseBody result) {
                    try {
                        String body = result.string();
                        if (BaseApplication.isInitialized()) {
                            // Logs at most the first 200 characters of the response, e.g. a 1000
                            // character body logs characters 0 to 199.
                            Logger.info("UcNewsSelfRendering \u89c6\u9891\u89e3\u6790API\u54cd\u5e94: " + body.substring(0, Math.min(200, body.length())));
                        }
                        VideoParseResponse response = new Gson().fromJson(body, VideoParseResponse.class);
                        // Only status 0 with a non-empty video list is used, and the first
                        // fragment of the first video supplies the URL. Any other shape leaves the
                        // .html URL in place.
                        if (response != null && response.getStatus() == 0
                                && response.getData() != null
                                && response.getData().getVideoList() != null
                                && !response.getData().getVideoList().isEmpty()) {
                            VideoParseResponse.Video video = response.getData().getVideoList().get(0);
                            if (video.getFragment() != null && !video.getFragment().isEmpty()) {
                                String realUrl = video.getFragment().get(0).getUrl();
                                if (BaseApplication.isInitialized()) {
                                    Logger.info("UcNewsSelfRendering \u89c6\u9891\u771f\u5b9e\u64ad\u653e\u5730\u5740: " + realUrl);
                                }
                                if (!TextUtils.isEmpty(realUrl)) {
                                    videoEntity.setVideoUrl(realUrl);
                                }
                            }
                        }
                    } catch (Exception e) {
                        if (BaseApplication.isInitialized()) {
                            Logger.info("UcNewsSelfRendering \u89c6\u9891\u89e3\u6790API\u5f02\u5e38: " + e.getMessage());
                        }
                    }
                    // Success and failure both decrement, and whichever reply brings the counter
                    // to zero posts the callback.
                    if (pendingCount.decrementAndGet() == 0) {
                        if (callback != null) {
                            runOnUiThread(callback);
                        }
                    }
                }

                @Override
                public void fail(String msg) {
                    if (BaseApplication.isInitialized()) {
                        Logger.info("UcNewsSelfRendering \u89c6\u9891\u89e3\u6790API\u8bf7\u6c42\u5931\u8d25: " + msg);
                    }
                    if (pendingCount.decrementAndGet() == 0) {
                        if (callback != null) {
                            runOnUiThread(callback);
                        }
                    }
                }
            });
        }
        // Releases the loop's own count. Example with two .html videos: the counter goes 1, 2, 3.
        // If both replies arrive before the loop ends, it falls back to 1, and this decrement
        // reaches 0 and fires the callback. With no requests sent, this line alone fires it.
        if (pendingCount.decrementAndGet() == 0) {
            if (callback != null) {
                runOnUiThread(callback);
            }
        }
    }

    /**
     * Runs the task inline when already on the main looper, and otherwise posts it to a Handler
     * bound to the main looper. View calls therefore happen on the main thread whichever thread
     * the network reply used.
     */
    public final void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public final void parseArticleParagraphs(String string, List<UcNewsDetailSelfRenderingEntity> data) {
        // Takes the text between the article-content opening tag and the first </article>.
        // extractEntities checks that both exist before this runs, and there is no guard here.
        int articleStartIndex = string.indexOf("<article class=\"article-content\">");
        String article = string.substring(articleStartIndex + "<article class=\"article-content\">".length(), string.indexOf("</article>"));
        if (BaseApplication.isInitialized()) {
            Logger.info("article\u622a\u53d6\u540e\u5185\u5bb9\uff1a" + article);
        }
        // Dropping <p> and splitting on </p> leaves one piece per paragraph body, and empty pieces
        // are skipped below.
        String[] arr = article.replace("<p>", "").split("</p>");
        for (String temp : arr) {
            if (TextUtils.isEmpty(temp)) {
                continue;
            }

            String trimmed = temp.trim();
            // The leading tag decides the kind: img becomes an image, video or iframe becomes a
            // video, and anything else, markup included, becomes a text entity.
            if (trimmed.startsWith("<img")) {
                parseImageTag(temp, data);
            } else if (trimmed.startsWith("<video") || trimmed.startsWith("<iframe")) {
                addVideoEntity(temp, data);
            } else {
                UcNewsDetailSelfRenderingEntity data1 = createTextEntity(temp);
                data.add(data1);
            }
        }
    }

    public final void parseArticleTitle(String string, List<UcNewsDetailSelfRenderingEntity> data) {
        // Without both header markers, no title entity is added.
        if (!string.contains("<header class=\"article-header\">") || !string.contains("</header>")) {
            return;
        }
        int headerStartIndex = string.indexOf("<header class=\"article-header\">");
        String header = string.substring(headerStartIndex + "<header class=\"article-header\">".length(), string.indexOf("</header>"));
        if (BaseApplication.isInitialized()) {
            Logger.info("article\u622a\u53d6\u540e\u6807\u9898\uff1a" + header);
        }
        // Only the first h1 inside the header becomes the title.
        if (header.contains("<h1>") && header.contains("</h1>")) {
            int h1StartIndex = header.indexOf("<h1>");
            String title = header.substring(h1StartIndex + "<h1>".length(), header.indexOf("</h1>"));
            addTitle(title, data);
        }
    }

    public final void addSourceAndTime(String name, long time, List<UcNewsDetailSelfRenderingEntity> data) {
        // A missing name or a publish time of 0 or less drops the source and time entry entirely.
        if (TextUtils.isEmpty(name) || time <= 0) {
            return;
        }
        UcNewsDetailSelfRenderingEntity source = new UcNewsDetailSelfRenderingEntity();
        source.setDataType(4);
        source.setSource_name(name);
        source.setPublish_time(time);
        data.add(source);
    }

    /**
     * The entry is added whatever the title value is, so buildEntitiesFromJson always starts with
     * a type 1 entry.
     */
    public final void addTitle(String title, List<UcNewsDetailSelfRenderingEntity> data) {
        UcNewsDetailSelfRenderingEntity titleEntity = new UcNewsDetailSelfRenderingEntity();
        titleEntity.setDataType(1);
        titleEntity.setContent(title);
        data.add(titleEntity);
    }

    /**
     * 构建视频解析API请求URL。
     * API格式: https://m.uczzd.cn/iflow/api/v1/article/video/parse?pageUrl=...&aid=...&url_sign=...&ums_id=...
     * pageUrl为视频页面URL，aid、url_sign、ums_id非空时才追加。
     */
    public final String buildVideoParseUrl(UcNewsDetailSelfRenderingEntity entity) {
        String baseUrl = "https://m.uczzd.cn/iflow/api/v1/article/video/parse";
        StringBuilder sb = new StringBuilder();
        sb.append(baseUrl);
        try {
            sb.append("?pageUrl=").append(java.net.URLEncoder.encode(entity.getVideoUrl(), "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            sb.append("?pageUrl=").append(entity.getVideoUrl());
        }
        if (!TextUtils.isEmpty(entity.getAid())) {
            sb.append("&aid=").append(entity.getAid());
        }
        if (!TextUtils.isEmpty(entity.getUrlSign())) {
            sb.append("&url_sign=").append(entity.getUrlSign());
        }
        if (!TextUtils.isEmpty(entity.getUmsId())) {
            sb.append("&ums_id=").append(entity.getUmsId());
        }
        return sb.toString();
    }

    public final List<UcNewsDetailSelfRenderingEntity> buildEntitiesFromJson(UcNewsDetailJsonEntity jsonEntity) {
        // A null JSON object yields null, which fetchNewsDetail passes on to the view.
        if (jsonEntity == null) return null;
        List<UcNewsDetailSelfRenderingEntity> list = new ArrayList<>();
        addTitle(jsonEntity.getTitle(), list);
        addSourceAndTime(jsonEntity.getSource_name(), jsonEntity.getPublish_time(), list);

        List<UcNewsDetailJsonEntity.ImageEntity> imgList = jsonEntity.getImages();
        String content = jsonEntity.getContent();
        if (BaseApplication.isInitialized()) {
            Logger.info("UcNewsSelfRendering content=" + content);
            Logger.info("UcNewsSelfRendering videos=" + (jsonEntity.getVideos() == null ? "null" : jsonEntity.getVideos().size()));
        }
        // Without content text, the images are listed in their JSON order after the title and
        // source.
        if (TextUtils.isEmpty(content)) {
            if (imgList != null && imgList.size() > 0) {
                for (UcNewsDetailJsonEntity.ImageEntity imageEntity : imgList) {
                    UcNewsDetailSelfRenderingEntity data = createImageEntity(imageEntity);
                    list.add(data);
                }
            }
        } else {
            String[] arr = content.replace("<p>", "").split("</p>");
            // Images and videos are consumed by separate running indexes, so each marker must
            // refer to the next unused element of its own list.
            boolean hasImage = imgList != null && imgList.size() > 0;
            int imageLength = hasImage ? imgList.size() : 0;
            List<UcNewsDetailJsonEntity.VideoEntity> videoList = jsonEntity.getVideos();
            boolean hasVideo = videoList != null && videoList.size() > 0;
            int videoLength = hasVideo ? videoList.size() : 0;
            int imageIndex = 0;
            int videoIndex = 0;
            for (String temp : arr) {
                if (BaseApplication.isInitialized()) {
                    Logger.info("UcNewsSelfRendering data\u6bb5\u843d=[" + temp + "]");
                }
                if (hasImage) {
                    // xx<!--{img:1}-->
                    // <!--{img:1}-->xxx
                    String imgTag = imagePlaceholder(imageIndex);
                    // Image markers are consumed only at the start or end of a paragraph and in
                    // ascending order. Example: with imageIndex 0,
                    // "<!--{img:0}--><!--{img:1}-->Hi" adds images 0 and 1, leaves Hi, and the
                    // next expected marker becomes img:2.
                    while (temp.startsWith(imgTag)) {

                        // A marker whose index exceeds the image list is still removed, but adds
                        // no entity.
                        if (imageIndex < imageLength) {
                            UcNewsDetailSelfRenderingEntity data = createImageEntity(imgList.get(imageIndex));
                            list.add(data);
                        }

                        // replace removes every copy of that marker in the paragraph, not just the
                        // leading one.
                        temp = temp.replace(imgTag, "");
                        imgTag = imagePlaceholder(++imageIndex);
                    }

                    while (temp.endsWith(imgTag)) {

                        if (imageIndex < imageLength) {
                            UcNewsDetailSelfRenderingEntity data = createImageEntity(imgList.get(imageIndex));
                            list.add(data);
                        }

                        temp = temp.replace(imgTag, "");
                        imgTag = imagePlaceholder(++imageIndex);
                    }
                }

                if (hasVideo) {
                    String videoTag = videoPlaceholder(videoIndex);
                    if (BaseApplication.isInitialized()) {
                        Logger.info("UcNewsSelfRendering \u68c0\u67e5videoTag=[" + videoTag + "] data.trim=[" + temp.trim() + "] \u662f\u5426\u5339\u914d=" + temp.trim().startsWith(videoTag));
                    }
                    // Video markers are matched on trimmed text and only at the paragraph start.
                    // Each consumed marker builds an entity from the JSON video at the same index,
                    // with the article id as its aid.
                    while (temp.trim().startsWith(videoTag)) {

                        if (videoIndex < videoLength) {
                            UcNewsDetailSelfRenderingEntity videoEntity = buildVideoEntity(videoList.get(videoIndex), jsonEntity.getId());
                            list.add(videoEntity);
                            if (BaseApplication.isInitialized()) {
                                Logger.info("UcNewsSelfRendering \u6dfb\u52a0VIDEO\u5b9e\u4f53, url=" + videoList.get(videoIndex).getUrl());
                            }
                        }

                        temp = temp.replace(videoTag, "");
                        videoTag = videoPlaceholder(++videoIndex);
                    }
                }

                // Whatever remains after marker removal is handled like scraped HTML. A paragraph
                // emptied by marker removal adds no text entity.
                String trimmed = temp.trim();
                if (trimmed.startsWith("<video") || trimmed.startsWith("<iframe")) {
                    addVideoEntity(temp, list);
                } else {
                    if (!TextUtils.isEmpty(temp)) {
                        UcNewsDetailSelfRenderingEntity data = createTextEntity(temp);
                        list.add(data);
                    }
                }
            }
        }
        if (BaseApplication.isInitialized()) {
            for (UcNewsDetailSelfRenderingEntity e : list) {
                Logger.info("UcNewsSelfRendering \u6700\u7ec8\u5b9e\u4f53 type=" + e.getDataType() + " videoUrl=" + e.getVideoUrl());
            }
        }
        return list;
    }

    public final List<UcNewsDetailSelfRenderingEntity> parseArticleHtml(String html) {
        List<UcNewsDetailSelfRenderingEntity> data = new ArrayList<>();

        // Title first, then paragraphs, so the title entity precedes the body in the list.
        parseArticleTitle(html, data);
        parseArticleParagraphs(html, data);

        return data;
    }

    public final String getAttributeValue(String htmlTag, String name) {
        if (TextUtils.isEmpty(htmlTag)) return null;

        // Tries name followed by a double-quoted value first, then a single-quoted one. For
        // example, poster looks for poster=" and then poster='.
        String doubleQuote = name + "=\"";
        int index = htmlTag.indexOf(doubleQuote);
        if (index != -1) {
            int start = index + doubleQuote.length();
            int end = htmlTag.indexOf("\"", start);
            if (end != -1) {
                return htmlTag.substring(start, end);
            }
        }

        String singleQuote = name + "='";
        index = htmlTag.indexOf(singleQuote);
        if (index != -1) {
            int start = index + singleQuote.length();
            int end = htmlTag.indexOf("'", start);
            if (end != -1) {
                return htmlTag.substring(start, end);
            }
        }

        return null;
    }

    /**
     * The paragraph's raw markup is stored unchanged as the text content.
     */
    public final UcNewsDetailSelfRenderingEntity createTextEntity(String data) {
        UcNewsDetailSelfRenderingEntity data1 = new UcNewsDetailSelfRenderingEntity();
        data1.setDataType(2);
        data1.setContent(data);
        return data1;
    }

    public final UcNewsDetailSelfRenderingEntity createImageEntity(UcNewsDetailJsonEntity.ImageEntity entity) {
        UcNewsDetailSelfRenderingEntity data1 = new UcNewsDetailSelfRenderingEntity();
        data1.setDataType(3);
        data1.setImgUrl(entity.getUrl());
        data1.setHeight(entity.getHeight());
        data1.setWidth(entity.getWidth());
        return data1;
    }

    /**
     * Same image type as createImageEntity, but with scraped values. Width or height is 0 when the
     * tag lacked that attribute.
     */
    public final UcNewsDetailSelfRenderingEntity buildImageEntity(String imgUrl, int width, int height) {
        UcNewsDetailSelfRenderingEntity data1 = new UcNewsDetailSelfRenderingEntity();
        data1.setDataType(3);
        data1.setImgUrl(imgUrl);
        data1.setHeight(height);
        data1.setWidth(width);
        return data1;
    }

    public final void parseImageTag(String temp, List<UcNewsDetailSelfRenderingEntity> data) {
        // Attributes are found by splitting the tag on spaces and testing each token's prefix.
        // data-height and data-width are read as ints and stay 0 when absent.
        String[] arr = temp.split(" ");
        String imgUrl = null;
        int height = 0;
        int width = 0;
        for (String s1 : arr) {
            if (s1.startsWith("data-src")) {
                imgUrl = extractQuoted(s1);
            } else if (s1.startsWith("data-height")) {
                height = parseIntAttribute(s1);
            } else if (s1.startsWith("data-width")) {
                width = parseIntAttribute(s1);
            }
        }
        // An img tag without data-src adds nothing.
        if (!TextUtils.isEmpty(imgUrl)) {
            UcNewsDetailSelfRenderingEntity imgData = buildImageEntity(imgUrl, width, height);
            data.add(imgData);
        }
    }

    /**
     * Builds the image marker, e.g. index 2 gives <!--{img:2}-->. It is matched the same way as
     * videoPlaceholder.
     */
    public final String imagePlaceholder(int index) {
        return "<!--{img:" + index + "}-->";
    }

    public final int parseIntAttribute(String string) {
        // For example, data-width="640" gives 640. A non-numeric value throws
        // NumberFormatException, which extractEntities catches, so the whole page yields null.
        return Integer.parseInt(string.substring(string.indexOf("\"") + 1, string.lastIndexOf("\"")));
    }

    public final List<UcNewsDetailSelfRenderingEntity> extractEntities(ResponseBody body) {
        try {
            List<UcNewsDetailSelfRenderingEntity> list;
            // The body is read once, and the search is confined to the part between the first
            // <body and the first </body>.
            String str = body.string();
            if (str.contains("<body") && str.contains("</body>")) {
                int bodyStartIndex = str.indexOf("<body");
                int bodyEndIndex = str.indexOf("</body>");
                str = str.substring(bodyStartIndex, bodyEndIndex);
                // Embedded JSON takes priority, and HTML scraping is used only when the
                // xissJsonData marker is absent.
                if (str.contains("xissJsonData")) {
                    int startIndex = str.indexOf("xissJsonData");
                    str = str.substring(startIndex);
                    // Keeps the text from the first { after the marker through the brace of the
                    // first "};". For example, xissJsonData = {"a":{"b":1}}; gives {"a":{"b":1}}.
                    int start = str.indexOf("{");
                    int end = str.indexOf("};");
                    str = str.substring(start, end + 1);
                    if (BaseApplication.isInitialized()) {
                        Logger.info("\u622a\u53d6\u540e\u7684\u6570\u636e\uff1a" + str);
                    }
                    // 采用Gson解析页面中内嵌的新闻详情JSON数据
                    Gson gson = new Gson();
                    UcNewsDetailJsonEntity jsonEntity = gson.fromJson(str, UcNewsDetailJsonEntity.class);
                    list = buildEntitiesFromJson(jsonEntity);
                } else {
                    if (str.contains("<article class=\"article-content\">") && str.contains("</article>")) {
                        list = parseArticleHtml(str);
                    } else {
                        // A page that has neither JSON nor article markup yields null, and the
                        // view receives null.
                        list = null;
                    }
                }
            } else {
                list = null;
            }
            return list;
        } catch (Exception e) {
            if (BaseApplication.isInitialized()) {
                Logger.info("\u89e3\u6790\u5f02\u5e38\uff1a " + CrashHandler.getStackTraceText(e));
            }
        }
        return null;
    }
}
