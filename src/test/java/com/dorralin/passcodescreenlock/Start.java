/*
 * Prints a text picture of the start screen: each button label with a mark when hidden, each grid
 * item with its icon size or "no icon", and the forms the server received. The finally block stops
 * the server even when launch or a lookup throws, so the fixed port is freed for the next run.
 */
package com.dorralin.passcodescreenlock;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

/**
 * The app's start, not a test (the suite leaves it out): Robolectric launches the manifest's
 * launcher activity, with the server stand-in serving the sample feed of stubs/feed on port 8765,
 * and this prints what the start screen shows. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // The port is fixed, unlike the tests' 0, so the run fails if 8765 is already in use.
        AppServer server = new AppServer(new File("stubs/feed"), 8765);
        Glob.feed_url = server.url("apps.json");
        Glob.server_url = server.url("register");
        try {
            Splash splash = Host.launch();
            Host.runTasks();
            System.out.println("== " + splash.getString(R.string.app_name) + ": start screen");
            for (int id : new int[] { R.id.bstart, R.id.bsahreapp, R.id.brateus, R.id.bmoreapp }) {
                Button button = splash.findViewById(id);
                System.out.println("button: " + button.getText()
                        + (button.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
            }
            ViewGroup grid = splash.findViewById(R.id.gridView1);
            for (int i = 0; i < grid.getChildCount(); i++) {
                View item = grid.getChildAt(i);
                ImageView icon = item.findViewById(R.id.appicon1);
                // waitForImage returning false prints "no icon" rather than reading a missing
                // drawable.
                System.out.println("app: " + ((TextView) item.findViewById(R.id.appname1)).getText()
                        + (Host.waitForImage(icon) ? ", icon " + icon.getDrawable().getIntrinsicWidth() + "x"
                                + icon.getDrawable().getIntrinsicHeight() : ", no icon"));
            }
            System.out.println("registrations received by the server: " + server.registrations());
        } finally {
            server.stop();
        }
    }
}
