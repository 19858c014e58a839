/*
 * A hook that lets a view apply read-mode changes itself.
 */
package m.p.readmode;

import com.lu.readmode.ReadModeManager;

public interface ReadModeTarget {
    void applyReadMode(ReadModeManager.ReadModeType readMode);
}
