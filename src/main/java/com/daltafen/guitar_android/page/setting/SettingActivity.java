/*
 * Main settings screen, which also carries out the app's in-app update. loadData builds the user
 * and version view models, sends a version check and wires each settings row to a
 * SettingItemClickListener chosen by type; bindListeners then observes the results. For a download
 * whose id is in pendingDownloadId, a download-complete broadcast or onResume calls
 * checkDownloadAndInstall. That method reads the DownloadManager row and, on success, calls
 * installApk to stream the APK into a PackageInstaller session. The session reports back through a
 * package-scoped broadcast to installResultReceiver, and both receivers exist only between onStart
 * and onStop.
 */
package com.daltafen.guitar_android.page.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivitySettingBinding;
import com.daltafen.guitar_android.repository.VersionRepository;
import com.daltafen.guitar_android.utils.FileUtils;
import com.daltafen.guitar_android.utils.VersionManager;
import com.daltafen.guitar_android.viewmodel.UserViewModel;
import com.daltafen.guitar_android.viewmodel.VersionViewModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;

/**
 * 设置页面
 */
public class SettingActivity extends NetworkActivity<ActivitySettingBinding> {

    public static final int DEFAULT_INT = 0;
    public final Context context = this;
    public UserViewModel userViewModel;
    public VersionViewModel versionViewModel;
    public com.daltafen.guitar_android.view.dialog.AlertDialog updateDialog = null;
    public String apkPath = null;
    /**
     * -1 marks "no download being tracked". checkDownloadAndInstall returns early on it, and the
     * failed-download and install-result paths reset it to -1.
     */
    public long pendingDownloadId = -1;
    /**
     * onResume checks the download again only while this is true and an id is set. It goes back to
     * false when the download fails or an install result arrives.
     */
    public boolean waitingForDownloadInstall = false;

    /**
     * getColumnIndex returns -1 for an absent column. Mapping that to 0 makes the later getInt or
     * getLong read column 0 instead of failing on index -1, and the warning log records which
     * column was missing.
     */
    public static int getColumnIndexOrZero(android.database.Cursor cursor, String columnName) {
        int idx = cursor.getColumnIndex(columnName);
        if (idx < 0) {
            Log.w("SettingActivity", "列不存在: " + columnName);
            idx = 0;
        }
        return idx;
    }

    @Override
    public final void loadData() {
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        versionViewModel = new ViewModelProvider(this).get(VersionViewModel.class);

        // The value passed as the country argument of the version check is the device's ANDROID_ID
        // secure setting.
        String country = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        VersionManager.VersionInfo versionInfo = VersionManager.getVersionInfo(this);
        // When no version info is available, an empty string is both sent with the check and shown
        // in tvVersion.
        String currentVersion = (versionInfo != null) ? versionInfo.versionName : "";

        VersionRepository.checkAppVersion(versionViewModel.versionInfo, versionViewModel.resultLiveData, country, currentVersion);

        binding.toolbar.setNavigationOnClickListener(new SettingItemClickListener(this, DEFAULT_INT));

        binding.tvPersonInfo.setOnClickListener(new SettingItemClickListener(this, 6));
        binding.tvAccountAndSecurity.setOnClickListener(new SettingItemClickListener(this, 7));
        binding.tvSettingPrivacy.setOnClickListener(new SettingItemClickListener(this, 8));

        binding.tvVersion.setText(currentVersion);
        binding.layVersion.setOnClickListener(new SettingItemClickListener(this, 9));

        binding.tvLanguage.setOnClickListener(new SettingItemClickListener(this, 10));
        binding.tvFeedback.setOnClickListener(new SettingItemClickListener(this, 11));
        binding.tvUserAgreement.setOnClickListener(new SettingItemClickListener(this, 12));
        binding.tvPrivacyPolicy.setOnClickListener(new SettingItemClickListener(this, 1));

        // The cache size is computed once here and is not refreshed by this method after later
        // changes.
        binding.tvClearCacheSize.setText(FileUtils.getCacheSize(activity));
        binding.layClearSongCache.setOnClickListener(new SettingItemClickListener(this, 2));

        binding.tvFollowUs.setOnClickListener(new SettingItemClickListener(this, 4));
        binding.btnLogout.setOnClickListener(new SettingItemClickListener(this, 5));

    }

    @Override
    public final void bindListeners() {
        // Uses both view models, so it must run after loadData.
        versionViewModel.versionInfo.observe(this, new SettingVersionObserver(this, DEFAULT_INT));
        userViewModel.userInfo.observe(this, new SettingVersionObserver(this, 1));
        userViewModel.followers.observe(this, new SettingVersionObserver(this, 2));
        versionViewModel.resultLiveData.observe(this, new SettingVersionObserver(this, 3));
    }

