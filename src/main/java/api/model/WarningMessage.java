/*
 * Holds one warning as a Gson-mapped bean with a code, a title, a detail and a Source object. Each
 * is stored under the JSON key in its SerializedName annotation and is null until set. Every field
 * has a void setter and a same-named method that assigns it and returns this for chaining. equals,
 * hashCode and toString all cover the same four fields.
 */
package api.model;

import java.io.Serializable;
import java.util.Objects;

public class WarningMessage  implements Serializable {
  private static final long serialVersionUID = 1L;

@com.google.gson.annotations.SerializedName("code")
  private String code = null;

@com.google.gson.annotations.SerializedName("title")
  private String title = null;

@com.google.gson.annotations.SerializedName("detail")
  private String detail = null;

@com.google.gson.annotations.SerializedName("source")
  private Source source = null;

/**
 * Adds four spaces after each newline so a nested object's lines sit one level deeper. This
 * matters for source, whose own multi-line toString is embedded here; a null prints as the word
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
    // Comparing exact classes means an instance of a subclass never equals a WarningMessage.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    WarningMessage warningMessage = (WarningMessage) o;
    // Objects.equals treats two nulls as equal and otherwise calls the first value's equals. So
    // source is compared through Source's own equals method.
    return Objects.equals(this.code, warningMessage.code) &&
        Objects.equals(this.title, warningMessage.title) &&
        Objects.equals(this.detail, warningMessage.detail) &&
        Objects.equals(this.source, warningMessage.source);
  }

@java.lang.Override
  public int hashCode() {
    return Objects.hash(code, title, detail, source);
  }

@java.lang.Override
  public String toString() {
    return "class WarningMessage {\n    code: " + toIndentedString(code) + "\n    title: " + toIndentedString(title)
        + "\n    detail: " + toIndentedString(detail) + "\n    source: " + toIndentedString(source) + "\n}";
  }

public WarningMessage code(String code) {
    this.code = code;
    return this;
  }

public WarningMessage detail(String detail) {
    this.detail = detail;
    return this;
  }

public String getCode() {
    return code;
  }

public String getDetail() {
    return detail;
  }

/**
 * Returns the stored Source object itself, so changes made through it alter this warning's equals,
 * hashCode and toString.
 */
public Source getSource() {
    return source;
  }

public String getTitle() {
    return title;
  }

public void setCode(String code) {
    this.code = code;
  }

public void setDetail(String detail) {
    this.detail = detail;
  }

public void setSource(Source source) {
    this.source = source;
  }

public void setTitle(String title) {
    this.title = title;
  }

public WarningMessage source(Source source) {
    this.source = source;
    return this;
  }

public WarningMessage title(String title) {
    this.title = title;
    return this;
  }
}
