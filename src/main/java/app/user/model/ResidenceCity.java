package app.user.model;

/**
 * One entry of the city list that EnrollApi.loadCities delivers and EnrollState keeps as
 * cityData. No caller builds one or reads a member of it yet, so it holds no fields.
 */
public final class ResidenceCity {

    public ResidenceCity() {
    }
}
