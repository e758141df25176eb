/*
 * Runs a chain of edits on one video, each written from the current file to a scratch file and
 * reported back through OnVideoActionPerformed. Most edits go through EpEditor and finish in
 * onSuccess or onFailure. Filters go through GPUMp4Composer and finish in onCompleted, onCanceled
 * or onFailed. On success the two paths swap, so the output becomes mainFilePath for the next edit
 * and the old input becomes the next output target. Results are posted to the activity's UI thread
 * before the callback runs. Only one edit should run at a time, since all edits share tempFilepath
 * and testingPath.
 */
package com.draviza.whatsappstatusmaker.video_related_files.operations;

import VideoHandle.EpDraw;
import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import android.app.Activity;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.util.Log;

import com.draviza.callbacks.OnVideoActionPerformed;
import com.daasuu.gpuv.composer.FillMode;
import com.daasuu.gpuv.composer.GPUMp4Composer;
import com.daasuu.gpuv.egl.filter.GlFilter;

import java.util.ArrayList;

public class VideoOperations implements OnEditorListener, GPUMp4Composer.Listener {
    /**
     * mainFilePath is the latest good video and tempFilepath is the next output. testingPath is
     * non-null only while a filter preview started by filterTest is running.
     */
    String mainFilePath, tempFilepath , testingPath;
    Activity activity;
    OnVideoActionPerformed callback;
    ArrayList<EpVideo> epVideos = new ArrayList<>();

