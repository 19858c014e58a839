/*
 * Turns list-ad placement rule strings into ListAdShowArithmetic objects. parseArithmeticList
 * splits a ';'-separated set and passes each piece, with its position, to parseArithmetic.
 * parseArithmetic reads one 'A+B' rule and takes the layout type from that position through
 * locationTypeOf. A malformed single rule falls back to the empty default object instead of
 * failing.
 */
package ads.control;

import android.text.TextUtils;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.ListAdShowArithmetic;

import java.util.ArrayList;

public class AdArithmeticParser {

    /**
     * Needs exactly two parts around '+'. The first is a 1-based position stored 0-based. The
     * second has its final character dropped before parsing, so "3+4x" gives defaultLocation 2 and
     * multiple 4. Any parse error returns the default, including a blank second part whose trim
     * leaves nothing to cut.
     */
    public static ListAdShowArithmetic parseArithmetic(String arithmetic, int fetus) {
        if (TextUtils.isEmpty(arithmetic)) {
            return createDefaultArithmetic();
        }
        try {
            // split drops trailing empty strings, so "3+" yields one part and takes the default
            // path. "+4x" yields two parts, and the empty first one leaves the location unset.
            String[] arr = arithmetic.split("\\+");
            if (arr != null && arr.length == 2) {
                ListAdShowArithmetic showArithmetic = new ListAdShowArithmetic();
                if (!TextUtils.isEmpty(arr[0])) {
                    int defaultLoc = Integer.parseInt(arr[0].trim());
                    defaultLoc = defaultLoc > 0 ? defaultLoc - 1 : defaultLoc;
                    showArithmetic.setDefaultLocation(defaultLoc);
                }
                if (!TextUtils.isEmpty(arr[1])) {
                    String s = arr[1].trim();
                    s = s.substring(0, s.length() - 1).trim();
                    showArithmetic.setMultiple(Integer.parseInt(s));
                }
                showArithmetic.setType(locationTypeOf(fetus));
                return showArithmetic;
            } else {
                return createDefaultArithmetic();
            }
        } catch (Exception e) {
            return createDefaultArithmetic();
        }
    }

    // 返回默认算法
    public static ListAdShowArithmetic createDefaultArithmetic() {
        return new ListAdShowArithmetic();
    }

    public static ArrayList<ListAdShowArithmetic> parseArithmeticList(String arithmeticSet) {
        if (TextUtils.isEmpty(arithmeticSet)) {
            return null;
        }
        ArrayList<ListAdShowArithmetic> showArithmeticList = new ArrayList<>();
        String[] arr = arithmeticSet.split(";");
        // An input of only ";" splits into an empty array and returns null, as an empty input
        // does.
        if (arr == null || arr.length <= 0) {
            return null;
        } else {
            for (int i = 0; i < arr.length; i++) {
                // The piece's index, not its text, picks the layout type, so reordering the set
                // changes the types.
                ListAdShowArithmetic showArithmetic = parseArithmetic(arr[i], i);
                if (showArithmetic != null) {
                    showArithmeticList.add(showArithmetic);
                }
            }
        }
        return showArithmeticList;
    }

    public static AdParameter.Location_Type locationTypeOf(int type) {
        switch (type) {
            case 0:
                return AdParameter.Location_Type.NATIVE_BIG_IMG;
            case 1:
                return AdParameter.Location_Type.NATIVE_SMALL_IMG;
            case 2:
                return AdParameter.Location_Type.NATIVE_THREE_SMALL_IMG;
            case 3:
                return AdParameter.Location_Type.NATIVE_BIG_IMG;
            case 4:
                return AdParameter.Location_Type.NATIVE_SMALL_IMG;
            default:
                return AdParameter.Location_Type.NATIVE_BIG_IMG;
        }
    }

}
