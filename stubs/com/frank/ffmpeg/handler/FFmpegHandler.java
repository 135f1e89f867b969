// Stand-in for the FFmpeg library's FFmpegHandler (com.frank.ffmpeg), which is not served:
// runs the command with the machine's ffmpeg program (system property "ffmpeg.path", default "ffmpeg").
package com.frank.ffmpeg.handler;

import android.os.Handler;

import com.frank.ffmpeg.listener.OnHandleListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpegHandler {
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    /**
     * This stub ignores the handler, which the library's handler keeps for posting its messages.
     */
    public FFmpegHandler(Handler handler) {
    }

    /** Runs argv (argv[0] is "ffmpeg") and blocks until ffmpeg ends. */
    public void executeSync(String[] argv, OnHandleListener listener) {
        // Unlike the library, which runs the command through its own native ffmpeg inside the app,
        // this stub starts an outside ffmpeg process.
        String[] cmd = argv.clone();
        if ("ffmpeg".equals(cmd[0])) {
            cmd[0] = System.getProperty("ffmpeg.path", "ffmpeg");
        }
        listener.onBegin();
        int code = -1;
        String last = "";
        double total = 0;
        try {
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true)
                    .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null"))).start();
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                if (line.isEmpty()) {
                    continue;
                }
                last = line;
                listener.onMsg(line);
                Matcher d = DURATION.matcher(line);
                Matcher t = TIME.matcher(line);
                if (total == 0 && d.find()) {
                    total = seconds(d);
                } else if (total > 0 && t.find()) {
                    double done = seconds(t);
                    listener.onProgress((int) Math.min(100, done * 100 / total), (int) done);
                }
            }
            code = p.waitFor();
        } catch (IOException e) {
            last = e.toString();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        listener.onEnd(code, last);
    }

    private static double seconds(Matcher m) {
        return Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60 + Double.parseDouble(m.group(3));
    }
}
