package com.ai.common.bcc.exception;

/**
 * Thrown when a business key is already held by another caller.
 */
public class BusinessConcurrentControlException extends RuntimeException {

    /**
     * Unchecked, so it passes through callers that do not declare it.
     */
    public BusinessConcurrentControlException(String message) {
        super(message);
    }

}
