/*
 * Converts an OkHttp response into a WebView WebResourceResponse. The MIME type, charset and
 * headers are copied over. A text or HTML body is decoded, after any byte-order mark chooses the
 * charset, and for HTML the read-mode CSS is inserted before </head>. Any other body is passed
 * through as the raw stream.
 */
package webview.response;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import app.readmode.theme.ReadModeTheme;
import app.util.NetworkUtils;

import com.lu.readmode.ReadModeManager;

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

//Html转换
public class HtmlResponseBuilder {
    public Context context;
    public HtmlResponseBuilder(Context context) {
        this.context = context;
    }

    /**
     * The byte-order marks that detectCharset checks for at the start of a body.
     */
    public static final ByteString UTF8_BOM = ByteString.decodeHex("efbbbf");
    public static final ByteString UTF16BE_BOM = ByteString.decodeHex("feff");
    public static final ByteString UTF16LE_BOM = ByteString.decodeHex("fffe");
    public static final ByteString UTF32BE_BOM = ByteString.decodeHex("0000feff");
    public static final ByteString UTF32LE_BOM = ByteString.decodeHex("fffe0000");
    public static final Charset UTF8 = Charset.forName("UTF-8");

    static {
        Charset.forName("ISO-8859-1");
    }

    public static final Charset UTF16BE = Charset.forName("UTF-16BE");
    public static final Charset UTF16LE = Charset.forName("UTF-16LE");
    public static final Charset UTF32BE = Charset.forName("UTF-32BE");
    public static final Charset UTF32LE = Charset.forName("UTF-32LE");

    /**
     * 确认编码
     *
     * @param source   BufferedSource．。
     * @param charset  指定的编码.
     * @return 找到的编码, 或  charset指定的.
     */
    public static Charset detectCharset(BufferedSource source, Charset charset)
            throws IOException {
        ByteString bom;

        // rangeEquals only peeks, so nothing is read from the source unless a mark is found.
        if (source.rangeEquals(0, UTF8_BOM)) {
            bom = UTF8_BOM;
            charset = UTF8;
        } else if (source.rangeEquals(0, UTF16BE_BOM)) {
            bom = UTF16BE_BOM;
            charset = UTF16BE;
        } else if (source.rangeEquals(0, UTF32LE_BOM)) {
            bom = UTF32LE_BOM;
            charset = UTF32LE;
        } else if (source.rangeEquals(0, UTF16LE_BOM)) {
            bom = UTF16LE_BOM;
            charset = UTF16LE;
        } else if (source.rangeEquals(0, UTF32BE_BOM)) {
            bom = UTF32BE_BOM;
            charset = UTF32BE;
        } else {
            return charset;
        }
        // The mark is consumed so that the decoded text does not begin with it.
        source.skip(bom.size());

        return charset;
    }

    /**
     * Returns a CSS string for the night or product read mode, and an empty string for any other
     * mode, which leaves the HTML unchanged.
     */
    public static String getReadModeScript() {
        String css;
        switch (ReadModeManager.readMode) {
            case NIGHT:
                css = ReadModeTheme.darkModeCss;
                break;
            case PRODUCT:
                css = ReadModeTheme.lightModeCss;
                break;
            default:
                css = "";
        }

        return css;
    }

    /**
     * Returns null when the context is null, the device is offline, the charset is null, the HTML
     * is empty or the MIME type is not HTML. The caller then uses the original bytes.
     */
    public static byte[] injectScript(Context context, String html, String mimeType, Charset charset) {
        if (context == null || !NetworkUtils.isOnline(context)) {
            return null;
        }

        if (charset != null && !TextUtils.isEmpty(html)) {
            if (mimeType.contains("html")) {
                String js = getReadModeScript();
                byte[] data = html.getBytes(charset);
                int idx;
                // The CSS goes before the first "</head>". For "<head></head>", idx is 6 and the
                // CSS lands at offset 6. An index of 0 is also left unchanged.
                if (!js.isEmpty() && (idx = html.indexOf("</head>")) > 0) {
                    StringBuilder newHtml = new StringBuilder().append(html.substring(0, idx));
                    newHtml.append(js).append(html.substring(idx));
                    data = newHtml.toString().getBytes(charset);
                }

                return data;
            }
        }
        return null;
    }

    public WebResourceResponse buildResponse(Response response) {
        WebResourceResponse webRes = new WebResourceResponse("text/html", "UTF-8", null);
        String reasonPhrase = response.message();
        // An empty reason phrase is replaced with "OK", because WebResourceResponse rejects an
        // empty one.
        webRes.setStatusCodeAndReasonPhrase(response.code(), reasonPhrase.isEmpty() ? "OK" : reasonPhrase);

        MediaType type = response.body().contentType();
        Charset charset = null;
        StringBuilder mime = new StringBuilder();
        if (type != null) {
            charset = type.charset();
            // For "text/html; charset=gbk" the MIME type becomes "text/html" and the charset
            // parameter is kept separately.
            mime.append(type.type());
            if (!type.subtype().isEmpty()) {
                mime.append("/").append(type.subtype());
            }
        }
        String mimeType = mime.toString();
        webRes.setMimeType(mimeType);
        if (charset != null) {
            webRes.setEncoding(type.charset().name());
        }

        /**
         * Header
         */
        Set<String> headerNames = response.headers().names();
        Map<String, String> headerMap = new HashMap<>();
        for (String name : headerNames) {
            // header returns the last value for a name, so a repeated header keeps only its last
            // value.
            headerMap.put(name, response.header(name));
        }
        webRes.setResponseHeaders(headerMap);

        // This path reads the whole body into memory. Other bodies are streamed, and the body is
        // left open for the WebView to read.
        if (charset != null || mimeType.contains("html")) {
            try {
                // A byte-order mark wins. Otherwise the Content-Type charset is used, or UTF-8
                // when none is named.
                charset = detectCharset(response.body().source(), charset != null ? charset : UTF8);
                String bodyStr = response.body().source().readString(charset);
                response.body().close();
                webRes.setEncoding(charset.name());

                byte[] data = injectScript(context, bodyStr, mimeType, charset);
                if (data == null) {
                    data = bodyStr.getBytes(charset);
                }
                webRes.setData(new ByteArrayInputStream(data));
                return webRes;
            } catch (Exception e) {
                // Any decoding or reading failure yields null instead of a response.
                return null;
            }
        } else {
            webRes.setData(response.body().byteStream());
            return webRes;
        }
    }
}
