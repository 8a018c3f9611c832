package app.user.model;

/** An entry of the configuration JSON's COUNTRYCODE list, as Gson reads it. */
public final class CountryCode {
    private String code;
    private String name;
}
