/*
 * Response holding a list of banks, each with a code and a name. Both the list holder and each
 * entry have a toString that prints their contents.
 */
package com.entity;

import java.util.List;

/**
 * 模块:
 * 描述:<p>
 * 银行卡列表数据
 * </p>
 */

public class UserAddBanksResponse {

    /**
     * Public with no initializer, so it is null until filled.
     */
    public List<BankData> data;

    @Override
    public String toString() {
        // Builds the text through each BankData toString; a null list prints as the word null.
        return "UserBankResponse{" +
                "data=" + data +
                '\'' +
                '}';
    }

    public static class BankData {
        public String code;
        public String name;

        @Override
        public String toString() {
            // A null code or name prints as null, since the values are joined as they stand.
            return "UserAddBanksResponse{" +
                    "code=" + code +
                    ", name=" + name +
                    '\'' +
                    '}';
        }
    }
}
