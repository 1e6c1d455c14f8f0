package com.mellario.market.servicelogic.plugin.app.bean;

import com.channel.codec.tlv.annotation.TLVAttribute;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * One recommended-app entry encoded in TLV form; its tags match the ones DetailsDownloadResponse
 * uses for the same values.
 */
public class RecommendAppNode {

    /**
     * Tag 2000 carries the app id and tag 2001 carries the version id; both are absent from
     * DetailsDownloadResponse.
     */
    @TLVAttribute(tag = 2000)
    private int appId;

    @TLVAttribute(tag = 2013)
    private String appName;

    @TLVAttribute(tag = 2001)
    private int appVer;

    @TLVAttribute(tag = 2003)
    private String appPackage;

    /**
     * One signed byte, the same width as commentScore in ApkDetails.
     */
    @TLVAttribute(tag = 2008)
    private byte commentScore;

    /**
     * No-args constructor
     */
    public RecommendAppNode() {
    }

    /**
     * All five fields map to TLV tags, so every value set here is sent on the wire.
     */
    public RecommendAppNode(int appId, String appName, int appVer, String appPackage,
            byte commentScore) {
        super();
        this.appId = appId;
        this.appName = appName;
        this.appVer = appVer;
        this.appPackage = appPackage;
        this.commentScore = commentScore;
    }

    /**
     * @return the appId
     */
    public int getAppId() {
        return appId;
    }

    /**
     * @param appId
     *            the appId to set
     */
    public void setAppId(int appId) {
        this.appId = appId;
    }

    /**
     * @return the appName
     */
    public String getAppName() {
        return appName;
    }

    /**
     * @param appName
     *            the appName to set
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * @return the appVer
     */
    public int getAppVer() {
        return appVer;
    }

    /**
     * @param appVer
     *            the appVer to set
     */
    public void setAppVer(int appVer) {
        this.appVer = appVer;
    }

    /**
     * @return the appPackage
     */
    public String getAppPackage() {
        return appPackage;
    }

    /**
     * @param appPackage
     *            the appPackage to set
     */
    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    /**
     * @return the commentScore
     */
    public byte getCommentScore() {
        return commentScore;
    }

    /**
     * @param commentScore
     *            the commentScore to set
     */
    public void setCommentScore(byte commentScore) {
        this.commentScore = commentScore;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.DEFAULT_STYLE);
    }
}
