package com.brivavan.shopping.common.enumbean;

/**
 * webView type
 */
public enum WebType {
    //点击商品详情 普通
    GoodsDetail, Common, LampShare, MyShare,Draw,DoubleActionShare
}
