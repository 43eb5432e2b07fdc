/*
 * Event that carries a share outcome as an int, either SHARE_SUCCESS (1) or SHARE_CANCEL (2).
 */
package com.brivavan.shopping.event;

public class ShareEvent {
    public static final int SHARE_SUCCESS = 1;
    public static final int SHARE_CANCEL = 2;

    public int state;

    public ShareEvent(int state) {
        this.state = state;
    }
}
