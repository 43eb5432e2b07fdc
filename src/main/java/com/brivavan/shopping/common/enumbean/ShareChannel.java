/*
 * Two plain constants, Wechat and WechatCircle, with no data or behaviour.
 */
package com.brivavan.shopping.common.enumbean;

public enum ShareChannel {
    Wechat, WechatCircle
}
