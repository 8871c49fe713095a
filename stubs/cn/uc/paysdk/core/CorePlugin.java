/*
 * Stand-in for the pay SDK's core plugin, the billing service's own code that PluginManager loads
 * at run time (not rebuilt here). It finds no update, opens a session on init, and answers every
 * order unpaid: the pay page opens (4111) when the order has pay info, or fails to open (4112),
 * and nothing is ever paid. Pay and ExitSdk are there only while a session is open.
 */
package cn.uc.paysdk.core;

import cn.uc.paysdk.face.Commands;
import cn.uc.paysdk.face.IDispatcher;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKError;
import cn.uc.paysdk.plugin.PluginManager;

public class CorePlugin implements PluginManager.CorePlugin {
    private volatile boolean session;

    @Override
    public IDispatcher getDispatcher(Commands command) {
        switch (command) {
            case CheckAndDownload:
                return (cmd, bundle, activity, callback) -> callback.onSuccessful(0, new Response("no update"));
            case InitSdk:
            case JsPay:
                return (cmd, bundle, activity, callback) -> {
                    session = true;
                    callback.onSuccessful(0, new Response(cmd + " done"));
                };
            case Pay:
                return !session ? null : (cmd, bundle, activity, callback) -> {
                    if (bundle.getString("pay_info") == null) {
                        callback.onErrorResponse(new SDKError("pay page can't open: no pay info", 4112));
                        return;
                    }
                    callback.onSuccessful(4111, new Response("pay page open"));
                    callback.onErrorResponse(new SDKError("unpaid"));
                };
            case ExitSdk:
                return !session ? null : (cmd, bundle, activity, callback) -> session = false;
            default:
                return null;
        }
    }
}
