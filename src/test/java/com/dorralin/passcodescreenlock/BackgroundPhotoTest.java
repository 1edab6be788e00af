/*
 * Drives the background, shape and photo screens through their gallery and Back flows under
 * Robolectric, then checks what MainActivity and DataBaseHandler show. Picked images are
 * one-colour PNG files from Host.png, returned through the shadow activity's recorded result, so
 * no real gallery runs. Each flow that ends by starting MainActivity is followed by openMain,
 * which builds MainActivity from that very intent so that its onCreate reads the freshly saved
 * state. sp points at the app's own preferences file, so saved values are read directly.
 */
package com.dorralin.passcodescreenlock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BackgroundPhotoTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Uses the same file name as the activities, and mode 0 is MODE_PRIVATE, so this is the very
     * store the app writes.
     */
    SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("com.dorralin.passcodescreenlock", 0);

    /** Taps the gallery button and hands back file as the picked image (or a cancelled pick). */
    static void pick(Activity screen, int button, File file) {
        // The click must start a GET_CONTENT request for images. receiveResult then calls the
        // screen's onActivityResult with RESULT_OK and a file Uri, or with RESULT_CANCELED and no
        // data when file is null.
        screen.findViewById(button).performClick();
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        assertEquals("image/*", request.intent.getType());
        shadow.receiveResult(request.intent, file == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                file == null ? null : new Intent().setData(Uri.fromFile(file)));
    }

    static MainActivity openMain(Activity from) {
        // Takes the next intent the screen started, which must name MainActivity. That intent is
        // then used to build the new MainActivity.
        Intent back = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, back).setup().get();
    }

    @Test
    public void pickedImageBecomesMainActivitysBackground() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This button finishes MainActivity and starts Background_Activity, and its intent is
        // passed on unchanged.
        main.findViewById(R.id.imageView2).performClick();
        assertTrue(main.isFinishing());
        Intent open = shadowOf(main).getNextStartedActivity();
        Background_Activity screen = Robolectric.buildActivity(Background_Activity.class, open).setup().get();
        // The picked image is a 7 by 5 PNG filled with opaque green.
        pick(screen, R.id.btnGallery, Host.png(folder.newFile("bg.png"), 7, 5, 0xFF00FF00));

        // The restarted MainActivity must show the picked image in imgsetBack. A width of 7 and
        // green at the middle pixel (3, 2) show that the same image made it through Base64
        // storage.
        Bitmap back = ((BitmapDrawable) ((ImageView) openMain(screen).findViewById(R.id.imgsetBack)).getDrawable()).getBitmap();
        assertEquals(7, back.getWidth());
        assertEquals(0xFF00FF00, back.getPixel(3, 2));
    }

    @Test
    public void chosenShapeShowsOnMainActivity() {
        Background_Activity screen = Robolectric.buildActivity(Background_Activity.class).setup().get();
        // Tapping shape4 stores "4", which the restarted MainActivity must turn into mask4 as the
        // background of imgsetShape.
        screen.findViewById(R.id.shape4).performClick();
        assertEquals("4", sp.getString("shape", ""));
        ImageView shape = openMain(screen).findViewById(R.id.imgsetShape);
        assertTrue(((BitmapDrawable) shape.getBackground()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(screen.getResources(), R.drawable.mask4)));
    }

    @Test
    public void pickedPhotoIsSavedAndShown() throws Exception {
        Photo_Activity screen = Robolectric.buildActivity(Photo_Activity.class).setup().get();
        // The picked photo is a 6 by 4 PNG in opaque blue, and (5, 3) is its bottom-right pixel.
        pick(screen, R.id.btnPhotoGallery, Host.png(folder.newFile("photo.png"), 6, 4, 0xFF0000FF));
        Bitmap saved = new DataBaseHandler(screen).Get_Photo(1);
        assertEquals(6, saved.getWidth());
        assertEquals(0xFF0000FF, saved.getPixel(5, 3));
        assertTrue(saved.sameAs(((BitmapDrawable) ((ImageView) screen.findViewById(R.id.imgPhoto)).getDrawable()).getBitmap()));
        // Back must start MainActivity, and openMain asserts that it did.
        screen.onBackPressed();
        openMain(screen);
    }

    @Test
    public void cancelledPicksChangeNothing() {
        // After a cancelled pick, Background_Activity must not finish and GetBg must stay unset.
        Background_Activity background = Robolectric.buildActivity(Background_Activity.class).setup().get();
        pick(background, R.id.btnGallery, null);
        assertFalse(background.isFinishing());
        assertEquals("", sp.getString("GetBg", ""));
        Photo_Activity photo = Robolectric.buildActivity(Photo_Activity.class).setup().get();
        // Row 0 of getAllContacts holds the photo bytes. They are taken before the cancelled pick
        // and must be identical afterwards.
        byte[] before = new DataBaseHandler(photo).getAllContacts().get(0)._photo;
        pick(photo, R.id.btnPhotoGallery, null);
        assertArrayEquals(before, new DataBaseHandler(photo).getAllContacts().get(0)._photo);
    }
}
