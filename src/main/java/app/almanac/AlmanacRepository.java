/*
 * Builds the almanac (黄历) data shown for one Gregorian date. Each public method turns year, month
 * and day into a lunar info array with LunarCalendar.getLunarInfo. Slot 0 of that array gives
 * yearNumber, slot 4 gives ganZhiYear and slot 5 gives ganZhiDay. Those indices are then used to
 * look up text in DirectionTable, LunarFormatter and CalendarDatabase, which is opened with the
 * application context, and the results are packed into beans. getAlmanacInformation fills one flat
 * bean, getModernAlmanacSections builds an ordered list of titled sections, and getShichenList
 * builds twelve entries, one per double-hour. The only shared state is the singleton; each call
 * creates its own LunarCalendar objects.
 */
package app.almanac;

import android.text.TextUtils;

import com.valletix.baseframe.R;
import com.valletix.calendar.bean.AlmanacContentBean;
import com.valletix.calendar.bean.AlmanacInformationBean;
import com.valletix.calendar.bean.AlmanacModernChineseBean;
import com.valletix.calendar.bean.AlmanacTimeBean;
import com.lu.base.BaseApplication;

import java.util.ArrayList;
import java.util.Collections;

import app.almanac.data.CalendarDatabase;
import app.almanac.lunar.DirectionTable;
import app.almanac.lunar.LunarCalendar;
import app.almanac.lunar.LunarFormatter;
import app.almanac.lunar.LunarTables;

public class AlmanacRepository {
    /**
     * Public and set lazily, so reading it directly before the first getInstance call gives null.
     */
    public static AlmanacRepository instance;

    public static AlmanacRepository getInstance() {
        // Locking on the class object means concurrent first calls create only one instance. The
        // return reads the field after the lock is released.
        synchronized (AlmanacRepository.class) {
            if (instance == null)
                instance = new AlmanacRepository();
        }
        return instance;
    }

    /**
     * Passes every argument unchanged, including twelveShiChenIndex and the minute parameter
     * spelled mimute, to CalendarDatabase.getAlmanacList, together with a fresh LunarCalendar and
     * the application context.
     */
    public ArrayList<AlmanacInformationBean> getInformationList(int year, int month, int day, int twelveShiChenIndex, int hour, int mimute) {
        return CalendarDatabase.getInstance(BaseApplication.getAppContext()).getAlmanacList(year,month,day,twelveShiChenIndex,hour,mimute,new LunarCalendar(),BaseApplication.getAppContext());
    }

