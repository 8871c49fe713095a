/*
 * Robolectric tests that drive SDKCore's public calls and check what reaches the game's listener,
 * which services start or stop, and what gets saved. Results records each answer, and init()
 * performs the successful init that several tests need first. Many checks read the recorded
 * answers right after a call, without waiting, so they expect those answers to arrive before the
 * call returns.
 */
package cn.uc.paysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cn.uc.paysdk.common.CommonVars;
import cn.uc.paysdk.common.SharePreferenceCustom;
import cn.uc.paysdk.face.Commands;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;
import cn.uc.paysdk.plugin.PluginManager;
import cn.uc.paysdk.service.SDKService;
import cn.uc.paysdk.util.EnvRegistrar;

@RunWith(RobolectricTestRunner.class)
public class SDKCoreTest {
    private Application app;
    private Activity activity;

    /** Records what reaches the game's listener. */
    static class Results implements SDKCallbackListener {
        /**
         * A success adds its Integer code and an error adds "code message", so code() can read the
         * first token of either.
         */
        final List<Object> got = new ArrayList<>();
        /**
         * Counts a single answer: await returns after the first one, and later answers are still
         * added to got.
         */
        final CountDownLatch answered = new CountDownLatch(1);

        /**
         * Synchronized because an answer may come on a thread other than the test's, and got is a
         * plain ArrayList.
         */
        @Override
        public synchronized void onSuccessful(int code, Response response) {
            got.add(code);
            answered.countDown();
        }

        @Override
        public synchronized void onErrorResponse(SDKError error) {
            got.add(error.getCode() + " " + error.getMessage());
            answered.countDown();
        }

        Results await() throws InterruptedException {
            assertTrue(answered.await(10, TimeUnit.SECONDS));
            return this;
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A new process: no plugin session and no context from an earlier pay.
        PluginManager.reload();
        CommonVars.context = null;
    }

    private static Intent gameIntent() {
        // The game id that init is expected to store in CommonVars.GAME_ID.
        return new Intent().putExtra("game_id", "10001");
    }

    private void init() throws Exception {
        Results init = new Results();
        SDKCore.initSDK(activity, gameIntent(), init);
        // Exactly one answer: a success with code 0.
        assertEquals(List.of(0), init.await().got);
    }

    @Test
    public void registerEnvironmentRunsForAChinaMobileSimOnlyAndLogsInfoInDebugModeOnly() {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        SDKCore.setDebugMode(false);
        shadowOf(tm).setSimOperator("46001");
        SDKCore.registerEnvironment(app);
        // "" is what getUserdata returns when nothing is kept, so the 46001 SIM is expected to
        // leave no operator saved.
        assertEquals("", SharePreferenceCustom.getUserdata(app, EnvRegistrar.KEY_ENV_OPERATOR));
        assertFalse(infoLogged());

        SDKCore.setDebugMode(true);
        shadowOf(tm).setSimOperator("46000");
        SDKCore.registerEnvironment(app);
        assertEquals("46000", SharePreferenceCustom.getUserdata(app, EnvRegistrar.KEY_ENV_OPERATOR));
        assertTrue(infoLogged());
    }

    private static boolean infoLogged() {
        // ShadowLog keeps this test's log lines; the SDKCore info line is expected only with debug
        // mode on.
        return ShadowLog.getLogsForTag("SDKCore").stream()
                .anyMatch(item -> item.msg.equals("registerEnvironment start ..."));
    }

