/*
 * Static validators for login, registration, account and code checks, password reset, profile
 * edits and binding. Each one checks the required fields in a fixed order and returns the ResUtils
 * string for the first failing field, or null when all pass. Every overload that takes a request
 * object returns null for a null request, the same result as a valid one, so callers treat null as
 * passing. Most checks only test for emptiness, through TextUtils.isEmpty, which also treats null
 * as empty.
 */
package com.utils;

import android.text.TextUtils;

import com.entity.AddBankRequest;
import com.entity.CheckUsernameRequest;
import com.entity.CheckVerifyCodeRequest;
import com.entity.NeedVerifyLoginRequest;
import com.entity.NormalLoginRequest;
import com.entity.RegisterRequest;
import com.entity.RequestVerifyCodeRequest;
import com.entity.ResetPasswordRequest;
import com.ty.user.R;
import com.tallenor.framework.utils.ResUtils;

/**
 * 帐号输入判断帮助类
 */

public class AccountInfoHelper {

/////////////////////////验证登录，注册信息/////////////////////////////
    ///批量判断
    public static String judgeAll(String username, String password, String confirmPassword, String
            verifyCode){
        // The first empty field wins. Example: a username of "a" with an empty password returns
        // the password prompt even if verifyCode is also empty.
        if(TextUtils.isEmpty(username)){
            return ResUtils.getString(R.string.core_username_check);
        }else if(TextUtils.isEmpty(password)) {
            return ResUtils.getString(R.string.pls_input_password);
        }else if(TextUtils.isEmpty(confirmPassword)){
            // confirmPassword is only checked for emptiness. It is not compared with password.
            return ResUtils.getString(R.string.confirm_pwd_error);
        }

        if(TextUtils.isEmpty(verifyCode)){
            return ResUtils.getString(R.string.pls_input_verify);
        }
        return null;
    }
    ///批量判断
    public static String judgeAll(RegisterRequest request){
        if(request == null)return null;
        if(TextUtils.isEmpty(request.getName())){
            return ResUtils.getString(R.string.core_username_check);
        }else if(TextUtils.isEmpty(request.getPassword())) {
            return ResUtils.getString(R.string.pls_input_password);
        }else if(TextUtils.isEmpty(request.getConfirmPassword())){
            return ResUtils.getString(R.string.confirm_pwd_error);
        }else if(TextUtils.isEmpty(request.getCode())){
            return ResUtils.getString(R.string.pls_input_code);
        }

        return null;
    }


    //检查用户名是否正常
    public static String checkIsUserName(String userName){

        String name = userName;
        if(name != null){
            // Trimming first means a username of only spaces fails. A null name is left null,
            // which isEmpty also rejects.
            name = name.trim();
        }
        if(TextUtils.isEmpty(name)){
            return ResUtils.getString(R.string.core_username_check);
        }

        return null;
    }


//登录信息检验



    /**
     * 检查登录信息
     */
    public static String checkLogin(boolean isOneKey,String accountName,String pwd
            ,String confirmPwd,String verify,String verifyCode){
        // An empty name or password gives the same message. verifyCode is checked only when
        // isOneKey is true, and the other parameters are not checked.
        if(TextUtils.isEmpty(accountName) || TextUtils.isEmpty(pwd)){
            return ResUtils.getString(R.string.register_username_login_waning);
        } else {
            if(isOneKey){
                if(TextUtils.isEmpty(verifyCode))
                {
                    return ResUtils.getString(R.string.pls_input_verify);
                }
            }
        }
        return null;
    }

    /**
     * 检查登录信息
     */
    public static String checkLogin(NeedVerifyLoginRequest request){
        if(request == null)return null;
        // Only the login name and password are required here. No verification code is checked.
        if(TextUtils.isEmpty(request.getLoginName()) || TextUtils.isEmpty(request.getLoginPassword())){
            return ResUtils.getString(R.string.register_username_login_waning);
        }
        return null;
    }


