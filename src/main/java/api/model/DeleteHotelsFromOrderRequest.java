/*
 * Carries a request to remove hotel entries from an order: an order id, a last name, a list of id
 * strings and a language code. Gson maps each field to the JSON key in its annotation. Callers
 * fill it through chained methods, setters or addIdsItem, and read it back through getters.
 * equals, hashCode and toString cover all four fields in the same order.
 */
package api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DeleteHotelsFromOrderRequest  implements Serializable {
    private static final long serialVersionUID = 1L;
    @com.google.gson.annotations.SerializedName("orderId")
    private String orderId = null;

    @com.google.gson.annotations.SerializedName("lastName")
    private String lastName = null;

    /**
     * Starts as null rather than empty, and stays null until ids, setIds or addIdsItem sets it.
     */
    @com.google.gson.annotations.SerializedName("ids")
    private List<String> ids = null;

    @com.google.gson.annotations.SerializedName("lang")
    private String lang = null;

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        } else {
            return o.toString().replace("\n", "\n    ");
        }
    }


    /**
     * Creates the list on first use, so addIdsItem("a").addIdsItem("b") on a fresh object gives
     * [a, b]. If ids(list) was called first, the items go into that caller's list itself, which
     * must then accept add.
     */
    public DeleteHotelsFromOrderRequest addIdsItem(String idsItem) {
        if (this.ids == null) {
            this.ids = new ArrayList<>();
        }
        this.ids.add(idsItem);
        return this;
    }


    /**
     * Lists compare by element and by order. So a null ids and an empty ids are not equal, and [a,
     * b] differs from [b, a].
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            DeleteHotelsFromOrderRequest that = (DeleteHotelsFromOrderRequest)o;
            return Objects.equals(this.orderId, that.orderId) && Objects.equals(this.lastName, that.lastName) && Objects.equals(this.ids, that.ids) && Objects.equals(this.lang, that.lang);
        } else {
            return false;
        }
    }


    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.orderId, this.lastName, this.ids, this.lang});
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class DeleteHotelsFromOrderRequest {\n");
        sb.append("    orderId: ").append(this.toIndentedString(this.orderId)).append("\n");
        sb.append("    lastName: ").append(this.toIndentedString(this.lastName)).append("\n");
        sb.append("    ids: ").append(this.toIndentedString(this.ids)).append("\n");
        sb.append("    lang: ").append(this.toIndentedString(this.lang)).append("\n");
        sb.append("}");
        return sb.toString();
    }


    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this object.
     */
    public List<String> getIds() {
        return this.ids;
    }


    public String getLang() {
        return this.lang;
    }


    public String getLastName() {
        return this.lastName;
    }


    public String getOrderId() {
        return this.orderId;
    }


    public DeleteHotelsFromOrderRequest ids(List<String> ids) {
        this.ids = ids;
        return this;
    }


    public DeleteHotelsFromOrderRequest lang(String lang) {
        this.lang = lang;
        return this;
    }


    public DeleteHotelsFromOrderRequest lastName(String lastName) {
        this.lastName = lastName;
        return this;
    }


    public DeleteHotelsFromOrderRequest orderId(String orderId) {
        this.orderId = orderId;
        return this;
    }


    public void setIds(List<String> ids) {
        this.ids = ids;
    }


    public void setLang(String lang) {
        this.lang = lang;
    }


    public void setLastName(String lastName) {
        this.lastName = lastName;
    }


    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

}
