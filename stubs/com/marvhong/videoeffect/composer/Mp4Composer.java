// Stand-in for the video-effect library's Mp4Composer (com.marvhong.videoeffect), which is not served:
// exports with the machine's ffmpeg on a background thread, each MagicFilterType as a -vf look.
package com.marvhong.videoeffect.composer;

import com.marvhong.videoeffect.FillMode;
import com.marvhong.videoeffect.filter.base.GlFilter;
import com.marvhong.videoeffect.helper.MagicFilterType;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Mp4Composer {
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final String POSTERIZE = "lutrgb=r=trunc(val/64)*64:g=trunc(val/64)*64:b=trunc(val/64)*64";
    private static final String CGA = "lutrgb=r=trunc(val/128)*255:g=trunc(val/128)*255:b=trunc(val/128)*255";
    /** The -vf look of each MagicFilterType, in its order; null = as it is. */
    private static final String[] LOOKS = {null, "negate",
            "colorchannelmixer=.393:.769:.189:0:.349:.686:.168:0:.272:.534:.131",
            "hue=s=0,curves=all=0/0 0.45/0 0.55/1 1/1", "colortemperature=temperature=4000",
            "curves=preset=strong_contrast", "lenscorrection=k1=-0.2:k2=-0.02,boxblur=2", POSTERIZE,
            "eq=contrast=1.5", "eq=gamma=1.5", "hue=h=90", "curves=preset=cross_process", "hue=s=0", CGA};

    private final String src;
    private final String dst;
    private MagicFilterType type = MagicFilterType.NONE;
    private boolean mute;
    private boolean flipHorizontal;
    private boolean flipVertical;
    private Listener listener;
    private volatile Process process;
    private volatile boolean canceled;

    public Mp4Composer(String src, String dst) {
        this.src = src;
        this.dst = dst;
    }

    /** The output keeps the source size, so any fill mode shows the whole picture. */
    public Mp4Composer fillMode(FillMode fillMode) {
        // This stub ignores fillMode, while the library's composer keeps it to fit the picture
        // into an output size that can differ from the source.
        return this;
    }

    public Mp4Composer filter(GlFilter filter) {
        // Only the filter's type is kept: the library draws the filter's GL program on each frame,
        // while this stub turns the type into an ffmpeg -vf chain in run().
        type = filter.getType();
        return this;
    }

    public Mp4Composer mute(boolean mute) {
        this.mute = mute;
        return this;
    }

    public Mp4Composer flipHorizontal(boolean flip) {
        flipHorizontal = flip;
        return this;
    }

    public Mp4Composer flipVertical(boolean flip) {
        flipVertical = flip;
        return this;
    }

    public Mp4Composer listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /** Starts the export on a new thread; the listener is called on that thread. */
    public Mp4Composer start() {
        new Thread(this::run, "Mp4Composer").start();
        return this;
    }

    /** Stops the export; the listener then gets onCanceled(). */
    public void cancel() {
        canceled = true;
        Process p = process;
        if (p != null) {
            p.destroy();
        }
    }

    /**
     * Where the library re-encodes through Android's MediaCodec, this stub re-encodes with an
     * outside ffmpeg and libx264, so the result depends on that program being installed and having
     * those filters.
     */
    private void run() {
        List<String> vf = new ArrayList<>();
        if (LOOKS[type.ordinal()] != null) {
            vf.add(LOOKS[type.ordinal()] + ",format=yuv420p");
        }
        if (flipHorizontal) {
            vf.add("hflip");
        }
        if (flipVertical) {
            vf.add("vflip");
        }
        List<String> cmd = new ArrayList<>(Arrays.asList(System.getProperty("ffmpeg.path", "ffmpeg"), "-y", "-i", src));
        if (!vf.isEmpty()) {
            cmd.addAll(Arrays.asList("-vf", String.join(",", vf)));
        }
        if (mute) {
            cmd.add("-an");
        }
        cmd.addAll(Arrays.asList("-c:v", "libx264", "-pix_fmt", "yuv420p", dst));
        String last = "";
        Exception error = null;
        int code = -1;
        try {
            process = new ProcessBuilder(cmd).redirectErrorStream(true)
                    .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null"))).start();
            if (canceled) {
                process.destroy();
            }
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            double total = 0;
            String line;
            while ((line = in.readLine()) != null) {
                last = line.isEmpty() ? last : line;
                Matcher d = DURATION.matcher(line);
                Matcher t = TIME.matcher(line);
                if (total == 0 && d.find()) {
                    total = seconds(d);
                } else if (total > 0 && t.find()) {
                    listener.onProgress(Math.min(1, seconds(t) / total));
                }
            }
            code = process.waitFor();
        } catch (IOException | InterruptedException e) {
            error = e;
        }
        if (canceled) {
            listener.onCanceled();
        } else if (error != null) {
            listener.onFailed(error);
        } else if (code == 0) {
            listener.onCompleted();
        } else {
            listener.onFailed(new IOException("ffmpeg exit " + code + ": " + last));
        }
    }

    private static double seconds(Matcher m) {
        return Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60 + Double.parseDouble(m.group(3));
    }

    /** Export callbacks, called on the export thread. */
    public interface Listener {
        /** @param progress 0..1 */
        void onProgress(double progress);

        void onCompleted();

        void onCanceled();

        void onFailed(Exception exception);
    }
}
