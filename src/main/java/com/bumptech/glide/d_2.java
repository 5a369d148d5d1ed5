package com.bumptech.glide;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.lanrarel.simpleweather.R;

/** Holds the app's location permission helpers, its geometry helpers and Room's query helper. */
public final class d_2 {
    /** Room's DBUtil.query: runs sqLiteQuery on db, copying a windowed cursor when maybeCopy is set. */
    public static Cursor G(RoomDatabase db, SupportSQLiteQuery sqLiteQuery, boolean maybeCopy) {
        return DBUtil.query(db, sqLiteQuery, maybeCopy, null);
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

    /** Degrees as radians. */
    public static double K(double degrees) {
        return Math.toRadians(degrees);
    }

    /** The distance in metres between two points given in degrees. */
    public static double h(double lat1, double lon1, double lat2, double lon2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        return results[0];
    }
}
