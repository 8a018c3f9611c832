/*
 * Holds the trips slice of the state in final fields: two lists and three flags, set once through
 * the constructor and read through getters. equals and hashCode compare the fields one by one, so
 * equal contents give equal states.
 */
package state;

import app.booking2.Trip;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.rekotlin.StateType;

/**
 * Trips part of the root state: the trip lists and the flags the trip presenters react to. Both
 * lists may be null.
 */
public final class AccountHelper implements StateType {

    /**
     * The lists are kept as passed, not copied, so the state shares them with whoever built it.
     */
    private final List<Trip> trips;
    private final List<Trip> upcomingTrips;
    /**
     * The constructor takes the flags as given and does not derive them from the lists.
     */
    private final boolean flagsSet;
    private final boolean noTrips;
    private final boolean empty;

    public AccountHelper(List<Trip> trips, List<Trip> upcomingTrips, boolean flagsSet, boolean noTrips, boolean empty) {
        this.trips = trips;
        this.upcomingTrips = upcomingTrips;
        this.flagsSet = flagsSet;
        this.noTrips = noTrips;
        this.empty = empty;
    }

    public final List<Trip> getTrips() {
        return this.trips;
    }

    public final List<Trip> getUpcomingTrips() {
        return this.upcomingTrips;
    }

    public final boolean isFlagsSet() {
        return this.flagsSet;
    }

    public final boolean hasNoTrips() {
        return this.noTrips;
    }

    public final boolean isEmpty() {
        return this.empty;
    }

    /**
     * The lists print through their own toString, so the output can be long when there are many
     * trips.
     */
    @Override
    public String toString() {
        return "AccountHelper(trips=" + this.trips + ", upcomingTrips=" + this.upcomingTrips + ", flagsSet=" + this.flagsSet + ", noTrips=" + this.noTrips + ", empty=" + this.empty + ")";
    }

    @Override
    public int hashCode() {
        // The fields are folded in declaration order with a factor of 31, in step with equals.
        List<Trip> trips = this.trips;
        // Example: both lists null, flagsSet true and the other flags false give 0, 0, 31, 961,
        // then 961. Int overflow on large hashes wraps silently.
        int result = (trips != null ? trips.hashCode() : 0) * 31;
        List<Trip> upcomingTrips = this.upcomingTrips;
        result = (result + (upcomingTrips != null ? upcomingTrips.hashCode() : 0)) * 31;
        result = (result + (this.flagsSet ? 1 : 0)) * 31;
        result = (result + (this.noTrips ? 1 : 0)) * 31;
        return result + (this.empty ? 1 : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof AccountHelper)) {
            return false;
        } else {
            AccountHelper other = (AccountHelper)object;
            // Intrinsics.areEqual treats two nulls as equal and a null list as different from an
            // empty one; non-null lists compare element by element.
            if (!Intrinsics.areEqual(this.trips, other.trips)) {
                return false;
            } else if (!Intrinsics.areEqual(this.upcomingTrips, other.upcomingTrips)) {
                return false;
            } else if (this.flagsSet != other.flagsSet) {
                return false;
            } else if (this.noTrips != other.noTrips) {
                return false;
            } else {
                return this.empty == other.empty;
            }
        }
    }

    public AccountHelper() {
        // The empty state: no lists loaded yet and every flag false.
        this((List<Trip>)null, (List<Trip>)null, false, false, false);
    }
}
