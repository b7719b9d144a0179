/*
 * Checks the helper code directly rather than through screens: Downloader saving a URL to a file,
 * MyConfig's Retrofit base URL and its single-request dispatcher, the end points of the bounce
 * interpolator, and removing shared preferences one key at a time or all at once.
 */
package belranor.com.live100years;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import belranor.com.live100years.ItemModels.Downloader;
import belranor.com.live100years.my_libraries.MyBounceInterpolator;
import belranor.com.live100years.my_libraries.MyConfig;
import retrofit2.Retrofit;

public class LibrariesTest extends ClinicTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void downloadWritesTheBodyAndLeavesAnEmptyFileOnFailure() throws Exception {
        File saved = folder.newFile();
        Downloader.DownloadFile("https://health-app.example/clinic/images/report.png", saved);
        // The saved bytes are compared with the file under stubs/clinic/images, the folder that
        // ClinicServer serves images from by the last segment of the path.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/clinic/images/report.png")), Files.readAllBytes(saved.toPath()));

        File missing = folder.newFile();
        Downloader.DownloadFile("https://health-app.example/clinic/images/none.png", missing);
        // ClinicServer answers an image it does not have with a 404 and no body, so the file,
        // already created by newFile, stays at zero length.
        assertEquals(0, missing.length());
    }

    @Test
    public void retrofitTakesTheBaseUrlAndOneRequestAtATime() {
        Retrofit retrofit = MyConfig.getRetrofit(MyConfig.JSON_BASE_URL + MyConfig.JSON_SUB_URL);
        assertEquals("https://clinic-app.example/dr_sample_doctor/ws/", retrofit.baseUrl().toString());
        // With at most one request, calls made through this dispatcher run one after another.
        assertEquals(1, MyConfig.dispatcher.getMaxRequests());
    }

    @Test
    public void bounceStartsAtZeroAndSettlesAtOne() {
        MyBounceInterpolator bounce = new MyBounceInterpolator(0.2, 20);
        assertEquals(0f, bounce.getInterpolation(0f), 1e-6);
        assertEquals(1f, bounce.getInterpolation(1f), 0.01);
    }

    @Test
    public void clearPrefRemovesOneKeyOrAll() {
        Context context = RuntimeEnvironment.getApplication();
        Shared_Preferences.setPrefs(context, Login.PREFS_NAME, "1");
        Shared_Preferences.setPrefs(context, Login.PREFS_FULL_NAME, "Asha Verma");
        // clearPref1 removes only the named key, so the full name set just before survives until
        // clearPref wipes everything.
        Shared_Preferences.clearPref1(context, Login.PREFS_NAME);
        assertNull(Shared_Preferences.getPrefs(context, Login.PREFS_NAME));
        assertEquals("Asha Verma", Shared_Preferences.getPrefs(context, Login.PREFS_FULL_NAME));
        Shared_Preferences.clearPref(context);
        assertNull(Shared_Preferences.getPrefs(context, Login.PREFS_FULL_NAME));
    }
}
