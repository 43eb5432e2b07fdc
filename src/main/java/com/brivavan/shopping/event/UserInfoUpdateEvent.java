/*
 * Empty marker class; its type alone signals that user information was updated.
 */
package com.brivavan.shopping.event;

public class UserInfoUpdateEvent {
}
