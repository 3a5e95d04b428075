/* Stand-in for the host framework: the session (connections) and the id generator. */
package com.ai.appframe2.common;

public class ServiceManager {
    private static final Session SESSION = new Session();

    private static final IdGenerator ID_GENERATOR = new IdGenerator();

    public static Session getSession() {
        return SESSION;
    }

    public static IdGenerator getIdGenerator() {
        return ID_GENERATOR;
    }
}
