/*
 * Stand-in for the ETC SDK's card-opening data, handed to its open-card screen.
 */
package com.garvimex.mobile.etcsdk.entity;

import java.io.Serializable;

public class EtcCardParam implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String userName;
    private final int userType;
    private final String idCardNo;
    private final String[] imageUrls;
    private final String remark;
    private final String userTel;
    private final String plateNo;
    private final String plateColor;
    private final String vehicleType;
    private final String companyName;
    private final String companyCode;
    private final int seats;
    private final String cardType;
    private final String handleType;

    public EtcCardParam(String userName, int userType, String idCardNo, String imageUrl1,
            String imageUrl2, String imageUrl3, String imageUrl4, String remark, String userTel,
            String plateNo, String plateColor, String vehicleType, String companyName,
            String companyCode, int seats, String cardType, String handleType) {
        this.userName = userName;
        this.userType = userType;
        this.idCardNo = idCardNo;
        this.imageUrls = new String[] {imageUrl1, imageUrl2, imageUrl3, imageUrl4};
        this.remark = remark;
        this.userTel = userTel;
        this.plateNo = plateNo;
        this.plateColor = plateColor;
        this.vehicleType = vehicleType;
        this.companyName = companyName;
        this.companyCode = companyCode;
        this.seats = seats;
        this.cardType = cardType;
        this.handleType = handleType;
    }
}
