// Stand-in for com.evdenor.manager.preferences.EvdeNorPreference of the EvdeNor push SDK (the tree
// holds only part of the SDK): one declared user preference and its value.
package com.evdenor.manager.preferences;

public final class EvdeNorPreference {
    /** STRING holds a String, NUMBER a Long or Double, BOOLEAN a Boolean. */
    public enum Type {
        STRING,
        NUMBER,
        BOOLEAN
    }

    private final String key;
    private final String label;
    private final Type type;
    private final Object value;

    public EvdeNorPreference(String key, String label, Type type, Object value) {
        this.key = key;
        this.label = label;
        this.type = type;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public Type getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }
}
