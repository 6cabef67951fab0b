/*
 * Builds the app-wide pieces once in onCreate, before any activity exists, and hands them out
 * through static getters. It tracks live activities through lifecycle callbacks so that exitAPP
 * can finish them all. It also runs each library's set-up, so later screens can use images,
 * downloads and the system helpers straight away.
 */
package com.jalvarex.fc.fanchuang.system;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalvarex.fc.fanchuang.network.ImageLoaderInitialize;
import com.jalvarex.fc.fanchuang.util.FileDownloadUtil;
import com.jalvarex.fc.fanchuang.util.SystemUtil;
import com.jalvarex.fc.fanchuang.view.customer.ImageSizeFactory;
import com.squareup.leakcanary.RefWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the request queue and the open activities, and runs the start-up set-up
 * (image loader, image sizes, downloader, system helper).
 */
public class JZApp extends Application {
    /**
     * Null until onCreate runs, and the static getters depend on it being set.
     */
    private static JZApp instance;
    private RequestQueue requestQueue;
    /**
     * LeakCanary's analysis needs its own services and activity in the app manifest, which this build
     * does not merge in, so the watcher is the library's disabled one: watch() does nothing.
     */
    private RefWatcher refWatcher = RefWatcher.DISABLED;
    private final List<Activity> activities = new ArrayList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so any set-up code below that reaches the app through getInstance already
        // finds it.
        instance = this;
        requestQueue = Volley.newRequestQueue(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Activities are kept in creation order and dropped when destroyed, so the list
                // holds only live ones.
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        ImageLoaderInitialize.init(this);
        ImageSizeFactory.init(this);
        FileDownloadUtil.init(this);
        SystemUtil.init(this);
    }

    public static JZApp getInstance() {
        return instance;
    }

    public static RequestQueue getRequestQueue() {
        return instance.requestQueue;
    }

    public static RefWatcher getRefWatcher(Context context) {
        // The cast works only for contexts that belong to this app.
        return ((JZApp) context.getApplicationContext()).refWatcher;
    }

    /** Closes every open activity. */
    public void exitAPP() {
        // Walks a copy, so removals made by onActivityDestroyed cannot change the list being
        // iterated.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
    }
}
