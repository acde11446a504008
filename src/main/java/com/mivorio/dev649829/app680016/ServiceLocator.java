/*
 * Holder's static field is built when Holder is first loaded, which the JVM does once and
 * thread-safely.
 */
package com.mivorio.dev649829.app680016;

/**
 * App-wide singleton, created on first use through Holder.INSTANCE.
 */
public final class ServiceLocator {
    private ServiceLocator() {
    }

    public static final class Holder {
        public static final ServiceLocator INSTANCE = new ServiceLocator();
    }
}
