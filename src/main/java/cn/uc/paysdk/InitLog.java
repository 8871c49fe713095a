package cn.uc.paysdk;

import cn.uc.paysdk.common.CommonVars;
import cn.uc.paysdk.log.Logger;

/**
 * Logs the steps of init, each with the init data that is kept.
 */
class InitLog {
    private static final String TAG = "InitLog";

    static void start(String data) {
        Logger.log(TAG, "init", "init.start", data, false, CommonVars.GAME_ID);
    }

    /**
     * The step number ends the event name, so each failing step logs under its own event, as
     * init.fail.3.
     */
    static void fail(String data, int step, String msg) {
        Logger.log(TAG, "init", "init.fail." + step, msg + " " + data, true, CommonVars.GAME_ID);
    }

    static void suc(String data) {
        Logger.log(TAG, "init", "init.success", data, false, CommonVars.GAME_ID);
    }
}
