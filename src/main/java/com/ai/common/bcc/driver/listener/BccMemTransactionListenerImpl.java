/*
 * Ties the per-thread concurrency key held by BccUtil to the transaction lifecycle. Any leftover
 * key is dropped when a transaction starts. When the transaction completes, the key stored during
 * it is deleted from the store and the thread's slot is emptied.
 */
package com.ai.common.bcc.driver.listener;

import com.ai.appframe2.complex.transaction.listener.ITransactionListener;
import com.ai.common.bcc.util.BccUtil;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BccMemTransactionListenerImpl implements ITransactionListener {
    
    private static transient Log log = LogFactory.getLog(BccMemTransactionListenerImpl.class);
    
    public BccMemTransactionListenerImpl() {
        super();
    }

    public void onStartTransaction() {
        BccUtil.clearBccCache();
    }

    public void onRollbackTransaction() {

    }

    public void onCommitTransaction() {

    }

    public void onCompleteTransaction() {
        try {
            String key = BccUtil.getBccCache();
            if (StringUtils.isBlank(key)) {
                return;
            }
            BccUtil.delete(key);
        }
        catch (Throwable ex) {
            // Failures are only logged, so completing the transaction never fails because of the
            // key cleanup.
            log.error(ex.getMessage(), ex);
        }
        finally {
            // Runs even when the key is blank or the delete throws, so the thread's next
            // transaction never sees a stale key.
            BccUtil.clearBccCache();
        }
    }

}
