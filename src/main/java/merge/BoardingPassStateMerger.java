package merge;

import app.state.BoardingPassState;

import org.rekotlin.Action;
import app.actions.BoardingPassListType;
import app.webview.UpdatedBoardingPassListType;

import app.flight.FlightId;

import java.util.ArrayList;
import java.util.List;

/**
 * Folds an action into the boarding passes part of the root state.
 */
public final class BoardingPassStateMerger {

    private BoardingPassStateMerger() {
    }

    public static BoardingPassState merge(Action action, BoardingPassState state) {
        BoardingPassState current = state != null ? state : new BoardingPassState();
        // A stored list of passes is split by departure: flights that have not departed are the
        // upcoming ones, the others the past ones. A list handed on for one trip (the updated
        // list) replaces the upcoming ones only. Either list ends the loading and marks the state
        // initialized.
        if (action instanceof BoardingPassListType) {
            ArrayList<FlightId> passes = new ArrayList<>(((BoardingPassListType) action).getBoardingPasses());
            List<FlightId> upcoming = new ArrayList<>();
            List<FlightId> past = new ArrayList<>();
            for (FlightId flight : passes) {
                (isPast(flight) ? past : upcoming).add(flight);
            }
            return new BoardingPassState(passes, upcoming, past, false, true);
        }
        if (action instanceof UpdatedBoardingPassListType) {
            List<FlightId> upcoming = new ArrayList<>();
            for (FlightId flight : ((UpdatedBoardingPassListType) action).getBoardingPasses()) {
                if (!isPast(flight)) {
                    upcoming.add(flight);
                }
            }
            return BoardingPassState.copyDefault(current, null, upcoming, null, false, true, 5, null);
        }
        return current;
    }

    private static boolean isPast(FlightId flight) {
        Long departure = flight.getDepartureInMillis();
        return departure != null && departure < System.currentTimeMillis();
    }
}
