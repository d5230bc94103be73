/*
 * Lombok generates accessors and a constructor taking title, then title_desc.
 */
package com.cysaro.android.bean;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class MallCategory {
	private String title;
	private String title_desc;
}
