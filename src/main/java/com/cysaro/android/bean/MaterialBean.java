/*
 * Lombok supplies accessors; the explicit no-argument constructor leaves all three strings null.
 */
package com.cysaro.android.bean;

import lombok.Data;

@Data
public class MaterialBean {
    private String materialName;
    private String materialSecondName;
    private String materialId;
    public MaterialBean(){
    }
}
