/*
 * Hands out one skin manager per widget size and holds a shared table from weather code strings to
 * icon file names. getSkinManager creates each size's manager on first request and returns that
 * same instance afterwards, so it keeps its id lists between calls. The icon table is static and
 * is built once by initWeatherIconName. Until that method runs, weatherIconMap is null.
 */
package com.lu.ashionweather.widgetskin;

import com.lu.utils.Maps;

import java.util.Map;

public class SkinManagerFactory {
	/**
	 * Created lazily by getSkinManager. These are per-factory fields, so two factory objects hold
	 * separate managers.
	 */
	private SkinManager4x1 skinManager4x1;
	private SkinManager4x2 skinManager4x2;
	private SkinManager5x1 skinManager5x1;
	private SkinManager5x2 skinManager5x2;

	/**
	 * Null until initWeatherIconName runs, and replaced only when it is still null.
	 */
	public static Map<String, String> weatherIconMap;

	/**
	 * Returns at once if the table already exists, so calling it again neither rebuilds nor
	 * changes the map.
	 */
	public static void initWeatherIconName() {
		if (weatherIconMap != null) {
			return;
		}
		// The expected size only pre-sizes the map. It does not limit how many entries can be
		// added.
		Map<String, String> map = Maps.newHashMapWithExpectedSize(105);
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
		map.put("400", "w400.png");
		map.put("401", "w401.png");
		map.put("402", "w402.png");
		map.put("403", "w403.png");
		map.put("404", "w404.png");
		map.put("405", "w405.png");
		map.put("406", "w406.png");
		map.put("407", "w407.png");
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

		// Codes in the thousands either get their own file or reuse the image of the code 1000
		// lower. For example, "1200" gives "w200.png" and "1406" gives "w1406.png". "1102" and
		// "1103" both reuse "w1101.png", and "1302" and "1303" both reuse "w1301.png".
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
		map.put("1400", "w400.png");
		map.put("1401", "w401.png");
		map.put("1402", "w402.png");
		map.put("1403", "w403.png");
		map.put("1404", "w404.png");
		map.put("1405", "w405.png");
		map.put("1406", "w1406.png");
		map.put("1407", "w1407.png");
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

		// The map is published only after every entry is in place. Code that reads the field after
		// this point sees either null or the full table.
		weatherIconMap = map;
	}

	/**
	 * Returns null for any size without a case below. Passing a null widgetSize makes the enum
	 * switch throw NullPointerException.
	 */
	public BaseSkinManager getSkinManager(EWidgetSize widgetSize) {
		BaseSkinManager skinManager = null;
		switch (widgetSize) {
		case ST_4x1:
			// First request for this size creates the manager. Later requests reuse it, so its id
			// lists survive between calls.
			if (skinManager4x1 == null) {
				skinManager4x1 = new SkinManager4x1();
			}
			skinManager = skinManager4x1;
			break;
		case ST_4x2:
			if (skinManager4x2 == null) {
				skinManager4x2 = new SkinManager4x2();
			}
			skinManager = skinManager4x2;
			break;
		case ST_5x1:
			if (skinManager5x1 == null) {
				skinManager5x1 = new SkinManager5x1();
			}
			skinManager = skinManager5x1;
			break;
		case ST_5x2:
			if (skinManager5x2 == null) {
				skinManager5x2 = new SkinManager5x2();
			}
			skinManager = skinManager5x2;
			break;
		// Any other size leaves skinManager as null.
		default:
			break;
		}
		return skinManager;
	}

}
