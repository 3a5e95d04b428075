/*
 * Adapts the framework's custom locale resource hook to CrmLocaleFactory, registering under the
 * name CRM. Each lookup passes the standard text, and any arguments, straight through, but the
 * locale argument is never forwarded.
 */
package com.ai.common.i18n;

import com.ai.appframe2.util.locale.ICustomLocaleResource;

import java.util.Locale;

public class CrmLocaleResourceImpl implements ICustomLocaleResource
{
    private final static String RESOURCE_NAME = "CRM";

    public CrmLocaleResourceImpl(){
    }

    public String getResourceName(){
        return RESOURCE_NAME;
    }

    public String getResource(java.util.Locale locale,java.lang.String standardText,java.lang.Object val[]){
        return CrmLocaleFactory.getResource(standardText,val);
    }

    /**
    * 没有转换的值,返回多个变量,这些变量已经转换为了对应的值
    * @param locale
    * @param standardText
    * @param val
    * @return
    */
   public String getFixResource(java.util.Locale locale,java.lang.String standardText,java.lang.Object val[]){
       return CrmLocaleFactory.getFixResource(standardText,val);
   }

    /**
     * 无参数
     * @param locale
     * @param standardText
     * @return
     */
    public String getResource(java.util.Locale locale,java.lang.String standardText){
        // The locale is ignored here too, so which text comes back depends on CrmLocaleFactory
        // alone.
        return CrmLocaleFactory.getResource(standardText);
    }

    /**
     * 无参数
     * @param locale
     * @param standardText
     * @return
     */
    public String getFixResource(java.util.Locale locale,java.lang.String standardText){
        return CrmLocaleFactory.getFixResource(standardText);
    }
}
