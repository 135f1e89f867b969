package com.seldelix.new_video_edit_eight.widget.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.databinding.DataBindingUtil;

import com.lelechenyu.zsy.R;
import com.seldelix.new_video_edit_eight.databinding.VideoProgressBinding;

import java.util.Locale;

/**
 * Play/pause button, position, seek bar and length for a VideoView. The bar follows the position
 * while playing, dragging it seeks, and the set speed is applied to the playback.
 */
public class VideoProgressView extends FrameLayout {

    private static final long UPDATE_INTERVAL_MS = 200;

    private final VideoProgressBinding binding;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VideoView videoView;
    private MediaPlayer mediaPlayer;
    private float speed = 1.0f;

    private final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            showPosition();
            if (videoView != null && videoView.isPlaying()) {
                handler.postDelayed(this, UPDATE_INTERVAL_MS);
            }
        }
    };

    public VideoProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.video_progress, this, true);
        binding.ivProgressPlay.setOnClickListener(v -> {
            if (videoView == null) {
                return;
            }
            if (videoView.isPlaying()) {
                pause();
            } else {
                videoView.start();
                applySpeed();
                showPlaying(true);
            }
        });
        binding.sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && videoView != null) {
                    videoView.seekTo(progress);
                    binding.tvProgressCurrent.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /** Drives the given VideoView: its length is shown once it is prepared. */
    public void setVideoView(VideoView view) {
        videoView = view;
        view.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            showPosition();
            // VideoView starts a pending play right after this listener returns.
            handler.post(this::applySpeed);
        });
        view.setOnCompletionListener(mp -> showPlaying(false));
    }

    /** Playback speed, e.g. 0.5 or 2; applied at once while playing, else on the next play. */
    public void setSpeed(float speed) {
        this.speed = speed;
        applySpeed();
    }

    /** Pauses playback (before a save). */
    public void pause() {
        if (videoView != null) {
            videoView.pause();
        }
        showPlaying(false);
    }

    /** Resets the display to the start, after a new video path was set. */
    public void reset() {
        mediaPlayer = null;
        showPlaying(false);
        binding.sbProgress.setProgress(0);
        binding.tvProgressCurrent.setText(formatTime(0));
    }

    private void applySpeed() {
        // A speed set on a paused MediaPlayer would start it, so only a playing one is changed.
        if (mediaPlayer != null && videoView != null && videoView.isPlaying()) {
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
        }
    }

    private void showPlaying(boolean playing) {
        binding.ivProgressPlay.setImageResource(playing ? R.mipmap.aa_pause : R.mipmap.aa_play);
        handler.removeCallbacks(updateRunnable);
        if (playing) {
            handler.post(updateRunnable);
        } else {
            showPosition();
        }
    }

    private void showPosition() {
        if (videoView == null) {
            return;
        }
        int duration = videoView.getDuration();
        if (duration > 0) {
            binding.sbProgress.setMax(duration);
            binding.tvProgressTotal.setText(formatTime(duration));
        }
        int position = videoView.getCurrentPosition();
        binding.sbProgress.setProgress(position);
        binding.tvProgressCurrent.setText(formatTime(position));
    }

    private static String formatTime(int ms) {
        int seconds = Math.max(ms, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(updateRunnable);
        super.onDetachedFromWindow();
    }
}
