package app.user.model;

/**
 * One entry of the city list that EnrollApi.loadCities delivers (the enrolment's residence city,
 * by its name) and EnrollState keeps as cityData.
 */
public final class ResidenceCity {
    private String name;

    public final String getName() {
        return this.name;
    }
}
