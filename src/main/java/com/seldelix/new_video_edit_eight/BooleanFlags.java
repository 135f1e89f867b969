/*
 * Exposes one public, static, final Boolean flag fixed at true.
 */
package com.seldelix.new_video_edit_eight;

public final class BooleanFlags {

    public static final Boolean enabled = true;
}
