package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Carries hotel offer requests and optional payment requests; the two lists start in different
 * states.
 */
public class PostOrderHotelRequest implements Serializable {
  private static final long serialVersionUID = 1L;
  
  @SerializedName("hotelOfferRequests")
  private List<HotelItemRequest> hotelOfferRequests = new ArrayList<HotelItemRequest>();
  
  
  @SerializedName("paymentRequests")
  private List<PaymentWithAssociationRequest> paymentRequests = null;
  
  
  /**
   * Returns a normalized String representation of the given object.
   * 
   * @param o The Object to transform.
   * 
   * @return A String representation of the given Object.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
  
  /**
   * Adds a payment request, creating the list if needed.
   *
   * @param paymentRequestsItem The payment request to add.
   * 
   * @return This class instance.
   */
  public PostOrderHotelRequest addPaymentRequestsItem(PaymentWithAssociationRequest paymentRequestsItem) {
    // Payments are created lazily, so null and an empty list stay distinguishable, and equals
    // treats them as different.
    if(paymentRequests==null){
      paymentRequests = new ArrayList<PaymentWithAssociationRequest>();
    }
    paymentRequests.add(paymentRequestsItem);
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
    
    PostOrderHotelRequest postOrderHotelRequest = (PostOrderHotelRequest)o;
    
    // List equality is element by element in order, so the same items in a different order are
    // unequal.
    return Objects.equals(this.hotelOfferRequests, postOrderHotelRequest.hotelOfferRequests) && 
    Objects.equals(this.paymentRequests, postOrderHotelRequest.paymentRequests);
  }
  
  @Override
  public int hashCode() {
    return Objects.hash(hotelOfferRequests, paymentRequests);
  }
  
  @Override
  public String toString() {
    return "class PostOrderHotelRequest {\n    hotelOfferRequests: " + toIndentedString(hotelOfferRequests) + "\n    paymentRequests: " +
    toIndentedString(paymentRequests) + "\n}";
  }
  
  /**
   * Adds a new hotelOfferRequestsItem to this class.
   * 
   * @param hotelOfferRequestsItem An HotelItemRequest to add.
   * 
   * @return This class.
   */
  public PostOrderHotelRequest addHotelOfferRequestsItem(HotelItemRequest hotelOfferRequestsItem) {
    // Throws NullPointerException if null was set as the list, and UnsupportedOperationException
    // if an unmodifiable list was set.
    hotelOfferRequests.add(hotelOfferRequestsItem);
    return this;
  }
  
  /**
   * 
   * @return The hotelOfferRequests.
   */
  public List<HotelItemRequest> getHotelOfferRequests() {
    // Returns the live list, so edits through it change this request.
    return hotelOfferRequests;
  }
  
  /**
   * 
   * @return The paymentRequests.
   */
  public List<PaymentWithAssociationRequest> getPaymentRequests() {
    return paymentRequests;
  }
  
  /**
   * Sets the hotelOfferRequests.
   * 
   * @param hotelOfferRequests An List<HotelItemRequest>.
   * 
   * @return This class instance.
   */
  public PostOrderHotelRequest hotelOfferRequests(List<HotelItemRequest> hotelOfferRequests) {
    // Stores the list as given. Passing null here makes a later addHotelOfferRequestsItem throw.
    this.hotelOfferRequests = hotelOfferRequests;
    return this;
  }
  
  /**
   * Sets the paymentRequests.
   * 
   * @param paymentRequests An List<PaymentWithAssociationRequest>.
   * 
   * @return This class instance.
   */
  public PostOrderHotelRequest paymentRequests(List<PaymentWithAssociationRequest> paymentRequests) {
    this.paymentRequests = paymentRequests;
    return this;
  }
  
  
  /**
   * 
   * @param hotelOfferRequests An List<HotelItemRequest>.
   */
  public void setHotelOfferRequests(List<HotelItemRequest> hotelOfferRequests) {
    this.hotelOfferRequests = hotelOfferRequests;
  }
  
  
  /**
   * 
   * @param paymentRequests An List<PaymentWithAssociationRequest>.
   */
  public void setPaymentRequests(List<PaymentWithAssociationRequest> paymentRequests) {
    this.paymentRequests = paymentRequests;
  }
  
}
