/*
 * Declares an empty public class with no fields or methods.
 */
package com.brivavan.shopping.ui.custService;

public class test {

}
