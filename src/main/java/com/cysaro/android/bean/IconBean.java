/*
 * Carries one icon entry's display, link and ordering fields through hand-written getters and
 * setters, with Lombok supplying only toString, equals and hashCode. No constructor is declared,
 * so instances start empty from the implicit no-arg constructor and are filled through the
 * setters. Being Serializable, a filled instance can be passed whole.
 */
package com.cysaro.android.bean;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString
@EqualsAndHashCode
public class IconBean implements Serializable {

    private String iconUrl;
    private String iconSubUrl;
    private String iconName;
    private String iconUescribe;
    private String iconMarkname;
    private String associatedModule;
    private String associatedId;
    private String associatedLink;
    private String moduleType;
    /**
     * Unlike the string fields, iconType reads as 0 rather than null when never set, so an
     * explicit 0 cannot be told apart from a missing value.
     */
    private int iconType;
    /**
     * orderNum is kept as text, so if values are compared as strings, "10" comes before "9".
     */
    private String orderNum;
    private String shelvesStatus;
    /**
     * requirements, like iconType, reads as 0 when unset.
     */
    private int requirements;

    /**
     * Lombok's generated equals, hashCode and toString call these getters when they exist, so
     * changing a getter body also changes equality and printed output.
     */
    public String getAssociatedId() {
        return associatedId;
    }

    public String getAssociatedLink() {
        return associatedLink;
    }

    public String getAssociatedModule() {
        return associatedModule;
    }

    public String getIconMarkname() {
        return iconMarkname;
    }

    public String getIconName() {
        return iconName;
    }

    public String getIconSubUrl() {
        return iconSubUrl;
    }

    public int getIconType() {
        return iconType;
    }

    public String getIconUescribe() {
        return iconUescribe;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getShelvesStatus() {
        return shelvesStatus;
    }

    public int getRequirements() {
        return requirements;
    }

    public void setAssociatedId(String associatedId) {
        this.associatedId = associatedId;
    }

    public void setAssociatedLink(String associatedLink) {
        this.associatedLink = associatedLink;
    }

    public void setAssociatedModule(String associatedModule) {
        this.associatedModule = associatedModule;
    }

    public void setIconMarkname(String iconMarkname) {
        this.iconMarkname = iconMarkname;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setIconSubUrl(String iconSubUrl) {
        this.iconSubUrl = iconSubUrl;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public void setIconUescribe(String iconUescribe) {
        this.iconUescribe = iconUescribe;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setShelvesStatus(String shelvesStatus) {
        this.shelvesStatus = shelvesStatus;
    }

    public void setRequirements(int requirements) {
        this.requirements = requirements;
    }
}
