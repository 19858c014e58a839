package app.weather.ui;

import android.app.Activity;

/**
 * The privacy agreement and permission dialogs under the name the callers use; the flow is
 * StartupHelper's.
 */
public class PrivacyPermissionFlow extends StartupHelper {

    public PrivacyPermissionFlow(Activity activity) {
        super(activity);
    }

    public void setOnResultListener(PermissionDialogListener listener) {
        setListener(listener);
    }
}
