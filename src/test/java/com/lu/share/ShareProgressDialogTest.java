/*
 * Checks that ShareProgressDialog's label keeps the text set before its first show, even after a
 * later setText, a dismiss and a second show. The label is found by a depth-first walk of the
 * dialog window's views, which takes the first TextView it meets.
 */
package com.lu.share;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.lu.autoupdate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareProgressDialogTest {

    private static TextView label(ShareProgressDialog dialog) {
        return findText(dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first in child order: returns the view itself when it is a TextView, else the first
     * match among its children, or null when the subtree holds none.
     */
    private static TextView findText(android.view.View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void labelIsTheStringSetBeforeTheFirstShowOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareProgressDialog dialog = new ShareProgressDialog(activity);
        dialog.setText(R.string.loading_news_progressbar);
        dialog.show();
        assertEquals(activity.getString(R.string.loading_news_progressbar), label(dialog).getText().toString());
        assertEquals("正在加载…", label(dialog).getText().toString());

        // Set between the two shows; the last assertion expects it to leave the label unchanged.
        dialog.setText(android.R.string.ok);
        dialog.dismiss();
        dialog.show();
        assertEquals(activity.getString(R.string.loading_news_progressbar), label(dialog).getText().toString());
    }
}
