/*
 * Uses the same holder pattern: class initialization creates the instance once, on the first read
 * of Holder.INSTANCE.
 */
package com.mivorio.dev649829.app680016;

/**
 * App-wide singleton, created on first use through Holder.INSTANCE.
 */
public final class SettingsRegistry {
    private SettingsRegistry() {
    }

    public static final class Holder {
        public static final SettingsRegistry INSTANCE = new SettingsRegistry();
    }
}
