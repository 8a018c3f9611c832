package app.trip.model;

import action.Action;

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

import response.ApiResponse;

public final class TripStateMapper {
    /**
     * Builds a fresh ApiResponse by passing the action and the previous value of each field to
     * that field's merger. A null previous gives every merger null as its starting value. The
     * arguments are positional, so their order must match the ApiResponse constructor.
     */
    public static final ApiResponse mergeTrip(Action action, ApiResponse previous) {
        Intrinsics.checkNotNullParameter(action, "action");
        // Field 17 goes through FieldMerger3.mergeField17 rather than a merger of its own.
        return new ApiResponse(FieldMerger1.merge(action, previous != null ? previous.getField1() : null), FieldMerger2.merge(action, previous != null ? previous.getField2() : null), FieldMerger3.merge(action, previous != null ? previous.getField3() : null), FieldMerger4.merge(action, previous != null ? previous.getField4() : null), FieldMerger5.merge(action, previous != null ? previous.getField5() : null), FieldMerger6.merge(action, previous != null ? previous.getField6() : null), FieldMerger7.merge(action, previous != null ? previous.getField7() : null), FieldMerger8.merge(action, previous != null ? previous.getField8() : null), FieldMerger9.merge(action, previous != null ? previous.getField9() : null), FieldMerger10.merge(action, previous != null ? previous.getField10() : null), FieldMerger11.merge(action, previous != null ? previous.getField11() : null), FieldMerger12.merge(action, previous != null ? previous.getField12() : null), FieldMerger13.merge(action, previous != null ? previous.getField13() : null), FieldMerger14.merge(action, previous != null ? previous.getField14() : null), FieldMerger15.merge(action, previous != null ? previous.getField15() : null), FieldMerger16.merge(action, previous != null ? previous.getField16() : null), FieldMerger3.mergeField17(action, previous != null ? previous.getField17() : null), FieldMerger18.merge(action, previous != null ? previous.getField18() : null), FieldMerger19.merge(action, previous != null ? previous.getField19() : null), FieldMerger20.merge(action, previous != null ? previous.getField20() : null), FieldMerger21.merge(action, previous != null ? previous.getField21() : null), FieldMerger22.merge(action, previous != null ? previous.getField22() : null));
    }
}
