/*
 * Service layer for base reference data: i18n resource maps for Java, static and JS text, static
 * data, districts, FTP settings and paths, parameter details and centers. Every method gets the
 * IBaseDAO from ServiceFactory at call time and returns the DAO's result unchanged. It adds no
 * caching, filtering or error handling of its own. Exceptions from the lookup or the DAO pass
 * straight to the caller through the throws Exception clauses.
 */
package com.ai.common.service.base.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.common.bo.BsCenter;
import com.ai.common.dao.base.interfaces.IBaseDAO;
import com.ai.common.ivalues.IBOBsDistrictValue;
import com.ai.common.ivalues.IBOBsFtpPathValue;
import com.ai.common.ivalues.IBOBsFtpValue;
import com.ai.common.ivalues.IBOBsParaDetailValue;
import com.ai.common.ivalues.IBOBsStaticDataValue;
import com.ai.common.service.base.interfaces.IBaseSV;

import java.util.HashMap;

/**
 * Base data service, delegating to the base DAO
 */
public class BaseSVImpl implements IBaseSV {
    /* (non-Javadoc)
     * @see com.ai.common.service.base.interfaces.IBaseSV#getJavaI18nResource(java.lang.String)
     */
    public HashMap getJavaI18nResource(String locale) throws Exception {
        // The DAO is looked up on each call rather than held in a field, so the class keeps no
        // state and no method depends on another having run first.
        IBaseDAO objIBaseDAO = (IBaseDAO) ServiceFactory.getService(IBaseDAO.class);
        return objIBaseDAO.getJavaI18nResource(locale);
    }

    /**
     * Overload without a locale; it calls the DAO's no-argument variant instead of supplying a
     * default locale, so the DAO alone decides what is returned.
     */
    public HashMap getJavaI18nResource() throws Exception {
        IBaseDAO objIBaseDAO = (IBaseDAO) ServiceFactory.getService(IBaseDAO.class);
        return objIBaseDAO.getJavaI18nResource();
    }

    /* (non-Javadoc)
     * @see com.ai.common.service.base.interfaces.IBaseSV#getStaticI18nResource()
     */
    public HashMap getStaticI18nResource() throws Exception{
        IBaseDAO objIBaseDAO = (IBaseDAO) ServiceFactory.getService(IBaseDAO.class);
        return objIBaseDAO.getStaticI18nResource();
    }

    /* (non-Javadoc)
     * @see com.ai.common.service.base.interfaces.IBaseSV#getJsI18nResource(java.lang.String)
     */
    public HashMap getJsI18nResource(String locale) throws Exception {
    	IBaseDAO objIBaseDAO = (IBaseDAO) ServiceFactory.getService(IBaseDAO.class);
    	return objIBaseDAO.getJsI18nResource(locale);
    }

    /**
     * Same pairing as the Java resources: the no-argument form goes to the DAO's no-argument JS
     * lookup.
     */
    public HashMap getJsI18nResource() throws Exception {
        IBaseDAO objIBaseDAO = (IBaseDAO) ServiceFactory.getService(IBaseDAO.class);
        return objIBaseDAO.getJsI18nResource();
    }

    /* (non-Javadoc)
     * @see com.ai.common.service.base.interfaces.IBaseSV#getAllBsStaticData()
     */
    public IBOBsStaticDataValue[] getAllBsStaticData() throws Exception {
        // Arrays from the DAO are returned as they are, so a null or empty result reaches the
        // caller unchanged.
        IBaseDAO objIBaseDAO = (IBaseDAO) ServiceFactory.getService(IBaseDAO.class);
        return objIBaseDAO.getAllBsStaticData();
    }

    /* (non-Javadoc)
     * @see com.ai.common.service.base.interfaces.IBaseSV#getAllBsDistrict()
     */
    public IBOBsDistrictValue[] getAllBsDistrict() throws Exception {
        IBaseDAO objIBaseDAO = (IBaseDAO) ServiceFactory.getService(IBaseDAO.class);
        return objIBaseDAO.getAllBsDistrict();
    }

    /* (non-Javadoc)
     * @see com.ai.common.service.base.interfaces.IBaseSV#getAllBsFtp()
     */
    public IBOBsFtpValue[] getAllBsFtp() throws Exception {
        IBaseDAO objIBaseDAO = (IBaseDAO) ServiceFactory.getService(IBaseDAO.class);
        return objIBaseDAO.getAllBsFtp();
    }

    /* (non-Javadoc)
     * @see com.ai.common.service.base.interfaces.IBaseSV#getAllBsFtpPath()
     */
    public IBOBsFtpPathValue[] getAllBsFtpPath() throws Exception {
        IBaseDAO objIBaseDAO = (IBaseDAO) ServiceFactory.getService(IBaseDAO.class);
        return objIBaseDAO.getAllBsFtpPath();
    }

    public IBOBsParaDetailValue[] getAllBsParaDetail() throws Exception {
       IBaseDAO baseDao = (IBaseDAO) ServiceFactory.getService(IBaseDAO.class);
       return baseDao.getAllBsParaDetail();
    }

    /**
     * Unlike the other array methods, which return IBO value interfaces, this one returns the
     * concrete BsCenter bean type from the DAO.
     */
    public BsCenter[] getAllBsCenter() throws Exception {
    	IBaseDAO baseDao = (IBaseDAO) ServiceFactory.getService(IBaseDAO.class);
    	return baseDao.getAllBsCenter();
    }
}
