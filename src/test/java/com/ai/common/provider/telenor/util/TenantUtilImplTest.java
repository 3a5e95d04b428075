/*
 * Fills the tenant, currency, district and number-HLR tables, including the per-tenant copies
 * res_number_hlr_21 and res_number_hlr_22. It then checks lookups that follow the current tenant
 * set on TenantIDFactory: tenant and currency records, the center region, and which HLR table
 * ResNumHlrCacheImpl reads. The last test points the base data source at a closed port and expects
 * every DAO query to throw.
 */
package com.ai.common.provider.telenor.util;

import static org.junit.Assert.*;

import com.ai.appframe2.complex.cache.CacheFactory;
import com.ai.appframe2.complex.center.CenterFactory;
import com.ai.appframe2.complex.tab.split.TenantIDFactory;
import com.ai.common.TestDb;
import com.ai.common.provider.ProviderLoader;
import com.ai.common.util.interfaces.ITenantUtil;
import com.valvalio.common.bo.BsCurrencyMeasure;
import com.valvalio.common.cache.ResNumHlrCacheImpl;
import com.valvalio.common.dao.base.impl.BsTenantDAOImpl;
import org.junit.BeforeClass;
import org.junit.Test;

public class TenantUtilImplTest {
    @BeforeClass
    public static void setUp() throws Exception {
        TestDb.exec("delete from bs_tenant", "delete from bs_currency_measure", "delete from bs_currency_measure_type",
                "delete from bs_district", "delete from res_number_hlr",
                "drop table if exists res_number_hlr_21", "drop table if exists res_number_hlr_22",
                "create table res_number_hlr_21 (like res_number_hlr)",
                "create table res_number_hlr_22 (like res_number_hlr)",
                "insert into bs_tenant values (1,'21','T21','Tenant 21','en_US','21','C1','UTC',840,'U'),"
                        + "(2,'22','T22','Tenant 22',null,'22',null,null,0,'U'),(3,'23','T23','x',null,null,null,null,840,'E')",
                "insert into bs_currency_measure values (840,1,'USD','dollar','U'),(978,2,'EUR',null,'E')",
                "insert into bs_currency_measure_type values (1,'Dollar','$','U')",
                "insert into bs_district values (10,'211',2,1,'C1',21,'U')",
                "insert into res_number_hlr values ('139','0571','0','H0')",
                "insert into res_number_hlr_21 values ('139','0571','2101','H1')",
                "insert into res_number_hlr_22 values ('139','0571','2201','H2'),('139','1234','2202','H2')");
    }

    @Test
    public void tenantsAndCurrencies() throws Exception {
        ITenantUtil util = ProviderLoader.getTenantUtilInstance();
        TenantIDFactory.setTenant("21");
        assertEquals("Tenant 21", util.getBsTenantByUserInfo().getTenantName());
        assertEquals("T22", util.getBsTenantByTenantId("22").getTenantCode());
        // Tenant 23 has state 'E', so it is not found, and getAllBsTenant counts only the two 'U'
        // tenants.
        assertNull(util.getBsTenantByTenantId("23"));
        assertNull(util.getBsTenantByTenantId(""));
        assertEquals(2, util.getAllBsTenant().length);
        BsCurrencyMeasure c = util.getBsCurrencyMeasureByUserInfo();
        assertEquals("USD", c.getCurrencyName());
        assertEquals("Dollar", c.getCurrencyType().getCurrencyTypeName());
        assertEquals("$", c.getCurrencyType().getCurrencySymbol());
        // assertSame shows that every lookup path returns one shared currency object rather than a
        // new copy.
        assertSame(c, util.getBsCurrencyMeasureByTenantId("21"));
        assertSame(c, util.getBsCurrencyMeasureByCurrencyId(840));
        assertNull(util.getBsCurrencyMeasureByCurrencyId(978));
        // Tenant 22's currency 0 has no row, so both its lookups give null.
        assertNull(util.getBsCurrencyMeasureByTenantId("22"));
        TenantIDFactory.setTenant("22");
        assertNull(util.getBsCurrencyMeasureByUserInfo());
        // With both the factory tenant and the tenant.id property cleared, no tenant is current,
        // and the lookup returns null.
        TenantIDFactory.setTenant(null);
        System.clearProperty("tenant.id");
        assertNull(util.getBsTenantByUserInfo());
    }

    @Test
    public void centerAndSplitCache() throws Exception {
        TenantIDFactory.setTenant("21");
        // Tenant 21's center C1 matches the bs_district row with region 211. Tenant 22 has no
        // center, so the center info is null.
        assertEquals("211", CenterFactory.getCenterInfo().getRegion());
        // The cache key joins the first two row values, "139" and "0571". Tenant 21 reads
        // res_number_hlr_21, so the value is 2101, and "1391234" exists only in tenant 22's table.
        // The base table's value 0 is never returned.
        assertEquals("2101", CacheFactory.get(ResNumHlrCacheImpl.class, "1390571"));
        assertNull(CacheFactory.get(ResNumHlrCacheImpl.class, "1391234"));
        TenantIDFactory.setTenant("22");
        assertNull(CenterFactory.getCenterInfo());
        assertEquals("2201", CacheFactory.get(ResNumHlrCacheImpl.class, "1390571"));
        assertEquals("2202", CacheFactory.get(ResNumHlrCacheImpl.class, "1391234"));
    }

    @Test
    public void daoFailureIsThrown() throws Exception {
        BsTenantDAOImpl dao = new BsTenantDAOImpl();
        // Nothing listens on port 1, so every query fails to connect. The finally block clears the
        // property so that later tests use the normal URL.
        System.setProperty("datasource.base.url", "jdbc:postgresql://127.0.0.1:1/crm");
        try {
            assertThrows(Exception.class, () -> dao.getAllBsTenant());
            assertThrows(Exception.class, () -> dao.getAllCurrencyMeasure());
            assertThrows(Exception.class, () -> dao.getAllCurrencyMeasureType());
        } finally {
            System.clearProperty("datasource.base.url");
        }
    }
}
