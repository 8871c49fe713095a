package cn.uc.paysdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.uc.paysdk.util.DebugLog;

/**
 * The pay SDK's service: init starts it, exitSDK stops it.
 */
public class SDKService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLog.info("SDKService", "started");
        // A started service the system kills is not restarted until something starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }
}
