/*
 * Stand-in for the ETC SDK's bank (CMB) payment request, handed to its payment screen.
 */
package com.garvimex.mobile.etcsdk.entity;

import java.io.Serializable;

public class CMBRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private String amount;
    private String billNo;
    private String branchId;
    private String coNo;
    private String dateNo;
    private String expireTimeSpan;
    private String merchantUrl;
    private String merchantPara;
    private String merchantCode;
    private String merchantRetUrl;
    private String merchantRetPara;
    private String prwasteSn;
    private Integer IpreResult;
    private String preResult;
    private String wasteSn;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setCoNo(String coNo) {
        this.coNo = coNo;
    }

    public void setDateNo(String dateNo) {
        this.dateNo = dateNo;
    }

    public void setExpireTimeSpan(String expireTimeSpan) {
        this.expireTimeSpan = expireTimeSpan;
    }

    public void setMerchantUrl(String merchantUrl) {
        this.merchantUrl = merchantUrl;
    }

    public void setMerchantPara(String merchantPara) {
        this.merchantPara = merchantPara;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setMerchantRetUrl(String merchantRetUrl) {
        this.merchantRetUrl = merchantRetUrl;
    }

    public void setMerchantRetPara(String merchantRetPara) {
        this.merchantRetPara = merchantRetPara;
    }

    public void setPrwasteSn(String prwasteSn) {
        this.prwasteSn = prwasteSn;
    }

    public void setIpreResult(Integer IpreResult) {
        this.IpreResult = IpreResult;
    }

    public Integer getIpreResult() {
        return IpreResult;
    }

    public void setPreResult(String preResult) {
        this.preResult = preResult;
    }

    public String getPreResult() {
        return preResult;
    }

    public void setWasteSn(String wasteSn) {
        this.wasteSn = wasteSn;
    }

    public String getWasteSn() {
        return wasteSn;
    }
}
