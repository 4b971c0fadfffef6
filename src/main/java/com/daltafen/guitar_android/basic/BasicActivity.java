/*
 * Base activity that makes every subclass follow the language chosen through MultiLanguages.
 * attachBaseContext wraps the incoming context before the activity uses it. onCreate keeps a self
 * reference, adds the activity to ActivityManager's activityList and installs a listener that logs
 * old and new locales and applies the new one to this activity.
 */
package com.daltafen.guitar_android.basic;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.daltafen.guitar_android.CSCApp;
import com.hjq.language.MultiLanguages;
import com.hjq.language.OnLanguageListener;

import java.util.Locale;

public class BasicActivity extends AppCompatActivity {

    public BasicActivity activity;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping happens before super stores the base context, so resources load in the selected
        // locale from the start.
        super.attachBaseContext(MultiLanguages.attach(newBase));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The anonymous listener below passes this field to MultiLanguages.
        this.activity = this;
        Context context = CSCApp.appContext;
        ActivityManager.MInstanceHolder.INSTANCE.activityList.add(this);
        // Re-apply the chosen locale whenever the app or system language changes
        MultiLanguages.setOnLanguageListener(new OnLanguageListener() {
            @Override
            public void onAppLocaleChange(Locale oldLocale, Locale newLocale) {
                Log.d("MultiLanguages", "监听到应用切换了语种，旧语种：" + oldLocale + "，新语种：" + newLocale);
                MultiLanguages.setAppLanguage(activity, newLocale);
            }

            @Override
            public void onSystemLocaleChange(Locale oldLocale, Locale newLocale) {
                Log.d("MultiLanguages", "监听到系统切换了语种，旧语种：" + oldLocale + "，新语种：" + newLocale +
                        "，是否跟随系统：" + MultiLanguages.isSystemLanguage(activity));
                MultiLanguages.setAppLanguage(activity, newLocale);
            }
        });
    }
}
