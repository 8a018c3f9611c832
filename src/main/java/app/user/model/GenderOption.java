package app.user.model;

/** An entry of the configuration JSON's MEMBER_GENDER list, as Gson reads it. */
public final class GenderOption {
    private String code;
    private String name;

    public final String getCode() {
        return this.code;
    }

    public final String getName() {
        return this.name;
    }
}
