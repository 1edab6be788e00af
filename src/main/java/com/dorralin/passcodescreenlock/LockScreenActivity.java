/*
 * Builds the lock screen from the shared preferences file and from row 1 of DataBaseHandler, then
 * waits for input. The background, shape mask, name and name colour each fall back to the layout
 * or bundled drawable when nothing is saved. The passcode is checked on every text change but only
 * acted on at exactly four characters. Back is swallowed, so a matching code is the only way shown
 * here to finish the screen.
 */
package com.dorralin.passcodescreenlock;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The lock screen that LockScreenReceiver brings up: the saved background, photo in its shape and
 * display name, and a passcode field that closes it only on the saved passcode.
 */
public class LockScreenActivity extends Activity {

	SharedPreferences sp;
	EditText lockPwd;
	/**
	 * getPwd is read once in onCreate. A passcode saved while this screen is open takes effect
	 * only the next time it is created.
	 */
	String getPwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lock_screen);
		ImageView lockBack = findViewById(R.id.lockBack);
		ImageView lockPhoto = findViewById(R.id.lockPhoto);
		TextView lockName = findViewById(R.id.lockName);
		lockPwd = findViewById(R.id.lockPwd);
		sp = getSharedPreferences("com.dorralin.passcodescreenlock", MODE_PRIVATE);
		// Setting_Password_Activity names 1234 as the passcode when none is entered.
		getPwd = sp.getString("getPwd", "1234");

		// An empty value means no background was ever picked, so the bundled bg drawable is shown
		// instead.
		String GetBg = sp.getString("GetBg", "");
		if (GetBg.equals("")) {
			lockBack.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bg));
		} else {
			lockBack.setImageBitmap(MainActivity.decodeBase64(GetBg));
		}

		// Only "1" to "6" match a mask. For example, "3" matches at i = 2 and uses MASKS[2]. An
		// empty or unknown value leaves the photo view's background as the layout sets it.
		String shape = sp.getString("shape", "");
		for (int i = 0; i < Background_Activity.MASKS.length; i++) {
			if (shape.equals(String.valueOf(i + 1))) {
				lockPhoto.setBackground(new BitmapDrawable(getResources(),
						BitmapFactory.decodeResource(getResources(), Background_Activity.MASKS[i])));
			}
		}
		// The photo is read from row 1 each time, the same row that Photo_Activity writes.
		lockPhoto.setImageBitmap(new DataBaseHandler(this).Get_Photo(1));

		// The name is shown only when text_name is exactly "1". Any other value leaves lockName as
		// the layout defines it.
		if (sp.getString("text_name", "").equals("1")) {
			lockName.setText(sp.getString("text_send", ""));
			lockName.setVisibility(View.VISIBLE);
			int clr_name = sp.getInt("color_name", 0);
			// A stored 0 is treated as unset, so a colour value of exactly 0 (fully transparent
			// black) is never applied.
			if (clr_name != 0) {
				lockName.setTextColor(clr_name);
			}
		}

		lockPwd.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
				// A shorter entry is simply waited on. For example, "1234" against a saved "4321"
				// clears the field and shows a toast. Clearing fires this callback again with
				// length 0, which does nothing.
				if (s.length() == 4) {
					if (s.toString().equals(getPwd)) {
						finish();
					} else {
						lockPwd.setText("");
						Toast.makeText(getApplicationContext(), "Wrong Passcode", Toast.LENGTH_SHORT).show();
					}
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});
	}

	/**
	 * Not calling super.onBackPressed() is what stops the default finish from running.
	 */
	@Override
	public void onBackPressed() {
		// Back does not leave the lock screen.
	}
}
