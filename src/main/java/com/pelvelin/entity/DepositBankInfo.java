/*
 * Holds bank account details for a deposit (holder, card number, bank, address) together with
 * order id, comment and amount. The class is Parcelable so Android can pass it between components
 * through a Parcel.
 */
package com.pelvelin.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DepositBankInfo implements Parcelable {

    public String bank_address;
    public String bank_name;
    public String card_name;
    public String card_no;
    public String username;
    public String order_id;
    public String comment;

    public String amount;

    /**
     * Reads the fields in exactly the order writeToParcel writes them: card_name, card_no,
     * username, bank_address, order_id, comment, bank_name, amount. This order differs from the
     * declaration order. Adding or moving a field means changing both methods the same way, or
     * values land in the wrong fields.
     */
    protected DepositBankInfo(Parcel in) {
        this.card_name = in.readString();
        this.card_no = in.readString();
        this.username = in.readString();
        this.bank_address = in.readString();
        this.order_id = in.readString();
        this.comment = in.readString();
        this.bank_name = in.readString();
        this.amount = in.readString();
    }

    public static final Creator<DepositBankInfo> CREATOR = new Creator<DepositBankInfo>() {
        @Override
        public DepositBankInfo createFromParcel(Parcel in) {
            return new DepositBankInfo(in);
        }

        @Override
        public DepositBankInfo[] newArray(int size) {
            return new DepositBankInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(card_name);
        parcel.writeString(card_no);
        parcel.writeString(username);
        parcel.writeString(bank_address);
        parcel.writeString(order_id);
        parcel.writeString(comment);
        parcel.writeString(bank_name);
        parcel.writeString(amount);

    }
}
