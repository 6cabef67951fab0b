// Stand-in for the push service's client (written for this project from its callers). The push
// service itself is not rebuilt here: initialize() starts the app's own push service class, and
// the client id is a random id made once on this device and kept in its SharedPreferences.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    private static final String PREFS = "push_client";
    private static final String KEY_CLIENT_ID = "client_id";
    private static PushManager instance;

    private PushManager() {
    }

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /** Starts serviceClass, the app's push service. */
    public void initialize(Context context, Class<? extends Service> serviceClass) {
        context.startService(new Intent(context, serviceClass));
    }

    /** This device's client id; the same value on every call until the app's data is cleared. */
    public synchronized String getClientid(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_CLIENT_ID, null);
        if (id == null) {
            // Here the id is made locally and at once. The Getui SDK instead gets its client id
            // from its service and returns null until that registration has finished.
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_CLIENT_ID, id).commit();
        }
        return id;
    }
}
