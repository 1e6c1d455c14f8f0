/*
 * Stand-in for the SAP protocol's extended item, which the host appends to a reply. It holds what
 * its builder was given and prints it; the host's encoding of it is not rebuilt.
 */
package com.mellario.market.commons.sap;

import java.util.ArrayList;
import java.util.List;

public final class ExtendedItem {

    private final ExtendedItemType type;

    private final int formatMark;

    private final boolean requiredWrap;

    private final List<String> contentFlags;

    private final ContentRange contentRange;

    private ExtendedItem(Builder builder) {
        this.type = builder.type;
        this.formatMark = builder.formatMark;
        this.requiredWrap = builder.requiredWrap;
        this.contentFlags = new ArrayList<String>(builder.contentFlags);
        this.contentRange = builder.contentRange;
    }

    public int getFormatMark() {
        return formatMark;
    }

    public boolean isRequiredWrap() {
        return requiredWrap;
    }

    public List<String> getContentFlags() {
        return contentFlags;
    }

    public ContentRange getContentRange() {
        return contentRange;
    }

    @Override
    public String toString() {
        return "ExtendedItem[type=" + type + ",formatMark=" + formatMark + ",requiredWrap=" + requiredWrap
                + ",contentFlags=" + contentFlags + ",contentRange=" + contentRange + "]";
    }

    public static final class Builder {

        private final ExtendedItemType type;

        private int formatMark;

        private boolean requiredWrap;

        private final List<String> contentFlags = new ArrayList<String>();

        private ContentRange contentRange;

        public Builder(ExtendedItemType type) {
            this.type = type;
        }

        public Builder setFormatMark(int formatMark) {
            this.formatMark = formatMark;
            return this;
        }

        public Builder setRequiredWrap(boolean requiredWrap) {
            this.requiredWrap = requiredWrap;
            return this;
        }

        public Builder addContentFlag(String contentFlag) {
            contentFlags.add(contentFlag);
            return this;
        }

        public Builder setContentRange(ContentRange contentRange) {
            this.contentRange = contentRange;
            return this;
        }

        public ExtendedItem build() {
            return new ExtendedItem(this);
        }
    }
}