    public VideoOperations(Activity activity, String mainPath, String temp , OnVideoActionPerformed callback) {
        this.mainFilePath = mainPath;
        this.tempFilepath = temp;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * The output size is the larger width and the larger height of the two inputs; for example,
     * 1280x720 and 720x1280 give 1280x1280. If either size can't be read, it falls back to
     * 480x360.
     */
    public void mergeVideo(String pathTwo){
        Point mainSize = getVideoWidthHeight(mainFilePath);
        Point secondSize = getVideoWidthHeight(pathTwo);
        int width = 480;
        int height = 360;
        if(mainSize!= null && secondSize!=null) {
            width = Math.max(mainSize.x, secondSize.x);
            height = Math.max(mainSize.y, secondSize.y);
        }
        // epVideos is reused across calls, so it is cleared before the inputs are added: the
        // current video first, then pathTwo.
        epVideos.clear();
        epVideos.add(new EpVideo(mainFilePath));
        epVideos.add(new EpVideo(pathTwo));
        EpEditor.OutputOption outputOption = new EpEditor.OutputOption(tempFilepath);
        outputOption.setWidth(width);
        outputOption.setHeight(height);
        EpEditor.merge(epVideos, outputOption, this);
    }

    /**
     * Prepares a MediaPlayer on the file only to read its dimensions. Returns null if any step
     * throws, and releases the player in both cases.
     */
    public Point getVideoWidthHeight(String path){
        Point point = new Point();
        MediaPlayer mp = new MediaPlayer();
        try{
            mp.setDataSource(path);
            mp.prepare();
            point.x = mp.getVideoWidth();
            point.y = mp.getVideoHeight();
        }catch (Exception e){
            point = null;
        }
        mp.release();
        return point;
    }

    public void clipVideo(int start, int end) {
        EpVideo epVideo = new EpVideo(mainFilePath);
        // clip takes a start and a length, so start 3 and end 10 cut 7 units beginning at position
        // 3.
        epVideo.clip(start, end - start);
        EpEditor.exec(epVideo, new EpEditor.OutputOption(tempFilepath), this);
    }

    public void cropVideo(float startX, float startY, float endX, float endY){
        EpVideo epVideo = new EpVideo(mainFilePath);
        epVideo.crop(startY, startX, endX, endY);
        EpEditor.exec(epVideo, new EpEditor.OutputOption(tempFilepath), this);
    }

    public void addMusicToVideo(float origVolume, float musicVolume, String musicPath) {
        String videoPath = new EpVideo(mainFilePath).getVideoPath();
        EpEditor.music(videoPath, musicPath, tempFilepath, musicVolume, origVolume, this);
    }

    public void rotateVideo(int degree, boolean clockwise){
        EpVideo epVideo = new EpVideo(mainFilePath);
        epVideo.rotation(degree, clockwise);
        EpEditor.exec(epVideo, new EpEditor.OutputOption(tempFilepath), this);
    }

    public void addFilter(GlFilter filter){
        new GPUMp4Composer(mainFilePath, tempFilepath)
                .fillMode(FillMode.PRESERVE_ASPECT_FIT)
                .filter(filter)
                .listener(this)
                .start();
    }

    /**
     * Renders a filter preview to temp without advancing the edit chain. onCompleted sees
     * testingPath set and hands the preview to onTestFilter instead of swapping.
     */
    public void filterTest(GlFilter filter , String temp){
        testingPath = temp;
        new GPUMp4Composer(mainFilePath, temp)
                .fillMode(FillMode.PRESERVE_ASPECT_FIT)
                .filter(filter)
                .listener(this)
                .start();
    }

    public void addDrawableSticker(String stickerPath, int startX, int startY, float width, float height, boolean isWidthFirst, int start, int end) {
        EpVideo epVideo = new EpVideo(mainFilePath);
        EpDraw epDraw = new EpDraw(stickerPath, startX, startY, width, height, isWidthFirst, start, end);
        epVideo.addDraw(epDraw);
        EpEditor.exec(epVideo, new EpEditor.OutputOption(tempFilepath), this);
    }

    public void reverseVideo(boolean audioReverse, boolean videoReverse) {
        EpEditor.reverse(new EpVideo(mainFilePath).getVideoPath(), tempFilepath, audioReverse, videoReverse, this);
    }

    public void changeVideoSpeed(float speed){
        EpEditor.changePTS(new EpVideo(mainFilePath).getVideoPath(), tempFilepath, speed, EpEditor.PTS.ALL, this);
    }

    /**
     * Makes the output just written the input of the next edit, and reuses the old input's path as
     * the next output.
     */
    private boolean swapPaths(){
        String temp = tempFilepath;
        tempFilepath = mainFilePath;
        mainFilePath = temp;
        return true;
    }

    @Override
    public void onSuccess() {
        Log.e("Test","Success");
        activity.runOnUiThread(() -> {
            if (swapPaths())
                callback.operationResponse(true, mainFilePath);
        });
    }

    @Override
    public void onFailure() {
        // The paths are not swapped here, so mainFilePath still names the last good video.
        activity.runOnUiThread(() -> {
            callback.operationResponse(false , mainFilePath);
        });
        Log.e("Test","Failed");
    }

    /**
     * Progress reports from both libraries are ignored.
     */
    @Override
    public void onProgress(float progress) {}

    @Override
    public void onProgress(double progress) {}

    @Override
    public void onCompleted() {
        Log.d("Test1","onCompleted()");
        activity.runOnUiThread(() -> {
            // A null testingPath means this completion came from addFilter, which is a real edit.
            // Otherwise it came from a preview, which is reported and then cleared.
            if (testingPath == null) {
                if (swapPaths()) {
                    callback.operationResponse(true, mainFilePath);
                }
            }else {
                callback.onTestFilter(testingPath);
                testingPath = null;
            }
        });
    }

    @Override
    public void onCanceled() {
        activity.runOnUiThread(() -> {
            // A cancelled preview is over too, so the next composer completion counts as a normal edit.
            testingPath = null;
            callback.operationResponse(false , mainFilePath);
        });
    }

    @Override
    public void onFailed(Exception exception) {
        activity.runOnUiThread(() -> {
            // A failed preview is over too, so the next composer completion counts as a normal edit.
            testingPath = null;
            callback.operationResponse(false , mainFilePath);
        });
    }
}
