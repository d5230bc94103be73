/*
 * Data holder pairing a user record with a token record. Lombok's @Data generates getters,
 * setters, equals, hashCode and toString for each class.
 */
package com.cysaro.android.bean;

import lombok.Data;

@Data
public class UserInfo {

    private Userbean user;
    private Tokenbean token;

    @Data
    public static class Userbean {

        private int id;
        private String username;
        private String password;
        private int level;
        private String phone;
        private String name;
        private String address;
        private int isUsed;
        private String source;
        private String registrationPlatform;
        private long gmtCreate;
        private long gmtModified;
        private int isRefund;
        /**
         * Income and withdrawable amounts are held as text, not numbers, so any arithmetic needs
         * parsing first.
         */
        private String accumulatedIncome;
        private String estimatedIncome;
        private String withdrawableAmount;

    }

    @Data
    public static class Tokenbean {

        /**
         * Snake-case names carry into the generated accessors, e.g. getAccess_token.
         */
        private String access_token;
        private String token_type;
        private String refresh_token;
        private int expires_in;
        private String scope;

    }
}
