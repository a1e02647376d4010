/*
 * Base application that publishes itself as a static instance in onCreate and lazily builds one
 * database helper shared by every caller.
 */
package cn.bd.magicbox.abs;

import android.app.Application;

import cn.bd.magicbox.db.DatabaseHelper;

/**
 * Base application: the running instance and its database.
 */
public abstract class AbsApplication extends Application {

    private static AbsApplication instance;

    private DatabaseHelper databaseHelper;

    public static AbsApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs getInstance returns null, so subclasses must call super first.
        instance = this;
    }

    public synchronized DatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = new DatabaseHelper(this);
        }
        return databaseHelper;
    }
}