    public final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                Log.d("SettingActivity", "apkReadyReceiver onReceive: action=" + intent.getAction());
                if (intent.getAction().equals(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                    // A missing id extra gives -1. Checking for -1 first means a broadcast without
                    // an id never matches, even when pendingDownloadId is also -1.
                    long downloadId = intent.getLongExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    Log.d("SettingActivity", "下载完成通知: downloadId=" + downloadId + ", pendingDownloadId=" + pendingDownloadId);
                    if (downloadId != -1 && downloadId == pendingDownloadId) {
                        checkDownloadAndInstall();
                    } else {
                        Log.d("SettingActivity", "downloadId不匹配，忽略");
                    }
                }
            }
        }
    };

    /**
     * Queries DownloadManager for the tracked id and acts on its status. STATUS_SUCCESSFUL starts
     * the install, STATUS_FAILED shows a toast and clears both tracking fields, pending or running
     * only logs, and any other status, such as paused, does nothing. Later broadcasts or onResume
     * call it again.
     */
    public final void checkDownloadAndInstall() {
        if (pendingDownloadId == -1) {
            Log.d("SettingActivity", "checkDownloadAndInstall: pendingDownloadId=-1，无待处理下载");
            return;
        }

        android.app.DownloadManager downloadManager = (android.app.DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        android.app.DownloadManager.Query query = new android.app.DownloadManager.Query();
        query.setFilterById(pendingDownloadId);

        // try-with-resources closes the cursor. Any exception is logged and swallowed, leaving the
        // tracking state unchanged.
        try (android.database.Cursor cursor = downloadManager.query(query)) {
            // No row means DownloadManager no longer knows the id; this is only logged and the
            // state stays as it is.
            if (cursor != null && cursor.moveToFirst()) {
                int statusIndex = getColumnIndexOrZero(cursor, android.app.DownloadManager.COLUMN_STATUS);
                int reasonIndex = getColumnIndexOrZero(cursor, android.app.DownloadManager.COLUMN_REASON);
                int bytesSoFarIndex = getColumnIndexOrZero(cursor, android.app.DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                int totalBytesIndex = getColumnIndexOrZero(cursor, android.app.DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                int localUriIndex = getColumnIndexOrZero(cursor, android.app.DownloadManager.COLUMN_LOCAL_URI);

                int status = cursor.getInt(statusIndex);
                int reason = cursor.getInt(reasonIndex);
                long bytesSoFar = cursor.getLong(bytesSoFarIndex);
                long totalBytes = cursor.getLong(totalBytesIndex);
                String localUri = cursor.getString(localUriIndex);
                Log.d("SettingActivity", "下载状态: status=" + status + ", reason=" + reason + ", bytes=" + bytesSoFar + "/" + totalBytes + ", localUri=" + localUri);

                if (status == android.app.DownloadManager.STATUS_SUCCESSFUL) {
                    Log.d("SettingActivity", "下载成功，开始安装");
                    // The tracking state is kept on success and is cleared only when
                    // installResultReceiver gets a result.
                    installApk();
                } else if (status == android.app.DownloadManager.STATUS_FAILED) {
                    Log.e("SettingActivity", "下载失败: reason=" + reason);
                    showToast("下载失败");
                    waitingForDownloadInstall = false;
                    pendingDownloadId = -1;
                } else if (status == android.app.DownloadManager.STATUS_PENDING || status == android.app.DownloadManager.STATUS_RUNNING) {
                    Log.d("SettingActivity", "下载还在进行中...");
                }
            } else {
                Log.d("SettingActivity", "checkDownloadAndInstall: 查询结果为空");
            }
        } catch (Exception e) {
            Log.e("SettingActivity", "查询下载状态失败", e);
        }
    }

    public final void installApk() {
        // Always installs this fixed file name from the app-specific external downloads directory,
        // whichever download triggered the call.
        File apkFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Guitar-Android.apk");
        if (!apkFile.exists()) {
            showToast(getString(R.string.the_installation_file_does_not_exist));
            finish();
            return;
        }

        PackageInstaller packageInstaller = null;
        PackageInstaller.Session session = null;
        int sessionId = -1;

        try {
            packageInstaller = getPackageManager().getPackageInstaller();
            // The input stream is closed in the finally below, even if creating the session or
            // writing to it throws.
            FileInputStream inputStream = new FileInputStream(apkFile);

            try {
                // 创建安装会话
                PackageInstaller.SessionParams sessionParams = new PackageInstaller.SessionParams(
                        PackageInstaller.SessionParams.MODE_FULL_INSTALL);
                sessionParams.setAppPackageName(getPackageName());

                sessionId = packageInstaller.createSession(sessionParams);
                session = packageInstaller.openSession(sessionId);

                // 写入 APK 内容到会话
                try (OutputStream outputStream = session.openWrite("Guitar-Android", 0, apkFile.length())) {
                    byte[] buffer = new byte[8192];
                    int bytesRead;
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                    // fsync flushes the written bytes to storage before the stream closes and the
                    // session is committed.
                    session.fsync(outputStream);
                }
            } finally {
                inputStream.close();
            }

            // 创建接收安装结果广播的 PendingIntent
            Intent intent = new Intent("com.daltafen.guitar_android.INSTALL_RESULT");
            // Limiting the intent to this package matches the not-exported registration of
            // installResultReceiver in onStart.
            intent.setPackage(getPackageName());
            // The sessionId is the request code, so each session gets its own PendingIntent.
            // FLAG_MUTABLE lets the installer add its status extras to the intent, and
            // FLAG_UPDATE_CURRENT replaces the extras of an existing matching one.
            android.app.PendingIntent pendingIntent = android.app.PendingIntent.getBroadcast(
                    this, sessionId, intent,
                    android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_MUTABLE);

            // 提交会话，触发系统安装确认界面
            session.commit(pendingIntent.getIntentSender());
            // The commit returns right away; the outcome arrives later as a broadcast.
            session.close();
            Log.d("SettingActivity", "PackageInstaller session 已提交: sessionId=" + sessionId);

            // 保持 waitingForDownloadInstall = true，直到收到安装结果
        } catch (Exception e) {
            // Any failure along the way, such as an I/O error while copying, shows the failure
            // toast and closes the screen.
            Log.e("SettingActivity", "PackageInstaller 安装失败", e);
            showToast(getString(R.string.installation_failed));
            finish();
        }
    }

    // 安装结果广播接收器
    public final BroadcastReceiver installResultReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                Log.d("SettingActivity", "installResultReceiver onReceive: action=" + intent.getAction());
                if (intent.getAction().equals("com.daltafen.guitar_android.INSTALL_RESULT")) {
                    // A missing status defaults to STATUS_FAILURE, so a broadcast without one
                    // takes the failure branch.
                    int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
                    String message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
                    Log.d("SettingActivity", "安装结果: status=" + status + ", message=" + message);

                    switch (status) {
                        case PackageInstaller.STATUS_PENDING_USER_ACTION:
                            // 需要用户确认安装，Intent 中包含安装确认界面
                            Intent confirmIntent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                            // Without a confirmation intent nothing is launched and the cleanup
                            // below still runs.
                            if (confirmIntent != null) {
                                confirmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    // A failure to launch the confirmation is caught here, so the
                                    // cleanup and finish below still run.
                                    startActivity(confirmIntent);
                                } catch (Exception ex) {
                                    Log.e("SettingActivity", "拉起安装确认失败", ex);
                                    showToast(getString(R.string.installation_failed));
                                }
                            }
                            break;
                        case PackageInstaller.STATUS_SUCCESS:
                            showToast("安装成功");
                            break;
                        default:
                            Log.e("SettingActivity", "安装失败: " + message);
                            showToast(getString(R.string.installation_failed));
                            break;
                    }

                    // 安装流程结束（成功或失败），清理状态并关闭页面
                    waitingForDownloadInstall = false;
                    pendingDownloadId = -1;
                    finish();
                }
            }
        }
    };

    @Override
    public final void onResume() {
        super.onResume();
        Log.d("SettingActivity", "onResume, waitingForDownloadInstall=" + waitingForDownloadInstall + ", pendingDownloadId=" + pendingDownloadId);
        // Receivers are unregistered in onStop, so a completion broadcast sent while the screen
        // was stopped is missed. This poll on return picks up that result instead.
        if (waitingForDownloadInstall && pendingDownloadId != -1) {
            checkDownloadAndInstall();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        IntentFilter downloadFilter = new IntentFilter(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // On API 33 and later, registration takes an explicit export flag. The download broadcast
        // comes from the system download service, another process, so it is registered exported.
        // The install result goes only to this package and is registered not exported. Below 33,
        // ContextCompat applies the not-exported setting to the install receiver.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(downloadReceiver, downloadFilter, Context.RECEIVER_EXPORTED);
            registerReceiver(installResultReceiver, new IntentFilter("com.daltafen.guitar_android.INSTALL_RESULT"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(downloadReceiver, downloadFilter);
            ContextCompat.registerReceiver(this, installResultReceiver, new IntentFilter("com.daltafen.guitar_android.INSTALL_RESULT"), ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // unregisterReceiver throws if the receiver is not registered. Ignoring that keeps onStop
        // from failing if registration in onStart did not take place.
        try {
            unregisterReceiver(downloadReceiver);
        } catch (Exception ignored) {
        }
        try {
            unregisterReceiver(installResultReceiver);
        } catch (Exception ignored) {
        }
    }
}
