package com.bumptech.glide;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.window.layout.ReflectiveField;

import com.lanrarel.simpleweather.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Holds the app's location permission helpers, its distance helper, Play Core's
 * reflection helpers and GlideTrace's section tag.
 */
public final class AppUtils {
    /** GlideTrace's tag: a trace section name, which may be at most 127 characters. */
    public static String traceSectionName(String tag) {
        // For example, a tag of 200 characters becomes its first 127. A tag of 127 or fewer is
        // returned unchanged.
        return tag.length() > 127 ? tag.substring(0, 127) : tag;
    }

    /** Whether the app may use the device's location. */
    public static boolean hasLocationPermission(Context context) {
        // Either permission counts, so coarse location alone returns true.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the app may use location in the background. */
    public static boolean hasBackgroundLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** The prompt asking for background location, naming the system's option for it. */
    public static CharSequence backgroundLocationPrompt(Context context) {
        // getBackgroundPermissionOptionLabel exists only from API 30 (R). Older systems use the
        // app's own string.
        CharSequence option = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? context.getPackageManager().getBackgroundPermissionOptionLabel()
                : context.getString(R.string.bglocation_option);
        return context.getString(R.string.prompt_bglocation, option);
    }

    /** The field name of obj's class or a superclass, made accessible. */
    public static Field findField(Object obj, String name) {
        // Searches from the runtime class upward. The first declared match wins, so a subclass
        // field hides a same-named superclass field.
        for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // Reached only after Object has been searched too.
        throw new IllegalArgumentException("Field " + name + " not found in " + obj.getClass());
    }

    /** The field name of obj, of the given type, to read and write. */
    public static ReflectiveField findReflectiveField(Object obj, String name, Class<?> type) {
        return new ReflectiveField(obj, findField(obj, name), type, 0);
    }

    /** The method name of cls or a superclass that takes one argType, made accessible. */
    public static Method findMethod(Class<?> cls, String name, Class<?> argType) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                // getDeclaredMethod needs the exact parameter type, so a method that takes a
                // supertype of argType is not found.
                Method method = c.getDeclaredMethod(name, argType);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Method " + name + " not found in " + cls);
    }

    /** Calls obj's one-argument method name with arg, as returnType. */
    public static Object invokeOneArgMethod(Object obj, String name, Class<?> returnType, Class<?> argType, Object arg) {
        try {
            // A missing method surfaces as IllegalArgumentException, not wrapped. A result of the
            // wrong type throws ClassCastException, while a null result passes.
            return returnType.cast(findMethod(obj.getClass(), name, argType).invoke(obj, arg));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to invoke " + name, e);
        }
    }

    /** Calls obj's three-argument method name, whose first and last parameters are aType and cType, with a, b, c. */
    public static Object invokeThreeArgMethod(Object obj, String name, Class<?> aType, Object a, Object b, Class<?> cType, Object c) {
        for (Class<?> k = obj.getClass(); k != null; k = k.getSuperclass()) {
            for (Method method : k.getDeclaredMethods()) {
                Class<?>[] types = method.getParameterTypes();
                // Unlike findMethod, this matches parameters by assignability and never checks b's
                // type. If several methods match, getDeclaredMethods gives no guaranteed order for
                // which one is called.
                if (method.getName().equals(name) && types.length == 3 && types[0].isAssignableFrom(aType) && types[2].isAssignableFrom(cType)) {
                    try {
                        method.setAccessible(true);
                        // An exception thrown by the method itself arrives as
                        // InvocationTargetException and is rethrown as IllegalStateException.
                        return method.invoke(obj, a, b, c);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Failed to invoke " + name, e);
                    }
                }
            }
        }
        throw new IllegalArgumentException("Method " + name + " not found in " + obj.getClass());
    }

    /** The distance in metres between two points given in degrees. */
    public static double distanceInMetres(double lat1, double lon1, double lat2, double lon2) {
        // distanceBetween writes the distance to results[0]. Bearings go to later slots only when
        // the array is longer.
        float[] results = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        return results[0];
    }
}
