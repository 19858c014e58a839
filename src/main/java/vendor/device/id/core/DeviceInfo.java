package vendor.device.id.core;

import android.content.Context;
import android.provider.Settings;

/**
 * Reads the device id: the ANDROID_ID of this device and user, or null where there is none.
 */
public class DeviceInfo {

    public static Device getDevice(Context context) {
        if (context == null) {
            return null;
        }
        Device device = new Device();
        device.deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return device;
    }
}
