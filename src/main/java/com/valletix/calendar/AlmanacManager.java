/*
 * Builds almanac (黄历) data for a Gregorian date. It converts the date to a lunar date with
 * NongLiManager, then passes the lunar month and day to AlmanacCalendarUtil, AlmanacCommentUtils
 * and DataDBManager lookups. getAlmanacInformation gathers every item into one
 * AlmanacInformationBean. getAlmanacModernChineseArrayList turns the same items into titled
 * sections, pairing each title with a database explanation. The single-item getters each repeat
 * the conversion and return one value. The class holds no state beyond its lazily created
 * singleton, so calls need no set order, and each method builds its own NongLiManager and fetches
 * the database manager from the application context.
 */
package com.valletix.calendar;

import android.text.TextUtils;

import com.valletix.baseframe.R;
import com.valletix.calendar.bean.AlmanacContentBean;
import com.valletix.calendar.bean.AlmanacInformationBean;
import com.valletix.calendar.bean.AlmanacModernChineseBean;
import com.valletix.calendar.bean.AlmanacTimeBean;
import com.valletix.calendar.db.DataDBManager;
import com.valletix.calendar.utils.AlmanacCalendarUtil;
import com.valletix.calendar.utils.AlmanacCommentUtils;
import com.valletix.calendar.utils.CalendarStringUtils;
import com.valletix.calendar.utils.NongLiManager;
import com.lu.base.BaseApplication;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * <p>
 * 描述：计算黄历信息工具方法
 * <p>
 */
public class AlmanacManager {

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private AlmanacManager() {
    }

    /**
     * The shared instance, created on the first getInstance call; the class has no other fields,
     * so sharing it shares no mutable data.
     */
    private static AlmanacManager almanacManager;

    /**
     * Takes the class lock on every call, not only the first, so threads racing on first use all
     * receive the same object; the null check and creation both happen inside the lock.
     */
    public static AlmanacManager getInstance() {
        synchronized (AlmanacManager.class) {
            if (almanacManager == null) {
                almanacManager = new AlmanacManager();
            }
        }
        return almanacManager;
    }

