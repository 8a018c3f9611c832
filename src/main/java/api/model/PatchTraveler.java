package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import org.joda.time.LocalDate;

/**
 * Traveler data with fluent setters that return this for chaining and plain void setters. Every
 * field starts null, so readers must allow for any of them being absent.
 */
public class PatchTraveler implements Serializable {
  private static final long serialVersionUID = 1L;
  
  @SerializedName("id")
  private String id = null;
  
  
  @SerializedName("names")
  private List<Name> names = null;
  
  
  @SerializedName("dateOfBirth")
  private LocalDate dateOfBirth = null;
  
  
  @SerializedName("age")
  private Integer age = null;
  
  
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
    // Nested multi-line output gets four extra spaces per line, so "a\nb" prints as "a\n    b"
    // inside this block.
    return o.toString().replace("\n", "\n    ");
  }
  
  /**
   * Adds a name to the names, creating the list if needed.
   *
   * @param namesItem The name to add.
   * 
   * @return This class instance.
   */
  public PatchTraveler addNamesItem(Name namesItem) {
    // The list is created only on the first add, so an untouched traveler reports null rather than
    // an empty list, and equals treats those two as different.
    if(names==null){
      names = new ArrayList<Name>();
    }
    names.add(namesItem);
    return this;
  }
  
  
  
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass keeps a subclass instance from ever equaling this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    
    PatchTraveler patchTraveler = (PatchTraveler)o;
    
    return Objects.equals(this.id, patchTraveler.id) && 
    Objects.equals(this.names, patchTraveler.names) &&
    Objects.equals(this.dateOfBirth, patchTraveler.dateOfBirth) &&
    Objects.equals(this.age, patchTraveler.age);
  }
  
  @Override
  public int hashCode() {
    // Must use the same fields as equals. The fields are mutable, so changing one after use as a
    // hash key means the entry is no longer found.
    return Objects.hash(id, names, dateOfBirth, age);
  }
  
  @Override
  public String toString() {
    return "class PatchTraveler {\n    id: " + toIndentedString(id) + "\n    names: " +
    toIndentedString(names) + "\n    dateOfBirth: " +
    toIndentedString(dateOfBirth) + "\n    age: " + toIndentedString(age) + "\n}";
  }
  
  public PatchTraveler age(Integer age) {
    this.age = age;
    return this;
  }
  
  public PatchTraveler dateOfBirth(LocalDate dateOfBirth) {
    this.dateOfBirth = dateOfBirth;
    return this;
  }
  
  
  /**
   * Get age
   * @return age
   */
  public Integer getAge() {
    return age;
  }
  
  
  /**
   * Get dateOfBirth
   * @return dateOfBirth
   */
  public LocalDate getDateOfBirth() {
    return dateOfBirth;
  }
  
  
  /**
   * Get id
   * @return id
   */
  public String getId() {
    return id;
  }
  
  
  /**
   * Get names
   * @return names
   */
  public List<Name> getNames() {
    return names;
  }
  
  public PatchTraveler id(String id) {
    this.id = id;
    return this;
  }
  
  /**
   * Stores the caller's list reference as is.
   */
  public PatchTraveler names(List<Name> names) {
    this.names = names;
    return this;
  }
  
  
  public void setAge(Integer age) {
    this.age = age;
  }
  
  public void setDateOfBirth(LocalDate dateOfBirth) {
    this.dateOfBirth = dateOfBirth;
  }
  
  public void setId(String id) {
    this.id = id;
  }
  
  public void setNames(List<Name> names) {
    this.names = names;
  }
  
}
