/*
 * Guitar control screen that turns taps into three-byte commands for the shared BLE core, and
 * turns the core's notifications back into effects on the guitar grid, seven-tap and wave views.
 * onRegister fetches the core from CSCApp and registers this activity as its callback, and
 * onResume registers it again. Click handlers open other screens, close this one, or open a picker
 * that is preset from the core's mBLEData and sends the user's choice. mBLEData is read without a
 * null check, so it must exist before the picker buttons are used.
 */
package com.daltafen.guitar_android.page;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.CSCBasicActivity;
import com.daltafen.guitar_android.ble.BLEData;
import com.daltafen.guitar_android.ble.CSCBLECallBack;
import com.daltafen.guitar_android.ble.CSCBLECore;
import com.daltafen.guitar_android.databinding.ActivityGuitarBinding;
import com.daltafen.guitar_android.view.BottomPickerView;
import com.daltafen.guitar_android.view.MyPickerDialog;
import com.daltafen.guitar_android.view.SingleToneDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GuitarActivity  extends CSCBasicActivity<ActivityGuitarBinding> implements View.OnClickListener, CSCBLECallBack {
    private static final String TAG = "GuitarActivity";
    /**
     * Shared core fetched in onRegister; every picker handler reads its mBLEData and sends
     * commands through it.
     */
    private CSCBLECore cscbleCore;
    @Override
    protected void onRegister() {
       cscbleCore = CSCApp.getBLECore();
       cscbleCore.setCallback(this);
    }

    @Override
    protected void onCreate() {
        binding.singleTone.setOnClickListener(this);
        binding.musicStyle.setOnClickListener(this);
        binding.drumStyle.setOnClickListener(this);
        binding.musicTone.setOnClickListener(this);
        binding.volumeSet.setOnClickListener(this);
        binding.musicTap.setOnClickListener(this);
        binding.imageButton.setOnClickListener(this);
        binding.musicPlay.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering again on each resume makes this activity the receiver of core notifications
        // whenever it returns to the front.
        cscbleCore.setCallback(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() ==R.id.singleTone){
            getSingleToneDialog().show();
        }else if(v.getId() == R.id.music_style){
            jumpActivity(ChordActivity.class);
        }else if(v.getId() == R.id.volumeSet){
            jumpActivity(VolumeActivity.class);
        }else if(v.getId() == R.id.drum_style){
            jumpActivity(DrumActivity.class);
        }else if(v.getId() ==R.id.musicTone){
            // musicTone opens the twelve-key picker and musicTap opens the tempo picker; the
            // method names are crossed relative to the buttons.
            showMusicTone2();
        }else if(v.getId() == R.id.musicTap){
            showMusicTone();
        }else if(v.getId() == R.id.imageButton){
            finish();
        }else if(v.getId() == R.id.musicPlay){
            jumpActivity(MusicListActivity.class);
        }

    }

    private SingleToneDialog getSingleToneDialog(){
        // The dialog opens on the instrument stored in mBLEData, using the enum constant's
        // position as the list index.
        int ix = cscbleCore.mBLEData.monophonicInstrumentCn.ordinal();
        SingleToneDialog dialog = new SingleToneDialog(this,ix);
        // 设置监听回调
        dialog.setOnInstrumentSelectedListener(selectedIndex -> {
            Log.d("SingleTone", "Selected instrument: " + selectedIndex);
            byte[] buff = new byte[]{(byte) 0xF0, (byte) 0x00, (byte) 0x00};
            // The local model is updated before sending, so a reopened dialog starts on the new
            // choice; selectedIndex must be below the enum's constant count or values() indexing
            // throws.
            cscbleCore.mBLEData.monophonicInstrumentCn = BLEData.Instrument_Channel_Typ.values()[selectedIndex];
            // Only the third byte varies with the choice, e.g. index 3 sends F0 00 03.
            buff[2] = (byte) selectedIndex;
            cscbleCore.sendBLEData(buff);
        });
        return dialog;
    }

    private void showMusicTone2(){
        // 准备数据源
        BottomPickerView picker = new BottomPickerView(this);
        picker.setTitle("请选择音调");
        // Twelve chromatic names; the row position 0–11, not the text, goes into the command.
        picker.setData(Arrays.asList("C", "C#","D", "D#","E", "F","F#", "G","G#", "A","A#", "B"));
        // risingFallingTone is used directly as a 0-based row index into the list above.
        picker.setDefaultPosition(cscbleCore.mBLEData.risingFallingTone);
        picker.setOnItemSelectedListener((pos, item) -> {
            Toast.makeText(this,"选择了："+item,Toast.LENGTH_SHORT).show();
            // Picking F# (position 6) sends F0 06 06.
            byte[] buff = new byte[]{(byte) 0xF0, (byte) 0x06, (byte) pos};
            cscbleCore.sendBLEData(buff);
        });
        // 添加到根布局
        ViewGroup rootView = findViewById(android.R.id.content);
        // The picker is a plain view, so it has to be attached to the content root before show()
        // can display it.
        rootView.addView(picker);
        picker.show();
    }
    private void showMusicTone(){
        // 准备数据源
        List<String> data = new ArrayList<>(40+100+1);
        for (int i = 40; i <= 180; i++){
            data.add(String.valueOf(i));
        }
        MyPickerDialog myPickerDialog = new MyPickerDialog(this, "请选择音乐速度", data, (position, item) -> {
            Log.d("Picker", "Selected: " + item + " at position " + position);
            // The tempo itself, not its row, is sent; values above 127 wrap in the cast, e.g. 180
            // becomes byte -76, which keeps the bit pattern 0xB4.
            byte[] buff = new byte[]{(byte) 0xF0, (byte) 0x07, (byte) Integer.parseInt(item)};
            cscbleCore.sendBLEData(buff);
        });
        // Preselection matches beatNum as text, so a beatNum outside 40–180 has no matching entry
        // in the list.
        myPickerDialog.setDefaultValue(String.valueOf(cscbleCore.mBLEData.beatNum));
        myPickerDialog.show();
    }
    @Override
    public void bleAdapterNotify(int action, String device_address, String value) {
        Log.d(TAG, "bleAdapterNotify: 收到 "+action+","+device_address);
        if(action == 11005){
            // value packs two bytes. For 773 (0x0305), v is 3 and the low byte 5 maps to index
            // (5-1)/2 = 2 with flag true; a low byte of 0 gives (0-1)/2 = 0 by truncation and flag
            // false.
            int xx = Integer.parseInt(value);
            int v = (xx>>8) & 0xff;
            int ix = xx & 0xff;
            ix = (ix-1)/2;
            boolean flag = (xx & 0xff) != 0;
            binding.guitarGrid.tapLine(v,ix,flag);
        }else if(action == 11006){
            int xx = Integer.parseInt(value);
            int line = (xx>>8) & 0xff;
            boolean flag = (xx & 0xff) != 0;
            if(line == 13){
                binding.sevenTapView.setBG(flag);
            }else if(line == 12){
                binding.waveAnimationView.setBG(flag);
            }else {
                binding.sevenTapView.tapLine(5-line/2,flag);
            }
        }else if(action == 11007){
            int v = Integer.parseInt(value);
            runOnUiThread(()->{
                // value is divided by 127, so 127 drives the red wave at 1.0 and 64 at about 0.5,
                // over 1000 ms.
                binding.waveAnimationView.startAnimationWithColor(Color.RED,v/127.f,1000L);
            });
        }else if(action == 11002){
            runOnUiThread(()->{
                // Action 11002 carries text, which is posted to the UI thread and shown as a
                // message.
                showMsg(value);
            });
        }
    }
}
