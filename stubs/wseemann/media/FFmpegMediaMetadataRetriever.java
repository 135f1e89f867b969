// Stand-in for FFmpegMediaMetadataRetriever (wseemann.media), which is not served:
// reads the first video stream's width, height and rotation with the machine's ffprobe.
package wseemann.media;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class FFmpegMediaMetadataRetriever {
    private final Map<String, String> values = new HashMap<>();

    /** Probes the file; a key ffprobe does not report reads null ("rotate" reads "0"). */
    public void setDataSource(String path) {
        values.clear();
        String rotation = null, tag = null;
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0",
                    "-show_streams", "-of", "flat", path).redirectErrorStream(true)
                    .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null"))).start();
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                int eq = line.indexOf('=');
                if (!line.startsWith("streams.stream.0.") || eq < 0) {
                    continue;
                }
                String key = line.substring(17, eq), value = line.substring(eq + 1).replace("\"", "");
                if (key.equals("width") || key.equals("height")) {
                    values.put("video_" + key, value);
                } else if (key.equals("tags.rotate")) {
                    tag = value;
                } else if (key.endsWith(".rotation")) {
                    rotation = value;
                }
            }
            p.waitFor();
        } catch (IOException e) {
            return;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (tag == null && rotation != null) {
            // the display matrix turns counter-clockwise; "rotate" means clockwise degrees
            tag = String.valueOf(Math.floorMod(-Math.round(Float.parseFloat(rotation)), 360));
        }
        values.put("rotate", tag == null ? "0" : tag);
    }

    public String extractMetadata(String key) {
        return values.get(key);
    }

    /** Drops what was read; ffprobe has already ended. */
    public void release() {
        values.clear();
    }
}
