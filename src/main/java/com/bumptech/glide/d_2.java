package com.bumptech.glide;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.lanrarel.simpleweather.R;

/** Holds the app's location permission helpers and Room's query helper. */
public final class d_2 {
    /** Room's DBUtil.query: runs sqLiteQuery on db, copying a windowed cursor when maybeCopy is set. */
    public static Cursor G(RoomDatabase db, SupportSQLiteQuery sqLiteQuery, boolean maybeCopy) {
        return DBUtil.query(db, sqLiteQuery, maybeCopy, null);
    }

    /** Whether the app may use the device's location. */
    public static boolean C(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the app may use location in the background. */
    public static boolean f(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** The prompt asking for background location, naming the system's option for it. */
    public static CharSequence o(Context context) {
        CharSequence option = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? context.getPackageManager().getBackgroundPermissionOptionLabel()
                : context.getString(R.string.bglocation_option);
        return context.getString(R.string.prompt_bglocation, option);
    }
}
