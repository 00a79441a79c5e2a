/*
 * Two list filters, each carrying the display text that getLabel returns.
 */
package com.renrivio.repo.common.model;

public enum FilterType {
    ALL("Show all"),
    BENEFITS("Only benefits");

    private final String label;

    FilterType(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}
