/*
 * Returns the first run of 4 to 8 digits in a message body when the filter words allow it;
 * otherwise it returns an empty string.
 */
package app.sms.code;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 提取4到8位数字验证码：
 * 两个过滤词都为空，或短信内容包含全部非空过滤词时才提取。
 */
public class PatternCodeExtractor implements CodeExtractor {
    public String senderFilter;
    public String contentFilter;

    public PatternCodeExtractor(String senderFilter, String contentFilter) {
        this.senderFilter = senderFilter;
        this.contentFilter = contentFilter;
    }

    @Override
    public String extractCode(String sender, String content) {
        // Both filters are searched for in content. Example: filters null and "bank" accept any
        // body containing bank.
        boolean hasContent = (TextUtils.isEmpty(this.senderFilter) && TextUtils.isEmpty(this.contentFilter))
                || (TextUtils.isEmpty(this.contentFilter)&&content.contains(this.senderFilter)) ||
                (TextUtils.isEmpty(this.senderFilter)&&content.contains(this.contentFilter)) ||
                (!TextUtils.isEmpty(this.contentFilter)&&!TextUtils.isEmpty(this.senderFilter)&&content.contains(this.contentFilter)&&content.contains(this.senderFilter));

        if (hasContent) {
            // The lookarounds reject digits inside longer numbers: "code 123456789" yields
            // nothing, while "code 123456." yields 123456.
            Matcher m = Pattern.compile("(?<!\\d)(\\d{4,8})(?!\\d)")
                    .matcher(content);
            if (m.find()) {
                return m.group(0);
            }
        }
        return  "";
    }
}
