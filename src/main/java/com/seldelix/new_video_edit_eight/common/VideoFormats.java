package com.seldelix.new_video_edit_eight.common;

import com.viterbi.common.entity.OptionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Output formats offered by the format conversion screen. The key is the file extension; each
 * container takes the H.264 video and AAC audio that the conversion writes.
 */
public class VideoFormats {

    public static List<OptionEntity> buildFormats() {
        List<OptionEntity> list = new ArrayList<>();
        list.add(new OptionEntity("mp4", "MP4"));
        list.add(new OptionEntity("mkv", "MKV"));
        list.add(new OptionEntity("mov", "MOV"));
        list.add(new OptionEntity("avi", "AVI"));
        list.add(new OptionEntity("flv", "FLV"));
        list.add(new OptionEntity("3gp", "3GP"));
        return list;
    }
}
