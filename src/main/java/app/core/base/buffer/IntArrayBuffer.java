package app.core.base.buffer;

/**
 * Simple reusable buffer for primitive integer arrays.
 */
public class IntArrayBuffer implements Resettable {

    public int[] values = new int[0];

    @Override
    public void reset() {
        // Swaps in a new empty array instead of clearing, so earlier references still see their
        // old contents.
        values = new int[0];
    }
}
