/*
 * Builds and runs the ffmpeg rotate and flip pass, the first of the two save steps. accept reads
 * rotation, scaleX and scaleY from the activity and joins the matching filters into one -vf chain.
 * It runs that chain on inputPath with executeSync and writes the result to the upend folder.
 * CropHandleListener handles the outcome. rotateVideo calls accept on an io thread.
 */
package com.seldelix.new_video_edit_eight.ui.mime.main.video;

import com.seldelix.new_video_edit_eight.utils.VTBStringUtils;
import com.seldelix.new_video_edit_eight.utils.VTBTimeUtils;
import com.viterbi.common.utils.FileUtil;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;

class RotateVideoConsumer implements Consumer<Integer> {
    final VideoCroppingActivity videoActivity;
    RotateVideoConsumer(VideoCroppingActivity activity) {
        this.videoActivity = activity;
    }

    @Override
    public void accept(Integer integer) throws Exception {
        //视频输出路径
        String videoFolder = FileUtil.getFolderPath(videoActivity.mContext, "videoEd" + File.separator + "upend");
        if (!new File(videoFolder).exists()) {
            //创建路径
            new File(videoFolder).mkdirs();
        }
        String outputPath = videoFolder + File.separator + "旋转裁剪" + VTBTimeUtils.getNowDate() + ".mp4";

        /**
         * transpose 视频是否旋转 0 90(1) 180(1,1) 270(2)
         * hflip 是否横向翻转
         * vflip  是否纵向翻转
         */
        StringBuilder cmdBuff = new StringBuilder();
        // rotation only takes the values 0, -90, -180 and -270. ffmpeg's transpose=1 turns a
        // quarter clockwise and transpose=2 a quarter counterclockwise. So -90 uses transpose=2,
        // -270 uses transpose=1, and -180 uses two clockwise quarters.
        if (videoActivity.rotation == 90 || videoActivity.rotation == -270) {
            cmdBuff.append("transpose=1");
            cmdBuff.append(",");
        } else if (videoActivity.rotation == 180 || videoActivity.rotation == -180) {
            cmdBuff.append("transpose=1,transpose=1");
            cmdBuff.append(",");
        } else if (videoActivity.rotation == 270 || videoActivity.rotation == -90) {
            cmdBuff.append("transpose=2");
            cmdBuff.append(",");
        }
        if (videoActivity.scaleX == -1) {
            cmdBuff.append("hflip");
            cmdBuff.append(",");
        }
        if (videoActivity.scaleY == -1) {
            cmdBuff.append("vflip");
            cmdBuff.append(",");
        }
        // Every filter is followed by a comma, and substring drops the last one. For example,
        // rotation -90 with scaleX -1 gives transpose=2,hflip. start calls rotateVideo only when
        // one of these values is set, so the buffer is not empty here.
        String cmd = "ffmpeg -i %s -vf "+cmdBuff.substring(0, cmdBuff.length() - 1)+" -preset ultrafast %s";
        String[] cmds = VTBStringUtils.getFFmpegCmd(cmd, videoActivity.inputPath, outputPath);
        if(videoActivity.ffmpegHandler!=null&&cmds!=null){

            videoActivity.ffmpegHandler.executeSync(cmds, new CropHandleListener(this, outputPath));

        }

    }
}
