/*
 * Wraps one DetailPresenter built from the context, and release() disposes its subscriptions and
 * then clears handler work.
 */
package news.detail;

import android.content.Context;

public class DetailController {
    public DetailPresenter presenter;
    public DetailController(Context context,long currentDuration) {
        presenter = new DetailPresenter(context);
    }


    public void release() {
        presenter.dispose();
        presenter.clearPending();
    }
}
