/*
 * Four plain constants, Avatar, Sex, Birthday and Nickname, with no data or behaviour.
 */
package com.brivavan.shopping.common.enumbean;

public enum EditUserType {
    Avatar, Sex, Birthday, Nickname
}
