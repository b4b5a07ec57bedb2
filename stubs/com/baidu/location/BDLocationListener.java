/*
 * Stand-in for the Baidu location SDK (com.baidu.location): the listener the app registers with
 * LocationClient. The stand-in never delivers a fix, so the type has no methods.
 */
package com.baidu.location;

public interface BDLocationListener {
}
