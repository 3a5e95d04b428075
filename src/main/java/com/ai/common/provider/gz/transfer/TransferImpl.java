/*
 * Collects the IDs marked with state 'U' in three tracking tables and packs them into Bloom
 * filters. getAllTransferDataFromDB runs three queries on the caller's connection, closing each
 * statement before the next. It returns lists of ID strings under the keys BillId, AcctId, UserId
 * and CustId. packCacheData obtains such a map from the IPartySV service and loads each list into
 * its own SimpleBloomFilter, returning the filters under the same four keys.
 */
package com.ai.common.provider.gz.transfer;

import com.ai.appframe2.complex.datasource.CheckResultSet;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.common.service.party.interfaces.IPartySV;
import com.ai.common.util.SimpleBloomFilter;
import com.ai.common.util.interfaces.ITransfer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TransferImpl implements ITransfer {
	/**
	 * Size passed to each of the four filters built in packCacheData.
	 */
	public static final int BLOOM_FILTER_M = 33554432;

	public HashMap getAllTransferDataFromDB(Connection conn) throws Exception {

		HashMap map = new HashMap();
		List billIds = new ArrayList();
		List acctIds = new ArrayList();
		List userIds = new ArrayList();
		List custIds = new ArrayList();
		PreparedStatement ptmt = null;
		ResultSet rs = null;
		try {
			// Called again before each of the three queries.
			CheckResultSet.ignoreCheckByConneciton(conn);
			// DISTINCT covers the (user_id, bill_id) pair, so one bill or user ID can still appear
			// more than once in its list. Only rows whose two region columns differ are read.
			ptmt = conn
					.prepareStatement("select distinct user_id,bill_id from INSX_TRANS_TRACK where state='U' and hlr_region_id <> in_region_id");
			ptmt.setFetchSize(1000);
			rs = ptmt.executeQuery();
			String billId = null;
			while (rs.next()) {
				billId = rs.getString("BILL_ID");
				if (!StringUtils.isBlank(billId)) {
					billIds.add(billId);
				}
				// getLong returns 0 for SQL NULL, so the > 0 check drops missing IDs as well as
				// zero.
				long userId = rs.getLong("USER_ID");
				if (userId > 0) {
					userIds.add(String.valueOf(userId));
				}
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (ptmt != null) {
				ptmt.close();
			}

		}

		// Reset so that, if the next prepare fails, finally only touches this query's objects.
		ptmt = null;
		rs = null;
		try {
			CheckResultSet.ignoreCheckByConneciton(conn);
			ptmt = conn
					.prepareStatement("select distinct ACCT_ID from CM_ACCT_TRANS_TRACK where state='U'");
			ptmt.setFetchSize(1000);
			rs = ptmt.executeQuery();
			while (rs.next()) {
				long acctId = rs.getLong("ACCT_ID");
				if (acctId > 0)
					acctIds.add(String.valueOf(acctId));
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (rs != null)
				rs.close();
			if (ptmt != null)
				ptmt.close();
		}
		
		ptmt = null;
		rs = null;
		try {
			CheckResultSet.ignoreCheckByConneciton(conn);
			ptmt = conn
					.prepareStatement("select distinct CUST_ID from CM_CUST_TRANS_TRACK where state='U'");
			ptmt.setFetchSize(1000);
			rs = ptmt.executeQuery();
			while (rs.next()) {
				long custId = rs.getLong("CUST_ID");
				if (custId > 0)
					custIds.add(String.valueOf(custId));
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (rs != null)
				rs.close();
			if (ptmt != null)
				ptmt.close();
		}

		// packCacheData reads these exact keys.
		map.put("BillId", billIds);
		map.put("AcctId", acctIds);
		map.put("UserId", userIds);
		map.put("CustId", custIds);

		return map;
	}

	public HashMap packCacheData() throws Exception {
		HashMap rtn = new HashMap();
		IPartySV sv = (IPartySV) ServiceFactory.getService(IPartySV.class);
		// The map must hold all four keys with lists of Strings. A missing key fails with
		// NullPointerException at iterator(), and another element type fails with
		// ClassCastException.
		HashMap map = sv.getAllTransferData();
		SimpleBloomFilter billIdFilter = new SimpleBloomFilter(BLOOM_FILTER_M);
		SimpleBloomFilter acctIdFilter = new SimpleBloomFilter(BLOOM_FILTER_M);
		SimpleBloomFilter userIdFilter = new SimpleBloomFilter(BLOOM_FILTER_M);
		SimpleBloomFilter custIdFilter = new SimpleBloomFilter(BLOOM_FILTER_M);
		List billIds = (List) map.get("BillId");
		Iterator iter = billIds.iterator();
		while (iter.hasNext()) {
			String item = (String) iter.next();
			billIdFilter.add(item);
		}
		List acctIds = (List) map.get("AcctId");
		Iterator iter1 = acctIds.iterator();
		while (iter1.hasNext()) {
			String item = (String) iter1.next();
			acctIdFilter.add(item);
		}
		List userIds = (List) map.get("UserId");
		Iterator iter2 = userIds.iterator();
		while (iter2.hasNext()) {
			String item = (String) iter2.next();
			userIdFilter.add(item);
		}
		List custIds = (List) map.get("CustId");
		Iterator iter3 = custIds.iterator();
		while (iter3.hasNext()) {
			String item = (String) iter3.next();
			custIdFilter.add(item);
		}


		// Same keys as the input map, now holding filters instead of lists.
		rtn.put("BillId", billIdFilter);
		rtn.put("AcctId", acctIdFilter);
		rtn.put("UserId", userIdFilter);
		rtn.put("CustId", custIdFilter);
		return rtn;
	}
}
