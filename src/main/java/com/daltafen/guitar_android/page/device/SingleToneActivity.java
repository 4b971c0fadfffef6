/*
 * Shows the instrument list from Constant.instruments in a two-column grid and stores the tapped
 * instrument's value. The saved value under "monophonic" marks the current choice on load. A tap
 * updates the adapter's selection, the preference and the static selectedMode.
 */
package com.daltafen.guitar_android.page.device;

import androidx.recyclerview.widget.GridLayoutManager;

import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.adapter.MusicalAdapter;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.ble.CSCBLECore;
import com.daltafen.guitar_android.databinding.ActivitySingleToneBinding;
import com.daltafen.guitar_android.utils.Constant;
import com.daltafen.guitar_android.utils.SPUtils;

import java.util.List;

public class SingleToneActivity extends NetworkActivity<ActivitySingleToneBinding> {
    public CSCBLECore bleCore;
    /**
     * Static, so it is shared by all instances. It is written only on a tap, not when the saved
     * value is loaded.
     */
    public static int selectedMode;

    @Override
    public final void registerPermissionLaunchers() {
        super.registerPermissionLaunchers();

        bleCore = CSCBLECore.getInstance(CSCApp.appContext);

    }

    @Override
    public final void loadData() {
        binding.toolbar.setNavigationOnClickListener(view -> finish());
        // With no saved choice, 0 becomes the selected value.
        int instrument = SPUtils.getInstance().preferences.getInt("monophonic", 0);
        List list1 = Constant.instruments;
        MusicalAdapter adapter = new MusicalAdapter();
        adapter.selectedValue = instrument;
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        binding.rvSingleTone.setLayoutManager(layoutManager);
        binding.rvSingleTone.setAdapter(adapter);
        adapter.setOnItemClickListener((t, view, position) -> {
            int v = adapter.getItem(position).getValue();
            adapter.selectedValue = v;
            // The whole list is redrawn so the previously highlighted item loses its selection
            // along with the new one gaining it.
            adapter.notifyDataSetChanged();
            SPUtils.getInstance().putInt("monophonic", v);
            selectedMode = v;
        });
        adapter.submitList(list1);
    }


    @Override
    public final void bindListeners() {
    }
}
