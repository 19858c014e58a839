/*
 * Listener for radar data: a start signal, a NowCastingBean, a RadarBean, a list of radar files,
 * or an empty result.
 */
package app.callback2;

import com.lu.ashionweather.bean.gaofen.NowCastingBean;
import com.lu.ashionweather.bean.gaofen.RadarBean;

import java.io.File;
import java.util.List;

public interface RadarCallback {
    void onNowCasting(NowCastingBean bean);
    void onRadarFiles(List<File> files);
    void onRadarEmpty();
    void onRadar(RadarBean bean);
    void onRadarStart();
}
