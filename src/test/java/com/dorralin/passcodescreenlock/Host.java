/*
 * Provides test helpers that run the app the way a launcher would. launch builds whichever
 * activity the manifest marks as launcher and routes its AsyncTasks to a paused executor, so a
 * test can set up state before runTasks lets Splash's background work and its main-thread
 * callbacks run. waitForImage polls while Picasso loads on its own threads, and png writes
 * one-colour image files for the gallery-pick tests.
 */
package com.dorralin.passcodescreenlock;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Runs the app as its host does: the manifest's launcher activity, with its background tasks run on demand. */
final class Host {

    /**
     * Both fields are static and replaced on each launch. runTasks uses the executor from the
     * latest launch, so launch must be called first.
     */
    static PausedExecutorService tasks;
    static ActivityController<? extends Splash> screen;

    /** Launches the launcher activity named by the manifest; its AsyncTasks wait for runTasks. */
    static Splash launch() throws ClassNotFoundException {
        tasks = new PausedExecutorService();
        // From here on, the paused AsyncTask shadow queues doInBackground work on this executor
        // until runAll is called.
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher is not a Splash, so a
        // change of launcher fails here.
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        screen = Robolectric.buildActivity(launcher.asSubclass(Splash.class), launch).setup();
        return screen.get();
    }

    /** Runs the queued AsyncTasks and then their results on the main thread. */
    static void runTasks() {
        tasks.runAll();
        // runAll runs only the queued background work. idle then drains the onPostExecute calls
        // and any other messages posted to the main looper.
        shadowOf(getMainLooper()).idle();
    }

    /** Lets Picasso load into view; true once it shows a bitmap. */
    static boolean waitForImage(ImageView view) throws InterruptedException {
        // This allows up to 150 rounds of 20 ms real sleep plus 100 ms of looper time, about 3 s
        // real and 15 s simulated. Picasso decodes off the main thread, so both kinds of time must
        // pass.
        for (int i = 0; i < 150 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return view.getDrawable() instanceof BitmapDrawable;
    }

    /** A PNG of one colour. */
    static File png(File file, int width, int height, int color) throws IOException {
        // ARGB_8888 keeps full colour, so a pixel read back after decoding equals color exactly.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
