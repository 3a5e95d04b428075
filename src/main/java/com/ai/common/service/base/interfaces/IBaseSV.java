package com.ai.common.service.base.interfaces;

import com.ai.common.bo.BsCenter;
import com.ai.common.ivalues.IBOBsDistrictValue;
import com.ai.common.ivalues.IBOBsFtpPathValue;
import com.ai.common.ivalues.IBOBsFtpValue;
import com.ai.common.ivalues.IBOBsParaDetailValue;
import com.ai.common.ivalues.IBOBsStaticDataValue;

import java.util.HashMap;

/**
 * Read-only access to base configuration data: i18n resources, static data, districts, FTP
 * settings, parameters and centers.
 */
public interface IBaseSV {

    /**
     * get java i18n resources by locale
     * @param locale
     * @return
     * @throws Exception
     */
    public HashMap getJavaI18nResource(String locale) throws Exception;

    /**
     * get all java i18n resources
     * @return
     * @throws Exception
     */
    public HashMap getJavaI18nResource() throws Exception;

    /**
     * get static i18n resources
     * @return
     * @throws Exception
     */
    public HashMap getStaticI18nResource() throws Exception;

    /**
     * get js i18n resources by locale
     * @param locale
     * @return
     * @throws Exception
     */
    public HashMap getJsI18nResource(String locale) throws Exception;

    /**
     * get all js i18n resources
     * @return
     * @throws Exception
     */
    public HashMap getJsI18nResource() throws Exception;

    /**
     * get all static data
     * @return
     * @throws Exception
     */
    public IBOBsStaticDataValue[] getAllBsStaticData() throws Exception;

    /**
     * get all district
     * @return
     * @throws Exception
     */
    public IBOBsDistrictValue[] getAllBsDistrict() throws Exception;

    /**
     * Returns every FTP configuration record.
     */
    public IBOBsFtpValue[] getAllBsFtp() throws Exception;

    /**
     * Returns every FTP path record.
     */
    public IBOBsFtpPathValue[] getAllBsFtpPath() throws Exception;

    /**
     * get all para detail info
     * @return
     * @throws Exception
     */
    public IBOBsParaDetailValue[] getAllBsParaDetail() throws Exception;

    /**
     * get all center
     * @return
     * @throws Exception
     */
    public  BsCenter[] getAllBsCenter() throws Exception;
}
