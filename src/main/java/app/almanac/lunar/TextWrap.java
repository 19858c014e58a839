/*
 * Arranges space-separated words into at most four pieces, joined by newlines or spaces, for
 * display. Both methods split on single spaces and look only at the first four words. They return
 * the input unchanged when it is empty or null, or when it splits into no words, as an all-space
 * string does.
 */
package app.almanac.lunar;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;

public class TextWrap {
    public static String wrapFourLines(String input) {
        if (!TextUtils.isEmpty(input)) {
            ArrayList<String> textList = new ArrayList<>();
            // split drops trailing empty strings, so " " yields no elements, which is why the size
            // check below is needed.
            Collections.addAll(textList, input.split(" "));
            if (textList.size() > 0) {
                StringBuffer sb = null;
                int count = textList.size() > 4 ? 4 : textList.size();
                // Each kept word goes on its own line: "a b c d e" becomes a, b, c and d on four
                // lines.
                for (int i = 0; i < count; i++) {
                    if (i == 0) {
                        sb = new StringBuffer(textList.get(0));
                    } else {
                        sb.append("\n");
                        sb.append(textList.get(i));
                    }
                }
                if (null != sb) {
                    input = sb.toString();
                }
            }
        }

        return input;
    }

    // Lays out up to four words: two-character words may share a line, other words start a new line or end the layout.
    public static String wrapSmart(String input) {
        if (!TextUtils.isEmpty(input)) {
            ArrayList<String> textList = new ArrayList<>();
            Collections.addAll(textList, input.split(" "));
            if (textList.size() > 0) {
                StringBuffer sb = null;
                int count = textList.size() > 4 ? 4 : textList.size();
                int length2Count = 0;//可替换数量
                int length3Count = 0;//不可替数量

                // Counters are updated after each placed word: words of length 2 add to
                // length2Count, and all others add to length3Count. Together they decide where the
                // next word goes or whether to stop.
                for (int i = 0; i < count; i++) {
                    // Two placed words not of length 2 end the layout; for example, "abc defg xy"
                    // stops as abc and defg on two lines.
                    if (length3Count == 2) {
                        //前两行打印完毕直接结束
                        input = sb.toString();
                        break;
                    }
                    if (i == 0) {
                        sb = new StringBuffer(textList.get(0));
                    } else if (i == 1) {
                        // A first word not of length 2 forces a newline, while two length-2 words
                        // share a line.
                        if (length3Count == 1) {
                            sb.append("\n");
                            sb.append(textList.get(1));
                        } else {
                            if (textList.get(1).length() == 2) {
                                sb.append(" ");
                                sb.append(textList.get(1));
                            } else {
                                sb.append("\n");
                                sb.append(textList.get(1));
                            }
                        }

                    } else if (i == 2) {
                        // With exactly one length-2 word placed so far, a third word of length 3
                        // stops the layout, and any other third word joins the current line.
                        if (length2Count == 1) {
                            if (textList.get(2).length() == 3) {
                                //不可替换
                                input = sb.toString();
                                break;
                            } else {
                                sb.append(" ");
                                sb.append(textList.get(2));
                            }
                        } else {
                            sb.append("\n");
                            sb.append(textList.get(2));
                        }
                    } else if (i == 3) {
                        // Example "abc de fg hi": abc comes first, de starts a new line, fg joins
                        // it, and at i == 3 two length-2 words end the layout, giving abc on one
                        // line and de fg on the next.
                        if (length2Count == 2) {
//                            可替换
                            input = sb.toString();
                            break;
                        } else {
                            if (textList.get(3).length() == 3) {
                                //不可替换
                                input = sb.toString();
                                break;
                            } else {
                                sb.append(" ");
                                sb.append(textList.get(3));
                            }

                        }
                    }

                    if (textList.get(i).length() == 2) {
                        length2Count = length2Count + 1;
                    } else {
                        length3Count = length3Count + 1;
                    }
                }

                if (null != sb) {
                    input = sb.toString();
                }
            }
        }
        return input;
    }

}
