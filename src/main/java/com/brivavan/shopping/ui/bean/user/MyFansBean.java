/*
 * Groups a fans statistics object, an integer identity and a paged fans record object into one
 * holder.
 */
package com.brivavan.shopping.ui.bean.user;

public class MyFansBean {
    /**
     * Object fields such as this one stay null until their setter runs, so readers should check
     * for null before use.
     */
    private FansStatisticsBean statis;
    private int identity;
    private FansPageRecordBean children;

    public FansStatisticsBean getStatis() {
        return statis;
    }

    public void setStatis(FansStatisticsBean statis) {
        this.statis = statis;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public FansPageRecordBean getChildren() {
        return children;
    }

    public void setChildren(FansPageRecordBean children) {
        this.children = children;
    }
}
