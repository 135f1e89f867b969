package com.seldelix.new_video_edit_eight.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.seldelix.new_video_edit_eight.entitys.VideoEntity;

/**
 * The app's Room database, one per process. Queries run on the caller's thread (the main thread).
 */
public class DatabaseManager {

    private static DatabaseManager instance;
    private final Context appContext;
    private final AppDatabase database;

    /** The Room database holding the saved-video table. */
    @Database(entities = {VideoEntity.class}, version = 1, exportSchema = false)
    public abstract static class AppDatabase extends RoomDatabase {
        public abstract VideoDao videoDao();
    }

    private DatabaseManager(Context context) {
        appContext = context.getApplicationContext();
        database = Room.databaseBuilder(appContext, AppDatabase.class, "video.db")
                .allowMainThreadQueries()
                .build();
    }

    /** One instance per Application (a new Application, as under a test host, opens anew). */
    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    public VideoDao getVideoDao() {
        return database.videoDao();
    }
}
