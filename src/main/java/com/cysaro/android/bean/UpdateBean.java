/*
 * Holds update data; the forced-update flag is a String, versionNumber an int.
 */
package com.cysaro.android.bean;

import lombok.Data;

@Data
public class UpdateBean   {

    private String apkUrl;
    private String versionName;
    private String isForcedUpdate;
    private int versionNumber;

}
