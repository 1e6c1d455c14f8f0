package com.mellario.market.servicelogic.plugin.app.bean;

/**
 * Log of one APK range request; eof is 1 when the range includes the last byte of the file.
 */
public class ApkDownloadLog extends DownloadLog {

    private int beginOffset;

    private int endOffset;

    /**
     * Stays 0 unless setEof is called. Nothing in this class resets it.
     */
    private byte eof;

    /**
     * Offsets are copied as sent. ApkDownloadService calls this only after its range check has
     * passed.
     */
    public void mergeInvokeStatus(ApkDownloadRequest request) {
        mergeAppVersion(request.getAppId(), request.getAppVer());
        this.beginOffset = request.getBeginOffset();
        this.endOffset = request.getEndOffset();
    }

    public int getBeginOffset() {
        return beginOffset;
    }

    public int getEndOffset() {
        return endOffset;
    }

    public byte getEof() {
        return eof;
    }

    public void setEof(byte eof) {
        this.eof = eof;
    }
}
