package cn.uc.paysdk.util;

import android.app.Application;

import cn.uc.paysdk.common.SharePreferenceCustom;
import cn.uc.paysdk.common.utils.PhoneInfoUtil;

/**
 * Registers the application's billing environment for the SIM's operator.
 */
public class EnvRegistrar {
    /**
     * Key of the operator that the environment is registered for.
     */
    public static final String KEY_ENV_OPERATOR = "env_operator";
    private static boolean sPrepared;

    public static synchronized void prepare() {
        sPrepared = true;
    }

    public static synchronized void register(Application application) {
        // Each prepare allows one register; a second register without prepare only warns.
        if (!sPrepared) {
            DebugLog.warn("EnvRegistrar", 5001, "register before prepare");
            return;
        }
        // With no SIM the operator saved is "".
        SharePreferenceCustom.saveUserdata(application, KEY_ENV_OPERATOR,
                PhoneInfoUtil.getOperator(application));
        // The flag is cleared only once the value is saved.
        sPrepared = false;
    }
}
