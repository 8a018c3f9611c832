package com.dalrotia.dxapi.helpers.common;

import api.model.CurrencyDictionaryItem;

import java.math.BigDecimal;

/**
 * Reads the API's amounts, which come in the currency's smallest unit, with the number of
 * decimal places that the currency dictionary gives.
 */
public class CurrencyHelper {

    private static final CurrencyHelper INSTANCE = new CurrencyHelper();

    public static CurrencyHelper getInstance() {
        return INSTANCE;
    }

    /** 12345 in a currency of 2 decimal places gives 123.45; no dictionary entry means none. */
    public BigDecimal formatCurrencyValue(long value, CurrencyDictionaryItem currency) {
        Integer decimalPlaces = currency == null ? null : currency.getDecimalPlaces();
        return BigDecimal.valueOf(value, decimalPlaces == null ? 0 : decimalPlaces);
    }
}
