/*
 * Empty public class in the app package, declaring no fields or methods.
 */
package com.daltafen.guitar_android;

public class BR {
}
