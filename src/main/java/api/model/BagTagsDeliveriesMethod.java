package api.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * A way to deliver bag tags.
 * Parent of BagTagsEmailDelivery, whose equals, hashCode and toString fold in these of
 * this class. It has no fields of its own, so two instances of the same class are equal.
 */
public class BagTagsDeliveriesMethod implements Serializable {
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
        return "class BagTagsDeliveriesMethod {\n"
                + "}";
    }
}
