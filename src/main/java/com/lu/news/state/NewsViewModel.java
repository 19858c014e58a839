/*
 * Holds one BaseBean stream and three boolean signals that UI components observe together. A bean
 * posted to beanSource feeds two mapped streams: nonDefaultSourceBean passes beans whose
 * sourceType is 1 or 2, and defaultSourceBean passes beans whose sourceType is 0. The post methods
 * use postValue, so they can be called off the main thread. setVisibilitySignal uses setValue, so
 * it must run on the main thread.
 */
package com.lu.news.state;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

public class NewsViewModel extends ViewModel {

    public final MutableLiveData<BaseBean> beanSource = new MutableLiveData<>();
    /**
     * Each mapped stream emits null for beans it rejects, and it runs only while observed. A bean
     * with sourceType 3 makes both streams emit null, so their observers must handle null.
     */
    public final LiveData<BaseBean> nonDefaultSourceBean = Transformations.map(beanSource, bean -> {
        if(bean.sourceType == 2 || bean.sourceType == 1){
            return bean;
        }
        return null;
    });
    public final LiveData<BaseBean> defaultSourceBean = Transformations.map(beanSource, bean -> {
        if(bean.sourceType == 0){
            return bean;
        }
        return null;
    });

    public final MutableLiveData<Boolean> refreshSignal = new MutableLiveData<>();
    public final MutableLiveData<Boolean> errorSignal = new MutableLiveData<>();
    public final MutableLiveData<Boolean> visibilitySignal = new MutableLiveData<>();


    public LiveData<BaseBean> getBeanSource() {
        return beanSource;
    }

    public LiveData<Boolean> getErrorSignal() {
        return errorSignal;
    }

    public LiveData<Boolean> getRefreshSignal() {
        return refreshSignal;
    }


    public void setVisibilitySignal(boolean visible){
        visibilitySignal.setValue(visible);
    }

    public void postErrorSignal(){
        // postValue coalesces: if several posts arrive before the main thread handles them,
        // observers get only the last value. Because the value is always true, observers see a
        // repeated true rather than a toggle.
        errorSignal.postValue(true);
    }

    public void postRefreshSignal(){
        refreshSignal.postValue(true);
    }

    public void postBeanSource(BaseBean bean){beanSource.postValue(bean);}

    public LiveData<Boolean> getVisibilitySignal() {
        return visibilitySignal;
    }

    public static class BaseBean {

        public BaseBean(){}

        public BaseBean(int sourceType, int appLogoResId, String appName, boolean isShortCutStart, boolean showShare, boolean isHideInstallNewsDialog, String newsURL, String from) {
            this.sourceType = sourceType;
            this.appLogoResId = appLogoResId;
            this.appName = appName;
            this.isShortCutStart = isShortCutStart;
            this.showShare = showShare;
            this.isHideInstallNewsDialog = isHideInstallNewsDialog;
            this.newsURL = newsURL;
            this.from = from;
        }

        /**
         * Copies every field one by one. The two String fields share their references with the
         * source.
         */
        public BaseBean(BaseBean source){
            this.sourceType = source.sourceType;
            this.appLogoResId = source.appLogoResId;
            this.appName = source.appName;
            this.isShortCutStart = source.isShortCutStart;
            this.showShare = source.showShare;
            this.isHideInstallNewsDialog = source.isHideInstallNewsDialog;
            this.newsURL = source.newsURL;
            this.from = source.from;
        }

        /**
         * sourceType decides which mapped stream passes the bean: 0 goes to defaultSourceBean, and
         * 1 or 2 goes to nonDefaultSourceBean.
         */
        public int sourceType;
        public int appLogoResId;
        public String appName;
        public boolean isShortCutStart;
        public boolean showShare;
        public boolean isHideInstallNewsDialog;
        public String newsURL;
        public String from;
    }
}
