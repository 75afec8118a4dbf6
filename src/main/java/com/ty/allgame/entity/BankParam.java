/*
 * Holds six String values, each null until its setter runs; the whole object is serialized with
 * default Java serialization when it is passed between the add-bank steps.
 */
package com.ty.allgame.entity;

import java.io.Serializable;

/**
 * What the first add-bank step collected, handed to the second step as "ui_param".
 */
public class BankParam implements Serializable {

    private String bankNumber;
    private String bankNameCH;
    private String bankName;
    private String phoneNumber;
    private String code;
    private String realName;

    /**
     * Getters return the stored value as is, with no trimming or validation, so empty input is
     * passed through unchanged.
     */
    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public String getBankNameCH() {
        return bankNameCH;
    }

    public void setBankNameCH(String bankNameCH) {
        this.bankNameCH = bankNameCH;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
