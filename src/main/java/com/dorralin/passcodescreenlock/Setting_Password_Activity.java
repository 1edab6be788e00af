package com.dorralin.passcodescreenlock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Setting_Password_Activity extends Activity {

	ImageView imgSetPassword;
	String getPwd, getEnable = "0";
	SharedPreferences sp;
	TextView txtSetPwdChk;
	String getSecAnswer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_page_password);
		imgSetPassword = findViewById(R.id.imgSetPwd);
		sp = getSharedPreferences("com.dorralin.passcodescreenlock", MODE_PRIVATE);
		getPwd = sp.getString("getPwd", "");
		// An empty string is stored when the key is missing, replacing the "0" initial value.
		getEnable = sp.getString("getEnable", "");
		getSecAnswer = sp.getString("getSecAnswer", "");

		final InterstitialAd interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(Glob.AD_UNIT_ID);
		AdRequest adRequest = new AdRequest.Builder()

		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();

		interstitialAd.loadAd(adRequest);

		// loadAd is asynchronous, so this check usually fails here. The listener below shows the
		// ad once loading completes.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}

			// A failed load is ignored, and the screen works without the ad.
			@Override
			public void onAdFailedToLoad(int errorCode) {
			}
		});

		imgSetPassword.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Dialog dia = new Dialog(Setting_Password_Activity.this,
						android.R.style.Theme_Translucent_NoTitleBar);
				dia.setCancelable(true);
				dia.setContentView(R.layout.set_pwd_dialog);

				final EditText PwdDialEdit = dia.findViewById(R.id.PwdDialEdit);
				final EditText PwdConDialEdit = dia.findViewById(R.id.PwdConDialEdit);
				ImageView setPwdBtnOk = dia.findViewById(R.id.setPwdBtnOk);
				ImageView setPwdBtnCancel = dia.findViewById(R.id.setPwdBtnCancel);

				setPwdBtnOk.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						if (PwdDialEdit.getText().toString().equals(PwdConDialEdit.getText().toString())) {
							// Only a 4-character entry is saved. In either case the dialog closes
							// after a match.
							if (PwdDialEdit.length() == 4) {
								if (PwdDialEdit.getText().toString().equals("")) {
									SharedPreferences.Editor editor = sp.edit();
									editor.putString("getPwd", "1234");
									editor.commit();
								} else {
									SharedPreferences.Editor editor = sp.edit();
									editor.putString("getPwd", PwdDialEdit.getText().toString());
									editor.commit();
								}

								// getSecAnswer is read once in onCreate, so an answer saved after
								// this screen opened is not seen until it is recreated.
								if (getSecAnswer.equals("")) {
									Intent i = new Intent(Setting_Password_Activity.this, Security_Question.class);
									startActivity(i);
								}

							} else {
								Toast.makeText(getApplicationContext(), "Please Enter 4 Digit Password", Toast.LENGTH_SHORT).show();
							}
							dia.cancel();
						} else {
							// When the two entries differ, both fields are cleared and the dialog
							// stays open for another try.
							PwdDialEdit.setText("");
							PwdConDialEdit.setText("");
							PwdDialEdit.requestFocus();

						}
					}
				});

				setPwdBtnCancel.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						dia.cancel();
					}
				});
				dia.show();

			}
		});

	}

	@Override
	public void onBackPressed() {

		Intent i = new Intent(getApplicationContext(), MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		finish();
		startActivity(i);
	}

}
