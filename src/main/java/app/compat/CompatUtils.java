/*
 * Wraps platform calls behind static methods. The hour-cycle getters turn android.icu HourCycle
 * constants into int ordinals, and the back-callback helpers cast an object to a callback and then
 * register it. These platform types exist only on newer Android API levels.
 */
package app.compat;

import android.icu.text.DateFormat;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class CompatUtils {
    public static int getHourCycle11Ordinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_11.ordinal();
    }


    public static int getHourCycle12Ordinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_12.ordinal();
    }


    public static int getHourCycle23Ordinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_23.ordinal();
    }


    public static int getHourCycle24Ordinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_24.ordinal();
    }

    public static OnBackInvokedCallback asBackCallback(Object callback) {
        // A non-callback object throws ClassCastException here, while null passes through.
        return (OnBackInvokedCallback) callback;
    }


    // Registers the back callback at overlay priority.
    public static void registerBackCallback(
            OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback onBackPressed) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, onBackPressed);
    }
}
