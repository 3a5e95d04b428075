/*
 * Serializable bean pairing a resource key with two texts; WebUtil and CrmJsResourceAction choose
 * zhcnRes or enusRes by the current locale.
 */
package com.valvalio.common.bo;

import java.io.Serializable;

public class BsResource  implements Serializable{
    private String resKey;
    private String zhcnRes;
    private String enusRes;
	public String getResKey() {
		return resKey;
	}
	public void setResKey(String resKey) {
		this.resKey = resKey;
	}
	public String getZhcnRes() {
		return zhcnRes;
	}
	public void setZhcnRes(String zhcnRes) {
		this.zhcnRes = zhcnRes;
	}
	public String getEnusRes() {
		return enusRes;
	}
	public void setEnusRes(String enusRes) {
		this.enusRes = enusRes;
	}
    
    
}
