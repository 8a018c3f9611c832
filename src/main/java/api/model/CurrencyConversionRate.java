package api.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * One conversion rate of a CurrencyDictionaryItem.
 * No caller reads its content yet, so it declares no fields; Gson skips the keys it is sent.
 */
public class CurrencyConversionRate implements Serializable {
    private static final long serialVersionUID = 1L;

    @Override
    public boolean equals(Object o) {
        return this == o || (o != null && getClass() == o.getClass());
    }

    @Override
    public int hashCode() {
        return Objects.hash();
    }

    @Override
    public String toString() {
        return "class CurrencyConversionRate {\n"
                + "}";
    }
}
