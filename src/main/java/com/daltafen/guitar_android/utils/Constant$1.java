package com.daltafen.guitar_android.utils;

import java.util.HashMap;

/**
 * Map type of Constant.errorCodes: result code to message string resource.
 */
public class Constant$1 extends HashMap<Integer, Integer> {
}
