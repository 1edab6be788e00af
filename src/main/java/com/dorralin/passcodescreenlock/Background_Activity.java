/*
 * Lets the user pick the lock screen background from the gallery and choose one of six photo
 * shapes, storing both in the preferences file that LockScreenActivity and MainActivity read. An
 * image returns through onActivityResult, which re-encodes it as PNG text. A shape tap commits its
 * number at once. Both paths end in onBackPressed, which finishes this screen and starts
 * MainActivity again.
 */
package com.dorralin.passcodescreenlock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;

/**
 * Picks the lock screen background from the gallery (saved Base64-encoded under "GetBg") and one of
 * six shapes for the photo ("shape" "1" to "6", the masks below in that order).
 */
public class Background_Activity extends Activity {

	/**
	 * MASKS and SHAPES are parallel arrays: index i holds the mask and the button for shape number
	 * i + 1. LockScreenActivity walks MASKS with the same numbering, so both arrays must keep the
	 * same length and order.
	 */
	static final int[] MASKS = { R.drawable.mask, R.drawable.mask2, R.drawable.mask3, R.drawable.mask4,
			R.drawable.mask5, R.drawable.mask6 };
	static final int[] SHAPES = { R.id.shape1, R.id.shape2, R.id.shape3, R.id.shape4, R.id.shape5, R.id.shape6 };
	SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_background);
		sp = getSharedPreferences("com.dorralin.passcodescreenlock", MODE_PRIVATE);

		findViewById(R.id.btnGallery).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.setType("image/*");
				// Request code 1 is never checked in onActivityResult, which takes any OK result
				// that has data as the picked image.
				startActivityForResult(i, 1);
			}
		});

		for (int i = 0; i < SHAPES.length; i++) {
			// The stored value is 1-based text. For example, index 3 stores "4", which
			// LockScreenActivity matches back to MASKS[3].
			final String shape = String.valueOf(i + 1);
			findViewById(SHAPES[i]).setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("shape", shape);
					// commit writes synchronously, so the value is saved before MainActivity
					// restarts and rereads it.
					editor.commit();
					onBackPressed();
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or a result with no data, changes nothing and leaves this screen open.
		if (resultCode == RESULT_OK && data != null) {
			try {
				Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// PNG is lossless and ignores the quality argument, so the image is stored at full
				// size and 100 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
				// Base64.DEFAULT, as MainActivity.decodeBase64 reads it.
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("GetBg", Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT));
				editor.commit();
				onBackPressed();
			} catch (FileNotFoundException e) {
				// Only a missing file is caught. It is logged, nothing is saved and the screen
				// stays open.
				Log.e("Background_Activity", "> " + e.getMessage());
			}
		}
	}

	@Override
	public void onBackPressed() {

		// MainActivity finished itself before opening this screen, so it starts anew and rereads
		// the background and shape.
		Intent i = new Intent(getApplicationContext(), MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		finish();
		startActivity(i);
	}
}
