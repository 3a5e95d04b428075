package com.ai.common.util;

import com.ai.appframe2.complex.cache.CacheFactory;
import com.ai.appframe2.util.locale.AppframeLocaleFactory;
import com.ai.common.cache.JsI18nResourceCacheImpl;
import com.valvalio.common.bo.BsResource;
import com.valvalio.common.cache.MultilingualJsI18nResourceCacheImpl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class WebUtil 
{

	private static transient Log log = LogFactory.getLog(WebUtil.class);

	/**
	 * Overwritten on every getJsVersion call and null before the first one.
	 */
	public static String JS_VERSION=null;
	/**
	 * Holds the text returned by the latest generatorJsResource call.
	 */
	public static String JS_RESOURCE=null;

	/**
	 * Checked exceptions from the lookup are rethrown wrapped in RuntimeException, so callers need
	 * no throws clause.
	 */
	public static String getJsVersion(){
		try{
			JS_VERSION = getMultilingualJsVersion();
		}catch(Exception ex){
			throw new RuntimeException(ex);
		}
		return JS_VERSION;
	}
	/**
	 * Rebuilds the whole table on every call instead of returning JS_RESOURCE.
	 */
	public static String generatorJsResource() throws Exception{
		if (!AppframeLocaleFactory.getPrefLanguage()) {
			JS_RESOURCE = createJsResource();
		} else {
			JS_RESOURCE = createMultilingualJsResource();
		}
		return JS_RESOURCE;
	}

	/**
	 * In multilingual mode the cache is read on every call, and the locale decides the value:
	 * ZH_CN, compared case-insensitively so zh_CN matches, takes the Chinese text, and every other
	 * locale takes the English text.
	 */
	private static String getMultilingualJsVersion() throws Exception{
		String jsVersion =null;
		// In single-language mode the cache is read only while JS_VERSION is still null; once set,
		// the known JS_VERSION is kept.
		if(!AppframeLocaleFactory.getPrefLanguage()){
			jsVersion=JS_VERSION;
			if(JS_VERSION==null){
				try{
					jsVersion=(String)CacheFactory.get(JsI18nResourceCacheImpl.class,JsI18nResourceCacheImpl.JS_VERSION_KEY);
				}catch(Exception ex){
					throw new RuntimeException(ex);
				}
			}
		}else{
			BsResource objBsResource = (BsResource)CacheFactory.get(MultilingualJsI18nResourceCacheImpl.class,MultilingualJsI18nResourceCacheImpl.JS_VERSION_KEY);
			String strLocale = AppframeLocaleFactory.getCurrentLocale().toString();
			if(objBsResource != null){
				if ("ZH_CN".equalsIgnoreCase(strLocale)) {
					jsVersion=objBsResource.getZhcnRes();
				} else if ("EN_US".equalsIgnoreCase(strLocale)) {
					jsVersion=objBsResource.getEnusRes();
				} else {
					jsVersion=objBsResource.getEnusRes();
				}
			}
		}
		// A missing or blank version falls back to the current time in milliseconds, so the result
		// is never empty, but it differs on each call that reaches this step.
		if(StringUtils.isBlank(jsVersion)){
			jsVersion=String.valueOf(System.currentTimeMillis());
		}
		return jsVersion;
	}


	private static String createJsResource() throws Exception
	{
		long start=0;
		if(log.isDebugEnabled()){
			start=System.currentTimeMillis();
		}
		StringBuilder sb = new StringBuilder();

		// Maps each key to its plain string value; with an empty map the loop is skipped and the
		// method returns an empty string.
		HashMap map = CacheFactory.getAll(JsI18nResourceCacheImpl.class);
		Set keys = map.keySet();
		int len =map.size();
		int i=0;
		String tmp=null;
		for(Iterator iter = keys.iterator(); iter.hasNext();)
		{
			String item = (String)iter.next();
			tmp = (String)map.get(item);
			// Backslashes must be doubled before quotes are escaped: for a"b\ this gives a"b\\ and
			// then a\"b\\, whereas the reverse order would double the backslash just added before
			// the quote.
			tmp =StringUtils.replace(tmp,"\\", "\\\\");
			tmp =StringUtils.replace(tmp,"\"", "\\\"");
			sb.append(item +":\"" + tmp + "\"");
			// Only the first len-1 pairs get a separator, so two keys x and y yield x:"1",\ny:"2"
			// with nothing trailing.
			if(i<(len-1))
			{
				sb.append(",\n");
			}
			i=i+1;
		}
		String rtn = gbk2utf8(sb.toString());
		if(log.isDebugEnabled()){
			log.debug("generator crm javascript resource time(ms):"+(System.currentTimeMillis()-start));
		}
		return rtn;
	}

	private static String createMultilingualJsResource() throws Exception
	{
		long start=0;
		if(log.isDebugEnabled()){
			start=System.currentTimeMillis();
		}
		StringBuilder sb = new StringBuilder();
		// Each value here is a BsResource holding both languages, and the locale read before the
		// loop applies to every entry.
		HashMap map = CacheFactory.getAll(MultilingualJsI18nResourceCacheImpl.class);
		Set keys = map.keySet();
		int len =map.size();
		int i=0;
		String tmp=null;
		BsResource objBsResource=null;
		String strLocale = AppframeLocaleFactory.getCurrentLocale().toString();
		for(Iterator iter = keys.iterator(); iter.hasNext();)
		{
			String item = (String)iter.next();
			objBsResource = (BsResource)map.get(item);
			if(objBsResource != null){
				if ("ZH_CN".equalsIgnoreCase(strLocale)) {
					tmp=objBsResource.getZhcnRes();
				} else if ("EN_US".equalsIgnoreCase(strLocale)) {
					tmp=objBsResource.getEnusRes();
				} else {
					tmp=objBsResource.getEnusRes();
				}				
			}	
			// Blank text holds no quote or backslash, so escaping is skipped for it.
			if(!StringUtils.isBlank(tmp)){
				tmp =StringUtils.replace(tmp,"\\", "\\\\");
				tmp =StringUtils.replace(tmp,"\"", "\\\"");
			}
			sb.append(item +":\"" + tmp + "\"");
			if(i<(len-1))
			{
				sb.append(",\n");
			}
			i=i+1;
		}
		String rtn = gbk2utf8(sb.toString());
		if(log.isDebugEnabled()){
			log.debug("generator crm javascript resource time(ms):"+(System.currentTimeMillis()-start));
		}
		return rtn;
	}

	// Escapes every character that takes more than one byte in the default charset as a \\uXXXX sequence
	public static String gbk2utf8(String gbk) {
		StringBuilder sb = new StringBuilder();
		char c[] = gbk.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// getBytes() encodes with the platform default charset, so which characters get
			// escaped depends on it; under UTF-8, every char above U+007F takes more than one
			// byte.
			int len = Character.toString(c[i]).getBytes().length;
			if (len > 1) {
				String hex = Integer.toHexString(c[i]);
				while(hex.length()<4){
					hex="0"+hex;
				}
				sb.append("\\u" + hex);
			} else{
				sb.append(c[i]);
			}
		}
		return sb.toString();
	}
}
