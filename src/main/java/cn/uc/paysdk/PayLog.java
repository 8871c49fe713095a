/*
 * Writes each pay stage through Logger under module "pay" with the game id from CommonVars;
 * failures are flagged and carry their code in the event name, as in "pay.open_fail.3" for code 3.
 */
package cn.uc.paysdk;

import cn.uc.paysdk.common.CommonVars;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKError;
import cn.uc.paysdk.log.Logger;

/**
 * Logs the steps of pay.
 */
class PayLog {
    private static final String TAG = "PayLog";

    static void start() {
        Logger.log(TAG, "pay", "pay.start", "", false, CommonVars.GAME_ID);
    }

    static void openSuc() {
        Logger.log(TAG, "pay", "pay.open", "", false, CommonVars.GAME_ID);
    }

    static void openFail(int code, String msg) {
        Logger.log(TAG, "pay", "pay.open_fail." + code, msg, true, CommonVars.GAME_ID);
    }

    static void paySuc(Response response) {
        Logger.log(TAG, "pay", "pay.success", response == null ? "" : response.getData(), false,
                CommonVars.GAME_ID);
    }

    /**
     * With a null error the event is "pay.fail." and the message is empty.
     */
    static void payFail(SDKError er) {
        Logger.log(TAG, "pay", "pay.fail." + (er == null ? "" : er.getCode()),
                er == null ? "" : er.getMessage(), true, CommonVars.GAME_ID);
    }
}
