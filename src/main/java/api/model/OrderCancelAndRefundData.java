/*
 * Carries a cancel-and-refund result: the order id, the id of a created order, the applied refund
 * options and payment links, each mapped to the JSON key of the same name. Unlike links, which
 * stays null until addLinksItem creates it, refundOptions starts as an empty list, so
 * addRefundOptionsItem appends straight away on a new object. Fluent methods return this for
 * chaining, and both they and the setters store the caller's list reference itself. equals,
 * hashCode and toString all use the four fields.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OrderCancelAndRefundData implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("orderId")
  private String orderId = null;

  @SerializedName("createdOrderId")
  private String createdOrderId = null;

  /**
   * Starts empty rather than null, so a new object prints refundOptions: [] and equals another new
   * object's empty list.
   */
  @SerializedName("refundOptions")
  private List<OrderAppliedRefundOptionsItem> refundOptions = new ArrayList<>();

  @SerializedName("links")
  private List<PaymentLink> links = null;

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Creates the list on the first call; a null links list and an empty one make two otherwise
   * equal objects unequal.
   */
  public OrderCancelAndRefundData addLinksItem(PaymentLink linksItem) {
    if (this.links == null) {
      this.links = new ArrayList<>();
    }
    this.links.add(linksItem);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OrderCancelAndRefundData object = (OrderCancelAndRefundData) o;
    return Objects.equals(orderId, object.orderId)
        && Objects.equals(createdOrderId, object.createdOrderId)
        && Objects.equals(refundOptions, object.refundOptions)
        && Objects.equals(links, object.links);
  }

  @Override
  public int hashCode() {
    return Objects.hash(orderId, createdOrderId, refundOptions, links);
  }

  @Override
  public String toString() {
    return "class OrderCancelAndRefundData {\n" + "    orderId: " + toIndentedString(orderId) + "\n"
        + "    createdOrderId: " + toIndentedString(createdOrderId) + "\n" + "    refundOptions: "
        + toIndentedString(refundOptions) + "\n" + "    links: " + toIndentedString(links) + "\n" + "}";
  }

  /**
   * Precondition: refundOptions must be non-null, which holds for the list made at construction or
   * for any non-null list passed to refundOptions or setRefundOptions.
   */
  public OrderCancelAndRefundData addRefundOptionsItem(OrderAppliedRefundOptionsItem refundOptionsItem) {
    this.refundOptions.add(refundOptionsItem);
    return this;
  }

  public OrderCancelAndRefundData createdOrderId(String createdOrderId) {

    this.createdOrderId = createdOrderId;
    return this;
  }

  public String getCreatedOrderId() {
    return createdOrderId;
  }

  public List<PaymentLink> getLinks() {
    return links;
  }

  public String getOrderId() {
    return orderId;
  }

  /**
   * Returns the live list, so adding to it changes this object and its equals result.
   */
  public List<OrderAppliedRefundOptionsItem> getRefundOptions() {
    return refundOptions;
  }

  public OrderCancelAndRefundData links(List<PaymentLink> links) {

    this.links = links;
    return this;
  }

  public OrderCancelAndRefundData orderId(String orderId) {

    this.orderId = orderId;
    return this;
  }

  public OrderCancelAndRefundData refundOptions(List<OrderAppliedRefundOptionsItem> refundOptions) {

    this.refundOptions = refundOptions;
    return this;
  }

  public void setCreatedOrderId(String createdOrderId) {
    this.createdOrderId = createdOrderId;
  }

  public void setLinks(List<PaymentLink> links) {
    this.links = links;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public void setRefundOptions(List<OrderAppliedRefundOptionsItem> refundOptions) {
    this.refundOptions = refundOptions;
  }
}
