// Stand-in for the maker's analytics client: the application the events belong to.
package com.facebook.analytics2.logger;

import android.content.Context;

public class AppInfo {
    public final Context context;
    public final String appId;

    public AppInfo(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }
}
