package com.lu.ashionweather.bean.apprecommend;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lu.ashionweather.R;
import com.lu.utils.DeviceUtil;
import com.lu.utils.MobileUtil;

import java.io.Serializable;
import java.util.Map;

public class AppEntity implements Serializable{
    private String id;
    private String name;
    private String packagename;
    private String iconUrl;
    private String url;
    private String backUrl;
    private Bitmap bitmap;
    private String nameV2;
    private String iconUrlV2;
    private String urlV2;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Only when the name contains the R.string.samsung text (checked in lower case) is that text
     * replaced with the mapped value for this device's manufacturer. The result is written back to
     * name, so later calls and toString see the replaced text. A null context or name returns name
     * unchanged.
     */
    public String getName(Context mContext) {
        if(mContext != null && name != null && name.toLowerCase().contains(mContext.getResources().getString(R.string.samsung))) {
            Map<String, String> mMobileMap = MobileUtil.getMobileMap();//获取对照表
            String value = mMobileMap.get(DeviceUtil.getMobileFactureName());
            if(!TextUtils.isEmpty(value)) {
                // replaceAll reads the resource text as a regular expression and the mapped value
                // as a replacement pattern.
                name = name.replaceAll(mContext.getResources().getString(R.string.samsung), value);
            }
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getNameV2() {
        return nameV2;
    }

    public void setNameV2(String nameV2) {
        this.nameV2 = nameV2;
    }

    public String getIconUrlV2() {
        return iconUrlV2;
    }

    public void setIconUrlV2(String iconUrlV2) {
        this.iconUrlV2 = iconUrlV2;
    }

    public String getUrlV2() {
        return urlV2;
    }

    public void setUrlV2(String urlV2) {
        this.urlV2 = urlV2;
    }

    /**
     * Null fields are left out entirely. The V2 fields are never printed.
     */
    @Override
    public String toString() {
        return "AppEntity ["
                + (id != null ? "id=" + id + ", " : "")
                + (name != null ? "name=" + name + ", " : "")
                + (packagename != null ? "packagename=" + packagename
                + ", " : "")
                + (iconUrl != null ? "iconUrl=" + iconUrl + ", " : "")
                + (url != null ? "url=" + url + ", " : "")
                + (backUrl != null ? "backUrl=" + backUrl + ", " : "")
                + (bitmap != null ? "bitmap=" + bitmap : "") + "]";
    }

}
