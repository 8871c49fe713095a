/*
 * Entry point for a payment SDK, built from static methods. It loads native code and shared
 * variables from the caller's Intent extras, then starts a background thread. That thread
 * refreshes an upgrade controller and asks a plugin dispatcher to check for and download upgrades.
 * After the reply, or straight away when no upgrade dispatcher exists, startInit dispatches the
 * init or JS-pay command. Results reach the caller through an SDKCallbackListener, or as a thrown
 * SDKError when no listener is given. State is shared through static fields here and in
 * CommonVars. pay stores the activity in CommonVars.context, and exitSDK does nothing while that
 * field is null.
 */
package cn.uc.paysdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.uc.paysdk.plugin.PluginManager;
import cn.uc.paysdk.common.CommonVars;
import cn.uc.paysdk.common.SharePreferenceCustom;
import cn.uc.paysdk.common.utils.PhoneInfoUtil;
import cn.uc.paysdk.upgrade.UpgradeController;
import cn.uc.paysdk.util.ArgChecker;
import cn.uc.paysdk.util.DebugLog;
import cn.uc.paysdk.util.EnvRegistrar;
import cn.uc.paysdk.util.NativeLoader;
import cn.uc.paysdk.face.Commands;
import cn.uc.paysdk.face.IDispatcher;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;
import cn.uc.paysdk.log.Logger;
import cn.uc.paysdk.service.SDKService;

public class SDKCore {
	private final static String TAG = "SDKCore";
	
	/**
	 * Created lazily on the first upgrade check and then reused. It is refreshed before each check
	 * and again after an upgrade check replies with code 1.
	 */
	private static UpgradeController sUpgradeCtrl;
	private static int sIntegrationMode = 0;

	private SDKCore() {
	}

	/**
	 * Environment registration runs only when the SIM operator string is non-empty and
	 * getOperatorByMnc maps it to 1. The elapsed milliseconds are logged in either case.
	 */
	public static void registerEnvironment(Application application) {		
		DebugLog.info(TAG, "registerEnvironment start ...");
		final long startTime = System.currentTimeMillis();
		String op = PhoneInfoUtil.getOperator(application);//SIM运营商		
		if (!TextUtils.isEmpty(op) && PhoneInfoUtil.getOperatorByMnc(op) == 1) {
			EnvRegistrar.prepare();
			EnvRegistrar.register(application);
		}			
		DebugLog.info(TAG, "registerEnvironment end ...");
		Logger.log("SDKCore", "SDKCore", "registerEnvironment",
				"registerEnvironment time consume="+(System.currentTimeMillis()-startTime), false, "");
	}

	/**
	 * Unlike notifyError, this calls the listener directly: it neither checks for null nor catches
	 * what the listener throws.
	 */
	private static void failCallback(SDKCallbackListener callback, SDKError er) {
		callback.onErrorResponse(er);
	}

