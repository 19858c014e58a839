/*
 * Holds a place name with float longitude and latitude. The constructor always replaces the -1
 * defaults, and getName turns a null name into an empty string.
 */
package app.channel.util;

public class CityLocation {

    public String name;
    public float longitude = -1;
    public float latitude = -1;
    public CityLocation(String name, float longitude, float latitude) {
        this.name = name;
        this.longitude = longitude;
        this.latitude = latitude;
    }
    public String getName() {
        return name == null ? "" : name;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

}
