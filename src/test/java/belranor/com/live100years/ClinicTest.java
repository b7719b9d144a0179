/*
 * Gives each test class one ClinicServer, started before the class runs and stopped after it. It
 * also provides helpers to build screens with Robolectric and to wait for replies. Screens make
 * their calls on AsyncTask threads, so tests poll with waitUntil rather than idling the looper
 * once.
 */
package belranor.com.live100years;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

import clinic.ClinicServer;

/**
 * Runs the screens against the clinic stand-in, which each test class starts afresh.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ClinicTest {

    static ClinicServer clinic;

    @BeforeClass
    public static void startClinic() throws Exception {
        clinic = new ClinicServer();
        clinic.useAsProxy();
    }

    @AfterClass
    public static void stopClinic() throws Exception {
        clinic.stop();
    }

    static <T extends Activity> T open(Class<T> screen) {
        // setup drives the activity through create, start, resume and visible, so any requests
        // started in onCreate are already running when this returns.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Opens the screen that from started last, which must be of the given class. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Builds the screen from the intent that was actually started, so its extras reach the new
        // activity.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper until the condition holds: each reply comes on an AsyncTask thread. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Polls up to 200 rounds, each with 50 ms of looper time and 20 ms of real sleep. That is
        // at least 4 s of wall time before the test fails.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            // The real sleep gives the background thread time to finish; idling the looper alone
            // does not advance that thread.
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
