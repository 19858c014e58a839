/*
 * Passes control along an ordered list of DialogInterceptor one at a time. Each process call hands
 * this chain to the next interceptor, which must call process again for the chain to continue.
 * Once all interceptors have run, the list is cleared and dropped, so later calls return at once.
 * The two public flags are shared state that BaseDialog writes on show.
 */
package com.lu.view.dialogChain;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * 展示弹窗的职责链，使用责任链模式
 * 弹窗状态的更新在弹窗show方法中
 */
public class DialogChain {

    private int index = 0;
    private List<DialogInterceptor> interceptors;
    private Activity activity;
    private Fragment fragment;
    public boolean isShowedDialog = false;//是否有弹窗正在show或者已经show过
    public boolean isAnnouncementDialogShow = false;//公告弹窗是否展示过


    protected DialogChain(Activity activity, Fragment fragment, List<DialogInterceptor> interceptors) {
        this.activity = activity;
        this.fragment = fragment;
        this.interceptors = interceptors;
    }

    /**
     * 使用建造者模式构建弹窗责任链
     * @param interceptorCount 弹窗拦截器数量
     * @return 弹窗拦截器的建造者
     */
    public static DialogChainBuilder create(int interceptorCount) {
        return new DialogChainBuilder(interceptorCount);
    }

    /**
     * 开始执行拦截器,责任链的关键代码
     */
    public void process() {
        if (interceptors == null) {
            return;
        }
        if (index < interceptors.size()) {
            DialogInterceptor interceptor = interceptors.get(index);
            // index advances before intercept, so a process call made from inside intercept moves
            // to the next link. With two interceptors, calls one and two run them and call three
            // clears the list.
            index++;
            interceptor.intercept(this);
        }else {//所有弹窗都展示完毕,清空拦截器
            clearAllInterceptors();
        }
    }

    /**
     * 清空所有拦截器
     */
    public void clearAllInterceptors(){
        if(interceptors!=null){
            // The builder passes its own list object, so clearing here also empties the builder's
            // list.
            interceptors.clear();
            interceptors = null;
        }
    }
}