    /**
     * Fills one bean with every almanac item for the given Gregorian date; items are keyed either
     * by lunar day alone or by lunar month and day, and only the hour list uses the Gregorian date
     * directly.
     */
    public AlmanacInformationBean getAlmanacInformation(int year, int month, int day) {

        AlmanacInformationBean almanacInformationBean = new AlmanacInformationBean();
        almanacInformationBean.setYear(year);
        almanacInformationBean.setMonth(month);
        almanacInformationBean.setDay(day);

        NongLiManager nongLiManager = new NongLiManager();
        // Only elements 0, 4 and 5 of the conversion result are read here, used as lunar year,
        // month and day; the other elements are ignored by this class.
        long[] lunarNongliDateArray = nongLiManager.calculateGongliToNongli(year, month, day);

        int lunarYear = (int) lunarNongliDateArray[0];
        int lunarMonth = (int) lunarNongliDateArray[4];
        int lunarDay = (int) lunarNongliDateArray[5];

        // Derived from the lunar year element rather than the year argument, so it follows the
        // converted date.
        almanacInformationBean.setHuangDiJiYuan(AlmanacCalendarUtil.getHuangDiJiYuanString(lunarYear));

        DataDBManager mDatadb = DataDBManager.getInstance(BaseApplication.getContext());
        //获取其他属性
        String[] tList = mDatadb.queryHuangLi(lunarMonth, lunarDay);
        // queryHuangLi returns 忌 at index 0 and 宜 at index 1; a null or empty entry is replaced by
        // "无" in the returned array itself, so the bean never receives an empty 宜 or 忌 string.
        if (TextUtils.isEmpty(tList[1])) {
            tList[1] = "无";
        }

        almanacInformationBean.setYi(tList[1]);
        if (TextUtils.isEmpty(tList[0])) {
            tList[0] = "无";
        }
        almanacInformationBean.setJi(tList[0]);

        AlmanacCommentUtils comUtils = AlmanacCommentUtils.getInstance();

        //财神方位
        almanacInformationBean.setCaiShenFangWei(comUtils.getCaiShenFangWei(lunarDay));
        //喜神方位
        almanacInformationBean.setXiShenFangWei(comUtils.getXiShenFangWei(lunarDay));
        //福神方位
        almanacInformationBean.setFuShenFangWei(comUtils.getFuShenFangWei(lunarDay));
        //阳贵神方位
        almanacInformationBean.setYangGuiFangWei(comUtils.getYangGuiFangWei(lunarDay));
        //阴贵神方位
        almanacInformationBean.setYinGuiFangWei(comUtils.getYinGuiFangWei(lunarDay));
        //五行
        almanacInformationBean.setWuXing(AlmanacCalendarUtil.getWuXing(lunarMonth, lunarDay).split(" ")[0]);
        //冲煞
        almanacInformationBean.setChongSha(comUtils.getChongSha(lunarDay));
        //值神
        almanacInformationBean.setZhiShen(AlmanacCalendarUtil.getZhiShen(lunarMonth, lunarDay));
        //时辰吉凶
        almanacInformationBean.setDayTimeJiXiong(new NongLiManager().calDayTimeCyclical(year, month, day));
        //十二神
        almanacInformationBean.setShiErShen(AlmanacCalendarUtil.getShiErShen(lunarMonth, lunarDay));

        //吉神凶神
        String[] tjxshen_j_x = mDatadb.getJiXiongShen(lunarMonth, lunarDay);
        //吉神
        almanacInformationBean.setJiShen(tjxshen_j_x[0]);
        //凶神
        almanacInformationBean.setXiongShen(tjxshen_j_x[1]);

        //今日胎神
        almanacInformationBean.setTaiShen(AlmanacCalendarUtil.getTaiShenAlmanac(lunarDay));
        //星宿
        almanacInformationBean.setXingSu(comUtils.getXingSu(lunarDay));
        //彭祖百忌
        almanacInformationBean.setPengZu(AlmanacCalendarUtil.getPengZu(lunarDay));

        return almanacInformationBean;

    }

