package com.ai.common.provider.ln.encrypt;

/**
 * Same triple DES as the telenor provider's DES3.
 */
public class DES3 extends com.ai.common.provider.telenor.encrypt.DES3
{
    /**
     * Adds nothing: the key fitting and the hex format are inherited unchanged.
     */
    public DES3()
    {
    }
}
