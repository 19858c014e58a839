/*
 * Contract for filling a view of type V from a single data value.
 */
package app.calendar.render;

import android.view.View;

public interface Renderer<V extends View, Data> {

    // ✔ 只负责填充数据
    void render(V view, Data data);
}