    /**
     * Returns twelve sections in fixed order: 干支及属相, 黄帝纪元, 宜忌, 冲煞, 值神, 五行, 吉神宜趋, 凶神宜忌, 今日胎神, 彭祖百忌,
     * 建除十二神, 二十八星宿. Each content bean keeps titleList and contentList parallel, with content i
     * being what getChineseByString returns for title i.
     */
    public ArrayList<AlmanacModernChineseBean> getAlmanacModernChineseArrayList(int year, int month, int day) {

        ArrayList<AlmanacModernChineseBean> almanacModernChineseBeanArrayList = new ArrayList<>();

        AlmanacCommentUtils comUtils = AlmanacCommentUtils.getInstance();

        NongLiManager nongLiManager = new NongLiManager();
        long[] lunarNongliDateArray = nongLiManager.calculateGongliToNongli(year, month, day);

        int lunarYear = (int) lunarNongliDateArray[0];
        int lunarMonth = (int) lunarNongliDateArray[4];
        int lunarDay = (int) lunarNongliDateArray[5];
        //现代汉语
        //1、现代汉语-基本属相
        AlmanacModernChineseBean las = new AlmanacModernChineseBean();
        // This first section carries only its descriptive text and no content beans.
        las.title = "干支及属相";
        las.decs = "农历又称阴历、夏历，是一种阴阳合历。农历中的干支纪年和属相均以春节为分界点，民间和官方属相均以农历为准，2017年已颁布农历国家标准干支纪年和属相均以春节为准。\n干支历又称节气历、中国阳历，以二十四节气为分界点，以立春为岁首。干支历中干支纪年和属相以立春为分界点，在命理学中均以干支历为准排八字四柱。\n根据民众的习惯结合两种历法，所以干支使用干支历，属相则依旧保持以农历为准。";
        almanacModernChineseBeanArrayList.add(las);
        //现代汉语-黄帝纪元
        AlmanacModernChineseBean jin = new AlmanacModernChineseBean();
        jin.title = "黄帝纪元";
        // Sections with an empty decs rely entirely on their content beans for text.
        jin.decs = "";
        AlmanacContentBean jinContent = new AlmanacContentBean();
        jinContent.type = 0;

        // The title joins the formatted Gregorian date with the integer 黄帝纪元 year derived from the
        // lunar year, giving "公元<date> = 黄帝纪元<n>年".
        jinContent.titleList.add("公元" + AlmanacCalendarUtil.formatDate(year, month, day, true) + " = 黄帝纪元" + AlmanacCalendarUtil.getHuangDiJiYuanInt(lunarYear) + "年");
        jinContent.contentList.add("黄帝纪年是根据黄帝历和天干地支，以及帝王世系表推算的华夏人文初祖黄帝即位，以及创制历法的时间开始纪年。公元前2697年是干支纪年的开始，华夏族是最早创制历法的三大民族之一。黄帝纪年影响深远，农历、道教历法均始于皇帝纪年为元年，为中国传统历法开始之年史开元。");
        jin.almanacContentBeanArrayList.add(jinContent);
        almanacModernChineseBeanArrayList.add(jin);

        DataDBManager mDatadb = DataDBManager.getInstance(BaseApplication.getContext());
        //获取其他属性
        String[] tList = mDatadb.queryHuangLi(lunarMonth, lunarDay);
        //2、现代汉语宜忌
        AlmanacModernChineseBean ji = new AlmanacModernChineseBean();
        ji.title = "宜忌";
        ji.decs = "";
        AlmanacContentBean jiContent = new AlmanacContentBean();
        // The 宜 block gets type 1 and the 忌 block below gets type 2, while every other content
        // bean built in this method uses 0.
        jiContent.type = 1;
        // Index 1 is 宜 here as well. Empty entries are not turned into "无": a non-empty string is
        // split on single spaces into one title per item, otherwise one "" title is added so the
        // block still holds exactly one title/content pair.
        if (!TextUtils.isEmpty(tList[1]) && tList[1].length() > 0) {
            String[] yix = tList[1].split(" ");
            jiContent.titleList.addAll(Arrays.asList(yix));
        } else {
            jiContent.titleList.add("");
        }
        // One explanation is looked up per title in order, keeping both lists aligned; this
        // includes the "" title and any empty pieces produced by consecutive spaces.
        for (String s : jiContent.titleList) {
            jiContent.contentList.add(mDatadb.getChineseByString(s));
        }
        ji.almanacContentBeanArrayList.add(jiContent);

        AlmanacContentBean jiContent1 = new AlmanacContentBean();
        jiContent1.type = 2;
        // Same handling for 忌, which sits at index 0 of the lookup result.
        if (!TextUtils.isEmpty(tList[0]) && tList[0].length() > 0) {
            String[] jix = tList[0].split(" ");
            jiContent1.titleList.addAll(Arrays.asList(jix));
        } else {
            jiContent1.titleList.add("");
        }
        for (String s : jiContent1.titleList) {
            jiContent1.contentList.add(mDatadb.getChineseByString(s));
        }
        ji.almanacContentBeanArrayList.add(jiContent1);
        almanacModernChineseBeanArrayList.add(ji);

        //3、现代汉语冲煞
        AlmanacModernChineseBean cs = new AlmanacModernChineseBean();
        cs.title = "冲煞";
        cs.decs = "";
        AlmanacContentBean csContent = new AlmanacContentBean();
        csContent.type = 0;
        // The title keeps characters 0–1 and 6–7 of the hour-based 冲煞 string, e.g. "abcdefgh"
        // gives "abgh"; the string must be at least 8 characters or substring throws.
        String cs_z = comUtils.getChongShaTime(lunarDay);
        String chongsh = cs_z.substring(0, 2) + cs_z.substring(6, 8);
        csContent.titleList.add(chongsh);
        // The explanation is fetched by lunar day from AlmanacCommentUtils, not from the database
        // by the title text.
        csContent.contentList.add(comUtils.getChongShaDescription(lunarDay));
        cs.almanacContentBeanArrayList.add(csContent);
        almanacModernChineseBeanArrayList.add(cs);


        //现代汉语-值神
        AlmanacModernChineseBean zs = new AlmanacModernChineseBean();
        zs.title = "值神";
        zs.decs = "古人认为每天都有一个星神值日，如果遇到青龙、明堂、金匮、天德、玉堂、司命六个吉神值日，诸事皆宜，称为黄道吉日。\n如果遇到天刑、朱雀、白虎、天牢、玄武、勾陈六个凶神当道，或遇到天象异常如日食、月食、日中黑子、彗星见、变星见、陨石坠落等，这一天就是不吉利的，称为黑道凶日。";
        AlmanacContentBean zsContent = new AlmanacContentBean();
        zsContent.type = 0;
        // Title and explanation come from the same 值神 string, a pattern repeated by the 五行, 胎神,
        // 十二神 and 星宿 sections below.
        String zhis = AlmanacCalendarUtil.getZhiShen(lunarMonth, lunarDay);
        zsContent.titleList.add(zhis);
        zsContent.contentList.add(mDatadb.getChineseByString(zhis));
        zs.almanacContentBeanArrayList.add(zsContent);
        almanacModernChineseBeanArrayList.add(zs);

        //现代汉语-五行
        AlmanacModernChineseBean wux = new AlmanacModernChineseBean();
        wux.title = "五行";
        wux.decs = "今日的日柱干支。";

        AlmanacContentBean wuxContent = new AlmanacContentBean();
        wuxContent.type = 0;
        // Cut at the first space exactly as in getAlmanacInformation, so the database explanation
        // is keyed on the shortened value.
        String wxs = AlmanacCalendarUtil.getWuXing(lunarMonth, lunarDay).split(" ")[0];

        wuxContent.titleList.add(wxs);
        wuxContent.contentList.add(mDatadb.getChineseByString(wxs));
        wux.almanacContentBeanArrayList.add(wuxContent);
        almanacModernChineseBeanArrayList.add(wux);

        //现代汉语-吉神宜趋
        AlmanacModernChineseBean jx = new AlmanacModernChineseBean();
        jx.title = "吉神宜趋";
        jx.decs = "宜接近，会有吉利的神明，吉神或凶神通称为神煞，一般代表的是天干地支特殊组合的关系，有年、月、日、时四类神煞。";
        AlmanacContentBean jxContent = new AlmanacContentBean();
        jxContent.type = 0;
        // One database call serves both this 吉神 section and the 凶神 section below through jss[1];
        // an empty string splits into a single "" title, so each block still has one pair.
        String[] jss = mDatadb.getJiXiongShen(lunarMonth, lunarDay);
        String[] jix = jss[0].split(" ");
        jxContent.titleList.addAll(Arrays.asList(jix));
        for (String s : jxContent.titleList) {
            jxContent.contentList.add(mDatadb.getChineseByString(s));
        }
        jx.almanacContentBeanArrayList.add(jxContent);
        almanacModernChineseBeanArrayList.add(jx);


        //现代汉语-凶神宜忌
        AlmanacModernChineseBean xs = new AlmanacModernChineseBean();
        xs.title = "凶神宜忌";
        xs.decs = "应远离，会有冲犯不好的事发生的神明，吉神或凶神通称为神煞，一般代表的是天干地支特殊组合的关系，有年、月、日、时四类神煞。";
        AlmanacContentBean xsContent = new AlmanacContentBean();
        xsContent.type = 0;
        String[] xxs = jss[1].split(" ");
        xsContent.titleList.addAll(Arrays.asList(xxs));
        for (String s : xsContent.titleList) {
            xsContent.contentList.add(mDatadb.getChineseByString(s));
        }
        xs.almanacContentBeanArrayList.add(xsContent);
        almanacModernChineseBeanArrayList.add(xs);

        //现代汉语-胎神
        AlmanacModernChineseBean ts = new AlmanacModernChineseBean();
        ts.title = "今日胎神";
        ts.decs = "古老的传说中，一直有所谓的胎神存在，黄历上可见胎神的项目，胎神是保护胎儿的神明，与胎儿的成长安危息息相关，因此胎神每日的位置所在，就不可以随意敲打或者移动物件，会让胎神不高兴，使得胎儿不利，甚至造成胎儿流产。";
        AlmanacContentBean tsContent = new AlmanacContentBean();
        tsContent.type = 0;
        // Uses getTaiShen, whereas getAlmanacInformation and getAlmanacTaiShen use
        // getTaiShenAlmanac.
        String tssss = AlmanacCalendarUtil.getTaiShen(lunarDay);
        tsContent.titleList.add(tssss);
        tsContent.contentList.add(mDatadb.getChineseByString(tssss));
        ts.almanacContentBeanArrayList.add(tsContent);
        almanacModernChineseBeanArrayList.add(ts);


        //现代汉语彭祖百忌
        AlmanacModernChineseBean pz = new AlmanacModernChineseBean();
        pz.title = "彭祖百忌";
        pz.decs = "指天干地支记日中的某日或者当日里的某时不要做某事否则会发生某事。";
        AlmanacContentBean pzContent = new AlmanacContentBean();
        pzContent.type = 0;
        String peng = AlmanacCalendarUtil.getPengZu(lunarDay);
        // Each space-separated part of the 彭祖百忌 text becomes its own title with its own
        // explanation.
        String[] ps = peng.split(" ");
        pzContent.titleList.addAll(Arrays.asList(ps));
        for (String s : pzContent.titleList) {
            pzContent.contentList.add(mDatadb.getChineseByString(s));
        }
        pz.almanacContentBeanArrayList.add(pzContent);
        almanacModernChineseBeanArrayList.add(pz);
        //现代汉语-建除十二神
        AlmanacModernChineseBean tsss = new AlmanacModernChineseBean();
        tsss.title = "建除十二神";
        tsss.decs = "指建、除、满、平、定、执、破、危、成、收、开、闭。在农历中值星即以此十二字为序，周而复始。";
        AlmanacContentBean tssssContent = new AlmanacContentBean();
        tssssContent.type = 0;
        // Element 4 is the same value already held in lunarMonth.
        String jianc = AlmanacCalendarUtil.getShiErShen((int) lunarNongliDateArray[4], lunarDay);
        tssssContent.titleList.add(jianc);
        tssssContent.contentList.add(mDatadb.getChineseByString(jianc));
        tsss.almanacContentBeanArrayList.add(tssssContent);
        almanacModernChineseBeanArrayList.add(tsss);
        //现代汉语-星宿
        AlmanacModernChineseBean xxs00 = new AlmanacModernChineseBean();
        xxs00.title = "二十八星宿";
        xxs00.decs = "二十八星宿又名二十八舍或二十八星，它把南中天的恒星分为二十八群，且其沿黄道或天球赤道（地球赤道延伸到天上）所分布的一圈星宿。它分为四组，又称为四象、四兽、四维、四方神，每组各有七个星宿，其起源至今尚不完全清楚。";

        AlmanacContentBean xxsContent = new AlmanacContentBean();
        xxsContent.type = 0;
        // Uses getSuXing, while getAlmanacInformation and getAlmanacXingSu use getXingSu for the
        // same lunar day.
        String xinxs =comUtils.getSuXing(lunarDay);
        xxsContent.titleList.add(xinxs);
        xxsContent.contentList.add(mDatadb.getChineseByString(xinxs));
        xxs00.almanacContentBeanArrayList.add(xxsContent);
        almanacModernChineseBeanArrayList.add(xxs00);
        return almanacModernChineseBeanArrayList;
    }

