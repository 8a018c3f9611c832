/*
 * Wraps the AndroidX biometric prompt. canAuthenticate checks whether a weak biometric or the
 * device PIN, pattern or password can be used. authenticate shows a prompt with labels from
 * AppDataStore and runs a callback on success. trackAccessEvent posts a navigation event on the
 * event bus. The capability check and the prompt use the same authenticator set.
 */
package app.secureaccess;

import static androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK;
import static androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;

import app.config2.AppDataStore;
import eventbus.EventBus;
import events.FragmentNavigationEvent;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BiometricAuthHelper {
    public static final BiometricAuthHelper INSTANCE = new BiometricAuthHelper();

    private BiometricAuthHelper() {
    }

    private final BiometricPrompt.PromptInfo buildPromptInfo() {
        // No negative button is set, since the builder rejects one when device credential is
        // allowed.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder().setTitle(getPromptTitle()).setSubtitle(getPromptSubtitle()).setAllowedAuthenticators(BIOMETRIC_WEAK | DEVICE_CREDENTIAL).build();
        Intrinsics.checkNotNullExpressionValue(promptInfo, "Builder()\n            .s…PES)\n            .build()");
        return promptInfo;
    }

    private final String getPromptSubtitle() {
        return AppDataStore.Companion.getLabel("tx_biometric_prompt_subtitle");
    }

    private final String getPromptTitle() {
        return AppDataStore.Companion.getLabel("tx_biometric_prompt_title");
    }

    public final boolean canAuthenticate(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // 0 is BiometricManager.BIOMETRIC_SUCCESS; every other status, such as no hardware or
        // nothing enrolled, gives false.
        return BiometricManager.from(context).canAuthenticate(BIOMETRIC_WEAK | DEVICE_CREDENTIAL) == 0;
    }

    public final void trackAccessEvent(Context context, String source) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(source, "source");
        // The context must be an AppCompatActivity or the cast throws ClassCastException; the
        // event holds the activity only through a WeakReference.
        EventBus.getInstance().post(new FragmentNavigationEvent(source, "SECURE_ACCESS", new WeakReference((AppCompatActivity) context), null, 8, null));
    }

    public final void authenticate(AppCompatActivity activity, Function0<Unit> onAuthenticationSucceeded) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(onAuthenticationSucceeded, "onAuthenticationSucceeded");
        // A new prompt is built on each call and bound to the given activity, and its callback
        // holds both the activity and the success action.
        new BiometricPrompt(activity, new AuthCallback(onAuthenticationSucceeded, activity)).authenticate(INSTANCE.buildPromptInfo());
    }

    public static final class AuthCallback extends BiometricPrompt.AuthenticationCallback {
        final AppCompatActivity activity;
        final Function0<Unit> onAuthenticationSucceeded;

        AuthCallback(Function0<Unit> function0, AppCompatActivity activity) {
            this.onAuthenticationSucceeded = function0;
            this.activity = activity;
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            Intrinsics.checkNotNullParameter(errString, "errString");
            super.onAuthenticationError(errorCode, errString);
            // Any terminal error, a user cancel included, closes the whole activity, not just the
            // prompt.
            this.activity.finish();
        }

        /**
         * A rejected finger or face goes to the base onAuthenticationFailed, which does nothing,
         * so the prompt stays open for another try and only success reaches the callback.
         */
        @Override
        public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
            Intrinsics.checkNotNullParameter(result, "result");
            super.onAuthenticationSucceeded(result);
            this.onAuthenticationSucceeded.invoke();
        }
    }
}
