package app.zalrevel;

import app.flight.BoardingPass;
import app.flight.FlightId;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

/*Singleton utility that merges a new list of boarding passes into an existing one.
*/
public final class BoardingPassMerger {
    public static final BoardingPassMerger INSTANCE = new BoardingPassMerger();
    /**
     * Shared static state: hasMatchingBoardingPass sets newBoardingPass and oldBoardingPassCount,
     * and mergeBoardingPasses and mergePassengers read them afterwards, so these steps must run in
     * this order within one call.
     */
    private static FlightId newBoardingPass;
    private static int oldBoardingPassCount = 0;

    private BoardingPassMerger() {
    }

    /*Returns true as soon as a boarding pass of the new list has the same flight id as one
      of the old list; the new one is kept in newBoardingPass and the old one's index in
      oldBoardingPassCount. Returns false otherwise.*/
    private boolean hasMatchingBoardingPass(ArrayList<FlightId> oldBoardingPassList, ArrayList<FlightId> newBoardingPassList) {
        // An empty new list returns false at once, so the merge appends nothing.
        int totalLengthOfNewBoardingPassList = newBoardingPassList.size();

        boolean hasSamePax = false;
        for (int newBoardingPassListCount = 0; newBoardingPassListCount < totalLengthOfNewBoardingPassList; newBoardingPassListCount++) {
            // Overwritten on each outer pass; with no match it is left as the last new pass.
            newBoardingPass = newBoardingPassList.get(newBoardingPassListCount);

            // Loop that iterates through the existing boarding passes.
            int totalLengthOfOldBoardingPassList = oldBoardingPassList.size();
            for (int oldBoardingPassListCount = 0; oldBoardingPassListCount < totalLengthOfOldBoardingPassList; oldBoardingPassListCount++) {
                FlightId oldBoardingPass = oldBoardingPassList.get(oldBoardingPassListCount);

                /*If the boarding passes are the same, sets a flag (true) and saves the index of the match
                  before exiting the loop.*/
                if (StringsKt.equals(newBoardingPass.getFlightID(), oldBoardingPass.getFlightID(), false)) {
                    oldBoardingPassCount = oldBoardingPassListCount;
                    hasSamePax = true;
                    break;
                }
            }

            /*If a match is found, a flag (true) is returned to trigger the merge process.*/
            if (hasSamePax) {
                // Stops at the first new pass that has a match; later new passes are not examined.
                return hasSamePax;
            }
        }

        return hasSamePax;
    }

    /*Iterates through the passengers in the boarding pass being merged and replaces
      any corresponding passengers in the existing boarding pass data.*/
    private boolean mergePassengers(FlightId oldBoardingPass) {
        boolean isPassengerMatched = false;

        // Each new passenger replaces at most one old passenger with the same id; a new passenger
        // with no match is not added here.
        int newBoardingPassPaxCountSize = newBoardingPass.getPaxIDs().size();
        for (int newBoardingPassPaxCount = 0; newBoardingPassPaxCount < newBoardingPassPaxCountSize; newBoardingPassPaxCount++) {
            BoardingPass paxIdNewBoardingPass = newBoardingPass.getPaxIDs().get(newBoardingPassPaxCount);

            int oldBoardingPassPaxCountSize = oldBoardingPass.getPaxIDs().size();
            for (int oldBoardingPassPaxCount = 0; oldBoardingPassPaxCount < oldBoardingPassPaxCountSize; oldBoardingPassPaxCount++) {
                BoardingPass paxIdOldBoardingPass = oldBoardingPass.getPaxIDs().get(oldBoardingPassPaxCount);

                /*The check for a match is performed by comparing their passenger identifiers.*/
                if (StringsKt.equals(paxIdNewBoardingPass.getPassengerId(), paxIdOldBoardingPass.getPassengerId(), false)) {
                    // Remove old pax id boarding pass and add new pax id boarding pass.
                    oldBoardingPass.getPaxIDs().remove(oldBoardingPassPaxCount);
                    // The replacement is appended rather than put back at the old index: old [A,
                    // B, C] with new B' becomes [A, C, B'], and the count stays the same. The
                    // break follows the removal, so shifted indices are never read.
                    oldBoardingPass.getPaxIDs().add(paxIdNewBoardingPass);
                    isPassengerMatched = true;
                    break;
                }
            }
        }

        return isPassengerMatched;
    }

    /*The entry point, combining the logic from the helper methods to produce
      the final consolidated list.*/
    public final ArrayList<FlightId> mergeBoardingPasses(ArrayList<FlightId> oldBoardingPassList, ArrayList<FlightId> newBoardingPassList) {
        Intrinsics.checkNotNullParameter(oldBoardingPassList, "oldBoardingPassList");
        Intrinsics.checkNotNullParameter(newBoardingPassList, "newBoardingPassList");

        // Reset before the search; with no match the index stays 0 and is not read.
        oldBoardingPassCount = 0;
        if (!hasMatchingBoardingPass(oldBoardingPassList, newBoardingPassList)) {
            // No shared flight id, so every new pass is appended as it is.
            oldBoardingPassList.addAll(newBoardingPassList);
        } else {

            /*Logic to handle matched pax's.*/
            FlightId oldBoardingPass = oldBoardingPassList.get(oldBoardingPassCount);
            // The first matched flight is merged here; the other passes of the new list are merged
            // afterwards by the same method.
            boolean isMatchedPaxFound = mergePassengers(oldBoardingPass);

            // Append all pax id in the boarding pass if matching is not found for any pax.
            if (!isMatchedPaxFound) {
                // All new passengers are appended when none matched; otherwise only the
                // unmatched ones are appended below.
                oldBoardingPass.getPaxIDs().addAll(newBoardingPass.getPaxIDs());
                oldBoardingPass.setPaxIDLength(oldBoardingPass.getPaxIDs().size());
            } else {
                for (BoardingPass newPax : newBoardingPass.getPaxIDs()) {
                    if (!oldBoardingPass.getPaxIDs().contains(newPax)) {
                        oldBoardingPass.getPaxIDs().add(newPax);
                    }
                }
                oldBoardingPass.setPaxIDLength(oldBoardingPass.getPaxIDs().size());
            }

            ArrayList<FlightId> remainingBoardingPassList = new ArrayList<>(newBoardingPassList);
            remainingBoardingPassList.remove(newBoardingPass);
            mergeBoardingPasses(oldBoardingPassList, remainingBoardingPassList);
        }

        // The old list is changed in place and returned, so the result is the first argument
        // itself.
        return oldBoardingPassList;
    }
}
