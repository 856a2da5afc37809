package base.support.ui.window;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

/**
 * The statements that the build tool outlined from repeated code, written once: dialog window
 * backgrounds, label builders and the JSON list writes of the cache.
 */
public final class DialogWindowHelper {

    /**
     * Gives the dialog's window a plain background of the colour given.
     */
    public static void setupWindow(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder newBuilderWithInt(String text, int value, String suffix) {
        return new StringBuilder(text).append(value).append(suffix);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static void appendAndSetText(StringBuilder builder, String text, TextView view) {
        builder.append(text);
        view.setText(builder.toString());
    }

    /**
     * Stores the list as JSON under the key and applies the edit.
     */
    public static void putAsJson(List<?> list, SharedPreferences.Editor editor, String key) {
        editor.putString(key, new Gson().toJson(list));
        editor.apply();
    }
}
