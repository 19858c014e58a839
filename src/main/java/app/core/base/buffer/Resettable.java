package app.core.base.buffer;

/**
 * Contract for reusable buffers that can be cleared.
 */
public interface Resettable {

    /** Resets all held state. */
    void reset();
}
