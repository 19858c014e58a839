/*
 * Holds one shared Gson instance and wraps parsing and serialising, so that failures come back as
 * null instead of exceptions.
 */
package app.stat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class JsonUtil {

    public static Gson gson;

    static {
        // This runs once at class load, when gson is still null, so a Gson is always created. The
        // field is public and can be replaced later.
        if (gson == null) {
            gson = new Gson();
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        T result = null;
        try {
            if (gson != null) {
                result = gson.fromJson(json, clazz);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static <T> Map<String, T> fromJsonMap(String json) {
        Map<String, T> result = null;
        try {
            if (gson != null) {
                // Unparseable input returns null without printing a stack trace, unlike fromJson
                // above.
                result = gson.fromJson(json, new TypeToken<HashMap<String, T>>() {
                }.getType());
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static Gson getGson() {
        return gson;
    }

    public static String toJson(Object obj) {
        try {
            if (gson != null) {
                return gson.toJson(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
