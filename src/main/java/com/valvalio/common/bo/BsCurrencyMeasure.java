/*
 * Plain bean with one private field per property and a matching getter and setter, with no
 * validation or derived values.
 */
package com.valvalio.common.bo;

import java.io.Serializable;

/**
 * Serializable holder for a currency's id, type, name and description.
 */
public class BsCurrencyMeasure  implements Serializable{
    private long currencyId;
    /**
     * When this field is non-null, BsCurrencyMeasureType must itself be Serializable for an
     * instance to serialize.
     */
    private BsCurrencyMeasureType currencyType;
    private String currencyName;
    private String desccription;
	public long getCurrencyId() {
		return currencyId;
	}
	public void setCurrencyId(long currencyId) {
		this.currencyId = currencyId;
	}
	public BsCurrencyMeasureType getCurrencyType() {
		return currencyType;
	}
	public void setCurrencyType(BsCurrencyMeasureType currencyType) {
		this.currencyType = currencyType;
	}
	public String getCurrencyName() {
		return currencyName;
	}
	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}
	public String getDesccription() {
		return desccription;
	}
	public void setDesccription(String desccription) {
		this.desccription = desccription;
	}
    
    
}
