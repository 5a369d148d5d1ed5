// Stands in for two library helpers under the one name the code uses: Firestore's Assert (t: a
// failed hard assertion throws) and Room's StringUtil (b: appendPlaceholders); m is the app's settings holder.
package com.google.common.util.concurrent;

public final class t_2 {
    public static void t(boolean condition, String format, Object... args) {
        if (!condition) {
            throw new AssertionError("INTERNAL ASSERTION FAILED: " + String.format(format, args));
        }
    }

    /** The app's settings holder, under the name SharedHelper uses. */
    public static settings.AppSettings m() {
        return settings.AppSettings.INSTANCE;
    }

    /** Appends count comma-separated "?" placeholders to builder. */
    public static void b(int count, StringBuilder builder) {
        androidx.room.util.StringUtil.appendPlaceholders(builder, count);
    }
}
