/*
 * Checks sign-in reached from the dashboard's login button. Valid details open MainActivity and
 * are saved in shared preferences, so a later Login finishes at once and goes straight to
 * MainActivity. Empty or short input is refused on its field, and a wrong password only shows a
 * toast.
 */
package belranor.com.live100years;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends ClinicTest {

    static Login loginFromHome() {
        DashBoard home = open(DashBoard.class);
        home.btnLogin.performClick();
        return follow(home, Login.class);
    }

    /**
     * Shared with RegistrationTest, which uses it to sign in a newly registered user.
     */
    static void signIn(Login login, String phone, String password) {
        login.etMobileNo.setText(phone);
        login.etPassword.setText(password);
        login.btnLogin.performClick();
    }

    @Test
    public void signInOpensTheHomeAndIsRemembered() throws Exception {
        Login login = loginFromHome();
        signIn(login, "9876543210", "asha123");
        waitUntil(login::isFinishing);
        follow(login, MainActivity.class);
        assertEquals("1", Shared_Preferences.getPrefs(login, Login.PREFS_NAME));
        assertEquals("Asha Verma", Shared_Preferences.getPrefs(login, Login.PREFS_FULL_NAME));

        // This fresh Login starts with the saved login id already in preferences, so it finishes
        // itself and starts MainActivity instead of showing the form.
        Login again = open(Login.class);
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void badInputIsRefused() throws Exception {
        Login login = loginFromHome();
        signIn(login, "", "asha123");
        assertEquals("enter user name", login.etMobileNo.getError().toString());
        // asha1 has five characters and gets the password error at once, while asha123 passes this
        // check.
        signIn(login, "9876543210", "asha1");
        assertEquals("enter valid password", login.etPassword.getError().toString());

        signIn(login, "9876543210", "wrong-password");
        waitUntil(() -> "Login Failed".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
