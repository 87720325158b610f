/*
 * Builds the Room database on first request and returns that same instance to every later caller;
 * bank_list rows go through its DAO.
 */
package com.app.onstopmoney.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.app.onstopmoney.model.BankModel;

import dao.BankListDao;

/**
 * The app's Room database: the bank list cache read by BankList.
 */
@Database(entities = {BankModel.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // volatile, so a thread that sees it non-null also sees it fully built.
    private static volatile AppDatabase instance;

    public abstract BankListDao getBankListDao();

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // Rechecked under the lock so two racing callers build it only once.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class,
                            "onstopmoney.db").build();
                }
            }
        }
        return instance;
    }
}
