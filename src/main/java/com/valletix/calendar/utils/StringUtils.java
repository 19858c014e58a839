/*
 * Static display helpers: two overloads wrap a pair of strings in colored HTML font tags and parse
 * the result into a styled Spanned. Two other methods split a space-separated string, keep at most
 * four words, and rejoin them with newlines or spaces. showExchangeTwoLine chooses between a space
 * and a newline from word lengths, while showExchangeFourLine puts each word on its own line.
 * Empty input, or input with no words, comes back unchanged.
 */
package com.valletix.calendar.utils;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;

public class StringUtils {

    public static Spanned getSpanned(String start, String end) {
        // The start text always gets the fixed first color and end gets a fixed second one; both
        // are inserted unescaped, so any markup inside them is parsed too.
        String input = "<font color=\"#e84c3d\">" + start + "</font>" + "<font color=\"#333333\">" + end + "</font>";
        return Html.fromHtml(input);
    }

    public static Spanned getSpanned(String start, String end, String color) {
        // The color must be hex digits without a leading '#', since the '#' is added here.
        String input = "<font color=\"#e84c3d\">" + start + "</font>" + "<font color=\"#" + color + "\">" + end + "</font>";
        return Html.fromHtml(input);
    }

    public static String showExchangeTwoLine(String src) {
        if (!TextUtils.isEmpty(src)) {
            ArrayList<String> strings = new ArrayList<>();
            Collections.addAll(strings, src.split(" "));

            if (strings.size() > 0) {
                int maxSize = strings.size() > 4 ? 4 : strings.size();
                int totalSize = 0;
                int count = 0;
                StringBuffer sb = null;
                // totalSize counts words whose length is not 2 and count counts words of length
                // exactly 2; both are updated after the switch, so the checks inside it see only
                // earlier words.
                for (int i = 0; i < maxSize; i++) {
                    // 只有两个长单词的情况下,直接返回
                    if (totalSize == 2) {
                        return sb.toString();
                    }

                    switch (i) {
                        case 0:
                            sb = new StringBuffer(strings.get(0));
                            break;
                        case 1:
                            // totalSize is 1 here only when the first word was not two characters
                            // long, and such a word ends the first line.
                            if (totalSize == 1) {
                                sb.append("\n");
                                sb.append(strings.get(i));
                            } else {
                                if (strings.get(i).length() == 2) {
                                    sb.append(" ");
                                    sb.append(strings.get(i));
                                } else {
                                    sb.append("\n");
                                    sb.append(strings.get(i));
                                }
                            }
                            break;
                        case 2:
                            // count is 1 when exactly one of the first two words has length 2; a
                            // three-character third word is then dropped along with everything
                            // after it.
                            if (count == 1) {
                                if (strings.get(i).length() == 3) {
                                    return sb.toString();
                                } else {
                                    sb.append(" ");
                                    sb.append(strings.get(i));
                                }
                            } else {
                                // Example: "ab cd efg" builds "ab cd" from two length-2 words, so
                                // count is 2 and efg starts a new line, giving "ab cd\nefg".
                                sb.append("\n");
                                sb.append(strings.get(i));
                            }
                            break;
                        case 3:
                            // Two length-2 words among the first three drop the fourth word; "abc
                            // de fg x" gives "abc\nde fg".
                            if (count == 2) {
                                return sb.toString();
                            }
                            if (strings.get(3).length() == 3) {
                                return sb.toString();
                            }
                            sb.append(" ");
                            sb.append(strings.get(i));
                            break;
                    }

                    if (strings.get(i).length() == 2) {
                        count++;
                    } else {
                        totalSize++;
                    }
                }

                if (sb == null) {
                    return src;
                }
                return sb.toString();
            }
        }
        return src;
    }

    public static String showExchangeFourLine(String src) {
        if (!TextUtils.isEmpty(src)) {
            ArrayList<String> strings = new ArrayList<>();
            Collections.addAll(strings, src.split(" "));

            if (strings.size() > 0) {
                // Words past the fourth are dropped, so "a b c d e" becomes "a\nb\nc\nd".
                int maxSize = strings.size() > 4 ? 4 : strings.size();
                StringBuffer sb = null;
                for (int i = 0; i < maxSize; i++) {
                    if (i == 0) {
                        sb = new StringBuffer(strings.get(0));
                    } else {
                        sb.append("\n");
                        sb.append(strings.get(i));
                    }
                }

                if (sb != null) {
                    return sb.toString();
                }
            }
        }
        return src;
    }
}
