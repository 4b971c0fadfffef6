/*
 * Base activity for screens whose layout comes from a ViewBinding type argument. onCreate applies
 * the chosen language, inflates the binding by reflection, then runs the onRegister and initViews
 * hooks. When FirmwareCheckHelper.checkPending is not yet set, it also starts a firmware version
 * check that fires once the connected device begins notifying. A connectivity callback is
 * registered in onResume and unregistered in onPause and onDestroy, and networkRegistered tracks
 * the state between those calls. checkBluetoothAndLocation walks the Bluetooth and location
 * prerequisites through result launchers, which must be registered before super.onCreate; the
 * remaining methods are shared helpers for navigation, toasts, a loading dialog, error messages,
 * shrinking images below 100 KB and style bottom sheets.
 */
package com.daltafen.guitar_android.basic;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.ChordStyleAdapter;
import com.daltafen.guitar_android.adapter.DrumAdapter;
import com.daltafen.guitar_android.ble.CSCBLECore;
import com.daltafen.guitar_android.databinding.DialogBottomListBinding;
import com.daltafen.guitar_android.model.AreaCode;
import com.daltafen.guitar_android.model.CSCDevice;
import com.daltafen.guitar_android.page.MainActivity;
import com.daltafen.guitar_android.page.device.ScanActivity;
import com.daltafen.guitar_android.page.setting.WebActivity;
import com.daltafen.guitar_android.page.song.SongPlayerResultObserver;
import com.daltafen.guitar_android.page.song.SongPlayerActivity;
import com.daltafen.guitar_android.page.user.LoginActivity;
import com.daltafen.guitar_android.repository.VersionRepository;
import com.daltafen.guitar_android.utils.Constant;
import com.daltafen.guitar_android.utils.FileUtils;
import com.daltafen.guitar_android.utils.FirmwareCheckHelper;
import com.daltafen.guitar_android.utils.SPUtils;
import com.daltafen.guitar_android.utils.SecureSPUtils;
import com.daltafen.guitar_android.utils.SizeUtils;
import com.daltafen.guitar_android.view.dialog.AlertDialog;
import com.daltafen.guitar_android.viewmodel.SharedBleViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hjq.language.MultiLanguages;
import com.quararex.library.network.NetworkApi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @apiNote 蓝牙前置条件检测
 */
public abstract class CSCBasicActivity<T extends ViewBinding> extends BasicActivity {
    /**
     * Set in onCreate by calling the static inflate method of the binding class named in the
     * subclass's type argument. It stays null when the runtime class's direct superclass has no
     * type argument, for example a subclass of another concrete screen.
     */
    public T binding;

    /**
     * Static and shared by every subclass. It maps a binding class to its inflate(LayoutInflater)
     * method, so the reflective lookup runs once per binding class for the whole process rather
     * than once per screen.
     */
    public static final ConcurrentHashMap<Class<?>, Method> methodCache = new ConcurrentHashMap<>();
    /**
     * Called from onCreate after the binding has become the content view and after onRegister, so
     * implementations can use binding and any registered callbacks directly.
     */
    public abstract void initViews();

    public String sourcePath = null;
    public int errorCode = 0;
    public float uiScale = 0;
    public String lastSongPath = null;
    public String lastImagePath = null;
    public String lastFileName = null;
    public String lastFileId = null;
    /**
     * The same list object as Constant.guitarStyles, not a copy, so a change made through either
     * reference is seen by every screen; it feeds the chord style grid.
     */
    public final List<Map<String, Object>> guitarStyles = Constant.guitarStyles;
    /**
     * The same shared list object as Constant.drumStyles; it feeds the drum style grid.
     */
    public final List<Map<String, Object>> drumStyles = Constant.drumStyles;

    @Override
    public final void attachBaseContext(Context newBase) {
        // The method is final, so every subclass is built on the context returned by
        // MultiLanguages.attach rather than the raw one.
        Context newContext = MultiLanguages.attach(newBase); // 绑定语种
        super.attachBaseContext(newContext);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // 布局延伸到状态栏下方
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        );
        // 注册launcher必须在 Activity 创建的很早阶段就要注册， 最稳妥的位置是 onCreate()，并且是在 super.onCreate(savedInstanceState) 之前
        registerPermissionLaunchers();

