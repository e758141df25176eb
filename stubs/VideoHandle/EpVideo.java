// Stand-in for EpMedia's EpVideo: a video file with the edits EpEditor.exec applies to it (a time
// range, a crop, a rotation/mirror, pictures laid over it).
package VideoHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EpVideo {
    private final String videoPath;
    float clipStart = -1, clipDuration;
    final List<String> filters = new ArrayList<>();
    final List<EpDraw> draws = new ArrayList<>();

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    /** Keeps duration seconds from start. */
    public EpVideo clip(float start, float duration) {
        clipStart = start;
        clipDuration = duration;
        return this;
    }

    /** Keeps the width x height window at (x, y); sides are made even for the H.264 encoder. */
    public EpVideo crop(float width, float height, float x, float y) {
        filters.add(String.format(Locale.ROOT, "crop=%d:%d:%d:%d", (int) width & ~1, (int) height & ~1, (int) x, (int) y));
        return this;
    }

    /** Turns the picture clockwise by rotation degrees (a multiple of 90), then mirrors it if isFlip. */
    public EpVideo rotation(int rotation, boolean isFlip) {
        switch ((rotation % 360 + 360) % 360) {
            case 90: filters.add("transpose=clock"); break;
            case 180: filters.add("hflip,vflip"); break;
            case 270: filters.add("transpose=cclock"); break;
        }
        if (isFlip) filters.add("hflip");
        return this;
    }

    public EpVideo addDraw(EpDraw epDraw) {
        draws.add(epDraw);
        return this;
    }
}
