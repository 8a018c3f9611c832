/*
 * Binds the login_form layout, whose ConstraintLayout root holds a PageHeaderLarge, title and
 * subtitle texts, email and password TextInputs, two ActionButtons and four further views. bind
 * walks a nested chain of seven lookups, then fetches the last four together before building the
 * binding. Any absent view ends in a NullPointerException naming it. inflate creates the form
 * unattached, adds it to the parent on request and delegates to bind. getRoot returns the same
 * root that also fills contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uikit.pageheaderlarge.PageHeaderLarge;

public final class LoginFormBinding {
    private final ConstraintLayout rootView;
    /**
     * The same object as rootView, taken by casting the root rather than by an id lookup.
     */
    public final ConstraintLayout contentLayout;
    public final TextInput emailInput;
    public final PageHeaderLarge header;
    public final TextInput passwordInput;
    public final ActionButton primaryButton;
    public final ActionButton secondaryButton;
    public final TextView subtitleText;
    public final TextView titleText;
    public final View forgotPwdDivider;
    public final CardView warningCardView;
    public final LinearLayout bottomButtonLayout;
    public final TextView continueAsGuest;

    private LoginFormBinding(@NonNull ConstraintLayout rootView, @NonNull ActionButton primaryButton, @NonNull TextView titleText, @NonNull TextInput emailInput, @NonNull TextView subtitleText, @NonNull PageHeaderLarge header, @NonNull ConstraintLayout contentLayout, @NonNull ActionButton secondaryButton, @NonNull TextInput passwordInput, @NonNull View forgotPwdDivider, @NonNull CardView warningCardView, @NonNull LinearLayout bottomButtonLayout, @NonNull TextView continueAsGuest) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.emailInput = emailInput;
        this.subtitleText = subtitleText;
        this.header = header;
        this.contentLayout = contentLayout;
        this.secondaryButton = secondaryButton;
        this.passwordInput = passwordInput;
        this.forgotPwdDivider = forgotPwdDivider;
        this.warningCardView = warningCardView;
        this.bottomButtonLayout = bottomButtonLayout;
        this.continueAsGuest = continueAsGuest;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginFormBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup so that, on failure, it names the missing view. In the
        // grouped block below, it is recomputed after the fact.
        int id;
        id = ViewIds.login_primary_button;
        ActionButton primaryButton = ViewBindings.findChildViewById(rootView, id);
        if (primaryButton != null) {
            id = ViewIds.login_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ViewIds.login_email_input;
                TextInput emailInput = ViewBindings.findChildViewById(rootView, id);
                if (emailInput != null) {
                    id = ViewIds.login_subtitle;
                    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = ViewIds.login_header;
                        PageHeaderLarge header = ViewBindings.findChildViewById(rootView, id);
                        if (header != null) {
                            // The root is cast only once the header has been found. It does not
                            // change id, so a wrong root class shows up as ClassCastException
                            // rather than a missing-view message.
                            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                            id = ViewIds.login_secondary_button;
                            ActionButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
                            if (secondaryButton != null) {
                                id = ViewIds.login_password_input;
                                TextInput passwordInput = ViewBindings.findChildViewById(rootView, id);
                                if (passwordInput != null) {
                                    // Unlike the lookups above, these four run unconditionally,
                                    // and each one overwrites id. After the last lookup, id always
                                    // holds ViewIds.continueAsGuest, so it has to be recomputed
                                    // before the throw can name the right view.
                                    id = ViewIds.forgotPwdDivider;
                                    View forgotPwdDivider = ViewBindings.findChildViewById(rootView, id);
                                    id = ViewIds.warningCardView;
                                    CardView warningCardView = ViewBindings.findChildViewById(rootView, id);
                                    id = ViewIds.bottomButtonLayout;
                                    LinearLayout bottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
                                    id = ViewIds.continueAsGuest;
                                    TextView continueAsGuest = ViewBindings.findChildViewById(rootView, id);
                                    // The four views of the links and the warning card are looked up together; the error names
                                    // the first of them that is absent.
                                    id = forgotPwdDivider == null ? ViewIds.forgotPwdDivider : warningCardView == null ? ViewIds.warningCardView
                                            : bottomButtonLayout == null ? ViewIds.bottomButtonLayout : ViewIds.continueAsGuest;
                                    // Example: divider found, card missing, layout and guest text
                                    // found. The selection above sets id to
                                    // ViewIds.warningCardView, this test fails, and the error
                                    // names warningCardView.
                                    if (forgotPwdDivider != null && warningCardView != null && bottomButtonLayout != null && continueAsGuest != null) {
                                        // The cast root is passed twice, as rootView and as
                                        // contentLayout.
                                        return new LoginFormBinding((ConstraintLayout) rootView, primaryButton, titleText, emailInput, subtitleText, header, contentLayout, secondaryButton, passwordInput, forgotPwdDivider, warningCardView, bottomButtonLayout, continueAsGuest);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check, in the chain or in the grouped block, with id naming the
        // first absent view in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LoginFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the return value as the form root. A true attachToParent
        // requires a non-null parent, because addView is called on it.
        View root = inflater.inflate(LayoutIds.login_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
