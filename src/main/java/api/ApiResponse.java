/*
 * Holds twenty-two state parts in final fields that only the constructor sets and plain getters
 * read back. There are no setters, so a change to any part means building a new instance around
 * it. Equality and the hash cover every part, so comparing an old and a new root shows whether any
 * part changed, as far as each part's own equals reports it.
 */
package api;

import app.state.AnalyticsState;
import app.state.AppState;
import app.state.BoardingPassState;
import app.state.CheckinState;
import app.state.ConfirmPasswordState;
import app.state.CustomButtonState;
import app.state.EnrollState;
import app.state.FlightStatusState;
import app.state.ForgotPasswordState;
import app.state.HeaderState;
import app.state.HomeState;
import app.state.LoginState;
import app.state.NotificationState;
import app.state.PushNotificationState;
import app.state.RecentSearchListState;
import app.state.RuleEngineState;
import app.state.SearchState;
import app.state.SecondaryNavigationState;
import app.state.TimeTableState;
import app.state.VoucherState;
import app.state.WebViewState;
import state.AccountHelper;

import org.rekotlin.StateType;

import java.util.Objects;

/**
 * The app's root state, held by the store on EventBus: one part for each area of the app, each
 * folded by its own merger in TripStateMapper.mergeTrip.
 */
public final class ApiResponse implements StateType {
    /**
     * Any field may hold null: the constructor checks nothing, and equals and hashCode go through
     * Objects, which treats two nulls as equal.
     */
    private final AnalyticsState analyticsState;
    private final BoardingPassState boardingPassState;
    private final ConfirmPasswordState confirmPasswordState;
    private final CheckinState checkinState;
    private final CustomButtonState customButtonState;
    private final EnrollState enrollState;
    private final FlightStatusState flightStatusState;
    private final HeaderState headerState;
    private final HomeState homeState;
    private final LoginState loginState;
    private final NotificationState notificationState;
    private final PushNotificationState pushNotificationState;
    private final RecentSearchListState recentSearchListState;
    private final RuleEngineState ruleEngineState;
    private final SearchState searchState;
    private final TimeTableState timeTableState;
    private final ForgotPasswordState forgotPasswordState;
    private final SecondaryNavigationState secondaryNavigationState;
    private final AppState appState;
    private final VoucherState voucherState;
    private final WebViewState webViewState;
    /**
     * This part comes from the state package rather than app.state, but it takes part in equality
     * and the hash like every other part.
     */
    private final AccountHelper accountHelper;

    /**
     * Each parameter has its own type, so swapping two is a compile error. A new part must be
     * added here, as a field, as a getter and in both equals and hashCode, or equality will ignore
     * it.
     */
    public ApiResponse(AnalyticsState analyticsState, BoardingPassState boardingPassState, ConfirmPasswordState confirmPasswordState, CheckinState checkinState, CustomButtonState customButtonState, EnrollState enrollState, FlightStatusState flightStatusState, HeaderState headerState, HomeState homeState, LoginState loginState, NotificationState notificationState, PushNotificationState pushNotificationState, RecentSearchListState recentSearchListState, RuleEngineState ruleEngineState, SearchState searchState, TimeTableState timeTableState, ForgotPasswordState forgotPasswordState, SecondaryNavigationState secondaryNavigationState, AppState appState, VoucherState voucherState, WebViewState webViewState, AccountHelper accountHelper) {
        this.analyticsState = analyticsState;
        this.boardingPassState = boardingPassState;
        this.confirmPasswordState = confirmPasswordState;
        this.checkinState = checkinState;
        this.customButtonState = customButtonState;
        this.enrollState = enrollState;
        this.flightStatusState = flightStatusState;
        this.headerState = headerState;
        this.homeState = homeState;
        this.loginState = loginState;
        this.notificationState = notificationState;
        this.pushNotificationState = pushNotificationState;
        this.recentSearchListState = recentSearchListState;
        this.ruleEngineState = ruleEngineState;
        this.searchState = searchState;
        this.timeTableState = timeTableState;
        this.forgotPasswordState = forgotPasswordState;
        this.secondaryNavigationState = secondaryNavigationState;
        this.appState = appState;
        this.voucherState = voucherState;
        this.webViewState = webViewState;
        this.accountHelper = accountHelper;
    }

