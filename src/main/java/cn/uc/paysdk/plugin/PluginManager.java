package cn.uc.paysdk.plugin;

import cn.uc.paysdk.face.Commands;
import cn.uc.paysdk.face.IDispatcher;
import cn.uc.paysdk.util.DebugLog;

/**
 * Loads the core plugin, the pay service's own code that the SDK loads at run time, and hands
 * out the dispatcher that it has for each command.
 */
public class PluginManager {
    private static final String TAG = "PluginManager";
    /**
     * Entry class of the core plugin.
     */
    public static final String CORE_PLUGIN = "cn.uc.paysdk.core.CorePlugin";

    /**
     * What the core plugin offers: a dispatcher for each command that it handles.
     */
    public interface CorePlugin {
        IDispatcher getDispatcher(Commands command);
    }

    private static PluginManager sInstance;
    private final CorePlugin corePlugin;

    private PluginManager() {
        // Loaded once per instance; a failed load leaves corePlugin null until reload.
        corePlugin = load();
    }

    /**
     * Synchronized so only one load runs when several threads ask first.
     */
    public static synchronized PluginManager getInstance() {
        if (sInstance == null) {
            sInstance = new PluginManager();
        }
        return sInstance;
    }

    /**
     * Drops the loaded core plugin and loads the one installed now.
     */
    public static synchronized void reload() {
        // Callers still holding the old instance keep the old plugin.
        sInstance = new PluginManager();
    }

    public boolean isLoaded() {
        return corePlugin != null;
    }

    public CorePlugin getCorePlugin() {
        return corePlugin;
    }

    /**
     * Null when no core plugin is loaded or it has no dispatcher for the command.
     */
    public IDispatcher getDispatcher(Commands command) {
        return corePlugin == null ? null : corePlugin.getDispatcher(command);
    }

    private static CorePlugin load() {
        try {
            // The entry class needs a public no-argument constructor and must implement
            // CorePlugin; any failure, a ClassCastException included, gives null.
            return (CorePlugin) Class.forName(CORE_PLUGIN).newInstance();
        } catch (Exception e) {
            DebugLog.error(TAG, 5008, "core plugin can't be loaded: " + e);
            return null;
        }
    }
}
