package app.user.model;

/** An entry of the configuration JSON's NATIONALITY list, as Gson reads it. */
public final class Nationality {
    private String code;
    private String name;
}
