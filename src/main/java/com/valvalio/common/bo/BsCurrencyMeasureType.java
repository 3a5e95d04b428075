package com.valvalio.common.bo;

import java.io.Serializable;

/**
 * Serializable currency type: its id, set once by the constructor, with a name and a symbol.
 */
public class BsCurrencyMeasureType  implements Serializable{
    private long currencyTypeId;
    private String currencyTypeName;
    private String currencySymbol;
	/**
	 * The id can only be set here, as there is no setter for it; name and symbol stay null until
	 * their setters are called.
	 */
	public BsCurrencyMeasureType(long currencyTypeId) {
		this.currencyTypeId = currencyTypeId;
	}
	public long getCurrencyTypeId() {
		return currencyTypeId;
	}
	public String getCurrencyTypeName() {
		return currencyTypeName;
	}
	public void setCurrencyTypeName(String currencyTypeName) {
		this.currencyTypeName = currencyTypeName;
	}
	public String getCurrencySymbol() {
		return currencySymbol;
	}
	public void setCurrencySymbol(String currencySymbol) {
		this.currencySymbol = currencySymbol;
	}
}
