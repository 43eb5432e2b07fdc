/*
 * Holds an order's number, type, a share_uuid and a nested PayEntity of String parameters that
 * ends with Signature. The outer class and PayEntity are both plain holders: each getter returns
 * its field and each setter replaces it. Nothing is computed, formatted or checked.
 */
package com.brivavan.shopping.ui.bean.order;

/**
 * Without annotations, a mapper that binds by field name needs the keys pay, order_sn, share_uuid
 * and order_type exactly. Absent keys leave pay, order_sn and share_uuid null and order_type at 0.
 */
public class UnionpayTNBean {

    /**
     * Null when the source has no pay object, so callers check it before reading any parameter
     * through getPay.
     */
    private PayEntity pay;
    private String order_sn;
    private String share_uuid;
    private int order_type;

    public PayEntity getPay() {
        return pay;
    }

    public void setPay(PayEntity pay) {
        this.pay = pay;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getShare_uuid() {
        return share_uuid;
    }

    public void setShare_uuid(String share_uuid) {
        this.share_uuid = share_uuid;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    /**
     * Every parameter is a String, including the amount, date and time fields, so each value keeps
     * the exact text it arrived with and nothing here parses or formats it. The field names start
     * with capitals, so a name-based mapper such as Gson binds them only to keys with the same
     * capitals; keys in another case would leave them null.
     */
    public static class PayEntity {
        private String Version;
        private String MerId;
        private String MerOrderNo;
        private String TranDate;
        private String TranTime;
        private String OrderAmt;
        private String TranType;
        private String BusiType;
        private String MerBgUrl;
        private String RemoteAddr;
        private String AccessType;
        private String InstuId;
        private String AcqCode;
        private String CurryNo;
        private String SplitType;
        private String SplitMethod;
        private String MerSplitMsg;
        private String BankInstNo;
        private String MerPageUrl;
        private String CommodityMsg;
        private String MerResv;
        private String TranReserved;
        private String CardTranData;
        private String PayTimeOut;
        private String TimeStamp;
        private String RiskData;


        /**
         * Signature is stored like the other values and is neither computed nor verified here. If
         * code changes another field after parsing, this class does nothing to bring Signature in
         * line with it.
         */
        private String Signature;

        public String getVersion() {
            return Version;
        }

        /**
         * Each setter parameter has the same capitalised name as its field, so the this. prefix is
         * what writes the field; without it the parameter would be assigned to itself and the
         * field would not change.
         */
        public void setVersion(String Version) {
            this.Version = Version;
        }

        public String getMerId() {
            return MerId;
        }

        public void setMerId(String MerId) {
            this.MerId = MerId;
        }

        public String getMerOrderNo() {
            return MerOrderNo;
        }

        public void setMerOrderNo(String MerOrderNo) {
            this.MerOrderNo = MerOrderNo;
        }

        public String getTranDate() {
            return TranDate;
        }

        public void setTranDate(String TranDate) {
            this.TranDate = TranDate;
        }

        public String getTranTime() {
            return TranTime;
        }

        public void setTranTime(String TranTime) {
            this.TranTime = TranTime;
        }

        public String getOrderAmt() {
            return OrderAmt;
        }

        public void setOrderAmt(String OrderAmt) {
            this.OrderAmt = OrderAmt;
        }

        public String getTranType() {
            return TranType;
        }

        public void setTranType(String TranType) {
            this.TranType = TranType;
        }

        public String getBusiType() {
            return BusiType;
        }

        public void setBusiType(String BusiType) {
            this.BusiType = BusiType;
        }

        public String getMerBgUrl() {
            return MerBgUrl;
        }

        public void setMerBgUrl(String MerBgUrl) {
            this.MerBgUrl = MerBgUrl;
        }

        public String getRemoteAddr() {
            return RemoteAddr;
        }

        public void setRemoteAddr(String RemoteAddr) {
            this.RemoteAddr = RemoteAddr;
        }

        public String getAccessType() {
            return AccessType;
        }

        public void setAccessType(String AccessType) {
            this.AccessType = AccessType;
        }

        public String getInstuId() {
            return InstuId;
        }

        public void setInstuId(String InstuId) {
            this.InstuId = InstuId;
        }

        public String getAcqCode() {
            return AcqCode;
        }

        public void setAcqCode(String AcqCode) {
            this.AcqCode = AcqCode;
        }

        public String getCurryNo() {
            return CurryNo;
        }

        public void setCurryNo(String CurryNo) {
            this.CurryNo = CurryNo;
        }

        public String getSplitType() {
            return SplitType;
        }

        public void setSplitType(String SplitType) {
            this.SplitType = SplitType;
        }

        public String getSplitMethod() {
            return SplitMethod;
        }

        public void setSplitMethod(String SplitMethod) {
            this.SplitMethod = SplitMethod;
        }

        public String getMerSplitMsg() {
            return MerSplitMsg;
        }

        public void setMerSplitMsg(String MerSplitMsg) {
            this.MerSplitMsg = MerSplitMsg;
        }

        public String getBankInstNo() {
            return BankInstNo;
        }

        public void setBankInstNo(String BankInstNo) {
            this.BankInstNo = BankInstNo;
        }

        public String getMerPageUrl() {
            return MerPageUrl;
        }

        public void setMerPageUrl(String MerPageUrl) {
            this.MerPageUrl = MerPageUrl;
        }

        public String getCommodityMsg() {
            return CommodityMsg;
        }

        public void setCommodityMsg(String CommodityMsg) {
            this.CommodityMsg = CommodityMsg;
        }

        public String getMerResv() {
            return MerResv;
        }

        public void setMerResv(String MerResv) {
            this.MerResv = MerResv;
        }

        public String getTranReserved() {
            return TranReserved;
        }

        public void setTranReserved(String TranReserved) {
            this.TranReserved = TranReserved;
        }

        public String getCardTranData() {
            return CardTranData;
        }

        public void setCardTranData(String CardTranData) {
            this.CardTranData = CardTranData;
        }

        public String getPayTimeOut() {
            return PayTimeOut;
        }

        public void setPayTimeOut(String PayTimeOut) {
            this.PayTimeOut = PayTimeOut;
        }

        public String getTimeStamp() {
            return TimeStamp;
        }

        public void setTimeStamp(String TimeStamp) {
            this.TimeStamp = TimeStamp;
        }

        public String getRiskData() {
            return RiskData;
        }

        public void setRiskData(String RiskData) {
            this.RiskData = RiskData;
        }

        public String getSignature() {
            return Signature;
        }

        public void setSignature(String Signature) {
            this.Signature = Signature;
        }
    }
}