    /**
     * 获取黄帝纪元
     */
    public String getHuangDiJiYuan(int year, int month, int day) {
        NongLiManager nongLiManager = new NongLiManager();
        long[] lunarNongliDateArray = nongLiManager.calculateGongliToNongli(year, month, day);

        // Takes the lunar year element, matching the value stored by getAlmanacInformation.
        String huangDiJiYuan = AlmanacCalendarUtil.getHuangDiJiYuanString((int) lunarNongliDateArray[0]);
        return huangDiJiYuan;
    }

    /**
     * 获取宜忌属性
     *
     * @return 0忌1宜
     */
    public String[] getAlmanacYiJi(int year, int month, int day) {
        // Same lookup and "无" substitution as getAlmanacInformation, keyed by lunar month and day,
        // so both give the same 宜忌 for a date.
        NongLiManager nongLiManager = new NongLiManager();
        long[] lunarNongliDateArray = nongLiManager.calculateGongliToNongli(year, month, day);
        DataDBManager mDatadb = DataDBManager.getInstance(BaseApplication.getContext());
        //获取其他属性
        String[] tList = mDatadb.queryHuangLi((int) lunarNongliDateArray[4], (int) lunarNongliDateArray[5]);
        if (TextUtils.isEmpty(tList[1])) {
            tList[1] = "无";
        }
        if (TextUtils.isEmpty(tList[0])) {
            tList[0] = "无";
        }
        return tList;
    }

