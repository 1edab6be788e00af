/*
 * Checks the lock path end to end. The MainActivity toggle must store "1" or "0" under ImagePath,
 * swap its button image, and start or stop LockScreenService. The service must disable the
 * keyguard while it lives and route ACTION_SCREEN_OFF to the receiver, which starts
 * LockScreenActivity. The remaining tests cover the passcode check and the stored background,
 * shape, photo and name that the lock screen shows.
 */
package com.dorralin.passcodescreenlock;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    Context app = RuntimeEnvironment.getApplication();
    /**
     * This is the app's own preferences file. Robolectric resets it between tests, so each test
     * starts with nothing saved.
     */
    SharedPreferences sp = app.getSharedPreferences("com.dorralin.passcodescreenlock", 0);

    @Test
    public void lockOnThenScreenOffShowsTheLockScreenAndLockOffStopsTheService() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnLock).performClick();
        assertEquals("1", sp.getString("ImagePath", ""));
        // getCreatedFromResId tells which drawable the button background came from, so it proves
        // the switch to lock_screen1.
        assertEquals(R.drawable.lock_screen1, shadowOf(main.findViewById(R.id.btnLock).getBackground()).getCreatedFromResId());
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(LockScreenService.class.getName(), started.getComponent().getClassName());

        // Only create runs here. That is enough for the keyguard to be disabled and the receiver
        // registered, and destroy later must undo the keyguard change.
        ServiceController<LockScreenService> service = Robolectric.buildService(LockScreenService.class, started).create();
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        // A new keyguard lock reports disabled because the service has switched the keyguard off.
        assertFalse(shadowOf(keyguard.newKeyguardLock("test")).isEnabled());
        // The broadcast reaches the receiver registered by the service, and idle delivers it on
        // the main looper.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(getMainLooper()).idle();
        // The receiver starts the activity from the application context, so the intent is recorded
        // on the application's shadow, not on main.
        Intent lock = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), lock.getComponent().getClassName());
        assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // A second click turns the lock off: ImagePath becomes "0", the plain image returns and
        // the service is stopped.
        main.findViewById(R.id.btnLock).performClick();
        assertEquals("0", sp.getString("ImagePath", ""));
        assertEquals(R.drawable.lock_screen, shadowOf(main.findViewById(R.id.btnLock).getBackground()).getCreatedFromResId());
        assertEquals(LockScreenService.class.getName(),
                shadowOf(main).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        // Once the service is destroyed, the keyguard must be enabled again.
        assertTrue(shadowOf(keyguard.newKeyguardLock("test")).isEnabled());
    }

    @Test
    public void onlyTheSavedPasscodeUnlocks() {
        // With 4321 saved, typing 1234 is a full four-character wrong entry. The field must clear,
        // a toast must show and the screen must stay open.
        sp.edit().putString("getPwd", "4321").commit();
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        EditText pwd = lock.findViewById(R.id.lockPwd);
        pwd.setText("1234");
        assertFalse(lock.isFinishing());
        assertEquals("", pwd.getText().toString());
        assertEquals("Wrong Passcode", ShadowToast.getTextOfLatestToast());
        // Back must not finish the lock screen.
        lock.onBackPressed();
        assertFalse(lock.isFinishing());
        pwd.setText("4321");
        assertTrue(lock.isFinishing());
    }

    @Test
    public void showsTheSavedBackgroundPhotoShapeAndName() {
        // The background is a 3 by 2 red PNG encoded with flag 0, which is Base64.DEFAULT, the
        // same encoding Background_Activity writes.
        Bitmap bg = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        bg.eraseColor(0xFFFF0000);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        bg.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Shape "3" must map to mask3. text_name "1" turns the name on, and color_name sets it to
        // opaque green.
        sp.edit().putString("GetBg", android.util.Base64.encodeToString(png.toByteArray(), 0)).putString("shape", "3")
                .putString("text_name", "1").putString("text_send", "Ann").putInt("color_name", 0xFF00FF00).commit();
        Bitmap photo = Bitmap.createBitmap(5, 4, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF0000FF);
        // A 5 by 4 blue photo goes into row 1, the only row LockScreenActivity reads.
        new DataBaseHandler(app).Update_Photo(1, photo);

        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) lock.findViewById(R.id.lockBack)).getDrawable()).getBitmap();
        assertEquals(3, shown.getWidth());
        assertEquals(0xFFFF0000, shown.getPixel(1, 1));
        ImageView photoView = lock.findViewById(R.id.lockPhoto);
        // (4, 3) is the bottom-right pixel of the 5 by 4 photo.
        assertEquals(0xFF0000FF, ((BitmapDrawable) photoView.getDrawable()).getBitmap().getPixel(4, 3));
        assertTrue(((BitmapDrawable) photoView.getBackground()).getBitmap().sameAs(
                android.graphics.BitmapFactory.decodeResource(lock.getResources(), R.drawable.mask3)));
        TextView name = lock.findViewById(R.id.lockName);
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals("Ann", name.getText().toString());
        assertEquals(0xFF00FF00, name.getCurrentTextColor());
    }
}
