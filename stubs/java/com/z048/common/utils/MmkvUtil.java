// Stand-in for com.z048.common.utils.MmkvUtil (outside code that cannot be had): the app's
// key-value store, here over SharedPreferences instead of MMKV (native code that cannot run on a
// JVM). Object values are kept as Base64 text of their Java serialization.
package com.z048.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sets itself up on first use from the process Application. int and long values are read either
 * way, so getLong finds a value stored as int and getInt one stored as long.
 */
public class MmkvUtil {
    private static final String NAME = "mmkv_default";

    private static SharedPreferences prefs() {
        return Utils.getApplicationByReflection().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /** Saves at once; the callback gets the stored value, or null when the write failed. */
    public static void put(String key, int value, Callback<Integer> callback) {
        boolean saved = prefs().edit().putInt(key, value).commit();
        callback.onCallback(saved ? getInt(key, value) : null);
    }

    public static void put(String key, boolean value, Callback<Boolean> callback) {
        boolean saved = prefs().edit().putBoolean(key, value).commit();
        callback.onCallback(saved ? getBoolean(key, value) : null);
    }

    /**
     * Boxed numbers, booleans and strings are stored as such; a null value removes the key. Maps
     * and lists that are not Serializable are copied into a HashMap or ArrayList first.
     */
    public static void put(String key, Object value) {
        if (value == null) remove(key);
        else if (value instanceof Long) put(key, (long) (Long) value);
        else if (value instanceof Integer) put(key, (int) (Integer) value);
        else if (value instanceof Boolean) put(key, (boolean) (Boolean) value);
        else if (value instanceof String) put(key, (String) value);
        else if (!(value instanceof Serializable) && value instanceof Map) put(key, new HashMap<>((Map<?, ?>) value));
        else if (!(value instanceof Serializable) && value instanceof List) put(key, new ArrayList<>((List<?>) value));
        else put(key, encode((Serializable) value));
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int def) {
        SharedPreferences prefs = prefs();
        try {
            return prefs.getInt(key, def);
        } catch (ClassCastException e) {
            return (int) prefs.getLong(key, def);
        }
    }

    public static long getLong(String key, long def) {
        SharedPreferences prefs = prefs();
        try {
            return prefs.getLong(key, def);
        } catch (ClassCastException e) {
            return prefs.getInt(key, (int) def);
        }
    }

    /** Null when absent. */
    public static String getString(String key) {
        return getString(key, null);
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    /** The object stored under key, or null when absent or unreadable. */
    @SuppressWarnings("unchecked")
    public static <T> T getSerializable(String key) {
        String text = getString(key);
        if (text == null) return null;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return (T) in.readObject();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            Logger.e("MmkvUtil read %s failed: %s", key, e);
            return null;
        }
    }

    /** A list stored with put(String, Object), or null. */
    public static List getSerializableList(String key) {
        return getSerializable(key);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    private static String encode(Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot serialize " + value.getClass().getName(), e);
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }
}
