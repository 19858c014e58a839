/*
 * Abstract base for providers that report an item count and emptiness.
 */
package app.core.base;

public abstract class AbstractProvider<T> {

    public abstract int count();

    public abstract boolean isEmpty();

    public final CharSequence label(int position) {
        throw null;
    }
}
