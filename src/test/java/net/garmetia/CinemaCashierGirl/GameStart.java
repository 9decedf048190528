/*
 * Replays a session one message per line, running each to completion before reading the next so
 * the output stays in order. It asserts nothing; the printed lines are the result.
 */
package net.garmetia.CinemaCashierGirl;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the game on a device with an SD card, then hands AndroidNDKHelper each line of the file
 * -Dmessages names, as native code does. Prints what goes back, the log, toasts.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        // Storage is mounted, so savePhoto saves instead of reporting that no SD card exists.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildActivity(AppActivity.class).setup();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("messages")))) {
            System.out.println("from native: " + line);
            AndroidNDKHelper.RecieveCppMessage(line);
            // Runs the handler that RecieveCppMessage posted before any toast is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowToast.shownToastCount() > 0) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                // Reset so each toast prints once, under the line that caused it.
                ShadowToast.reset();
            }
        }
    }
}
