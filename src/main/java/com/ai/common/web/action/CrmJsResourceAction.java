/*
 * Serves one JavaScript i18n text per request. getJsValue reads the "key" request parameter and
 * looks it up in the single-language or the multilingual cache, depending on
 * AppframeLocaleFactory.getPrefLanguage(). It writes the result through showHtmlInfo as
 * GBK-declared HTML. When the key has no usable text, or the lookup throws, the HTML-escaped key
 * itself is written instead, so the page shows the key rather than nothing.
 */
package com.ai.common.web.action;

import com.ai.appframe2.complex.cache.CacheFactory;
import com.ai.appframe2.util.locale.AppframeLocaleFactory;
import com.ai.appframe2.web.HttpUtil;
import com.ai.appframe2.web.action.BaseAction;
import com.ai.common.cache.JsI18nResourceCacheImpl;
import com.ai.common.i18n.CrmLocaleFactory;
import com.valvalio.common.bo.BsResource;
import com.valvalio.common.cache.MultilingualJsI18nResourceCacheImpl;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CrmJsResourceAction extends BaseAction {

	private static transient Log log = LogFactory.getLog(CrmJsResourceAction.class);
	public void getJsValue(HttpServletRequest request,HttpServletResponse response) throws Exception {
		String key = HttpUtil.getAsString(request, "key");
		// A blank key ends the request with a fixed message and no cache lookup.
		if(StringUtils.isBlank(key)){
			showHtmlInfo(response, "Key is empty");
			return;
		}
		key=key.trim();
		try{
			Object rtn = null;
			if (!AppframeLocaleFactory.getPrefLanguage()) {
				rtn = CacheFactory.get(JsI18nResourceCacheImpl.class, key);
			} else {
				BsResource objBsResource = (BsResource)CacheFactory.get(MultilingualJsI18nResourceCacheImpl.class, key);
				if(objBsResource != null){
					Locale current=CrmLocaleFactory.getCurrentLocale();
					String strLocale= current.toString();
					// Only ZH_CN, compared case-insensitively, selects the Chinese text; any other
					// locale falls back to English.
					if ("ZH_CN".equalsIgnoreCase(strLocale)) {
						rtn=objBsResource.getZhcnRes();
					} else if ("EN_US".equalsIgnoreCase(strLocale)) {
						rtn=objBsResource.getEnusRes();
					} else {
						rtn=objBsResource.getEnusRes();
					}
					
				}
			}
			// A cache value that is not a String is treated like a missing one.
			if(rtn!=null &&rtn instanceof String){
				String val=(String)rtn;
				// Found text is written as stored, without HTML escaping; only the echoed key is
				// escaped.
				if(!StringUtils.isBlank(val)){
					showHtmlInfo(response, val);
				}else{
					if(log.isInfoEnabled()){
						log.info("Key["+key+"],Value is empty");
					}
					showHtmlInfo(response, StringEscapeUtils.escapeHtml(key));
				}
			}else{
				if(log.isInfoEnabled()){
					log.info("Key["+key+"],Value is null");
				}
				showHtmlInfo(response, StringEscapeUtils.escapeHtml(key));
			}
		}catch (Throwable ex) {
			log.error("错误", ex);
			showHtmlInfo(response, StringEscapeUtils.escapeHtml(key));
        }
	}
	
	/**
	 * An IOException from the writer is printed and swallowed, so callers never see a write
	 * failure.
	 */
	private void showHtmlInfo(HttpServletResponse response,String text){
		try{
			response.setContentType("text/html; charset=GBK");
			response.getWriter().write(text);
		}catch(IOException ex){
			ex.printStackTrace();
		}
		
	}
}
