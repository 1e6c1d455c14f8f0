/*
 * Response message whose fields carry TLV tag annotations, which the channel codec library uses to
 * encode them. It extends BaseResponse and repeats most of ApkDetails' content under the names
 * appName and picVers. It has no id, appId, appVer or appClassId. Nothing in this class fills it;
 * callers populate it through the setters.
 */
package com.mellario.market.servicelogic.plugin.app.bean;

import com.channel.codec.tlv.annotation.TLVArrayAttribute;
import com.channel.codec.tlv.annotation.TLVAttribute;
import com.mellario.market.servicelogic.handler.BaseResponse;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class DetailsDownloadResponse extends BaseResponse {

    /**
     * Each tag number identifies its field in the TLV encoding. Tags 2013, 2003 and 2008 also
     * appear on same-named fields in RecommendAppNode, so changing one here without the other
     * makes the two messages disagree.
     */
    @TLVAttribute(tag = 2013)
    private String appName;

    @TLVAttribute(tag = 2002)
    private String appShowVer;

    @TLVAttribute(tag = 2003)
    private String appPackage;

    @TLVAttribute(tag = 2004)
    private int apkSize;

    @TLVAttribute(tag = 2015)
    private int developerId;

    @TLVAttribute(tag = 2016)
    private String developerName;

    @TLVAttribute(tag = 2017)
    private String description;

    /**
     * A long, matching ApkDetails.createDate, which the DAO fills with epoch milliseconds or 0.
     */
    @TLVAttribute(tag = 2018)
    private long createDate;

    /**
     * Kept as a byte, the same type the DAO reads from the authentic column.
     */
    @TLVAttribute(tag = 2019)
    private byte authentic;

    @TLVAttribute(tag = 2006)
    private int currentDc;

    @TLVAttribute(tag = 2007)
    private int currentCc;

    @TLVAttribute(tag = 2008)
    private byte commentScore;

    /**
     * Encoded as an array attribute: the outer tag 2505 wraps elements that each carry tag 2506. A
     * null array and an empty one are distinct values for the encoder to handle.
     */
    @TLVAttribute(tag = 2505, arrayAttributes = { @TLVArrayAttribute(tag = 2506) })
    private String[] picVers;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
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
     * Returns the stored array reference, not a copy.
     */
    public String[] getPicVers() {
        return picVers;
    }

    public void setPicVers(String[] picVers) {
        this.picVers = picVers;
    }

    @Override
    public String toString() {
        // Reflection output includes the fields declared in this class.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.DEFAULT_STYLE);
    }

}
