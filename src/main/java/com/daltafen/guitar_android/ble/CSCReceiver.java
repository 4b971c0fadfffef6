/*
 * BroadcastReceiver that turns two system broadcasts into callback calls: adapter state changes
 * pass on the new state, and provider changes pass on whether location is on.
 */
package com.daltafen.guitar_android.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

/**
 * Forwards Bluetooth adapter on/off and location provider changes to its callback.
 */
public class CSCReceiver extends BroadcastReceiver {
    private CSCReceiverCallback mCallback;

    public void setCallback(CSCReceiverCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before setCallback, or with no intent, are dropped.
        if (mCallback == null || intent == null) {
            return;
        }
        String action = intent.getAction();
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            // When the extra is missing, the callback receives BluetoothAdapter.ERROR.
            mCallback.BLEAdapterStateChanged(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR));
        } else if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(action)) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Location counts as on when either the GPS or the network provider is enabled; with
            // no LocationManager it counts as off.
            boolean enabled = locationManager != null
                    && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
            mCallback.locationStateChanged(enabled);
        }
    }
}
