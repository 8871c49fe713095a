/*
 * Formats each event as one line of time, OK or FAIL, module/event, game id and message, sends it
 * to the Android log, and appends it to sdk.log once init has found or made the folder. Every
 * write holds the class lock, so lines from different threads don't interleave in the file.
 */
package cn.uc.paysdk.log;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The SDK's event log: each line goes to the Android log and to the log folder.
 */
public class Logger {
    private static final String TAG = "Logger";
    /**
     * Null until init succeeds; until then lines reach only the Android log.
     */
    private static File sLogFile;

    /**
     * The folder lies in external storage.
     */
    public static synchronized void init(String folder) {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        if (dir.isDirectory() || dir.mkdirs()) {
            sLogFile = new File(dir, "sdk.log");
        }
    }

    public static synchronized void log(String tag, String module, String event, String message,
            boolean failed, String gameId) {
        String line = System.currentTimeMillis() + " " + (failed ? "FAIL" : "OK") + " " + module
                + "/" + event + " game=" + gameId + " " + message;
        if (failed) {
            Log.e(tag, line);
        } else {
            Log.i(tag, line);
        }
        if (sLogFile == null) {
            return;
        }
        // Opened in append mode for each line and closed at once; a failed write is only warned
        // about.
        try (FileWriter writer = new FileWriter(sLogFile, true)) {
            writer.write(line + "\n");
        } catch (IOException e) {
            Log.w(TAG, "log not written: " + e);
        }
    }

    public static void markFail(String module, String event, String gameId) {
        log(TAG, module, event, "", true, gameId);
    }

    public static void markSuccess(String module, String gameId) {
        log(TAG, module, module + ".success", "", false, gameId);
    }
}
