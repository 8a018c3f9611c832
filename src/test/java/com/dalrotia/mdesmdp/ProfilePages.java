package com.dalrotia.mdesmdp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.config2.AppDataStore;
import app.forgotpassword.ForgotPasswordFragment;
import app.homecards2.HomePageFragment;
import app.profile.ProfileFragment;
import app.store.DatabaseAccess;

import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;

import eventbus.EventBus;

import events.MilesExpiryEvent;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import login2.LoginFragment;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowToast;

import otp.OtpFragment;

/**
 * Helpers of the login, profile and loyalty tests: the taps a member makes from the main screen
 * (the home header's login, the OTP page's mailed code, the More page's My profile, the profile's
 * tiles, the forgot-password link), the backend's outbox; waits on the main looper, the events
 * posted on the app's bus.
 */
final class ProfilePages {

    static final String MEMBER = "100200300";
    static final String PIN = "secret1";

    private ProfilePages() {
    }

    /**
     * The last message the backend (where the app's host setting points) mailed to the member: an
     * OTP code, a password link's hash.
     */
    static String mailTo(String member) throws Exception {
        HttpResponse<String> response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://"
                + AppDataStore.Companion.getBaseParam("host") + "/loyalty/outbox?to=" + member)).build(), HttpResponse.BodyHandlers.ofString());
        return new JSONObject(response.body()).getString("message");
    }

    /** Taps the home page's header icon: the login page for a guest, the profile for a member. */
    static void tapHeaderIcon(MainActivity main) {
        ShellSupport.waitUntil("no home page", () -> ShellSupport.shown(main) instanceof HomePageFragment);
        ImageView icon = ((HomePageFragment) ShellSupport.shown(main)).getPageHeader().getPageHeaderIcon();
        ShellSupport.waitUntil("the header icon takes no tap", icon::hasOnClickListeners);
        icon.performClick();
    }

    /** Types the id and PIN into the shown login page and taps its login button. */
    static void submitLogin(MainActivity main, String member, String pin) {
        View page = ShellSupport.shown(main).requireView();
        ((TextInput) page.findViewById(R.id.login_email_input)).getTextInputEditText().setText(member);
        ((TextInput) page.findViewById(R.id.login_password_input)).getTextInputEditText().setText(pin);
        page.findViewById(R.id.login_primary_button).performClick();
    }

    /** Types the code into the shown OTP page and taps its submit button. */
    static void submitOtp(MainActivity main, String code) {
        View page = ShellSupport.shown(main).requireView();
        int[] boxes = {R.id.otpDigit1, R.id.otpDigit2, R.id.otpDigit3, R.id.otpDigit4, R.id.otpDigit5, R.id.otpDigit6};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) page.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        page.findViewById(R.id.submitButton).performClick();
    }

    /** The last message the backend mailed to the member, or null before the first. */
    static String lastMail(String member) {
        try {
            return mailTo(member);
        } catch (Exception e) {
            return null;
        }
    }

    /** The code the OTP page asked the backend to mail to the member, once mailed after the message before. */
    static String mailedCode(String member, String before) {
        String[] code = new String[1];
        ShellSupport.waitUntil("no code mailed", () -> {
            code[0] = lastMail(member);
            return code[0] != null && code[0].matches("\\d{6}") && !code[0].equals(before);
        });
        return code[0];
    }

    /**
     * Logs the member in as from the home page: the header icon, the id and PIN on the login page,
     * then the mailed code on the OTP page; the app returns to the home page.
     */
    static void loginByTaps(MainActivity main, String member, String pin) {
        tapHeaderIcon(main);
        loginWithCode(main, member, pin);
        ShellSupport.waitUntil("not home after the login", () -> ShellSupport.shown(main) instanceof HomePageFragment);
    }

    /** Once the login page shows: the id and PIN, then the mailed code on the OTP page. */
    static void loginWithCode(MainActivity main, String member, String pin) {
        ShellSupport.waitUntil("no login page", () -> ShellSupport.shown(main) instanceof LoginFragment);
        String before = lastMail(member);
        submitLogin(main, member, pin);
        ShellSupport.waitUntil("no OTP page", () -> ShellSupport.shown(main) instanceof OtpFragment);
        submitOtp(main, mailedCode(member, before));
    }

    /** The forgot-password page, opened from the login page's link (the header icon's login page). */
    static ForgotPasswordFragment forgotPasswordPage(MainActivity main) {
        tapHeaderIcon(main);
        ShellSupport.waitUntil("no login page", () -> ShellSupport.shown(main) instanceof LoginFragment);
        ShellSupport.tap(ShellSupport.shown(main).requireView(), AppDataStore.Companion.getLabel("tx_merci_forgot_pwd"));
        ShellSupport.waitUntil("no forgot-password page", () -> ShellSupport.shown(main) instanceof ForgotPasswordFragment);
        return (ForgotPasswordFragment) ShellSupport.shown(main);
    }

    /** Sends the member id from the forgot-password page: the hash of the link the backend mailed. */
    static String sendPasswordLink(ForgotPasswordFragment page, String member) throws Exception {
        TextInput id = page.requireView().findViewById(R.id.form_page_input);
        id.getTextInputEditText().setText(member);
        page.requireView().findViewById(R.id.form_page_primary_button).performClick();
        TextView title = page.requireView().findViewById(R.id.form_page_title);
        String sent = AppDataStore.Companion.getLabel("tx_merciapps_loyalty_email_sent_label");
        ShellSupport.waitUntil("no confirmation", () -> sent.contentEquals(title.getText()));
        return mailTo(member);
    }

    /** Opens the member's profile from the More page's My profile entry, once its tiles show. */
    static ProfileFragment openProfile(MainActivity main) {
        ShellSupport.tap(main.binding.bottomBar, "More");
        ShellSupport.waitUntil("no My profile on the More page", () -> ShellSupport.find(ShellSupport.shown(main).requireView(), "My profile") != null);
        // The page logs the member in again to read the expiring miles, as a user sees it done.
        Events events = new Events();
        ShellSupport.tap(ShellSupport.shown(main).requireView(), "My profile");
        ShellSupport.waitUntil("no profile page", () -> ShellSupport.shown(main) instanceof ProfileFragment);
        ProfileFragment profile = (ProfileFragment) ShellSupport.shown(main);
        ShellSupport.waitUntil("no member on the profile page", () -> profile.getLogoutButton().hasOnClickListeners()
                && events.last(MilesExpiryEvent.class) != null);
        events.stop();
        return profile;
    }

    /** Taps the profile page's tile of this title and returns the page it opens. */
    static Fragment openTile(MainActivity main, String title) {
        Fragment profile = ShellSupport.shown(main);
        ShellSupport.waitUntil("no tile " + title, () -> ShellSupport.find(profile.requireView(), title) != null);
        ShellSupport.tap(profile.requireView(), title);
        ShellSupport.waitUntil("the tile " + title + " opens nothing", () -> ShellSupport.shown(main) != profile
                && ShellSupport.shown(main).isResumed());
        return ShellSupport.shown(main);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            idle();
        }
        return condition.getAsBoolean();
    }

    /** The value stored under the key in the app's database, waiting for its asynchronous read. */
    static String stored(String key) throws InterruptedException {
        AtomicReference<String> value = new AtomicReference<>();
        boolean[] done = new boolean[1];
        DatabaseAccess.read(key, (String text) -> {
            value.set(text);
            done[0] = true;
            return Unit.INSTANCE;
        });
        await(() -> done[0]);
        return value.get();
    }

    /** The text of the last toast, of the main screen's style (a text view) or the platform's. */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }

    /** Records the events posted on the app's bus. */
    public static final class Events {
        final List<Object> posted = new ArrayList<>();

        Events() {
            EventBus.getInstance().register(this);
        }

        public void onEvent(Object event) {
            posted.add(event);
        }

        <T> T last(Class<T> type) {
            for (int i = posted.size() - 1; i >= 0; i--) {
                if (type.isInstance(posted.get(i))) {
                    return type.cast(posted.get(i));
                }
            }
            return null;
        }

        void stop() {
            EventBus.getInstance().unregister(this);
        }
    }
}
