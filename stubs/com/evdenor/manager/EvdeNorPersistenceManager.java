// Stand-in for com.evdenor.manager.EvdeNorPersistenceManager of the EvdeNor push SDK (the tree
// holds only part of the SDK): the SDK's values, kept in the SharedPreferences file "evdenor".
package com.evdenor.manager;

import android.content.Context;
import android.content.SharedPreferences;

class EvdeNorPersistenceManager {
    private final SharedPreferences mPreferences;

    EvdeNorPersistenceManager(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences("evdenor", Context.MODE_PRIVATE);
    }

    boolean getBoolean(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    /** 0 when nothing is stored. */
    int getInt(String key) {
        return mPreferences.getInt(key, 0);
    }

    void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    String getString(String key) {
        return mPreferences.getString(key, null);
    }

    void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    void remove(String key) {
        mPreferences.edit().remove(key).apply();
    }
}
