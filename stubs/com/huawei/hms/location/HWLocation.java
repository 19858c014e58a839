package com.huawei.hms.location;

/** Stand-in for the Huawei Location Kit, which no registry serves: one location with its address. */
public class HWLocation {
    /**
     * Without setters, every field stays 0 or null; the Location Kit class has setters and also
     * altitude, speed and bearing.
     */
    private double latitude;
    private double longitude;
    private float accuracy;
    private String countryName;
    private String state;
    private String city;
    private String county;
    private String street;
    private String featureName;
    private String postalCode;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getStreet() {
        return street;
    }

    public String getFeatureName() {
        return featureName;
    }

    public String getPostalCode() {
        return postalCode;
    }
}
