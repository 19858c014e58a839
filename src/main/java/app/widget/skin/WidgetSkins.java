/*
 * Holds one lazily created skin builder per widget size and a shared static table from string
 * codes to icon file names. getSkin creates the builder for a size on its first request and
 * returns that same instance afterwards. Any state a builder keeps between builds, such as
 * Skin5x2's list of added view ids, is therefore shared by every caller for that size.
 * loadIconFiles fills iconFiles once, and it must run before code reads the table, which stays
 * null until then.
 */
package app.widget.skin;

import com.lu.ashionweather.widgetskin.EWidgetSize;

import java.util.Map;

import app.util.MapUtils;

public class WidgetSkins {
    public SkinLayout4x1 skin4x1;
    public SkinLayout4x2 skin4x2;
    public SkinLayout5x1 skin5x1;
    public Skin5x2 skin5x2;
    /**
     * Stays null until loadIconFiles runs; looking up a code that is not in the table, such as
     * "505", returns null from Map.get.
     */
    public static Map<String ,String> iconFiles;

    public WidgetSkins() {
    }

    public static void loadIconFiles() {
        // Later calls return at once, so the table is built only once unless iconFiles is set back
        // to null.
        if (iconFiles != null) return;
        // filled completely before it is published
        Map<String, String> map = MapUtils.createHashMap(105);
        map.put("100", "w100.png");
        map.put("101", "w101.png");
        map.put("102", "w102.png");
        map.put("103", "w103.png");
        map.put("104", "w104.png");
        map.put("200", "w200.png");
        map.put("201", "w201.png");
        map.put("202", "w202.png");
        map.put("203", "w203.png");
        map.put("204", "w204.png");
        map.put("205", "w205.png");
        map.put("206", "w206.png");
        map.put("207", "w207.png");
        map.put("208", "w208.png");
        map.put("209", "w209.png");
        map.put("210", "w210.png");
        map.put("211", "w211.png");
        map.put("212", "w212.png");
        map.put("213", "w213.png");
        map.put("300", "w300.png");
        map.put("301", "w301.png");
        map.put("302", "w302.png");
        map.put("303", "w303.png");
        map.put("304", "w304.png");
        map.put("305", "w305.png");
        map.put("306", "w306.png");
        map.put("307", "w307.png");
        map.put("308", "w308.png");
        map.put("309", "w309.png");
        map.put("310", "w310.png");
        map.put("311", "w311.png");
        map.put("312", "w312.png");
        map.put("313", "w313.png");
        // Not every code has its own file: "314" and "399" reuse w305.png and "315" reuses
        // w306.png, so iconFiles.get("314") yields "w305.png".
        map.put("314", "w305.png");
        map.put("315", "w306.png");
        map.put("399", "w305.png");
        map.put("400", "w400.png");
        map.put("401", "w401.png");
        map.put("402", "w402.png");
        map.put("403", "w403.png");
        map.put("404", "w404.png");
        map.put("405", "w405.png");
        map.put("406", "w406.png");
        map.put("407", "w407.png");
        map.put("408", "w400.png");
        map.put("499", "w400.png");
        map.put("500", "w500.png");
        map.put("501", "w501.png");
        map.put("502", "w502.png");
        map.put("503", "w503.png");
        map.put("504", "w504.png");
        map.put("506", "w506.png");
        map.put("507", "w507.png");
        map.put("508", "w508.png");
        map.put("900", "w900.png");
        map.put("901", "w901.png");
        map.put("999", "w999.png");
        // Codes from 1100 up mostly repeat the files of the code 1000 lower, e.g. "1201" maps to
        // "w201.png" just like "201". Only some, such as "1100", "1300", "1406" and "1501", have
        // files of their own.
        map.put("1100", "w1100.png");
        map.put("1101", "w1101.png");
        map.put("1102", "w1101.png");
        map.put("1103", "w1101.png");
        map.put("1104", "w104.png");
        map.put("1200", "w200.png");
        map.put("1201", "w201.png");
        map.put("1202", "w202.png");
        map.put("1203", "w203.png");
        map.put("1204", "w204.png");
        map.put("1205", "w205.png");
        map.put("1206", "w206.png");
        map.put("1207", "w207.png");
        map.put("1208", "w208.png");
        map.put("1209", "w209.png");
        map.put("1210", "w210.png");
        map.put("1211", "w211.png");
        map.put("1212", "w212.png");
        map.put("1213", "w213.png");
        map.put("1300", "w1300.png");
        map.put("1301", "w1301.png");
        map.put("1302", "w1301.png");
        map.put("1303", "w1301.png");
        map.put("1304", "w304.png");
        map.put("1305", "w305.png");
        map.put("1306", "w306.png");
        map.put("1307", "w307.png");
        map.put("1308", "w308.png");
        map.put("1309", "w309.png");
        map.put("1310", "w310.png");
        map.put("1311", "w311.png");
        map.put("1312", "w312.png");
        map.put("1313", "w313.png");
        map.put("1314", "w305.png");
        map.put("1315", "w306.png");
        map.put("1399", "w305.png");
        map.put("1400", "w400.png");
        map.put("1401", "w401.png");
        map.put("1402", "w402.png");
        map.put("1403", "w403.png");
        map.put("1404", "w404.png");
        map.put("1405", "w405.png");
        map.put("1406", "w1406.png");
        map.put("1407", "w1407.png");
        map.put("1408", "w400.png");
        map.put("1499", "w400.png");
        map.put("1500", "w500.png");
        map.put("1501", "w1501.png");
        map.put("1502", "w502.png");
        map.put("1503", "w1503.png");
        map.put("1504", "w504.png");
        map.put("1506", "w506.png");
        map.put("1507", "w1507.png");
        map.put("1508", "w508.png");
        map.put("1900", "w900.png");
        map.put("1901", "w901.png");
        map.put("1999", "w999.png");
        iconFiles = map;
    }

    /**
     * Returns null for any size not listed in the switch, and a null eWidgetSize makes the switch
     * throw NullPointerException, so callers must pass a non-null size and check the result for
     * null.
     */
    public SkinRemoteViewsBuilder getSkin(EWidgetSize eWidgetSize){
        SkinRemoteViewsBuilder skin;
        switch (eWidgetSize) {
            case ST_4x1:
                // Each case caches its builder in the matching public field, so setting that field
                // to null makes the next call create a fresh builder.
                if(null == skin4x1)
                    skin4x1 = new SkinLayout4x1();
                skin = skin4x1;
                break;
            case ST_4x2:
                if(null == skin4x2)
                    skin4x2 = new SkinLayout4x2();
                skin = skin4x2;
                break;
            case ST_5x1:
                if(null == skin5x1)
                    skin5x1 = new SkinLayout5x1();
                skin = skin5x1;
                break;
            case ST_5x2:
                if(null == skin5x2)
                    skin5x2 = new Skin5x2();
                skin = skin5x2;
                break;
            default:
                skin = null;
                break;
        }
        return skin;
    }
}
