/*
 * Carries the inputs for creating an order: a cart id, a lang string and a nested CreateOrderBody,
 * each tied by Gson to the JSON key in its @SerializedName annotation. Fields start null and are
 * filled either through chaining methods that return this or through void setters, then read back
 * through getters; equals, hashCode and toString all walk the same three fields.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * CreateOrderRequest
 */

public class CreateOrderRequest implements Serializable {
    /**
     * Fixed stream version id for Java serialization; altering it stops previously serialized
     * instances from deserializing.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("cartId")
    private String cartId = null;

    @SerializedName("lang")
    private String lang = null;

    /**
     * Held by reference, not copied, so later changes the caller makes to this body also change
     * what equals, hashCode and toString see here.
     */
    @SerializedName("createOrderBody")
    private CreateOrderBody createOrderBody = null;

    /**
     * Renders a field for toString: null becomes the text null, and every newline in the value's
     * own text gains four spaces after it, so "a\nb" becomes "a\n    b" and a multi-line nested
     * object lines up under its label.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes rather than using instanceof means a subclass instance never
        // equals a CreateOrderRequest, even with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CreateOrderRequest createOrderRequest = (CreateOrderRequest) o;
        return Objects.equals(this.cartId, createOrderRequest.cartId) && Objects.equals(this.lang, createOrderRequest.lang) && Objects.equals(this.createOrderBody, createOrderRequest.createOrderBody);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.cartId, this.lang, this.createOrderBody);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class CreateOrderRequest {\n");
        sb.append("    cartId: ").append(toIndentedString(this.cartId)).append("\n");
        sb.append("    lang: ").append(toIndentedString(this.lang)).append("\n");
        sb.append("    createOrderBody: ").append(toIndentedString(this.createOrderBody)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Chaining form of setCartId; returning this lets one expression fill several fields.
     */
    public CreateOrderRequest cartId(String cartId) {
        this.cartId = cartId;
        return this;
    }

    public CreateOrderRequest createOrderBody(CreateOrderBody createOrderBody) {
        this.createOrderBody = createOrderBody;
        return this;
    }

    public String getCartId() {
        return this.cartId;
    }

    public CreateOrderBody getCreateOrderBody() {
        return this.createOrderBody;
    }

    public String getLang() {
        return this.lang;
    }

    public CreateOrderRequest lang(String lang) {
        this.lang = lang;
        return this;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public void setCreateOrderBody(CreateOrderBody createOrderBody) {
        this.createOrderBody = createOrderBody;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
