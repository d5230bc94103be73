/*
 * Holds a list of image strings with Lombok accessors.
 */
package com.cysaro.android.bean;

import java.util.List;

import lombok.Data;

@Data
public class DetailBannerImgs {

    /**
     * imgs : ["","","",""]
     */

    private List<String> imgs;
}
