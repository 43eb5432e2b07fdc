/*
 * Click callback carrying a list position and the item at it as an Object.
 */
package com.brivavan.shopping.listener;

public interface OnRecyclerViewListener {
    void onItemClick(int position, Object data);
}
