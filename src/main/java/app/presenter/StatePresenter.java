/*
 * Binds a login view to login state. The constructor registers the presenter with the default
 * EventBus, together with a mapper that narrows each subscription to the login state. newState
 * then drives the view's loading indicator and error display. newState and release share the view
 * field: release nulls it before unsubscribing, and later updates are ignored. Call release when
 * the view goes away, because only release undoes the constructor's registration.
 */
package app.presenter;

import app.state.LoginState;

import api.ApiResponse;

import eventbus.EventBus;

import contract.LoginView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.rekotlin.StoreSubscriber;
import org.rekotlin.Subscription;

import kotlin.text.StringsKt;

public final class StatePresenter implements StoreSubscriber<LoginState> {

    private LoginView view;

    public StatePresenter(LoginView view) {
        this.view = view;
        // The view is assigned above, before registering, so a newState call that arrives as soon
        // as the bus delivers a state does not return early.
        EventBus.getDefault().subscribe(this, StateFlowMapper.INSTANCE);
    }

    @Override
    public void newState(LoginState state) {
        // A null state is ignored and leaves the view untouched.
        if (state == null) {
            return;
        }
        // Reads the field once into a local, so every call below uses the same view even if
        // release clears the field meanwhile.
        LoginView currentView = view;
        if (currentView == null) {
            return;
        }

        // Each accepted update calls exactly one of showLoading or hideLoading.
        if (state.isLoading()) {
            currentView.showLoading();
        } else if (!state.isLoading()) {
            currentView.hideLoading();
        }

        String errorMessage = state.getErrorMessage();
        // An error is shown only after loading ends, and only for a non-null message that
        // StringsKt.isBlank returns false for.
        if (errorMessage != null && !StringsKt.isBlank(errorMessage) && !state.isLoading()) {
            // Example: isLoading false with the message "Bad credentials" shows that text. The
            // same message with isLoading true only shows loading.
            currentView.showError(String.valueOf(state.getErrorMessage()));
        }
    }

    /**
     * The view is cleared first, so any update that arrives while unregistering returns early in
     * newState.
     */
    public final void release() {
        this.view = null;
        EventBus.getDefault().unsubscribe(this);
    }

    // Selects the login state from the app state and skips repeated equal values.
    static final class StateFlowMapper extends Lambda<Subscription<LoginState>> implements Function1<Subscription<ApiResponse>, Subscription<LoginState>> {
        /**
         * The single shared instance handed to the bus on subscribe.
         */
        public static final StateFlowMapper INSTANCE = new StateFlowMapper();

        /**
         * Maps each ApiResponse to its login state. The not-null check throws for a null response.
         */
        static final class StateExtractor extends Lambda<LoginState> implements Function1<ApiResponse, LoginState> {
            public static final StateExtractor INSTANCE = new StateExtractor();

            StateExtractor() {
                super(1);
            }

            @Override
            public final LoginState invoke(ApiResponse it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getLoginState();
            }
        }

        static final class StateEquality extends Lambda<Boolean> implements Function2<LoginState, LoginState, Boolean> {
            public static final StateEquality INSTANCE = new StateEquality();

            StateEquality() {
                super(2);
            }

            @Override
            public final Boolean invoke(LoginState oldState, LoginState newState) {
                // Two nulls count as equal; otherwise LoginState.equals decides. skipRepeats
                // therefore passes a state only when this test finds it differs from the previous
                // one.
                return oldState != null ? oldState.equals(newState) : newState == null;
            }
        }

        StateFlowMapper() {
            super(1);
        }

        @Override
        public final Subscription<LoginState> invoke(Subscription<ApiResponse> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Selection runs first, so repeats are compared on LoginState values rather than on
            // whole ApiResponse objects.
            return it.select(StateExtractor.INSTANCE).skipRepeats(StateEquality.INSTANCE);
        }
    }
}
