package cn.uc.paysdk.common.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneInfoUtil {
    /**
     * The SIM's operator code (MCC and MNC), "" when there is no SIM.
     */
    public static String getOperator(Context context) {
        // The context must not be null.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        return op == null ? "" : op;
    }

    /**
     * 1 for China Mobile, 2 for China Unicom, 3 for China Telecom, 0 for any other.
     */
    public static int getOperatorByMnc(String operator) {
        // A null operator throws NullPointerException in the switch; getOperator never returns
        // null.
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return 1;
            case "46001":
            case "46006":
            case "46009":
                return 2;
            case "46003":
            case "46005":
            case "46011":
                return 3;
            // Codes match only as whole strings, so "" or any unlisted code gives 0.
            default:
                return 0;
        }
    }
}
