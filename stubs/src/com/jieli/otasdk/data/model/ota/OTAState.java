// Stand-in for the JieLi OTA SDK (com.jieli), written for this project from the app's calls
// (not the SDK's code). Types only for now; OTA itself is not implemented here yet.
package com.jieli.otasdk.data.model.ota;

/**
 * Base of the OTA progress states (start, working, reconnect, end).
 */
public abstract class OTAState {
}
