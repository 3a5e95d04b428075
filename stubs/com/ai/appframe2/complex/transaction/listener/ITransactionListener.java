/* Stand-in for the host framework: told of each transaction of ServiceFactory. */
package com.ai.appframe2.complex.transaction.listener;

public interface ITransactionListener {
    public void onStartTransaction();

    public void onRollbackTransaction();

    public void onCommitTransaction();

    public void onCompleteTransaction();
}
