/* Stand-in for the host framework: turns a split value into a table suffix. */
package com.ai.appframe2.complex.tab.split.function;

public interface IFunction {
    public String convert(Object obj) throws Exception;
}
