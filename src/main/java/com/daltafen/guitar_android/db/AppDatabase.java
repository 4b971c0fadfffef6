/*
 * Room database that holds only the User table; getInstance builds it once under a lock, and every
 * later call returns the same object.
 */
package com.daltafen.guitar_android.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.daltafen.guitar_android.db.dao.UserDao;
import com.daltafen.guitar_android.db.model.User;

/**
 * The app's local database. One instance per process, opened on first use.
 */
@Database(entities = {User.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // volatile, so a thread that skips the lock still sees a fully built instance.
    private static volatile AppDatabase instance;

    public abstract UserDao userDao();

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // The application context is used so the database does not hold on to the
                    // caller's activity.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_database")
                            .build();
                }
            }
        }
        return instance;
    }
}
