package com.reyun.plugin.oaid;

/** Stand-in for the Reyun OAID plug-in, which no registry serves: holds the OAID the app found itself. */
public class GetOaidManager {
    private static final GetOaidManager INSTANCE = new GetOaidManager();
    private String oaid;

    public static GetOaidManager getInstance() {
        return INSTANCE;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getOaid() {
        return oaid;
    }
}
