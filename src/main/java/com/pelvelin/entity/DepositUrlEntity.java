/*
 * Payment redirect result: a pay URL with its type, id and order number.
 */
package com.pelvelin.entity;

public class DepositUrlEntity {
    public String pay_url;
    public String pay_type;
    public String pay_id;
    public String orderNo;
}
