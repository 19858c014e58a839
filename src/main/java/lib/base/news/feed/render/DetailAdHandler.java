package lib.base.news.feed.render;

/**
 * The ad shown inside a self-rendered news detail page.
 */
public interface DetailAdHandler {

    void refresh();

    void hide();

    void release();
}
