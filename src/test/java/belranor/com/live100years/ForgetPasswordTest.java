/*
 * Reaches ForgetPassword through Login's forgot-password link and checks both replies. An unknown
 * phone gets a toast and the screen stays open, while a known phone gets the sent message and
 * returns to Login.
 */
package belranor.com.live100years;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ForgetPasswordTest extends ClinicTest {

    @Test
    public void knownPhoneGetsTheMessageAndReturnsToLogin() throws Exception {
        Login login = open(Login.class);
        login.tvForgotpassword.performClick();
        ForgetPassword screen = follow(login, ForgetPassword.class);

        screen.etMobileNo.setText("9999999999");
        screen.btnSubmit.performClick();
        // These texts are the ones that ClinicServer.answer gives for forgetpassword.php.
        waitUntil(() -> "Mobile number is not registered".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        screen.etMobileNo.setText("9876543210");
        screen.btnSubmit.performClick();
        waitUntil(() -> "Your password has been sent to your mobile number".equals(ShadowToast.getTextOfLatestToast()));
        follow(screen, Login.class);
    }
}
