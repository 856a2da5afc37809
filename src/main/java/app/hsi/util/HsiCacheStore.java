/*
 * Reads and writes values in the private "hsi_cache" SharedPreferences file. Scalar getters and
 * setters use that file directly, and each setter commits synchronously. List values are stored as
 * JSON. They are read back through Gson with ContactListToken or StringListToken, so element types
 * survive, and they are written through DialogWindowHelper.putAsJson. The scalar methods call into
 * context without a null check, while the list methods return null or do nothing when context is
 * null.
 */
package app.hsi.util;

import android.content.Context;
import android.content.SharedPreferences;

import base.support.ui.window.DialogWindowHelper;

import com.google.gson.Gson;
import com.pritavex.hsi.model.Contact;

import java.util.List;

/**
 * Abstract and holding only static methods, so it is used without an instance.
 */
public abstract class HsiCacheStore {
    /**
     * A missing key reads as false, so an absent flag and a stored false look the same.
     */
    public static boolean getBoolean2(Context context, String key) {
        return context.getSharedPreferences("hsi_cache", 0).getBoolean(key, false);
    }

    /**
     * Returns null only when context is null; a missing key passes null on to Gson.s fromJson.
     */
    public static List<Contact> getContactList(Context context, String key) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("hsi_cache", 0);
            if (sharedPreferences != null) {
                String string = sharedPreferences.getString(key, null);
                Gson gsonInstance = new Gson();
                // Gson is built fresh on each call. The token's getType() supplies List<Contact>,
                // so elements come back as Contact objects rather than generic maps.
                return gsonInstance.fromJson(string, new ContactListToken().getType());
            }
        }
        return null;
    }

    /**
     * A missing key reads as 0, indistinguishable from a stored 0.
     */
    public static int getInt2(Context context, String key) {
        return context.getSharedPreferences("hsi_cache", 0).getInt(key, 0);
    }

    public static String getString2(Context context, String key) {
        // A missing key reads as "" rather than null, the same as a stored empty string.
        return context.getSharedPreferences("hsi_cache", 0).getString(key, "");
    }

    /**
     * Returns null only when context is null; a missing key passes null on to Gson.s fromJson.
     */
    public static List<String> getStringList(Context context, String key) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("hsi_cache", 0);
            if (sharedPreferences != null) {
                String string = sharedPreferences.getString(key, null);
                Gson gsonInstance = new Gson();
                // StringListToken supplies List<String>, matching the JSON that putStringList
                // hands to putAsJson under the same key.
                return (List) gsonInstance.fromJson(string, new StringListToken().getType());
            }
        }
        return null;
    }

    public static void putInt2(Context context, String key, int value) {
        // commit() writes before returning, on the calling thread; the two setters below behave
        // the same way.
        context.getSharedPreferences("hsi_cache", 0).edit().putInt(key, value).commit();
    }

    public static void putString2(Context context, String key, String value) {
        context.getSharedPreferences("hsi_cache", 0).edit().putString(key, value).commit();
    }

    public static void putBoolean2(Context context, String key, boolean value) {
        context.getSharedPreferences("hsi_cache", 0).edit().putBoolean(key, value).commit();
    }

    /**
     * The list comes before the key, unlike the scalar setters. Writing is left to
     * DialogWindowHelper.putAsJson, which gets the editor.
     */
    public static void putContactList(Context context, List<Contact> list, String key) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("hsi_cache", 0);
            if (sharedPreferences != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                if (editor != null) {
                    DialogWindowHelper.putAsJson(list, editor, key);
                }
            }
        }
    }

    /**
     * Does nothing when context is null; the editor is handed to DialogWindowHelper.putAsJson without a
     * commit here.
     */
    public static void putStringList(Context context, List<String> list, String key) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("hsi_cache", 0);
            if (sharedPreferences != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                if (editor != null) {
                    DialogWindowHelper.putAsJson(list, editor, key);
                }
            }
        }
    }
}