	/**
	 * 初始化SDK，结果通过callback回调
	 */
	public static void initSDK(final Activity activity, Intent intent,
			final SDKCallbackListener callback) throws SDKError {
		// step and msg feed InitLog in the finally block. Step 1 means the callback is missing,
		// and step 5 means an exception while preparing. With step 0 only the start record is
		// written.
		int step = 0;
		String msg = "";
		try {
			ArgChecker.checkContext(activity);
			if (callback == null) {
				step = 1;
				msg = "listen is null";
				throw new SDKError("初始化回调监听为空!");
			}
			// Native loading and CommonVars setup are skipped when the intent has no extras; the
			// upgrade thread then receives a null bundle.
			final Bundle bundle = intent.getExtras();
			// 初始化native
			if (bundle != null) {
				NativeLoader.load(activity, bundle);
				CommonVars.initVars(activity, bundle);
			}
			Logger.init("shell_logs");//初始化日志
			// The upgrade check and everything after it run on this new thread. So initSDK returns
			// before any callback fires, and callbacks may arrive off the calling thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					checkUpgrade(activity, bundle, false, callback);
				}
			}).start();
		} catch (Exception e) {
			// With no callback the SDKError is thrown to the caller; any other exception above is
			// turned into a -258 error on the callback.
			if (callback == null) {
				throw (SDKError) e;
			}
			step = 5;
			if (!TextUtils.isEmpty(e.getMessage())) {
				msg = "初始化准备参数过程出错:" + e.getMessage();
			} else {
				msg = "初始化准备参数过程出错:";
			}
			callback.onErrorResponse(new SDKError(msg, -258));
		} finally {
			// The finally block runs on success and on each failure path, including when the
			// SDKError is rethrown. The game id comes from the "game_id" extra.
			if (intent != null) { // 获取游戏ID
				CommonVars.GAME_ID = intent.getStringExtra("game_id");
			}
			InitLog.start(SharePreferenceCustom.getUserdata(activity, CommonVars.SDK_VERSION));
			if (step > 0 && !TextUtils.isEmpty(msg)) {
				InitLog.fail(SharePreferenceCustom.getUserdata(activity, CommonVars.SDK_VERSION), step, msg);
			}
		}
	}

	/**
	 * With no core plugin, init stops with an error and InitLog step 6. With a core plugin but no
	 * CheckAndDownload dispatcher, the upgrade is skipped and startInit runs directly. Otherwise
	 * UpgradeCallback continues to startInit once the dispatcher replies.
	 */
	static void checkUpgrade(final Activity activity, final Bundle bundle,
			boolean jsPay, SDKCallbackListener callback) {
		if (sUpgradeCtrl == null) {
			sUpgradeCtrl = new UpgradeController(activity);
		}
		sUpgradeCtrl.refresh();
		if (PluginManager.getInstance().getCorePlugin() != null) {
			IDispatcher upgradeDispatcher = PluginManager.getInstance().getDispatcher(
					Commands.CheckAndDownload);
			if (upgradeDispatcher == null) {
				DebugLog.warn(TAG, 5007, "获取检查升级模块失败");
				Logger.markFail("upgrade", "upgrade.load_module_error", CommonVars.GAME_ID);
				startInit(activity, bundle, jsPay, callback);
			} else {
				DebugLog.info(TAG, "开始调用检查升级接口：CheckAndDownload");
				upgradeDispatcher.invoke(Commands.CheckAndDownload, bundle, activity,
						new UpgradeCallback(activity, bundle, jsPay, callback));
			}
		} else {
			DebugLog.warn(TAG, 5008, "加载模块失败!");
			failCallback(callback, new SDKError("加载模块失败!"));
			InitLog.fail(SharePreferenceCustom.getUserdata(activity, CommonVars.SDK_VERSION),
					6, "核心插件加载失败");
		}
	}

	/**
	 * 设置是否开启debug模式
	 * @param isDebug
	 */
	public static void setDebugMode(boolean isDebug) {
		CommonVars.debugMode = isDebug;
	}

	/**
	 * 调用支付
	 * @param activity
	 * @param payInfo
	 * @param intent
	 * @param callback
	 * @throws Exception
	 */
	public static void jsPay(final Activity activity, String payInfo,
			Intent intent, final SDKCallbackListener callback) throws Exception {
		// A null callback throws, because there is nowhere else to report it. Every other invalid
		// argument is reported through the callback and the method returns; code 4096 marks a
		// missing intent or an empty payInfo.
		ArgChecker.checkContext(activity);
		if (callback == null)
			throw new SDKError("初始化回调监听为空!");
		if (activity == null) {
			callback.onErrorResponse(new SDKError("初始化上下文对象为空!"));
			return;
		}
		if (intent == null) {
			callback.onErrorResponse(new SDKError("初始化Intent对象为空!",
					4096));
			return;
		}
		if (TextUtils.isEmpty(payInfo)) {
			callback.onErrorResponse(new SDKError("PayInfo数据为空!",
					4096));
			return;
		}
		// Runs before the bundle is read; an intent with no extras gets an empty bundle.
		ArgChecker.checkPayInfo(payInfo, intent); // payInfo 校验
		Bundle extras = intent.getExtras();
		final Bundle bundle = extras == null ? new Bundle() : extras;
		// payInfo is stored under "pay_info" so that native loading, CommonVars and the plugins
		// all receive it in the same bundle.
		bundle.putString("pay_info", payInfo);
		int code = NativeLoader.load(activity, bundle);
		// A non-zero native load result is reported as error 4114 with the code appended; for
		// example, a result of 3 produces a message ending in "code=3".
		if (code != 0) {
			callback.onErrorResponse(new SDKError("so 初始化失败! code=" + code,
					4114));
			return;
		}
		// A non-null SDKError from initVars is passed on to the callback unchanged, after the
		// failure is marked in Logger.
		SDKError er = CommonVars.initVars(activity, bundle);
		if (er != null) {
			Logger.markFail("init", "init.pay_png_error", CommonVars.GAME_ID);
			callback.onErrorResponse(er);
			return;
		}
		Logger.init("shell_logs");//初始化日志
		// Same flow as checkUpgrade but with jsPay fixed to true, so startInit dispatches JsPay
		// instead of InitSdk. When the core plugin is missing, this branch also marks the failure
		// in Logger before calling back.
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (sUpgradeCtrl == null) {
					sUpgradeCtrl = new UpgradeController(activity);
				}
				sUpgradeCtrl.refresh();
				if (PluginManager.getInstance().getCorePlugin() != null) {
					IDispatcher upgradeDispatcher = PluginManager.getInstance().getDispatcher(
							Commands.CheckAndDownload);
					if (upgradeDispatcher == null) {
						DebugLog.warn(TAG, 5007, "获取检查升级模块失败");
						Logger.markFail("upgrade", "upgrade.load_module_error", CommonVars.GAME_ID);
						startInit(activity, bundle, true, callback);
					} else {
						DebugLog.info(TAG, "开始调用检查升级接口：CheckAndDownload");
						upgradeDispatcher.invoke(Commands.CheckAndDownload, bundle, activity,
								new UpgradeCallback(activity, bundle, true, callback));
					}
				} else {
					Logger.markFail("init", "init.load_module_error", CommonVars.GAME_ID);
					DebugLog.warn(TAG, 5008, "加载模块失败!");
					InitLog.fail(SharePreferenceCustom.getUserdata(activity, CommonVars.SDK_VERSION),
							6, "jspay 加载核心模块失败1!");
					failCallback(callback, new SDKError("加载模块失败!"));
				}
			}
		}).start();

	}

	/**
	 * 打开支付页面
	 * @param activity
	 * @param intent
	 * @param listener
	 * @throws Exception
	 */
	public static void pay(Activity activity, Intent intent,
			final SDKCallbackListener listener) throws Exception {

		// Codes 4100 to 4103 pair with PayLog.openFail steps 1 to 4. Code 4100 is thrown rather
		// than reported, because there is no listener to receive it.
		try {
			if (listener == null) {
				PayLog.openFail(1, "callBack is null");
				throw new SDKError("callBack is null",
						4100);
			}
			if (activity == null) {
				PayLog.openFail(2, "context is null");
				notifyError(new SDKError("context is null",
						4101), listener);
				return;
			}
			if (intent == null) {
				PayLog.openFail(3, "intent is null");
				notifyError(new SDKError("intent is null",
						4102), listener);
				return;
			}
			final Bundle bundle = intent.getExtras();
			if (bundle == null) {
				PayLog.openFail(4, "params is null");
				notifyError(new SDKError("params is null",
						4103), listener);
				return;
			}
			CommonVars.context = activity;
			// The bundle handed to the plugin comes from a second getExtras call; the first read
			// is used only for the null check.
			final Bundle newBundle = intent.getExtras();
			IDispatcher pay = PluginManager.getInstance().getDispatcher(Commands.Pay);
			if (pay == null) {
				PayLog.openFail(6, "plugin load error");
				DebugLog.error(TAG, 5011,
						"SDK未初始化成功，请重新初始化!");
				notifyError(new SDKError("SDK未初始化成功，请重新初始化!",
						4097), listener);
				return;
			}
			pay.invoke(Commands.Pay, newBundle, activity,
					new SDKCallbackListener() {
						@Override
						public void onSuccessful(int code, Response response) {
							// Code 4111 and error 4112 are only recorded as page-open events in
							// PayLog and never reach the caller's listener. Every other result is
							// logged as a payment result and forwarded.
							if (code == 4111) {
								PayLog.openSuc();
							} else {
								PayLog.paySuc(response);
								listener.onSuccessful(code, response);
							}
						}

						@Override
						public void onErrorResponse(SDKError er) {
							if (er != null
									&& er.getCode() == 4112) {
								PayLog.openFail(er.getCode(), er.getMessage());
							} else {
								PayLog.payFail(er);
								listener.onErrorResponse(er);
							}
						}
					});
		} finally {
			// PayLog.start is in the finally block, so it is recorded after any openFail entry or
			// the dispatch, even when the 4100 SDKError is thrown.
			PayLog.start();
		}

	}

	/**
	 * 退出SDK
	 * @param activity
	 */
	public static void exitSDK(Activity activity) {
		// Returns at once until CommonVars.context has been set. The ExitSdk dispatcher is
		// optional; when it is missing, the SDKService is still stopped. Exceptions are printed,
		// not propagated.
		if (CommonVars.context == null) {
			return;
		}
		IDispatcher dispatcher = PluginManager.getInstance().getDispatcher(Commands.ExitSdk);
		try {
			if (dispatcher != null) {
				dispatcher.invoke(Commands.ExitSdk, null, null, null);
			}
			Intent intent = new Intent(CommonVars.context, SDKService.class);
			CommonVars.context.stopService(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Calls SdkListener init first, then picks JsPay or InitSdk from the flag. For a success code
	 * other than 4113, it starts SDKService and forwards the result to the listener. For every
	 * success code, InitLog.suc is written and the user data stored under SDK_VERSION is cleared,
	 * so 4113 finishes init logging without notifying the caller. Plugin errors are logged as step
	 * 8, and exceptions thrown while dispatching as step 9.
	 */
	private static void startInit(final Activity activity, final Bundle bundle, boolean jsPay,
			final SDKCallbackListener listener) {
		try {
			SdkListener.getSdkListener().init(activity);
			Commands cmd = Commands.InitSdk;
			if (jsPay)
				cmd = Commands.JsPay;
			IDispatcher dispatcher = PluginManager.getInstance().getDispatcher(cmd);
			if (dispatcher == null) {
				DebugLog.error(TAG, 5012,
						"获取不到初始化函数!");
				InitLog.fail(SharePreferenceCustom.getUserdata(activity, CommonVars.SDK_VERSION),
						6, "dispatcher is null");
				notifyError(new SDKError("获取不到初始化函数!"), listener);
				return;
			}
			dispatcher.invoke(cmd, bundle, activity, new SDKCallbackListener() {

				@Override
				public void onSuccessful(int code, Response respose) {
					if (code != 4113) {
						DebugLog.info(TAG, "初始化成功，启动SDKService!");
						Intent intent = new Intent(activity, SDKService.class);
						activity.startService(intent);
						listener.onSuccessful(code, respose);
					}
					InitLog.suc(SharePreferenceCustom.getUserdata(activity, CommonVars.SDK_VERSION));
					SharePreferenceCustom.saveUserdata(activity,
							CommonVars.SDK_VERSION, "");// 清空数据

				}

				@Override
				public void onErrorResponse(SDKError er) {
					DebugLog.error(TAG, 5013, "初始化SDK过程失败!");
					listener.onErrorResponse(er);
					InitLog.fail(SharePreferenceCustom.getUserdata(activity, CommonVars.SDK_VERSION),
							8, "plugin run error");
				}
			});
		} catch (Exception e) {
			DebugLog.error(TAG, 5013, e.getMessage());
			InitLog.fail(SharePreferenceCustom.getUserdata(activity, CommonVars.SDK_VERSION),
					9, e.getMessage());
			notifyError(new SDKError(e.getMessage()), listener);
		}
	}

	/**
	 * Does nothing for a null listener, and catches anything the listener throws, logging only its
	 * message.
	 */
	private static void notifyError(SDKError er, SDKCallbackListener callBack) {
		if (callBack != null) {
			try {
				callBack.onErrorResponse(er);
			} catch (Throwable e) {
				DebugLog.info(TAG, e.getMessage());
			}
		}
	}

	/**
	 * Continues init after the upgrade check. An error reply from the check is treated like a
	 * plain success, and init proceeds with the plugins already loaded.
	 */
	static class UpgradeCallback implements SDKCallbackListener {
		private final Activity activity;
		private final Bundle bundle;
		private final SDKCallbackListener callback;
		private final boolean jsPay;

		public UpgradeCallback(Activity activity, Bundle bundle,
				boolean jsPay, SDKCallbackListener callback) {
			this.activity = activity;
			this.bundle = bundle;
			this.callback = callback;
			this.jsPay = jsPay;
		}

		@Override
		public void onSuccessful(int code, Response respose) {
			DebugLog.info(TAG, "检查升级成功!");
			Logger.markSuccess("upgrade", CommonVars.GAME_ID);
			// On code 1 the controller is refreshed and PluginManager reloaded before init. If the
			// reload leaves no loaded core plugin, the caller gets an error and InitLog records
			// step 6. Any other success code goes straight to startInit.
			if (code == 1) {
				sUpgradeCtrl.refresh();
				PluginManager.reload();
				if (PluginManager.getInstance().isLoaded()
						&& PluginManager.getInstance().getCorePlugin() != null) {
					startInit(activity, bundle, jsPay, callback);
				} else {
					InitLog.fail(SharePreferenceCustom.getUserdata(activity, CommonVars.SDK_VERSION),
							6, "升级后加载核心模块失败!");
					failCallback(callback, new SDKError("加载核心模块失败!"));
				}
			} else {
				startInit(activity, bundle, jsPay, callback);
			}
		}

		@Override
		public void onErrorResponse(SDKError er) {
			startInit(activity, bundle, jsPay, callback);
		}
	}

}
