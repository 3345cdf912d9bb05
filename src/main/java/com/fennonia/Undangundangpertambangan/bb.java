/*
 * Tells Amazon and Samsung devices apart by Build.MANUFACTURER, builds a Samsung store link, and
 * opens a store link with a web link as fallback when no installed app takes the first.
 */
package com.fennonia.Undangundangpertambangan;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

/**
 * Picks the device's app store and opens a link in it.
 */
public class bb {

    /** True on an Amazon device. */
    static boolean a() {
        // equalsIgnoreCase lets "Amazon" and "amazon" both match.
        return "amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** True on a Samsung device. */
    static boolean b() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** The Samsung store link for a package. */
    static String a(String packageName) {
        return "samsungapps://ProductDetail/" + packageName;
    }

    /** Opens the store link, or the web link when no app takes the store link. */
    static void a(Context context, String storeLink, String webLink) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)));
        } catch (ActivityNotFoundException e) {
            // This second start is not caught, so if no app takes the web link either,
            // ActivityNotFoundException reaches the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webLink)));
        }
    }
}
