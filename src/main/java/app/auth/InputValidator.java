/*
 * Static checks on sign-in input, plus pulling a token string out of a JSON payload. None of them
 * trim whitespace, so a password of a single space counts as valid.
 */
package app.auth;

import android.util.Patterns;

import app.analytics4.AppUtils;
import logging.Logger;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class InputValidator {
    public static final boolean isEmptyUserId(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        return userId.length() == 0;
    }

    public static final boolean isValidEmail(String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        // The length test runs first, and the platform email pattern decides everything else.
        if ((email.length() > 0) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return true;
        }
        return false;
    }

    public static final boolean isValidPassword(String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        if (password.length() > 0) {
            return true;
        }
        return false;
    }

    public static final String extractToken(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        String str;
        try {
            // Bad JSON, a missing "token" key or any other exception is logged and turns into "",
            // so callers can't tell a failure from an empty token.
            JSONObject jsonObjectWithDefaults = AppUtils.toJsonObjectWithDefaults(data, null, 1, null);
            str = jsonObjectWithDefaults.getString("token");
            return str == null ? "" : str;
        } catch (Exception e) {
            Logger.error(e.toString());
            return "";
        }
    }
}
