/*
 * Holds the context, a CompositeDisposable for Rx subscriptions and an optional Handler; the
 * constructor also runs NewsHelper.initConfig with an empty id and key, so the fixed fallback
 * values there are used.
 */
package news.detail;

import android.content.Context;
import android.os.Handler;

import io.reactivex.disposables.CompositeDisposable;
import news.util.NewsHelper;

public class DetailPresenter{

    public Context context;
    public CompositeDisposable disposables;
    public Handler handler;
    public DetailPresenter(Context context){
        this.context=context;
        disposables=new CompositeDisposable();
        NewsHelper.initConfig(context, "", "");

    }
    //清除handler的等待事件，handler.removeCallbacksAndMessages(null)
    public void clearPending(){
        // handler is never assigned in this class, so it stays null unless set from outside, and
        // clearing then does nothing.
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
    }
    public void dispose(){
        disposables.dispose();
    }

}
