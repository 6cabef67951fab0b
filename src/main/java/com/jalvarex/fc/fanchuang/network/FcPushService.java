/*
 * Gives the push SDK a service class to run; it adds no behaviour beyond Android's Service
 * defaults.
 */
package com.jalvarex.fc.fanchuang.network;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's push service class, handed to the push SDK in StartActivity
 * (PushManager.initialize(context, FcPushService.class)), which may start it. It does no work of its
 * own and cannot be bound.
 */
public class FcPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
