package app.almanac.lunar;

import java.util.Calendar;

/**
 * 神煞方位: directions of the gods, clash and evil, star mansions, from a day's (or hour's)
 * cyclical number as LunarCalendar.getLunarInfo gives it. Stem-based gods follow the usual
 * almanac tables; the clash is the branch six places on.
 */
public class DirectionTable {
    private static DirectionTable instance;

    /**
     * Indexed by heavenly stem 甲..癸.
     */
    private static final String[] caiShen = {"东北", "东北", "西南", "西南", "正北", "正北", "正东", "正东", "正南", "正南"};
    private static final String[] xiShen = {"东北", "西北", "西南", "正南", "东南", "东北", "西北", "西南", "正南", "东南"};
    private static final String[] fuShen = {"东南", "东北", "正东", "正西", "正北", "正南", "西南", "西北", "西北", "西南"};
    private static final String[] yangGui = {"西南", "西南", "正西", "西北", "东北", "正北", "东北", "东北", "正东", "东南"};
    private static final String[] yinGui = {"东北", "正北", "西北", "正西", "西南", "西南", "西南", "正南", "东南", "正东"};
    /**
     * 煞 direction by day branch: 申子辰煞南, 寅午戌煞北, 亥卯未煞西, 巳酉丑煞东.
     */
    private static final String[] shaDirection = {"南", "东", "北", "西", "南", "东", "北", "西", "南", "东", "北", "西"};
    private static final String[] mansions = {"角木蛟", "亢金龙", "氐土貉", "房日兔", "心月狐", "尾火虎", "箕水豹", "斗木獬",
            "牛金牛", "女土蝠", "虚日鼠", "危月燕", "室火猪", "壁水貐", "奎木狼", "娄金狗", "胃土雉", "昴日鸡", "毕月乌", "觜火猴",
            "参水猿", "井木犴", "鬼金羊", "柳土獐", "星日马", "张月鹿", "翼火蛇", "轸水蚓"};
    /**
     * Mansion of cyclical day 0; each mansion keeps its weekday (房, 虚, 昴, 星 on Sundays).
     */
    private static final int MANSION_OFFSET = 6 - 40 % 28;
    private static final boolean[] luckyMansions = {true, false, false, true, false, true, true, true, false, false,
            false, false, true, true, false, true, true, false, true, false, true, true, false, false, false, true,
            false, true};

    public static DirectionTable getInstance() {
        if (instance == null) {
            instance = new DirectionTable();
        }
        return instance;
    }

    public String getCaiShenDirection(int cyclical) {
        return caiShen[cyclical % 10];
    }

    public String getXiShenDirection(int cyclical) {
        return xiShen[cyclical % 10];
    }

    public String getFuShenDirection(int cyclical) {
        return fuShen[cyclical % 10];
    }

    public String getYangGuiDirection(int cyclical) {
        return yangGui[cyclical % 10];
    }

    public String getYinGuiDirection(int cyclical) {
        return yinGui[cyclical % 10];
    }

    /**
     * 冲煞, e.g. 冲马煞南 for a 子 day.
     */
    public String getChongSha(int cyclical) {
        return "冲" + LunarTables.zodiacAnimals[(cyclical + 6) % 12] + "煞" + shaDirection[cyclical % 12];
    }

    /**
     * 冲煞 with the clashing ganzhi, e.g. 冲马(庚午)煞南: two characters, the ganzhi in brackets,
     * then the two characters of the evil direction.
     */
    public String getChongShaDetail(int cyclical) {
        return "冲" + LunarTables.zodiacAnimals[(cyclical + 6) % 12] + "(" + LunarCalendar.getGanZhi(cyclical + 6) + ")煞"
                + shaDirection[cyclical % 12];
    }

    public String getChongShaTip(int cyclical) {
        return "属" + LunarTables.zodiacAnimals[(cyclical + 6) % 12] + "的人今日相冲，宜避开" + shaDirection[cyclical % 12] + "方。";
    }

    /**
     * The five gods as "name-direction" joined by '&': 喜神, 财神, 福神, 阳贵, 阴贵 (the compass reads
     * all five, the hour list the first four).
     */
    public String getZhuShen(int cyclical) {
        return "喜神-" + getXiShenDirection(cyclical) + "&财神-" + getCaiShenDirection(cyclical) + "&福神-"
                + getFuShenDirection(cyclical) + "&阳贵-" + getYangGuiDirection(cyclical) + "&阴贵-"
                + getYinGuiDirection(cyclical);
    }

    /**
     * 二十八星宿 of the day, e.g. 角宿.
     */
    public String getStarMansion(int cyclical) {
        return mansions[(cyclical + MANSION_OFFSET + 28) % 28].charAt(0) + "宿";
    }

    /**
     * Full mansion name with its luck, e.g. 角木蛟(吉).
     */
    public String getXingSu(int cyclical) {
        int index = (cyclical + MANSION_OFFSET + 28) % 28;
        return mansions[index] + (luckyMansions[index] ? "(吉)" : "(凶)");
    }

    /**
     * Index of the current two-hour period from 子 (23:00-00:59) = 0 to 亥 = 11.
     */
    public int getCurrentShichenIndex() {
        return (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) / 2 % 12;
    }
}
