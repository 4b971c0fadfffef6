/*
 * Runs the publish screen for a recorded video. It reads the video path and song details from the
 * launching intent and hands them, with a file manager and a mock repository, to a
 * PublishViewModel. Input flows one way into the model: text watchers push title and description,
 * and click and check listeners are built with numbered action codes. Model state flows back
 * through five observers registered last. onCreate fixes the order: model fields are filled before
 * any listener or observer exists, and views are looked up in initViews before setupListeners uses
 * them.
 */
package com.daltafen.guitar_android.page.song.video;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.recording.VideoFileManager;
import com.daltafen.guitar_android.repository.MockVideoRepository;
import com.daltafen.guitar_android.viewmodel.PublishViewModel;

public class PublishActivity extends AppCompatActivity {
    
    /**
     * Activity-scoped model from ViewModelProvider, so the same instance survives configuration
     * changes while onCreate sets its fields again each time.
     */
    public PublishViewModel viewModel;
    public VideoFileManager fileManager;
    /**
     * Filled from intent extras in onCreate; each is null when the intent lacks that key.
     */
    public String videoFilePath;
    public String songId;
    public String songName;
    public String composer;

    // UI组件
    public ImageView coverImage;
    public TextView coverHint;
    public EditText titleInput;
    public TextView titleCount;
    public EditText descriptionInput;
    public TextView descriptionCount;
    public TextView privacyText;
    public CheckBox agreementCheckBox;
    public Button saveLocalButton;
    public Button publishButton;
    public ProgressBar uploadProgress;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set directly rather than through the binding class, so views come from
        // findViewById; an ID absent from the layout gives null there instead of the binding's
        // exception.
        setContentView(R.layout.activity_publish);
        
        // 获取传递的数据
        videoFilePath = getIntent().getStringExtra("videoFilePath");
        songId = getIntent().getStringExtra("songId");
        songName = getIntent().getStringExtra("songName");
        composer = getIntent().getStringExtra("composer");
        
        // 初始化ViewModel
        viewModel = new ViewModelProvider(this).get(PublishViewModel.class);
        
        // 初始化文件管理器
        fileManager = new VideoFileManager(this);
        
        // 初始化且仅使用MockVideoRepository
        MockVideoRepository videoRepository = new MockVideoRepository();
        // Written straight onto the model before any listener or observer is registered.
        viewModel.fileManager = fileManager;
        viewModel.videoRepository = videoRepository;
        viewModel.songId = songId;
        viewModel.songName = songName;
        viewModel.composer = composer;
        
        // 初始化视图组件
        initViews();
        
        // 设置监听器
        setupListeners();
        
        // 观察ViewModel中的数据变化
        setupObservers();
    }
    
    /**
     * 初始化视图组件
     */
    private void initViews() {
        // 设置歌曲名称
        TextView tvSongTitle = findViewById(R.id.tv_song_name);
        // With no song name, the view keeps the text the layout gives it.
        if (songName != null) {
            tvSongTitle.setText(songName);
        }
        
        // 返回按钮
        ImageView backButton = findViewById(R.id.btn_back);
        // Every clickable control shares PublishClickListener and is told apart by its code: 0
        // privacy, 1 cover, 2 save local, 3 back, 4 publish.
        backButton.setOnClickListener(new PublishClickListener(this, 3));
        
        // 封面相关
        coverImage = findViewById(R.id.iv_cover);
        coverHint = findViewById(R.id.tv_cover_hint);
        
        // 标题输入
        titleInput = findViewById(R.id.et_title);
        titleCount = findViewById(R.id.tv_title_count);
        
        // 描述输入
        descriptionInput = findViewById(R.id.et_description);
        descriptionCount = findViewById(R.id.tv_desc_count);
        
        // 隐私设置
        privacyText = findViewById(R.id.tv_privacy);
        
        // 用户协议
        agreementCheckBox = findViewById(R.id.cb_agreement);
        
        // 按钮
        saveLocalButton = findViewById(R.id.btn_save_local);
        publishButton = findViewById(R.id.btn_publish);
        
        // 上传进度
        uploadProgress = findViewById(R.id.progress_upload);
    }
    
    /**
     * 设置监听器
     */
    private void setupListeners() {
        // 封面选择
        FrameLayout coverLayout = findViewById(R.id.lay_cover);
        // Cover tapping uses action code 1.
        coverLayout.setOnClickListener(new PublishClickListener(this, 1));
        
        // 标题输入监听
        titleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            
            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over 15, so seven characters give "7/15".
                // Length counts Java chars, and the watcher does not cut the text.
                titleCount.setText(s.length() + "/15");
                // Runs after each edit, including text set from code once this watcher is
                // attached, so the model tracks what the field shows.
                viewModel.title.setValue(s.toString());
            }
        });
        
        // 描述输入监听
        descriptionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            
            @Override
            public void afterTextChanged(Editable s) {
                // Same as the title counter with 30 as the shown maximum, so 12 characters give
                // "12/30".
                descriptionCount.setText(s.length() + "/30");
                // Keeps the model's description in step with the field after each edit.
                viewModel.description.setValue(s.toString());
            }
        });
        
        // 隐私设置
        findViewById(R.id.lay_privacy).setOnClickListener(new PublishClickListener(this, 0));
        
        // 用户协议
        agreementCheckBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
        
        // 保存到本地
        saveLocalButton.setOnClickListener(new PublishClickListener(this, 2));
        
        // 发布按钮
        publishButton.setOnClickListener(new PublishClickListener(this, 4));
    }
    
    /**
     * 设置观察者
     */
    private void setupObservers() {
        // 观察封面路径
        viewModel.coverPath.observe(this, new PublishObserver(this, 0));
        
        // 观察上传进度
        viewModel.uploadProgress.observe(this, new PublishObserver(this, 1));
        
        // 观察隐私设置
        viewModel.privacy.observe(this, new PublishObserver(this, 2));
        
        // 观察发布状态
        viewModel.publishState.observe(this, new PublishObserver(this, 3));
        
        // 观察协议同意状态
        viewModel.agreed.observe(this, new PublishObserver(this, 4));
    }
}
