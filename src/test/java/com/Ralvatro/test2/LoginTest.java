/*
 * Drives Login, SignUp, ChangePassword and ForgotPassword under Robolectric by typing into fields
 * and clicking buttons. Each click is judged by the short class name of the activity it starts, by
 * its toast or alert, and by whether a password then takes Login to Welcome. press does the typing
 * and clicking and returns the started intent, and start builds the activity that intent names, so
 * a chain of screens can be followed. Each test expects to begin with no account.
 */
package com.Ralvatro.test2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aditya.filebrowser.utils.AssortedUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The intent is passed through so extras such as RESETPASS reach the activity, and setup runs
     * it through create, start and resume.
     */
    static Activity start(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    // Types each text into the field whose id stands before it, presses the button: what it started.
    static Intent press(Activity a, int button, Object... fieldsAndTexts) {
        // The arguments alternate view id and text, as in (R.id.oldPass, "bad", R.id.newPass,
        // "new"). Fields that are not named keep whatever text they already hold.
        for (int i = 0; i < fieldsAndTexts.length; i += 2) {
            ((EditText) a.findViewById((Integer) fieldsAndTexts[i])).setText((String) fieldsAndTexts[i + 1]);
        }
        a.findViewById(button).performClick();
        // getNextStartedActivity removes the intent it returns, so a later press on the same
        // activity sees only what that press started, or null when none is left.
        return shadowOf(a).getNextStartedActivity();
    }

    static String name(Intent intent) {
        // For a class in the app's package this gives a name such as ".SignUp".
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    static Login login() {
        return Robolectric.buildActivity(Login.class).setup().get();
    }

    static String loginWith(String password) {
        return name(press(login(), R.id.btnLogin, R.id.loginpasset, password));
    }

    static void signUp(String password) {
        // Every field is filled. The question "Pet?" and answer "Rex" are what the forgot-password
        // test relies on.
        press(Robolectric.buildActivity(SignUp.class).setup().get(), R.id.btnSignUp, R.id.signupPass, password,
                R.id.signupEmail, "a@b.c", R.id.signupQuestion, "Pet?", R.id.signupAnswer, "Rex");
    }

    @Test
    public void launcherStartsLoginWithItsViews() throws Exception {
        Login login = (Login) start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.Ralvatro.test2"));
        assertEquals(login.toolbar, login.findViewById(R.id.tool_bar));
        assertEquals("Enter Password", login.enterPass.getText().toString());
        assertTrue(login.adView.isShown());
    }

    @Test
    public void loginAndLinksOpenSignUpUntilSignedUp() {
        Login login = login();
        // Before signing up, each of these four buttons must lead to SignUp.
        for (int id : new int[]{R.id.btnLogin, R.id.Changepass_link, R.id.forgotPassword, R.id.signup}) {
            assertEquals(".SignUp", name(press(login, id)));
        }
        signUp("secret");
        assertEquals(".ChangePassword", name(press(login, R.id.Changepass_link)));
        assertEquals(".ForgotPassword", name(press(login, R.id.forgotPassword)));
        // null means the click started nothing, and only the toast is shown.
        assertNull(press(login, R.id.signup));
        assertEquals("Already Signed Up. Only 1 SignUp Per Device Allowed!", ShadowToast.getTextOfLatestToast());

        assertNull(loginWith("wrong"));
        assertEquals("Invalid Password!.\nEnter the Correct Password!",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(".Welcome", name(press(login, R.id.btnLogin, R.id.loginpasset, "secret")));
        assertTrue(login.isFinishing());
    }

    @Test
    public void signUpStoresTheAccountOnlyWhenEveryFieldIsFilled() throws Exception {
        Activity signUp = start(press(login(), R.id.signup));
        // The answer is left empty, so a toast appears and nothing is stored; the next line shows
        // that Login still sends the user to SignUp.
        press(signUp, R.id.btnSignUp, R.id.signupPass, "secret", R.id.signupEmail, "a@b.c", R.id.signupQuestion, "Pet?");
        assertEquals("All Fields Are Required!", ShadowToast.getTextOfLatestToast());
        assertEquals(".SignUp", loginWith("secret"));
        // Only the answer is typed here; the other three fields still hold the texts from the
        // failed attempt.
        press(signUp, R.id.btnSignUp, R.id.signupAnswer, "Rex");
        // The stored value is only decimal salt, ':' and hex digits, so it can never contain the
        // plain "secret".
        assertFalse(AssortedUtils.GetPrefs(Constants.PASSWORD, signUp).contains("secret"));
        assertEquals(".Welcome", loginWith("secret"));
    }

    @Test
    public void changePasswordNeedsTheOldOne() throws Exception {
        signUp("old");
        Activity change = start(press(login(), R.id.Changepass_link));
        press(change, R.id.btnChangePass, R.id.oldPass, "bad", R.id.newPass, "new");
        assertEquals("Wrong Old Password!", ShadowToast.getTextOfLatestToast());
        // The failed change must leave the old password working.
        assertEquals(".Welcome", loginWith("old"));
        // newPass still holds "new" from the earlier press, so only the old password needs typing.
        press(change, R.id.btnChangePass, R.id.oldPass, "old");
        assertEquals(".Welcome", loginWith("new"));
    }

    @Test
    public void forgotPasswordResetsAfterTheRightAnswer() throws Exception {
        signUp("old");
        Activity forgot = start(press(login(), R.id.forgotPassword));
        assertEquals("Pet?", ((TextView) forgot.findViewById(R.id.question)).getText().toString());
        press(forgot, R.id.btnSubmit, R.id.answer, "Tom");
        assertEquals("Wrong Answer!", ShadowToast.getTextOfLatestToast());
        Activity change = start(press(forgot, R.id.btnSubmit, R.id.answer, "Rex"));
        // In reset mode the old-password field is gone, and the next press types only the new
        // password.
        assertEquals(View.GONE, change.findViewById(R.id.oldPass).getVisibility());
        press(change, R.id.btnChangePass, R.id.newPass, "new");
        assertEquals(".Welcome", loginWith("new"));
    }
}
