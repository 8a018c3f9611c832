/*
 * Holds an immutable snapshot of boarding pass data: an overall list, upcoming and past lists of
 * flight ids, and loading and initialized flags. New states come from copy or copyDefault, not
 * from mutation. equals, hashCode and toString cover all five fields, and null lists are compared
 * and hashed without failing. Lists are stored by reference, so a caller that later changes a list
 * it passed in also changes what this state holds.
 */
package app.state;

import app.flight.FlightId;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.rekotlin.StateType;

public final class BoardingPassState implements StateType {

    /**
     * Has no getter here, but still takes part in equals, hashCode, copyDefault and toString.
     */
    private final ArrayList<FlightId> boardingPassData;
    private final List<FlightId> upcomingBoardingPassData;
    private final List<FlightId> pastBoardingPassData;
    private final boolean isLoading;
    private final boolean isInitialized;

    public BoardingPassState(ArrayList<FlightId> boardingPassData, List<FlightId> upcomingBoardingPassData, List<FlightId> pastBoardingPassData, boolean isLoading, boolean isInitialized) {
        this.boardingPassData = boardingPassData;
        this.upcomingBoardingPassData = upcomingBoardingPassData;
        this.pastBoardingPassData = pastBoardingPassData;
        this.isLoading = isLoading;
        this.isInitialized = isInitialized;
    }

    // Uses the default value for every argument whose bit is set in mask.
    public BoardingPassState(ArrayList boardingPassData, List upcomingBoardingPassData, List pastBoardingPassData, boolean isLoading, boolean isInitialized, int mask, DefaultConstructorMarker marker) {
        // Mask 31 sets all five bits: the three lists become null and both flags become false. The
        // third test is written with == 0 but selects the same way as the others: it keeps the
        // passed value when bit 4 is clear.
        this((mask & 1) != 0 ? null : boardingPassData, (mask & 2) != 0 ? null : upcomingBoardingPassData,
                (mask & 4) == 0 ? pastBoardingPassData : null, (mask & 8) != 0 ? false : isLoading,
                (mask & 16) != 0 ? false : isInitialized);
    }

    public final List<FlightId> getUpcomingBoardingPassData() {
        return this.upcomingBoardingPassData;
    }

    public final List<FlightId> getPastBoardingPassData() {
        return this.pastBoardingPassData;
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    public final boolean isInitialized() {
        return this.isInitialized;
    }

    public final BoardingPassState copy(ArrayList<FlightId> boardingPassData, List<FlightId> upcomingBoardingPassData, List<FlightId> pastBoardingPassData, boolean isLoading, boolean isInitialized) {
        return new BoardingPassState(boardingPassData, upcomingBoardingPassData, pastBoardingPassData, isLoading, isInitialized);
    }

    // Copies the state, keeping the current value for every argument whose bit is set in mask.
    public static BoardingPassState copyDefault(BoardingPassState state, ArrayList boardingPassData, List upcomingBoardingPassData, List pastBoardingPassData, boolean isLoading, boolean isInitialized, int mask, Object marker) {
        // Example: mask 8 keeps only isLoading from state and takes the other four values from the
        // arguments. Mask 31 returns a copy equal to state.
        if ((mask & 1) != 0) {
            boardingPassData = state.boardingPassData;
        }

        if ((mask & 2) != 0) {
            upcomingBoardingPassData = state.upcomingBoardingPassData;
        }

        if ((mask & 4) != 0) {
            pastBoardingPassData = state.pastBoardingPassData;
        }

        if ((mask & 8) != 0) {
            isLoading = state.isLoading;
        }

        if ((mask & 16) != 0) {
            isInitialized = state.isInitialized;
        }

        // Goes through copy, so the result is always a new instance, even when every field is
        // kept.
        return state.copy(boardingPassData, upcomingBoardingPassData, pastBoardingPassData, isLoading, isInitialized);
    }

    @Override
    public  String toString() {
        return "BoardingPassState(boardingPassdata=" + this.boardingPassData + ", upcomingBoardingPassData=" + this.upcomingBoardingPassData + ", pastBoardingPassData=" + this.pastBoardingPassData + ", isLoading=" + this.isLoading + ", isInitialized=" + this.isInitialized + ")";
    }

    @Override
    public  int hashCode() {
        ArrayList<FlightId> boardingPassData = this.boardingPassData;
        // Folds the fields in declaration order as result * 31 + field hash. Null lists count 0
        // and flags count 1 or 0. With all lists null, isLoading true and isInitialized false, the
        // result is 31.
        int result = (boardingPassData != null ? boardingPassData.hashCode() : 0) * 31;
        List<FlightId> upcomingBoardingPassData = this.upcomingBoardingPassData;
        result = (result + (upcomingBoardingPassData != null ? upcomingBoardingPassData.hashCode() : 0)) * 31;
        List<FlightId> pastBoardingPassData = this.pastBoardingPassData;
        result = (result + (pastBoardingPassData != null ? pastBoardingPassData.hashCode() : 0)) * 31;
        result = (result + (this.isLoading ? 1 : 0)) * 31;
        return result + (this.isInitialized ? 1 : 0);
    }

    @Override
    public  boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof BoardingPassState)) {
            return false;
        } else {
            BoardingPassState other = (BoardingPassState)object;
            // Checks the three lists with null-tolerant equality before the flags. Non-null lists
            // compare element by element through their own equals.
            if (!Intrinsics.areEqual(this.boardingPassData, other.boardingPassData)) {
                return false;
            } else if (!Intrinsics.areEqual(this.upcomingBoardingPassData, other.upcomingBoardingPassData)) {
                return false;
            } else if (!Intrinsics.areEqual(this.pastBoardingPassData, other.pastBoardingPassData)) {
                return false;
            } else if (this.isLoading != other.isLoading) {
                return false;
            } else {
                return this.isInitialized == other.isInitialized;
            }
        }
    }

    public BoardingPassState() {
        // Yields null lists and false flags, which hash to 0.
        this((ArrayList)null, (List)null, (List)null, false, false, 31, (DefaultConstructorMarker)null);
    }
}
