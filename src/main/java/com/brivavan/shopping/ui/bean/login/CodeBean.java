package com.brivavan.shopping.ui.bean.login;

import com.brivavan.shopping.ui.bean.BaseBean;

/**
 * A reply whose data is not read.
 */
public class CodeBean extends BaseBean<Object> {
}
