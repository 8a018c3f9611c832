/*
 * A compound view for entering a password and repeating it. It inflates its layout into itself,
 * stores the header, both TextInput fields and the holder through null-checking setters, then
 * calls bindLabels. bindLabels sets localized texts and hints and attaches a focus listener and a
 * text watcher to each edit field. Both listeners call validatePasswords for one field only,
 * passing null for the other, so the return value there is always false and only the error shown
 * on the field matters. Each non-null field is checked for emptiness, then against a regex read
 * from shared preferences. The confirmation field is also compared with the first field.
 */
package app.picker;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;

import app.analytics4.AppUtils;

import app.binding.PasswordInputBinding;

import app.config.InputValidator;

import helpers.RegexValidator;

import app.config2.AppDataStore;

import app.style.TextStyler;

import app.text.TextStyles;

import prefs.AppPreferences;

import logging.Logger;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class PasswordInputView extends ConstraintLayout {

    /**
     * The context is held weakly and is only read during construction to get a LayoutInflater.
     * While the constructor runs, its parameter keeps the context alive.
     */
    private final WeakReference<Context> contextRef;

    public TextInput confirmPasswordInput;

    public TextView passwordHeader;

    public TextInput passwordInput;

    public ConstraintLayout passwordInputHolder;

    /**
     * A single RegexValidator is shared by every validatePassword call.
     */
    private final RegexValidator validator;

    private PasswordInputBinding binding;

    public PasswordInputView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.contextRef = new WeakReference<>(context);
        this.validator = new RegexValidator();
        // Attaches the inflated layout to this view, so the four children below already belong to
        // it.
        PasswordInputBinding inflate = PasswordInputBinding.inflate(LayoutInflater.from(contextRef.get()), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026ntext.get()), this, true)");
        this.binding = inflate;
        ConstraintLayout constraintLayout = inflate.passwordInputHolder;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.passwordInputHolder");
        setPasswordInputHolder(constraintLayout);
        TextInput textInput = inflate.passwordInput;
        Intrinsics.checkNotNullExpressionValue(textInput, "binding.passwordInput");
        setPasswordInput(textInput);
        TextInput textInput2 = inflate.confirmPasswordInput;
        Intrinsics.checkNotNullExpressionValue(textInput2, "binding.confirmPasswordInput");
        setConfirmPasswordInput(textInput2);
        TextView textView = inflate.passwordRegisterHeader;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.passwordRegisterHeader");
        setPasswordHeader(textView);
        // Must follow the setters, since bindLabels reads every field through a getter that throws
        // while the field is unset.
        bindLabels();
    }

    public final PasswordInputBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(PasswordInputBinding passwordInputBinding) {
        Intrinsics.checkNotNullParameter(passwordInputBinding, "<set-?>");
        this.binding = passwordInputBinding;
    }

    public TextInput getConfirmPasswordInput() {
        TextInput textInput = this.confirmPasswordInput;
        if (textInput != null) {
            return textInput;
        }
        Intrinsics.throwUninitializedPropertyAccessException("confirmPasswordInput");
        return null;
    }

    public void setConfirmPasswordInput(TextInput textInput) {
        Intrinsics.checkNotNullParameter(textInput, "<set-?>");
        this.confirmPasswordInput = textInput;
    }

    public TextView getPasswordHeader() {
        TextView textView = this.passwordHeader;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("passwordHeader");
        return null;
    }

    public void setPasswordHeader(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.passwordHeader = textView;
    }

    public TextInput getPasswordInput() {
        TextInput textInput = this.passwordInput;
        if (textInput != null) {
            return textInput;
        }
        Intrinsics.throwUninitializedPropertyAccessException("passwordInput");
        return null;
    }

    public void setPasswordInput(TextInput textInput) {
        Intrinsics.checkNotNullParameter(textInput, "<set-?>");
        this.passwordInput = textInput;
    }

    public ConstraintLayout getPasswordInputHolder() {
        ConstraintLayout constraintLayout = this.passwordInputHolder;
        if (constraintLayout != null) {
            return constraintLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("passwordInputHolder");
        return null;
    }

    public void setPasswordInputHolder(ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(constraintLayout, "<set-?>");
        this.passwordInputHolder = constraintLayout;
    }

    /**
     * Each call adds one more text watcher per field, because addTextChangedListener appends; the
     * focus listener is replaced instead. Calling this twice therefore runs validation twice per
     * edit. Both fields share the same required-field styling, including the "inputTextLine"
     * underline colour and the password toggle.
     */
    public final void bindLabels() {
        TextView passwordHeader = getPasswordHeader();
        AppDataStore.Companion shared = AppDataStore.Companion;
        passwordHeader.setText(shared.getLabel("tx_merciapps_loyalty_password_title"));
        TextStyler.applyTextStyle(passwordHeader, "registerFlowHeading", passwordHeader.getContext());
        TextInput passwordInput = getPasswordInput();
        passwordInput.getTextInputLabel().setText(shared.getLabel("tx_merci_loyalty_change_password"));
        EditText textInputEditText = passwordInput.getTextInputEditText();
        textInputEditText.setHint(shared.getLabel("tx_merci_loyalty_change_passwordPlaceholder"));
        // Fixed, unlocalized content descriptions identify each edit field to accessibility
        // services.
        textInputEditText.setContentDescription("loyalty_change_password");
        textInputEditText.setOnFocusChangeListener(new PasswordFocusListener());
        textInputEditText.addTextChangedListener(new PasswordTextWatcher(textInputEditText));
        passwordInput.getUnderline().setBackgroundColor(TextStyles.colorFromName("inputTextLine"));
        passwordInput.setupPasswordToggle();
        TextInput confirmPasswordInput = getConfirmPasswordInput();
        confirmPasswordInput.getTextInputLabel().setText(shared.getLabel("tx_merci_loyalty_change_confirmPassword"));
        EditText textInputEditText2 = confirmPasswordInput.getTextInputEditText();
        textInputEditText2.setHint(shared.getLabel("tx_merciapps_loyalty_repeat_password_hint"));
        textInputEditText2.setContentDescription("loyalty_change_confirmPassword");
        textInputEditText2.setOnFocusChangeListener(new PasswordFocusListener());
        textInputEditText2.addTextChangedListener(new PasswordTextWatcher(textInputEditText2));
        confirmPasswordInput.getUnderline().setBackgroundColor(TextStyles.colorFromName("inputTextLine"));
        confirmPasswordInput.setupPasswordToggle();
    }

    // A null argument skips that field and makes the result false.
    public final boolean validatePasswords(String password, String confirmPassword) {
        // The texts used for the match check are always read from the fields, whatever is passed
        // in. The arguments only decide whether a field is checked and feed the emptiness test;
        // validatePassword also reads the field itself. For example, with arguments ("abc", "abc")
        // and fields holding "abc" and "abd", the confirmation passes the regex and then fails the
        // match.
        String passwordText = StringsKt.trim(getPasswordInput().getTextInputEditText().getText()).toString();
        String confirmPasswordText = StringsKt.trim(getConfirmPasswordInput().getTextInputEditText().getText()).toString();
        boolean passwordValid;
        if (password != null) {
            if (InputValidator.isPasswordEmpty(password)) {
                // An empty password shows the "required" error and skips the regex check.
                InputValidator.setPasswordError(getPasswordInput(), AppDataStore.Companion.getLabel("tx_merciapps_password_required"));
                passwordValid = false;
            } else if (validatePassword(getPasswordInput())) {
                getPasswordInput().clearError();
                passwordValid = true;
            } else {
                passwordValid = false;
            }
        } else {
            passwordValid = false;
        }
        boolean confirmPasswordValid;
        if (confirmPassword != null) {
            if (InputValidator.isPasswordEmpty(confirmPassword)) {
                InputValidator.setPasswordError(getConfirmPasswordInput(), AppDataStore.Companion.getLabel("tx_merciapps_password_required"));
                confirmPasswordValid = false;
            } else if (validatePassword(getConfirmPasswordInput())) {
                getConfirmPasswordInput().clearError();
                // The match is only checked once the confirmation text passes the regex. Calling
                // it with the trimmed field texts means that trailing spaces on either side do not
                // cause a mismatch.
                confirmPasswordValid = checkMatch(passwordText, confirmPasswordText, getConfirmPasswordInput());
            } else {
                confirmPasswordValid = false;
            }
        } else {
            confirmPasswordValid = false;
        }
        return passwordValid && confirmPasswordValid;
    }

    /**
     * Compares the two strings exactly and case-sensitively. A match clears the errors on both
     * fields, even if the password field was showing a regex error. A mismatch puts the "not same"
     * error only on the view passed in.
     */
    public final boolean checkMatch(String password, String passwordToMatch, TextInput view) {
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(passwordToMatch, "passwordToMatch");
        Intrinsics.checkNotNullParameter(view, "view");
        if (Intrinsics.areEqual(password, passwordToMatch)) {
            getPasswordInput().clearError();
            getConfirmPasswordInput().clearError();
            return true;
        }
        InputValidator.setPasswordError(view, AppDataStore.Companion.getLabel("tx_merciapps_loyalty_password_not_same"));
        return false;
    }

    // Checks against the stored regex; missing or unreadable rules let any password pass.
    public final boolean validatePassword(TextInput textInput) {
        // Holds the outcome. It becomes false only in the branch where a regex exists and does not
        // match, so every other path passes.
        boolean z;
        String string = textInput.getTextInputEditText().getText().toString();
        String password = StringsKt.trim(string).toString();
        // Reads the rules from the "passwordValidationObject" preference. A missing value lets the
        // password pass.
        String string2 = AppPreferences.Companion.getPreferences().getString("passwordValidationObject", null);
        if (string2 != null) {
            try {
                // The stored string is parsed into a JSONObject. A parse failure, or a failing
                // getString below, lands in the catch and counts as a pass.
                JSONObject validationObject = AppUtils.toJsonObjectWithDefaults$default(string2, null, 1, null);
                if (validationObject.has("regex")) {
                    boolean matches = this.validator.matchesRegex(password, validationObject.getString("regex"));
                    z = matches;
                    if (!matches) {
                        // On a mismatch the error stays on the field, because the clearError below
                        // is skipped.
                        InputValidator.setPasswordError(textInput, AppDataStore.Companion.getLabel("tx_merciapps_loyalty_enter_valid_password"));
                        z = matches;
                    }
                } else {
                    z = true;
                }
            } catch (Exception e) {
                Logger.debug("Some problem with the validation parameters");
                Logger.debug("-------------------------------------------");
                Logger.debug("Therefore escaping validation");
                Logger.debug("-------------------------------------------");
                z = true;
            }
        } else {
            z = true;
        }
        boolean z2 = false;
        // Any passing path clears the field's error. For example, stored rules without a "regex"
        // key clear the error and return true.
        if (z) {
            textInput.clearError();
            z2 = true;
        }
        return z2;
    }

    /**
     * Identifies the field by comparing the focused view with each TextInput's edit field. Gaining
     * focus switches that field's label and underline to the focused colours. Losing focus
     * validates that field alone and restores the normal colours.
     */
    public final class PasswordFocusListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (v != null) {
                PasswordInputView passwordInputView = PasswordInputView.this;
                if (hasFocus) {
                    if (Intrinsics.areEqual(v, passwordInputView.getPasswordInput().getTextInputEditText())) {
                        TextStyler.applyTextColor(passwordInputView.getPasswordInput().getTextInputLabel(), "inputTextTitleFocussed");
                        passwordInputView.getPasswordInput().getUnderline().setBackgroundColor(TextStyles.colorFromName("inputTextLineFocussed"));
                        return;
                    } else if (Intrinsics.areEqual(v, passwordInputView.getConfirmPasswordInput().getTextInputEditText())) {
                        TextStyler.applyTextColor(passwordInputView.getConfirmPasswordInput().getTextInputLabel(), "inputTextTitleFocussed");
                        passwordInputView.getConfirmPasswordInput().getUnderline().setBackgroundColor(TextStyles.colorFromName("inputTextLineFocussed"));
                        return;
                    } else {
                        return;
                    }
                }
                if (Intrinsics.areEqual(v, passwordInputView.getPasswordInput().getTextInputEditText())) {
                    Editable text = passwordInputView.getPasswordInput().getTextInputEditText().getText();
                    Intrinsics.checkNotNullExpressionValue(text, "passwordInput.textInputEditText.text");
                    String passwordText = StringsKt.trim(text).toString();
                    // The result is ignored here: a null confirmation makes it false, and only the
                    // error left on the password field matters.
                    passwordInputView.validatePasswords(passwordText, null);
                    TextStyler.applyTextColor(passwordInputView.getPasswordInput().getTextInputLabel(), "inputTextTitle");
                    passwordInputView.getPasswordInput().getUnderline().setBackgroundColor(TextStyles.colorFromName("inputTextLine"));
                } else if (Intrinsics.areEqual(v, passwordInputView.getConfirmPasswordInput().getTextInputEditText())) {
                    Editable text2 = passwordInputView.getConfirmPasswordInput().getTextInputEditText().getText();
                    Intrinsics.checkNotNullExpressionValue(text2, "confirmPasswordInput.textInputEditText.text");
                    String confirmPasswordText = StringsKt.trim(text2).toString();
                    // Validates only the confirmation field. The match check inside still compares
                    // both field texts.
                    passwordInputView.validatePasswords(null, confirmPasswordText);
                    TextStyler.applyTextColor(passwordInputView.getConfirmPasswordInput().getTextInputLabel(), "inputTextTitle");
                    passwordInputView.getConfirmPasswordInput().getUnderline().setBackgroundColor(TextStyles.colorFromName("inputTextLine"));
                }
            }
        }
    }

    /**
     * The watched view is captured when the watcher is created and decides which field to validate
     * after each edit.
     */
    public final class PasswordTextWatcher implements TextWatcher {

        private final View view;

        public PasswordTextWatcher(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            this.view = view;
        }

        /**
         * Blank text is skipped, so emptying a field raises no error while typing. The focus
         * listener still validates that field when it loses focus.
         */
        @Override
        public void afterTextChanged(Editable s) {
            Intrinsics.checkNotNullParameter(s, "s");
            if (!StringsKt.isBlank(s)) {
                View view = this.view;
                if (Intrinsics.areEqual(view, PasswordInputView.this.getPasswordInput().getTextInputEditText())) {
                    Editable text = PasswordInputView.this.getPasswordInput().getTextInputEditText().getText();
                    Intrinsics.checkNotNullExpressionValue(text, "passwordInput.textInputEditText.text");
                    PasswordInputView.this.validatePasswords(StringsKt.trim(text).toString(), null);
                    return;
                }
                if (Intrinsics.areEqual(view, PasswordInputView.this.getConfirmPasswordInput().getTextInputEditText())) {
                    Editable text2 = PasswordInputView.this.getConfirmPasswordInput().getTextInputEditText().getText();
                    Intrinsics.checkNotNullExpressionValue(text2, "confirmPasswordInput.textInputEditText.text");
                    // Passing null for the password means the first field is not rechecked here.
                    // Only the confirmation gets its emptiness, regex and match checks.
                    PasswordInputView.this.validatePasswords(null, StringsKt.trim(text2).toString());
                }
            }
        }

        /**
         * Only afterTextChanged reacts. This callback and onTextChanged are required by
         * TextWatcher and do nothing.
         */
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }
    }
}
