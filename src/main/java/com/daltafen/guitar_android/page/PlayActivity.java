/*
 * Runs a play screen for one song file: it loads the song detail, lists its lines in a vertical
 * RecyclerView and sends pick style, tone, tempo, drum style and note commands through the shared
 * BLE core. BLE notifications of type 11005 update a 6×12 grid of pressed cells. A type 11006
 * event with high byte 12 or 13 and a nonzero low byte moves to the next note only when a cell in
 * the current note's column is set; otherwise it resends the current note. Letting a scroll come
 * to rest selects the line under the overlay and sends its note. The menu dialog toggles between
 * the song's own settings and the custom ones, resending all six style commands on each toggle.
 */
package com.daltafen.guitar_android.page;

import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter_plus.LineAdapter;
import com.daltafen.guitar_android.basic.CSCBasicActivity;
import com.daltafen.guitar_android.ble.CSCBLECallBack;
import com.daltafen.guitar_android.ble.CSCBLECore;
import com.daltafen.guitar_android.databinding.ActivityPlayBinding;
import com.daltafen.guitar_android.databinding.DialogMenuBinding;
import com.daltafen.guitar_android.model.SongDetail;
import com.daltafen.guitar_android.utils.ByteUtils;
import com.daltafen.guitar_android.utils.Constant;
import com.daltafen.guitar_android.utils.DialogUtils;
import com.daltafen.guitar_android.utils.FileUtils;
import com.daltafen.guitar_android.utils.SizeUtils;
import com.daltafen.guitar_android.view.dialog.AlertDialog;

import java.util.Arrays;

public class PlayActivity extends CSCBasicActivity<ActivityPlayBinding> implements CSCBLECallBack {

    private static final String TAG = "PlayActivity";
    private static final int LINES_COUNT = 6;
    private static final int COLUMNS_COUNT = 12;
    /**
     * Pressed-state grid, with one row per reported index (the high byte of a type 11005 event)
     * and one column per tone index; checkTonePressed reads it.
     */
    private final boolean[][] highlightedCells = new boolean[LINES_COUNT][COLUMNS_COUNT];
    /**
     * Used only to name the tone in a log line, so entries past index 6 are never looked up.
     */
    private final String[] toneArray = new String[]{"C", "D", "E", "F", "G", "A", "B"};
    /**
     * Note the device was last told to play; the scroll listener, initSendCommand and the 11006
     * branch replace it, and checkTonePressed compares presses against it.
     */
    private String currentNote;
    private CSCBLECore cscbleCore;
    private AlertDialog tipDialog;
    private LineAdapter lineAdapter;
    private LinearLayoutManager layoutManager;
    SongDetail songDetail;
    private DialogMenuBinding dialogMenuBinding;
    /**
     * 0 selects the song's default settings and 1 the custom values; the menu's change button
     * flips it.
     */
    private int mCurrentUsedStyle = 0;

