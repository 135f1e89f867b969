// Stand-in for the video-effect library's FilterModel (com.marvhong.videoeffect), which is not served.
package com.marvhong.videoeffect.model;

/** One filter item of a picker: its shown name and whether it is chosen. */
public class FilterModel {
    private String name;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
