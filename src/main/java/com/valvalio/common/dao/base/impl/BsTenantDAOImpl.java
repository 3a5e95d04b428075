/*
 * Reads active tenant, currency and currency-type rows with plain JDBC, turns each row into a bean
 * and returns them as arrays. All three methods follow one pattern. Each takes a connection from
 * the current ServiceManager session and runs a fixed query filtered on state 'U' and ordered by
 * id ascending. It then closes the result set, statement and connection in that order in a finally
 * block. String columns are trimmed and set only when non-blank, and no rows gives an empty array
 * rather than null.
 */
package com.valvalio.common.dao.base.impl;

import com.ai.appframe2.common.ServiceManager;
import com.valvalio.common.bo.BsCurrencyMeasure;
import com.valvalio.common.bo.BsCurrencyMeasureType;
import com.valvalio.common.bo.BsTenant;
import com.valvalio.common.dao.base.interfaces.IBsTenantDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class BsTenantDAOImpl implements IBsTenantDAO{

    /**
     * Returns tenants sorted by tenant_id; columns are read by position 1 to 9 in select order, so
     * changing the column list means renumbering every getter.
     */
    public BsTenant[] getAllBsTenant() throws Exception {
        List list = new ArrayList();
        Connection conn = null;
        PreparedStatement ptmt = null;
        ResultSet rs = null;
        try{
            conn = ServiceManager.getSession().getConnection();
            ptmt = conn.prepareStatement("select t_id,tenant_id,tenant_code,tenant_name,pre_flanguage,region_id,"
                    +"default_center,timezone,currency_id from bs_tenant where state='U' order by tenant_id asc");
            rs = ptmt.executeQuery();
            while (rs.next()){
                BsTenant objBsTenant = new BsTenant();
                // getLong maps a NULL t_id to 0 rather than failing, as JDBC primitive getters do.
                objBsTenant.setTid(rs.getLong(1));
                // tenant_id is trimmed without a blank check, so a NULL tenant_id throws here.
                objBsTenant.setTenantId(rs.getString(2).trim());
                if (!StringUtils.isBlank(rs.getString(3))){
                    objBsTenant.setTenantCode(rs.getString(3).trim());
                }
                if (!StringUtils.isBlank(rs.getString(4))){
                    objBsTenant.setTenantName(rs.getString(4).trim());
                }
                if (!StringUtils.isBlank(rs.getString(5))){
                    objBsTenant.setPrefLanguage(rs.getString(5).trim());
                }
                if (!StringUtils.isBlank(rs.getString(6))){
                    objBsTenant.setRegionId(rs.getString(6).trim());
                }
                if (!StringUtils.isBlank(rs.getString(7))){
                    objBsTenant.setDefaultCenter(rs.getString(7).trim());
                }
                if (!StringUtils.isBlank(rs.getString(8))){
                    objBsTenant.setTimeZone(rs.getString(8).trim());
                }
                // A NULL currency_id likewise reads as 0.
                objBsTenant.setCurrencyId(rs.getLong(9));
                list.add(objBsTenant);
            }
        }catch(Exception ex) {
            // The catch only rethrows, so the exception reaches the caller unchanged after the
            // finally block runs.
            throw ex;
        }finally {
            // Each close is guarded by a null check, so a failure in getConnection or
            // prepareStatement, before later objects exist, still reaches these lines without a
            // NullPointerException.
            if( rs != null )rs.close();
            if( ptmt != null )ptmt.close();
            if( conn != null )conn.close();
        }
        return (BsTenant[])list.toArray(new BsTenant[0]);
    }

    /**
     * Returns currencies sorted by currency_id; each bean gets a currency type carrying only its
     * id, not the name or symbol held in bs_currency_measure_type.
     */
    public BsCurrencyMeasure[] getAllCurrencyMeasure() throws Exception {
        List list = new ArrayList();
        Connection conn = null;
        PreparedStatement ptmt = null;
        ResultSet rs = null;
        try{
            conn = ServiceManager.getSession().getConnection();
            ptmt = conn.prepareStatement("select currency_id,currency_type_id,currency_name,desccription "
                    +"from bs_currency_measure where state='U' order by currency_id asc");
            rs = ptmt.executeQuery();
            while (rs.next()){
                BsCurrencyMeasure objBsCurrencyMeasure = new BsCurrencyMeasure();
                objBsCurrencyMeasure.setCurrencyId(rs.getLong(1));
                // A NULL currency_type_id becomes a type with id 0.
                objBsCurrencyMeasure.setCurrencyType(new BsCurrencyMeasureType(rs.getLong(2)));
                if (!StringUtils.isBlank(rs.getString(3))){
                    objBsCurrencyMeasure.setCurrencyName(rs.getString(3).trim());
                }
                if (!StringUtils.isBlank(rs.getString(4))){
                    objBsCurrencyMeasure.setDesccription(rs.getString(4).trim());
                }
                list.add(objBsCurrencyMeasure);
            }
        }catch(Exception ex) {
            throw ex;
        }finally {
            if( rs != null )rs.close();
            if( ptmt != null )ptmt.close();
            if( conn != null )conn.close();      
        }
        return (BsCurrencyMeasure[])list.toArray(new BsCurrencyMeasure[0]);
    }

    /**
     * Type rows are built with only the id, name and symbol.
     */
    public BsCurrencyMeasureType[] getAllCurrencyMeasureType() throws Exception {
        List list = new ArrayList();
        Connection conn = null;
        PreparedStatement ptmt = null;
        ResultSet rs = null;
        try{
            conn = ServiceManager.getSession().getConnection();
            ptmt = conn.prepareStatement("select currency_type_id,currency_type_name,currency_symbol "
                    +"from bs_currency_measure_type where state='U' order by currency_type_id asc");
            rs = ptmt.executeQuery();
            while (rs.next()){
                // Built through the same id constructor that getAllCurrencyMeasure uses, so a
                // measure's type id can be matched against these rows.
                BsCurrencyMeasureType objBsCurrencyMeasureType = new BsCurrencyMeasureType(rs.getLong(1));
                if (!StringUtils.isBlank(rs.getString(2))){
                    objBsCurrencyMeasureType.setCurrencyTypeName(rs.getString(2).trim());
                }
                if (!StringUtils.isBlank(rs.getString(3))){
                    objBsCurrencyMeasureType.setCurrencySymbol(rs.getString(3).trim());
                }
                list.add(objBsCurrencyMeasureType);
            }
        }catch(Exception ex) {
            throw ex;
        }finally {
            if( rs != null )rs.close();
            if( ptmt != null )ptmt.close();
            if( conn != null )conn.close();
        }
        return (BsCurrencyMeasureType[])list.toArray(new BsCurrencyMeasureType[0]);
    }

}
