/*
 * Extends FormOfIdentificationDetail with a ticket number, which Gson maps to the ticketNumber
 * key. equals, hashCode and toString each combine this field with the superclass's own result.
 */
package api.model;

import java.util.Objects;

public class IdentificationTicketNumber extends FormOfIdentificationDetail {
  private static final long serialVersionUID = 1L;

@com.google.gson.annotations.SerializedName("ticketNumber")
  private String ticketNumber = null;

private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

@java.lang.Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    IdentificationTicketNumber identificationTicketNumber = (IdentificationTicketNumber) o;
    // Requires the exact same class and an equal ticket number before it defers to the superclass
    // comparison.
    return Objects.equals(this.ticketNumber, identificationTicketNumber.ticketNumber) && super.equals(o);
  }

@java.lang.Override
  public int hashCode() {
    // Folds the superclass hash in with the ticket number, so both parts of equals also shape the
    // hash.
    return Objects.hash(ticketNumber, super.hashCode());
  }

@java.lang.Override
  public String toString() {
    // Nests the superclass's toString, re-indented by four spaces per line, ahead of the
    // ticketNumber line.
    return "class IdentificationTicketNumber {\n    " + toIndentedString(super.toString()) + "\n    ticketNumber: "
        + toIndentedString(ticketNumber) + "\n}";
  }

public String getTicketNumber() {
    return ticketNumber;
  }

   public void setTicketNumber(String ticketNumber) {
    this.ticketNumber = ticketNumber;
  }

   public IdentificationTicketNumber ticketNumber(String ticketNumber) {
    this.ticketNumber = ticketNumber;
    return this;
  }
}
