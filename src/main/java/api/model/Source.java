/*
 * Holds two optional strings, pointer and parameter, as a small Gson-mapped value object. It has
 * fluent and void setters, plus equals, hashCode and toString based on both fields.
 */
package api.model;

import java.io.Serializable;
import java.util.Objects;

public class Source implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	@com.google.gson.annotations.SerializedName("pointer")
	private String pointer = null;
	
	@com.google.gson.annotations.SerializedName("parameter")
	private String parameter = null;
	
	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}

	/**
	 * Two instances are equal only when both strings match or are both null, and only when they
	 * are of exactly the same class.
	 */
	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		Source source = (Source) o;
		return Objects.equals(this.pointer, source.pointer)
				&& Objects.equals(this.parameter, source.parameter);
	}

	public String getParameter() {
		return this.parameter;
	}

	public String getPointer() {
		return this.pointer;
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.pointer, this.parameter);
	}

	public Source parameter(String parameter) {
		this.parameter = parameter;
		return this;
	}

	public Source pointer(String pointer) {
		this.pointer = pointer;
		return this;
	}

	public void setParameter(String parameter) {
		this.parameter = parameter;
	}

	public void setPointer(String pointer) {
		this.pointer = pointer;
	}

	/**
	 * The fields are plain strings, but toIndentedString still indents any line breaks inside
	 * them.
	 */
	@Override
	public java.lang.String toString() {
		return "class Source {\n    pointer: " + toIndentedString(this.pointer)
				+ "\n    parameter: " + toIndentedString(this.parameter)
				+ "\n}";
	}
}
