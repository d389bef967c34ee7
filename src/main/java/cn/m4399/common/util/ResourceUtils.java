/*
 * Resolves resource names to ids at run time through getIdentifier against the host package, and
 * reads strings by name or id. Every lookup uses the static context, so init must run first; a
 * name with no match gives id 0.
 */
package cn.m4399.common.util;

import android.content.Context;

/**
 * Finds the SDK's resources by name in the host app's package, so the SDK needs no R class.
 */
public class ResourceUtils {
    private static Context context;

    public static void init(Context ctx) {
        // Keeps only the application context, so no activity is held by this static field.
        context = ctx.getApplicationContext();
    }

    public static int getLayoutId(String name) {
        return identifier(name, "layout");
    }

    public static int getViewId(String name) {
        return identifier(name, "id");
    }

    public static int getStyleId(String name) {
        return identifier(name, "style");
    }

    public static int getDrawableId(String name) {
        return identifier(name, "drawable");
    }

    public static String getString(String name) {
        return context.getString(identifier(name, "string"));
    }

    public static String getStringById(int id) {
        return context.getString(id);
    }

    private static int identifier(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
