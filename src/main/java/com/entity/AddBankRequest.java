/*
 * Holds the fields of an add-bank-card request. It is built through init and setters that each
 * return this, so a call such as init().setReal_name(n).setBank_card(c) fills it in one
 * expression.
 */
package com.entity;

/**
 * 模块: AddBankRequest
 * 描述:<p>
 * 新增银行卡请求参数
 * </p>
 */

public class AddBankRequest {
    /**
     * All six fields are Strings with no initializer, so the getters return null for any field
     * that was never set.
     */
    private String real_name;
    private String bank_name;
    private String phone;
    private String bank_address;
    private String verify_code;
    private String bank_card;

    /**
     * Static factory so a setter chain can start without new; it does nothing beyond calling the
     * constructor.
     */
    public static AddBankRequest init(){
        return new AddBankRequest();
    }

    public String getReal_name() {
        return real_name;
    }

    /**
     * The setters store the value as given, with no trimming or format check on names, phone or
     * card number.
     */
    public AddBankRequest setReal_name(String real_name) {
        this.real_name = real_name;
        return this;
    }

    public String getBank_name() {
        return bank_name;
    }

    public AddBankRequest setBank_name(String bank_name) {
        this.bank_name = bank_name;
        return this;
    }

    public String getBank_card() {
        return bank_card;
    }

    public AddBankRequest setBank_card(String bank_card) {
        this.bank_card = bank_card;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public AddBankRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public AddBankRequest setVerify_code(String verify_code) {
        this.verify_code = verify_code;
        return this;
    }

    public String getBank_address() {
        return bank_address;
    }

    public AddBankRequest setBank_address(String bank_address) {
        this.bank_address = bank_address;
        return this;
    }
}
