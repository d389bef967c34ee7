// Stand-in for the ActivityRouter library (not served by any registry): opens a route URL such as
// hpjy4399://news/detail?id=1 with the activity whose VIEW intent filter in the manifest declares that
// scheme, host and path, and hands each query parameter on as a String extra of the same name.
package com.github.mzule.activityrouter.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Routers {

    /** Returns false when the URL is empty or no activity of this app declares its route. */
    public static boolean open(Context context, String url) {
        if (context == null || url == null || url.isEmpty()) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                intent.putExtra(name, uri.getQueryParameter(name));
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
