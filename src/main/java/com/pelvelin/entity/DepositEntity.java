/*
 * Combines quick-deposit, payment-URL and bank-account deposit results in one object.
 */
package com.pelvelin.entity;

/**
 * -Desc: 存款统一对象
 */

public class DepositEntity {
    public DepositQuickEntity quickEntity;
    public DepositUrlEntity urlEntity;//包含微信支付宝qq跳转地址
    public DepositBankInfo bankInfo;
}
