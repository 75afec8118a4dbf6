package com.ty.user;

public final class R {
    private R() { /* can't be instantiated */ }

    public static final class string {

        public static final int app_name = 2131689557;
        public static final int account_pwd_canot_include_space = 2131689538;
        public static final int check_equal = 2131689651;
        public static final int core_account_psw_error = 2131689686;
        public static final int core_sys_busy = 2131689691;
        public static final int core_old_pwd_check = 2131689690;
        public static final int core_code_error = 2131689687;
        public static final int core_data_error = 2131689688;
        public static final int core_login_unexactly = 2131689689;
        public static final int webservice_data_error = 2131690279;
        public static final int verify_error = 2131690265;
        public static final int timeout_error = 2131690210;
        public static final int email_not_right = 2131689777;
        public static final int letters_numbers_only = 2131689870;
        public static final int network_error = 2131689919;
        public static final int register_email_error = 2131690063;
        public static final int register_confirm_password_warn = 2131690062;
        public static final int register_phone_warn = 2131690077;
        public static final int register_username_warn = 2131690081;
        public static final int register_password_warn = 2131690073;
        public static final int account_cannot_empty = 2131689535;
        public static final int account_info_cannot_empty = 2131689537;
        public static final int check_cannot_empty = 2131689650;
        public static final int confirm_pwd_error = 2131689680;
        public static final int core_username_check = 2131689692;
        public static final int edit_birth = 2131689761;
        public static final int email_cannot_empty = 2131689772;
        public static final int input_new_pwd_again = 2131689844;
        public static final int phone_canot_empty = 2131689980;
        public static final int pls_input_code = 2131690019;
        public static final int pls_input_new_pwd= 2131690020;
        public static final int pls_input_old_pwd = 2131690021;
        public static final int pls_input_password = 2131690022;
        public static final int pls_input_verify = 2131690026;
        public static final int register_actual_name_warn = 2131690059;
        public static final int register_email_warn = 2131690064;
        public static final int register_phone_null = 2131690076;
        public static final int register_username_login_waning = 2131690080;
        public static final int input_pwd_again = 2131689846;
        public static final int params_is_null = 2131689961;
        public static final int pls_input_right_account = 2131690023;
        public static final int pls_input_right_email = 2131690024;
        public static final int pls_input_right_phone = 2131690025;
        public static final int pwd_error = 2131690032;

        private string() {}
    }

}
