package com.renrivio.omc;

import android.content.Intent;

import com.evdenor.manager.EvdeNorManager;

public final class OmcUtils {

    public static final OmcUtils instance = new OmcUtils();

    /**
     * Returns the EvdeNor engagement id extra, or null when the intent has none.
     */
    public final String getEngagementId(Intent intent) {
        return intent.getStringExtra(EvdeNorManager.EVDENOR_ENGAGEMENTID_KEY);
    }
}