    /**
     * 计算吉神方位
     */
    public String getAlmanacJiShenFangWei(int year, int month, int day) {
        NongLiManager nongLiManager = new NongLiManager();
        long[] lunarNongliDateArray = nongLiManager.calculateGongliToNongli(year, month, day);
        AlmanacCommentUtils helper = AlmanacCommentUtils.getInstance();
        // getJiShen receives the lunar day here; getAlmanacTimeJiXiongArrayList calls the same
        // helper with an hour's index from calDayTimeCyclical and splits its result on "&".
        return helper.getJiShen((int) lunarNongliDateArray[5]);
    }

    /**
     * 计算财神方位
     */
    public String getAlmanacCaiShenFangWei(int year, int month, int day) {
        NongLiManager nongLiManager = new NongLiManager();
        long[] lunarNongliDateArray = nongLiManager.calculateGongliToNongli(year, month, day);
        AlmanacCommentUtils helper = AlmanacCommentUtils.getInstance();
        // Like the other direction getters below, this is keyed by the lunar day alone, so the
        // lunar month never changes the result.
        return helper.getCaiShenFangWei((int) lunarNongliDateArray[5]);
    }

    /**
     * 计算喜神方位
     */
    public String getAlmanacXiShenFangWei(int year, int month, int day) {
        NongLiManager nongLiManager = new NongLiManager();
        long[] lunarNongliDateArray = nongLiManager.calculateGongliToNongli(year, month, day);
        AlmanacCommentUtils helper = AlmanacCommentUtils.getInstance();
        // Same lunar-day-only lookup as the 财神 getter, giving the value getAlmanacInformation
        // stores as 喜神方位.
        return helper.getXiShenFangWei((int) lunarNongliDateArray[5]);
    }

