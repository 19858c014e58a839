/*
 * Applies the app's current read mode to every view registered under a key or its related keys,
 * and does nothing when there are none.
 */
package m.p.readmode;

import com.lu.base.BaseApplication;
import com.lu.readmode.ReadModeManager;

import java.util.ArrayList;

public class ReadModeRefresher {
    public static void refreshReadMode(String key){
        ArrayList<ReadModeView> viewList = ReadModeRegistry.getInstance().getViews(key);

        if (viewList == null || viewList.size() <= 0){
            return;
        }

        ReadModeManager.ReadModeType readModeType = ReadModeManager.resolveReadMode(BaseApplication.getAppContext());

        for (ReadModeView view : viewList){
            view.applyReadMode(readModeType);
        }
    }
}
