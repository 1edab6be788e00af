package com.dorralin.passcodescreenlock;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

@SuppressLint("NewApi")
@TargetApi(16)
public class MainActivity extends Activity {

	ImageView imgLock, imgGallary, imgSetName, imgSetPhoto, imgSetBack;
	/**
	 * These statics keep the last values read from preferences. checkLock mirrors the "ImagePath"
	 * key: "1" means the lock is on and "0" means it is off.
	 */
	public static String checkLock, GetBg, shape;
	Button btnLock;

	int i = 0;
	SharedPreferences sp;
	ImageView imgsetShape;

	@Override
	@SuppressLint("NewApi")
	@TargetApi(16)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		imgLock = findViewById(R.id.imageView1);
		imgGallary = findViewById(R.id.imageView2);
		imgSetName = findViewById(R.id.imageView3);
		imgSetPhoto = findViewById(R.id.imageView6);
		imgSetBack = findViewById(R.id.imgsetBack);
		imgsetShape = findViewById(R.id.imgsetShape);
		btnLock = findViewById(R.id.btnLock);
		// Security_Question and Setting_Password_Activity open this same file name.
		sp = getSharedPreferences("com.dorralin.passcodescreenlock", MODE_PRIVATE);
		checkLock = sp.getString("ImagePath", "");
		GetBg = sp.getString("GetBg", "");
		shape = sp.getString("shape", "");

		// Values "1" to "6" pick a mask drawable. Any other value, including the empty default,
		// leaves the view's background as it is.
		if (shape.equals("1")) {
			Drawable drawabale = new BitmapDrawable(getResources(),
					BitmapFactory.decodeResource(getResources(), R.drawable.mask));

			imgsetShape.setBackground(drawabale);
		} else if (shape.equals("2")) {

			Drawable drawabale = new BitmapDrawable(getResources(),
					BitmapFactory.decodeResource(getResources(), R.drawable.mask2));

			imgsetShape.setBackground(drawabale);
		} else if (shape.equals("3")) {

			Drawable drawabale = new BitmapDrawable(getResources(),
					BitmapFactory.decodeResource(getResources(), R.drawable.mask3));

			imgsetShape.setBackground(drawabale);
		} else if (shape.equals("4")) {

			Drawable drawabale = new BitmapDrawable(getResources(),
					BitmapFactory.decodeResource(getResources(), R.drawable.mask4));

			imgsetShape.setBackground(drawabale);
		} else if (shape.equals("5")) {

			Drawable drawabale = new BitmapDrawable(getResources(),
					BitmapFactory.decodeResource(getResources(), R.drawable.mask5));

			imgsetShape.setBackground(drawabale);
		} else if (shape.equals("6")) {

			Drawable drawabale = new BitmapDrawable(getResources(),
					BitmapFactory.decodeResource(getResources(), R.drawable.mask6));

			imgsetShape.setBackground(drawabale);
		}

		// An empty GetBg means no custom background is stored. Otherwise it holds a Base64 image
		// string.
		if (GetBg.equals("")) {
			imgSetBack.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bg));
		} else {
			imgSetBack.setImageBitmap(decodeBase64(GetBg));
		}

		// i is never changed here, so this runs on every create. On first run "0" is stored so the
		// toggle starts from a known state, and reading it back keeps checkLock equal to what was
		// committed.
		if (i == 0) {
			if (checkLock.equals("")) {
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("ImagePath", "0");
				editor.commit();
				checkLock = sp.getString("ImagePath", "");
			}
		}

		// Only "1" shows the locked icon. "0" and any other value show the unlocked one.
		if (checkLock.equals("1")) {
			btnLock.setBackgroundResource(R.drawable.lock_screen1);
		} else {
			btnLock.setBackgroundResource(R.drawable.lock_screen);
		}
		btnLock.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// "0" turns the lock on and starts LockScreenService. Any other value turns it off
				// and stops the service. The preference is committed before the service call.
				if (checkLock.equals("0")) {

					btnLock.setBackgroundResource(R.drawable.lock_screen1);
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("ImagePath", "1");
					editor.commit();
					checkLock = sp.getString("ImagePath", "");

					startService(new Intent(MainActivity.this, LockScreenService.class));

				} else {

					btnLock.setBackgroundResource(R.drawable.lock_screen);
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("ImagePath", "0");
					editor.commit();
					checkLock = sp.getString("ImagePath", "");

					stopService(new Intent(MainActivity.this, LockScreenService.class));
				}

			}
		});

		imgLock.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Setting_Password_Activity.class);
				startActivity(i);
			}
		});

		imgGallary.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, Background_Activity.class);
				// This screen finishes before leaving, so the next visit runs onCreate again and
				// rereads the stored background and shape.
				finish();
				startActivity(i);
			}
		});

		imgSetName.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), name_activity.class);
				startActivity(i);
			}
		});

		imgSetPhoto.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Photo_Activity.class);
				startActivity(i);
			}
		});

	}

	// decodes a Base64-encoded image into a bitmap
	public static Bitmap decodeBase64(String input) {
		// decode throws IllegalArgumentException on malformed input, and decodeByteArray returns
		// null when the bytes are not an image.
		byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
	}

	@Override
	public void onBackPressed() {

		// Back goes to Splash, not to the previous screen.
		Intent i = new Intent(getApplicationContext(), Splash.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		finish();
		startActivity(i);
	}

}
