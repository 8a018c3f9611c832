package api.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * A form of identification added to an order (AddFOIDToOrderRequest).
 * Parent of IdentificationTicketNumber, whose equals, hashCode and toString fold in these of
 * this class. It has no fields of its own, so two instances of the same class are equal.
 */
public class FormOfIdentificationDetail implements Serializable {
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
        return "class FormOfIdentificationDetail {\n"
                + "}";
    }
}
