package com.brivavan.shopping.ui.bean;

import java.util.List;

/**
 * A reply whose data is an array.
 */
public class BaseListBean<T> extends BaseBean<List<T>> {
}