    /**
     * 检查登录信息
     */
    public static String checkLogin(NormalLoginRequest request){
        if(request == null)return null;

        if(TextUtils.isEmpty(request.getLoginName()) || TextUtils.isEmpty(request.getLoginPassword())){
            return ResUtils.getString(R.string.register_username_login_waning);
        }

        return null;
    }
////////////////////帐号校验////////////////////////////
    /**
     * 校验帐号及邮箱或手机号
     */
    public static String checknameAndVerfify(CheckUsernameRequest request){
        if(request == null)return null;
        String username = request.getName();
        if(TextUtils.isEmpty(username)){
            return ResUtils.getString(R.string.account_cannot_empty);
        }
        // Writing the literal first makes a null channel go to the else branch. Channel "2"
        // requires an email, and every other channel requires a phone.
        if("2".equals(request.getChannel())){
            if(TextUtils.isEmpty(username) && TextUtils.isEmpty(request.getEmail()))
                return ResUtils.getString(R.string.account_info_cannot_empty);
            else if(TextUtils.isEmpty(request.getEmail()))
                return ResUtils.getString(R.string.email_cannot_empty);
        } else {
            if(TextUtils.isEmpty(username) && TextUtils.isEmpty(request.getPhone()))
                return ResUtils.getString(R.string.account_info_cannot_empty);
            else if(TextUtils.isEmpty(request.getPhone()))
                return ResUtils.getString(R.string.phone_canot_empty);
        }
        return null;
    }

    /**
     * 校验验证码
     */
    public static String checknameAndVerfify(CheckVerifyCodeRequest request){
        // This overload and the next read different getters (getCode and getVerifyCode) but return
        // the same message when empty.
        if(request == null)return null;
        String code = request.getCode();
        if(TextUtils.isEmpty(code)){
            return ResUtils.getString(R.string.check_cannot_empty);
        }

        return null;
    }
    /**
     * 校验验证码
     */
    public static String checknameAndVerfify(RequestVerifyCodeRequest request){
        if(request == null)return null;
        String code = request.getVerifyCode();
        if(TextUtils.isEmpty(code)){
            return ResUtils.getString(R.string.check_cannot_empty);
        }

        return null;
    }

    //检查重设密码
    public static String checknameAndVerfify(ResetPasswordRequest request){
        if(request == null)return null;

        // For a reset, only the new password is required.
        String pwd = request.getPassword();
        if(TextUtils.isEmpty(pwd))
        {
            return ResUtils.getString(R.string.pls_input_new_pwd);
        }

        return null;
    }



////////////////////帐号信息修改////////////////////////////
    /**
     * 修改密码
     */
    public static String modifyPassword(String oldPwd, String newPwd){
        // The old password is checked before the new one, so when both are empty only the
        // old-password prompt is returned.
        if(TextUtils.isEmpty(oldPwd)?true:false) {
            return ResUtils.getString(R.string.pls_input_old_pwd);
        }
        if(TextUtils.isEmpty(newPwd)?true:false) {
            return ResUtils.getString(R.string.pls_input_new_pwd);
        }
        return null;
    }

    public static String bindEamail(int bindEmailState, String username, String password, String email){
        // Only state 1 requires an email. Every other state passes without checks.
        switch (bindEmailState){
            case 1:
                if(TextUtils.isEmpty(email)){
                    return ResUtils.getString(R.string.register_email_warn);
                }
                break;
        }

        return null;
    }

    public static String bindPhone(int bindPhoneState, String username, String password, String phone){
        // Only state 1 requires a phone number. Every other state passes.
        switch (bindPhoneState){
            case 1:
                if(TextUtils.isEmpty(phone)){
                    return ResUtils.getString(R.string.register_phone_null);
                }
                break;
        }

        return null;
    }


    /**
     * 修改用户信息
     */
    public static String modifyUserInfo(String password, String actualName, String username, String birth){
        // The actual name is checked before the birth date.
        if(TextUtils.isEmpty(actualName)){
            return ResUtils.getString(R.string.register_actual_name_warn);
        }else if(TextUtils.isEmpty(birth)){
            return ResUtils.getString(R.string.edit_birth);
        }
        return null;
    }

/////////////////////银行卡信息//////////////////////////////////////////
    //银行卡信息是否有误
    public static String checkBankInfo(AddBankRequest request){
        if(request == null)return null;
        return null;
    }


}
