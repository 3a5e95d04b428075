package com.ai.common.dao.base.interfaces;

import com.ai.common.bo.BsCenter;
import com.ai.common.ivalues.IBOBsDistrictValue;
import com.ai.common.ivalues.IBOBsFtpPathValue;
import com.ai.common.ivalues.IBOBsFtpValue;
import com.ai.common.ivalues.IBOBsParaDetailValue;
import com.ai.common.ivalues.IBOBsStaticDataValue;

import java.util.HashMap;

/**
 * Read access to the common base tables: i18n resources, static data, districts, FTP settings,
 * parameters and centers.
 */
public interface IBaseDAO
{
    /**
     * 获得所有的java端的国际化资源
     * @param locale
     * @return resource HashMap
     * @throws Exception
     */
    public HashMap getJavaI18nResource(java.lang.String locale) throws
    java.lang.Exception;

    /***
     * 获取所有的java端的国际化资源
     * @return
     * @throws Exception
     */
    public java.util.HashMap getJavaI18nResource()throws java.lang.Exception;

     /**
     * 获得所有的公用的国际化资源
     * @return resource HashMap
     * @throws Exception
     */
    public HashMap getStaticI18nResource()throws Exception;

    /**
     * 获得所有的js端的国际化资源
     * @param locale
     * @return resource HashMap
     * @throws Exception
     */
    public HashMap getJsI18nResource(java.lang.String locale)throws Exception;

    /**
     * 获得所有的js端的国际化资源
     * @return
     * @throws Exception
     */
    public java.util.HashMap getJsI18nResource()throws java.lang.Exception;

    /**
     * 获得静态数据
     * @return 静态数据
     * @throws Exception
     */
    public IBOBsStaticDataValue[] getAllBsStaticData() throws Exception;

    /**
     * 获得所有的行政区域
     * @return 行政区域
     * @throws Exception
     */
    public IBOBsDistrictValue[] getAllBsDistrict() throws Exception;

    /**
     * 获得Ftp信息
     * @return Ftp信息
     * @throws Exception
     */
    public IBOBsFtpValue[] getAllBsFtp() throws Exception;

    /**
     * 获得FTP路径
     * @return FTP路径
     * @throws Exception
     */
    public IBOBsFtpPathValue[] getAllBsFtpPath() throws Exception;

    /**
     * 获得法人引用参数
     * @return 法人引用参数
     * @throws Exception
     */
    public IBOBsParaDetailValue[] getAllBsParaDetail() throws Exception;

    /**
         * 获得所有的中心信息
     * @return com.ai.common.bo.BsCenter
     * @throws Exception
     */
    public BsCenter[] getAllBsCenter() throws Exception;
}
