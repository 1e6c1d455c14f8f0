/*
 * Stand-in for the SAP protocol's kinds of extended item; only the one this project uses.
 */
package com.mellario.market.commons.sap;

public enum ExtendedItemType {
    APK
}
