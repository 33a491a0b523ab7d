/*
 * Robolectric tests that start the app through its launch intent and then drive the static PayTool
 * calls, checking what reaches GameInterface, which toast appears and what buyResult value ends up
 * in shared preferences. The @Before method clears PayTool's static field, so each launch
 * registers a new activity. Some tests mock GameInterface statically to record its calls or to
 * script the billing answer through answer(). Other tests let the stub run, which answers unpaid
 * and shows a real exit dialog. Each try-with-resources closes its static mock, so later tests get
 * the stub back.
 */
package org.ry.sweettapsqttt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.times;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.ry.sweettap.billing.PayTool;

import cn.cmgame.billing.api.GameInterface;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void forgetEarlierActivity() throws Exception {
		// PayTool keeps the first Activity for the life of the JVM; each test starts the app anew.
		Field instance = PayTool.class.getDeclaredField("instance");
		// setAccessible allows the reflective write even when the field is not public; a static
		// field takes null as its target object.
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** Starts the app as Android does: the package's launch intent, then the activity it names. */
	static Activity launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The package manager resolves the manifest's launcher activity, so the test follows the
		// manifest rather than naming MainActivity itself.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the activity through create, start, resume and visible, so whatever
		// PayTool hooks into during creation has already run.
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	@Test
	public void launchStartsMainActivityAndOnlyFirstInitTakesEffect() throws Exception {
		assertEquals("org.ry.sweettapsqttt", RuntimeEnvironment.getApplication().getPackageName());
		// While the mock is open, every GameInterface static is a no-op that records its call;
		// verifyNoMoreInteractions then proves the second launch called nothing.
		try (MockedStatic<GameInterface> sdk = mockStatic(GameInterface.class)) {
			Activity first = launch();
			assertTrue(first instanceof MainActivity);
			launch();
			sdk.verify(() -> GameInterface.initializeApp(first));
			sdk.verifyNoMoreInteractions();
		}
	}

	@Test
	public void eachIdBillsItsCodeAndPriceIdIsResetAfterwards() throws Exception {
		try (MockedStatic<GameInterface> sdk = mockStatic(GameInterface.class)) {
			launch();
			// The first four ids map to known codes, with 180 and 230 sharing "008"; an unlisted
			// id such as 999 is still billed, with code "0".
			for (int id : new int[] {700, 184, 180, 230, 999}) {
				PayTool.pay(id);
			}
			ArgumentCaptor<String> codes = ArgumentCaptor.forClass(String.class);
			// The mocked doBilling never invokes the callback, and times(5) together with the
			// captor collects every call's fourth argument in call order.
			sdk.verify(() -> GameInterface.doBilling(
					any(), anyBoolean(), anyBoolean(), codes.capture(), any(), any()), times(5));
			assertEquals(Arrays.asList("001", "011", "008", "008", "0"), codes.getAllValues());
		}
	}

	@Test
	public void unpaidAnswerShowsFailureAndWritesMinusOne() throws Exception {
		// Without a mock, the stub's doBilling answers code 2 synchronously, inside pay().
		Activity activity = launch();
		PayTool.pay(700);
		assertEquals("购买失败！", ShadowToast.getTextOfLatestToast());
		// The read defaults to 0, so -1 shows that a failure was actually written.
		assertEquals(-1, buyResult(activity));
	}

	@Test
	public void paidAnswerWritesTheIdAndAnUnknownAnswerIsAFailure() throws Exception {
		try (MockedStatic<GameInterface> sdk = mockStatic(GameInterface.class)) {
			Activity activity = launch();
			answer(sdk, 1);
			PayTool.pay(184);
			assertEquals("购买成功！", ShadowToast.getTextOfLatestToast());
			assertEquals(184, buyResult(activity));

			// Code 3 is neither the paid 1 nor the stub's 2, yet it still counts as a failure and
			// overwrites the 184 stored before.
			answer(sdk, 3);
			PayTool.pay(184);
			assertEquals("购买失败！", ShadowToast.getTextOfLatestToast());
			assertEquals(-1, buyResult(activity));
		}
	}

	@Test
	public void exitAsksOverTheActivityAndCancelGoesOn() throws Exception {
		Activity activity = launch();
		PayTool.exitGame();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The dialog holds a wrapper context, and its base must be the launched activity.
		assertSame(activity, ((ContextWrapper) dialog.getContext()).getBaseContext());

		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// AlertDialog delivers button clicks through a handler message, so the looper must run
		// before onCancelExit takes effect.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("取消退出", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	/** The billing SDK's answer, which only a test may set to paid. */
	private static void answer(MockedStatic<GameInterface> sdk, int resultCode) {
		sdk.when(() -> GameInterface.doBilling(any(), anyBoolean(), anyBoolean(), any(), any(), any()))
				.thenAnswer(call -> {
					// Argument 5 is the callback and argument 3 is the billing code, which is
					// echoed back the same way the stub does.
					call.<GameInterface.IPayCallback>getArgument(5).onResult(resultCode, call.getArgument(3), null);
					return null;
				});
	}

	private static int buyResult(Activity activity) {
		// The key and file must match what PayTool writes, and 0 means nothing was written.
		return activity.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).getInt("buyResult", 0);
	}
}
