package com.seldelix.new_video_edit_eight.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.File;

/**
 * An ExoPlayer for one local file. While playback is wanted and not at the end, the listener gets
 * the position every 200 ms on the main thread; it gets onFirstTimeUpdate once the duration is
 * known.
 */
public class VideoPlayer {

    /** Position reports of the player; all times in milliseconds. */
    public interface OnProgressUpdateListener {
        void onFirstTimeUpdate(long duration, long currentPosition);

        void onProgressUpdate(long currentPosition, long duration, long bufferedPosition);
    }

    private static final long UPDATE_INTERVAL_MS = 200;

    private final SimpleExoPlayer player;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnProgressUpdateListener listener;
    private boolean firstTimeReported;

    private final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onProgressUpdate(player.getCurrentPosition(), player.getDuration(),
                        player.getBufferedPosition());
            }
            if (player.getPlayWhenReady() && player.getPlaybackState() != Player.STATE_ENDED) {
                handler.postDelayed(this, UPDATE_INTERVAL_MS);
            }
        }
    };

    public VideoPlayer(Context context) {
        player = new SimpleExoPlayer.Builder(context).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_READY && !firstTimeReported && listener != null) {
                    firstTimeReported = true;
                    listener.onFirstTimeUpdate(player.getDuration(), player.getCurrentPosition());
                }
            }
        });
    }

    /** The player, for a PlayerView or the crop view. */
    public SimpleExoPlayer getPlayer() {
        return player;
    }

    /** Loads the file at path; playback starts with play(true). */
    public void initMediaSource(Context context, String path) {
        ProgressiveMediaSource source = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(context))
                .createMediaSource(MediaItem.fromUri(Uri.fromFile(new File(path))));
        player.setMediaSource(source);
        player.prepare();
    }

    public void setUpdateListener(OnProgressUpdateListener listener) {
        this.listener = listener;
    }

    /** True while playback is wanted (started and not paused). */
    public boolean isPlaying() {
        return player.getPlayWhenReady();
    }

    public void play(boolean play) {
        player.setPlayWhenReady(play);
        handler.removeCallbacks(updateRunnable);
        if (play) {
            handler.post(updateRunnable);
        }
    }

    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    public void release() {
        handler.removeCallbacks(updateRunnable);
        player.release();
    }
}
