/*
 * Home menu that routes taps either to other screens or to dialogs, and sends the chosen
 * instrument to the shared BLE core. onRegister fetches the core from CSCApp and sets this
 * activity as its callback. The musical timbre dialog keeps the chosen instrument index in
 * currentIndexMusicalTimbre, writes it into mBLEData when that exists, and sends it as a
 * three-byte command. The chord style, drum style and singing settings dialogs come from helpers
 * that are handed the core. Of the core's notifications, only text messages are handled.
 */
package com.daltafen.guitar_android.page;

import android.util.Log;
import android.view.View;

import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.CSCBasicActivity;
import com.daltafen.guitar_android.ble.BLEData;
import com.daltafen.guitar_android.ble.CSCBLECallBack;
import com.daltafen.guitar_android.ble.CSCBLECore;
import com.daltafen.guitar_android.databinding.ActivityHomeBinding;
import com.daltafen.guitar_android.databinding.DialogMusicalTimbreBinding;
import com.daltafen.guitar_android.utils.DialogUtils;

import java.util.HashMap;
import java.util.Map;

public class HomeActivity extends CSCBasicActivity<ActivityHomeBinding> implements View.OnClickListener, CSCBLECallBack {

    static final String TAG = "HomeActivity";

    // 乐器ID与索引的静态映射
    private static final Map<Integer, Integer> INSTRUMENT_MAP = new HashMap<Integer, Integer>() {{
        // Values are positions in BLEData.Instrument_Channel_Typ and are sent as the command's
        // third byte; they must agree with the preselection chain in showMusicalTimbreDialog,
        // which repeats the same pairs.
        put(R.id.cb_acoustic_guitar, 0);
        put(R.id.cb_psychedelic_guitar, 8);
        put(R.id.cb_overloaded_guitar, 1);
        put(R.id.cb_piano, 7);
        put(R.id.cb_drum, 9);
        put(R.id.cb_bass, 2);
    }};
    /**
     * Shared core; the volume check and the timbre handler read its mBLEData, which may still be
     * null.
     */
    private CSCBLECore cscbleCore;

    @Override
    protected void onRegister() {
        super.onRegister();
        cscbleCore = CSCApp.getBLECore();
        cscbleCore.setCallback(this);
    }

    @Override
    protected void onCreate() {
        // 初始化点击事件
        initClickListeners();
    }

    private void initClickListeners() {
        binding.ivBack.setOnClickListener(this);
        binding.ivAbout.setOnClickListener(this);
        binding.btnLoginRegister.setOnClickListener(this);
        binding.ivMusicalTimbre.setOnClickListener(this);
        binding.ivChordStyle.setOnClickListener(this);
        binding.ivDrumStyle.setOnClickListener(this);
        binding.ivMonophonicMode.setOnClickListener(this);
        binding.ivSingingPlayingSettings.setOnClickListener(this);
        binding.ivVolumeSet.setOnClickListener(this);
        binding.ivLibrary.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_about) {
            // 关于按钮暂无操作
        } else if (id == R.id.btn_login_register) {
            jumpActivity(LoginActivity.class);
        } else if (id == R.id.iv_musical_timbre) {
            showMusicalTimbreDialog();
        } else if (id == R.id.iv_chord_style) {
            showChordStyleDialog(cscbleCore, null);
        } else if (id == R.id.iv_drum_style) {
            showDrumStyleDialog(cscbleCore, null);
        } else if (id == R.id.iv_monophonic_mode) {
            jumpActivity(MonophonicModeActivity.class);
        } else if (id == R.id.iv_singing_playing_settings) {
            showSingingPlayingSettingsDialog(cscbleCore, null);
        } else if (id == R.id.iv_volume_set) {
            // The volume screen needs channel volumes, so until mBLEData and chVolume both exist
            // only a loading message is shown.
            if(cscbleCore.mBLEData==null || cscbleCore.mBLEData.chVolume ==null) {
                showMsg(getString(R.string.data_loading));
            }else{
                jumpActivity(VolumeActivity.class);
            }

        } else if (id == R.id.iv_library) {
            jumpActivity(MusicListActivity.class);
        }
    }

    /**
     * Starts at 0, the acoustic guitar entry, and is never read back from mBLEData, so a new
     * activity instance starts from 0 again.
     */
    int currentIndexMusicalTimbre = 0;
    private DialogMusicalTimbreBinding dialogMusicalTimbreBinding = null;
    private void showMusicalTimbreDialog(){
        // A fresh binding is inflated on every opening, so each dialog gets its own radio group
        // and listener.
        DialogMusicalTimbreBinding newViewBinding = DialogMusicalTimbreBinding.inflate(getLayoutInflater());
        dialogMusicalTimbreBinding = newViewBinding;

        // 根据当前音色索引选中对应乐器
        if(currentIndexMusicalTimbre == 0){
            newViewBinding.cbAcousticGuitar.setChecked(true);
        }else if(currentIndexMusicalTimbre == 8){
            newViewBinding.cbPsychedelicGuitar.setChecked(true);
        }else if(currentIndexMusicalTimbre == 1){
            newViewBinding.cbOverloadedGuitar.setChecked(true);
        }else if(currentIndexMusicalTimbre == 7){
            newViewBinding.cbPiano.setChecked(true);
        }else if(currentIndexMusicalTimbre == 9){
            newViewBinding.cbDrum.setChecked(true);
        }else if(currentIndexMusicalTimbre == 2){
            newViewBinding.cbBass.setChecked(true);
        }
        // 在 Activity 中设置选择监听
        newViewBinding.rg.setOnCheckedChangeListener((group, checkedId) -> {
            // The initial check was set before this listener was attached, so opening the dialog
            // sends nothing; only a user change reaches here, and ids missing from the map are
            // ignored.
            if (INSTRUMENT_MAP.containsKey(checkedId)) {
                currentIndexMusicalTimbre = INSTRUMENT_MAP.get(checkedId);
                byte[] buff = new byte[]{(byte) 0xF0, (byte) 0x00, (byte) 0x00};
                // The command is still sent when mBLEData is null; only the local model update is
                // skipped.
                if (cscbleCore.mBLEData != null) {
                    cscbleCore.mBLEData.monophonicInstrumentCn = BLEData.Instrument_Channel_Typ.values()[currentIndexMusicalTimbre];
                    Log.d(TAG, "currentIndexMusicalTimbre: currentIndexMusicalTimbre "+currentIndexMusicalTimbre+"cscbleCore.mBLEData.monophonicInstrumentCn: "+cscbleCore.mBLEData.monophonicInstrumentCn);
                }
                // E.g. checking piano sets index 7 and sends F0 00 07.
                buff[2] = (byte) currentIndexMusicalTimbre;
                cscbleCore.sendBLEData(buff);
            }
        });

        DialogUtils.showDialog(this,newViewBinding.getRoot());
    }




    @Override
    public void bleAdapterNotify(int action, String device_address, String value) {

        // Only action 11002, a text message, is handled; it is posted to the UI thread before
        // being shown, and other actions are ignored.
        if(action == 11002){
            runOnUiThread(()->{
                showMsg(value);
            });
        }

    }
}
