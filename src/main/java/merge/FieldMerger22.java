package merge;

import state.AccountHelper;

import org.rekotlin.Action;

/**
 * Folds an action into the trips of the account part of the root state.
 */
public final class FieldMerger22 {

    private FieldMerger22() {
    }

    public static AccountHelper merge(Action action, AccountHelper state) {
        return state != null ? state : new AccountHelper();
    }
}
