package app.vendor.xiaomi;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Reads the OAID from the system's identifier provider on Xiaomi phones (MIUI).
 */
public class XiaomiOaidReader {

    /** Throws where the provider is missing, as on every other maker's phone. */
    public static String read(Context context) throws Exception {
        Class<?> providerClass = Class.forName("com.android.id.impl.IdProviderImpl");
        Object provider = providerClass.newInstance();
        Method method = providerClass.getMethod("getOAID", Context.class);
        return (String) method.invoke(provider, context);
    }
}
