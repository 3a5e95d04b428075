package com.ai.common.bcc.validate;

/**
 * Checks a BccMem server over an open socket: boolean validate(Socket, Properties), the same
 * contract as the CAU validators.
 */
public interface IValidate extends com.ai.common.cau.query.validate.IValidate {
}
