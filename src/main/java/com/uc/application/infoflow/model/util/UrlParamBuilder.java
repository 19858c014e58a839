/*
 * Builds the "&key=value" query fragment for a list of parameter names and checks whether a URL's
 * host belongs to a fixed domain set. buildParams walks the names in order, drops duplicates,
 * optionally drops or renames some names, and asks getParamValue for each value. getParamValue
 * takes values from NetworkUtil, Build, fixed strings, the device id or NetworkManager's general
 * parameter map, and passes identifiers through EncryptionUtil.encodeBase64Url. isTrustedUrl
 * relies on getDomainFromURL to reduce a URL, including "ext:"-prefixed ones, to its host.
 */
package com.uc.application.infoflow.model.util;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.uc.application.infoflow.model.network.transport.NetworkManager;

import vendor.device.id.core.Device;
import vendor.device.id.core.DeviceInfo;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 处理 url 参数
 */
public final class UrlParamBuilder {

    /**
     * Holds the encoded device id shared by ds, ut and dd; it is computed once and reused, but
     * recomputed on any call that finds it empty.
     */
    private static String cachedDeviceId;

    /**
     * 把参数名放入 list, 然后生成所指定参数名对应的参数值
     * 
     * @param keys
     *            是参数名
     */
    public static String buildParams(List<String> keys,
                                     boolean skipPrivacyInfo,
                                     boolean skipPrivate,
                                     boolean skipLocationInfo) {

        // Every emitted pair starts with '&', so a non-empty result begins with '&'. Values are
        // inserted as getParamValue returns them, without further escaping.
        StringBuilder out = new StringBuilder();
        Set<String> filter = new HashSet<String>();
        for (String key : keys) {
            String val = "";
            // The duplicate test uses the name as given, before any renaming below; a skipped name
            // appends an empty string.
            if (out.indexOf("&" + key + "=") < 0) { // skip duplicated params
                if (skipPrivate) {
                    val = "&" + key + "=" + getParamValue(key, skipPrivacyInfo, skipLocationInfo);
                }
                else {
                    // With skipPrivate false, me, gs and dd are left out entirely, and ds and gi
                    // are emitted under the names ut and gp.
                    if (key.equals("me")) {
                        continue;
                    }
                    if (key.equals("gs")) {
                        continue;
                    }
                    if (key.equals("dd")) {
                        continue;
                    }
                    if (key.equals("ds")) {
                        key = "ut";
                    } else if (key.equals("gi")) {
                        key = "gp";
                    }
                    val = "&" + key + "=" + getParamValue(key, skipPrivacyInfo, skipLocationInfo);
                }
                // val is never null here, so this only checks the final name. It catches
                // duplicates created by renaming: for example, keys [ut, ds] with skipPrivate
                // false give "&ut=X" once, because ds becomes ut and is then blanked.
                if (val == null || !filter.contains(key)) {
                    if (val != null) {
                        filter.add(key);
                    }
                }
                else {
                    val = "";
                }
            }
            else {
                new StringBuilder("Minghao_generateUcParamToUrl() Skip key: ").append(key);
            }
            out.append(val);
        }
        return out.toString();
    }

    private static String getParamValue(String key,
                                        boolean skipPrivacyInfo,
                                        boolean skipLocationInfo) {
        String paramValue = null;
        // Only this name is matched case-sensitively; every later branch ignores case, so "NT"
        // falls through to the general map lookup.
        if (TextUtils.equals(key, "nt")) {
            paramValue = String.valueOf(NetworkUtil.getNetworkType());
        } else if (key.equalsIgnoreCase("mi")) {
            try {
                // Build.MODEL is URL-encoded as UTF-8; if the charset is rejected, the raw model
                // name is used.
                paramValue = URLEncoder.encode(Build.MODEL, "UTF8");
            } catch (UnsupportedEncodingException e) {
                paramValue = Build.MODEL;
            }
        } else if (key.equalsIgnoreCase("sv")) {
            paramValue = "official";
        } else if (key.equalsIgnoreCase("fr")) {
            paramValue = "android";
        } else if (key.equalsIgnoreCase("ve")) {
            paramValue = "1.1.0";
        } else if (key.equalsIgnoreCase("ds") || key.equalsIgnoreCase("ut")
                   || key.equalsIgnoreCase("dd")) {
            // If encodeBase64Url returns "" (for instance when encryption yields null), the cache
            // stays empty and the lookup repeats on the next call.
            if (TextUtils.isEmpty(cachedDeviceId)) {
                Device device = DeviceInfo.getDevice(NetworkManager.getInstance().mContext);
                if (device != null && !TextUtils.isEmpty(device.deviceId)) {
                    paramValue = device.deviceId;
                } else {
                    paramValue = "ffffffffffffffffffffffff";
                }
                cachedDeviceId = EncryptionUtil.encodeBase64Url(paramValue);
            }
            paramValue = cachedDeviceId;
        } else if (key.equalsIgnoreCase("gi") || key.equalsIgnoreCase("gp")) {
            // Both gi and gp read the map's "gi" entry; a null or empty value skips encoding and
            // is emitted as empty.
            paramValue = NetworkManager.getInstance().getConfig().getGeneralParamMap()
                                      .get("gi");

            if (!TextUtils.isEmpty(paramValue)) {
                paramValue = EncryptionUtil.encodeBase64Url(paramValue);
            }
        }
        // BrandId
        else if (key.equalsIgnoreCase("bi")) {
            paramValue = NetworkManager.getInstance().getConfig().getGeneralParamMap().get("brand_id");
        }
        // Channel
        else if (key.equalsIgnoreCase("ch")) {
            paramValue = NetworkManager.getInstance().getConfig().getGeneralParamMap().get("channel");
        }
        else if (skipPrivacyInfo && "gs".equalsIgnoreCase(key)) {
            paramValue = NetworkManager.getInstance().getConfig().getGeneralParamMap()
                                        .get("gi");

            // The "gi" value is escaped only when skipLocationInfo is also set; for example, "a:b
            // c" becomes "a%3Ab%20c" from Uri.encode and then "a:b%20c" after ':' and ';' are
            // restored.
            if (!TextUtils.isEmpty(paramValue) && skipLocationInfo) {
                // 部分字符串也被encode
                paramValue = Uri.encode(paramValue).replaceAll("%3A", ":").replaceAll("%3B", ";");
            }
        }
        else if (skipPrivacyInfo && key.equalsIgnoreCase("me")) {
            paramValue = NetworkManager.getInstance().getConfig().getGeneralParamMap()
                                       .get("imei");
            // A null imei still goes through encodeBase64Url, which returns "" for empty input.
            paramValue = EncryptionUtil.encodeBase64Url(paramValue);
        }
        else {
            paramValue = NetworkManager.getInstance().getConfig().getGeneralParamMap().get(key);
        }

        if (paramValue == null) {
            paramValue = "";
        }
        return paramValue;
    }

