/*
 * Counts how often each ad has been shown per network and blocks an ad once its count reaches a
 * configured limit. Filtering works only after setFilterBean installs a rule; before that, and
 * after clear, canShow returns true and addShowOnce does nothing. An ad is keyed by its desc/title
 * pair, with the longer text stored as desc, inside one in-memory list per network type. canShow
 * reads the count that addShowOnce raises. When the rule's day flag is set, createList restores
 * today's lists from shared preferences and saveShowCount writes them back as a timestamped JSON
 * snapshot.
 */
package com.lu.figerflyads.filter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;
import com.lu.utils.DateUtils;
import com.lu.utils.LogUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class CheckDuplicateAd {
    /**
     * Shared-preference key for the JSON snapshot written by save and read by get.
     */
    private static final String AD_DATA_MARK_BEAN="AD_DATA_MARK_BEAN";
    /**
     * Type strings passed by callers; any other type matches no list, so canShow allows the ad and
     * addShowOnce ignores it.
     */
    public static final String GDT="gdt";
    public static final String CSJ="csj";
    public static final String BAIDU="baidu";
    public static final String BEIYE="beiye";
    public static final String TANX="tanx";
    public static final String HUAWEI="huawei";
    public static final String OPPO="oppo";
    @Retention(RetentionPolicy.SOURCE)
    private @interface ADTYPE{}


    private static CheckDuplicateAd instance;
    private List<AdDataMarkBean> gdtList;
    private List<AdDataMarkBean> csjList;
    private List<AdDataMarkBean> baiduList;
    private List<AdDataMarkBean> beiYeList;
    private List<AdDataMarkBean> tanxList;
    private List<AdDataMarkBean> huaweiList;
    private List<AdDataMarkBean> oppoList;
    private DuplicateAdFilterBean filterBean;

    private CheckDuplicateAd(){

    }

    /**
     * Creates the single instance on first use; the inner check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static CheckDuplicateAd getInstance() {
        if (instance==null){
            synchronized (CheckDuplicateAd.class){
                if (instance==null){
                    instance=new CheckDuplicateAd();
                }
            }
        }
        return instance;
    }
    /**
     * A null bean is ignored and the current rule and counts stay. A non-null bean replaces the
     * rule and makes sure all lists exist.
     */
    public void setFilterBean(DuplicateAdFilterBean bean){
        if (bean!=null){
            this.filterBean=bean;
            createList();
        }
    }

    /**
     * In day mode a stored snapshot from today replaces the current lists. Otherwise lists kept
     * from an earlier call keep their counts, and only missing lists are created.
     */
    private void createList() {
        if (filterBean!=null){
            if (filterBean.isDay()){
                AllAdDataMarkBean bean=get();
                if (bean!=null){
                    gdtList=bean.getGdtList();
                    csjList=bean.getCsjList();
                    baiduList=bean.getBaiduList();
                    beiYeList=bean.getBeiYeList();
                    tanxList=bean.getTanxList();
                    huaweiList=bean.getHuaweiList();
                    oppoList=bean.getOppoList();
                }
            }
            // Lists can still be null on first run, or when a stored snapshot has no entry for a
            // network. Empty lists keep the loops in addShowOnce and getDisplayedTimes from
            // failing on null.
            if (gdtList==null){
                gdtList=new ArrayList<>(0);
            }
            if (csjList==null){
                csjList=new ArrayList<>(0);
            }
            if (baiduList==null){
                baiduList=new ArrayList<>(0);
            }
            if (beiYeList==null){
                beiYeList=new ArrayList<>(0);
            }
            if (tanxList==null){
                tanxList=new ArrayList<>(0);
            }
            if (huaweiList==null){
                huaweiList=new ArrayList<>(0);
            }
            if (oppoList==null){
                oppoList=new ArrayList<>(0);
            }
        }
    }

    /**
     * Example with a limit of 2: an ad shown twice has count 2, and 2 >= 2 returns false; shown
     * once, 1 < 2 returns true. With no rule, every ad is allowed.
     */
    public boolean canShow(String desc,String title,String type){
        if (filterBean!=null){
            int index=getDisplayedTimes(desc,title,type);
            if (BaseApplication.isDebug()){
                LogUtil.i("广告重复不显示检测 desc:"+desc);
                LogUtil.i("广告重复不显示检测 title:"+title);
                LogUtil.i("广告重复不显示检测 type:"+type);
                LogUtil.i("广告重复不显示检测 index:"+index);
                LogUtil.i("广告重复不显示检测 num:"+filterBean.getDuplicateNum());
            }
            // The count starts at 0 for an unseen ad, so a limit of 0 would block every ad.
            if (index>=filterBean.getDuplicateNum()){
                if (BaseApplication.isDebug()){
                    LogUtil.i("广告重复不显示 广告类型："+type+" 广告描述："+desc+"  广告标题："+title);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Adds one show for the ad under the given type's list; an unknown type or a missing rule
     * changes nothing.
     */
    public void addShowOnce(String desc,String title,String type){
        if (filterBean!=null){
            AdDataMarkBean bean=getAdDataMarkBean(desc,title);
            if (GDT.equals(type)){
                addShowOnce(gdtList,bean);
            }else if (CSJ.equals(type)){
                addShowOnce(csjList,bean);
            }else if (BAIDU.equals(type)){
                addShowOnce(baiduList,bean);
            }else if (BEIYE.equals(type)){
                addShowOnce(beiYeList,bean);
            }else if (TANX.equals(type)){
                addShowOnce(tanxList,bean);
            }else if (HUAWEI.equals(type)){
                addShowOnce(huaweiList,bean);
            }else if (OPPO.equals(type)){
                addShowOnce(oppoList,bean);
            }
        }
    }

    /**
     * Uses AdDataMarkBean.equals to find an existing mark. The first show adds the new bean with
     * count 1, and each later show adds 1 to the stored mark, giving 2, 3 and so on.
     */
    private void addShowOnce(List<AdDataMarkBean> list,AdDataMarkBean bean) {
        boolean b=false;
        for (AdDataMarkBean mark:list){
            if (bean.equals(mark)){
                b=true;
                mark.setCount(mark.getCount()+1);
                break;
            }
        }
        if (!b){
            bean.setCount(1);
            list.add(bean);
        }
    }


    /**
     * Saves before clearing so day-mode counts survive. The save writes a JSON string at once, so
     * emptying the lists afterwards does not change what was stored. Removing the rule then turns
     * filtering off.
     */
    public void clear(){
        if (filterBean!=null){
            saveShowCount();
            gdtList.clear();
            csjList.clear();
            baiduList.clear();
            beiYeList.clear();
            tanxList.clear();
            huaweiList.clear();
            oppoList.clear();
        }
        this.filterBean=null;
    }

    /**
     * Writes only in day mode; without the day flag the counts live only in memory.
     */
    public void saveShowCount() {
        if (filterBean!=null){
            if (filterBean.isDay()){
                save();
            }
        }
    }
    /**
     * An unknown type gives 0, so it can never reach a positive limit.
     */
    private int getDisplayedTimes(String desc,String title,String type){
        AdDataMarkBean bean=getAdDataMarkBean(desc,title);
        if (GDT.equals(type)){
            return getDisplayedTimes(gdtList,bean);
        }else if (CSJ.equals(type)){
            return getDisplayedTimes(csjList,bean);
        }else if (BAIDU.equals(type)){
            return getDisplayedTimes(baiduList,bean);
        }else if (BEIYE.equals(type)){
            return getDisplayedTimes(beiYeList,bean);
        }else if (TANX.equals(type)){
            return getDisplayedTimes(tanxList,bean);
        }else if (HUAWEI.equals(type)){
            return getDisplayedTimes(huaweiList,bean);
        }else if (OPPO.equals(type)){
            return getDisplayedTimes(oppoList,bean);
        }
        return 0;
    }
    /**
     * Returns the stored count of the matching mark, or 0 if the ad was never recorded.
     */
    private int getDisplayedTimes(List<AdDataMarkBean> list,AdDataMarkBean bean){
        for (AdDataMarkBean mark:list){
            if (bean.equals(mark)){
                return mark.getCount();
            }
        }
        return 0;
    }

    // The longer text is always stored as desc, so swapped title/desc match the same ad
    private AdDataMarkBean getAdDataMarkBean(String desc, String title) {
        AdDataMarkBean bean=new AdDataMarkBean();
        int descL=getLength(desc);
        int titleL=getLength(title);
        // With equal lengths the else branch runs, so title goes into desc; e.g. desc "ab", title
        // "cd" gives desc "cd", title "ab".
        if (descL>titleL){
            bean.setDesc(desc);
            bean.setTitle(title);
        }else {
            bean.setDesc(title);
            bean.setTitle(desc);
        }
        return bean;
    }

    /**
     * Null counts as length 0, so a null text is never chosen as desc over a non-empty one.
     */
    private int getLength(String s){
        if (s!=null){
            return s.length();
        }
        return 0;
    }




    /**
     * When every list is empty it returns without writing, so an older stored snapshot is kept.
     * Any exception during JSON conversion or saving is swallowed, and nothing is written.
     */
    private void save(){
        try {
            if ((csjList==null || csjList.size()<=0)
                    &&(gdtList==null || gdtList.size()<=0)
                    &&(baiduList==null || baiduList.size()<=0)
                    &&(tanxList==null || tanxList.size()<=0)
                    &&(huaweiList==null || huaweiList.size()<=0)
                    &&(oppoList==null || oppoList.size()<=0)
                    &&(beiYeList==null || beiYeList.size()<=0)
            ){
                return;
            }
            AllAdDataMarkBean bean=new AllAdDataMarkBean();
            bean.setGdtList(gdtList);
            bean.setCsjList(csjList);
            bean.setBaiduList(baiduList);
            bean.setBeiYeList(beiYeList);
            bean.setTanxList(tanxList);
            bean.setHuaweiList(huaweiList);
            bean.setOppoList(oppoList);
            // The save time lets get reject the snapshot on a later day.
            bean.setTimer(System.currentTimeMillis());
            SharedPreferenceUtils.saveString(BaseApplication.getContext(),AD_DATA_MARK_BEAN,new Gson().toJson(bean));
        }catch (Exception e){

        }
    }
    /**
     * Returns null if nothing is stored, if parsing fails, or if the snapshot is from another day
     * by DateUtils.isSameDay. A snapshot from another day is also deleted, so daily counts start
     * from zero.
     */
    private AllAdDataMarkBean get(){
        try {
            String s=SharedPreferenceUtils.getString(BaseApplication.getContext(),AD_DATA_MARK_BEAN,"");
            if (!TextUtils.isEmpty(s)){
                AllAdDataMarkBean bean=new Gson().fromJson(s,AllAdDataMarkBean.class);
                if (bean!=null){
                    if (DateUtils.isSameDay(bean.getTimer(),System.currentTimeMillis())){
                        return bean;
                    }else {
                        SharedPreferenceUtils.remove(BaseApplication.getContext(),AD_DATA_MARK_BEAN);
                    }
                }
            }
        }catch (Exception e){

        }
        return null;
    }


}
