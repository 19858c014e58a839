/*
 * Contract for feed sources: load a first or further page into a ListChangeCallback, then destroy.
 */
package app.news.adloader;

import java.util.Map;

import app.channel.callback.ListChangeCallback;

public interface AdLoader {

    void load(boolean loadMore, Map<String, Object> param, ListChangeCallback listener);

    void destroy();

}
