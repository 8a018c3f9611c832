/*
 * Builds the next ApiResponse for a rekotlin Action in reducer style. Each of its 22 slices comes
 * from a dedicated merger, which is given the action and that slice of the previous response. When
 * previous is null, every merger receives null for its slice. The arguments are positional, so
 * their order must match the ApiResponse constructor's parameter order.
 */
package app.trip.model;

import org.rekotlin.Action;

import kotlin.jvm.internal.Intrinsics;

import merge.AnalyticsStateMerger;
import merge.LoginStateMerger;
import merge.NotificationStateMerger;
import merge.PushNotificationStateMerger;
import merge.RecentSearchListStateMerger;
import merge.RuleEngineStateMerger;
import merge.SearchStateMerger;
import merge.TimeTableStateMerger;
import merge.SecondaryNavigationStateMerger;
import merge.AppStateMerger;
import merge.BoardingPassStateMerger;
import merge.VoucherStateMerger;
import merge.WebViewStateMerger;
import merge.AccountHelperMerger;
import merge.PasswordStateMerger;
import merge.CheckinStateMerger;
import merge.CustomButtonStateMerger;
import merge.EnrollStateMerger;
import merge.FlightStatusStateMerger;
import merge.HeaderStateMerger;
import merge.HomeStateMerger;

import api.ApiResponse;

public final class TripStateMapper {
    /**
     * The confirm-password slice also goes through PasswordStateMerger, via merge, so that one
     * merger class feeds two slices. If two slices of the same type were swapped, the code would
     * still compile but store each result in the wrong field.
     */
    public static final ApiResponse mergeTrip(Action action, ApiResponse previous) {
        // A null action throws here before any merger runs; a null previous is allowed.
        Intrinsics.checkNotNullParameter(action, "action");
        // The forgotten-password part goes through PasswordStateMerger.mergeForgotPassword rather than a merger of its own.
        return new ApiResponse(AnalyticsStateMerger.merge(action, previous != null ? previous.getAnalyticsState() : null), BoardingPassStateMerger.merge(action, previous != null ? previous.getBoardingPassState() : null), PasswordStateMerger.merge(action, previous != null ? previous.getConfirmPasswordState() : null), CheckinStateMerger.merge(action, previous != null ? previous.getCheckinState() : null), CustomButtonStateMerger.merge(action, previous != null ? previous.getCustomButtonState() : null), EnrollStateMerger.merge(action, previous != null ? previous.getEnrollState() : null), FlightStatusStateMerger.merge(action, previous != null ? previous.getFlightStatusState() : null), HeaderStateMerger.merge(action, previous != null ? previous.getHeaderState() : null), HomeStateMerger.merge(action, previous != null ? previous.getHomeState() : null), LoginStateMerger.merge(action, previous != null ? previous.getLoginState() : null), NotificationStateMerger.merge(action, previous != null ? previous.getNotificationState() : null), PushNotificationStateMerger.merge(action, previous != null ? previous.getPushNotificationState() : null), RecentSearchListStateMerger.merge(action, previous != null ? previous.getRecentSearchListState() : null), RuleEngineStateMerger.merge(action, previous != null ? previous.getRuleEngineState() : null), SearchStateMerger.merge(action, previous != null ? previous.getSearchState() : null), TimeTableStateMerger.merge(action, previous != null ? previous.getTimeTableState() : null), PasswordStateMerger.mergeForgotPassword(action, previous != null ? previous.getForgotPasswordState() : null), SecondaryNavigationStateMerger.merge(action, previous != null ? previous.getSecondaryNavigationState() : null), AppStateMerger.merge(action, previous != null ? previous.getAppState() : null), VoucherStateMerger.merge(action, previous != null ? previous.getVoucherState() : null), WebViewStateMerger.merge(action, previous != null ? previous.getWebViewState() : null), AccountHelperMerger.merge(action, previous != null ? previous.getAccountHelper() : null));
    }
}
