/*
 * Serializable bean of tenant attributes with plain getters and setters. The one exception is the
 * preferred language, whose setter also derives prefLocale, and prefLocale has no setter of its
 * own.
 */
package com.valvalio.common.bo;

import com.ai.appframe2.util.locale.AppframeLocaleFactory;

import java.io.Serializable;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

public class BsTenant  implements Serializable{
    private long tid;
    private String  tenantId;
    private String tenantCode;
    private String  tenantName;
    private String prefLanguage;
    /**
     * Set only together with prefLanguage in setPrefLanguage, so it stays null until a non-blank
     * language is given.
     */
    private Locale prefLocale;
    private String regionId;
    private String timeZone;
    private String defaultCenter;
    private long currencyId;
	public long getTid() {
		return tid;
	}
	public void setTid(long tid) {
		this.tid = tid;
	}
	public String getTenantId() {
		return tenantId;
	}
	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
	public String getTenantCode() {
		return tenantCode;
	}
	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
	public String getTenantName() {
		return tenantName;
	}
	public void setTenantName(String tenantName) {
		this.tenantName = tenantName;
	}
	public String getPrefLanguage() {
		return prefLanguage;
	}
	public void setPrefLanguage(String prefLanguage) {
		// Null or blank input is ignored rather than clearing the field, so prefLanguage and
		// prefLocale keep their earlier values; for example, setPrefLanguage("  ") after a valid
		// value changes nothing.
		if (!StringUtils.isBlank(prefLanguage)) {
			this.prefLanguage = prefLanguage;
			this.prefLocale = AppframeLocaleFactory.getLocale(prefLanguage);
		}
	}
	public Locale getPrefLocale() {
		return prefLocale;
	}
	public String getDefaultCenter() {
		return defaultCenter;
	}
	public void setDefaultCenter(String defaultCenter) {
		this.defaultCenter = defaultCenter;
	}
	public String getTimeZone() {
		return timeZone;
	}
	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}
	public String getRegionId() {
		return regionId;
	}
	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}
	public long getCurrencyId() {
		return currencyId;
	}
	public void setCurrencyId(long currencyId) {
		this.currencyId = currencyId;
	}
	
}
