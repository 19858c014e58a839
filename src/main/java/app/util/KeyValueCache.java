package app.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A small disk cache: each value is kept in a file of its own under the app's cache folder (one
 * folder per cache name), with an optional lifetime in seconds after which it reads as null.
 */
public class KeyValueCache {

    private final File dir;

    private KeyValueCache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static KeyValueCache getInstance(Context context) {
        return getInstance(context, "KeyValueCache");
    }

    public static KeyValueCache getInstance(Context context, String name) {
        return new KeyValueCache(new File(context.getCacheDir(), name));
    }

    public static KeyValueCache get(Context context, String name) {
        return getInstance(context, name);
    }

    public static KeyValueCache open(Context context, String name) {
        return getInstance(context, name);
    }

    public void put(String key, Serializable value) {
        put(key, value, -1);
    }

    /** Keeps value for saveSeconds (forever when negative). */
    public void put(String key, Serializable value, int saveSeconds) {
        long expiry = saveSeconds < 0 ? Long.MAX_VALUE : System.currentTimeMillis() + saveSeconds * 1000L;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeLong(expiry);
            out.writeObject(value);
        } catch (Exception e) {
            file(key).delete();
        }
    }

    /** The value kept under key, or null when there is none or it has expired. */
    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            if (in.readLong() >= System.currentTimeMillis()) {
                return (T) in.readObject();
            }
        } catch (Exception e) {
            // unreadable: dropped below
        }
        file.delete();
        return null;
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public String getString(String key) {
        Object value = get(key);
        return value instanceof String ? (String) value : null;
    }

    public void remove(String key) {
        file(key).delete();
    }

    /** Drops every value of this cache. */
    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
