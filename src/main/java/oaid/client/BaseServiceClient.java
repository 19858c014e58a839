/*
 * Shared lifecycle for clients that get an id from a bound service. fetch stores the callback and
 * calls the subclass's bindService. The shared connection forwards the connected binder to
 * onBinderConnected, and subclasses call unbind when done.
 */
package oaid.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import device.oaid.OaidCallback;

public abstract class BaseServiceClient {

    public Context context;
    public OaidCallback callback;

    public BaseServiceClient(Context context) {
        this.context = context;
    }

    public ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            BaseServiceClient.this.onBinderConnected(iBinder);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            BaseServiceClient.this.onBinderDisconnected();
        }
    };

    /**
     * Context and callback are cleared only after unbindService returns, so the same client cannot
     * bind again. If unbindService throws, the exception is swallowed and both fields stay set.
     */
    public void unbind() {
        try {
            if (context != null && connection != null) {
                context.unbindService(connection);
                context = null;
                callback = null;
            }
        } catch (Exception e) {
        }
    }

    public abstract void bindService();

    public abstract void onBinderConnected(IBinder iBinder);

    public abstract void onBinderDisconnected();

    public void fetch(OaidCallback callback) {
        if (callback != null) {
            this.callback = callback;
            bindService();
        }
    }
}
