package app.user.model;

import java.util.LinkedHashMap;

/**
 * The values of the enrolment form, by the data key of their field (FIRST_NAME, EMAIL, …), in the
 * order the member filled them.
 */
public final class EnrollUserData {

    private final LinkedHashMap<String, String> values = new LinkedHashMap<>();

    public final LinkedHashMap<String, String> getValues() {
        return this.values;
    }

    /** "" for a field without a value. */
    public final String get(String dataKey) {
        String value = this.values.get(dataKey);
        return value != null ? value : "";
    }

    public final void put(String dataKey, String value) {
        this.values.put(dataKey, value);
    }

    @Override
    public boolean equals(Object object) {
        return this == object || (object instanceof EnrollUserData && this.values.equals(((EnrollUserData) object).values));
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public String toString() {
        return "EnrollUserData(values=" + this.values + ")";
    }
}