    /**
     * Fills one flat bean for the date. Almost every lookup is keyed by ganZhiDay alone, or by
     * ganZhiYear and ganZhiDay together.
     */
    public AlmanacInformationBean getAlmanacInformation(int year, int month, int day) {
        AlmanacInformationBean almanacInformationBean = new AlmanacInformationBean();
        almanacInformationBean.setYear(year);
        almanacInformationBean.setMonth(month);
        almanacInformationBean.setDay(day);
        LunarCalendar lunarCalendar = new LunarCalendar();
        // The long values at indices 0, 4 and 5 are narrowed to int below, as yearNumber,
        // ganZhiYear and ganZhiDay.
        long[] lunarInfo = lunarCalendar.getLunarInfo(year, month, day);
        int ganZhiYear = (int) lunarInfo[4];
        int ganZhiDay = (int) lunarInfo[5];
        int yearNumber = (int) lunarInfo[0];
        String sYearNumber = LunarFormatter.formatHuangdiYear(yearNumber);
        almanacInformationBean.setHuangDiJiYuan(sYearNumber);
        CalendarDatabase calendarDatabase = CalendarDatabase.getInstance(BaseApplication.getAppContext());
        // Index 1 of the returned array feeds yi and index 0 feeds ji. A null or empty entry is
        // replaced by "无", so the bean never holds an empty yi or ji.
        String[] baihuaYiJi = calendarDatabase.getYiJi(ganZhiYear, ganZhiDay);
        if (TextUtils.isEmpty(baihuaYiJi[1])) {
            baihuaYiJi[1] = "无";
        }
        almanacInformationBean.setYi(baihuaYiJi[1]);
        if (TextUtils.isEmpty(baihuaYiJi[0])) {
            baihuaYiJi[0] = "无";
        }
        almanacInformationBean.setJi(baihuaYiJi[0]);
        // The five direction fields below depend only on the day index.
        DirectionTable directionTable = DirectionTable.getInstance();
        almanacInformationBean.setCaiShenFangWei(directionTable.getCaiShenDirection(ganZhiDay));
        almanacInformationBean.setXiShenFangWei(directionTable.getXiShenDirection(ganZhiDay));
        almanacInformationBean.setFuShenFangWei(directionTable.getFuShenDirection(ganZhiDay));
        almanacInformationBean.setYangGuiFangWei(directionTable.getYangGuiDirection(ganZhiDay));
        almanacInformationBean.setYinGuiFangWei(directionTable.getYinGuiDirection(ganZhiDay));
        String dayElement = LunarFormatter.getDayElementInfo(ganZhiYear, ganZhiDay);
        // Only the first space-separated token is kept as wuXing. For example, "A B" gives "A"; a
        // string with no space is kept whole.
        String[] dayElementArray = dayElement.split(" ");
        almanacInformationBean.setWuXing(dayElementArray[0]);
        almanacInformationBean.setChongSha(directionTable.getChongSha(ganZhiDay));
        almanacInformationBean.setZhiShen(LunarFormatter.getDayStarName(ganZhiYear, ganZhiDay));
        // This is the same per-double-hour table that getShichenTable returns for the date.
        almanacInformationBean.setDayTimeJiXiong(new LunarCalendar().getShiChenJiXiong(year,month,day));
        // getGanZhiDay(ganZhiYear, ganZhiDay) is also the title of the 建除十二神 section in
        // getModernAlmanacSections.
        almanacInformationBean.setShiErShen(LunarFormatter.getGanZhiDay(ganZhiYear, ganZhiDay));
        // Index 0 feeds jiShen and index 1 feeds xiongShen. Unlike yi and ji, empty values are
        // passed through with no "无" substitution.
        String[] baihuaXiongji = calendarDatabase.getJiXiong(ganZhiYear, ganZhiDay);
        almanacInformationBean.setJiShen(baihuaXiongji[0]);
        almanacInformationBean.setXiongShen(baihuaXiongji[1]);
        // Uses the line-break variant. The 今日胎神 section below uses getLuckyDirections instead.
        almanacInformationBean.setTaiShen(LunarFormatter.getLuckyDirectionsWithLineBreak(ganZhiDay));
        almanacInformationBean.setXingSu(directionTable.getXingSu(ganZhiDay));
        // Called with the day index, the same as the 彭祖百忌 section.
        almanacInformationBean.setPengZu(LunarFormatter.getGanZhiYear(ganZhiDay));
        return almanacInformationBean;
    }





    /**
     * Returns the raw getZhuShen text for the day index, without the "&" split that getShichenList
     * applies to this lookup.
     */
    public String getDayFortune(int year,int month,int day){
        LunarCalendar lunarCalendar = new LunarCalendar();
        long[] lunarInfo = lunarCalendar.getLunarInfo(year, month, day);
        int ganZhiDay = (int) lunarInfo[5];
        String fortune = DirectionTable.getInstance().getZhuShen(ganZhiDay);
        return fortune;
    }

