/*
 * Receives ffmpeg's callbacks for the rotate and flip pass that RotateVideoConsumer starts, and
 * passes each one to the UI thread. onBegin sets the dialog title and onProgress moves its bar.
 * onEnd then deletes the output and reports an error, or hands the file to CutVideoRunnable to
 * start the crop.
 */
package com.seldelix.new_video_edit_eight.ui.mime.main.video;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.lelechenyu.zsy.R;
import com.viterbi.common.utils.ToastUtils;

class CropHandleListener implements OnHandleListener {
    /**
     * The helper Runnables reach the activity, its dialog and its builder through this field.
     */
    final RotateVideoConsumer consumer;
    /**
     * Rotated file written by the pass: it is deleted on failure and cropped on success.
     */
    final String outputPath;
    CropHandleListener(RotateVideoConsumer consumer, String outputPath){
        this.consumer = consumer;
        this.outputPath = outputPath;
    }

    @Override
    public void onBegin() {
        ThreadUtils.runOnUiThread(new SetTitleRunnable(this));

    }

    @Override
    public void onEnd(int resultCode, @NonNull String resultMsg) {

        // A failed rotate pass drops its output and shows the crop error; a finished one starts
        // the crop pass on outputPath.
        if (resultCode != 0) {
            FileUtils.delete(outputPath);
            ThreadUtils.runOnUiThread(() -> {
                consumer.videoActivity.dialog.dismiss();
                ToastUtils.show(String.format(consumer.videoActivity.getString(R.string.vbv_toast_warn_error_04),
                        consumer.videoActivity.getString(R.string.vbv_title_cropping_region)));
            });
            return;
        }
        ThreadUtils.runOnUiThread(new CutVideoRunnable(this));
    }

    @Override
    public void onProgress(int progress, int progressTime) {
        ThreadUtils.runOnUiThread(new SetProgressRunnable(this, progress));

    }

    @Override
    public void onMsg(@NonNull String message) {

    }
}
