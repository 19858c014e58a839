/*
 * Holds the network context for info-flow requests and rewrites parameter URLs. getSetting builds
 * the settings lazily from mContext. getEncryptKey chooses a fixed string by the configured
 * encryption method. decryptUcParams takes the uc_param_str value of a trusted URL, splits it into
 * two-character codes, and lets UrlParamBuilder.buildParams build parameters, using the trusted
 * and https flags. The result is appended to the URL; every other case returns the URL unchanged.
 */
package com.uc.application.infoflow.model.network.transport;

import android.content.Context;
import android.text.TextUtils;

import com.uc.application.infoflow.model.network.api.InfoFlowNetworkSetting;
import com.uc.application.infoflow.model.network.api.WebPageListener;
import com.uc.application.infoflow.model.network.transport.spi.RequestFactory;
import com.uc.application.infoflow.model.util.UrlParamBuilder;

import java.util.ArrayList;
import java.util.List;

public final class UrlEncryptHelper {
    public WebPageListener pageListener;
    public String url;

    public InfoFlowNetworkSetting setting;
    public Context mContext;
    public RequestFactory connectionFactory;

    private UrlEncryptHelper() {
    }

    public UrlEncryptHelper(byte unused) {
        this();
    }

    /**
     * Built from mContext on the first call and then cached, so mContext must be set before that
     * call. Later changes to mContext do not reach the cached setting.
     */
    public final InfoFlowNetworkSetting getSetting() {
        if (this.setting == null) {
            this.setting = new InfoFlowNetworkSetting(this.mContext);
        }
        return this.setting;
    }

    /**
     * Returns one fixed string for HTTPS, another for SECURE_AES128, and an empty string for any
     * other method.
     */
    public static String getEncryptKey() {
        if (InfoFlowNetworkSetting.getEncryptMethod().equals(InfoFlowNetworkSetting.EncryptMethod.HTTPS)) {
            return "frvesvmibichntgsdd";
        }
        if (InfoFlowNetworkSetting.getEncryptMethod().equals(InfoFlowNetworkSetting.EncryptMethod.SECURE_AES128)) {
            return "frvesvmibichntgputme";
        }
        return "";
    }

    /**
     * The uc_param_str value: the two-letter codes of the parameters decryptUcParams appends.
     */
    public static String getUcParamStr() {
        return "frvesvmintdsgibich";
    }

    /**
     * Returns the URL as given unless it is non-empty, contains uc_param_str= and passes
     * UrlParamBuilder.isTrustedUrl.
     */
    public static String decryptUcParams(String url) {
        String params = "";
        if (!TextUtils.isEmpty(url)) {
            int indexOf = url.indexOf("uc_param_str=");
            if (indexOf >= 0) {
                boolean isTrustedUrl = UrlParamBuilder.isTrustedUrl(url);
                if (isTrustedUrl) {
                    String ucParamSchemePart;
                    List<String> paramKeys = null;
                    String paramPart = url.substring(indexOf);
                    if (url == null || url.length() == 0) {
                        ucParamSchemePart = "";
                    } else {
                        indexOf = url.indexOf("://");
                        if (indexOf > 0) {
                            ucParamSchemePart = url.substring(0, indexOf);
                        } else {
                            ucParamSchemePart = "";
                        }
                    }
                    // The scheme is the text before the first ://, compared ignoring case. If ://
                    // is missing or starts the string, the scheme is empty and the URL counts as
                    // not https.
                    boolean isHttps = "https".equalsIgnoreCase(ucParamSchemePart);
                    if (TextUtils.isEmpty(paramPart)) {
                        paramKeys = null;
                    } else {
                        String paramCodes;
                        int length;
                        ArrayList<String> arrayList;
                        indexOf = paramPart.indexOf("uc_param_str");
                        if (indexOf >= 0) {
                            // paramPart starts at uc_param_str=, so this skips the name and the
                            // equals sign. The value then runs to the next &, if one follows.
                            paramPart = paramPart.substring(indexOf + "uc_param_str".length() + 1);
                            if (paramPart.indexOf("&") > 0) {
                                paramCodes = paramPart.substring(0, paramPart.indexOf("&"));
                            } else {
                                paramCodes = paramPart;
                            }
                            // The value is a run of two-letter parameter codes
                            length = paramCodes.length();
                            // Example: the value abcd becomes [ab, cd]. An odd-length value such
                            // as abc gives null, and the URL comes back unchanged.
                            if (length % 2 != 0) {
                                paramKeys = null;
                            } else {
                                arrayList = new ArrayList<String>();
                                for (int i2 = 0; i2 < length / 2; i2++) {
                                    int i3 = i2 * 2;
                                    arrayList.add(paramCodes.substring(i3, i3 + 2));
                                }
                                paramKeys = arrayList;
                            }
                        }
                    }
                    if (paramKeys == null) {
                        return url;
                    }
                    // An empty value yields an empty list, so the URL is also returned as is.
                    if (paramKeys.size() == 0) {
                        return url;
                    }
                    params = UrlParamBuilder.buildParams(paramKeys, isTrustedUrl, isHttps, true);
                    if (!TextUtils.isEmpty(params)) {
                        // The built string is appended exactly as returned; no separator is added
                        // here.
                        url = url + params;
                    }
                    return url;
                }
            }
        }
        return url;
    }
}