    /**
     * Returns twelve sections in a fixed order: 干支及属相, 黄帝纪元, 宜忌, 冲煞, 值神, 五行, 吉神宜趋, 凶神宜忌, 今日胎神,
     * 彭祖百忌, 建除十二神, 二十八星宿. In every content bean, contentList is filled in the same order as
     * titleList, so entry i of contentList explains title i.
     */
    public ArrayList<AlmanacModernChineseBean> getModernAlmanacSections(int year, int month, int day) {

        ArrayList<AlmanacModernChineseBean> almanacModernChineseBeanArrayList = new ArrayList<AlmanacModernChineseBean>();
        DirectionTable directionTable = DirectionTable.getInstance();
        LunarCalendar lunarCalendar = new LunarCalendar();
        long[] lunarInfo = lunarCalendar.getLunarInfo(year, month, day);
        int yearNumber = (int) lunarInfo[0];
        int ganZhiYear = (int) lunarInfo[4];
        int ganZhiDay = (int) lunarInfo[5];
        // This first section has only a title and a description and no content beans.
        AlmanacModernChineseBean almanacModernChineseBeanYueJi = new AlmanacModernChineseBean();
        almanacModernChineseBeanYueJi.title = "干支及属相";
        almanacModernChineseBeanYueJi.decs = "农历又称阴历、夏历，是一种阴阳合历。农历中的干支纪年和属相均以春节为分界点，民间和官方属相均以农历为准，2017年已颁布农历国家标准干支纪年和属相均以春节为准。\n干支历又称节气历、中国阳历，以二十四节气为分界点，以立春为岁首。干支历中干支纪年和属相以立春为分界点，在命理学中均以干支历为准排八字四柱。\n根据民众的习惯结合两种历法，所以干支使用干支历，属相则依旧保持以农历为准。";
        almanacModernChineseBeanArrayList.add(almanacModernChineseBeanYueJi);

        /**
         * 黄帝纪元
         */
        AlmanacModernChineseBean almanacModernChineseBeanYuanDiJinianArray = new AlmanacModernChineseBean();
        almanacModernChineseBeanYuanDiJinianArray.title = "黄帝纪元";
        almanacModernChineseBeanYuanDiJinianArray.decs = "";
        AlmanacContentBean almanacContentBean = new AlmanacContentBean();
        // Type 0 marks plain sections. The 宜忌 section uses 1 for its yi list and 2 for its ji
        // list.
        almanacContentBean.type = 0;
       // The label joins formatLunarDate(year, month, day, true) with
       // getHuangdiYearNumber(yearNumber), both taken from the lunar year at slot 0.
       String jinian = "公元"+ LunarFormatter.formatLunarDate(year, month, day, true) + " = 黄帝纪元" + LunarFormatter.getHuangdiYearNumber(yearNumber) + "年";
        almanacContentBean.titleList.add(jinian);
        almanacContentBean.contentList.add("黄帝纪年是根据黄帝历和天干地支，以及帝王世系表推算的华夏人文初祖黄帝即位，以及创制历法的时间开始纪年。公元前2697年是干支纪年的开始，华夏族是最早创制历法的三大民族之一。黄帝纪年影响深远，农历、道教历法均始于皇帝纪年为元年，为中国传统历法开始之年史开元。");
        almanacModernChineseBeanYuanDiJinianArray.almanacContentBeanArrayList.add(almanacContentBean);
        almanacModernChineseBeanArrayList.add(almanacModernChineseBeanYuanDiJinianArray);

        CalendarDatabase calendarDatabase = CalendarDatabase.getInstance(BaseApplication.getAppContext());
        // This is the same lookup as in getAlmanacInformation: index 1 is yi and index 0 is ji.
        String[] baihuaYiJi = calendarDatabase.getYiJi(ganZhiYear, ganZhiDay);


        AlmanacModernChineseBean almanacModernChineseBeanYi = new AlmanacModernChineseBean();
        almanacModernChineseBeanYi.title = "宜忌";
        almanacModernChineseBeanYi.decs = "";
        AlmanacContentBean almanacContentYi = new AlmanacContentBean();
        almanacContentYi.type = 1;
        // A null or empty yi entry adds a single "" title, so the list is never empty and
        // getBaiHua is still called once with "". Otherwise the text is split on single spaces: "A
        // B" gives two titles, and "A  B" gives three, with an empty one in the middle.
        if(!TextUtils.isEmpty(baihuaYiJi[1]) && baihuaYiJi[1].length() > 0){
            Collections.addAll(almanacContentYi.titleList,baihuaYiJi[1].split(" "));
        }else{
            almanacContentYi.titleList.add("");
        }
        // contentList gets one getBaiHua explanation per title, in title order.
        for(String title:almanacContentYi.titleList){
            almanacContentYi.contentList.add(calendarDatabase.getBaiHua(title));
        }
        almanacModernChineseBeanYi.almanacContentBeanArrayList.add(almanacContentYi);
        AlmanacContentBean almanacContentJi = new AlmanacContentBean();
        // Type 2 marks the ji list. It follows the same empty-input rule as the yi list above.
        almanacContentJi.type = 2;
        if(!TextUtils.isEmpty(baihuaYiJi[0]) && baihuaYiJi[0].length() > 0){
            Collections.addAll(almanacContentJi.titleList,baihuaYiJi[0].split(" "));
        }else{
            almanacContentJi.titleList.add("");
        }
        for(String title:almanacContentJi.titleList){
            almanacContentJi.contentList.add(calendarDatabase.getBaiHua(title));
        }
        almanacModernChineseBeanYi.almanacContentBeanArrayList.add(almanacContentJi);
        almanacModernChineseBeanArrayList.add(almanacModernChineseBeanYi);

        /**
         * 冲煞
         */
        AlmanacModernChineseBean almanacModernChineseBeanCs = new AlmanacModernChineseBean();
        almanacModernChineseBeanCs.title = "冲煞";
        almanacModernChineseBeanCs.decs = "";
        AlmanacContentBean almanacContentBeanCs = new AlmanacContentBean();
        almanacContentBeanCs.type = 0;
        String chongsha = directionTable.getChongShaDetail(ganZhiDay);
        // Keeps characters 0–1 and 6–7 of the detail string, so "ABCDEFGH" gives "ABGH". Any
        // detail string shorter than 8 characters throws StringIndexOutOfBoundsException.
        String desc = chongsha.substring(0,2) + chongsha.substring(6,8);
        almanacContentBeanCs.titleList.add(desc);
        // The tip is the single explanation and is not looked up through getBaiHua.
        String tip = directionTable.getChongShaTip(ganZhiDay);
        almanacContentBeanCs.contentList.add(tip);
        almanacModernChineseBeanCs.almanacContentBeanArrayList.add(almanacContentBeanCs);
        almanacModernChineseBeanArrayList.add(almanacModernChineseBeanCs);

        /**
         * 值神
         */
        AlmanacModernChineseBean almanacModernChineseBeanZs = new AlmanacModernChineseBean();
        almanacModernChineseBeanZs.title = "值神";
        almanacModernChineseBeanZs.decs = "古人认为每天都有一个星神值日，如果遇到青龙、明堂、金匮、天德、玉堂、司命六个吉神值日，诸事皆宜，称为黄道吉日。\n" +
                "如果遇到天刑、朱雀、白虎、天牢、玄武、勾陈六个凶神当道，或遇到天象异常如日食、月食、日中黑子、彗星见、变星见、陨石坠落等，这一天就是不吉利的，称为黑道凶日。";
        AlmanacContentBean almanacContentBeanZs = new AlmanacContentBean();
        almanacContentBeanZs.type = 0;
        // This is the same star name stored as zhiShen in getAlmanacInformation.
        String zs = LunarFormatter.getDayStarName(ganZhiYear,ganZhiDay);
        almanacContentBeanZs.titleList.add(zs);
        String zstitle = calendarDatabase.getBaiHua(zs);
        almanacContentBeanZs.contentList.add(zstitle);
        almanacModernChineseBeanZs.almanacContentBeanArrayList.add(almanacContentBeanZs);
        almanacModernChineseBeanArrayList.add(almanacModernChineseBeanZs);

        /**
         * 五行
         */
        AlmanacModernChineseBean almanacModernChineseBeanWuxing = new AlmanacModernChineseBean();
        almanacModernChineseBeanWuxing.title = "五行";
        almanacModernChineseBeanWuxing.decs = "今日的日柱干支。";
        AlmanacContentBean almanacContentBeanWuxing = new AlmanacContentBean();
        almanacContentBeanWuxing.type = 0;
        // Takes the same first token that getAlmanacInformation stores as wuXing.
        String[] wuxingArray = LunarFormatter.getDayElementInfo(ganZhiYear, ganZhiDay).split(" ");
        String wuxing = wuxingArray[0];
        almanacContentBeanWuxing.titleList.add(wuxing);
        String wuxingTitle = calendarDatabase.getBaiHua(wuxing);
        almanacContentBeanWuxing.contentList.add(wuxingTitle);
        almanacModernChineseBeanWuxing.almanacContentBeanArrayList.add(almanacContentBeanWuxing);
        almanacModernChineseBeanArrayList.add(almanacModernChineseBeanWuxing);

        /**
         * 吉神宜趋
         */
        AlmanacModernChineseBean almanacModernChineseBeanJishenYiqu = new AlmanacModernChineseBean();
        almanacModernChineseBeanJishenYiqu.title = "吉神宜趋";
        almanacModernChineseBeanJishenYiqu.decs = "宜接近，会有吉利的神明，吉神或凶神通称为神煞，一般代表的是天干地支特殊组合的关系，有年、月、日、时四类神煞。";
        AlmanacContentBean almanacContentBeanJishenYiqu = new AlmanacContentBean();
        almanacContentBeanJishenYiqu.type = 0;
        // Fetched once: index 0 feeds this section and index 1 feeds the next one. Neither index
        // is checked here. A null entry throws NullPointerException, and an empty string splits to
        // [""], which gives one empty title.
        String[] jishenyiqu = calendarDatabase.getJiXiong(ganZhiYear, ganZhiDay);

        Collections.addAll(almanacContentBeanJishenYiqu.titleList,jishenyiqu[0].split(" "));
        for(String title :almanacContentBeanJishenYiqu.titleList){
            almanacContentBeanJishenYiqu.contentList.add(calendarDatabase.getBaiHua(title));
        }
        almanacModernChineseBeanJishenYiqu.almanacContentBeanArrayList.add(almanacContentBeanJishenYiqu);
        almanacModernChineseBeanArrayList.add(almanacModernChineseBeanJishenYiqu);

        /**
         * 凶神宜忌
         */
        AlmanacModernChineseBean almanacModernChineseBeanXiongshenYiji = new AlmanacModernChineseBean();
        almanacModernChineseBeanXiongshenYiji.title = "凶神宜忌";
        almanacModernChineseBeanXiongshenYiji.decs = "应远离，会有冲犯不好的事发生的神明，吉神或凶神通称为神煞，一般代表的是天干地支特殊组合的关系，有年、月、日、时四类神煞。";
        AlmanacContentBean almanacContentBeanXiongshenYiji = new AlmanacContentBean();
        almanacContentBeanXiongshenYiji.type = 0;
        // Split on single spaces, the same way as the 吉神宜趋 list above.
        Collections.addAll(almanacContentBeanXiongshenYiji.titleList,jishenyiqu[1].split(" "));
        for(String title :almanacContentBeanXiongshenYiji.titleList){
            almanacContentBeanXiongshenYiji.contentList.add(calendarDatabase.getBaiHua(title));
        }
        almanacModernChineseBeanXiongshenYiji.almanacContentBeanArrayList.add(almanacContentBeanXiongshenYiji);
        almanacModernChineseBeanArrayList.add(almanacModernChineseBeanXiongshenYiji);

        /**
         * 今日胎神
         */
        AlmanacModernChineseBean almanacModernChineseBeanTaishen = new AlmanacModernChineseBean();
        almanacModernChineseBeanTaishen.title = "今日胎神";
        almanacModernChineseBeanTaishen.decs = "古老的传说中，一直有所谓的胎神存在，黄历上可见胎神的项目，胎神是保护胎儿的神明，与胎儿的成长安危息息相关，因此胎神每日的位置所在，就不可以随意敲打或者移动物件，会让胎神不高兴，使得胎儿不利，甚至造成胎儿流产。";
        AlmanacContentBean almanacContentBeanTaishen = new AlmanacContentBean();
        almanacContentBeanTaishen.type = 0;
        // A single title without line breaks, explained through getBaiHua.
        String taishen = LunarFormatter.getLuckyDirections(ganZhiDay);
        almanacContentBeanTaishen.titleList.add(taishen);
        almanacContentBeanTaishen.contentList.add(calendarDatabase.getBaiHua(taishen));
        almanacModernChineseBeanTaishen.almanacContentBeanArrayList.add(almanacContentBeanTaishen);
        almanacModernChineseBeanArrayList.add(almanacModernChineseBeanTaishen);

        /**
         * 彭祖百忌
         */
        AlmanacModernChineseBean almanacModernChineseBeanPengzu = new AlmanacModernChineseBean();
        almanacModernChineseBeanPengzu.title = "彭祖百忌";
        almanacModernChineseBeanPengzu.decs = "指天干地支记日中的某日或者当日里的某时不要做某事否则会发生某事。";
        AlmanacContentBean almanacContentBeanPengzu = new AlmanacContentBean();
        almanacContentBeanPengzu.type = 0;
        // The day-based string is split on spaces into several titles, each explained separately.
        String pengzuStr = LunarFormatter.getGanZhiYear(ganZhiDay);
        Collections.addAll(almanacContentBeanPengzu.titleList,pengzuStr.split(" "));
        for(String title:almanacContentBeanPengzu.titleList){
            almanacContentBeanPengzu.contentList.add(calendarDatabase.getBaiHua(title));
        }
        almanacModernChineseBeanPengzu.almanacContentBeanArrayList.add(almanacContentBeanPengzu);
        almanacModernChineseBeanArrayList.add(almanacModernChineseBeanPengzu);

        /**
         * 建除十二神
         */
        AlmanacModernChineseBean almanacModernChineseBeanJianchu = new AlmanacModernChineseBean();
        almanacModernChineseBeanJianchu.title = "建除十二神";
        almanacModernChineseBeanJianchu.decs = "指建、除、满、平、定、执、破、危、成、收、开、闭。在农历中值星即以此十二字为序，周而复始。";
        AlmanacContentBean almanacContentBeanJianchu = new AlmanacContentBean();
        almanacContentBeanJianchu.type = 0;
        // (int) lunarInfo[4] equals ganZhiYear, so this title matches shiErShen in
        // getAlmanacInformation.
        String jianchuStr = LunarFormatter.getGanZhiDay((int)lunarInfo[4],ganZhiDay);
        almanacContentBeanJianchu.titleList.add(jianchuStr);
        almanacContentBeanJianchu.contentList.add(calendarDatabase.getBaiHua(jianchuStr));
        almanacModernChineseBeanJianchu.almanacContentBeanArrayList.add(almanacContentBeanJianchu);
        almanacModernChineseBeanArrayList.add(almanacModernChineseBeanJianchu);
        /**
         * 二十八星宿
         */
        AlmanacModernChineseBean almanacModernChineseBeanAtralBean = new AlmanacModernChineseBean();
        almanacModernChineseBeanAtralBean.title = "二十八星宿";
        almanacModernChineseBeanAtralBean.decs = "二十八星宿又名二十八舍或二十八星，它把南中天的恒星分为二十八群，且其沿黄道或天球赤道（地球赤道延伸到天上）所分布的一圈星宿。它分为四组，又称为四象、四兽、四维、四方神，每组各有七个星宿，其起源至今尚不完全清楚。";
        AlmanacContentBean almanacContentBeanAtralBean = new AlmanacContentBean();
        almanacContentBeanAtralBean.type = 0;
        // Uses getStarMansion, which is a different DirectionTable lookup from the getXingSu call
        // that fills xingSu in getAlmanacInformation.
        String xingxiu =  directionTable.getStarMansion(ganZhiDay);
        almanacContentBeanAtralBean.titleList.add(xingxiu);
        almanacContentBeanAtralBean.contentList.add(calendarDatabase.getBaiHua(xingxiu));
        almanacModernChineseBeanAtralBean.almanacContentBeanArrayList.add(almanacContentBeanAtralBean);
        almanacModernChineseBeanArrayList.add(almanacModernChineseBeanAtralBean);
        return almanacModernChineseBeanArrayList;
    }

