/*
 * Loads the rows with state 'U' of several base tables into beans, and the i18n resources into
 * maps keyed by RES_KEY. Each public method gives the private query a SQL text, at most one string
 * parameter and an anonymous Row that copies the columns of the current row into a bean. query
 * opens its own connection from the session for each call, collects one object per row in the
 * order the database returns them, and closes what it opened in finally. The array methods turn
 * that list into a typed array, and the i18n methods pass it through getI18nResource to build the
 * map. No state is kept between calls.
 */
package com.ai.common.dao.base.impl;

import com.ai.appframe2.common.ServiceManager;
import com.ai.common.bo.BOBsDistrictBean;
import com.ai.common.bo.BOBsFtpBean;
import com.ai.common.bo.BOBsFtpPathBean;
import com.ai.common.bo.BOBsParaDetailBean;
import com.ai.common.bo.BOBsStaticDataBean;
import com.ai.common.bo.BsCenter;
import com.ai.common.dao.base.interfaces.IBaseDAO;
import com.ai.common.ivalues.IBOBsDistrictValue;
import com.ai.common.ivalues.IBOBsFtpPathValue;
import com.ai.common.ivalues.IBOBsFtpValue;
import com.ai.common.ivalues.IBOBsParaDetailValue;
import com.ai.common.ivalues.IBOBsStaticDataValue;
import com.valvalio.common.bo.BsResource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads the rows with state 'U' of the base tables. The i18n resources of the three kinds (JAVA,
 * JS, STATIC) share BS_I18N_RESOURCE, told apart by RES_TYPE.
 */
public class BaseDAOImpl implements IBaseDAO
{
    /**
     * These values are bound as the only parameter of the i18n query and select the rows by
     * RES_TYPE.
     */
    public static final String RES_TYPE_JAVA = "JAVA";
    public static final String RES_TYPE_JS = "JS";
    public static final String RES_TYPE_STATIC = "STATIC";

    /**
     * key -> text of the locale: Chinese for zh_CN, English for any other locale.
     */
    public HashMap getJavaI18nResource(String locale) throws Exception {
        // For example, "zh_CN" matches ZH_CN without regard to case and gives the Chinese text,
        // while "en_US" or any other locale gives the English text.
        return getI18nResource(RES_TYPE_JAVA, locale);
    }

    /**
     * key -> BsResource
     */
    public HashMap getJavaI18nResource() throws Exception {
        return getI18nResource(RES_TYPE_JAVA, null);
    }

    /**
     * Static resources come only as BsResource values, because no locale is passed.
     */
    public HashMap getStaticI18nResource() throws Exception {
        return getI18nResource(RES_TYPE_STATIC, null);
    }

    public HashMap getJsI18nResource(String locale) throws Exception {
        return getI18nResource(RES_TYPE_JS, locale);
    }

    public HashMap getJsI18nResource() throws Exception {
        return getI18nResource(RES_TYPE_JS, null);
    }

    /**
     * With a locale the values are the texts of that locale, without one they are BsResource.
     */
    private HashMap getI18nResource(String resType, String locale) throws Exception {
        HashMap rtn = new HashMap();
        // This is the only query that passes a parameter: resType fills its single placeholder.
        List list = query("select res_key,zhcn_res,enus_res from bs_i18n_resource where res_type=? and state='U'",
                resType, new Row() {
            Object read(ResultSet rs) throws Exception {
                BsResource objBsResource = new BsResource();
                objBsResource.setResKey(rs.getString("RES_KEY"));
                objBsResource.setZhcnRes(rs.getString("ZHCN_RES"));
                objBsResource.setEnusRes(rs.getString("ENUS_RES"));
                return objBsResource;
            }
        });
        for (int i = 0; i < list.size(); i++) {
            BsResource objBsResource = (BsResource) list.get(i);
            // A null locale keeps the whole BsResource, so the caller can choose the language
            // later.
            if (locale == null) {
                rtn.put(objBsResource.getResKey(), objBsResource);
            } else if ("ZH_CN".equalsIgnoreCase(locale)) {
                // If two rows share a RES_KEY, HashMap.put keeps the later one, and the query has
                // no ORDER BY, so the database's row order decides which text wins.
                rtn.put(objBsResource.getResKey(), objBsResource.getZhcnRes());
            } else {
                rtn.put(objBsResource.getResKey(), objBsResource.getEnusRes());
            }
        }
        return rtn;
    }

    public IBOBsStaticDataValue[] getAllBsStaticData() throws Exception {
        // The rows are ordered by code_type and then code_value, so the entries of one code type
        // sit next to each other in the array.
        List rtn = query("select code_type,code_value,code_name from bs_static_data where state='U' order by code_type,code_value",
                null, new Row() {
            Object read(ResultSet rs) throws Exception {
                BOBsStaticDataBean objBean = new BOBsStaticDataBean();
                objBean.setCodeType(rs.getString("CODE_TYPE"));
                objBean.setCodeValue(rs.getString("CODE_VALUE"));
                objBean.setCodeName(rs.getString("CODE_NAME"));
                return objBean;
            }
        });
        // An empty table gives an empty array, not null.
        return (IBOBsStaticDataValue[]) rtn.toArray(new IBOBsStaticDataValue[0]);
    }

