/*
 * Lets the user pick a chord pattern for one of two slots, 前 or 后, and sends the choice to the
 * connected device over BLE. onRegister takes the shared BLE core and becomes its callback. This
 * must happen before onCreate, which uses cscbleCore to read the stored pickStyle for the current
 * slot and highlight it in a four-column grid. Tapping a slot button re-reads the stored value,
 * and tapping a grid item sends a three-byte command. Device values and grid positions differ by 8
 * above position 11, with the shift applied in opposite directions on read and write.
 */
package com.daltafen.guitar_android.page;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.ChordAdapter;
import com.daltafen.guitar_android.adapter.OnItemClickListener;
import com.daltafen.guitar_android.basic.CSCBasicActivity;
import com.daltafen.guitar_android.ble.CSCBLECallBack;
import com.daltafen.guitar_android.ble.CSCBLECore;
import com.daltafen.guitar_android.databinding.ActivityChordBinding;
import com.daltafen.guitar_android.utils.Constant;

import java.util.List;
import java.util.Map;

public class ChordActivity extends CSCBasicActivity<ActivityChordBinding> implements View.OnClickListener, OnItemClickListener, CSCBLECallBack{
    private final List<Map<String, Integer>> chordDataList = Constant.CHORD_DATA;
    private ChordAdapter adapter;
    private int currentIndex = 0; // 0: 前, 1: 后
    private CSCBLECore cscbleCore;

    @Override
    protected void onRegister() {
        super.onRegister();
        cscbleCore = CSCApp.getBLECore();
        cscbleCore.setCallback(this);
    }

    @Override
    public void bleAdapterNotify(int i, String s, String s1) {
        // Only notification code 11002 reaches the user. It goes through runOnUiThread, so the
        // message is shown on the main thread whichever thread delivers the callback.
        if(i == 11002) {
            runOnUiThread(() -> showMsg(s1));
        }

    }

    @Override
    protected void onCreate() {

        binding.button1.setOnClickListener(this);
        binding.button2.setOnClickListener(this);
        binding.imageButton.setOnClickListener(this);

        updateButtonStyle();

        setupRecyclerView();
        updateSelection();
    }

    private void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new ChordAdapter(this, chordDataList);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);


    }

    private void updateButtonStyle() {
        binding.button1.setSelected(currentIndex == 0);
        binding.button2.setSelected(currentIndex == 1);
    }

    private void onButtonClicked(int index){
        // There is no early return, so clicking the active slot again still re-reads and
        // re-highlights the stored value.
        currentIndex = index;
        updateButtonStyle();
        updateSelection();
    }
    private void updateSelection(){
        // Device values above 0xB are shifted down by 8 to line up with grid positions: a stored
        // 20 selects position 12, while 5 stays 5. A value still at 20 or more after the shift
        // scrolls to the last item, but it is still passed as the selected position.
        int index = cscbleCore.mBLEData.pickStyle[currentIndex].getValue();
        if(index > 0xB){
            index = index - 8;
        }
        if(index >= 20) {
            binding.recyclerView.scrollToPosition(chordDataList.size() - 1);
        }
        else {
            binding.recyclerView.scrollToPosition(index);
        }
        adapter.setSelectedPosition(index);
    }
    private void onItemSelected(int index){
        // Slot 1 addresses the command to 0xF1, and slot 0 to 0xF0.
        byte buttonIndex = (byte) (currentIndex == 1 ? 0xF1 : 0xF0);
        // Reverses the shift in updateSelection: position 12 is sent as 20, and positions 0 to 11
        // go out unchanged.
        if(index > 11){
            index = index + 8;
        }
        // The command is the target byte, the kind 2, and the chord value. DrumActivity uses kind
        // 3 or 1 with the same target bytes.
        byte[] data = new byte[]{buttonIndex, 2, (byte) index};
        cscbleCore.sendBLEData(data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button1) {
            onButtonClicked(0);
        } else if (v.getId() == R.id.button2) {
            onButtonClicked(1);
        } else if (v.getId() == R.id.imageButton) {
            finish();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        onItemSelected(position);
    }
}
