/*
 * Plain bean of string fields with a getter and setter for each, describing one promotion entry.
 */
package com.lu.downloadapp.entity;

/**
 * One entry of the Meinvxiu promotion xml: id, repeat, image, package and download url.
 */
public class MeinvShowEntity {

    private String id;
    /**
     * repeat is kept as text, not a number, so any numeric use must parse it first and handle
     * input that does not parse.
     */
    private String repeat;
    private String image;
    private String packageName;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRepeat() {
        return repeat;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
