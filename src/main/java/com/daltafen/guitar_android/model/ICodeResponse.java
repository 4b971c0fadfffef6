/*
 * Lets callers read the integer code of any response that implements it.
 */
package com.daltafen.guitar_android.model;

public interface ICodeResponse {
    int getCode();
}
