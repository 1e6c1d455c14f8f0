/*
 * Stand-in for the host server's listener of the same name; the host is not part of this project.
 */
package com.mellario.market.commons.dpl.status;

public class ServiceStatusListener {
}
