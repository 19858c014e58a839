package vendor.device.id.core;

/**
 * The device's identity as DeviceInfo reads it.
 */
public class Device {
    public String deviceId;
}
