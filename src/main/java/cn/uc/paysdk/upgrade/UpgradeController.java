package cn.uc.paysdk.upgrade;

import android.app.Activity;
import android.content.Context;

import java.io.File;

import cn.uc.paysdk.common.utils.FileUtil;
import cn.uc.paysdk.util.DebugLog;

/**
 * Installs the plugin files that an upgrade downloaded, so that the next load of the plugins
 * takes them.
 */
public class UpgradeController {
    private static final String TAG = "UpgradeController";
    private final File downloadDir;
    private final File pluginDir;

    public UpgradeController(Activity activity) {
        // Both folders lie in the app's private data; getDir makes them when missing.
        downloadDir = activity.getDir("upgrade_download", Context.MODE_PRIVATE);
        pluginDir = activity.getDir("plugins", Context.MODE_PRIVATE);
    }

    /**
     * Moves each downloaded file over the installed plugin of the same name.
     */
    public void refresh() {
        File[] files = downloadDir.listFiles();
        // listFiles gives null when the folder can't be read.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // A failed move is logged with code 5007 and the remaining files are still moved.
            if (!FileUtil.moveFile(file.getPath(), new File(pluginDir, file.getName()).getPath())) {
                DebugLog.warn(TAG, 5007, "plugin not installed: " + file.getName());
            }
        }
    }
}
