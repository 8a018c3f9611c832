/*
 * Keeps the miles field on the trip details view in step with the login state. Once subscribed on
 * the event bus, it receives only distinct LoginState values, shows or hides the field's progress
 * bar, writes the stored miles figure into the field label, and dims the action button when
 * zero-mile search is switched off. subscribe() must run before any state arrives, and
 * unsubscribe() stops delivery. The label and progress bar change only while SearchManagement
 * reports ready or loaded, and every non-null state also refreshes the button opacity.
 */
package app.search2;

import android.view.View;

import api.ApiResponse;

import com.dalrotia.mdp.uikit.milesfieldselector.MilesFieldSelector;

import app.config2.AppDataStore;

import app.ui.tripview.TripDetailsView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import eventbus.EventBus;

import org.rekotlin.StoreSubscriber;
import org.rekotlin.Subscription;

import prefs.AppPreferences;

import app.search.SearchManagement;

import app.state.LoginState;

import app.util.StringUtils;

public final class MilesFieldPresenter implements StoreSubscriber<LoginState> {

    private final TripDetailsView searchPageInterface;

    public MilesFieldPresenter(TripDetailsView searchPageInterface) {
        Intrinsics.checkNotNullParameter(searchPageInterface, "searchPageInterface");
        this.searchPageInterface = searchPageInterface;
    }

    /**
     * True only when all three hold: the stored "MILES" preference is exactly "0" (a missing value
     * defaults to "0", so it also counts), the "disableSearchForZeroMiles" flag reads as true, and
     * SearchManagement is ready.
     */
    private final boolean isZeroMilesDisabled() {
        return StringsKt.equals(AppPreferences.INSTANCE.getPreferences().getString("MILES", "0"), "0", false) && StringUtils.toBoolean(AppDataStore.INSTANCE.getFlag("disableSearchForZeroMiles")) && SearchManagement.INSTANCE.isReady();
    }

    /**
     * Only the opacity changes here: half opacity when zero-mile search is off, full opacity
     * otherwise. The button's click handling is not touched.
     */
    private final void updateFieldAlpha() {
        if (isZeroMilesDisabled()) {
            searchPageInterface.getActionButton().setAlpha(0.5f);
        } else {
            searchPageInterface.getActionButton().setAlpha(1.0f);
        }
    }

    @Override
    public void newState(LoginState state) {

        // A null state is ignored entirely, including the opacity refresh at the end.
        if (state != null) {
            MilesFieldSelector mfs = searchPageInterface.getMilesFieldSelector();
            if (state.isLoading()) {
                // While loading, the bar is shown only once search is ready or loaded. Otherwise
                // its visibility is left as it was.
                if (SearchManagement.INSTANCE.isReady() || SearchManagement.INSTANCE.isLoaded()) {
                      mfs.getMilesFieldSelectorProgressBar().setVisibility(View.VISIBLE);
                }
            } else if (!state.isLoading()) {
                // The bar is hidden on every non-loading state, whatever the search readiness.
                mfs.getMilesFieldSelectorProgressBar().setVisibility(View.GONE);
                if (SearchManagement.INSTANCE.isReady() || SearchManagement.INSTANCE.isLoaded()) {
                    // Rebuilds the label by keeping everything before its first "(" and appending
                    // the stored miles in parentheses. For example, "Miles (120)" with MILES set
                    // to "300" becomes "Miles (300)". The label is expected to already contain
                    // "(".
                    CharSequence milesText = searchPageInterface.getMilesFieldSelector().getFieldSelectorText().getText();
                    StringBuilder milesAndCarriersText = new StringBuilder();
                    Intrinsics.checkNotNullExpressionValue(milesText, "milesText");
                    CharSequence subSequence = milesText.subSequence(0, StringsKt.indexOf(milesText, "(", 0, false));
                    milesAndCarriersText.append(subSequence.toString())
                            .append("(")
                            .append(AppPreferences.INSTANCE.getPreferences().getString("MILES", "0"))
                            .append(")");
                    searchPageInterface.getMilesFieldSelector().getFieldSelectorText().setText(milesAndCarriersText);
                }
            }
            // Runs for loading and non-loading states alike, so the button reflects the current
            // preference and flag after every change.
            updateFieldAlpha();
        }
    }

    public final void subscribe() {
        // The mapper narrows the app-wide state to LoginState and drops repeats, so newState fires
        // only when the login state actually changes.
        EventBus.getInstance().subscribe(this, StateFlowMapper.INSTANCE_MAPPER);
    }

    public final void unsubscribe() {
        EventBus.getInstance().unsubscribe(this);
    }

    /**
     * Turns the bus subscription over the whole ApiResponse into one over its LoginState.
     * Consecutive values that SameStateFunction judges equal are skipped.
     */
    static final class StateFlowMapper extends Lambda<Subscription<LoginState>> implements Function1<Subscription<ApiResponse>, Subscription<LoginState>> {
        public static final StateFlowMapper INSTANCE_MAPPER = new StateFlowMapper();

        @Override
        public final Subscription<LoginState> invoke(Subscription<ApiResponse> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return it.select(ExtractStateFunction.INSTANCE_EXTRACT).skipRepeats(SameStateFunction.INSTANCE_SAME);
        }

        StateFlowMapper() {
            super(1);
        }

        static final class SameStateFunction extends Lambda<Boolean> implements Function2<LoginState, LoginState, Boolean> {
            public static final SameStateFunction INSTANCE_SAME = new SameStateFunction();

            @Override
            public final Boolean invoke(LoginState previous, LoginState next) {
                // Null-safe equality: two nulls count as the same, while a null and a non-null do
                // not.
                return previous != null ? previous.equals(next) : next == null;
            }

            SameStateFunction() {
                super(2);
            }
        }

        static final class ExtractStateFunction extends Lambda<LoginState> implements Function1<ApiResponse, LoginState> {
            public static final ExtractStateFunction INSTANCE_EXTRACT = new ExtractStateFunction();

            @Override
            public final LoginState invoke(ApiResponse it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getLoginState();
            }

            ExtractStateFunction() {
                super(1);
            }
        }
    }
}
