/*
 * Holds the fields of a passenger check-in form as one mutable record: booking reference, names,
 * e-ticket, airline and frequent-flyer codes, departure airport, a map from identification form to
 * string lists, a time value and watch data. The no-argument constructor goes through the mask
 * constructor, which fills in defaults and then calls the full constructor, where the two non-null
 * fields are checked. copy, equals, hashCode and toString each cover the same thirteen fields, so
 * a new field has to be added to all four.
 */
package app.checkin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CheckinObject {
   /**
    * Written only through setInitialized and the constructors, and read only by equals, hashCode,
    * copy and toString.
    */
   private boolean isInitialized;
   /**
    * Must never be null: the full constructor and setHeaderTitle both reject null, and hashCode
    * calls headerTitle.hashCode() with no null check because of that.
    */
   private String headerTitle;
   private String formOfIdentification;
   private String bookingRef;
   private String lastName;
   private String firstName;
   private String eTicketNumber;
   private String airlineCode;
   private String freqFlyerNumber;
   private String depAirportIATA;
   /**
    * Declared with a wildcard value type so callers can pass a map whose values are any List
    * subtype; like headerTitle it is rejected when null and hashed without a null check, and it
    * defaults to a new empty HashMap.
    */
   private Map<String, ? extends List<String>> identificationFormMap;
   private long time;
   /**
    * Can be set only through the constructors, since the class gives it a getter but no setter.
    */
   private String watchData;

   public CheckinObject() {
      // 8191 has the thirteen low bits all set (1 + 2 + 4 + ... + 4096), so every argument passed
      // here is replaced by its default: false, an empty headerTitle, null for the eight optional
      // strings, a new empty HashMap, 0L for time and null watchData.
      this(false, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (Map)null, 0L, (String)null, 8191, (DefaultConstructorMarker)null);
   }

   /**
    * Stores every argument as given after checking only headerTitle and identificationFormMap, so
    * the other strings may be null; the map is kept by reference, so later changes to the caller's
    * map show through this object.
    */
   public CheckinObject(boolean isInitialized, String headerTitle, String formOfIdentification, String bookingRef, String lastName, String firstName, String eTicketNumber, String airlineCode, String freqFlyerNumber, String depAirportIATA, Map<String, ? extends List<String>> identificationFormMap, long time, String watchData) {
      Intrinsics.checkNotNullParameter(headerTitle, "headerTitle");
      Intrinsics.checkNotNullParameter(identificationFormMap, "identificationFormMap");
      this.isInitialized = isInitialized;
      this.headerTitle = headerTitle;
      this.formOfIdentification = formOfIdentification;
      this.bookingRef = bookingRef;
      this.lastName = lastName;
      this.firstName = firstName;
      this.eTicketNumber = eTicketNumber;
      this.airlineCode = airlineCode;
      this.freqFlyerNumber = freqFlyerNumber;
      this.depAirportIATA = depAirportIATA;
      this.identificationFormMap = identificationFormMap;
      this.time = time;
      this.watchData = watchData;
   }

   public final void setInitialized(boolean isInitialized) {
      this.isInitialized = isInitialized;
   }

   // Each bit set in the mask replaces the matching argument with its default value.
   public CheckinObject(boolean isInitialized, String headerTitle, String formOfIdentification, String bookingRef, String lastName, String firstName, String eTicketNumber, String airlineCode, String freqFlyerNumber, String depAirportIATA, Map identificationFormMap, long time, String watchData, int defaultsMask, DefaultConstructorMarker marker) {
      // Bit n stands for the parameter at position n counting from isInitialized at bit 0: a mask
      // of 2 replaces only headerTitle with "", and a mask of 1024 replaces only the map with a
      // new HashMap. The last test is written as == 0 with its arms swapped, which gives the same
      // result as the other tests.
      this((defaultsMask & 1) != 0 ? false : isInitialized, (defaultsMask & 2) != 0 ? "" : headerTitle, (defaultsMask & 4) != 0 ? null : formOfIdentification, (defaultsMask & 8) != 0 ? null : bookingRef,
              (defaultsMask & 16) != 0 ? null : lastName, (defaultsMask & 32) != 0 ? null : firstName, (defaultsMask & 64) != 0 ? null : eTicketNumber,
              (defaultsMask & 128) != 0 ? null : airlineCode, (defaultsMask & 256) != 0 ? null : freqFlyerNumber, (defaultsMask & 512) != 0 ? null : depAirportIATA,
              (defaultsMask & 1024) != 0 ? new HashMap() : identificationFormMap, (defaultsMask & 2048) != 0 ? 0L : time, (defaultsMask & 4096) == 0 ? watchData : null);
   }

   public final void setHeaderTitle(String headerTitle) {
      // Rejects null with the same check as the constructor, keeping headerTitle non-null for
      // hashCode.
      Intrinsics.checkNotNullParameter(headerTitle, "<set-?>");
      this.headerTitle = headerTitle;
   }

   public final String getFormOfIdentification() {
      return this.formOfIdentification;
   }

   public final void setFormOfIdentification(String formOfIdentification) {
      this.formOfIdentification = formOfIdentification;
   }

   public final String getBookingRef() {
      return this.bookingRef;
   }

   public final void setBookingRef(String bookingRef) {
      this.bookingRef = bookingRef;
   }

   public final String getLastName() {
      return this.lastName;
   }

   public final void setLastName(String lastName) {
      this.lastName = lastName;
   }

   public final String getFirstName() {
      return this.firstName;
   }

   public final void setFirstName(String firstName) {
      this.firstName = firstName;
   }

   public final String getETicketNumber() {
      return this.eTicketNumber;
   }

   public final void setETicketNumber(String eTicketNumber) {
      this.eTicketNumber = eTicketNumber;
   }

   public final String getAirlineCode() {
      return this.airlineCode;
   }

   public final void setAirlineCode(String airlineCode) {
      this.airlineCode = airlineCode;
   }

   public final String getFreqFlyerNumber() {
      return this.freqFlyerNumber;
   }

   public final void setFreqFlyerNumber(String freqFlyerNumber) {
      this.freqFlyerNumber = freqFlyerNumber;
   }

   public final String getDepAirportIATA() {
      return this.depAirportIATA;
   }

   public final void setDepAirportIATA(String depAirportIATA) {
      this.depAirportIATA = depAirportIATA;
   }

   @SuppressWarnings("unchecked")
   public final Map<String, List<String>> getIdentificationFormMap() {
      // Casts through the raw Map to drop the wildcard; the stored instance itself is returned, so
      // when it is mutable, writes through it change this object and its equals and hashCode
      // results.
      return (Map<String, List<String>>) (Map) this.identificationFormMap;
   }

   public final void setIdentificationFormMap(Map<String, ? extends List<String>> identificationFormMap) {
      Intrinsics.checkNotNullParameter(identificationFormMap, "<set-?>");
      this.identificationFormMap = identificationFormMap;
   }

   public final void setTime(long time) {
      this.time = time;
   }

   public final long getTime() {
      return this.time;
   }

   public final String getWatchData() {
      return this.watchData;
   }

   public final CheckinObject copy() {
      // Copies the entries into a new HashMap so adding or removing keys on the copy leaves this
      // object unchanged; the lists inside, and every other field, are shared between both
      // objects.
      HashMap<String, List<String>> copiedMap = new HashMap<>(this.identificationFormMap);
      return new CheckinObject(this.isInitialized, this.headerTitle, this.formOfIdentification, this.bookingRef, this.lastName, this.firstName, this.eTicketNumber, this.airlineCode, this.freqFlyerNumber, this.depAirportIATA, copiedMap, this.time, this.watchData);
   }

   @Override
   public boolean equals(Object other) {
      // Compares all thirteen fields in declaration order and stops at the first difference;
      // Intrinsics.areEqual treats two nulls as equal, and the maps compare by their entries.
      if (this == other) {
         return true;
      } else if (!(other instanceof CheckinObject)) {
         return false;
      } else {
         CheckinObject that = (CheckinObject)other;
         if (this.isInitialized != that.isInitialized) {
            return false;
         } else {
            return !Intrinsics.areEqual(this.headerTitle, that.headerTitle) ? false : (!Intrinsics.areEqual(this.getFormOfIdentification(), that.getFormOfIdentification()) ? false : (!Intrinsics.areEqual(this.getBookingRef(), that.getBookingRef()) ? false : (!Intrinsics.areEqual(this.getLastName(), that.getLastName()) ? false : (!Intrinsics.areEqual(this.getFirstName(), that.getFirstName()) ? false : (!Intrinsics.areEqual(this.getETicketNumber(), that.getETicketNumber()) ? false : (!Intrinsics.areEqual(this.getAirlineCode(), that.getAirlineCode()) ? false : (!Intrinsics.areEqual(this.getFreqFlyerNumber(), that.getFreqFlyerNumber()) ? false : (!Intrinsics.areEqual(this.getDepAirportIATA(), that.getDepAirportIATA()) ? false : (!Intrinsics.areEqual(this.identificationFormMap, that.identificationFormMap) ? false : (this.time != that.time ? false : Intrinsics.areEqual(this.getWatchData(), that.getWatchData())))))))))));
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines the fields in the same order as equals with the usual multiply-by-31 step,
      // counting null strings as 0. A default instance hashes to 0, since false, "", an empty map,
      // 0L and each null all add 0. Because mutable fields feed the hash, changing one after the
      // object is placed in a HashSet or used as a HashMap key means it is no longer found there.
      int result = this.isInitialized ? 1 : 0;
      result = result * 31 + this.headerTitle.hashCode();
      result = result * 31 + (this.formOfIdentification == null ? 0 : this.formOfIdentification.hashCode());
      result = result * 31 + (this.bookingRef == null ? 0 : this.bookingRef.hashCode());
      result = result * 31 + (this.lastName == null ? 0 : this.lastName.hashCode());
      result = result * 31 + (this.firstName == null ? 0 : this.firstName.hashCode());
      result = result * 31 + (this.eTicketNumber == null ? 0 : this.eTicketNumber.hashCode());
      result = result * 31 + (this.airlineCode == null ? 0 : this.airlineCode.hashCode());
      result = result * 31 + (this.freqFlyerNumber == null ? 0 : this.freqFlyerNumber.hashCode());
      result = result * 31 + (this.depAirportIATA == null ? 0 : this.depAirportIATA.hashCode());
      result = result * 31 + this.identificationFormMap.hashCode();
      result = result * 31 + Long.hashCode(this.time);
      result = result * 31 + (this.watchData == null ? 0 : this.watchData.hashCode());
      return result;
   }

   @Override
   public String toString() {
      // Prints every field as name=value inside CheckinObject(...), with null fields shown as null
      // and the map rendered by its own toString.
      boolean isInitialized = this.isInitialized;
      String headerTitle = this.headerTitle;
      String formOfIdentification = this.formOfIdentification;
      String bookingRef = this.bookingRef;
      String lastName = this.lastName;
      String firstName = this.firstName;
      String eTicketNumber = this.eTicketNumber;
      String airlineCode = this.airlineCode;
      String freqFlyerNumber = this.freqFlyerNumber;
      String depAirportIATA = this.depAirportIATA;
      Map identificationFormMap = this.identificationFormMap;
      long time = this.time;
      String watchData = this.watchData;
      return "CheckinObject(isInitialized=" + isInitialized + ", headerTitle=" + headerTitle + ", formOfIdentification=" + formOfIdentification + ", bookingRef=" + bookingRef + ", lastName=" + lastName + ", firstName=" + firstName + ", eTicketNumber=" + eTicketNumber + ", airlineCode=" + airlineCode + ", freqFlyerNumber=" + freqFlyerNumber + ", depAirportIATA=" + depAirportIATA + ", identificationFormMap=" + identificationFormMap + ", time=" + time + ", watchData=" + watchData + ")";
   }
}