    /**
     * 计算福神方位
     */
    public String getAlmanacFuShenFangWei(int year, int month, int day) {
        NongLiManager nongLiManager = new NongLiManager();
        long[] lunarNongliDateArray = nongLiManager.calculateGongliToNongli(year, month, day);
        AlmanacCommentUtils helper = AlmanacCommentUtils.getInstance();
        // Lunar day alone selects the 福神 direction.
        return helper.getFuShenFangWei((int) lunarNongliDateArray[5]);
    }

    /**
     * 计算阳贵神方位
     */
    public String getAlmanacYangGuiFangWei(int year, int month, int day) {
        NongLiManager nongLiManager = new NongLiManager();
        long[] lunarNongliDateArray = nongLiManager.calculateGongliToNongli(year, month, day);
        AlmanacCommentUtils helper = AlmanacCommentUtils.getInstance();
        // Lunar day alone selects the 阳贵神 direction.
        return helper.getYangGuiFangWei((int) lunarNongliDateArray[5]);
    }

    /**
     * 计算阴贵神方位
     */
    public String getAlmanacYinGuiFangWei(int year, int month, int day) {
        NongLiManager nongLiManager = new NongLiManager();
        long[] lunarNongliDateArray = nongLiManager.calculateGongliToNongli(year, month, day);
        AlmanacCommentUtils helper = AlmanacCommentUtils.getInstance();
        // Lunar day alone selects the 阴贵神 direction.
        return helper.getYinGuiFangWei((int) lunarNongliDateArray[5]);
    }

