/*
 * While running, turns off the system keyguard and registers LockScreenReceiver for screen-off
 * broadcasts, and onDestroy reverses both. onBind returns null, so the service must be started
 * rather than bound, and stopped to restore the normal lock.
 */
package com.dorralin.passcodescreenlock;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class LockScreenService extends Service {

    LockScreenReceiver lockScreenReceiver;
    KeyguardManager.KeyguardLock keyguardLock;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        KeyguardManager kgrd = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        keyguardLock = kgrd.newKeyguardLock("IN");
        keyguardLock.disableKeyguard();
        // ACTION_SCREEN_OFF reaches only receivers registered at runtime, so this registration
        // cannot be moved into a manifest.
        IntentFilter mFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        lockScreenReceiver = new LockScreenReceiver();
        registerReceiver(lockScreenReceiver,mFilter);
    }

    @Override
    public void onDestroy() {
        // This undoes the registration and the keyguard change made in onCreate.
        unregisterReceiver(lockScreenReceiver);
        keyguardLock.reenableKeyguard();
    }
}
