/*
 * Holds a username and a password kept only as ciphertext. The constructor and setPassword encrypt
 * with AesEncodeUtil.key, and getPassword decrypts on every call, letting any failure escape as
 * Exception. Java serialization therefore stores the encrypted form.
 */
package com.ty.allgame.entity.user;

import com.ty.allgame.utils.AesEncodeUtil;

import java.io.Serializable;

public class UserBean implements Serializable
{
    public UserBean(String password, String userName) throws Exception {
        this.password = AesEncodeUtil.encrypt(AesEncodeUtil.key, password);
        this.userName = userName;
    }

    public String getPassword() throws Exception {
        return AesEncodeUtil.decrypt(AesEncodeUtil.key, password, false);
    }

    public void setPassword(String password) throws Exception {
        this.password = AesEncodeUtil.encrypt(AesEncodeUtil.key, password);
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    private String password;
    private String userName;
}
