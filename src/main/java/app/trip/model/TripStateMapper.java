package app.trip.model;

import org.rekotlin.Action;

import kotlin.jvm.internal.Intrinsics;

import merge.FieldMerger1;
import merge.FieldMerger10;
import merge.FieldMerger11;
import merge.FieldMerger12;
import merge.FieldMerger13;
import merge.FieldMerger14;
import merge.FieldMerger15;
import merge.FieldMerger16;
import merge.FieldMerger18;
import merge.FieldMerger19;
import merge.FieldMerger2;
import merge.FieldMerger20;
import merge.FieldMerger21;
import merge.FieldMerger22;
import merge.FieldMerger3;
import merge.FieldMerger4;
import merge.FieldMerger5;
import merge.FieldMerger6;
import merge.FieldMerger7;
import merge.FieldMerger8;
import merge.FieldMerger9;

import api.ApiResponse;

public final class TripStateMapper {
    /**
     * Builds a fresh ApiResponse by passing the action and the previous value of each field to
     * that field's merger. A null previous gives every merger null as its starting value. The
     * arguments are positional, so their order must match the ApiResponse constructor.
     */
    public static final ApiResponse mergeTrip(Action action, ApiResponse previous) {
        Intrinsics.checkNotNullParameter(action, "action");
        // Field 17 goes through FieldMerger3.mergeField17 rather than a merger of its own.
        return new ApiResponse(FieldMerger1.merge(action, previous != null ? previous.getAnalyticsState() : null), FieldMerger2.merge(action, previous != null ? previous.getBoardingPassState() : null), FieldMerger3.merge(action, previous != null ? previous.getConfirmPasswordState() : null), FieldMerger4.merge(action, previous != null ? previous.getCheckinState() : null), FieldMerger5.merge(action, previous != null ? previous.getCustomButtonState() : null), FieldMerger6.merge(action, previous != null ? previous.getEnrollState() : null), FieldMerger7.merge(action, previous != null ? previous.getFlightStatusState() : null), FieldMerger8.merge(action, previous != null ? previous.getHeaderState() : null), FieldMerger9.merge(action, previous != null ? previous.getHomeState() : null), FieldMerger10.merge(action, previous != null ? previous.getLoginState() : null), FieldMerger11.merge(action, previous != null ? previous.getNotificationState() : null), FieldMerger12.merge(action, previous != null ? previous.getPushNotificationState() : null), FieldMerger13.merge(action, previous != null ? previous.getRecentSearchListState() : null), FieldMerger14.merge(action, previous != null ? previous.getRuleEngineState() : null), FieldMerger15.merge(action, previous != null ? previous.getSearchState() : null), FieldMerger16.merge(action, previous != null ? previous.getTimeTableState() : null), FieldMerger3.mergeField17(action, previous != null ? previous.getForgotPasswordState() : null), FieldMerger18.merge(action, previous != null ? previous.getSecondaryNavigationState() : null), FieldMerger19.merge(action, previous != null ? previous.getAppState() : null), FieldMerger20.merge(action, previous != null ? previous.getVoucherState() : null), FieldMerger21.merge(action, previous != null ? previous.getWebViewState() : null), FieldMerger22.merge(action, previous != null ? previous.getAccountHelper() : null));
    }
}
