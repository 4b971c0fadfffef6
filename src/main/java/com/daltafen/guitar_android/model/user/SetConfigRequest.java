/*
 * Request body built from the two privacy switches; to change one, send both, with the other at
 * its current value.
 */
package com.daltafen.guitar_android.model.user;

/**
 * Body of the privacy setting. Both flags are always sent together.
 */
public class SetConfigRequest {
    private boolean playShowFlag;
    private boolean hudongShowFlag;

    public SetConfigRequest(boolean playShowFlag, boolean hudongShowFlag) {
        this.playShowFlag = playShowFlag;
        this.hudongShowFlag = hudongShowFlag;
    }
}
