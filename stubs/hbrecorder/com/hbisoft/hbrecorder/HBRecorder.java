// Stand-in for HBRecorder's com.hbisoft.hbrecorder.HBRecorder (served from JitPack only; the real one records the
// screen through MediaProjection and MediaRecorder, which cannot run here). It records what it can see: the window of
// the activity it is made with, drawn at the set size and frame rate, each frame written as a JPEG after the last
// (Motion JPEG, not the MPEG-4 the caller names) to the output it is given: a content Uri, or <output path>/<file
// name>.mp4. The listener hears the start, the end once frames are written, or an error (no capture permission, no
// output, a failed write, nothing written). Sound, encoder, format, bitrate and the notification have no part here.
package com.hbisoft.hbrecorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class HBRecorder {
    private static final int GENERAL_ERROR = 100;

    private final Context context;
    private final HBRecorderListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean customSettings;
    private int width, height, frameRate = 30;
    private String fileName, outputPath, filePath;
    private Uri outputUri;
    private OutputStream out;
    private int frames;

    public HBRecorder(Context context, HBRecorderListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void isAudioEnabled(boolean enabled) {
    }

    /** Without it the frames take the window's size. */
    public void enableCustomSettings() {
        customSettings = true;
    }

    public void setScreenDimensions(int heightInPx, int widthInPx) {
        height = heightInPx;
        width = widthInPx;
    }

    public void setVideoFrameRate(int fps) {
        frameRate = Math.max(1, fps);
    }

    public void setVideoBitrate(int bitrate) {
    }

    public void setVideoEncoder(String encoder) {
    }

    public void setOutputFormat(String format) {
    }

    public void setNotificationTitle(String title) {
    }

    public void setNotificationDescription(String description) {
    }

    public void setNotificationButtonText(String text) {
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setOutputUri(Uri uri) {
        outputUri = uri;
    }

    public void setOutputPath(String path) {
        outputPath = path;
    }

    /** The file written to, when the output is a path. */
    public String getFilePath() {
        return filePath;
    }

    /** data and resultCode are the screen-capture prompt's answer. */
    public void startScreenRecording(Intent data, int resultCode) {
        if (data == null || resultCode != Activity.RESULT_OK) {
            fail("no screen capture permission");
            return;
        }
        if (!(context instanceof Activity)) {
            fail("no window to record");
            return;
        }
        try {
            if (outputUri != null) {
                out = context.getContentResolver().openOutputStream(outputUri);
            } else {
                File dir = outputPath != null ? new File(outputPath) : context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
                dir.mkdirs();
                File file = new File(dir, (fileName != null ? fileName : String.valueOf(System.currentTimeMillis())) + ".mp4");
                filePath = file.getPath();
                out = new FileOutputStream(file);
            }
        } catch (IOException e) {
            out = null;
        }
        if (out == null) {
            fail("cannot open the output");
            return;
        }
        frames = 0;
        main.post(listener::HBRecorderOnStart);
        main.post(frame);
    }

    public void stopScreenRecording() {
        if (out == null) return;
        main.removeCallbacks(frame);
        boolean closed = close();
        if (closed && frames > 0) {
            main.post(listener::HBRecorderOnComplete);
        } else {
            fail(closed ? "nothing was recorded" : "cannot write the output");
        }
    }

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            View window = ((Activity) context).getWindow().getDecorView();
            int w = customSettings && width > 0 ? width : window.getWidth();
            int h = customSettings && height > 0 ? height : window.getHeight();
            if (w > 0 && h > 0 && window.getWidth() > 0 && window.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.scale(w / (float) window.getWidth(), h / (float) window.getHeight());
                window.draw(canvas);
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                    close();
                    fail("cannot write the output");
                    return;
                }
                frames++;
            }
            main.postDelayed(this, 1000L / frameRate);
        }
    };

    private boolean close() {
        try {
            out.close();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            out = null;
        }
    }

    private void fail(String reason) {
        main.post(() -> listener.HBRecorderOnError(GENERAL_ERROR, reason));
    }
}
