/*
 * Request body model that Gson maps to and from JSON under the names given in the SerializedName
 * annotations, holding an order identifier, a language, a last name and a list of
 * SpecialKeywordData entries. Each field can be set with a plain setter or with a fluent method
 * that returns this, so calls chain. addPostSpecialKeywordsBodyItem creates the list on first use.
 * equals, hashCode and toString all use the same four fields, and toString relies on
 * toIndentedString to indent nested multi-line values.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class AddSpecialKeywordsToOrderRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	@SerializedName("orderId")
	private String orderId = null;

	@SerializedName("lang")
	private String lang = null;

	@SerializedName("lastName")
	private String lastName = null;

	/**
	 * Starts as null rather than empty, so the getter returns null until a list is set or the
	 * first item is added.
	 */
	@SerializedName("postSpecialKeywordsBody")
	private java.util.List<SpecialKeywordData> postSpecialKeywordsBody = null;

	/**
	 * Renders null as the text "null" and puts four spaces after each line break in a value's
	 * toString, so a nested object's block lines up under its field label in this class's
	 * toString.
	 */
	private String toIndentedString(java.lang.Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}

	public java.lang.String getLang() {
		return lang;
	}

	public java.lang.String getLastName() {
		return lastName;
	}

	public java.lang.String getOrderId() {
		return orderId;
	}

	public java.util.List<SpecialKeywordData> getPostSpecialKeywordsBody() {
		return postSpecialKeywordsBody;
	}

	public void setLang(java.lang.String lang) {
		this.lang = lang;
	}

	public void setLastName(java.lang.String lastName) {
		this.lastName = lastName;
	}

	public void setOrderId(java.lang.String orderId) {
		this.orderId = orderId;
	}

	public void setPostSpecialKeywordsBody(java.util.List<SpecialKeywordData> postSpecialKeywordsBody) {
		this.postSpecialKeywordsBody = postSpecialKeywordsBody;
	}

	/**
	 * Appends to whatever list the field holds, which may be a list the caller passed in through a
	 * setter, so an unmodifiable list there makes the add throw.
	 */
	public AddSpecialKeywordsToOrderRequest addPostSpecialKeywordsBodyItem(
	    SpecialKeywordData postSpecialKeywordsBody) {
		// The field starts as null, so without creating the list here the first add on a new
		// request would throw NullPointerException.
		if (this.postSpecialKeywordsBody == null) {
			this.postSpecialKeywordsBody = new ArrayList<>();
		}

		this.postSpecialKeywordsBody.add(postSpecialKeywordsBody);
		return this;
	}

	public AddSpecialKeywordsToOrderRequest lang(java.lang.String lang) {
		this.lang = lang;
		return this;
	}

	public AddSpecialKeywordsToOrderRequest lastName(java.lang.String lastName) {
		this.lastName = lastName;
		return this;
	}

	public AddSpecialKeywordsToOrderRequest orderId(java.lang.String orderId) {
		this.orderId = orderId;
		return this;
	}

	public AddSpecialKeywordsToOrderRequest postSpecialKeywordsBody(
	    java.util.List<SpecialKeywordData> postSpecialKeywordsBody) {
		this.postSpecialKeywordsBody = postSpecialKeywordsBody;
		return this;
	}

	@Override
	public boolean equals(java.lang.Object obj) {
		if (this == obj) {
			return true;
		}

		// Comparing getClass rather than using instanceof means an instance of a subclass never
		// equals an instance of this class.
		if ((obj == null) || (getClass() != obj.getClass())) {
			return false;
		}

		AddSpecialKeywordsToOrderRequest anotherInstance = (AddSpecialKeywordsToOrderRequest) obj;
		return Objects.equals(this.orderId, anotherInstance.orderId) && Objects.equals(this.lang, anotherInstance.lang)
		    && Objects.equals(this.lastName, anotherInstance.lastName) && Objects.equals(this.postSpecialKeywordsBody,
		        anotherInstance.postSpecialKeywordsBody);
	}

	@Override
	public int hashCode() {
		// Hashes the same four fields that equals compares, so equal requests always produce equal
		// hash codes.
		return Objects.hash(orderId, lang, lastName, postSpecialKeywordsBody);
	}

	@Override
	public java.lang.String toString() {
		return "class AddSpecialKeywordsToOrderRequest {\n" + "    orderId: " + toIndentedString(orderId) + "\n"
		    + "    lang: " + toIndentedString(lang) + "\n" + "    lastName: " + toIndentedString(lastName) + "\n"
		    + "    postSpecialKeywordsBody: " + toIndentedString(postSpecialKeywordsBody) + "\n" + "}";
	}

}
