/*
 * Stand-in for the SAP protocol's content range: a begin offset and a length, here only relative
 * to the first content flag of an extended item.
 */
package com.mellario.market.commons.sap;

public final class ContentRange {

    private final int begin;

    private final int length;

    private ContentRange(int begin, int length) {
        this.begin = begin;
        this.length = length;
    }

    public static ContentRange createOnlyRelativeRange(int begin, int length) {
        return new ContentRange(begin, length);
    }

    public int getBegin() {
        return begin;
    }

    public int getLength() {
        return length;
    }

    @Override
    public String toString() {
        return "ContentRange[begin=" + begin + ",length=" + length + "]";
    }
}