    public static boolean isTrustedUrl(String url) {
        url = getDomainFromURL(url);
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        url = url.toLowerCase();
        
        ArrayList<String> gm = new ArrayList<String>();
        gm.clear();
        gm.add("readerone.example");
        gm.add("readertwo.example");
        gm.add("appstore.example"); 
        // This is an exact match against the first list. These hosts carry no leading dot, so the
        // bare domains are accepted only here.
        if(gm.contains(url)){
            return true;
        }
        
        ArrayList<String> trustedDomain = new ArrayList<String>();
        trustedDomain.clear();
        trustedDomain.add(".browserone.example");
        trustedDomain.add(".searchone.example");
        trustedDomain.add(".marketone.example");
        trustedDomain.add(".markettwo.example");
        trustedDomain.add(".searchtwo.example");
        trustedDomain.add(".browsertwo.example");
        trustedDomain.add(".portalone.example");
        trustedDomain.add(".playone.example");
        trustedDomain.add(".playtwo.example");
        trustedDomain.add(".storeone.example");
        trustedDomain.add(".storetwo.example");
        trustedDomain.add(".readertwo.example");
        trustedDomain.add(".readerone.example");
        trustedDomain.add(".appstore.example");
        trustedDomain.add(".portaltwo.example");
        trustedDomain.add(".playthree.example");
        trustedDomain.add(".siteone.example");
        trustedDomain.add(".sportsone.example");
        trustedDomain.add(".newsone.example");
        trustedDomain.add(".newstwo.example");
        trustedDomain.add(".newsthree.example");
        trustedDomain.add(".newsfour.example");
        // Each entry starts with a dot, so only subdomains match; for example, host
        // "m.newsone.example" passes, while "xnewsone.example" and bare "newsone.example" do not.
        for (String suffixedDomain : trustedDomain) {
            if (url.endsWith(suffixedDomain)) {
                return true;
            }
        }
        return false;
    }

    private static String getDomainFromURL(String url) {
        String domain = null;
        if (url == null) {
            return null;
        }
        if (url.startsWith("ext:")) {
            int headLength = 0;
            int startIndex = url.indexOf("http://");
            int endIndex = url.length();
            if (startIndex >= 0 && startIndex < endIndex) {
                url = url.substring(startIndex);
            } else {
                startIndex = url.indexOf("https://");
                if (startIndex >= 0 && startIndex < endIndex) {
                    url = url.substring(startIndex);
                }
                else {
                    startIndex = url.indexOf("file://");
                    if (startIndex >= 0 && startIndex < endIndex) {
                        url = url.substring(startIndex);
                    }
                    else {
                        startIndex = url.indexOf("ftp://");
                        if (startIndex >= 0 && startIndex < endIndex) {
                            url = url.substring(startIndex);
                        }
                        else {
                            startIndex = url.indexOf("mailto://");
                            if (startIndex >= 0 && startIndex < endIndex) {
                                url = url.substring(startIndex);
                            }
                            else {
                                startIndex = url.indexOf("www.");
                                if (startIndex >= 0 && startIndex < endIndex) {
                                    url = url.substring(startIndex);
                                } else if (startIndex < 0 || startIndex >= endIndex) {
                                    startIndex = url.lastIndexOf(":");
                                    if (startIndex >= 0 && startIndex < endIndex) {
                                        headLength = ":".length();
                                        url = url.substring(startIndex + headLength);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (TextUtils.isEmpty(url)) {
            return null;
        }
        URL httpUrl = null;
        try {
            httpUrl = new URL(url);
        } catch (MalformedURLException e) {
        }
        if (httpUrl != null) {
            domain = httpUrl.getHost();
        }

        if (TextUtils.isEmpty(domain)) {
            return null;
        }

        return domain;
    }

}