    @Override
    protected void onRegister() {
        // Adding FLAG_KEEP_SCREEN_ON stops the screen from sleeping while this activity's window
        // is shown.
        super.onRegister();
        // 保持屏幕常亮
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onCreate() {
        // This activity registers itself as the BLE callback before initView sends the initial
        // commands, so bleAdapterNotify receives the events that follow.
        cscbleCore = CSCApp.getBLECore();
        cscbleCore.setCallback(this);
        initView();
    }

    private void initView() {
        // Back in the title bar clears state and closes without calling cancelALl; onDestroy does
        // that when the activity is torn down.
        binding.layBack.setOnClickListener(v -> {
            currentClear();
            finish();
        });

        binding.ivMenu.setOnClickListener(v -> {
            showMenuDialog();
        });

        String filePath = getIntent().getStringExtra("filePath");
        String[] musicListName = FileUtils.getMusicListName(getIntent().getStringExtra("fileName"));
        // The title is the first part only when the split gives at least two parts; otherwise it
        // falls back to the string resource.
        binding.tvSongName.setText(musicListName.length >= 2 ? musicListName[0] : getString(R.string.lyrics_playing));
        // 读取曲谱详情
        songDetail = FileUtils.readSongDetailFromFile(filePath);
        // If the song file cannot be read, the activity closes before the list, the scroll
        // listener or any BLE command is set up.
        if (songDetail == null) {
            finish();
            return;
        }
        // 创建 LinearLayoutManager 用于滚动
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rvLyrics.setLayoutManager(layoutManager);
        lineAdapter = new LineAdapter(songDetail.getContent());

        // The adapter signals when the last note is done, and this opens the completion dialog.
        lineAdapter.setOnNoteCompleteListener(this::showCompletionDialog);
        binding.rvLyrics.setAdapter(lineAdapter);

        // 添加滚动监听器
        binding.rvLyrics.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The overlay is shown only while dragging; when scrolling stops, any playing
                // output is cancelled, the centred line becomes current, and the note the adapter
                // returns is sent.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滚动停止
                    binding.selectedOverlay.setVisibility(View.INVISIBLE);
                    // 计算中心位置的高亮线位置
                    int centerPosition = calculateCenterPosition(recyclerView);
                    // -1 means no line lies under the overlay, so the current note stays as it was
                    // and nothing is sent.
                    if (centerPosition != -1) {
                        cscbleCore.cancelALl();
                        currentNote = lineAdapter.setCurrentLine(centerPosition);
                        sendNote(currentNote);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // 用户开始拖动，显示覆盖层
                    binding.selectedOverlay.setVisibility(View.VISIBLE);
                }
            }

            /**
             * 计算中心位置对应的行号
             */
            private int calculateCenterPosition(RecyclerView recyclerView) {
                // The result is the adapter position under the overlay's vertical centre, clamped
                // to 0..itemCount-1, or -1 when there is no layout manager or no child view lies
                // there.
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (lm == null) return -1;

                int firstVisible = lm.findFirstVisibleItemPosition();
                int lastVisible = lm.findLastVisibleItemPosition();

                // 如果只有第一行可见，直接返回 0
                if (firstVisible == 0 && lastVisible == 0) return 0;
                // 如果第一个可见项就是最后一行，以最后一行为准
                if (firstVisible == lm.getItemCount() - 1) return lm.getItemCount() - 1;

                // 查找覆盖层中心位置下的子视图
                View selectedOverlay = findCenterView(recyclerView);
                if (selectedOverlay != null) {
                    return Math.max(0, Math.min(recyclerView.getChildAdapterPosition(selectedOverlay), lm.getItemCount() - 1));
                }
                return -1;
            }

            // Converts the overlay's screen centre into RecyclerView coordinates. For example, an
            // overlay top at 800 px with a height of 100 gives centerY 850; with the list's top at
            // 200 this becomes 650, and the child is then hit-tested at the list's horizontal
            // middle.
            private View findCenterView(RecyclerView recyclerView) {
                // 获取覆盖层在屏幕上的位置
                int[] selectedOverlay = new int[2];
                binding.selectedOverlay.getLocationOnScreen(selectedOverlay);
                int centerY = selectedOverlay[1] + binding.selectedOverlay.getHeight() / 2;

                // 获取 RecyclerView 在屏幕上的位置
                int[] recyclerViewLocation = new int[2];
                recyclerView.getLocationOnScreen(recyclerViewLocation);
                int recyclerViewTop = recyclerViewLocation[1];

                // 将覆盖层在屏幕中的位置转换为 RecyclerView 内的坐标
                int centerYInRecyclerView = centerY - recyclerViewTop;

                // 在 RecyclerView 中查找覆盖层中心位置的子视图
                return recyclerView.findChildViewUnder(recyclerView.getWidth() / 2, centerYInRecyclerView);
            }

        });

        if (songDetail != null) {
            initSendCommand(songDetail);
        }

    }

    /**
     * Sends the six style commands in a fixed order: front pick, back pick, tone, tempo, front
     * drum, back drum. Then it sends the first note of the first content entry whose note list is
     * not empty. A style name missing from its map becomes index -1, and a tone not found in
     * TONE_ARR also gives -1 from indexOf.
     */
    private void initSendCommand(SongDetail songDetail) {
        // 根据配置信息发送蓝牙指令
        SongDetail.Setting setting = songDetail.getSetting();
        Integer pickStyleFrontIndex = Constant.PICK_MAP.getOrDefault(setting.getFrontPickStyle(), -1);
        Integer pickStyleBackIndex = Constant.PICK_MAP.getOrDefault(setting.getBackPickStyle(), -1);
        int toneIndex = Arrays.asList(Constant.TONE_ARR).indexOf(setting.getTone());
        int tempo = setting.getTempo();
        Integer drumStyleFrontIndex = Constant.DRUM_MAP.getOrDefault(setting.getFrontDrumStyle(), -1);
        Integer drumStyleBackIndex = Constant.DRUM_MAP.getOrDefault(setting.getBackDrumStyle(), -1);

        // 发送指令
        cscbleCore.sendBLEData(ByteUtils.buildPickStyle(true, pickStyleFrontIndex));
        cscbleCore.sendBLEData(ByteUtils.buildPickStyle(false, pickStyleBackIndex));
        cscbleCore.sendBLEData(ByteUtils.buildTone(toneIndex));
        cscbleCore.sendBLEData(ByteUtils.buildTempo(tempo));
        cscbleCore.sendBLEData(ByteUtils.buildDrumStyle(true, drumStyleFrontIndex));
        cscbleCore.sendBLEData(ByteUtils.buildDrumStyle(false, drumStyleBackIndex));

        // 遍历查找第一个note
        SongDetail.Content firstNote = null;
        // The style commands above are sent even when the content is empty; only the note step is
        // skipped.
        if (songDetail.getContent() == null || songDetail.getContent().isEmpty()) {
            Log.d(TAG, "initSendCommand: 内容为空");
            return;
        }
        for (SongDetail.Content content : songDetail.getContent()) {
            if (content.getNotes() != null && !content.getNotes().isEmpty()) {
                firstNote = content; // 找到第一个不为空的note
                break;
            }
        }
        if (firstNote != null) {
            currentNote = firstNote.getNotes().get(0);
            sendNote(currentNote);
        } else Log.d(TAG, "initSendCommand: 没找到任何音符");


    }

    private void sendNote(String note) {
        // A null note sends nothing, for example when no line has any notes.
        if (note == null) return;
        byte[] data = ByteUtils.buildLyricsToneCMD(note);
        cscbleCore.sendBLEData(data);
    }

    private void showMenuDialog() {
        // A new binding is inflated on each call, and the listeners below refresh this latest
        // binding.
        dialogMenuBinding = DialogMenuBinding.inflate(getLayoutInflater());
        SongDetail.Setting setting = songDetail.getSetting();

        // The default column shows the song settings, with front and back styles joined by a
        // newline.
        if (setting != null) {
            // 默认
            dialogMenuBinding.tvDefault1.setText(setting.getTone());
            dialogMenuBinding.tvDefault2.setText(String.valueOf(setting.getTempo()));
            dialogMenuBinding.tvDefault3.setText(setting.getFrontPickStyle() + "\n" + setting.getBackPickStyle());
            dialogMenuBinding.tvDefault4.setText(setting.getFrontDrumStyle() + "\n" + setting.getBackDrumStyle());
        }


        // 自定义
        if (mCurrentChord != null) {
            dialogMenuBinding.tvCustom1.setText(mCurrentChord);
        }
        // A speed of 0 counts as not set, so the tempo field keeps its layout text.
        if (mCurrentSpeed != 0) {
            dialogMenuBinding.tvCustom2.setText(String.valueOf((int) mCurrentSpeed));
        }
        if (mCurrentFrontPickStyle != null || mCurrentBackPickStyle != null) {
            String front = mCurrentFrontPickStyle != null ? mCurrentFrontPickStyle : "";
            String back = mCurrentBackPickStyle != null ? mCurrentBackPickStyle : "";
            // The front and back values are joined by a newline only when both are set. For
            // example, a front of "A" and a null back shows just "A".
            String newline = mCurrentFrontPickStyle != null && mCurrentBackPickStyle != null ? "\n" : "";

            dialogMenuBinding.tvCustom3.setText(front + newline + back);
        }

        if (mCurrentFrontDrumStyle != null || mCurrentBackDrumStyle != null) {
            String front = mCurrentFrontDrumStyle != null ? mCurrentFrontDrumStyle : "";
            String back = mCurrentBackDrumStyle != null ? mCurrentBackDrumStyle : "";
            String newline = mCurrentFrontDrumStyle != null && mCurrentBackDrumStyle != null ? "\n" : "";

            dialogMenuBinding.tvCustom4.setText(front + newline + back);
        }

        dialogMenuBinding.layDefaultStyle.setBackgroundResource(mCurrentUsedStyle == 0 ? R.drawable.shape_menu_bg_select : R.drawable.shape_menu_bg_unselect);
        dialogMenuBinding.layCustomStyle.setBackgroundResource(mCurrentUsedStyle == 1 ? R.drawable.shape_menu_bg_select : R.drawable.shape_menu_bg_unselect);

        // Toggles between default (0) and custom (1), sends the matching parameters at once, and
        // then moves the highlight background to match.
        dialogMenuBinding.ivChange.setOnClickListener(v -> {
            if (mCurrentUsedStyle == 0) {
                mCurrentUsedStyle = 1;
            } else {
                mCurrentUsedStyle = 0;
            }

            setUsedStyle(mCurrentUsedStyle);

            dialogMenuBinding.layDefaultStyle.setBackgroundResource(mCurrentUsedStyle == 0 ? R.drawable.shape_menu_bg_select : R.drawable.shape_menu_bg_unselect);
            dialogMenuBinding.layCustomStyle.setBackgroundResource(mCurrentUsedStyle == 1 ? R.drawable.shape_menu_bg_select : R.drawable.shape_menu_bg_unselect);
        });

        dialogMenuBinding.tvCustom1.setOnClickListener(v -> {
            // Each sub-dialog gets a callback that copies the updated custom values back into this
            // menu's text views when it finishes.
            showSingingPlayingSettingsDialog(cscbleCore, () -> {
                if (mCurrentChord != null) {
                    dialogMenuBinding.tvCustom1.setText(mCurrentChord);
                }
                if (mCurrentSpeed != 0) {
                    dialogMenuBinding.tvCustom2.setText(String.valueOf((int) mCurrentSpeed));
                }
            });
        });
        dialogMenuBinding.tvCustom2.setOnClickListener(v -> {
            showSingingPlayingSettingsDialog(cscbleCore, () -> {
                if (mCurrentChord != null) {
                    dialogMenuBinding.tvCustom1.setText(mCurrentChord);
                }
                if (mCurrentSpeed != 0) {
                    dialogMenuBinding.tvCustom2.setText(String.valueOf((int) mCurrentSpeed));
                }
            });
        });
        dialogMenuBinding.tvCustom3.setOnClickListener(v -> {
            showChordStyleDialog(cscbleCore, () -> {
                if(mCurrentFrontPickStyle != null || mCurrentBackPickStyle != null) {
                    String front = mCurrentFrontPickStyle != null ? mCurrentFrontPickStyle : "";
                    String back = mCurrentBackPickStyle != null ? mCurrentBackPickStyle : "";
                    String newline = mCurrentFrontPickStyle != null && mCurrentBackPickStyle != null ? "\n" : "";

                    dialogMenuBinding.tvCustom3.setText(front + newline + back);
                }
            });
        });
        dialogMenuBinding.tvCustom4.setOnClickListener(v -> {
            showDrumStyleDialog(cscbleCore, () -> {
                if(mCurrentFrontDrumStyle != null || mCurrentBackDrumStyle != null) {
                    String front = mCurrentFrontDrumStyle != null ? mCurrentFrontDrumStyle : "";
                    String back = mCurrentBackDrumStyle != null ? mCurrentBackDrumStyle : "";
                    String newline = mCurrentFrontDrumStyle != null && mCurrentBackDrumStyle != null ? "\n" : "";

                    dialogMenuBinding.tvCustom4.setText(front + newline + back);
                }
            });
        });


        DialogUtils.DialogConfig menuConfig = new DialogUtils.DialogConfig();
        // The dialog is 300 dp wide, converted to pixels with the display metrics, and fills the
        // full height.
        menuConfig.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
        menuConfig.height = ViewGroup.LayoutParams.MATCH_PARENT;
        DialogUtils.showDialog(this, dialogMenuBinding.getRoot(), menuConfig);
    }

    /**
     * The parameter hides the field of the same name. With 0 every value comes from the song
     * setting. With 1 each value uses its custom field when that field is set (non-null, or a
     * speed other than 0) and falls back to the setting otherwise. For example, style 1 with only
     * mCurrentSpeed = 90 sends tempo 90 and the song's tone and styles.
     */
    private void setUsedStyle(int mCurrentUsedStyle) {
        SongDetail.Setting setting = songDetail.getSetting();

        // 取得6个参数
        Integer pickStyleFrontIndex = Constant.PICK_MAP.getOrDefault(mCurrentUsedStyle == 0 ? setting.getFrontPickStyle() : mCurrentFrontPickStyle != null ? mCurrentFrontPickStyle : setting.getFrontPickStyle(), -1);
        Integer pickStyleBackIndex = Constant.PICK_MAP.getOrDefault(mCurrentUsedStyle == 0 ? setting.getBackPickStyle() : mCurrentBackPickStyle != null ? mCurrentBackPickStyle : setting.getBackPickStyle(), -1);
        int toneIndex = Arrays.asList(Constant.TONE_ARR).indexOf(mCurrentUsedStyle == 0 ? setting.getTone() : mCurrentChord != null ? mCurrentChord : setting.getTone());
        int tempo = mCurrentUsedStyle == 0 ? setting.getTempo() : mCurrentSpeed != 0 ? (int) mCurrentSpeed : setting.getTempo();
        Integer drumStyleFrontIndex = Constant.DRUM_MAP.getOrDefault(mCurrentUsedStyle == 0 ? setting.getFrontDrumStyle() : mCurrentFrontDrumStyle != null ? mCurrentFrontDrumStyle : setting.getFrontDrumStyle(), -1);
        Integer drumStyleBackIndex = Constant.DRUM_MAP.getOrDefault(mCurrentUsedStyle == 0 ? setting.getBackDrumStyle() : mCurrentBackDrumStyle != null ? mCurrentBackDrumStyle : setting.getBackDrumStyle(), -1);

        Log.d(TAG, "setUsedStyle: tone: " + toneIndex + " tempo: " + tempo + " frontPickStyle: " + pickStyleFrontIndex + " backPickStyle: " + pickStyleBackIndex + " frontDrumStyle: " + drumStyleFrontIndex + " backDrumStyle: " + drumStyleBackIndex);

        // 发送指令
        cscbleCore.sendBLEData(ByteUtils.buildPickStyle(true, pickStyleFrontIndex));
        cscbleCore.sendBLEData(ByteUtils.buildPickStyle(false, pickStyleBackIndex));
        cscbleCore.sendBLEData(ByteUtils.buildTone(toneIndex));
        cscbleCore.sendBLEData(ByteUtils.buildTempo(tempo));
        cscbleCore.sendBLEData(ByteUtils.buildDrumStyle(true, drumStyleFrontIndex));
        cscbleCore.sendBLEData(ByteUtils.buildDrumStyle(false, drumStyleBackIndex));

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cscbleCore.cancelALl();
        currentClear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cscbleCore.cancelALl();
        currentClear();
    }

    private void showCompletionDialog() {
        // The dialog cannot be cancelled by back or outside touch, so confirm, which closes the
        // activity, is the only way out.
        tipDialog = new AlertDialog.Builder(this)
                .addDefaultAnimation()
                .setContentView(R.layout.dialog_ok_tip)
                .setCancelable(false)
                .setWidthAndHeight(SizeUtils.dp2px(this, 280), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnClickListener(R.id.tv_confirm, view -> {
                    finish();
                    tipDialog.dismiss();
                })
                .create();

        // 显示弹窗
        tipDialog.show();
    }

    /**
     * Returns true when any of the six rows has a set cell in the current note's tone column. It
     * returns false when there is no current note or its letter is not recognised.
     */
    public boolean checkTonePressed() {
        if (currentNote == null) return false;
        int toneIndex = getToneIndex(currentNote);
        if (toneIndex == -1) return false;
        // 判断是否有按键按下
        for (int i = 0; i < LINES_COUNT; i++) {
            if (highlightedCells[i][toneIndex]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks the letters in the order C, D, E, F, G, A, B and returns the first one contained. For
     * example, "F#" gives 3 and "Am" gives 5. A string holding two of the letters maps to the
     * earlier one in this order.
     */
    private static int getToneIndex(String currentTone) {
        if (currentTone.contains("C")) return 0;
        if (currentTone.contains("D")) return 1;
        if (currentTone.contains("E")) return 2;
        if (currentTone.contains("F")) return 3;
        if (currentTone.contains("G")) return 4;
        if (currentTone.contains("A")) return 5;
        if (currentTone.contains("B")) return 6;
        return -1; // 如果没有找到音符
    }

    @Override
    public void bleAdapterNotify(int type, String message, String model) {
        if (type == 11002) {
            // Showing the message touches views, so it is posted to the UI thread.
            runOnUiThread(() -> showMsg(model));
        } else if (type == 11005) {
            // model is parsed as a decimal integer and then split into a high byte (row) and a low
            // byte. For example, "770" is 0x0302, which gives row 3 and low byte 2, so the column
            // is (2-1)/2 = 0 and the event is a press.
            int hexValue = Integer.parseInt(model);
            int firstByte = (hexValue >> 8) & 0xFF;
            int secondByte = hexValue & 0xFF;

            // A low byte of 0 means release; Java's truncating division makes (0-1)/2 equal 0, so
            // the release writes false into column 0 after the row is cleared.
            int toneIndex = (secondByte - 1) / 2;
            boolean isPressed = secondByte != 0;

            if (toneIndex < toneArray.length) {
                Log.d(TAG, "bleAdapterNotify: 当前操作的是：" + toneArray[toneIndex]);
            }

            // The whole row is cleared first, so each row holds at most one set cell at a time.
            for (int i = 0; i < COLUMNS_COUNT; i++) {
                highlightedCells[firstByte][i] = false; // 清除该弦的所有标志
            }
            highlightedCells[firstByte][toneIndex] = isPressed; // 标志按下该音符

        } else if (type == 11006) {
            Log.d(TAG, "bleAdapterNotify: message：" + message + ",model: " + model);
            int hexValue = Integer.parseInt(model);
            int firstByte = (hexValue >> 8) & 0xFF;
            int secondByte = hexValue & 0xFF;

            boolean isPressed = secondByte != 0;
            boolean checkTonePressed = checkTonePressed();

            // Only a press whose high byte is 12 or 13 is acted on. A correct key advances and
            // scrolls on the UI thread and sends the new note; a wrong key just resends the
            // current note.
            if (isPressed) {
                if (firstByte == 12 || firstByte == 13) {
                    if (checkTonePressed) {
                        runOnUiThread(() -> {
                            currentNote = lineAdapter.nextNoteWithScroll(binding.rvLyrics, layoutManager);
                            sendNote(currentNote);
                        });
                    } else {
                        Log.d(TAG, "bleAdapterNotify: 按错啦！！！！！！");
                        sendNote(currentNote);
                    }
                }
            }


        }
    }
}
