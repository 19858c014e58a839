/*
 * Each setter stores its arguments under its own name minus "set", and calling one again replaces
 * the earlier values. For example, setAppPrivacyOne(name, url) stores "AppPrivacyOne" → [name,
 * url]. create() copies the map, so later setter calls on the same Builder leave a config already
 * made unchanged. getSettings hands back that copy itself.
 */
package com.umeng.umverify.view;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Umeng one-tap sign-in (verify) SDK, which no registry serves: the look of the sign-in page, kept as
 * the settings given (name of the setter without "set", to its values). */
public class UMAuthUIConfig {
    private final Map<String, Object[]> settings;

    private UMAuthUIConfig(Map<String, Object[]> settings) {
        this.settings = settings;
    }

    public Map<String, Object[]> getSettings() {
        return settings;
    }

    public static final class Builder {
        private final Map<String, Object[]> settings = new HashMap<>();

        private Builder put(String name, Object... values) {
            settings.put(name, values);
            return this;
        }

        public Builder setAppPrivacyColor(int base, int color) {
            return put("AppPrivacyColor", base, color);
        }

        public Builder setAppPrivacyOne(String name, String url) {
            return put("AppPrivacyOne", name, url);
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            return put("AppPrivacyTwo", name, url);
        }

        public Builder setCheckBoxHeight(int value) {
            return put("CheckBoxHeight", value);
        }

        public Builder setCheckBoxWidth(int value) {
            return put("CheckBoxWidth", value);
        }

        public Builder setCheckedImgPath(String value) {
            return put("CheckedImgPath", value);
        }

        public Builder setDialogHeight(int value) {
            return put("DialogHeight", value);
        }

        public Builder setDialogWidth(int value) {
            return put("DialogWidth", value);
        }

        public Builder setLogBtnBackgroundPath(String value) {
            return put("LogBtnBackgroundPath", value);
        }

        public Builder setLogBtnHeight(int value) {
            return put("LogBtnHeight", value);
        }

        public Builder setLogBtnMarginLeftAndRight(int value) {
            return put("LogBtnMarginLeftAndRight", value);
        }

        public Builder setLogBtnOffsetY(int value) {
            return put("LogBtnOffsetY", value);
        }

        public Builder setLogBtnText(String value) {
            return put("LogBtnText", value);
        }

        public Builder setLogBtnTextColor(int value) {
            return put("LogBtnTextColor", value);
        }

        public Builder setLogBtnTextSizeDp(int value) {
            return put("LogBtnTextSizeDp", value);
        }

        public Builder setLogBtnToastHidden(boolean value) {
            return put("LogBtnToastHidden", value);
        }

        public Builder setLogoHidden(boolean value) {
            return put("LogoHidden", value);
        }

        public Builder setNavHidden(boolean value) {
            return put("NavHidden", value);
        }

        public Builder setNumFieldOffsetY(int value) {
            return put("NumFieldOffsetY", value);
        }

        public Builder setNumberColor(int value) {
            return put("NumberColor", value);
        }

        public Builder setNumberSizeDp(int value) {
            return put("NumberSizeDp", value);
        }

        public Builder setPageBackgroundPath(String value) {
            return put("PageBackgroundPath", value);
        }

        public Builder setPrivacyBefore(String value) {
            return put("PrivacyBefore", value);
        }

        public Builder setPrivacyMargin(int value) {
            return put("PrivacyMargin", value);
        }

        public Builder setPrivacyOffsetY(int value) {
            return put("PrivacyOffsetY", value);
        }

        public Builder setPrivacyState(boolean value) {
            return put("PrivacyState", value);
        }

        public Builder setPrivacyTextSizeDp(int value) {
            return put("PrivacyTextSizeDp", value);
        }

        public Builder setProtocolAction(String value) {
            return put("ProtocolAction", value);
        }

        public Builder setProtocolGravity(int value) {
            return put("ProtocolGravity", value);
        }

        public Builder setSloganOffsetY(int value) {
            return put("SloganOffsetY", value);
        }

        public Builder setSloganText(String value) {
            return put("SloganText", value);
        }

        public Builder setSloganTextColor(int value) {
            return put("SloganTextColor", value);
        }

        public Builder setSloganTextSizeDp(int value) {
            return put("SloganTextSizeDp", value);
        }

        public Builder setStatusBarColor(int value) {
            return put("StatusBarColor", value);
        }

        public Builder setSwitchAccHidden(boolean value) {
            return put("SwitchAccHidden", value);
        }

        public Builder setUncheckedImgPath(String value) {
            return put("UncheckedImgPath", value);
        }

        public Builder setVendorPrivacyPrefix(String value) {
            return put("VendorPrivacyPrefix", value);
        }

        public Builder setVendorPrivacySuffix(String value) {
            return put("VendorPrivacySuffix", value);
        }

        public Builder setWebNavColor(int value) {
            return put("WebNavColor", value);
        }

        public Builder setWebNavReturnImgPath(String value) {
            return put("WebNavReturnImgPath", value);
        }

        public Builder setWebNavTextColor(int value) {
            return put("WebNavTextColor", value);
        }

        public Builder setWebNavTextSizeDp(int value) {
            return put("WebNavTextSizeDp", value);
        }

        public UMAuthUIConfig create() {
            return new UMAuthUIConfig(new HashMap<>(settings));
        }
    }
}
