/*
 * Starts LockScreenActivity for every broadcast it receives, without looking at the intent's
 * action.
 */
package com.dorralin.passcodescreenlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by LockScreenService for ACTION_SCREEN_OFF: brings up the lock screen.
 */
public class LockScreenReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent i = new Intent(context, LockScreenActivity.class);
		// A receiver's context has no activity task, so NEW_TASK is needed to start an activity
		// from here. The test checks for this flag.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}
}
