/*
 * Holds the inputs of one deposit request as a mutable value object. Each setter returns the same
 * instance so a caller can fill it in one chained expression, and plain getters read the values
 * back. Nothing is checked or converted here: amounts, codes and ids stay as the strings given,
 * and unset fields stay null.
 */
package com.pelvelin.param;

public class DepositParams {

    private String depositType;     //充值类型
    private String acccountName;    //真实姓名
    private String depositName;     //存款名字
    private String money;           //金额
    private String bankCode;        //银行code
    private String payId;           //渠道或者银行id
    /**
     * Starts false, so a channel counts as having no test account unless setTest(true) is called.
     */
    private boolean isTest = false; //该渠道是否存在测试账号
    /**
     * Has no initializer, so Java makes it false until setNormal(true) is called.
     */
    private boolean isNormal;       //是否是普通存款 true为普通银行 false为新用户存款

    public DepositParams setDepositType(String depositType) {
        this.depositType = depositType;
        return this;
    }

    public DepositParams setAcccountName(String acccountName) {
        this.acccountName = acccountName;
        return this;
    }

    public DepositParams setDepositName(String depositName) {
        this.depositName = depositName;
        return this;
    }

    public DepositParams setMoney(String money) {
        this.money = money;
        return this;
    }

    public DepositParams setBankCode(String bankCode) {
        this.bankCode = bankCode;
        return this;
    }

    public DepositParams setPayId(String payId) {
        this.payId = payId;
        return this;
    }

    public DepositParams setTest(boolean test) {
        isTest = test;
        return this;
    }

    public boolean isNormal() {
        return isNormal;
    }

    public DepositParams setNormal(boolean normal) {
        isNormal = normal;
        return this;
    }

    public boolean isTest() {
        return isTest;
    }

    public String getDepositType() {
        return depositType;
    }

    public String getAcccountName() {
        return acccountName;
    }

    public String getDepositName() {
        return depositName;
    }

    public String getMoney() {
        return money;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getPayId() {
        return payId;
    }
}
