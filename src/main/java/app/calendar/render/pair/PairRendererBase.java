/*
 * Holds the title and content text sizes in sp and their ARGB colours, which pair renderers read
 * when they build each row; a setter affects only rows built afterwards, not views already added.
 */
package app.calendar.render.pair;

import android.view.View;

import app.calendar.render.Renderer;

public abstract class PairRendererBase<V extends View, Data> implements Renderer<V, Data> {
    public int titleSize = 16;
    public int titleColor = 0xFF807F80;

    public int contentSize = 16;
    public int contentColor = 0xFF333333;

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
    }

    public void setContentSize(int contentSize) {
        this.contentSize = contentSize;
    }
}
