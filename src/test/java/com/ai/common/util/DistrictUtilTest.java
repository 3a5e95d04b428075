/*
 * Checks DistrictUtil over a seeded district tree. Root 1 has regions 10 and 20, with counties 11
 * and 12 under 10 and 30 under 20. Row 21 has state E and is missing from every lookup. The
 * secframe district provider from ProviderLoader is checked to hand back the same objects.
 * byTenant resolves a tenant id as a region id, either passed in or taken from TenantIDFactory.
 */
package com.ai.common.util;

import static org.junit.Assert.*;

import com.ai.appframe2.complex.tab.split.TenantIDFactory;
import com.ai.common.TestDb;
import com.ai.common.ivalues.IBOBsDistrictValue;
import com.ai.common.provider.ProviderLoader;
import com.ai.secframe.orgmodel.bussiness.interfaces.IDistrict;
import org.junit.BeforeClass;
import org.junit.Test;

public class DistrictUtilTest {
    @BeforeClass
    public static void setUp() throws Exception {
        // Columns in order: district id, region id, type, parent, center, two-digit number, state.
        // Row 30 has a null region and center.
        TestDb.exec("delete from bs_district",
                "insert into bs_district values (1,'2',1,0,'C0',0,'U'),(10,'21',2,1,'C1',21,'U'),"
                        + "(11,'2101',3,10,'C1',0,'U'),(12,'2102',3,10,'C1',0,'U'),(20,'22',2,1,'C2',22,'U'),"
                        + "(21,'2201',3,20,'C2',0,'E'),(30,null,3,20,null,0,'U')");
    }

    static String ids(IBOBsDistrictValue[] v) {
        StringBuilder sb = new StringBuilder();
        for (IBOBsDistrictValue d : v) {
            sb.append(d.getDistrictId()).append(',');
        }
        return sb.toString();
    }

    @Test
    public void districts() throws Exception {
        // Only the type 2 districts are returned as regions.
        assertEquals("10,20,", ids(DistrictUtil.getRegion()));
        assertEquals("11,12,", ids(DistrictUtil.getCountyByRegionDistrictId(10)));
        // County 30 is listed despite its null region id; 21 under the same parent is left out for
        // its E state.
        assertEquals("30,", ids(DistrictUtil.getCountyByRegionDistrictId(20)));
        assertEquals("1,10,11,12,20,30,", ids(DistrictUtil.getAllDistrict()));
        assertEquals("2101", DistrictUtil.getDistrictByDistrictId(11).getRegionId());
        assertEquals(20, DistrictUtil.getDistrictByRegionId("22").getDistrictId());
        // Region 2201 exists only on the E row, so no district is found.
        assertNull(DistrictUtil.getDistrictByRegionId("2201"));
        assertEquals("C1", DistrictUtil.getCenterByRegionId("21"));
        IDistrict sec = ProviderLoader.getSecframeDistrictInstance();
        // The secframe provider returns the very instance DistrictUtil returns.
        assertSame(DistrictUtil.getDistrictByDistrictId(10), sec.getDistrictByDistrictId(10));
        // Six is the count of rows in state U.
        assertEquals(6, sec.getAllDistrict().length);
    }

    @Test
    public void byTenant() throws Exception {
        // Tenant 21 yields district 10, whose region id is 21, followed by its counties 11 and 12.
        assertEquals("10,11,12,", ids(DistrictUtil.getAllDistrictByTenantId("21")));
        assertEquals("20,", ids(DistrictUtil.getAllDistrictByTenantId("22")));
        // An unknown or blank tenant gives null, not an empty array.
        assertNull(DistrictUtil.getAllDistrictByTenantId("99"));
        assertNull(DistrictUtil.getAllDistrictByTenantId(" "));
        TenantIDFactory.setTenant("21");
        assertEquals("10,11,12,", ids(DistrictUtil.getAllDistrictByCurrentTenantId()));
        TenantIDFactory.setTenant(null);
        // Both the factory value and the tenant.id property are cleared, leaving no current
        // tenant, so the lookup gives null.
        System.clearProperty("tenant.id");
        assertNull(DistrictUtil.getAllDistrictByCurrentTenantId());
    }
}
