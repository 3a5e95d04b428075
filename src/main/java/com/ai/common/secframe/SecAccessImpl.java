/*
 * Builds maps from URL to function id for access checks, starting from the security function
 * service and adding the URLs of hidden functions. The full map takes every hidden URL. The
 * per-staff map takes only hidden URLs whose function id is already among that staff member's
 * granted ids, so a hidden URL inherits its function's grant. isEnable always returns true.
 */
package com.ai.common.secframe;

import com.ai.appframe2.complex.secframe.access.ISecAccess;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.sysmgr.ivalues.IBOSecFunctionHideValue;
import com.ai.secframe.sysmgr.service.interfaces.ISecFunctionSV;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SecAccessImpl implements ISecAccess {
	public HashMap getAllAccess()throws Exception{
		ISecFunctionSV objISecFunctionSV = (ISecFunctionSV) ServiceFactory
                .getService(ISecFunctionSV.class);
		// Hidden URLs are put after this call, so a hidden URL equal to an existing key replaces
		// that key's function id.
		HashMap map = objISecFunctionSV.getAllAccess();//appframe url--fuction_id
		// 隐藏菜单查询
		IBOSecFunctionHideValue[] objIBOSecFunctionHideValue = objISecFunctionSV
				.getAllHideFunctions();
		if (objIBOSecFunctionHideValue != null
				&& objIBOSecFunctionHideValue.length != 0) {
			 for (int i = 0; i < objIBOSecFunctionHideValue.length; i++) {
				 Long l=new Long(objIBOSecFunctionHideValue[i].getFuncId());
				 map.put(objIBOSecFunctionHideValue[i].getHideUrl(), l);
			 }// end for
		}// end if
		return map;
	}
	
	public HashMap getStaffAccessByStaffId(long staffId)throws Exception{
		ISecFunctionSV objISecFunctionSV = (ISecFunctionSV) ServiceFactory
		.getService(ISecFunctionSV.class);		
		HashMap map = objISecFunctionSV.getOperatorAccessByOperatorId(staffId);//appframe url--fuction_id
		// A null or empty map is returned as it is: a staff member with no granted functions gets
		// no hidden URLs.
		if(map != null && !map.isEmpty()){
            // The granted function ids are kept as keys with null values, so containsKey below
            // works as a set lookup.
            Map staffFuncIds = new HashMap(map.size());
            Collection col = map.values();
            Iterator iter = col.iterator();
            while (iter.hasNext()) {
                Long item = (Long) iter.next();
                if(item != null)
                    staffFuncIds.put(item, null);
         
            }
		    Map hiddenMap = new HashMap();
	        IBOSecFunctionHideValue[] objIBOSecFunctionHideValue = objISecFunctionSV.getAllHideFunctions();
	        if(objIBOSecFunctionHideValue != null && objIBOSecFunctionHideValue.length != 0){
	            for(int i = 0;i < objIBOSecFunctionHideValue.length;i++){
	                Long l = new Long(objIBOSecFunctionHideValue[i].getFuncId());
	                // Example: if the staff member is granted function 5, a hidden URL tied to 5
	                // is added and one tied to 7 is not.
	                if(staffFuncIds.containsKey(l)){
	                	hiddenMap.put(objIBOSecFunctionHideValue[i].getHideUrl(), l);
	                }
	            }
	        }
	        //add hiddenMap to target
	        map.putAll(hiddenMap);
	     
	        
	        // The merge is already done here; the helper collections are emptied and the enriched
	        // map is what gets returned.
	        objIBOSecFunctionHideValue = null;
	        hiddenMap.clear();
	        hiddenMap = null;
	        staffFuncIds.clear();
	        staffFuncIds = null;
		}
		return map;
	}

	public boolean isEnable(){
		return true;
	}
	
}
