/*
 * Holds two private strings, head and log, with no methods.
 */
package com.daltafen.guitar_android.ble;

public class CSCLog {
    private String head;
    private String log;
}
