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
public final class FieldMerger2 {

    private FieldMerger2() {
    }

    public static BoardingPassState merge(Action action, BoardingPassState state) {
        BoardingPassState current = state != null ? state : new BoardingPassState();
        // The copy masks keep the fields an action does not carry (1 all passes, 2 upcoming,
        // 4 past); either list arriving ends the loading and marks the state initialized.
        if (action instanceof BoardingPassListType) {
            ArrayList<FlightId> passes = new ArrayList<>(((BoardingPassListType) action).getBoardingPasses());
            return BoardingPassState.copyDefault(current, passes, null, null, false, true, 6, null);
        }
        if (action instanceof UpdatedBoardingPassListType) {
            List<FlightId> upcoming = ((UpdatedBoardingPassListType) action).getBoardingPasses();
            return BoardingPassState.copyDefault(current, null, upcoming, null, false, true, 5, null);
        }
        return current;
    }
}
