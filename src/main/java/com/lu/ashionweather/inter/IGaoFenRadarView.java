/*
 * View contract for radar display: a failure signal, a request counter hook, radar and nowcasting
 * beans, and frames as either Bitmap objects or files.
 */
package com.lu.ashionweather.inter;

import android.graphics.Bitmap;

import com.lu.ashionweather.bean.gaofen.NowCastingBean;
import com.lu.ashionweather.bean.gaofen.RadarBean;

import java.io.File;
import java.util.List;

public interface IGaoFenRadarView {
    void onFailed();
    void addRequestTimes();
    void getRadarBean(RadarBean radarBean);
    void getNowCasting(NowCastingBean nowCastingBean);
    void getBitmapList(List<Bitmap> list);
    void getBitmapFileList(List<File> list);
}
