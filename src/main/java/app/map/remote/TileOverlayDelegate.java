/*
 * Mirrors OverlayDelegate's methods for tile layers with no RemoteException, and adds
 * clearTileCache.
 */
package app.map.remote;

public interface TileOverlayDelegate {
    void setZIndex(float zIndex);
    float getZIndex();

    void setVisible(boolean visible);
    boolean isVisible();

    void remove();

    String getId();

    boolean equalsOverlay(TileOverlayDelegate other);

    int computeHash();

    void clearTileCache();
}
