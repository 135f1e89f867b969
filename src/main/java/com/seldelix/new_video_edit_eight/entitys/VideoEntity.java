package com.seldelix.new_video_edit_eight.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A video a tool has saved: its name, file path and save time.
 */
@Entity
public class VideoEntity {

    /**
     * Left at 0 on a new object, so Room assigns the next key when the row is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String name;
    private String path;
    private String time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
