/*
 * Shows a yes/no exit prompt. Yes finishes only this screen, and No starts a fresh Splash from the
 * application context and then finishes this one.
 */
package com.dorralin.passcodescreenlock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Opened by Back on Splash: Yes closes the app, No opens Splash again.
 */
public class Exit_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exit);

		findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});

		findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Splash is started before finish so that the user returns to it and not to
				// whatever lies below in the task.
				startActivity(new Intent(getApplicationContext(), Splash.class));
				finish();
			}
		});
	}
}
