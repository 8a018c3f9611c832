package app.config;

import android.util.Patterns;

import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;

import ol.Intrinsics;

import wl.f_2;

/**
 * Static checks on raw field text, plus helpers that put an error message on a TextInput.
 */
public final class InputValidator {
    /**
     * Only a zero-length string counts as empty, so "  " is not empty.
     */
    public static final boolean isEmpty(String value) {
        Intrinsics.f(value, "value");
        return value.length() == 0;
    }

    public static final boolean isPasswordEmpty(String password) {
        Intrinsics.f(password, "password");
        return password.length() == 0;
    }

    public static final boolean isDigitsOnly(String value) {
        Intrinsics.f(value, "value");
        // The length check returns false for "" before the pattern is consulted.
        return value.length() > 0 && new f_2("^[0-9]*").a(value);
    }

    public static final boolean isValidPhone(String value) {
        Intrinsics.f(value, "value");
        // matches() requires the whole string to fit the pattern, not just part of it.
        return value.length() > 0 && Patterns.PHONE.matcher(value).matches();
    }

    public static final boolean isValidEmail(String userId) {
        Intrinsics.f(userId, "userId");
        return userId.length() > 0 && Patterns.EMAIL_ADDRESS.matcher(userId).matches();
    }

    public static final void setEmailError(TextInput emailTextInput, String error) {
        Intrinsics.f(emailTextInput, "emailTextInput");
        Intrinsics.f(error, "error");
        emailTextInput.setError(error);
    }

    public static final void setPasswordError(TextInput passwordInput, String error) {
        Intrinsics.f(passwordInput, "passwordInput");
        Intrinsics.f(error, "error");
        passwordInput.setError(error);
    }
}