    /**
     * Each int[] in the list is read by getShichenList with [0] as a cyclic stem-branch index and
     * [1] as the entry type.
     */
    public ArrayList<int[]> getShichenTable(int year, int month, int day) {
        LunarCalendar lunarCalendar = new LunarCalendar();
        return lunarCalendar.getShiChenJiXiong(year, month, day);
    }


    /**
     * Builds twelve double-hour entries. Each one combines a time label, a stem-branch name, the
     * conflict and deity text for that hour, and per-hour yi and ji.
     */
    public ArrayList<AlmanacTimeBean> getShichenList(int year, int month, int day) {

        ArrayList<AlmanacTimeBean> almanacTimeBeanArrayList = new ArrayList<AlmanacTimeBean>();
        ArrayList<int[]> shichenArray = getShichenTable(year, month, day);

        LunarCalendar lunarCalendar = new LunarCalendar();
        long[] lunarInfo = lunarCalendar.getLunarInfo(year, month, day);
        int ganZhiDay = (int) lunarInfo[5];

        CalendarDatabase calendarDatabase = CalendarDatabase.getInstance(BaseApplication.getAppContext());
        // Both this resource array and shichenArray must hold at least twelve entries, because the
        // loop reads indices 0 to 11 from each.
        String[] shichenAll = BaseApplication.getAppContext().getResources().getStringArray(R.array.str_shichen_array);
        for (int i = 0; i < 12; i++) {
            int[] shichen = shichenArray.get(i);
            AlmanacTimeBean almanacTimeBean = new AlmanacTimeBean();
            almanacTimeBean.time = shichenAll[i];
            // The stem is index % 10 and the branch is index % 12. For example, shichen[0] = 13
            // picks heavenlyStems[3] and earthlyBranches[1], then "时" is appended.
            almanacTimeBean.nongTime = LunarTables.heavenlyStems[(shichen[0]) % 10] + LunarTables.earthlyBranches[(shichen[0]) % 12] + "时";
            almanacTimeBean.type = shichen[1];

            // chongSha and zhuShen are keyed by the hour's index shichen[0], not by ganZhiDay.
            almanacTimeBean.chongSha = DirectionTable.getInstance().getChongShaDetail(shichen[0]);
            // The split must yield at least four parts, and any parts beyond four are dropped.
            // Each kept part is followed by a space, so "a&b&c&d" becomes "a b c d ".
            String[] zhushenStr = DirectionTable.getInstance().getZhuShen(shichen[0]).split("&");
            StringBuilder zhushen = new StringBuilder();
            zhushen.append(zhushenStr[0]).append(" ").append(zhushenStr[1]).append(" ").append(zhushenStr[2]).append(" ").append(zhushenStr[3]).append(" ");
            almanacTimeBean.zhuShen = zhushen.toString();

            // Here index 0 is yi and index 1 is ji, the reverse of getYiJi. A null or empty value
            // becomes "无".
            String[] shichenInfo = calendarDatabase.getShiChenInfo(ganZhiDay, i);
            if (TextUtils.isEmpty(shichenInfo[0])) {
                almanacTimeBean.yi = "无";
            } else {
                almanacTimeBean.yi = shichenInfo[0];
            }
            if (TextUtils.isEmpty(shichenInfo[1])) {
                almanacTimeBean.ji = "无";
            } else {
                almanacTimeBean.ji = shichenInfo[1];
            }
            // The entries keep the order of the shichenAll resource array and of the table.
            almanacTimeBeanArrayList.add(almanacTimeBean);
        }
        return almanacTimeBeanArrayList;
    }
}
