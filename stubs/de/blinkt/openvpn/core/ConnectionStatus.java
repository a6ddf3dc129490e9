/*
 * Stand-in for the OpenVPN for Android library's connection levels, which Maven Central does not
 * serve: the levels the stand-in service reports.
 */
package de.blinkt.openvpn.core;

public enum ConnectionStatus {
    LEVEL_START,
    LEVEL_CONNECTED,
    LEVEL_NOTCONNECTED
}
