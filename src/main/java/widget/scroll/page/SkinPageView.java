package widget.scroll.page;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the skin and background previews, built by Banner through its (Context)
 * constructor.
 */
public class SkinPageView extends ViewPager {

    public SkinPageView(Context context) {
        super(context);
    }
}
