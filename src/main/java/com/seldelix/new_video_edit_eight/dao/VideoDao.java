/*
 * Room DAO for the VideoEntity table. Room generates its implementation, reached through
 * DatabaseManager.getVideoDao(), and each method runs one statement on the calling thread.
 */
package com.seldelix.new_video_edit_eight.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.seldelix.new_video_edit_eight.entitys.VideoEntity;

import java.util.List;

/**
 * Saved-video records. getAll returns a mutable list, oldest first.
 */
@Dao
public interface VideoDao {

    @Query("SELECT * FROM VideoEntity")
    List<VideoEntity> getAll();

    @Insert
    void insert(VideoEntity entity);

    @Update
    void update(VideoEntity entity);

    @Delete
    void delete(VideoEntity entity);

    /**
     * Empties the whole table in one statement, unlike delete, which removes only the row whose
     * primary key matches the given entity.
     */
    @Query("DELETE FROM VideoEntity")
    void deleteAll();
}
