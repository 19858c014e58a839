package app.weather.common;

import android.view.View;

/**
 * Base of the weather page cards: looks up the card's views in its inflated root.
 */
public abstract class BaseNewsCard {

    public View findView(View root, int id) {
        return root.findViewById(id);
    }
}
