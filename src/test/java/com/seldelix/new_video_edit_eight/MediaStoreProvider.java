/*
 * Serves a video list to the media picker under the "media" authority, one row per file placed in
 * the static clips list. Paged queries past the first page get an empty cursor, and every other
 * query builds its rows through value() for whatever columns were asked for. Writes are ignored
 * and report no rows changed.
 */
package com.seldelix.new_video_edit_eight;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The host's MediaStore (authority "media") for the picker: one video row per clip in {@link #clips}. */
public class MediaStoreProvider extends ContentProvider {
    /**
     * Static so that test code can fill it before the provider is registered; each query reads it
     * afresh.
     */
    static final List<File> clips = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The picker pages with a "limit N offset M" argument: only the first page holds rows. */
    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal cancel) {
        String limit = args == null ? null : args.getString("android:query-arg-sql-limit");
        // Only a limit that names a nonzero offset gets an empty cursor: "60 offset 60" is empty,
        // while "60 offset 0" or a limit with no offset falls through to the full listing.
        if (limit != null && !limit.matches(".*offset\\s*0\\s*$") && limit.contains("offset")) {
            return new MatrixCursor(projection != null ? projection : new String[] {"_id"});
        }
        // The framework's default bundle query passes the selection and sort arguments on to the
        // five-argument query below.
        return super.query(uri, projection, args, cancel);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // With no projection, only id, path and MIME type are returned.
        String[] cols = projection != null ? projection : new String[] {"_id", "_data", "mime_type"};
        MatrixCursor c = new MatrixCursor(cols);
        for (int i = 0; i < clips.size(); i++) {
            Object[] row = new Object[cols.length];
            for (int j = 0; j < cols.length; j++) {
                // Column names are lower-cased first, so a request for "MIME_TYPE" matches the
                // cases in value().
                row[j] = value(cols[j].toLowerCase(), i, clips.get(i));
            }
            c.addRow(row);
        }
        return c;
    }

    private static Object value(String col, int i, File clip) {
        // Any column whose name contains "count", such as "COUNT(_id)", gets the total number of
        // clips on every row.
        if (col.contains("count")) {
            return clips.size();
        }
        switch (col) {
            // Ids start at 1, so with two clips the rows carry 1 and 2.
            case "_id": return i + 1L;
            case "_data": return clip.getAbsolutePath();
            case "mime_type": return "video/mp4";
            case "width": return 320;
            case "height": return 240;
            case "duration": return 3000L;
            case "_size": return clip.length();
            case "bucket_id": return 42L;
            case "bucket_display_name": return "Movies";
            case "_display_name": return clip.getName();
            case "date_added":
            // Each row gets a different time, one second later per index, so sorting by date keeps
            // the list order.
            case "date_modified": return 1700000000L + i;
            case "orientation": return 0;
            // Columns not listed here come back as null.
            default: return null;
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
