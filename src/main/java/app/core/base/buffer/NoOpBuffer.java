package app.core.base.buffer;

/**
 * Buffer implementation that performs no operations.
 */
public class NoOpBuffer implements Resettable {

    /**
     * This buffer holds no state, so there is nothing to clear.
     */
    @Override
    public void reset() {
        // no-op
    }
}
