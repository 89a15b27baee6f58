package com.telmeno.core.sensorsdata;

import android.os.Build;
import android.view.Surface;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device properties in the form the analytics events carry them.
 */
public class SensorsDataUtils {

    public static String getManufacturer() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.trim();
        return manufacturer.isEmpty() ? "UNKNOWN" : manufacturer;
    }

    /** Width of the screen in its natural orientation, from the size seen at the given rotation. */
    public static int getScreenWidth(int rotation, int width, int height) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270 ? height : width;
    }

    /** Height of the screen in its natural orientation, from the size seen at the given rotation. */
    public static int getScreenHeight(int rotation, int width, int height) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270 ? width : height;
    }

    /** Copies every property of source into dest (dest's values are replaced). */
    public static void mergeJSONObject(JSONObject source, JSONObject dest) {
        if (source == null || dest == null) {
            return;
        }
        for (Iterator<String> it = source.keys(); it.hasNext(); ) {
            String key = it.next();
            try {
                dest.put(key, source.get(key));
            } catch (JSONException ignored) {
                // a key without a value is skipped
            }
        }
    }
}
