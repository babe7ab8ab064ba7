/*
 * Pairs a concession's display name with its code; toString returns only the name.
 */
package com.common.api.fare.model;

public class Concession {
    public String name;
    public String code;

    public Concession(String name, String code) {
        this.name = name;
        this.code = code;
    }

    @Override
    public String toString() {
        return name;
    }
}
