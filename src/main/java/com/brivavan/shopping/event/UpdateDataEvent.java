/*
 * Immutable event with a type and a string payload; PAY_SUCCESS is its only type.
 */
package com.brivavan.shopping.event;

public class UpdateDataEvent {
    public enum Type {
        PAY_SUCCESS
    }

    public final Type type;
    public final String data;

    public UpdateDataEvent(Type type, String data) {
        this.type = type;
        this.data = data;
    }
}
