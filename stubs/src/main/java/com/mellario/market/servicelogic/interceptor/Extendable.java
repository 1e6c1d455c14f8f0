/*
 * Stand-in for the host server's interface of a handler whose reply carries extended items.
 */
package com.mellario.market.servicelogic.interceptor;

import com.mellario.market.commons.sap.ExtendedItem;

import java.util.List;

public interface Extendable {

    List<ExtendedItem> getExtendedItems();
}