    /**
     * 计算五行
     */
    public String getAlmanacWuXing(int year, int month, int day) {
        NongLiManager nongLiManager = new NongLiManager();
        long[] lunarNongliDateArray = nongLiManager.calculateGongliToNongli(year, month, day);
        // Returns the full getWuXing string, not cut at the first space as the bean field and the
        // 五行 section are.
        return AlmanacCalendarUtil.getWuXing((int) lunarNongliDateArray[4], (int) lunarNongliDateArray[5]);
    }

    /**
     * 计算冲煞
     */
    public String getAlmanacChongSha(int year, int month, int day) {
        NongLiManager nongLiManager = new NongLiManager();
        long[] lunarNongliDateArray = nongLiManager.calculateGongliToNongli(year, month, day);
        AlmanacCommentUtils helper = AlmanacCommentUtils.getInstance();
        // Keyed by lunar day only, matching the 冲煞 value in getAlmanacInformation.
        return helper.getChongSha((int) lunarNongliDateArray[5]);
    }

    /**
     * 计算值神
     */
    public String getAlmanacZhiShen(int year, int month, int day) {
        NongLiManager nongLiManager = new NongLiManager();
        long[] lunarNongliDateArray = nongLiManager.calculateGongliToNongli(year, month, day);
        // Uses both lunar month and day, the same inputs getAlmanacInformation passes.
        return AlmanacCalendarUtil.getZhiShen((int) lunarNongliDateArray[4], (int) lunarNongliDateArray[5]);
    }

    /**
     * 计算时辰吉凶
     *
     * @param year  阳历
     * @param month 阳历
     * @param day   阳历
     */
    public ArrayList<int[]> getAlmanacTimeJiXiong(int year, int month, int day) {
        NongLiManager nongLiManager = new NongLiManager();
        // No lunar conversion here: the Gregorian date goes straight to calDayTimeCyclical, and
        // getAlmanacTimeJiXiongArrayList reads elements 0 and 1 of each returned int array.
        return nongLiManager.calDayTimeCyclical(year, month, day);
    }

    /**
     * 计算吉神，凶神对应的文字，实际就是去数据库读取
     *
     * @return 0代表吉神，1代表凶神
     */
    public String[] getAlmanacJiXiongShen(int year, int month, int day) {

        NongLiManager nongLiManager = new NongLiManager();
        long[] lunarNongliDateArray = nongLiManager.calculateGongliToNongli(year, month, day);
        DataDBManager mDatadb = DataDBManager.getInstance(BaseApplication.getContext());

        // Returns the database array unchanged, so unlike getAlmanacYiJi an empty entry stays
        // empty instead of becoming "无".
        return mDatadb.getJiXiongShen((int) lunarNongliDateArray[4], (int) lunarNongliDateArray[5]);
    }

    /**
     * 计算十二神
     */
    public String getAlmanacShiErShen(int year, int month, int day) {
        NongLiManager nongLiManager = new NongLiManager();
        long[] lunarNongliDateArray = nongLiManager.calculateGongliToNongli(year, month, day);

        // Lunar month and day select the 建除十二神 value.
        return AlmanacCalendarUtil.getShiErShen((int) lunarNongliDateArray[4], (int) lunarNongliDateArray[5]);
    }

    /**
     * 计算胎神
     */
    public String getAlmanacTaiShen(int year, int month, int day) {
        NongLiManager nongLiManager = new NongLiManager();
        long[] lunarNongliDateArray = nongLiManager.calculateGongliToNongli(year, month, day);

        // Uses getTaiShenAlmanac, as getAlmanacInformation does.
        return AlmanacCalendarUtil.getTaiShenAlmanac((int) lunarNongliDateArray[5]);
    }

    /**
     * 计算星宿
     */
    public String getAlmanacXingSu(int year, int month, int day) {
        NongLiManager nongLiManager = new NongLiManager();
        long[] lunarNongliDateArray = nongLiManager.calculateGongliToNongli(year, month, day);
        // Lunar day alone selects the 星宿 value, via the same getXingSu call used by
        // getAlmanacInformation.
        return AlmanacCommentUtils.getInstance().getXingSu((int) lunarNongliDateArray[5]);
    }

