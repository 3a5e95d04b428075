/*
 * Split-table function that turns a tenant id into its toString text; a null id throws
 * NullPointerException.
 */
package com.valvalio.common.tab;

import com.ai.appframe2.complex.tab.split.function.IFunction;

public class TenantIdFunctionImpl implements IFunction
{
    public String convert(Object obj) throws Exception
    {
        return obj.toString();
    }
}
