/*
 * Converts an OkHttp response into a WebResourceResponse, copying status, mime type, encoding and
 * headers. A body with a declared charset or an html mime type is read whole after BOM detection.
 * It gets read-mode markup inserted before </head> when the mode asks for it and the network is
 * connected, and is returned as a byte stream. Other bodies pass through as the unread stream.
 */
package com.lu.webview.wrapper;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import app.util.NetworkUtils;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeResource;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.Response;

import okio.BufferedSource;
import okio.ByteString;

/**
 * 阅读模式实现了拦截接口, 是WebView的拦截层
 */

public class ReadModeWrapper implements Wrapper {
    private static final ByteString UTF_8_BOM = ByteString.decodeHex("efbbbf");
    private static final ByteString UTF_16_BE_BOM = ByteString.decodeHex("feff");
    private static final ByteString UTF_16_LE_BOM = ByteString.decodeHex("fffe");
    private static final ByteString UTF_32_BE_BOM = ByteString.decodeHex("0000feff");
    private static final ByteString UTF_32_LE_BOM = ByteString.decodeHex("fffe0000");

    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final Charset ISO_8859_1 = Charset.forName("ISO-8859-1");
    private static final Charset UTF_16_BE = Charset.forName("UTF-16BE");
    private static final Charset UTF_16_LE = Charset.forName("UTF-16LE");
    private static final Charset UTF_32_BE = Charset.forName("UTF-32BE");
    private static final Charset UTF_32_LE = Charset.forName("UTF-32LE");


    private Context context;

    ReadModeWrapper(Context context) {
        this.context = context;
    }


    @Override
    public WebResourceResponse wrapper(Response response) {
        WebResourceResponse r = wrapperTBS(response);
        if (null == r) return null;
        // The constructor that takes a status code and headers exists only from API 21, so
        // ResponseWrapper calls this method only on such devices.
        return new WebResourceResponse(r.getMimeType(), r.getEncoding(), r.getStatusCode(),
                r.getReasonPhrase(), r.getResponseHeaders(), r.getData());
    }

    @Override
    public WebResourceResponse wrapperTBS(Response response) {
        WebResourceResponse ret = new WebResourceResponse("text/html", "UTF-8", null);
        String message = response.message();
        // An empty OkHttp message is replaced by OK, so a non-empty reason phrase is always
        // passed.
        ret.setStatusCodeAndReasonPhrase(response.code(), message.isEmpty() ? "OK" : message);

        MediaType mediaType = response.body().contentType();
        StringBuilder builder = new StringBuilder();
        Charset charset = null;
        if (null != mediaType) {
            charset = mediaType.charset();
            builder.append(mediaType.type());
            if (!mediaType.subtype().isEmpty()) {
                builder.append("/").append(mediaType.subtype());
            }
        }
        // Parameters are dropped from the mime: text/html; charset=gbk gives mime text/html and
        // encoding GBK. With no content type the mime is empty.
        String mime = builder.toString();
        ret.setMimeType(mime);
        if (null != charset) {
            ret.setEncoding(mediaType.charset().name());
        }
        Set<String> names = response.headers().names();
        // A HashMap holds one value per header name, so a repeated header keeps only the single
        // value that header() returns.
        Map<String, String> headers = new HashMap<>();
        for (String key : names) {
            headers.put(key, response.header(key));
        }
        ret.setResponseHeaders(headers);

        // With no charset and no html in the mime, e.g. image/png, the body stream is passed on
        // unread and left open for the WebView to consume.
        if (null == charset && !mime.contains("html")) {
            ret.setData(response.body().byteStream());
            return ret;
        }

        try {
            // Looks for a byte order mark and falls back to the declared charset, or UTF-8, when
            // none is found.
            Charset c = bomAwareCharset(response.body().source(), null != charset ? charset : UTF_8);
            String html = response.body().source().readString(c);
            response.body().close();
            ret.setEncoding(c.name());
            byte[] data = getReadModeBytes(context, html, mime, c);
            if (null == data) {
                data = html.getBytes(c);
            }
            ret.setData(new ByteArrayInputStream(data));
        } catch (Exception e) {
            // Any failure while reading or encoding yields null, so the proxy lets the WebView
            // load the URL itself.
            return null;
        }
        return ret;
    }

    public static byte[] getReadModeBytes(Context context, String html, String mime, Charset charset) {
        // Null means no injection; wrapperTBS then re-encodes the html unchanged.
        if (null == context || !NetworkUtils.isNetworkConnected(context) || null == charset
                || TextUtils.isEmpty(html)) return null;
        if (!mime.contains("html")) return null;
        String appendSource = getHtmlExtra();
        int indexOfHeadEnd = html.indexOf("</head>");
        // Inserts before the first exact lowercase </head>. If the tag is missing or at index 0,
        // or no extra markup is chosen, the html is only re-encoded. For example, in <head></head>
        // the tag is at index 6, so the extra text lands right after <head>.
        if (!appendSource.isEmpty() && indexOfHeadEnd > 0) {
            html = html.substring(0, indexOfHeadEnd) + appendSource + html.substring(indexOfHeadEnd);
        }
        return html.getBytes(charset);
    }

    private static String getHtmlExtra() {
        switch (ReadModeManager.readMode) {
            case NIGHT:
                return ReadModeResource.WEB_HTML_APPEND_NIGHT_WEATHER;
            case PRODUCT:
                return ReadModeResource.WEB_HTML_APPEND_PROTECT;
            default:
                return "";
        }
    }

    /**
     * Consumes a leading byte order mark and returns the charset it names. With no mark nothing is
     * skipped and the given default is returned, so the later readString decodes only the text.
     */
    public static Charset bomAwareCharset(BufferedSource source, Charset defaultCharset)
            throws IOException {
        // Look for a byte order mark (BOM).
        if (source.rangeEquals(0, UTF_8_BOM)) {
            source.skip(UTF_8_BOM.size());
            defaultCharset = UTF_8;
        } else if (source.rangeEquals(0, UTF_16_BE_BOM)) {
            source.skip(UTF_16_BE_BOM.size());
            defaultCharset = UTF_16_BE;
        } else if (source.rangeEquals(0, UTF_32_LE_BOM)) {
            source.skip(UTF_32_LE_BOM.size());
            defaultCharset = UTF_32_LE;
        } else if (source.rangeEquals(0, UTF_16_LE_BOM)) {
            source.skip(UTF_16_LE_BOM.size());
            defaultCharset = UTF_16_LE;
        } else if (source.rangeEquals(0, UTF_32_BE_BOM)) {
            source.skip(UTF_32_BE_BOM.size());
            defaultCharset = UTF_32_BE;
        }

        return defaultCharset;
    }
}
