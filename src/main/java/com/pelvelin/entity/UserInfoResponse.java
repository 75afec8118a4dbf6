/*
 * Profile of a user as returned by Wallet.withdraw. It holds identity, money fields as strings,
 * bank and withdrawal-password flags, contact details, avatar list, grade and unread message
 * count.
 */
package com.pelvelin.entity;

import java.util.List;

/**
 * -Desc: UserInfoResponse
 */

public class UserInfoResponse {

    public int id;
    public String name;
    public boolean is_daili;
    public String money;
    public String fs_money;
    public String real_name;
    public boolean has_bank;
    public boolean has_qk_pwd;
    public String phone;
    public String email;
    public String pass;
    public String birth;
    public int gender;
    public int verify_type;
    public String created_at;
    public String userprofile;

    public int not_read_message_count;//未读站内消息数量

    public List<UserImage> defaultimgs;
    public int grade = 0;

    /**
     * isLogin starts as true for every new instance, and grade starts at 0.
     */
    public boolean isLogin = true;

    /**
     * toString leaves out pass, created_at, userprofile, not_read_message_count, defaultimgs,
     * grade and isLogin.
     */
    @Override
    public String toString() {
        return "UserInfoResponse{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", is_daili=" + is_daili +
                ", money='" + money + '\'' +
                ", fs_money='" + fs_money + '\'' +
                ", real_name='" + real_name + '\'' +
                ", has_bank=" + has_bank +
                ", has_qk_pwd=" + has_qk_pwd +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", birth='" + birth + '\'' +
                ", gender=" + gender +
                ", verify_type=" + verify_type +
                '}';
    }
}
