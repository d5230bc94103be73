package com.cysaro.android.contants;

/**
 * @Desc: 商城类型，name() 作为 mall_type 传给接口
 */
public enum MallType {
    /**
     * name() is sent to the server, so renaming a constant changes the value the server receives.
     */
    TB, JD, PDD, WPH
}
