/*
 * Drives the pay-with-miles controls of a trip search view. It reads parameters and labels from
 * AppDataStore and the stored balance from preferences, then writes visibility, text, alpha and
 * checked state into the view's MilesFieldSelector. A flow starts with beginMilesLoading, which
 * marks SearchManagement ready, shows a loading state and asks the login service to refresh the
 * profile. On success, the callback restores the UI and redraws the stored balance. If the balance
 * is under minimumMiles, the callback also ends the loading state and shows a restriction toast.
 */
package app.sylato;

import android.content.Context;
import android.view.View;

import app.config2.AppDataStore;
import prefs.AppPreferences;
import app.profile.ProfileRepository;
import app.search.SearchManagement;
import app.style.TextStyler;
import toast.ToastUtils;
import app.ui.tripview.TripDetailsView;
import app.util.StringUtils;

import com.dalrotia.mdp.uikit.milesfieldselector.MilesFieldSelector;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class RedeemMilesPresenter {
    private final Context context;
    private final TripDetailsView searchPageInterface;
    /**
     * This threshold is read once, in the constructor. A later change to the parameter is not seen
     * by this instance.
     */
    private final int minimumMiles;

    public RedeemMilesPresenter(Context context, TripDetailsView searchPageInterface) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(searchPageInterface, "searchPageInterface");
        this.context = context;
        this.searchPageInterface = searchPageInterface;
        // For example, "5000" gives 5000, while a non-numeric value such as "abc" gives null and
        // so 0. With a threshold of 0, isBelowMinimumMiles is false for any non-negative balance.
        Integer minimum = StringsKt.toIntOrNull(AppDataStore.Companion.getParameter("minimumMilesToDisableSearch"));
        this.minimumMiles = minimum != null ? minimum.intValue() : 0;
    }

    private final void setupSearchContent() {
        MilesFieldSelector milesFieldSelector = this.searchPageInterface.getMilesFieldSelector();
        // Both texts get the same searchContent2 style, resolved with the selector's own context.
        TextStyler.applyStyle(milesFieldSelector.getRedeemMilesText(), "searchContent2", milesFieldSelector.getContext());
        TextStyler.applyStyle(milesFieldSelector.getFieldSelectorText(), "searchContent2", milesFieldSelector.getContext());
    }

    private final void showRedeemMilesLabel() {
        MilesFieldSelector milesFieldSelector = this.searchPageInterface.getMilesFieldSelector();
        milesFieldSelector.getRedeemMilesText().setText(AppDataStore.Companion.getLabel("tx_merciapps_redeem_flights"));
        showStoredMiles(milesFieldSelector);
    }

    /**
     * The balance is the preference string under MILES, which defaults to empty. If getString
     * returns null, the text is set to null instead of being formatted.
     */
    private final void showStoredMiles(MilesFieldSelector milesFieldSelector) {
        String string = AppPreferences.Companion.getPreferences().getString("MILES", "");
        milesFieldSelector.getFieldSelectorText().setText(string != null ? StringUtils.formatMilesBalance(string) : null);
    }

    /**
     * The balance is drawn in every case. If it is below the minimum, endMilesLoading unchecks the
     * toggle and restores the button before the toast appears.
     */
    private final void refreshMilesState() {
        showStoredMiles(this.searchPageInterface.getMilesFieldSelector());
        if (isBelowMinimumMiles()) {
            endMilesLoading();
            showRestrictedMessage();
        }
    }

    /**
     * Only the toast and the toggle's checked state change; the visibility of the other controls
     * is left as it was.
     */
    public final void showLoginRequired() {
        ToastUtils.makeToast(this.context, AppDataStore.Companion.getLabel("tx_merciapps_login_required")).show();
        this.searchPageInterface.getMilesFieldSelector().getToggleRedeemMiles().setChecked(false);
    }

    public final void enableToggleMode() {
        AppDataStore.Companion companion = AppDataStore.Companion;
        // Nothing changes unless pay-with-miles is enabled and awardFlowUIType is exactly
        // "toggle".
        if (StringUtils.toBooleanOrDefault(companion.getParameter("enablePayWithMiles"), false) && Intrinsics.areEqual(companion.getParameter("awardFlowUIType"), "toggle")) {
            TripDetailsView tripDetailsView = this.searchPageInterface;
            // Toggle mode shows the header, the redeem toggle and its text, and hides the caption,
            // bottom frame, selector arrow and balance text. showRedeemMilesLabel still writes the
            // balance, which becomes visible when beginMilesLoading shows it.
            tripDetailsView.getHeaderLayout().setVisibility(View.VISIBLE);
            tripDetailsView.getCaptionText().setVisibility(View.GONE);
            tripDetailsView.getBottomFrame().setVisibility(View.GONE);
            tripDetailsView.getMilesFieldSelector().getToggleRedeemMiles().setVisibility(View.VISIBLE);
            tripDetailsView.getMilesFieldSelector().getRedeemMilesText().setVisibility(View.VISIBLE);
            tripDetailsView.getMilesFieldSelector().getFieldSelectorArrow().setVisibility(View.GONE);
            tripDetailsView.getMilesFieldSelector().getFieldSelectorText().setVisibility(View.GONE);
            setupSearchContent();
            showRedeemMilesLabel();
        }
    }

    public final void showRestrictedMessage() {
        // For example, with minimumMiles 5000 the label's placeholders are filled from the
        // one-item list ["5000"].
        String s = StringUtils.fillPlaceholders(AppDataStore.Companion.getLabel("tx_merciapps_restrict_book_with_miles"), CollectionsKt.listOf(String.valueOf(this.minimumMiles)));
        ToastUtils.makeToast(this.context, s).show();
    }

    public final void beginMilesLoading() {
        SearchManagement.INSTANCE.setReady(true);
        TripDetailsView tripDetailsView = this.searchPageInterface;
        // The action button is dimmed to half alpha while the profile refresh is outstanding. Only
        // the success path of the callback restores it to 1.0.
        tripDetailsView.getActionButton().setAlpha(0.5f);
        MilesFieldSelector milesFieldSelector = tripDetailsView.getMilesFieldSelector();
        milesFieldSelector.getMilesFieldSelectorProgressBar().setVisibility(View.VISIBLE);
        milesFieldSelector.getFieldSelectorText().setVisibility(View.VISIBLE);
        // Called with the outcome of the profile refresh; on success the loading state ends and the miles are re-checked.
        final class MilesCallback extends Lambda implements Function1 {
            MilesCallback() {
                super(1);
            }

            /**
             * A false result leaves the progress bar visible, the button dimmed and
             * SearchManagement still ready.
             */
            public final void handleResult(boolean z) {
                if (z) {
                    RedeemMilesPresenter.getSearchPageInterface(RedeemMilesPresenter.this).getMilesFieldSelector().getMilesFieldSelectorProgressBar().setVisibility(View.GONE);
                    RedeemMilesPresenter.getSearchPageInterface(RedeemMilesPresenter.this).getActionButton().setAlpha(1.0f);
                    RedeemMilesPresenter.refreshMiles(RedeemMilesPresenter.this);
                }
            }

            @Override
            public Object invoke(Object obj) {
                handleResult(((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            }
        }
        // The callback keeps a reference to this presenter through RedeemMilesPresenter.this for
        // as long as the login service holds it.
        ProfileRepository.Companion.getInstance().getLoginService().refreshProfileWithCallback(new MilesCallback());
    }

    public final void endMilesLoading() {
        // This reverses beginMilesLoading step by step and also unchecks the toggle. It can be
        // called whether or not a load is in progress.
        SearchManagement.INSTANCE.setReady(false);
        TripDetailsView tripDetailsView = this.searchPageInterface;
        MilesFieldSelector milesFieldSelector = tripDetailsView.getMilesFieldSelector();
        milesFieldSelector.getMilesFieldSelectorProgressBar().setVisibility(View.GONE);
        milesFieldSelector.getFieldSelectorText().setVisibility(View.GONE);
        milesFieldSelector.getToggleRedeemMiles().setChecked(false);
        tripDetailsView.getActionButton().setAlpha(1.0f);
    }

    /**
     * For example, a stored "4200" with minimumMiles 5000 gives true, and "5000" gives false
     * because the test is strict. A balance too large for an int fails toIntOrNull and counts as
     * zero.
     */
    public final boolean isBelowMinimumMiles() {
        String string = AppPreferences.Companion.getPreferences().getString("MILES", "");
        Integer miles;
        int intValue;
        // A missing or non-numeric balance counts as zero miles.
        if (string != null && (miles = StringsKt.toIntOrNull(string)) != null) {
            intValue = miles;
        } else {
            intValue = 0;
        }
        return intValue < this.minimumMiles;
    }

    /**
     * These static accessors let the inner MilesCallback class reach the private field and the
     * private refresh method.
     */
    public static final TripDetailsView getSearchPageInterface(RedeemMilesPresenter redeemMilesPresenter) {
        return redeemMilesPresenter.searchPageInterface;
    }

    public static final void refreshMiles(RedeemMilesPresenter redeemMilesPresenter) {
        redeemMilesPresenter.refreshMilesState();
    }
}