    /**
     * 计算彭祖百忌
     */
    public String getAlmanacPengZu(int year, int month, int day) {
        NongLiManager nongLiManager = new NongLiManager();
        long[] lunarNongliDateArray = nongLiManager.calculateGongliToNongli(year, month, day);
        // Lunar day alone selects the 彭祖百忌 text.
        return AlmanacCalendarUtil.getPengZu((int) lunarNongliDateArray[5]);
    }

    /**
     * 获取一段时间的月历数据
     */
    public ArrayList<AlmanacInformationBean> getAlmanacBeanListByTwoTime(int startyear, int startmonth, int startday, int endyear, int endmonth, int endday) {
        DataDBManager mDatadb = DataDBManager.getInstance(BaseApplication.getContext());
        // The whole range is delegated to DataDBManager along with a new NongLiManager and the
        // application context; how the bounds are treated is decided there.
        return mDatadb.getAlmanacBeanListByTwoTime(startyear, startmonth, startday, endyear, endmonth, endday, new NongLiManager(), BaseApplication.getContext());
    }

    /**
     * 计算时辰信息
     */
    public ArrayList<AlmanacTimeBean> getAlmanacTimeJiXiongArrayList(int year, int month, int day) {
        // Builds one AlmanacTimeBean for each of the twelve 时辰 of the given Gregorian date,
        // combining the hour list with hour-level database rows.
        ArrayList<AlmanacTimeBean> almanacTimeBeanArrayList = new ArrayList<>();
        ArrayList<int[]> tList = getAlmanacTimeJiXiong(year, month, day);
        NongLiManager nongLiManager = new NongLiManager();
        long[] lunarNongliDateArray = nongLiManager.calculateGongliToNongli(year, month, day);
        DataDBManager mDatadb = DataDBManager.getInstance(BaseApplication.getContext());

        // The loop reads indices 0 to 11 of both this resource array and tList, so each must hold
        // at least twelve entries or the access throws.
        String[] tset = BaseApplication.getContext().getResources().getStringArray(R.array.str_shichen_array);
        //十二时辰
        for (int i = 0; i < 12; i++) {

            int[] hc = tList.get(i);
            AlmanacTimeBean atb = new AlmanacTimeBean();
            atb.time = tset[i];
            // The stem comes from element 0 modulo 10 and the branch from element 0 modulo 12;
            // e.g. 25 gives stem index 5 and branch index 1.
            atb.nongTime = CalendarStringUtils.HEAVENLY_STEMS[hc[0] % 10] + CalendarStringUtils.EARTHLY_BRANCHES[hc[0] % 12] + "时";
            // Element 1 of the hour array is copied unchanged as the bean's type.
            atb.type = hc[1];
            atb.chongSha = AlmanacCommentUtils.getInstance().getChongShaTime(hc[0]);
            // The getJiShen result must split on "&" into at least four parts or indexing throws;
            // the first four are joined with trailing spaces, e.g. "a&b&c&d" becomes "a b c d ",
            // and any further parts are dropped.
            String jss = AlmanacCommentUtils.getInstance().getJiShen(hc[0]);
            String[] jxjs = jss.split("&");
            String tjxsb = "";
            tjxsb += jxjs[0] + " ";
            tjxsb += jxjs[1] + " ";
            tjxsb += jxjs[2] + " ";
            tjxsb += jxjs[3] + " ";
            atb.zhuShen = tjxsb;
            // Keyed by the lunar day and the loop index; here index 0 is 宜 and index 1 is 忌, the
            // reverse of the queryHuangLi order, and empty entries become "无".
            String[] tmlist = mDatadb.queryHuangLiByGanZhiAndShiChen((int) lunarNongliDateArray[5], i);
            if (TextUtils.isEmpty(tmlist[0])) {
                atb.yi = "无";
            } else {
                atb.yi = tmlist[0];
            }

            if (TextUtils.isEmpty(tmlist[1])) {
                atb.ji = "无";
            } else {
                atb.ji = tmlist[1];
            }
            almanacTimeBeanArrayList.add(atb);
        }
        return almanacTimeBeanArrayList;
    }

}
