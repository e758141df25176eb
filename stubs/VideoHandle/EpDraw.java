// Stand-in for EpMedia's EpDraw: a picture laid over a video by EpEditor.exec, scaled to w x h at
// (x, y) in the video's pixels and shown from startSec to endSec. An animated picture (isAnimation)
// loops for as long as the video lasts.
package VideoHandle;

import java.util.Locale;

public class EpDraw {
    final String picPath;
    final boolean isAnimation;
    private final int x, y, startSec, endSec;
    private final float width, height;

    public EpDraw(String picPath, int x, int y, float width, float height, boolean isAnimation, int startSec, int endSec) {
        this.picPath = picPath;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.isAnimation = isAnimation;
        this.startSec = startSec;
        this.endSec = endSec;
    }

    /** Filters laying ffmpeg input number pic over the stream labelled video, into label out. */
    String overlay(String video, int pic, String out) {
        return String.format(Locale.ROOT, "[%d:v]scale=%d:%d[p%d];[%s][p%d]overlay=%d:%d:enable='between(t,%d,%d)'%s[%s]",
                pic, Math.max(1, Math.round(width)), Math.max(1, Math.round(height)), pic, video, pic,
                x, y, startSec, endSec, isAnimation ? ":shortest=1" : "", out);
    }
}