    public IBOBsDistrictValue[] getAllBsDistrict() throws Exception {
        List rtn = query("select district_id,region_id,district_type_id,parent_district_id,center_info_code,"
                + "district_two_number from bs_district where state='U' order by district_id", null, new Row() {
            Object read(ResultSet rs) throws Exception {
                BOBsDistrictBean objBean = new BOBsDistrictBean();
                // getLong returns 0 for SQL NULL, so a NULL parent_district_id or
                // district_two_number is read as 0.
                objBean.setDistrictId(rs.getLong("DISTRICT_ID"));
                objBean.setRegionId(rs.getString("REGION_ID"));
                objBean.setDistrictTypeId(rs.getLong("DISTRICT_TYPE_ID"));
                objBean.setParentDistrictId(rs.getLong("PARENT_DISTRICT_ID"));
                objBean.setCenterInfoCode(rs.getString("CENTER_INFO_CODE"));
                objBean.setDistrictTwoNumber(rs.getLong("DISTRICT_TWO_NUMBER"));
                return objBean;
            }
        });
        return (IBOBsDistrictValue[]) rtn.toArray(new IBOBsDistrictValue[0]);
    }

    public IBOBsFtpValue[] getAllBsFtp() throws Exception {
        List rtn = query("select ftp_code,host,port,username,password from bs_ftp where state='U'", null, new Row() {
            Object read(ResultSet rs) throws Exception {
                BOBsFtpBean objBean = new BOBsFtpBean();
                objBean.setFtpCode(rs.getString("FTP_CODE"));
                objBean.setHost(rs.getString("HOST"));
                // A NULL port is read as 0 by getInt.
                objBean.setPort(rs.getInt("PORT"));
                objBean.setUsername(rs.getString("USERNAME"));
                objBean.setPassword(rs.getString("PASSWORD"));
                return objBean;
            }
        });
        return (IBOBsFtpValue[]) rtn.toArray(new IBOBsFtpValue[0]);
    }

    public IBOBsFtpPathValue[] getAllBsFtpPath() throws Exception {
        List rtn = query("select ftp_path_code,ftp_code,remote_path,remote_path_his from bs_ftp_path where state='U'",
                null, new Row() {
            Object read(ResultSet rs) throws Exception {
                BOBsFtpPathBean objBean = new BOBsFtpPathBean();
                objBean.setFtpPathCode(rs.getString("FTP_PATH_CODE"));
                objBean.setFtpCode(rs.getString("FTP_CODE"));
                objBean.setRemotePath(rs.getString("REMOTE_PATH"));
                objBean.setRemotePathHis(rs.getString("REMOTE_PATH_HIS"));
                return objBean;
            }
        });
        return (IBOBsFtpPathValue[]) rtn.toArray(new IBOBsFtpPathValue[0]);
    }

    public IBOBsParaDetailValue[] getAllBsParaDetail() throws Exception {
        List rtn = query("select para_code,para1 from bs_para_detail where state='U'", null, new Row() {
            Object read(ResultSet rs) throws Exception {
                BOBsParaDetailBean objBean = new BOBsParaDetailBean();
                objBean.setParaCode(rs.getString("PARA_CODE"));
                objBean.setPara1(rs.getString("PARA1"));
                return objBean;
            }
        });
        return (IBOBsParaDetailValue[]) rtn.toArray(new IBOBsParaDetailValue[0]);
    }

    public BsCenter[] getAllBsCenter() throws Exception {
        List rtn = query("select region_id,center,region_number from bs_center where state='U' order by region_id",
                null, new Row() {
            Object read(ResultSet rs) throws Exception {
                BsCenter objBsCenter = new BsCenter();
                objBsCenter.setRegionId(rs.getString("REGION_ID"));
                objBsCenter.setCenter(rs.getString("CENTER"));
                // A NULL region_number is read as 0.
                objBsCenter.setRegionNumber(rs.getLong("REGION_NUMBER"));
                return objBsCenter;
            }
        });
        return (BsCenter[]) rtn.toArray(new BsCenter[0]);
    }

    /**
     * Turns one row into a bean.
     */
    private abstract static class Row {
        /**
         * query calls this once for each row, with the cursor already on that row. The method must
         * not call next itself, or rows would be skipped.
         */
        abstract Object read(ResultSet rs) throws Exception;
    }

    /**
     * Runs sql, with param as its only parameter when not null, on the primary data source and
     * gives each row read by row.
     */
    private List query(String sql, String param, Row row) throws Exception {
        // The list keeps the rows in the order the result set returns them.
        List rtn = new ArrayList();
        Connection conn = null;
        PreparedStatement statement = null;
        ResultSet rs = null;
        try {
            // Each call gets its own connection and closes it in finally, so nothing is held
            // between calls.
            conn = ServiceManager.getSession().getConnection();
            statement = conn.prepareStatement(sql);
            // A null param means the SQL has no placeholder, so binding is skipped.
            if (param != null) {
                statement.setString(1, param);
            }
            // The fetch size asks the driver to bring the rows over in batches of 1000. It does
            // not change the result.
            statement.setFetchSize(1000);
            rs = statement.executeQuery();
            // An exception from read leaves the loop and passes to the caller after finally has
            // closed everything; the rows read so far are dropped.
            while (rs.next()) {
                rtn.add(row.read(rs));
            }
        } finally {
            // Resources are closed in the reverse order of opening. The null checks cover a
            // failure partway through: if prepareStatement throws, rs and statement are still
            // null, so only the connection is closed.
            if (rs != null) {
                rs.close();
            }
            if (statement != null) {
                statement.close();
            }
            if (conn != null) {
                conn.close();
            }
        }
        // A query with no rows returns an empty list.
        return rtn;
    }
}