        // The launchers registered just above must exist before this call, which is why that
        // registration precedes super.onCreate.
        super.onCreate(savedInstanceState);
        hideSystemUi();
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.bg_color));
        // 利用反射 通过 ViewBinding类 获取对应的 binding对象
        Type superclass = getClass().getGenericSuperclass();
        if(superclass instanceof ParameterizedType){
            try {
                // Example: for class X extends NetworkActivity<XBinding>, getGenericSuperclass
                // returns NetworkActivity<XBinding>, so argument 0 is XBinding, and its static
                // inflate is invoked below with a null receiver.
                Class<T> entityClass = (Class<T>)((ParameterizedType) superclass).getActualTypeArguments()[0];
                // A get followed by a put is not atomic, so two threads may both perform the
                // lookup. Both would store the same Method, so the cached result is the same
                // either way.
                Method method = methodCache.get(entityClass);
                if (method == null) {
                    method = entityClass.getMethod("inflate", LayoutInflater.class);
                    methodCache.put(entityClass, method);
                }
                binding = (T)method.invoke(null, getLayoutInflater());
            } catch (Exception e) {
                e.printStackTrace();
            }
            setContentView(binding.getRoot());
        }

        // onRegister runs before initViews, so callbacks a subclass registers are already in place
        // when NetworkActivity's initViews calls loadData.
        onRegister();
        initViews();
        // 固件升级 检查最新版本
        FirmwareCheckHelper firmwareCheckHelper = new FirmwareCheckHelper();
        // checkPending is static, so only the first activity to reach this point while it is false
        // registers the firmware observers and the notify listener; later screens skip this block.
        // Because every observe call passes this activity as the lifecycle owner, those observers
        // live only as long as that first screen.
        if(!FirmwareCheckHelper.checkPending){
            FirmwareCheckHelper.checkPending = true;
            CSCApp cscApp = (CSCApp)getApplication();
            SharedBleViewModel sharedBleViewModel = cscApp.getSharedBleViewModel();

            SongPlayerResultObserver versionObserver = new SongPlayerResultObserver(firmwareCheckHelper);
            firmwareCheckHelper.versionLiveData.observe(this, versionObserver);

            SongPlayerResultObserver statusObserver = new SongPlayerResultObserver(3);
            firmwareCheckHelper.statusLiveData.observe(this, statusObserver);

            // Once the device notifies, ask for the newest firmware of its type (N2 if the name
            // says so, else N1).
            sharedBleViewModel.isNotifying.observe(this, notifying -> {
                // Boolean.TRUE.equals treats a null value as not notifying. Every true value
                // delivered while this activity is active starts a new firmware request.
                if (Boolean.TRUE.equals(notifying)) {
                    CSCDevice device = CSCBLECore.getInstance(this).getDevice();
                    String deviceType = device != null && device.getRealName() != null
                            && device.getRealName().toUpperCase().contains("N2") ? "N2" : "N1";
                    VersionRepository.loadLastFirmware(firmwareCheckHelper.versionLiveData, firmwareCheckHelper.statusLiveData, deviceType);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The callback is built once per instance and reused across pause and resume cycles;
        // onDestroy clears it.
        if(networkCallback == null){
            connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            if(connectivityManager != null){
                networkCallback = new ConnectivityManager.NetworkCallback(){
                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);
                        // Network callbacks arrive off the main thread, so the work is posted to
                        // the UI thread.
                        runOnUiThread(() -> Log.d("Network", "网络已连接: " + network));
                    }
                    @Override
                    public void onLost(Network network) {
                        super.onLost(network);
                        runOnUiThread(() -> Log.d("Network", "网络已断开: " + network));
                    }
                    @Override
                    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                        super.onCapabilitiesChanged(network, networkCapabilities);
                        // Capability changes are passed, together with this activity, to
                        // NetworkCheckRunnable, which runs on the UI thread.
                        runOnUiThread(new NetworkCheckRunnable(CSCBasicActivity.this, networkCapabilities));
                    }
                };
            }
        }
        // networkRegistered prevents the same callback from being registered twice, which
        // ConnectivityManager rejects with an exception. The flag is cleared only after a
        // successful unregister.
        if(connectivityManager != null && networkCallback != null && !networkRegistered){
            try {
                // A request that lists two transport types matches a network having either one, so
                // Wi-Fi or cellular networks with internet capability are reported.
                NetworkRequest request = new NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)  // 监听WiFi
                        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)  // 也监听移动网络
                        .build();

                connectivityManager.registerNetworkCallback(request, networkCallback);
                networkRegistered = true;
            }
            catch (Exception e) {
                // On failure networkRegistered stays false, so the next onResume tries to register
                // again.
                Log.e("Network", "注册网络监听器失败: " + e.getMessage());
            }
        }
    }

    public ConnectivityManager.NetworkCallback networkCallback;
    public ConnectivityManager connectivityManager;
    public boolean networkRegistered = false;

    @Override
    public void onPause() {
        super.onPause();
        // Registering in onResume and unregistering here means network callbacks arrive only while
        // the activity is in the foreground.
        unregisterNetworkMonitor();
    }
    @Override
    public void onDestroy() {

        super.onDestroy();
        // After a normal onPause this call does nothing, because networkRegistered is already
        // false. It only acts if the earlier unregister failed.
        unregisterNetworkMonitor();

    	// 清理引用
        networkCallback = null;
        connectivityManager = null;
    }

    public final void unregisterNetworkMonitor() {
        // Only a callback that is known to be registered is removed. A failed unregister leaves
        // networkRegistered true, so a later call retries.
        if (connectivityManager != null && networkCallback != null && networkRegistered) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
                networkRegistered = false;
            } catch (Exception e) {
                Log.e("Network", "取消注册网络监听器失败: " + e.getMessage());
            }
        }
    }

    public static String getLanguageCode() {
        // Only the language part of the default locale is checked: "zh" in any region gives
        // "zh_cn", and every other language gives "en_us", for example "fr" gives "en_us".
        Locale currentLocale = Locale.getDefault();
        String language = currentLocale.getLanguage();
        if(language.startsWith("zh")){
            return "zh_cn";
        }
        else if(language.startsWith("en")){
            return "en_us";
        }
        else{
            return "en_us";
        }
    }

    public static String getQueryParam(String query, String key) {
        // Example: query "a=1&token=xyz&b=2" with key "token" gives group 2, "xyz". "token=" with
        // no value gives "", and a key that is absent gives null. Only the first match is used.
        Pattern pattern = Pattern.compile("(^|&)" + key + "=([^&]*)(&|$)");
        Matcher matcher = pattern.matcher(query);
        if (matcher.find()) {
            return matcher.group(2);
        }
        return null;
    }

    public static void clearLoginInfo(){
        // Removes the login flag from the plain preferences and the user number and token from the
        // secure store. handleNetworkError calls this before it sends the user to the login page.
        SPUtils.getInstance().remove("isLogin");
        SecureSPUtils.getInstance().remove2("user_no");
        SecureSPUtils.getInstance().remove2("token");
    }

    // 把开头的 "#" 移到末尾
    public static String normalizeFragment(String text) {
        // Examples: "#C" becomes "C#", and "#" becomes "#". Null, "" and text without a leading
        // '#', such as "D", are returned unchanged.
        return text != null && !text.isEmpty() && text.startsWith("#") ? text.substring(1) + "#" : text;
    }

    /**
     * Hook for subclasses to take the BLE core and register their callbacks; runs before
     * initViews.
     */
    protected void onRegister() {
    }

    public interface OnAreaCodeClickListener {
        void onAreaCodeClick(AreaCode areaCode);
    }

    // A tone such as "#C" as its key name in Constant.TONE_KEYS ("C#")
    public static String toneToKey(String tone) {
        // Example: "#F" becomes "F#", and "G" stays "G".
        return normalizeFragment(tone);
    }

    public final void openMainActivity(){
        // Uses the inherited activity field as the context. finish() removes this screen, so
        // pressing back from the main page does not return here.
        startActivity(new Intent(activity, MainActivity.class));
        finish();
    }

    @SuppressLint("ObsoleteSdkInt")
    public final void checkBluetoothAndLocation() {
        // ✅ 检查蓝牙连接权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
            bluetoothConnectLauncher.launch(Manifest.permission.BLUETOOTH_CONNECT);
            return;
        }
        // ✅ 检查蓝牙扫描权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !hasPermission(Manifest.permission.BLUETOOTH_SCAN)) {
            scanPermissionLauncher.launch(Manifest.permission.BLUETOOTH_SCAN);
            return;
        }
        // ✅ 检查蓝牙是否启用
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        boolean bluetoothEnabled = false;
        if (bluetoothManager != null) {
            BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
            // A missing manager or adapter counts as disabled, so such devices are sent to the
            // enable-Bluetooth request.
            bluetoothEnabled = (bluetoothAdapter != null) && bluetoothAdapter.isEnabled();
        }
        if (!bluetoothEnabled) {
            // 弹窗提醒用户开启蓝牙，引导开启
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            enableBluetoothLauncher.launch(enableBtIntent);
            return;
        }
        // ✅ 检查位置权限
        if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            locationPermissionsLauncher.launch(new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            });
            return;
        }
        // ✅ 检查定位是否开启
        if (!isLocationEnabled()) {
            // 跳转到定位设置页面
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            locationSettingsLauncher.launch(intent);
            return;
        }
        // ✅ 所有条件都满足，进入设备页面
        openActivity(ScanActivity.class);
    }

    public ActivityResultLauncher<String> bluetoothConnectLauncher;
    public ActivityResultLauncher<Intent> enableBluetoothLauncher;
    public ActivityResultLauncher<String[]> locationPermissionsLauncher;
    public ActivityResultLauncher<Intent> locationSettingsLauncher;
    public ActivityResultLauncher<String> scanPermissionLauncher;

    /**
     * registerForActivityResult throws IllegalStateException once the activity has reached
     * STARTED, so this runs from onCreate. Each launcher gets a PermissionResultCallback tagged
     * with its own code: 0 connect permission, 1 enable Bluetooth, 2 location permissions, 3
     * location settings, 4 scan permission.
     */
    public void registerPermissionLaunchers() {
        // 检查BLUETOOTH_CONNECT权限
        bluetoothConnectLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new PermissionResultCallback(this, 0)
        );
        // 检查是否开启蓝牙
        enableBluetoothLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new PermissionResultCallback(this, 1)
        );
        // 检查位置权限
        locationPermissionsLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new PermissionResultCallback(this, 2)
        );
        // 检查是否开启定位
        locationSettingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new PermissionResultCallback(this, 3)
        );
        // 检查BLUETOOTH_SCAN权限
        scanPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new PermissionResultCallback(this, 4)
        );
    }

    // 检查定位是否开启
    public final boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        boolean gps_enable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network_enable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        boolean isLocationEnabled = false;
        try {
            // If the LOCATION_MODE setting is not found, the exception leaves this signal false
            // and only the two provider checks decide the result.
            int locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
            isLocationEnabled = (locationMode != Settings.Secure.LOCATION_MODE_OFF);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        Log.d("TAG", "gps: "+gps_enable + "，network："+network_enable  + "，locationEnabled："+isLocationEnabled);
        // The result is true if any one signal is on. Example: GPS off and the network provider on
        // gives true.
        return gps_enable || network_enable || isLocationEnabled;
    }

    // 检查是否有指定权限
    public final boolean hasPermission(String permission) {
        return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public AlertDialog alertDialog;
    public final void showNearbyEquipmentTip(){
        // The flag is written as true before the dialog is shown, so the tip appears at most once
        // even if the user cancels. After that, every call goes straight to
        // checkBluetoothAndLocation.
        boolean isShowNearbyEquipmentTip = SPUtils.getInstance().sharedPreferences.getBoolean("isShowNearbyEquipmentTip", false);
        if(!isShowNearbyEquipmentTip){
            SPUtils.getInstance().putBoolean("isShowNearbyEquipmentTip", true);
            PermissionResultCallback permissionCallback = new PermissionResultCallback(this, 5);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.applyDefaultStyle();
            builder.setContentView(R.layout.dialog_tip_plus);
            // Not cancelable, so the dialog closes only through one of its two buttons.
            builder.params.cancelable = false;
            builder.setWidth(SizeUtils.dp2px(this, 280.0F));
            builder.setText(R.id.tv_title, getString(R.string.device_permission_title));
            builder.setText(R.id.tv_content, getString(R.string.device_permission_content));
            builder.setText(R.id.tv_confirm, getString(R.string.agree));
            builder.setOnClickListener(R.id.tv_cancel, new LoginDismissClickListener(this, 1));
            // The confirm button gets a callback tagged 5, which is distinct from the launcher
            // codes 0 to 4.
            builder.setOnClickListener(R.id.tv_confirm, new ConfirmDismissClickListener(this, permissionCallback));
            alertDialog = builder.create();
            alertDialog.show();
        }
        else{
            checkBluetoothAndLocation();
        }
    }

    public BottomSheetDialog bottomSheetDialog;
    public final void showBottomSheetSafely(BottomSheetDialog newDialog) {
        // Keeps at most one visible bottom sheet: a previous sheet that is still showing is
        // dismissed first. If that dismiss fails, the failure is logged and the new sheet is shown
        // anyway.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            try {
                bottomSheetDialog.dismiss();
            }
            catch (Exception e) {
                Log.w("CSCBasicActivity", "safeShowBottomSheet dismiss: " + e.getMessage());
            }
        }
        // newDialog must not be null, because it is shown and kept for the next replacement.
        bottomSheetDialog = newDialog;
        bottomSheetDialog.show();
    }

    public final void hideSystemUi() {
        // Applies the same flags as the start of onCreate; onCreate calls this again after
        // super.onCreate.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // 布局延伸到状态栏下方
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE // 稳定布局
        );
    }

    public final void openActivity(Class<? extends Activity> activity) {
        startActivity(new Intent(this.activity, activity));
    }

    public final void openActivityWithExtras(Class<? extends Activity> activity, Bundle bundle) {
        startActivity(new Intent(this.activity, activity).putExtras(bundle));
    }

    public final void openSongPlayer(String filePath, String fileName, String fileId, boolean isLike) {
        // A null path and an empty path both show the loading toast and do not open the player.
        if (filePath == null) {
            showToast(getString(R.string.song_loading));
            return;
        }
        if (filePath.isEmpty()) {
            showToast(getString(R.string.song_loading));
            return;
        }
        Bundle bundle = new Bundle();
        // Reads the whole file as text only to test it: the midi flag is true when the text
        // contains "metadata" anywhere, and an unreadable or empty file gives false.
        String content = FileUtils.readFileContent(filePath);
        // 文件内容包含 metadata 时按 midi 处理
        boolean isMidi = content != null && !content.isEmpty() && content.contains("metadata");
        bundle.putString("filePath", filePath);
        bundle.putString("fileName", fileName);
        bundle.putString("fileId", fileId);
        bundle.putBoolean("midi", isMidi);
        bundle.putBoolean("isLike", isLike);
        openActivityWithExtras(SongPlayerActivity.class, bundle);
    }

    public final void openPrivacyPolicy() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", getString(R.string.privacyPolicy));
        // Only "zh_cn" selects the Chinese document; every other language gets the English
        // address.
        if (getLanguageCode().equals("zh_cn")) {
            intent.putExtra("url", NetworkApi.getPrivacyPolicy());
        } else {
            intent.putExtra("url", NetworkApi.getEnPrivacyPolicy());
        }
        startActivity(intent);
    }

    public final void openUserAgreement() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", getString(R.string.userAgreement));
        if (getLanguageCode().equals("zh_cn")) {
            intent.putExtra("url", NetworkApi.getUserAgreement());
        } else {
            intent.putExtra("url", NetworkApi.getEnUserAgreement());
        }
        startActivity(intent);
    }

    public Dialog loadingDialog;

    public final void showLoadingDialog(){
        // The dialog is reused until dismissLoadingDialog clears it. The content view, cancelable
        // flag and transparent background are applied again on every show.
        if(loadingDialog == null){
            loadingDialog = new Dialog(this, R.style.loading_dialog);
        }
        loadingDialog.setContentView(R.layout.dialog_loading);
        loadingDialog.setCancelable(true);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.show();
    }

    public Toast toast;

    public final void showToast(CharSequence message) {
        // Uses the application context. Each call creates a separate toast, so several calls in a
        // row are queued one after another.
        Toast.makeText(CSCApp.appContext, message, Toast.LENGTH_SHORT).show();
    }

    public final void showToastReplacing(CharSequence message) {
        // Cancels the previous toast from this method before showing a new one, so only the latest
        // message stays; toasts made by showToast are not affected.
        if (toast != null ) {
            toast.cancel();
        }
        toast = Toast.makeText(CSCApp.appContext, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public final void dismissLoadingDialog(){
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
        // Cleared even when already null, so the next showLoadingDialog builds a fresh dialog.
        loadingDialog = null;
    }

    // 处理网络异常
    public final void handleNetworkError(int errorCode){
        // Code 2 is handled as a session that needs a new login: credentials are cleared, a toast
        // is shown, and LoginActivity starts with FLAG_ACTIVITY_NEW_TASK. This screen is not
        // finished.
        if (errorCode == 2) {
            clearLoginInfo();
            showToast(getString(R.string.token_login_again));
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        else{
            try {
                // Constant.errorCodes maps an error code to a string resource id. A missing code,
                // a null mapping, or any exception while looking up or showing it (such as an
                // unknown resource id) all fall back to network_error_sever_error.
                if(Constant.errorCodes.containsKey(errorCode)){
                    Integer nameCode = Constant.errorCodes.get(errorCode);
                    if(nameCode == null){
                        nameCode = R.string.network_error_sever_error;
                    }
                    int $nameCode = nameCode;
                    showToast(getString($nameCode));
                }
                else{
                    showToast(getString(R.string.network_error_sever_error));
                }
            }
            catch (Exception e){
                e.printStackTrace();
                showToast(getString(R.string.network_error_sever_error));
            }
        }
    }

    /**
     * Files of 100 KB (102400 bytes) or less keep their path; for example, an 80 KB file is
     * returned as is. Larger files get the path from compressImageFile, which may be null. A
     * missing file gives null, and any exception returns the original path.
     */
    public final String compressImageIfOversized(String imagePath) {
        try {
            File imageFile = new File(imagePath);
            if (!imageFile.exists()) {
                Log.e("CSCBasicActivity", "图片文件不存在: " + imagePath);
                return null;
            }
            // 获取文件大小
            long fileSize = imageFile.length();
            Log.d("CSCBasicActivity", "图片原始大小: " + fileSize + " bytes (" + (fileSize / 1024.0) + " KB)");
            // 如果小于100KB，直接返回原路径
            if (fileSize <= 100 * 1024) {
                Log.d("CSCBasicActivity", "图片大小符合要求，无需压缩");
                return imagePath;
            }
            // 如果超过100KB，进行压缩
            Log.d("CSCBasicActivity", "图片超过100KB，开始压缩...");
            return compressImageFile(imagePath);

        } catch (Exception e) {
            Log.e("CSCBasicActivity", "检查图片失败", e);
            return imagePath; // 出错时返回原路径
        }
    }

    /**
     * Decodes a downsampled copy, then lowers JPEG quality, then, if still needed, scales the
     * image down, keeping the last encoded bytes in memory. It writes those bytes to a new file in
     * the app cache directory and returns that file's path, or null when the source is missing,
     * cannot be decoded, or any step throws.
     */
    public final String compressImageFile(String sourcePath) {
        try {
            File sourceFile = new File(sourcePath);
            if (!sourceFile.exists()) {
                Log.e("CSCBasicActivity", "原文件不存在");
                return null;
            }
            // 读取原始位图
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(sourcePath, options);
            Log.d("CSCBasicActivity", "原始图片尺寸: " + options.outWidth + "x" + options.outHeight);
            // 计算采样率
            int simpleSize = 1;
            // The loop doubles the sample size while both halved sides, divided by it, are still
            // at least 800. Example: 4000x3000 gives halves 2000 and 1500; both are at least 800,
            // so the size becomes 2; then 750 is below 800, so the size stays 2. A 4000x1000 image
            // has a half height of 500, so it stays at 1.
            if (options.outHeight > 800 || options.outWidth > 800) {
                int halfHeight = options.outHeight / 2;
                int halfWidth = options.outWidth / 2;
                while ((halfHeight / simpleSize) >= 800 && (halfWidth / simpleSize) >= 800) {
                    simpleSize *= 2;
                }
            }
            Log.d("CSCBasicActivity", "采样率: " + simpleSize);
            // 使用采样率读取图片
            options.inJustDecodeBounds = false;
            options.inSampleSize = simpleSize;
            // RGB_565 uses two bytes per pixel and keeps no alpha channel, which suits JPEG
            // output.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bitmap = BitmapFactory.decodeFile(sourcePath, options);
            if (bitmap == null) {
                Log.e("CSCBasicActivity", "无法解码图片");
                return null;
            }
            // 创建压缩后的文件
            String timeStamp = System.currentTimeMillis() + "";
            String compressedFileName = "compressed_" + timeStamp + ".jpg";
            // The file lives in the app cache directory with a name based on the current time in
            // milliseconds, and its path is what the caller receives.
            String compressedPath = getCacheDir().getAbsolutePath() + File.separator + compressedFileName;

            File compressedFile = new File(compressedPath);

            // 压缩参数
            int quality = 85; // 初始质量
            int minQuality = 20; // 最小质量

            // 使用ByteArrayOutputStream来计算大小
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // 先尝试质量压缩
            while (quality > minQuality) {
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                Log.d("CSCBasicActivity", "压缩质量: " + quality + "%, 大小: " + (baos.size() / 1024.0) + "KB");
                if (baos.size() <= 100 * 1024) {
                    break;
                }
                quality -= 10;
            }
            // 如果质量压缩后仍然过大，进行尺寸压缩
            if (baos.size() > 100 * 1024) {
                Log.d("CSCBasicActivity", "仍然过大，降低图片尺寸");
                float scale = 0.8f;
                while (true) {
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(
                            bitmap,
                            (int)(bitmap.getWidth() * scale),
                            (int)(bitmap.getHeight() * scale),
                            true
                    );
                    baos.reset();
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);

                    if (baos.size() <= 100 * 1024 || scale <= 0.4f) {
                        break;
                    }

                    scale -= 0.1f;
                    Log.d("CSCBasicActivity", "缩放比例: " + scale + ", 大小: " + (baos.size() / 1024.0) + "KB");
                    // Only scaled bitmaps from passes that continue are recycled, because the
                    // break above leaves the loop before reaching this point.
                    if (scaledBitmap != bitmap && !scaledBitmap.isRecycled()) {
                        scaledBitmap.recycle();
                    }
                }
            }
            // 将压缩后的数据写入文件
            FileOutputStream fos = new FileOutputStream(compressedFile);
            // The file receives whichever bytes were encoded last, whether they came from the
            // quality loop or the scaling loop.
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
            baos.close();

            // 验证最终大小
            long finalSize = compressedFile.length();
            Log.d("CSCBasicActivity", "压缩完成，最终大小: " + finalSize + " bytes (" + (finalSize / 1024.0) + " KB)");

            // 释放Bitmap
            bitmap.recycle();

            return compressedPath;

        } catch (Exception e) {
            Log.e("CSCBasicActivity", "压缩图片失败", e);
            return null;
        }
    }

    public interface OnConfirmListener{
        void onConfirm(int style);
    };
    public interface OnDialogDismissListener{};

    public DialogBottomListBinding chordBinding;
    public int chordStyleIndex = 0;
    public ChordStyleAdapter chordStyleAdapter;

    // 显示伴奏弹框
    public final void showChordStyleSheet(boolean isDirection, int style, OnConfirmListener onConfirmListener) {
        // Each call builds a new dialog, binding and adapter, replacing the fields kept on this
        // activity. The (NetworkActivity) casts require this activity to be a NetworkActivity
        // subclass; otherwise a ClassCastException is thrown.
        this.chordStyleIndex = style;
        BottomSheetDialog bottomDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialogBg);
        chordBinding = DialogBottomListBinding.inflate(getLayoutInflater());
        // The cancel, confirm and item listeners are tagged 0 here and 1 in the drum sheet, so the
        // two sheets share the same listener classes.
        chordBinding.cancelText.setOnClickListener(new BottomSheetDismissClickListener(bottomDialog, 0));
        chordBinding.confirmText.setOnClickListener(new ConfirmClickListener((NetworkActivity)this, onConfirmListener, bottomDialog, 0));
        chordBinding.titleText.setText(getString(isDirection ? R.string.front_pick_chord_style : R.string.back_pick_chord_style));
        chordStyleAdapter = new ChordStyleAdapter();
        chordStyleAdapter.submitList(guitarStyles);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        chordBinding.recyclerView.setLayoutManager(gridLayoutManager);
        chordBinding.recyclerView.setAdapter(chordStyleAdapter);
        chordStyleAdapter.setOnItemClickListener(new ItemSelectClickListener((NetworkActivity)this, 0));
        // A style of 16 or more scrolls to the last item instead; for example, 20 scrolls to
        // guitarStyles.size() - 1, while 5 scrolls to position 5. The selected position is still
        // set to the raw value.
        if(chordStyleIndex >= 16){
            chordBinding.recyclerView.scrollToPosition(guitarStyles.size() - 1);
        }
        else{
            chordBinding.recyclerView.scrollToPosition(chordStyleIndex);
        }
        chordStyleAdapter.setSelectedPosition(chordStyleIndex);
        bottomDialog.setContentView(chordBinding.getRoot());
        showBottomSheetSafely(bottomDialog);
    }

    public DialogBottomListBinding drumBinding;
    public DrumAdapter drumAdapter;
    public int drumStyleIndex = 0;
    public final void showDrumStyleSheet(boolean isDirection, int style, OnConfirmListener onConfirmListener) {
        // Follows the same steps as the chord sheet, using drumStyles, drum titles and listener
        // tag 1.
        this.drumStyleIndex = style;
        BottomSheetDialog bottomDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialogBg);
        drumBinding = DialogBottomListBinding.inflate(getLayoutInflater());
        drumBinding.cancelText.setOnClickListener(new BottomSheetDismissClickListener(bottomDialog, 1));
        drumBinding.confirmText.setOnClickListener(new ConfirmClickListener((NetworkActivity) this, onConfirmListener, bottomDialog, 1));
        drumBinding.titleText.setText(getString(isDirection ? R.string.front_paddle_drum_machine_style : R.string.rear_paddle_drum_machine_style));
        drumAdapter = new DrumAdapter();
        drumAdapter.submitList(drumStyles);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        drumBinding.recyclerView.setLayoutManager(gridLayoutManager);
        drumBinding.recyclerView.setAdapter(drumAdapter);
        drumAdapter.setOnItemClickListener(new ItemSelectClickListener((NetworkActivity) this, 1));
        // As in the chord sheet, a style of 16 or more scrolls to the last drum style, and smaller
        // values scroll to their own position.
        if(drumStyleIndex >= 16){
            drumBinding.recyclerView.scrollToPosition(drumStyles.size() - 1);
        }
        else{
            drumBinding.recyclerView.scrollToPosition(drumStyleIndex);
        }
        drumAdapter.setSelectedPosition(drumStyleIndex);
        bottomDialog.setContentView(drumBinding.getRoot());
        showBottomSheetSafely(bottomDialog);
    }
}
