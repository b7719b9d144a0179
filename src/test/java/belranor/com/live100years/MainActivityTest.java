/*
 * Opens MainActivity as a signed-in user by writing the login id and name into shared preferences
 * first. It then checks the title, the list of profile dates and the profile shown for a tapped
 * date, the reports screen in its image, PDF and empty cases, and the blood pressure and diabetes
 * readings. User 1 has reports and user 2 has none.
 */
package belranor.com.live100years;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends ClinicTest {

    /**
     * Preferences are written before open so that the new activity finds the login id and name;
     * the title assertion shows that the name is read from here.
     */
    static MainActivity homeOf(String loginId, String name) {
        Shared_Preferences.setPrefs(RuntimeEnvironment.getApplication(), Login.PREFS_NAME, loginId);
        Shared_Preferences.setPrefs(RuntimeEnvironment.getApplication(), Login.PREFS_FULL_NAME, name);
        return open(MainActivity.class);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void listsProfileDatesAndShowsTheTappedProfile() throws Exception {
        MainActivity home = homeOf("1", "Asha Verma");
        assertEquals("Asha Verma", home.getSupportActionBar().getTitle());
        ListView dates = home.findViewById(R.id.lv);
        waitUntil(() -> dates.getChildCount() == 2);
        assertEquals("2026-11-15", ((TextView) dates.getChildAt(1)).getText().toString());

        // performItemClick takes the row view, its position and its id; the second date, at
        // position 1, is the one whose profile is checked.
        dates.performItemClick(dates.getChildAt(1), 1, 1);
        HealthProfileNext profile = follow(home, HealthProfileNext.class);
        waitUntil(() -> profile.tvHeartRates.length() > 0);
        assertEquals("70/bmp", profile.tvHeartRates.getText().toString());
        assertEquals("104  mg/dl", profile.tvRandamBloodSugar.getText().toString());
    }

    @Test
    public void reportsShowTheImageOrHandThePdfToAViewer() throws Exception {
        MainActivity home = homeOf("1", "Asha Verma");
        home.btnReports.performClick();
        ViewReports reports = follow(home, ViewReports.class);
        waitUntil(() -> reports.listView.getChildCount() == 2);
        assertEquals("ECG report", text(reports.listView.getChildAt(1), R.id.reportName));

        // Row 0 is an image report, drawn into img once it has loaded. Row 1, the ECG report, is a
        // PDF, which ReportViewNext passes on as an ACTION_VIEW intent.
        reports.listView.performItemClick(reports.listView.getChildAt(0), 0, 0);
        ReportViewNext image = follow(reports, ReportViewNext.class);
        waitUntil(() -> image.img.getDrawable() != null);

        reports.listView.performItemClick(reports.listView.getChildAt(1), 1, 1);
        ReportViewNext pdf = follow(reports, ReportViewNext.class);
        // peekNextStartedActivity looks without taking the intent, so it is still there for
        // getNextStartedActivity below.
        waitUntil(() -> shadowOf(pdf).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(pdf).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("https://health-app.example/clinic/dr-adm/uploads/profile-document/ecg.pdf", viewer.getDataString());
    }

    @Test
    public void userWithoutDocumentsSeesNoRecord() throws Exception {
        MainActivity home = homeOf("2", "Ravi Kumar");
        home.btnReports.performClick();
        ViewReports reports = follow(home, ViewReports.class);
        waitUntil(() -> reports.tvNoRecorDFound.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, reports.listView.getVisibility());
    }

    @Test
    public void showsBloodPressureAndDiabetesReadings() throws Exception {
        MainActivity home = homeOf("1", "Asha Verma");
        RecyclerView readings = home.findViewById(R.id.recyclerView);
        home.btnBloodPressure.performClick();
        waitUntil(() -> readings.getChildCount() == 2);
        assertEquals("120 | 80 mn", text(readings.getChildAt(0), R.id.tv_bp));

        home.btnDiabetes.performClick();
        // Switching to diabetes replaces the two blood pressure rows with one row.
        waitUntil(() -> readings.getChildCount() == 1);
        assertEquals("140", text(readings.getChildAt(0), R.id.tv_post_prandial));
    }
}
