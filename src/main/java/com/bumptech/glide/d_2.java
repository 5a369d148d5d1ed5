package com.bumptech.glide;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.lanrarel.simpleweather.R;

/** Holds the app's location permission helpers. */
public final class d_2 {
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
