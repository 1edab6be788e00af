/*
 * Checks that launch shows the four buttons with their labels, all visible, and that Start opens
 * MainActivity.
 */
package com.dorralin.passcodescreenlock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsFourButtonsAndStartOpensMainActivity() throws Exception {
        Splash splash = Host.launch();
        // The words and ids arrays are paired index by index, so reordering one without the other
        // breaks the check.
        String[] words = { "Start", "Share App", "Rate Us", "More Apps" };
        int[] ids = { R.id.bstart, R.id.bsahreapp, R.id.brateus, R.id.bmoreapp };
        for (int i = 0; i < ids.length; i++) {
            Button button = splash.findViewById(ids[i]);
            assertEquals(words[i], button.getText().toString());
            assertEquals(View.VISIBLE, button.getVisibility());
        }
        splash.findViewById(R.id.bstart).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
