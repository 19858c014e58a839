/*
 * Implemented by views that react to read-mode changes themselves; SkinView calls change before
 * restyling.
 */
package com.lu.skin;

import com.lu.readmode.ReadModeManager;

public interface ViewReadModeChangeListener {
    void change(ReadModeManager.ReadModeType type);
}
