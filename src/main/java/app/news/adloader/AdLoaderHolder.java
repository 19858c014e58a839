/*
 * Passes each AdLoader call to one concrete loader, chosen by a numeric type at construction.
 */
package app.news.adloader;

import android.app.Activity;

import com.lu.base.BaseApplication;

import java.util.Map;

import app.channel.callback.ListChangeCallback;
import app.news.baidu.BaiduCpuAdManager;
import feed.data.ArticleChannelLoader;

public class  AdLoaderHolder implements AdLoader {

    public AdLoader loader;

    public AdLoaderHolder(int adType, Activity activity){
        // Type 2 builds an ArticleChannelLoader on the application context and type 4 a
        // BaiduCpuAdManager on the activity. Any other value leaves loader null, so load and
        // destroy need one of those two types.
        switch (adType) {
            case 2:
                loader = new ArticleChannelLoader(BaseApplication.getAppContext());
                break;
            case 4:
                loader = new BaiduCpuAdManager(activity);
                break;
        }
    }

    @Override
    public void load(boolean loadMore, Map<String, Object> param, ListChangeCallback listener) {
        loader.load(loadMore, param, listener);
    }

    @Override
    public void destroy() {
        loader.destroy();
    }
}
