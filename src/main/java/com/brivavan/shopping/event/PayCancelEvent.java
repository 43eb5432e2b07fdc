/*
 * Empty marker class; its type alone signals that a payment was cancelled.
 */
package com.brivavan.shopping.event;

public class PayCancelEvent {
}
