/*
 * Declares the one call that injects members into a given PerkDetailsActivity.
 */
package com.renrivio.home.fragment;

public interface PerkDetailsActivity_GeneratedInjector {
    void injectPerkDetailsActivity(PerkDetailsActivity activity);
}
