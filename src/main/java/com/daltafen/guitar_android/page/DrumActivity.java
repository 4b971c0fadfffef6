/*
 * Lets the user pick a percussion style for one of three targets, 前, 后 or 立即, and sends it to the
 * device over BLE. onRegister takes the shared BLE core and becomes its callback. onCreate then
 * wires the buttons, builds a four-column grid from Constant.DRUM_DATA and highlights the style
 * stored for the current target, which starts at 立即. Grid positions and device values differ by a
 * fixed 40 in both directions. Only notification 11002 is surfaced, as a message posted to the UI
 * thread.
 */
package com.daltafen.guitar_android.page;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.DrumAdapter;
import com.daltafen.guitar_android.adapter.OnMusicItemClickListener;
import com.daltafen.guitar_android.basic.CSCBasicActivity;
import com.daltafen.guitar_android.ble.CSCBLECallBack;
import com.daltafen.guitar_android.ble.CSCBLECore;
import com.daltafen.guitar_android.databinding.ActivityDrumBinding;
import com.daltafen.guitar_android.utils.Constant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrumActivity extends CSCBasicActivity<ActivityDrumBinding> implements View.OnClickListener, OnMusicItemClickListener, CSCBLECallBack {
    private final List<Map<String, Integer>> drumDataList = Constant.DRUM_DATA;
    /**
     * Index 2 reads the single percussionStyle value, while 0 and 1 index into
     * percussionStylePick.
     */
    private int currentIndex = 2; // 0: 前, 1: 后, 2: 立即
    private DrumAdapter adapter;

    private CSCBLECore cscbleCore;

    @Override
    protected void onRegister() {
        super.onRegister();
        cscbleCore = CSCApp.getBLECore();
        cscbleCore.setCallback(this);
    }

    @Override
    protected void onCreate() {

        binding.btnPickFront.setOnClickListener(this);
        binding.btnPickBack.setOnClickListener(this);
        binding.btnImmediate.setOnClickListener(this);
        binding.imageButton.setOnClickListener(this);

        updateButtonStyle();
        setupRecyclerView();

        updateSelection();
    }

    private Map<String, String> createDrumItem(int imageRes, String name) {
        Map<String, String> item = new HashMap<>();
        item.put("image", String.valueOf(imageRes));
        item.put("name", name);
        return item;
    }

    private void updateButtonStyle() {
        binding.btnPickFront.setSelected(currentIndex == 0);
        binding.btnPickBack.setSelected(currentIndex == 1);
        binding.btnImmediate.setSelected(currentIndex == 2);

        // Makes each button re-evaluate its state-based drawables right after its selected flag
        // changes.
        binding.btnPickFront.refreshDrawableState();
        binding.btnPickBack.refreshDrawableState();
        binding.btnImmediate.refreshDrawableState();
    }

    private void setupRecyclerView() {

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        binding.recyclerView.setLayoutManager(layoutManager);

        adapter = new DrumAdapter(this, drumDataList);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);


    }

    private void onButtonClicked(int index){
        // Clicking the target that is already active does nothing, so the grid is not re-read or
        // scrolled.
        if (currentIndex == index) return;
        currentIndex = index;
        updateButtonStyle();
        updateSelection();
    }

    private void updateSelection(){
        int index;
        if(currentIndex == 2){
            index = cscbleCore.mBLEData.percussionStyle;
        }else {
            index = cscbleCore.mBLEData.percussionStylePick[currentIndex].getValue();
        }
        // Device values start at 40, so a stored 45 selects position 5. After the shift, 16 (0x10)
        // or more scrolls to the last item, though that index is still handed to the adapter as
        // selected.
        index = index - 40;

        if (index >= 0x10) {
            binding.recyclerView.scrollToPosition(drumDataList.size() - 1);
        } else {
            binding.recyclerView.scrollToPosition(index);
        }
        adapter.setSelectedPosition(index);
    }

    private void onItemSelected(int index){
        // Starts as the 前 command, with target 0xF0 and kind 3.
        byte[] data = new byte[]{(byte)0xF0, 3, (byte)0};
        // 立即 keeps target 0xF0 but changes the kind to 1, while 后 keeps kind 3 but targets 0xF1.
        // For example, position 5 under 后 sends F1 03 2D.
        if(currentIndex == 2) {
            data[1] = 0x01;
        }else if(currentIndex == 1){
            data[0] = (byte)(0xF1);
        }
        // Adding 40 reverses the offset in updateSelection. The byte cast keeps only the low 8
        // bits.
        data[2] = (byte) (index + 40);
        cscbleCore.sendBLEData(data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnPickFront) {
            onButtonClicked(0);
        } else if (v.getId() == R.id.btnPickBack) {
            onButtonClicked(1);
        } else if (v.getId() == R.id.btnImmediate) {
            onButtonClicked(2);
        } else if (v.getId() == R.id.imageButton) {
            finish();
        }
    }

    @Override
    public void onItemClick(View view, int position, String name) {
        onItemSelected(position);
    }

    @Override
    public void bleAdapterNotify(int i, String s, String s1) {
        // As in ChordActivity, only code 11002 is shown, and it is posted to the UI thread before
        // the message is displayed.
        if(i == 11002) {
            runOnUiThread(() -> showMsg(s1));
        }
    }
}
