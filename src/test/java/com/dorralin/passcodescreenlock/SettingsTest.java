/*
 * Covers the settings screens through their buttons and dialogs. The passcode is typed twice and
 * must match and be four digits, and the first save leads to Security_Question. The security
 * answer is saved trimmed, and the display name, its on/off switch and its colour each land in
 * preferences. The ad space disappears when offline, MainActivity's buttons open the right
 * screens, and DataBaseHandler's default row can be updated and new rows added. Every check reads
 * the app's own preferences file or the screen's next started activity.
 */
package com.dorralin.passcodescreenlock;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    Context app = RuntimeEnvironment.getApplication();
    SharedPreferences sp = app.getSharedPreferences("com.dorralin.passcodescreenlock", 0);

    /**
     * Returns the class name of the next activity this one started, or null if none. Each call
     * consumes one recorded start.
     */
    static String next(Activity activity) {
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Opens the passcode dialog, types both entries and taps OK. */
    static Dialog typePasscode(Setting_Password_Activity screen, String first, String second) {
        // The click must open the passcode dialog, which is then the latest dialog.
        screen.findViewById(R.id.imgSetPwd).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.PwdDialEdit)).setText(first);
        ((EditText) dialog.findViewById(R.id.PwdConDialEdit)).setText(second);
        dialog.findViewById(R.id.setPwdBtnOk).performClick();
        return dialog;
    }

    @Test
    public void passcodeTypedTwiceIsSavedAndAsksForTheSecurityAnswerFirstTime() {
        Setting_Password_Activity screen = Robolectric.buildActivity(Setting_Password_Activity.class).setup().get();
        Dialog dialog = typePasscode(screen, "1357", "1358");
        // Entries 1357 and 1358 differ, so the dialog stays open, both fields are cleared and no
        // passcode is saved.
        assertTrue(dialog.isShowing());
        assertEquals("", ((EditText) dialog.findViewById(R.id.PwdDialEdit)).getText().toString());
        assertEquals("", ((EditText) dialog.findViewById(R.id.PwdConDialEdit)).getText().toString());
        assertEquals("", sp.getString("getPwd", ""));

        // Matching entries save the passcode and close the dialog. With no security answer saved
        // yet, Security_Question opens next.
        dialog = typePasscode(screen, "1357", "1357");
        assertFalse(dialog.isShowing());
        assertEquals("1357", sp.getString("getPwd", ""));
        assertEquals(Security_Question.class.getName(), next(screen));

        // Once an answer exists, saving a passcode opens no further screen.
        sp.edit().putString("getSecAnswer", "Bob").commit();
        screen = Robolectric.buildActivity(Setting_Password_Activity.class).setup().get();
        typePasscode(screen, "2468", "2468");
        assertEquals("2468", sp.getString("getPwd", ""));
        assertNull(next(screen));
    }

    @Test
    public void passcodeOfWrongLengthToastsAndSavesNothing() {
        Setting_Password_Activity screen = Robolectric.buildActivity(Setting_Password_Activity.class).setup().get();
        // Three digits is too short, so a toast appears and nothing is saved or opened.
        typePasscode(screen, "123", "123");
        assertEquals("Please Enter 4 Digit Password", ShadowToast.getTextOfLatestToast());
        assertEquals("", sp.getString("getPwd", ""));
        assertNull(next(screen));
    }

    @Test
    public void securityAnswerIsSavedAndOpensMainActivityAndEmptyOneDoesNothing() {
        Security_Question screen = Robolectric.buildActivity(Security_Question.class).setup().get();
        // An empty answer saves nothing and opens nothing.
        screen.findViewById(R.id.btnresetpasscode).performClick();
        assertEquals("", sp.getString("getSecAnswer", ""));
        assertNull(next(screen));
        ((EditText) screen.findViewById(R.id.answer)).setText(" Bob ");
        screen.findViewById(R.id.btnresetpasscode).performClick();
        assertEquals("Bob", sp.getString("getSecAnswer", ""));
        assertEquals(MainActivity.class.getName(), next(screen));
    }

    @Test
    public void displayNameItsSwitchAndItsColour() {
        name_activity screen = Robolectric.buildActivity(name_activity.class).setup().get();
        // The default test network counts as online, so the ad container holds exactly one child
        // view.
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.adView)).getChildCount());
        screen.findViewById(R.id.imgSetName).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txtName)).setText("Ann");
        // OK must both show the name in tvName and save it under text_send.
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals("Ann", ((TextView) screen.findViewById(R.id.tvName)).getText().toString());
        assertEquals("Ann", sp.getString("text_send", ""));

        // text_name starts at "0" after onCreate, and each imgEnable click flips it between "0"
        // and "1".
        assertEquals("0", sp.getString("text_name", ""));
        screen.findViewById(R.id.imgEnable).performClick();
        assertEquals("1", sp.getString("text_name", ""));
        screen.findViewById(R.id.imgEnable).performClick();
        assertEquals("0", sp.getString("text_name", ""));

        screen.findViewById(R.id.imgSetColor).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        View content = picker.getWindow().getDecorView();
        ((SeekBar) content.findViewWithTag("red")).setProgress(255);
        ((SeekBar) content.findViewWithTag("blue")).setProgress(0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs any work posted by the dialog button before the saved colour is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(0xFFFF0000, sp.getInt("color_name", 0));
        // The colour swatch ivColor must show the same saved colour as a ColorDrawable.
        assertEquals(0xFFFF0000, ((ColorDrawable) screen.findViewById(R.id.ivColor).getBackground()).getColor());
    }

    @Test
    public void offlineTheAdSpaceIsGone() {
        // A null active network means offline, and name_activity must then hide the ad space with
        // GONE.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        name_activity screen = Robolectric.buildActivity(name_activity.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void mainActivityOpensItsScreensAndBackGoesToSplash() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // imageView1, imageView3 and imageView6 must open the passcode, name and photo screens in
        // turn.
        main.findViewById(R.id.imageView1).performClick();
        assertEquals(Setting_Password_Activity.class.getName(), next(main));
        main.findViewById(R.id.imageView3).performClick();
        assertEquals(name_activity.class.getName(), next(main));
        main.findViewById(R.id.imageView6).performClick();
        assertEquals(Photo_Activity.class.getName(), next(main));
        // Back must finish MainActivity and start Splash.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(Splash.class.getName(), next(main));
    }

    @Test
    public void settingsStoreDefaultRowUpdatesAndAddedRows() {
        DataBaseHandler db = new DataBaseHandler(app);
        // A fresh database holds exactly one default row with id 1.
        assertEquals(1, db.getContactsCount());
        assertEquals("jamie", db.Get_Name_Text(1));
        assertEquals("no", db.Get_Name_Enable(1));
        db.Update_Name_Color(1, "red");
        assertEquals("red", db.Get_Name_Color(1));
        Bitmap bg = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        bg.eraseColor(0xFF123456);
        db.Update_Background(1, bg);
        // sameAs compares pixels, so the background must survive the round trip through stored
        // bytes unchanged.
        assertTrue(bg.sameAs(db.Get_Background(1)));

        // This Contact sets only the name text and a three-byte photo. Every other field stays
        // null.
        Contact contact = new Contact();
        contact.set_name_text("second");
        contact.set_photo(new byte[] { 1, 2, 3 });
        db.addContact(contact);
        assertEquals(2, db.getContactsCount());
        // get(1) is the second row, and its id must be 2.
        Contact added = db.getAllContacts().get(1);
        assertEquals(2, added._id);
        assertEquals("second", added._name_text);
        assertEquals(3, added._photo.length);
        // Fields that were never set come back null for row 2.
        assertNull(db.Get_Background(2));
        assertNull(db.Get_Img1(2));
    }
}
