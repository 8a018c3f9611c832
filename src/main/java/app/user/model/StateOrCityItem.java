package app.user.model;

/**
 * One entry of the state list that EnrollApi.loadStates delivers and EnrollState keeps as
 * stateData. No caller builds one or reads a member of it yet, so it holds no fields.
 */
public final class StateOrCityItem {

    public StateOrCityItem() {
    }
}
