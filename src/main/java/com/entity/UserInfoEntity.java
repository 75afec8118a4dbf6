/*
 * User profile record holding identity, token, balances, account flags, contact details, session
 * data and game links. Most members are plain getters and setters. Only getName and getJoinDays
 * transform what they return: getName maps null to an empty string and getJoinDays parses the
 * stored text into an int.
 */
package com.entity;

import com.tallenor.framework.utils.StringUtil;

public class UserInfoEntity
  {

    private String id;//	integer	用户id
    /**
     * Stored and returned as a String even though its note says integer.
     */
    private String limit_time;//	integer	限时回水时间
    private String name;//	string	用户名
    private String join_days;
    private boolean is_daili; //	boolean	是否是代理
    private String token;//	string	用户开始验证凭据，（标识token）
    private String real_name;///string	真实名
    private String pass;//	string	登录密码
    private String money;//	String	用户余额
    private String fs_money;//	String	返水余额
    private boolean has_bank; //	boolea	是否绑定银行卡
    private boolean has_qk_pwd; //	boolean	是否设置提款密码
    private String email;//	string	电子邮箱
    private String birth;//	string	生日
    private String phone;//	string	手机
    private String userprofile;//	string	头像
    private boolean is_dail; //	boolean	是否是试玩
    /**
     * Only cookie has an initializer; the other String fields start null.
     */
    private String cookie = "";//	string	cookie，optional
    private String session;//	string	session,optional
    private String game_html;//  string
    private String game_domain;
    private String header_image_name;

    private String not_read_message_count;//  string

    /**
     * Public and also readable through getVerify_type; it is 0 when never filled and has no
     * setter.
     */
    public int verify_type;

    public String getLimit_time() {
        return limit_time;
    }

    public String getHeader_image_name() {
        return header_image_name;
    }

    public void setHeader_image_name(String header_image_name) {
        this.header_image_name = header_image_name;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getId() {
      return id;
    }

    /**
     * A null name comes back as an empty string, so callers need no null check, while setName
     * still stores null as given.
     */
    public String getName() {
        if (name == null) {
            return "";
        }
        return name;
    }

    /**
     * Parses join_days through StringUtil.parseInt; what null or non-numeric text yields depends
     * on that helper.
     */
    public int getJoinDays() {
        return StringUtil.parseInt(join_days);
    }

    public void setName(String name) {
    this.name = name;
  }

    /**
     * Getter names keep the is_ and has_ prefixes of their fields, as in isIs_daili and
     * isHas_bank.
     */
    public boolean isIs_daili() {
    return is_daili;
  }

    public String getToken() {
    return token;
  }

    public String getReal_name() {
    return real_name;
  }

    public void setReal_name(String real_name) {
    this.real_name = real_name;
  }

    public String getPass() {
    return pass;
  }

    public void setPass(String pass) {
    this.pass = pass;
  }

    public String getMoney() {
    return money;
  }

    public void setMoney(String money) {
    this.money = money;
  }

    public String getFs_money() {
        return fs_money;
    }

    public void setFs_money(String fs_money) {
        this.fs_money = fs_money;
    }

    public boolean isHas_bank() {
    return has_bank;
  }

    public void setHas_bank(boolean has_bank) {
    this.has_bank = has_bank;
  }

    public boolean isHas_qk_pwd() {
    return has_qk_pwd;
  }

    public void setHas_qk_pwd(boolean has_qk_pwd) {
    this.has_qk_pwd = has_qk_pwd;
  }

    public String getEmail() {
    return email;
  }

    public void setEmail(String email) {
    this.email = email;
  }

    public String getBirth() {
    return birth;
  }

    public void setBirth(String birth) {
    this.birth = birth;
  }

    public int getVerify_type() {
        return verify_type;
    }

    public String getPhone() {
    return phone;
  }

    public void setPhone(String phone) {
    this.phone = phone;
  }

    /**
     * grade is declared below its accessors and has no initializer, so this returns null until
     * setGrade runs.
     */
    public String getGrade() {
        return grade; // 会员层级
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    private String grade;

    /**
     * Kept as a String, so the count must be parsed before it is used as a number.
     */
    public String getNotReadMessageCount() {
      return not_read_message_count;
    }

    public String getUserprofile() {
    return userprofile;
  }

    /**
     * Reads is_dail, a separate field from is_daili, which isIs_daili returns.
     */
    public boolean isIs_dail() {
    return is_dail;
  }

    public String getCookie() {
    return cookie;
  }

    public String getSession() {
    return session;
  }

    public String getGame_html() {
        return game_html;
    }

    public String getGame_domain() {
        return game_domain;
    }

    /**
     * String values are wrapped in single quotes except grade, and the booleans and verify_type
     * are printed bare. join_days, limit_time and header_image_name are left out.
     */
    @Override
    public String toString() {
        return "UserInfoEntity{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", is_daili=" + is_daili +
                ", token='" + token + '\'' +
                ", real_name='" + real_name + '\'' +
                ", pass='" + pass + '\'' +
                ", money='" + money + '\'' +
                ", fs_money='" + fs_money + '\'' +
                ", has_bank=" + has_bank +
                ", has_qk_pwd=" + has_qk_pwd +
                ", email='" + email + '\'' +
                ", birth='" + birth + '\'' +
                ", phone='" + phone + '\'' +
                ", userprofile='" + userprofile + '\'' +
                ", is_dail=" + is_dail +
                ", cookie='" + cookie + '\'' +
                ", session='" + session + '\'' +
                ", game_html='" + game_html + '\'' +
                ", game_domain='" + game_domain + '\'' +
                ", verify_type=" + verify_type +
                ", grade=" + grade +
                ", not_read_message_count='" + not_read_message_count + '\'' +
                '}';
    }
}
