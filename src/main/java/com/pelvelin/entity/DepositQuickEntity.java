/*
 * Holds quick-deposit details: bill number, type, amount, account, nickname, code, hk_at and
 * remarks, plus an int use_type. The class is Parcelable, so the Parcel constructor and
 * writeToParcel must handle fields in the same sequence to round-trip correctly.
 */
package com.pelvelin.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * type : hk_transafer
 * money : 100.00
 * code : NG_HK
 * remarks : 快捷存款专用
 */

public class DepositQuickEntity implements Parcelable {
    public String bill_no;
    public String type;
    public String money;
    public String account;
    public String nickname;
    public String code;
    public String hk_at;
    public String remarks;

    /**
     * use_type is the only int field, so it is written with writeInt and read with readInt, last
     * in both directions.
     */
    public int use_type;


    /**
     * Reads the eight strings in declaration order and then use_type, matching writeToParcel
     * exactly. Changing one side alone shifts every later value into the wrong field.
     */
    protected DepositQuickEntity(Parcel in) {
        this.bill_no = in.readString();
        this.type = in.readString();
        this.money = in.readString();
        this.account = in.readString();
        this.nickname = in.readString();
        this.code = in.readString();
        this.hk_at = in.readString();
        this.remarks = in.readString();
        this.use_type = in.readInt();
    }

    public static final Creator<DepositQuickEntity> CREATOR = new Creator<DepositQuickEntity>() {
        @Override
        public DepositQuickEntity createFromParcel(Parcel in) {
            return new DepositQuickEntity(in);
        }

        @Override
        public DepositQuickEntity[] newArray(int size) {
            return new DepositQuickEntity[size];
        }
    };

    /**
     * toString leaves out use_type.
     */
    @Override
    public String toString() {
        return "QuickDepositEntity{" +
                "bill_no='" + bill_no + '\'' +
                ", type='" + type + '\'' +
                ", money='" + money + '\'' +
                ", account='" + account + '\'' +
                ", nickname='" + nickname + '\'' +
                ", code='" + code + '\'' +
                ", hk_at='" + hk_at + '\'' +
                ", remarks='" + remarks + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(bill_no);
        parcel.writeString(type);
        parcel.writeString(money);
        parcel.writeString(account);
        parcel.writeString(nickname);
        parcel.writeString(code);
        parcel.writeString(hk_at);
        parcel.writeString(remarks);
        parcel.writeInt(use_type);

    }
}
