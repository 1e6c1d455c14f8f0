/*
 * Stand-in for the host's extension values of an app, kept beside the app rows: comment score,
 * comment count and download count.
 */
package com.mellario.market.servicelogic.handler.applist;

public class ResExtItem {

    private final byte commentScore;

    private final int commentCount;

    private final int downloadCount;

    public ResExtItem(byte commentScore, int commentCount, int downloadCount) {
        this.commentScore = commentScore;
        this.commentCount = commentCount;
        this.downloadCount = downloadCount;
    }

    public byte getCommentScore() {
        return commentScore;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getDownloadCount() {
        return downloadCount;
    }
}
