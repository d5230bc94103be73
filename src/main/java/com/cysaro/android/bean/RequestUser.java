/*
 * Holds phone, token and code; Lombok @Data generates the accessors.
 */
package com.cysaro.android.bean;

import lombok.Data;

/**
 * token: 一键登录取号的 token
 */
@Data
public class RequestUser {

    private String phone;
    private String token;
    private String code;
}
