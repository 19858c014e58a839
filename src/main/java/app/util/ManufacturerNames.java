/*
 * Two lookup tables turn lowercase manufacturer keys into display names: one for a Chinese default
 * locale and one for every other locale. getNames picks between them with LocaleUtils.isChinese.
 */
package app.util;

import java.util.Map;

public class ManufacturerNames {

    /**
     * capacityFor(10) gives (int)(10 / 0.75 + 1) = 14 and capacityFor(6) gives 9, so neither map
     * resizes while the static block fills it.
     */
    public static Map<String, String> sChineseNames = MapUtils.createHashMap(10);
    public static Map<String, String> sEnglishNames = MapUtils.createHashMap(6);

    static {
        //小写字母
        sChineseNames.put("huawei", "华为");
        sChineseNames.put("xiaomi", "小米");
        sChineseNames.put("meizu", "魅族");
        sChineseNames.put("gionee", "金立");
        sChineseNames.put("le", "乐视");
        sChineseNames.put("lenovo", "联想");
        sChineseNames.put("zte", "中兴");
        sChineseNames.put("oppo", "OPPO");
        sChineseNames.put("vivo", "VIVO");
        sChineseNames.put("coolpad", "酷派");

        sEnglishNames.put("huawei", "huawei");
        sEnglishNames.put("xiaomi", "xiaomi");
        sEnglishNames.put("lenovo", "lenovo");
        sEnglishNames.put("zte", "zte");
        sEnglishNames.put("oppo", "OPPO");
        sEnglishNames.put("vivo", "VIVO");
    }

    /**
     * Returns the shared static maps themselves, so a caller changing one changes it for everyone.
     * Keys must be looked up in lowercase.
     */
    public static Map<String, String> getNames() {
        if (LocaleUtils.isChinese()) {
            return sChineseNames;
        } else {
            return sEnglishNames;
        }
    }
}
