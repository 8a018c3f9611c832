/*
 * Holds the JSON request body for reading regulatory API details on an order, identified by order
 * id, traveler names and id, plus a language code, each mapped by Gson through its serialized
 * name. Fields are filled through chainable methods that return the same instance or through void
 * setters. Equality, hashing and the printed form are all built from the same five fields.
 */
package api.model;

import java.io.Serializable;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class RetrieveAPISFromOrderRequest implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	@SerializedName(value = "orderId")
	private String orderId = null;

	@SerializedName(value = "lastName")
	private String lastName = null;

	@SerializedName(value = "firstName")
	private String firstName = null;

	@SerializedName(value = "travelerId")
	private String travelerId = null;

	@SerializedName(value = "lang")
	private String lang = null;

	/**
	 * Indents any line breaks inside a value by four spaces so it nests under its label in
	 * toString; a null value prints as "null".
	 */
	private String toIndentedString(Object o)
	{
		if (o == null)
		{
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}

	@Override
	public boolean equals(java.lang.Object o)
	{
		boolean result = true;
		if (this == o)
		{
			return true;
		}
		// Exact class comparison, so subclass instances are never equal to this type.
		if (o == null || getClass() != o.getClass())
		{
			result = false;
		}
		else
		{
			RetrieveAPISFromOrderRequest other = (RetrieveAPISFromOrderRequest) o;
			// Objects.equals treats matching nulls as equal, so two empty requests compare equal.
			if (Objects.equals(this.orderId, other.orderId) && Objects.equals(this.lastName, other.lastName) && Objects.equals(this.firstName, other.firstName) && Objects.equals(this.travelerId, other.travelerId) && Objects.equals(this.lang, other.lang))
			{
				result = true;
			}
			else
			{
				result = false;
			}
		}

		return result;
	}

	@Override
	public int hashCode()
	{
		// Hashes the same five fields that equals compares, keeping equal requests in the same
		// hash bucket.
		return Objects.hash(orderId, lastName, firstName, travelerId, lang);
	}

	@Override
	public java.lang.String toString()
	{
		return "class RetrieveAPISFromOrderRequest {\n" + "    orderId: " + toIndentedString(orderId) + "\n" + "    lastName: " + toIndentedString(lastName) + "\n" + "    firstName: " + toIndentedString(firstName) + "\n" + "    travelerId: " + toIndentedString(travelerId) + "\n" + "    lang: " + toIndentedString(lang) + "\n" + "}";
	}

	public RetrieveAPISFromOrderRequest firstName(String firstName)
	{
		this.firstName = firstName;
		return this;
	}

	/**
	 * @return firstName
	 **/
	public String getFirstName()
	{
		return firstName;
	}

	/**
	 * @return lang
	 **/
	public String getLang()
	{
		return lang;
	}

	/**
	 * @return lastName
	 **/
	public String getLastName()
	{
		return lastName;
	}

	/**
	 * @return orderId
	 **/
	public String getOrderId()
	{
		return orderId;
	}

	/**
	 * @return travelerId
	 **/
	public String getTravelerId()
	{
		return travelerId;
	}

	public RetrieveAPISFromOrderRequest lang(String lang)
	{
		this.lang = lang;
		return this;
	}

	public RetrieveAPISFromOrderRequest lastName(String lastName)
	{
		this.lastName = lastName;
		return this;
	}

	public RetrieveAPISFromOrderRequest orderId(String orderId)
	{
		this.orderId = orderId;
		return this;
	}

	public void setFirstName(String firstName)
	{
		this.firstName = firstName;
	}

	public void setLang(String lang)
	{
		this.lang = lang;
	}

	public void setLastName(String lastName)
	{
		this.lastName = lastName;
	}

	public void setOrderId(String orderId)
	{
		this.orderId = orderId;
	}

	public void setTravelerId(String travelerId)
	{
		this.travelerId = travelerId;
	}

	public RetrieveAPISFromOrderRequest travelerId(String travelerId)
	{
		this.travelerId = travelerId;
		return this;
	}

}
