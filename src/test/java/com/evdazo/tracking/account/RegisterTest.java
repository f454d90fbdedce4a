/*
 * Tests the email registration and password-reset screens that are reached from the login screen.
 * Fields are filled with LoginTest.type and click, and results are checked against the backend's
 * captcha and user records. sendCode is the shared step: the send button turning disabled is taken
 * as the sign that the code was requested, and the backend's last captcha call is then checked for
 * that email. The countdown test moves the main looper's clock forward to find when the button
 * comes back.
 */
package com.evdazo.tracking.account;

import static com.evdazo.tracking.account.LoginTest.click;
import static com.evdazo.tracking.account.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evdazo.atracking.R;
import com.evdazo.tracking.BackendTest;
import com.evdazo.tracking.mvp.ui.activity.RegisterEmailActivity;
import com.evdazo.tracking.mvp.ui.activity.ResetPwdActivity;
import com.evdazo.tracking.mvp.ui.activity.ThirdLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class RegisterTest extends BackendTest {

    /** Opens the screen the login screen's link starts. */
    private Activity openFromLogin(int link, Class<? extends Activity> expected) {
        Activity login = Robolectric.buildActivity(ThirdLoginActivity.class).setup().get();
        click(login, link);
        Intent started = shadowOf(app).getNextStartedActivity();
        // The link must have started the expected screen, which is then built from that same
        // intent, so a wrong link fails here and not later at a missing view.
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    /**
     * Waits until the send button is disabled, then checks that the backend's last captcha call
     * used this email. Nothing else may request a captcha between the click and that check.
     */
    private void sendCode(Activity screen, String email) throws Exception {
        type(screen, R.id.et_email, email);
        click(screen, R.id.tv_send_code);
        await(() -> !screen.findViewById(R.id.tv_send_code).isEnabled());
        assertEquals(email, backend.lastRequest("car/user2/captcha").params.get("email"));
    }

    @Test
    public void registerSendsTheCodeThenSignsUp() throws Exception {
        backend.addUser("old@example.com", "secret1", "Old");
        Activity register = openFromLogin(R.id.tv_sign_in, RegisterEmailActivity.class);
        // An invalid address is rejected on the screen: the error snackbar shows and no captcha is
        // recorded for it, so the check runs before any request is made.
        type(register, R.id.et_email, "not-an-email");
        click(register, R.id.tv_send_code);
        assertTrue(snackbars(register).contains(app.getString(R.string.emailerror)));
        assertNull(backend.lastCaptcha("not-an-email"));

        // All fields are filled with a made-up code for an address that is already registered; the
        // expected answer is hasregister, not a code error.
        type(register, R.id.et_password, "pass12");
        type(register, R.id.et_verification_code, "123");
        type(register, R.id.et_email, "old@example.com");
        click(register, R.id.btn_register);
        await(() -> snackbars(register).contains(app.getString(R.string.hasregister)));

        // A real code is sent to a new address, and then a wrong code is expected to produce
        // codeerror.
        sendCode(register, "new@example.com");
        type(register, R.id.et_verification_code, "wrong");
        click(register, R.id.btn_register);
        await(() -> snackbars(register).contains(app.getString(R.string.codeerror)));

        // The code the backend recorded for the address completes registration. The screen
        // finishes, and the stored password is the one typed earlier, so et_password keeps its
        // value through the failed attempts.
        type(register, R.id.et_verification_code, backend.lastCaptcha("new@example.com"));
        click(register, R.id.btn_register);
        awaitToast(app.getString(R.string.action_Registered_successfully));
        assertTrue(register.isFinishing());
        assertEquals("pass12", backend.user("new@example.com").password);
    }

    @Test
    public void captchaCountdownReenablesTheButton() throws Exception {
        Activity register = Robolectric.buildActivity(RegisterEmailActivity.class).setup().get();
        sendCode(register, "tick@example.com");
        TextView send = register.findViewById(R.id.tv_send_code);
        // After 170 s of looper time the button still counts down in seconds and stays disabled.
        // After 30 s more, 200 s in all, it shows resendtext and is enabled again, so the
        // countdown ends after 170 s and by 200 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(170));
        assertTrue(send.getText().toString().matches("Resend \\(\\d+s\\)"));
        assertFalse(send.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(app.getString(R.string.resendtext), send.getText().toString());
        assertTrue(send.isEnabled());
    }

    @Test
    public void resetPasswordSetsTheNewPassword() throws Exception {
        // The account has to exist before its password can be reset.
        backend.addUser("rita@example.com", "secret1", "Rita");
        Activity reset = openFromLogin(R.id.tv_reset_password, ResetPwdActivity.class);
        sendCode(reset, "rita@example.com");
        type(reset, R.id.et_verification_code, backend.lastCaptcha("rita@example.com"));
        type(reset, R.id.et_passWord, "newpass1");
        click(reset, R.id.resetpwd);
        // The reset is asynchronous, so the wait is on the backend's stored password; the toast
        // and finishing are checked after it.
        await(() -> "newpass1".equals(backend.user("rita@example.com").password));
        awaitToast(app.getString(R.string.modified_successfully));
        assertTrue(reset.isFinishing());
    }
}
