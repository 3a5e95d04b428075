/* Stand-in for the host framework: turns a sequence value into the id handed out. */
package com.ai.appframe2.complex.tab.id;

public interface IIdGeneratorWrapper {
    public long wrapper(long oldId);
}
