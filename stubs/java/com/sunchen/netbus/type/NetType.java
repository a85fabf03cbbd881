/* Stand-in for NetStatusBus's network type (not served here). */
package com.sunchen.netbus.type;

public enum NetType {
    WIFI, MOBILE, NONE
}
