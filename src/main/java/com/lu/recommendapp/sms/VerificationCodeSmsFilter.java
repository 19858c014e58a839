/*
 * Pulls a 4-to-8-digit verification code out of an SMS body, but only when the body contains the
 * configured keywords.
 */
package com.lu.recommendapp.sms;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VerificationCodeSmsFilter implements SmsFilter {
    private String mfilterContent1;
    private String mfilterContent2;
    public VerificationCodeSmsFilter(String filterContent1,String filterContent2){
        mfilterContent1 = filterContent1;
        mfilterContent2 = filterContent2;
    }
    @Override
    public String filter(String phoneNumber, String smsBody) {
        // Extraction runs when both keywords are empty, when only one is set and the body contains
        // it, or when the body contains both. Otherwise an empty string is returned.
        if ((TextUtils.isEmpty(mfilterContent1) &&
                TextUtils.isEmpty(mfilterContent2))
        || (TextUtils.isEmpty(mfilterContent2) && smsBody.contains(mfilterContent1))
        || TextUtils.isEmpty(mfilterContent1) && smsBody.contains(mfilterContent2)
        || !TextUtils.isEmpty(mfilterContent2) && smsBody.contains(mfilterContent2) &&
        smsBody.contains(mfilterContent1)
                ) {
            Pattern pattern = Pattern.compile("(\\d{4,8})");//4~8位的验证码
            Matcher m = pattern.matcher(smsBody);
            // The first run of 4 to 8 digits wins, e.g. "code 123456, valid 5 min" gives "123456".
            // A longer run yields only its first 8 digits.
            if (m.find()) {
                String code = m.group(0);
                return code;
            } else {
                return "";
            }
        } else {
            return "";
        }

    }
}
