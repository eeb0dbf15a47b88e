/*
 * Reports a config name and level taken from the BuildInfo label and level constants, built into a
 * Settings on first request and then cached. Both getters go through getConfig, so they read the
 * same cached object. The first-use check is unsynchronized, but any object it builds carries the
 * same constants.
 */
package com.facebook.analytics2.logger;

import android.content.Context;

import com.facebook.common.build.info.BuildInfo;
import com.facebook.config.info.api.ConfigInfoProvider;
import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.LOCAL)
public final class CacheConfigProvider implements ConfigInfoProvider {
    private final Context appContext;
    @Nullable
    private Settings cachedConfig;
    private final String name;

    /**
     * Immutable pair of label and level, returned through getConfigName and getConfigLevel.
     */
    static final class Settings {
        public final String label;
        public final int level;

        Settings(String label, int level) {
            this.label = label;
            this.level = level;
        }
    }

    public CacheConfigProvider(Context context, String name) {
        // Keeps the application context, which lives as long as the app, rather than the context
        // that was passed in.
        this.appContext = context.getApplicationContext();
        this.name = name;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final String getConfigName() {
        return getConfig().label;
    }

    @Override
    public final int getConfigLevel() {
        return getConfig().level;
    }

    @Nonnull
    private Settings getConfig() {
        if (this.cachedConfig == null) {
            this.cachedConfig = createDefaultConfig();
        }
        return this.cachedConfig;
    }

    @Nonnull
    private static Settings createDefaultConfig() {
        return new Settings(BuildInfo.LABEL, BuildInfo.LEVEL);
    }
}
