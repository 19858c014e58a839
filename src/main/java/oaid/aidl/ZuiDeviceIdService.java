/*
 * Declares the single id getter that ZuiDeviceIdProxy fills in over a binder.
 */
package oaid.aidl;

import android.os.IInterface;

public interface ZuiDeviceIdService extends IInterface {
    String getDeviceId();
}
