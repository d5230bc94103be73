/*
 * Serializable holder for a balance and a list of withdrawal account entries. The nested class
 * also implements Serializable, because serializing the outer object serializes the list's
 * elements too.
 */
package com.cysaro.android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class WithdrawalAccount implements Serializable {

    private String balance;
    private List<WithdrawalUserDtosbean> withdrawalUserDtos;

    @Data
    public static class WithdrawalUserDtosbean implements Serializable{

        private String id;
        private String userId;
        private String paymentType;
        private String account;
        private String name;
        private String mobile;
        private long gmtCreate;
        private long gmtModified;

    }
}