    /**
     * The getters return the held object itself, not a copy, so changing it through a getter
     * changes this root as well.
     */
    public AnalyticsState getAnalyticsState() {
        return analyticsState;
    }

    public BoardingPassState getBoardingPassState() {
        return boardingPassState;
    }

    public ConfirmPasswordState getConfirmPasswordState() {
        return confirmPasswordState;
    }

    public CheckinState getCheckinState() {
        return checkinState;
    }

    public CustomButtonState getCustomButtonState() {
        return customButtonState;
    }

    public EnrollState getEnrollState() {
        return enrollState;
    }

    public FlightStatusState getFlightStatusState() {
        return flightStatusState;
    }

    public HeaderState getHeaderState() {
        return headerState;
    }

    public HomeState getHomeState() {
        return homeState;
    }

    public LoginState getLoginState() {
        return loginState;
    }

    public NotificationState getNotificationState() {
        return notificationState;
    }

    public PushNotificationState getPushNotificationState() {
        return pushNotificationState;
    }

    public RecentSearchListState getRecentSearchListState() {
        return recentSearchListState;
    }

    public RuleEngineState getRuleEngineState() {
        return ruleEngineState;
    }

    public SearchState getSearchState() {
        return searchState;
    }

    public TimeTableState getTimeTableState() {
        return timeTableState;
    }

    public ForgotPasswordState getForgotPasswordState() {
        return forgotPasswordState;
    }

    public SecondaryNavigationState getSecondaryNavigationState() {
        return secondaryNavigationState;
    }

    public AppState getAppState() {
        return appState;
    }

    public VoucherState getVoucherState() {
        return voucherState;
    }

    public WebViewState getWebViewState() {
        return webViewState;
    }

    public AccountHelper getAccountHelper() {
        return accountHelper;
    }

    /**
     * ApiResponse is final, so instanceof here acts like a class check and keeps equals symmetric.
     */
    @Override
    public boolean equals(Object other) {
        // Same reference: equal without comparing the twenty-two parts.
        if (this == other) {
            return true;
        }
        // Also false for null, since instanceof never matches null.
        if (!(other instanceof ApiResponse)) {
            return false;
        }
        ApiResponse that = (ApiResponse) other;
        // Compares the parts in field order and stops at the first one that differs, so a changed
        // analyticsState is found after one comparison.
        return Objects.equals(analyticsState, that.analyticsState) && Objects.equals(boardingPassState, that.boardingPassState) && Objects.equals(confirmPasswordState, that.confirmPasswordState) && Objects.equals(checkinState, that.checkinState) && Objects.equals(customButtonState, that.customButtonState) && Objects.equals(enrollState, that.enrollState) && Objects.equals(flightStatusState, that.flightStatusState) && Objects.equals(headerState, that.headerState) && Objects.equals(homeState, that.homeState) && Objects.equals(loginState, that.loginState) && Objects.equals(notificationState, that.notificationState) && Objects.equals(pushNotificationState, that.pushNotificationState) && Objects.equals(recentSearchListState, that.recentSearchListState) && Objects.equals(ruleEngineState, that.ruleEngineState) && Objects.equals(searchState, that.searchState) && Objects.equals(timeTableState, that.timeTableState) && Objects.equals(forgotPasswordState, that.forgotPasswordState) && Objects.equals(secondaryNavigationState, that.secondaryNavigationState) && Objects.equals(appState, that.appState) && Objects.equals(voucherState, that.voucherState) && Objects.equals(webViewState, that.webViewState) && Objects.equals(accountHelper, that.accountHelper);
    }

    @Override
    public int hashCode() {
        // Objects.hash puts all twenty-two parts into a fresh array on every call and counts a
        // null part as 0, which matches equals treating two nulls as equal. The hash is not
        // cached.
        return Objects.hash(analyticsState, boardingPassState, confirmPasswordState, checkinState, customButtonState, enrollState, flightStatusState, headerState, homeState, loginState, notificationState, pushNotificationState, recentSearchListState, ruleEngineState, searchState, timeTableState, forgotPasswordState, secondaryNavigationState, appState, voucherState, webViewState, accountHelper);
    }
}
