/*
 * A Hilt entry point whose one method fills a SettingsActivity's injected members. It must run
 * before the activity reads those members.
 */
package com.renrivio.settings;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Injects SettingsActivity from the application's singleton component; the screen has no Hilt
 * base class.
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface SettingsActivity_GeneratedInjector {
    void injectSettingsActivity(SettingsActivity settingsActivity);
}
