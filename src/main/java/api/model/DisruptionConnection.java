/*
 * Records how a connection is affected by a disruption: a status of ok or broken, two Integer
 * values named delta and deltaTime, and a Boolean sameViaPoint. Gson maps each field to the JSON
 * key in its SerializedName annotation, and every field starts null. The nested DisruptionStatus
 * enum stores the JSON text for each constant. Its DisruptionStatusAdapter is attached through
 * JsonAdapter, so Gson writes and reads that text instead of the constant name. Fields are set
 * through void setters or through chainable methods that return this. equals, hashCode and
 * toString all cover the same four fields.
 */
package api.model;

import java.io.Serializable;
import java.util.Objects;

public class DisruptionConnection  implements Serializable {
  private static final long serialVersionUID = 1L;

/**
 * Each constant keeps its lowercase wire text: BROKEN is written as "broken", and "broken" is read
 * back as BROKEN.
 */
@com.google.gson.annotations.JsonAdapter(DisruptionStatus.DisruptionStatusAdapter.class)
  public enum DisruptionStatus {
    OK("ok"),
    BROKEN("broken");

private String value;

    DisruptionStatus(String value) {
      this.value = value;
    }

public String getValue() {
      return value;
    }

@java.lang.Override
    public String toString() {
      return String.valueOf(value);
    }

    /**
     * Walks the constants in declaration order and needs an exact, case-sensitive match on the
     * wire text. So "ok" gives OK, but "OK" or any unknown string returns null rather than
     * throwing, and a null text also returns null.
     */
    public static DisruptionStatus fromValue(String text) {
      for (DisruptionStatus b : DisruptionStatus.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class DisruptionStatusAdapter extends com.google.gson.TypeAdapter<DisruptionStatus> {
        @java.lang.Override
        public void write(com.google.gson.stream.JsonWriter jsonWriter, final DisruptionStatus enumeration) throws java.io.IOException {
          jsonWriter.value(enumeration.getValue());
        }

        @java.lang.Override
        public DisruptionStatus read(com.google.gson.stream.JsonReader jsonReader) throws java.io.IOException {
          // Takes the token as a string and passes it through fromValue, so an unrecognized status
          // in the JSON becomes a null field instead of a parse error.
          String value = String.valueOf(jsonReader.nextString());
          return DisruptionStatus.fromValue(value);
        }
    }
  }

@com.google.gson.annotations.SerializedName("status")
  private DisruptionStatus status = null;

@com.google.gson.annotations.SerializedName("delta")
  private Integer delta = null;

@com.google.gson.annotations.SerializedName("sameViaPoint")
  private Boolean sameViaPoint = null;

@com.google.gson.annotations.SerializedName("deltaTime")
  private Integer deltaTime = null;

/**
 * Indents nested multi-line output by four spaces after each newline and prints null as the word
 * null.
 */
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
    // An exact class check, so a subclass instance never compares equal to this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DisruptionConnection disruptionConnection = (DisruptionConnection) o;
    return Objects.equals(this.status, disruptionConnection.status) &&
        Objects.equals(this.delta, disruptionConnection.delta) &&
        Objects.equals(this.sameViaPoint, disruptionConnection.sameViaPoint) &&
        Objects.equals(this.deltaTime, disruptionConnection.deltaTime);
  }

@java.lang.Override
  public int hashCode() {
    return Objects.hash(status, delta, sameViaPoint, deltaTime);
  }

@java.lang.Override
  public String toString() {
    return "class DisruptionConnection {\n    status: " + toIndentedString(status) + "\n    delta: "
        + toIndentedString(delta) + "\n    sameViaPoint: " + toIndentedString(sameViaPoint) + "\n    deltaTime: "
        + toIndentedString(deltaTime) + "\n}";
  }

public DisruptionConnection delta(Integer delta) {
    this.delta = delta;
    return this;
  }

public DisruptionConnection deltaTime(Integer deltaTime) {
    this.deltaTime = deltaTime;
    return this;
  }

public Integer getDelta() {
    return delta;
  }

public Integer getDeltaTime() {
    return deltaTime;
  }

public DisruptionStatus getStatus() {
    return status;
  }

/**
 * Returns the Boolean wrapper, which stays null until set; unboxing it into a boolean in that
 * state throws NullPointerException.
 */
public Boolean isSameViaPoint() {
    return sameViaPoint;
  }

public DisruptionConnection sameViaPoint(Boolean sameViaPoint) {
    this.sameViaPoint = sameViaPoint;
    return this;
  }

public void setDelta(Integer delta) {
    this.delta = delta;
  }

public void setDeltaTime(Integer deltaTime) {
    this.deltaTime = deltaTime;
  }

public void setSameViaPoint(Boolean sameViaPoint) {
    this.sameViaPoint = sameViaPoint;
  }

public void setStatus(DisruptionStatus status) {
    this.status = status;
  }

public DisruptionConnection status(DisruptionStatus status) {
    this.status = status;
    return this;
  }
}
