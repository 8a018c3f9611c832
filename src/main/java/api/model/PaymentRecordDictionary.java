/*
 * Groups two string-keyed lookup tables, one of currencies and one of installment plans, mapped to
 * JSON objects by Gson. Each map starts null and is created as a HashMap on the first put call.
 * The fluent methods and void setters replace the whole map instead. equals, hashCode and toString
 * cover both maps.
 */
package api.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class PaymentRecordDictionary implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	@com.google.gson.annotations.SerializedName("currency")
	private Map<String, CurrencyDictionaryItem> currency = null;
	
	@com.google.gson.annotations.SerializedName("installmentPlan")
	private Map<String, InstallmentPlanInfo> installmentPlan = null;
	
	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}

		return o.toString().replace("\n", "\n    ");
	}

	/**
	 * Maps compare by their entries regardless of order, so two dictionaries built by different
	 * put sequences are equal when their contents match.
	 */
	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		PaymentRecordDictionary paymentRecordDictionary = (PaymentRecordDictionary) o;
		return Objects.equals(this.currency,
				paymentRecordDictionary.currency)
				&& Objects.equals(this.installmentPlan,
						paymentRecordDictionary.installmentPlan);
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.currency, this.installmentPlan);
	}

	/**
	 * Creates a HashMap on first use, then stores the entry. A repeated key overwrites the earlier
	 * item. If a map was supplied through setCurrency or currency, the entry goes into that map,
	 * so that map must be mutable.
	 */
	public PaymentRecordDictionary putCurrencyItem(String key,
			CurrencyDictionaryItem currencyItem) {
		if (this.currency == null) {
			this.currency = new HashMap<String, CurrencyDictionaryItem>();
		}
		this.currency.put(key, currencyItem);
		return this;
	}

	/**
	 * Follows the same lazy creation and overwrite-on-duplicate-key rule as putCurrencyItem.
	 */
	public PaymentRecordDictionary putInstallmentPlanItem(String key,
			InstallmentPlanInfo installmentPlanItem) {
		if (this.installmentPlan == null) {
			this.installmentPlan = new HashMap<String, InstallmentPlanInfo>();
		}
		this.installmentPlan.put(key, installmentPlanItem);
		return this;
	}

	@Override
	public java.lang.String toString() {
		return "class PaymentRecordDictionary {\n    currency: "
				+ toIndentedString(this.currency)
				+ "\n    installmentPlan: "
				+ toIndentedString(this.installmentPlan) + "\n}";
	}

	/**
	 * Replaces the map reference, so a later putCurrencyItem writes into the map passed here.
	 */
	public PaymentRecordDictionary
			currency(Map<String, CurrencyDictionaryItem> currency) {
		this.currency = currency;
		return this;
	}

	public Map<String, CurrencyDictionaryItem> getCurrency() {
		return this.currency;
	}

	public Map<String, InstallmentPlanInfo> getInstallmentPlan() {
		return this.installmentPlan;
	}

	public PaymentRecordDictionary
			installmentPlan(Map<String, InstallmentPlanInfo> installmentPlan) {
		this.installmentPlan = installmentPlan;
		return this;
	}

	public void
			setCurrency(Map<String, CurrencyDictionaryItem> currency) {
		this.currency = currency;
	}

	public void
			setInstallmentPlan(Map<String, InstallmentPlanInfo> installmentPlan) {
		this.installmentPlan = installmentPlan;
	}
}
