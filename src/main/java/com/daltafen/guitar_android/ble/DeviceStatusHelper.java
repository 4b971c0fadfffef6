/*
 * Wires the device-status layout to SharedBleViewModel. Click actions are attached first, then
 * observers on connection, scanning and data redraw a three-state connect panel, while battery,
 * note and fret observers fill their own views. Every panel redraw goes through updateUI, which
 * reads the current values of the other two streams, so each observer can fire alone and still
 * draw a consistent state. refreshUI repeats that redraw on demand without registering observers.
 */
package com.daltafen.guitar_android.ble;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.databinding.LayDeviceStatusBinding;
import com.daltafen.guitar_android.utils.Constant;
import com.daltafen.guitar_android.viewmodel.SharedBleViewModel;

public class DeviceStatusHelper {

    /**
     * Binds the device status layout to the SharedBleViewModel.
     *
     * @param binding           The ViewBinding of the included status layout.
     * @param bleViewModel      The SharedBleViewModel to observe.
     * @param lifecycleOwner    The LifecycleOwner provided by Android (Activity/Fragment).
     * @param onDiscoverClick   Runnable to run when either the connect view or the device status view is clicked. Can be null if unused.
     */
    public static void bind(@NonNull LayDeviceStatusBinding binding,
                            @NonNull SharedBleViewModel bleViewModel,
                            @NonNull LifecycleOwner lifecycleOwner,
                            @Nullable Runnable onDiscoverClick) {
        bind(binding, bleViewModel, lifecycleOwner, onDiscoverClick, onDiscoverClick);
    }

    public static void bind(@NonNull LayDeviceStatusBinding binding,
                            @NonNull SharedBleViewModel bleViewModel,
                            @NonNull LifecycleOwner lifecycleOwner) {
        // With no action given, neither view gets a listener.
        bind(binding, bleViewModel, lifecycleOwner, null);
    }

    public static void bind(@NonNull LayDeviceStatusBinding binding,
                            @NonNull SharedBleViewModel bleViewModel,
                            @NonNull LifecycleOwner lifecycleOwner,
                            @Nullable Runnable onConnectClick,
                            @Nullable Runnable onDisconnectClick) {

        // A null action leaves any listener already on the view in place instead of clearing it.
        if (onConnectClick != null) {
            binding.connectDevice.getRoot().setOnClickListener(v -> onConnectClick.run());
        }

        if (onDisconnectClick != null) {
            // The song info panel, which is visible only when connected with data, carries the
            // second action.
            binding.songInfo.setOnClickListener(v -> onDisconnectClick.run());
        }

        // Each of these three observers passes its own new value and reads the other two with
        // getValue. A null connection or scanning value counts as false, and any non-null bleData
        // counts as having data.
        bleViewModel.isConnected.observe(lifecycleOwner, connected -> updateUI(binding, connected, bleViewModel.bleData.getValue() != null, Boolean.TRUE.equals(bleViewModel.isScanning.getValue())));

        bleViewModel.isScanning.observe(lifecycleOwner, isScanning -> updateUI(binding, Boolean.TRUE.equals(bleViewModel.isConnected.getValue()), bleViewModel.bleData.getValue() != null, isScanning));

        bleViewModel.bleData.observe(lifecycleOwner, connectedDeviceData -> updateUI(binding, Boolean.TRUE.equals(bleViewModel.isConnected.getValue()), connectedDeviceData != null, Boolean.TRUE.equals(bleViewModel.isScanning.getValue())));

        // The battery view shows only while connected with a level above 0. A null level, 0, or a
        // disconnected state hides it. It observes only battery, so a connection change alone
        // doesn't update it until the next battery value arrives.
        bleViewModel.battery.observe(lifecycleOwner, battery -> {
            if (Boolean.TRUE.equals(bleViewModel.isConnected.getValue()) && battery != null && battery > 0) {
                binding.batteryView.setBatteryLevel(battery);
                binding.batteryView.setVisibility(View.VISIBLE);
            } else {
                binding.batteryView.setVisibility(View.GONE);
            }
        });

        bleViewModel.noteIndex.observe(lifecycleOwner, note -> {
            // A null or out-of-range index leaves the previous note name on screen rather than
            // clearing it.
            if (note != null && note >= 0 && note < Constant.noteNames.length) {
                binding.toneText.setText(Constant.noteNames[note]);
            }
        });

        bleViewModel.fret.observe(lifecycleOwner, fret -> {
            // A null fret likewise keeps the previous text.
            if (fret != null) {
                binding.beatText.setText(String.valueOf(fret));
            }
        });
    }

    public static void refreshUI(@NonNull LayDeviceStatusBinding binding, @NonNull SharedBleViewModel bleViewModel) {
        // Uses the same rules as the observers: null flags count as false, and any non-null
        // bleData counts as data.
        boolean connected = Boolean.TRUE.equals(bleViewModel.isConnected.getValue());
        boolean hasData = bleViewModel.bleData.getValue() != null;
        boolean isScanning = Boolean.TRUE.equals(bleViewModel.isScanning.getValue());
        updateUI(binding, connected, hasData, isScanning);
    }

    private static void updateUI(LayDeviceStatusBinding binding, boolean connected, boolean hasData, boolean isScanning) {
        // Branches are checked in priority order. Connected with data shows song info. Otherwise,
        // scanning, or being connected while data is still missing, shows a spinner. Anything else
        // shows the connect button. For example, connected=true, hasData=false and
        // isScanning=false takes the middle branch.
        if (connected && hasData) {
            binding.connectDevice.getRoot().setVisibility(View.GONE);
            binding.songInfo.setVisibility(View.VISIBLE);
        } else if (isScanning || (connected && !hasData)) {
            binding.connectDevice.getRoot().setVisibility(View.VISIBLE);
            // Turning clickable off keeps taps from running the connect listener while the spinner
            // shows. The last branch turns it back on.
            binding.connectDevice.getRoot().setClickable(false);
            binding.connectDevice.icon.setVisibility(View.GONE);
            binding.connectDevice.progressBar.setVisibility(View.VISIBLE);
            binding.connectDevice.connectText.setText(R.string.connecting_device);
            binding.songInfo.setVisibility(View.GONE);
        } else {
            binding.connectDevice.getRoot().setVisibility(View.VISIBLE);
            binding.connectDevice.getRoot().setClickable(true);
            binding.connectDevice.icon.setVisibility(View.VISIBLE);
            binding.connectDevice.progressBar.setVisibility(View.GONE);
            binding.connectDevice.connectText.setText(R.string.connect_device);
            binding.songInfo.setVisibility(View.GONE);
        }
    }
}
