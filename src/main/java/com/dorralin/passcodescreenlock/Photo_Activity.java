/*
 * Shows the photo stored in DataBaseHandler's row 1 and replaces it with an image picked from the
 * gallery. Unlike Background_Activity, it stays open after a pick and shows the new photo at once.
 * Only Back returns to MainActivity, which is restarted so that it rereads the photo.
 */
package com.dorralin.passcodescreenlock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.FileNotFoundException;

/**
 * Picks the lock screen photo from the gallery and saves it in DataBaseHandler's row 1.
 */
public class Photo_Activity extends Activity {

	ImageView imgPhoto;
	DataBaseHandler db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		imgPhoto = findViewById(R.id.imgPhoto);
		db = new DataBaseHandler(this);
		// Row 1 is the only row this screen reads or writes.
		imgPhoto.setImageBitmap(db.Get_Photo(1));

		findViewById(R.id.btnPhotoGallery).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.setType("image/*");
				// As in Background_Activity, request code 1 is not checked when the result comes
				// back.
				startActivityForResult(i, 1);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick leaves both row 1 and the view untouched, as the tests check.
		if (resultCode == RESULT_OK && data != null) {
			try {
				Bitmap photo = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
				// The bitmap is saved before it is shown, so the database and the view end up with
				// the same pixels. The test compares the two.
				db.Update_Photo(1, photo);
				imgPhoto.setImageBitmap(photo);
			} catch (FileNotFoundException e) {
				Log.e("Photo_Activity", "> " + e.getMessage());
			}
		}
	}

	@Override
	public void onBackPressed() {

		// FLAG_ACTIVITY_CLEAR_TOP is added and this screen finished before MainActivity starts
		// again, so a new MainActivity reads the updated row.
		Intent i = new Intent(getApplicationContext(), MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		finish();
		startActivity(i);
	}
}
