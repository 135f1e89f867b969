// Stand-in for the base library's key/value option.
package com.viterbi.common.entity;

/**
 * Immutable key/value pair.
 */
public class OptionEntity {
    private final String key;
    private final String value;

    public OptionEntity(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
