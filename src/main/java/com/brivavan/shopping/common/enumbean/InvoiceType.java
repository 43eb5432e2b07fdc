/*
 * Maps three invoice kinds to the fixed integer codes 1, 2 and 3, and maps a code back to its
 * constant.
 */
package com.brivavan.shopping.common.enumbean;

public enum InvoiceType {

    None(1), Personal(2), Company(3);

    private int type;

    InvoiceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Scans values() in order, so any code outside 1 to 3, such as 0 or 4, returns null and
     * callers must check for it.
     */
    public static InvoiceType getByType(int type) {
        for (InvoiceType invoiceType : InvoiceType.values()) {
            if (type == invoiceType.getType()) {
                return invoiceType;
            }
        }
        return null;
    }
}
