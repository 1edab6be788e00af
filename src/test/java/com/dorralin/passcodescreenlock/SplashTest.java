/*
 * Robolectric tests of the Splash screen against a local AppServer. serve() starts the server on a
 * free port under a fresh temporary folder and points Glob.feed_url and Glob.server_url at it, and
 * stop() shuts it down after each test. Each test writes feed.json with feed() and entry() and
 * launches through Host.launch. After Host.runTasks it reads the grid, the started intents, the
 * toasts or the posted registration forms. The Glob fields are static, so every test relies on
 * serve() running first to replace the previous test's addresses.
 */
package com.dorralin.passcodescreenlock;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * A new folder for each test, and its root is what the server serves, so one test's feed.json
     * or icons never reach another test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    AppServer server;
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port; url() reads the port actually bound, so the
        // addresses below are always right.
        server = new AppServer(folder.getRoot(), 0);
        Glob.feed_url = server.url("feed.json");
        Glob.server_url = server.url("register");
    }

    @After
    public void stop() {
        server.stop();
    }

    String entry(String name, String icon) {
        return "{\"app_name\":\"" + name + "\",\"app_link\":\"market://details?id=" + name
                + "\",\"account_link\":\"market://search?q=" + name + "\"" + (icon == null ? "" : ",\"app_icon\":\"" + icon + "\"") + "}";
    }

    /**
     * Overwrites feed.json with {"post":[...]} holding the entries in order; feed() with no
     * arguments writes an empty post array.
     */
    void feed(String... entries) throws Exception {
        Files.write(new File(folder.getRoot(), "feed.json").toPath(),
                ("{\"post\":[" + String.join(",", entries) + "]}").getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void feedFillsGridWithNamesAndIconsAndTapOpensAppLink() throws Exception {
        // The test checks the icon's intrinsic width of 9 below, and that width comes from this
        // file.
        Host.png(folder.newFile("a.png"), 9, 7, 0xFFFF0000);
        feed(entry("alpha", server.url("a.png")), entry("beta", server.url("a.png")));
        Splash splash = Host.launch();
        Host.runTasks();
        GridView grid = splash.findViewById(R.id.gridView1);
        assertEquals(2, grid.getChildCount());
        assertEquals("alpha", ((TextView) grid.getChildAt(0).findViewById(R.id.appname1)).getText().toString());
        assertEquals("beta", ((TextView) grid.getChildAt(1).findViewById(R.id.appname1)).getText().toString());
        ImageView icon = grid.getChildAt(0).findViewById(R.id.appicon1);
        assertTrue(Host.waitForImage(icon));
        assertEquals(9, icon.getDrawable().getIntrinsicWidth());

        // Position 1 is beta, so the view intent carries beta's app_link.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        Intent open = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("market://details?id=beta", open.getDataString());

        // More Apps opens the account_link of the first entry (alpha), not of the item tapped
        // before.
        splash.findViewById(R.id.bmoreapp).performClick();
        assertEquals("market://search?q=alpha", shadowOf(splash).getNextStartedActivity().getDataString());
    }

    @Test
    public void entryMissingAKeyKeepsTheEntriesBeforeIt() throws Exception {
        // beta has no app_icon. A count of 1 shows that parsing stops at the first incomplete
        // entry: alpha is kept, and gamma is dropped even though it is complete.
        feed(entry("alpha", "x"), entry("beta", null), entry("gamma", "x"));
        Splash splash = Host.launch();
        Host.runTasks();
        assertEquals(1, ((GridView) splash.findViewById(R.id.gridView1)).getAdapter().getCount());
    }

    @Test
    public void noServerLeavesAnEmptyGridAndMoreAppsDoesNothing() throws Exception {
        // With the server stopped before launch the feed request fails; the grid still gets an
        // adapter, but it is empty, and More Apps starts nothing.
        server.stop();
        Splash splash = Host.launch();
        Host.runTasks();
        assertEquals(0, ((GridView) splash.findViewById(R.id.gridView1)).getAdapter().getCount());
        splash.findViewById(R.id.bmoreapp).performClick();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void backWhileTheFeedLoadsClosesItsDialogAndDropsTheFeed() throws Exception {
        feed(entry("alpha", "x"));
        Splash splash = Host.launch();
        // Back is pressed before any task has run, so the feed has not arrived yet. After destroy
        // the dialog must be closed, and the later result must not set an adapter.
        splash.onBackPressed();
        Host.screen.destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Host.runTasks();
        assertNull(((GridView) splash.findViewById(R.id.gridView1)).getAdapter());
    }

    @Test
    public void registrationReachesTheServerWithTheDevicesValues() throws Exception {
        feed();
        // The email form field is expected to come from this com.google account.
        shadowOf(AccountManager.get(app)).addAccount(new Account("ann@example.org", "com.google"));
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setSimCountryIso("fr");
        // The device id is expected in the form exactly as set here, dashes included.
        shadowOf(phone).setDeviceId("35-209900-176148-1");
        Host.launch();
        Host.runTasks();
        assertEquals(1, server.registrations().size());
        Map<String, String> form = server.registrations().get(0);
        assertEquals("Passcode Screen Lock", form.get("name"));
        assertEquals("ann@example.org", form.get("email"));
        assertEquals("com.dorralin.passcodescreenlock", form.get("package_name"));
        assertEquals("fr", form.get("track_country"));
        // The model field joins brand and model with one space.
        assertEquals(Build.BRAND + " " + Build.MODEL, form.get("model"));
        assertEquals("35-209900-176148-1", form.get("DeviceId"));
    }

    @Test
    public void offlineThereIsNoRegistrationAndMoreAppsToasts() throws Exception {
        feed(entry("alpha", "x"));
        // A null active network makes the app treat the device as offline: nothing is posted, and
        // More Apps shows a toast instead of starting an activity. The toast text is matched
        // exactly.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Splash splash = Host.launch();
        Host.runTasks();
        assertEquals(0, server.registrations().size());
        splash.findViewById(R.id.bmoreapp).performClick();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals("No Internet Conection Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheTextAndRateUsOpensTheStoreLinkOrToasts() throws Exception {
        Splash splash = Host.launch();
        splash.findViewById(R.id.bsahreapp).performClick();
        Intent share = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Glob.selectedText, share.getStringExtra(Intent.EXTRA_TEXT));

        splash.findViewById(R.id.brateus).performClick();
        Intent rate = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Glob.package_name, rate.getDataString());

        // From here on startActivity throws ActivityNotFoundException when no activity resolves
        // the intent, which drives Rate Us into its toast branch. The expected text starts with a
        // space.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        splash.findViewById(R.id.brateus).performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void displayMessageWakesTheDeviceBriefly() throws Exception {
        Host.launch();
        // The receiver runs only when the main looper is idled. The lock must have been taken once
        // and must no longer be held.
        app.sendBroadcast(new Intent("com.dorralin.screenlock.DISPLAY_MESSAGE"));
        shadowOf(getMainLooper()).idle();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertEquals(1, shadowOf(lock).getTimesHeld());
        assertFalse(lock.isHeld());
    }

    @Test
    public void backAsksToExitYesClosesNoReturnsToSplash() throws Exception {
        Splash splash = Host.launch();
        // Back does not exit directly: Splash finishes and starts Exit_Activity.
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        Intent exit = shadowOf(splash).getNextStartedActivity();
        assertEquals(Exit_Activity.class.getName(), exit.getComponent().getClassName());

        // The same exit intent builds two separate Exit_Activity instances, one for each answer.
        Exit_Activity yes = Robolectric.buildActivity(Exit_Activity.class, exit).setup().get();
        yes.findViewById(R.id.btnYes).performClick();
        assertTrue(yes.isFinishing());
        assertNull(shadowOf(yes).getNextStartedActivity());

        Exit_Activity no = Robolectric.buildActivity(Exit_Activity.class, exit).setup().get();
        no.findViewById(R.id.btnNo).performClick();
        assertTrue(no.isFinishing());
        // No finishes Exit_Activity and starts Splash again.
        assertEquals(Splash.class.getName(), shadowOf(no).getNextStartedActivity().getComponent().getClassName());
    }
}
