/*
 * Groups three single-platform BalanceResponse results in numbered fields.
 */
package com.pelvelin.entity;

/**
 * -Desc: 获取所有平台余额
 */

public class AllBalanceResponse {
    public BalanceResponse balanceResponse0;
    public BalanceResponse balanceResponse1;
    public BalanceResponse balanceResponse2;
}
