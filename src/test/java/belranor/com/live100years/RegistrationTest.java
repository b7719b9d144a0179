/*
 * Fills in Registration, reached from Login's register button. It checks that a new user can sign
 * in with the details just sent, and that a confirm mismatch, a missing gender and an already
 * registered phone are each reported.
 */
package belranor.com.live100years;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RegistrationTest extends ClinicTest {

    /**
     * Every field is given valid data, so each test changes only the field it checks.
     */
    static Registration form(String phone, String password, String confirm) {
        Login login = open(Login.class);
        login.btnRegister.performClick();
        Registration form = follow(login, Registration.class);
        form.edname.setText("Meera Nair");
        form.edMobile.setText(phone);
        form.edEmail.setText("meera@example.org");
        form.edPassword.setText(password);
        form.edConfirmPassword.setText(confirm);
        form.edAddress.setText("12 Lake Road");
        form.edPincode.setText("560001");
        form.rbtFemale.setChecked(true);
        form.spBloodGroup.setSelection(1);
        return form;
    }

    @Test
    public void registeredUserCanSignIn() throws Exception {
        Registration form = form("9000000001", "meera1", "meera1");
        form.btnRegiser.performClick();
        waitUntil(form::isFinishing);

        Login login = follow(form, Login.class);
        LoginTest.signIn(login, "9000000001", "meera1");
        waitUntil(login::isFinishing);
        follow(login, MainActivity.class);
        // The registered name appearing in preferences after sign-in shows that the login used the
        // account just created.
        assertEquals("Meera Nair", Shared_Preferences.getPrefs(login, Login.PREFS_FULL_NAME));
    }

    @Test
    public void mismatchTakenPhoneAndMissingGenderAreReported() throws Exception {
        Registration form = form("9000000002", "meera1", "meera2");
        form.btnRegiser.performClick();
        assertEquals("Enter confirm password", form.edConfirmPassword.getError().toString());

        form.edConfirmPassword.setText("meera1");
        // 9876543210 is the phone LoginTest signs in with, so once a gender is set this
        // registration must fail as already registered.
        form.edMobile.setText("9876543210");
        form.rbtFemale.setChecked(false);
        form.btnRegiser.performClick();
        assertTrue(ShadowToast.showedToast("Please Select Gender"));
        // No dialog may exist yet: the missing gender has to stop the form before any phone check
        // is reported.
        assertNull("sent without a gender", ShadowDialog.getLatestDialog());

        form.rbtMale.setChecked(true);
        form.btnRegiser.performClick();
        // The reply comes as an appcompat AlertDialog, with its text in android.R.id.message.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Mobile number is already registered", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
