package app.almanac;

import com.lu.ashionweather.R;
import com.valletix.calendar.bean.CalendarDateBean;
import com.valletix.calendar.bean.FestivalDataBean;
import com.valletix.calendar.util.FestivalUtil;
import com.valletix.calendar.view.CalendarBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.almanac.lunar.LunarCalendar;
import app.calendar.festival.CalendarDateUtils;

/**
 * Festivals by kind: the type a festival name belongs to, the picture shown for it, and the
 * festivals still to come in a year.
 */
public class FestivalImageResolver {
    private static FestivalImageResolver instance;
    /**
     * Festivals of the other peoples of China (lunar, Hijri and Tibetan calendars).
     */
    private static final String[] MINORITY = {"花山节", "目瑙纵歌节", "刀杆节", "三月节", "达努节", "那达慕", "火把节", "盘王节",
            "圣纪节", "开斋节", "古尔邦节", "藏历新年"};
    private static final String[] INTERNATIONAL = {"情人节", "妇女节", "愚人节", "劳动节", "母亲节", "父亲节", "儿童节", "感恩节",
            "平安夜", "圣诞节", "万圣节"};
    public List<FestivalDataBean> savedFestivals = new ArrayList<>();

    public static synchronized FestivalImageResolver getInstance() {
        if (instance == null) {
            instance = new FestivalImageResolver();
        }
        return instance;
    }

    public FestivalDataBean.FestivalType getFestivalType(String name) {
        for (String term : LunarCalendar.solarTerms) {
            if (name.contains(term)) return FestivalDataBean.FestivalType.SolarTerm;
        }
        if (FestivalUtil.isImportFestivalFromSolar(name)) return FestivalDataBean.FestivalType.Important;
        for (String festival : MINORITY) {
            if (name.contains(festival)) return FestivalDataBean.FestivalType.Minority;
        }
        for (String festival : INTERNATIONAL) {
            if (name.contains(festival)) return FestivalDataBean.FestivalType.International;
        }
        return FestivalDataBean.FestivalType.Ordinary;
    }

    /**
     * Picture for a festival, stretched to a short banner.
     */
    public int getFitXyImageRes(String name) {
        return getFestivalType(name) == FestivalDataBean.FestivalType.SolarTerm ? R.drawable.festival_term_wide : R.drawable.festival_wide;
    }

    /**
     * Picture for a festival, cropped into a tall frame.
     */
    public int getCenterCropImageRes(String name) {
        return getFestivalType(name) == FestivalDataBean.FestivalType.SolarTerm ? R.drawable.festival_term_tall : R.drawable.festival_tall;
    }

    /**
     * Small icon for a festival in lists.
     */
    public int getFestivalIcon(String name) {
        return getFestivalType(name) == FestivalDataBean.FestivalType.SolarTerm ? R.drawable.festival_term_icon : R.drawable.festival_icon;
    }

    /**
     * Festivals from today (or from January 1 in other years) to the end of the year, in date
     * order, one entry per festival name.
     */
    public List<FestivalDataBean> getFestivals(int year) {
        List<FestivalDataBean> list = new ArrayList<>();
        Calendar today = Calendar.getInstance();
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(year, 0, 1);
        if (today.get(Calendar.YEAR) == year) {
            date.set(Calendar.DAY_OF_YEAR, today.get(Calendar.DAY_OF_YEAR));
        }
        while (date.get(Calendar.YEAR) == year) {
            CalendarBean bean = new CalendarBean();
            bean.setYear(year);
            bean.setMonth(date.get(Calendar.MONTH) + 1);
            bean.setDay(date.get(Calendar.DATE));
            bean.setWeek(date.get(Calendar.DAY_OF_WEEK) - 1);
            CalendarDateUtils.fillLunar(bean);
            for (String name : bean.getFestivalStringList()) {
                FestivalDataBean festival = new FestivalDataBean();
                festival.setFestivalName(name);
                festival.setFestivalType(getFestivalType(name));
                CalendarDateBean dateBean = new CalendarDateBean();
                dateBean.resetCurrentSelectDate(bean.getYear(), bean.getMonth(), bean.getDay());
                festival.setCalendarDateBean(dateBean);
                festival.setCurrent(date.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
                        && today.get(Calendar.YEAR) == year);
                list.add(festival);
            }
            date.add(Calendar.DATE, 1);
        }
        return list;
    }

    /**
     * Keeps the last list of upcoming festivals loaded.
     */
    public void saveFestivals(List<FestivalDataBean> festivals) {
        savedFestivals = new ArrayList<>(festivals);
    }
}
