/*
 * Uncaught-exception handler that writes a crash report file into app storage and then passes the
 * exception on to the handler that was the default when it was created. A report holds the thread,
 * app version, device, memory figures and stack trace. The log folder is trimmed so that at most
 * ten reports remain after each write. A SecurityException whose message mentions
 * PACKAGE_USAGE_STATS is not written but is still passed on.
 */
package com.daltafen.guitar_android.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import com.daltafen.guitar_android.otaplus.ble.SortComparator;
import com.daltafen.guitar_android.page.SplashActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class CrashReporter implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler defaultHandler;
    public final Context context;

    public CrashReporter(SplashActivity activity) {
        this.context = activity.getApplicationContext();
        // Captured at construction, so building this handler before installing it as the default
        // chains to the previous handler rather than to itself.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        boolean ignoreCrash = false;
        
        if (throwable instanceof SecurityException) {
            String message = throwable.getMessage();
            if (message != null && message.contains("PACKAGE_USAGE_STATS")) {
                ignoreCrash = true;
                Log.w("CrashReporter", "忽略华为扫描权限异常，跳过日志记录");
            }
        }
        
        // A failure while logging is caught so the exception still reaches defaultHandler below.
        if (!ignoreCrash) {
            try {
                // 保存崩溃信息到本地文件
                writeCrashLog(thread, throwable);
            } catch (Exception e) {
                Log.e("CrashReporter", "保存崩溃日志失败", e);
            }
        }


        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    public void writeCrashLog(Thread thread, Throwable throwable) {
        // 日志文件夹路径
        File logDir = new File(context.getFilesDir(), "crash_logs");
        if (!logDir.exists()) logDir.mkdirs();

        // 保留最新的日志，多余删除
        File[] logs = logDir.listFiles();
        // Trimming happens before the write. With 12 files the loop deletes indices 0..2, leaving
        // 9, and the new report makes 10; with exactly 10, one is deleted. Which files go first
        // depends on the order from SortComparator(1).
        if (logs != null && logs.length >= 10) {
            Arrays.sort(logs, new SortComparator(1)); // 旧 → 新
            for (int i = 0; i <= logs.length - 10; i++) {
                logs[i].delete();
            }
        }

        // 生成带秒级精度的日志文件名
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        String timestamp = sdf.format(new Date());
        // Names have one-second resolution, so two reports in the same second use the same file
        // and FileWriter replaces the earlier one.
        File logFile = new File(logDir, "crash_" + timestamp + ".log");

        try (FileWriter writer = new FileWriter(logFile)) {
            writer.write("=== 崩溃报告 ===\n");
            writer.write("时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                    Locale.getDefault()).format(new Date()) + "\n");
            writer.write("线程: " + thread.getName() + "\n\n");

            // 应用信息
            writer.write("=== 应用信息 ===\n");
            // If package info cannot be read, a note is written and the rest of the report
            // continues.
            try {
                // 获取应用版本信息
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                writer.write("版本名: " + packageInfo.versionName + "\n");
                writer.write("版本号: " + packageInfo.versionCode + "\n");
                writer.write("包名: " + packageInfo.packageName + "\n\n");
            } catch (Exception e) {
                writer.write("获取应用信息失败\n\n");
            }

            // 设备信息
            writer.write("=== 设备信息 ===\n");
            writer.write("品牌: " + Build.BRAND + "\n");
            writer.write("型号: " + Build.MODEL + "\n");
            writer.write("系统版本: Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n");
            writer.write("CPU ABI: " + Build.SUPPORTED_ABIS[0] + "\n\n");

            // 内存信息
            long maxMemory = Runtime.getRuntime().maxMemory() / 1024 / 1024;
            long totalMemory = Runtime.getRuntime().totalMemory() / 1024 / 1024;
            long freeMemory = Runtime.getRuntime().freeMemory() / 1024 / 1024;

            writer.write("=== 内存信息 ===\n");
            writer.write("最大内存: " + maxMemory + "MB\n");
            writer.write("已分配: " + totalMemory + "MB\n");
            writer.write("空闲: " + freeMemory + "MB\n\n");

            // 异常堆栈
            writer.write("=== 异常堆栈 ===\n");
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            throwable.printStackTrace(pw);
            writer.write(sw.toString());

            writer.flush();
            Log.d("CrashReporter", "崩溃日志已保存: " + logFile.getAbsolutePath());
        } catch (Exception e) {
            Log.e("CrashReporter", "写入崩溃日志失败", e);
        }
    }
}
