/*
 * Data holder for one icon entry in a multi-type list; the adapter calls getItemType to choose
 * which layout renders it.
 */
package com.cysaro.android.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import lombok.Data;

@Data
public class EquityCategoryBean implements MultiItemEntity {
    //标题
    private String title;
    //图片地址
    private String iconUrl;
    //图标名字
    private String iconName;
    //描述
    private String iconUescribe;
    //标签
    private String iconMarkname;
    //关联模块
    private String associatedModule;
    //关联id
    private String associatedId;
    //跳转链接
    private String associatedLink;
    //模块类型
    private String moduleType;
    //按钮类型
    private int iconType;
    //商品排序
    private String orderNum;
    //商品上下架
    private String shelvesStatus;
    //是否需要登录等操作
    private int requirements;

    private int itemType;

    /**
     * Sets only the four display fields; all others stay null or zero until set through Lombok
     * setters.
     */
    public EquityCategoryBean(String title, String iconUrl, String iconName, int itemType) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.iconName = iconName;
        this.itemType = itemType;
    }

    /**
     * Written explicitly to implement MultiItemEntity; Lombok then skips generating its own getter
     * here.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
