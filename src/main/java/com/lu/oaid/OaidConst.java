/*
 * Constants: response codes 0 and 1, and the "oaid" key string.
 */
package com.lu.oaid;

public class OaidConst {

    public interface ResponseCode {
        int SUCCESS = 0;
        int FAILURE = 1;
    }

    public static final String KEY_OAID = "oaid";
}
