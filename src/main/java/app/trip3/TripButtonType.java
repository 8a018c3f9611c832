/*
 * Identifies which trip button an event refers to, as nested subclasses of an abstract base. Seven
 * kinds carry no state and are exposed as INSTANCE singletons. FlightDataButtonType carries a
 * Triple of two strings and a Long. Singletons can be compared by identity. Each
 * FlightDataButtonType is a separate object without an equals override, so two with equal data are
 * still unequal.
 */
package app.trip3;

import kotlin.Triple;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class TripButtonType {
    private TripButtonType() {
    }

    /**
     * Every subclass passes null here. The marker parameter only distinguishes this constructor
     * from the private one.
     */
    public TripButtonType(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class CheckInButtonType extends TripButtonType {
        public static final CheckInButtonType INSTANCE = new CheckInButtonType();

        private CheckInButtonType() {
            super(null);
        }
    }

    public static final class TicketButtonType extends TripButtonType {
        public static final TicketButtonType INSTANCE = new TicketButtonType();

        private TicketButtonType() {
            super(null);
        }
    }

    public static final class ViewDetailsButtonType extends TripButtonType {
        public static final ViewDetailsButtonType INSTANCE = new ViewDetailsButtonType();

        private ViewDetailsButtonType() {
            super(null);
        }
    }

    public static final class RefundButtonType extends TripButtonType {
        public static final RefundButtonType INSTANCE = new RefundButtonType();

        private RefundButtonType() {
            super(null);
        }
    }

    public static final class FlightDataButtonType extends TripButtonType {
        /**
         * The data must be non-null at construction. Kotlin's Triple is immutable, so the parts
         * returned by getFlightData never change.
         */
        private final Triple<String, String, Long> flightData;

        public FlightDataButtonType(Triple<String, String, Long> flightData) {
            super(null);
            Intrinsics.checkNotNullParameter(flightData, "flightData");
            this.flightData = flightData;
        }

        public final Triple<String, String, Long> getFlightData() {
            return this.flightData;
        }
    }

    public static final class ShareButtonType extends TripButtonType {
        public static final ShareButtonType INSTANCE = new ShareButtonType();

        private ShareButtonType() {
            super(null);
        }
    }

    public static final class RebookButtonType extends TripButtonType {
        public static final RebookButtonType INSTANCE = new RebookButtonType();

        private RebookButtonType() {
            super(null);
        }
    }

    public static final class CancelButtonType extends TripButtonType {
        public static final CancelButtonType INSTANCE = new CancelButtonType();

        private CancelButtonType() {
            super(null);
        }
    }
}