    @Test
    public void initSdkReachesTheCallbackAndStartsTheServiceOrReportsANullIntent() throws Exception {
        init();
        assertEquals(SDKService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("10001", CommonVars.GAME_ID);

        Results noIntent = new Results();
        SDKCore.initSDK(activity, null, noIntent);
        // Read without waiting: a null intent is expected to fail at once with -258.
        assertEquals(-258, code(noIntent.got.get(0)));

        // A core plugin with no init dispatcher: the game still hears of it.
        PluginManager.CorePlugin core = PluginManager.getInstance().getCorePlugin();
        // Swaps the loaded core plugin for one with no InitSdk dispatcher that passes every other
        // command to the original, captured before the swap.
        Field loaded = PluginManager.class.getDeclaredField("corePlugin");
        loaded.setAccessible(true);
        loaded.set(PluginManager.getInstance(),
                (PluginManager.CorePlugin) cmd -> cmd == Commands.InitSdk ? null : core.getDispatcher(cmd));
        Results noDispatcher = new Results();
        SDKCore.initSDK(activity, gameIntent(), noDispatcher);
        // An SDKError made from a message alone has code 0, hence the "0 " before the text.
        assertEquals(List.of("0 获取不到初始化函数!"), noDispatcher.await().got);
    }

    @Test
    public void payChecksItsArgumentsAndNeedsInit() throws Exception {
        // With no listener to answer, pay is expected to throw SDKError 4100 instead.
        try {
            SDKCore.pay(activity, gameIntent(), null);
            fail();
        } catch (SDKError e) {
            assertEquals(4100, e.getCode());
        }
        Results results = new Results();
        // Each call fails one check: no activity, no intent, an intent with no extras, then valid
        // arguments with no init run in this test.
        SDKCore.pay(null, gameIntent(), results);
        SDKCore.pay(activity, null, results);
        SDKCore.pay(activity, new Intent(), results);
        SDKCore.pay(activity, gameIntent().putExtra("pay_info", "{}"), results);
        assertEquals(4101, code(results.got.get(0)));
        assertEquals(4102, code(results.got.get(1)));
        assertEquals(4103, code(results.got.get(2)));
        assertEquals(4097, code(results.got.get(3)));
    }

    @Test
    public void afterInitThePluginAnswersUnpaidAndKeepsItsOpenCodesInside() throws Exception {
        init();
        Results noOrder = new Results();
        SDKCore.pay(activity, gameIntent(), noOrder);
        // No pay_info extra: nothing is expected to reach the listener before pay returns.
        assertTrue(noOrder.got.isEmpty());

        Results order = new Results();
        SDKCore.pay(activity, gameIntent().putExtra("pay_info", "{\"amount\":1}"), order);
        // A valid order is expected to answer at once through onErrorResponse, with code 0 and the
        // message "unpaid".
        assertEquals(List.of("0 unpaid"), order.got);
    }

    @Test
    public void jsPayChecksIntentAndPayInfoThenTheNativeLibraryCantLoadHere() throws Exception {
        Results results = new Results();
        SDKCore.jsPay(activity, "{\"amount\":1}", null, results);
        SDKCore.jsPay(activity, "", gameIntent(), results);
        SDKCore.jsPay(activity, "{\"amount\":1}", gameIntent(), results);
        assertEquals(4096, code(results.got.get(0)));
        // An empty string is not a JSON object, and 4096 is the code that ArgChecker.checkPayInfo
        // throws for that.
        assertEquals(4096, code(results.got.get(1)));
        // With both checks passed, the native step is expected to fail with 4114 under
        // Robolectric.
        assertEquals(4114, code(results.got.get(2)));
    }

    @Test
    public void exitSdkActsOnlyOncePayHasSetTheContext() throws Exception {
        init();
        SDKCore.exitSDK(activity);
        // Init alone leaves CommonVars.context null, so exitSDK is expected to stop no service.
        assertNull(shadowOf(app).getNextStoppedService());

        SDKCore.pay(activity, gameIntent().putExtra("pay_info", "{}"), new Results());
        SDKCore.exitSDK(activity);
        assertEquals(SDKService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        Results afterExit = new Results();
        SDKCore.pay(activity, gameIntent().putExtra("pay_info", "{}"), afterExit);
        // After exit, pay is expected to fail with 4097, the same code it gives before init.
        assertEquals(4097, code(afterExit.got.get(0)));
    }

    private static int code(Object result) {
        // Parses the first space-separated token: "0" from a success entry, or the code before an
        // error's message, negatives such as -258 included.
        return Integer.parseInt(result.toString().split(" ")[0]);
    }
}
