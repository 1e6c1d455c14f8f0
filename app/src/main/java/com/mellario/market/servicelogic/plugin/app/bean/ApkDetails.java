/*
 * Holds one APK's record as a mutable, serializable bean. DefaultApkDao fills it in two stages:
 * the 12-argument constructor takes one row of tbl_app_apk, then packData adds the developer name
 * and the picture MD5 array through setters. currentDc, currentCc and commentScore are set by
 * neither stage, so they keep their zero defaults unless a caller sets them. CachedApkDao hands
 * out these objects from its fetch service.
 */
package com.mellario.market.servicelogic.plugin.app.bean;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class ApkDetails implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized copies readable after compatible field changes.
     * Under Java serialization, a different value makes deserialization fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 5780944962578358862L;

    /**
     * 主键
     */
    private long id;

    /**
     * 应用ID
     */
    private int appId;

    /**
     * 应用版本ID
     */
    private int appVer;

    /**
     * 应用名称
     */
    private String cnName;

    /**
     * 版本
     */
    private String appShowVer;

    /**
     * 应用包名
     */
    private String appPackage;

    /**
     * 应用大小
     */
    private int apkSize;

    /**
     * 开发者ID
     */
    private int developerId;

    /**
     * 开发者名称
     */
    private String developerName;

    /**
     * 应用描述
     */
    private String description;

    /**
     * 创建时间
     */
    private long createDate;

    /**
     * 认证开关
     */
    private byte authentic;

    /**
     * 当前下载数
     */
    private int currentDc;

    /**
     * 当前评论数
     */
    private int currentCc;

    /**
     * 评论分数
     */
    private byte commentScore;

    /**
     * 图像附加信息
     */
    private String[] picsMd5;

    /**
     * 应用分类ID
     */
    private int appClassId;

    /**
     * Leaves every field at its default: 0 for numbers, null for the strings and for picsMd5.
     */
    public ApkDetails() {
    }

    /**
     * Parameters follow the column order of DefaultApkDao's FIELDS list. developerName, currentDc,
     * currentCc, commentScore and picsMd5 are not parameters and must be set afterwards.
     */
    public ApkDetails(long id, int appId, int appVer, String cnName, String appShowVer,
            String appPackage, int apkSize, int developerId, String description, long createDate,
            byte authentic, int appClassId) {
        this.id = id;
        this.appId = appId;
        this.appVer = appVer;
        this.cnName = cnName;
        this.appShowVer = appShowVer;
        this.appPackage = appPackage;
        this.apkSize = apkSize;
        this.developerId = developerId;
        this.description = description;
        // DefaultApkDao passes epoch milliseconds here, or 0 when create_time is null.
        this.createDate = createDate;
        this.authentic = authentic;
        this.appClassId = appClassId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getAppVer() {
        return appVer;
    }

    public void setAppVer(int appVer) {
        this.appVer = appVer;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getAppShowVer() {
        return appShowVer;
    }

    public void setAppShowVer(String appShowVer) {
        this.appShowVer = appShowVer;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public int getApkSize() {
        return apkSize;
    }

    public void setApkSize(int apkSize) {
        this.apkSize = apkSize;
    }

    public int getDeveloperId() {
        return developerId;
    }

    public void setDeveloperId(int developerId) {
        this.developerId = developerId;
    }

    public String getDeveloperName() {
        return developerName;
    }

    /**
     * packData calls this only when the developer query returns a row, so the name stays null for
     * a missing or deleted developer.
     */
    public void setDeveloperName(String developerName) {
        this.developerName = developerName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public byte getAuthentic() {
        return authentic;
    }

    public void setAuthentic(byte authentic) {
        this.authentic = authentic;
    }

    public int getCurrentDc() {
        return currentDc;
    }

    public void setCurrentDc(int currentDc) {
        this.currentDc = currentDc;
    }

    public int getCurrentCc() {
        return currentCc;
    }

    public void setCurrentCc(int currentCc) {
        this.currentCc = currentCc;
    }

    public byte getCommentScore() {
        return commentScore;
    }

    public void setCommentScore(byte commentScore) {
        this.commentScore = commentScore;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to its elements show up in this
     * object.
     */
    public String[] getPicsMd5() {
        return picsMd5;
    }

    /**
     * Stores the reference it is given. packData passes a new array sized to the picture rows,
     * which is zero-length when there are none.
     */
    public void setPicsMd5(String[] picsMd5) {
        this.picsMd5 = picsMd5;
    }

    public int getAppClassId() {
        return appClassId;
    }

    public void setAppClassId(int appClassId) {
        this.appClassId = appClassId;
    }

    @Override
    public String toString() {
        // Reflection picks up every non-static field, so fields added later appear here without
        // editing this method.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.DEFAULT_STYLE);
    }
}
