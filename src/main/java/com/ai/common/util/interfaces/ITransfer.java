package com.ai.common.util.interfaces;

import java.sql.Connection;
import java.util.HashMap;

/**
 * <p>ITransfer</p>
 * 携号转地市数据
 */
public interface ITransfer {

	/*从数据库读取携转的号码、账户、用户等标识,按类型(BillId/AcctId/UserId...)放入列表*/
	public HashMap getAllTransferDataFromDB(Connection conn) throws Exception;

	/*把携转数据按类型装入布隆过滤器,作为缓存数据*/
	public HashMap packCacheData() throws Exception;
}
