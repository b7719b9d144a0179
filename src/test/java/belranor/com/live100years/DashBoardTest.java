/*
 * Drives the DashBoard screen through its buttons and checks what each one shows. Its single
 * ListView switches between news, category and activity adapters, Read more opens a dialog with an
 * activity's full text, and the videos and login buttons start their own screens. Each test opens
 * a fresh DashBoard and waits for the list rows before reading them.
 */
package belranor.com.live100years;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import belranor.com.live100years.ItemModels.AdapterActivities;
import belranor.com.live100years.ItemModels.AdapterNews;
import belranor.com.live100years.ItemModels.CategoryAdapter;

public class DashBoardTest extends ClinicTest {

    /**
     * Reads a text view inside a row that is already laid out; getChildAt counts only rows on
     * screen, which is why callers first wait on getChildCount.
     */
    static String rowText(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void opensWithNewsAndCategoriesFillTheSameList() throws Exception {
        DashBoard home = open(DashBoard.class);
        ListView list = home.findViewById(R.id.lv);
        // The adapter type is checked as well as the count, because news and categories both give
        // two rows in the same list.
        waitUntil(() -> list.getAdapter() instanceof AdapterNews && list.getChildCount() == 2);
        assertEquals("Free heart check-up camp", rowText(list, 0, R.id.name));

        home.btnCategory.performClick();
        waitUntil(() -> list.getAdapter() instanceof CategoryAdapter && list.getChildCount() == 2);
        assertEquals("Diabetologist", rowText(list, 1, R.id.tvCategoryName));
    }

    @Test
    public void readMoreShowsTheTappedActivity() throws Exception {
        DashBoard home = open(DashBoard.class);
        ListView list = home.findViewById(R.id.lv);
        home.btnActivities.performClick();
        waitUntil(() -> list.getAdapter() instanceof AdapterActivities && list.getChildCount() == 2);

        // Tapping Read more on row 0 shows a dialog, and ShadowAlertDialog hands back the latest
        // one shown.
        list.getChildAt(0).findViewById(R.id.tvReadMore).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Morning yoga", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Yoga in the park every morning at six.", ((TextView) dialog.findViewById(R.id.tv)).getText().toString());
    }

    @Test
    public void videosAndLoginOpenTheirScreens() {
        DashBoard home = open(DashBoard.class);
        home.btnVideos.performClick();
        // Each getNextStartedActivity call takes the oldest started intent, so it is read straight
        // after each click.
        assertEquals(YoutubeVideos.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.btnLogin.performClick();
        assertEquals(Login.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
