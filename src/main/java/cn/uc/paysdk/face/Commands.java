/*
 * The operations that a core plugin can supply a dispatcher for.
 */
package cn.uc.paysdk.face;

public enum Commands {
    CheckAndDownload,
    InitSdk,
    JsPay,
    Pay,
    ExitSdk
}
