/*
 * Wraps one SharedPreferences file named config, which init opens lazily and keeps in a static
 * field. Every method catches exceptions: most getters return the supplied default, and the
 * putters drop the write. Objects, lists and maps are stored as Gson JSON strings and parsed back
 * by the matching getter. The putters differ in how they save. remove, the Commit variants,
 * putFloat, putMap, putInt and putStringSet use synchronous commit. The Apply variants, putObject
 * and putList use asynchronous apply.
 */
package app.stat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lu.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.util.CrashHandler;
import app.util.Logger;

/**
 * SharedPrefrence 辅助类
 */
public class PrefsUtil {
    /**
     * Set by the first init call and reused afterwards. Every later call reads this same file,
     * whatever Context it passes.
     */
    public static SharedPreferences prefs;

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        try {
            // With a null context and prefs not yet set, init throws and the default is returned.
            init(context);
            return prefs.getBoolean(key, defaultValue);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static <T> T getObject(Context context, String key, Class<T> clazz) {
        T bean = null;
        try {
            if (context != null) {
                init(context);
                // putObject writes a null bean as an empty string. Gson parses an empty string to
                // null, so bean stays null.
                String json = prefs.getString(key, null);
                if (json != null) {
                    bean = new Gson().fromJson(json, clazz);
                }
            }
        } catch (Exception e) {
        }
        return bean;
    }

    public static <T> List<T> getList(Context context, String key, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        try {
            if (context != null) {
                init(context);
                String prefString = prefs.getString(key, null);
                if (prefString != null) {
                    Gson gson = new Gson();
                    // The stored string must be a JSON array. The empty string written by putList,
                    // or any non-array value, makes this throw, and the list built so far is
                    // returned.
                    JsonArray jsonArray = new JsonParser().parse(prefString).getAsJsonArray();
                    for (JsonElement jsonElement : jsonArray) {
                        // Each element is converted on its own with clazz, so the list holds real
                        // clazz instances.
                        list.add(gson.fromJson(jsonElement, clazz));
                    }
                }
            }
        } catch (Exception e) {
        }

        return list;
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        try {
            init(context);
            return prefs.getFloat(key, defaultValue);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    @SuppressWarnings("rawtypes")
    public static Map getMap(Context context, String key) {
        Map result = null;
        try {
            init(context);
            String storeStr = prefs.getString(key, "");

            // A missing or empty value skips parsing. A null result from any path becomes a new
            // empty HashMap, so callers never receive null.
            if (!TextUtils.isEmpty(storeStr)) {
                result = JsonUtil.fromJsonMap(storeStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (result == null) {
            result = new HashMap();
        }

        return result;
    }


    public static int getInt(Context context, String key, int defaultValue) {
        try {
            init(context);
            return prefs.getInt(key, defaultValue);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static long getLong(Context context, String key, long defaultValue) {
        try {
            init(context);
            return prefs.getLong(key, defaultValue);
        } catch (Exception e) {
        }
        return 0;
    }

    public static String getString(Context context, String key, String defaultValue) {
        try {
            init(context);
            return prefs.getString(key, defaultValue);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    @SuppressLint("NewApi")
    public static Set<String> getStringSet(Context context, String key, Set<String> defaultValue) {
        try {
            init(context);
            return prefs.getStringSet(key, defaultValue);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static void init(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
    }

    public static boolean contains(Context context, String key) {
        try {
            init(context);
            return prefs.contains(key);
        } catch (Exception e) {
        }
        return false;
    }

    public static void remove(Context context, String key) {
        try {
            // A null context returns early here, whereas most getters rely on init throwing
            // instead.
            if (context == null) {
                return;
            }

            init(context);
            SharedPreferences.Editor e = prefs.edit();
            e.remove(key);
            e.commit();
        } catch (Exception ne) {
            if (BaseApplication.isInitialized()) {
                Logger.info("sp 移除key 异常" + CrashHandler.getStackTraceText(ne));
            }
        }
    }

    public static void putBooleanCommit(Context context, String key, boolean value) {
        try {
            init(context);
            // commit writes on the calling thread and returns only when the write finishes; the
            // Apply variant below returns immediately.
            prefs.edit().putBoolean(key, value).commit();
        } catch (Exception e) {
            if (BaseApplication.isInitialized()) {
                Logger.info("保存数据异常了 。。。" + CrashHandler.getStackTraceText(e));
            }
        }
    }

    public static void putBooleanApply(Context context, String key, boolean value) {
        try {
            init(context);
            prefs.edit().putBoolean(key, value).apply();
        } catch (Exception e) {
            if (BaseApplication.isInitialized()) {
                Logger.info("保存数据异常了 。。。" + CrashHandler.getStackTraceText(e));
            }
        }
    }

    public static <T> void putObject(Context context, String key, T bean) {
        try {
            if (context == null) {
                return;
            }

            init(context);
            SharedPreferences.Editor e = prefs.edit();
            if (bean == null) {
                // A null bean is stored as an empty string rather than removing the key, so
                // contains still reports true.
                e.putString(key, "");
            } else {
                e.putString(key, new Gson().toJson(bean));
            }

            e.apply();
        } catch (Exception e) {
        }
    }


    public static <T> void putList(Context context, String key, List<T> list) {
        try {
            if (context == null) {
                return;
            }

            init(context);
            SharedPreferences.Editor e = prefs.edit();
            // A null list and an empty list are both stored as an empty string, which getList
            // reads back as an empty list.
            if (list == null || list.isEmpty()) {
                e.putString(key, "");
            } else {
                e.putString(key, new Gson().toJson(list));
            }

            e.apply();
        } catch (Exception e) {
        }
    }


    public static void putFloat(Context context, String key, float value) {
        try {
            init(context);
            prefs.edit().putFloat(key, value).commit();
        } catch (Exception e) {
        }
    }

    public static <K, V> void putMap(Context context, String key, Map<K, V> value) {
        try {
            init(context);
            // Gson writes a null map as the text null. fromJsonMap then returns null, which getMap
            // turns into an empty map.
            String storeStr = new Gson().toJson(value);
            prefs.edit().putString(key, storeStr).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putInt(Context context, String key, int value) {
        try {
            init(context);
            prefs.edit().putInt(key, value).commit();
        } catch (Exception e) {
        }
    }

    public static void putLongCommit(Context context, String key, long value) {
        try {
            init(context);
            prefs.edit().putLong(key, value).commit();
        } catch (Exception e) {
        }
    }

    public static void putLongApply(Context context, String key, long value) {
        try {
            init(context);
            prefs.edit().putLong(key, value).apply();
        } catch (Exception e) {
        }
    }

    public static void putStringCommit(Context context, String key, String value) {
        try {
            init(context);
            prefs.edit().putString(key, value).commit();
        } catch (Exception e) {
        }
    }

    public static void putStringApply(Context context, String key, String value) {
        try {
            init(context);
            prefs.edit().putString(key, value).apply();
        } catch (Exception e) {
        }
    }

    @SuppressLint("NewApi")
    public static void putStringSet(Context context, String key, Set<String> value) {
        try {
            init(context);
            prefs.edit().putStringSet(key, value).commit();
        } catch (Exception e) {
        }
    }

}
