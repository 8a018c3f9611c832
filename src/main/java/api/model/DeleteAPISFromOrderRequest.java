/*
 * Holds the JSON request body for deleting regulatory API details from an order: order id,
 * traveler names and id, the list of detail ids to remove, and a language code, each mapped by
 * Gson through its serialized name. Callers fill it either through the fluent methods, which set a
 * field and return the same instance so calls can be chained, or through the void setters.
 * Equality, hashing and the printed form all cover the same six fields, so two requests built with
 * the same values compare equal.
 */
package api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class DeleteAPISFromOrderRequest implements Serializable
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

	/**
	 * Starts as null rather than an empty list, so an untouched request stays null here until a
	 * list is set or an item is added.
	 */
	@SerializedName(value = "regulatoryApisDetailIds")
	private List<String> regulatoryApisDetailIds = null;

	@SerializedName(value = "lang")
	private String lang = null;

	/**
	 * Prefixes every line break inside a value with four spaces so nested multi-line values line
	 * up under their label in toString; a null value prints as the text "null".
	 */
	private String toIndentedString(Object o)
	{
		if (o == null)
		{
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}

	/**
	 * Creates an ArrayList on the first call only, so the field stays null unless something is
	 * added. Items are appended in call order with no duplicate or null check: adding "a" twice
	 * gives [a, a].
	 */
	public DeleteAPISFromOrderRequest addRegulatoryApisDetailIdsItem(String regulatoryApisDetailIdsItem)
	{
		if (this.regulatoryApisDetailIds == null)
		{
			this.regulatoryApisDetailIds = new ArrayList<>();
		}
		this.regulatoryApisDetailIds.add(regulatoryApisDetailIdsItem);
		return this;
	}

	@Override
	public boolean equals(java.lang.Object o)
	{
		boolean result = true;
		if (this == o)
		{
			return true;
		}
		// Comparing exact classes means an instance of a subclass is never equal to an instance of
		// this class, even with identical fields.
		if (o == null || getClass() != o.getClass())
		{
			result = false;
		}
		else
		{
			DeleteAPISFromOrderRequest other = (DeleteAPISFromOrderRequest) o;
			// Objects.equals counts two null fields as equal, and the lists compare element by
			// element in order, so [a, b] and [b, a] differ.
			if (Objects.equals(this.orderId, other.orderId) && Objects.equals(this.lastName, other.lastName) && Objects.equals(this.firstName, other.firstName) && Objects.equals(this.travelerId, other.travelerId) && Objects.equals(this.regulatoryApisDetailIds, other.regulatoryApisDetailIds) && Objects.equals(this.lang, other.lang))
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
		return Objects.hash(orderId, lastName, firstName, travelerId, regulatoryApisDetailIds, lang);
	}

	@Override
	public java.lang.String toString()
	{
		return "class DeleteAPISFromOrderRequest {\n" + "    orderId: " + toIndentedString(orderId) + "\n" + "    lastName: " + toIndentedString(lastName) + "\n" + "    firstName: " + toIndentedString(firstName) + "\n" + "    travelerId: " + toIndentedString(travelerId) + "\n" + "    regulatoryApisDetailIds: " + toIndentedString(regulatoryApisDetailIds) + "\n" + "    lang: " + toIndentedString(lang) + "\n" + "}";
	}

	public DeleteAPISFromOrderRequest firstName(String firstName)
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
	 * @return regulatoryApisDetailIds
	 **/
	public List<String> getRegulatoryApisDetailIds()
	{
		return regulatoryApisDetailIds;
	}

	/**
	 * @return travelerId
	 **/
	public String getTravelerId()
	{
		return travelerId;
	}

	public DeleteAPISFromOrderRequest lang(String lang)
	{
		this.lang = lang;
		return this;
	}

	public DeleteAPISFromOrderRequest lastName(String lastName)
	{
		this.lastName = lastName;
		return this;
	}

	public DeleteAPISFromOrderRequest orderId(String orderId)
	{
		this.orderId = orderId;
		return this;
	}

	/**
	 * Keeps the caller's list reference as given, so later changes the caller makes to that list
	 * show up in this request.
	 */
	public DeleteAPISFromOrderRequest regulatoryApisDetailIds(List<String> regulatoryApisDetailIds)
	{
		this.regulatoryApisDetailIds = regulatoryApisDetailIds;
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

	public void setRegulatoryApisDetailIds(List<String> regulatoryApisDetailIds)
	{
		this.regulatoryApisDetailIds = regulatoryApisDetailIds;
	}

	public void setTravelerId(String travelerId)
	{
		this.travelerId = travelerId;
	}

	public DeleteAPISFromOrderRequest travelerId(String travelerId)
	{
		this.travelerId = travelerId;
		return this;
	}

}
