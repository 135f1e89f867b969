package com.seldelix.new_video_edit_eight.entitys;

/**
 * Envelope of a content-server answer: code 10000 means success, data then holds the payload.
 */
public class VtbBaseResult {

    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
