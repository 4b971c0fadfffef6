/*
 * Sets up process-wide services once the process starts: static context holders, the network
 * layer, locale handling, a shared-preferences singleton, the database, and a BLE bridge fed by a
 * shared view model. The class implements ViewModelStoreOwner, so view models kept in its store
 * live as long as the application rather than any single Activity. Order matters in onCreate:
 * viewModelFactory must be assigned before getSharedBleViewModel runs, because the provider is
 * built from it. onTerminate stops the bridge, destroys the BLE core and clears the store, while
 * the memory callbacks pass through to Glide.
 */
package com.daltafen.guitar_android;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.bumptech.glide.Glide;
import com.daltafen.guitar_android.ble.BleAppBridge;
import com.daltafen.guitar_android.ble.CSCBLECore;
import com.daltafen.guitar_android.db.AppDatabase;
import com.daltafen.guitar_android.utils.FileDownloader;
import com.daltafen.guitar_android.utils.SPUtils;
import com.daltafen.guitar_android.utils.SecureSPUtils;
import com.daltafen.guitar_android.viewmodel.SharedBleViewModel;
import com.daltafen.guitar_android.viewmodel.SharedBleViewModelFactory;
import com.hjq.language.MultiLanguages;
import com.quararex.library.network.NetworkApi;
import com.quararex.library.network.UrlReachabilityChecker;

public class CSCApp extends Application implements ViewModelStoreOwner {
    /**
     * Application-scope store for view models; only onTerminate clears it.
     */
    public final ViewModelStore viewModelStore = new ViewModelStore(); // Unbind with Activity
    public SharedBleViewModelFactory viewModelFactory;
    /**
     * Null until the first getSharedBleViewModel call, then cached.
     */
    public SharedBleViewModel sharedBleViewModel;
    /**
     * Holds the application context, which lives as long as the process; it is assigned in
     * onCreate, so any read before that sees null.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    /**
     * The same application context, under the names some screens read.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context context;
    @SuppressLint("StaticFieldLeak")
    public static CSCApp instance;

    /**
     * Assigned once in onCreate from AppDatabase.getInstance.
     */
    public static AppDatabase database;
    public BleAppBridge bleAppBridge;

    @NonNull
    @Override
    public final ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    @Override
    public final void attachBaseContext(Context paramContext) {
        // The context returned by MultiLanguages.attach becomes the base context, so resource
        // lookups go through it.
        super.attachBaseContext(MultiLanguages.attach(paramContext));
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        context = appContext;
        instance = this;
        FileDownloader.appContext = getApplicationContext();
        NetworkApi.init(this, new NetworkRequiredInfo(this));
        UrlReachabilityChecker.init("http://service.example/");
        // Lazily create the shared preferences singleton
        if (SPUtils.instance == null) {
            // Double-checked locking: the outer check skips the lock once the instance exists, and
            // the inner check stops a second instance if another thread built one while this
            // thread waited for the lock.
            synchronized (SPUtils.class) {
                if (SPUtils.instance == null) {
                    Context applicationContext = getApplicationContext();
                    SPUtils spUtils = new SPUtils();
                    spUtils.preferences = applicationContext.getSharedPreferences("app_cache", Context.MODE_PRIVATE);
                    // All three fields point at the same private "app_cache" preferences, and one
                    // editor is created up front and shared.
                    spUtils.sharedPreferences = spUtils.preferences;
                    spUtils.sp = spUtils.preferences;
                    spUtils.editor = spUtils.sharedPreferences.edit();
                    SPUtils.instance = spUtils;
                }
            }
        }
        SecureSPUtils.appContext = getApplicationContext();
        MultiLanguages.init(this);
        database = AppDatabase.getInstance(appContext);
        // Must come before the bridge is built, since getSharedBleViewModel passes this factory to
        // ViewModelProvider; reversing the order would give the provider a null factory.
        viewModelFactory = new SharedBleViewModelFactory(this);
        // BleAppBridge
        bleAppBridge = new BleAppBridge(appContext,getSharedBleViewModel());
        // The bridge is started only after it has its context and view model.
        bleAppBridge.start();
    }

    /**
     * The process-wide BLE core, bound to the application context.
     */
    public static CSCBLECore getBLECore() {
        return CSCBLECore.getInstance(appContext);
    }

    /**
     * Makes sure the BLE core and the bridge exist; onCreate has normally done this already.
     */
    public final void initialize() {
        // Called for its side effect of creating the core bound to appContext.
        getBLECore();
        // The null check keeps a second bridge from being created when onCreate already built and
        // started one.
        if (bleAppBridge == null) {
            bleAppBridge = new BleAppBridge(appContext, getSharedBleViewModel());
            bleAppBridge.start();
        }
    }

    public final SharedBleViewModel getSharedBleViewModel() {
        if (sharedBleViewModel == null){
            // Because the provider uses this class's own store, repeated lookups return the same
            // instance; the field only saves the lookup.
            sharedBleViewModel = new ViewModelProvider(this,viewModelFactory).get(SharedBleViewModel.class);
        }
        return sharedBleViewModel;
    }


    @Override
    public final void onTerminate() {
        super.onTerminate();
        // BleAppBridge
        if (bleAppBridge!=null){
            bleAppBridge.stop();
        }
        // Close ble
        CSCBLECore.getInstance(appContext).destroy();
        // Clearing the store calls onCleared on every view model it holds.
        viewModelStore.clear();
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        // Free Glide's memory caches
        Glide.get(this).clearMemory();
    }

    @Override
    public final void onTrimMemory(int paramInt) {
        super.onTrimMemory(paramInt);
        // Passes the system trim level straight to Glide, which decides how much cache to drop.
        Glide.get(this).trimMemory(paramInt);
    }
}
