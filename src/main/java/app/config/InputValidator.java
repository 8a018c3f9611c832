/*
 * Static checks for form text (emptiness, digits, phone numbers and e-mail addresses), plus two
 * helpers that pass an error message to a TextInput field.
 */
package app.config;

import android.util.Patterns;

import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Regex;

public final class InputValidator {
    /**
     * Only a zero-length string counts as empty; whitespace such as " " does not.
     */
    public static final boolean isEmpty(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return value.length() == 0;
    }

    public static final boolean isPasswordEmpty(String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        return password.length() == 0;
    }

    public static final boolean isDigitsOnly(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // matches requires the whole string to fit the pattern, so "0042" passes and "12a" fails;
        // the pattern alone would accept "", which is why the length test comes first.
        return value.length() > 0 && new Regex("^[0-9]*").matches(value);
    }

    public static final boolean isValidPhone(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The Patterns checks also need the full string to match, and for "" the length test
        // returns false before the matcher runs.
        return value.length() > 0 && Patterns.PHONE.matcher(value).matches();
    }

    public static final boolean isValidEmail(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        return userId.length() > 0 && Patterns.EMAIL_ADDRESS.matcher(userId).matches();
    }

    /**
     * The message is passed to setError as given; this helper does no check of its own.
     */
    public static final void setEmailError(TextInput emailTextInput, String error) {
        Intrinsics.checkNotNullParameter(emailTextInput, "emailTextInput");
        Intrinsics.checkNotNullParameter(error, "error");
        emailTextInput.setError(error);
    }

    public static final void setPasswordError(TextInput passwordInput, String error) {
        Intrinsics.checkNotNullParameter(passwordInput, "passwordInput");
        Intrinsics.checkNotNullParameter(error, "error");
        passwordInput.setError(error);
    }
}
