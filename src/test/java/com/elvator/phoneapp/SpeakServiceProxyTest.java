package com.elvator.phoneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The companion runs in another process on a phone: calls then go through the Proxy and the
 * Stub's onTransact, which must read each argument in the order the Proxy writes it.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeakServiceProxyTest {

	/** A binder of another process: no local interface, so asInterface builds a Proxy. */
	private static Binder remote(final Binder stub) {
		return new Binder() {
			@Override
			protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
				return stub.transact(code, data, reply, flags);
			}
		};
	}

	@Test
	public void callsAndCallbacksCrossTheProcessBoundary() throws Exception {
		SpeakServiceForApp service = new SpeakServiceForApp();
		ISpeakService proxy = ISpeakService.Stub.asInterface(remote(service));
		assertFalse(proxy instanceof SpeakServiceForApp);

		final List<String> ends = new ArrayList<String>();
		ISpeakCallback cb = new ISpeakCallback.Stub() {
			@Override
			public void onFinished(int utteranceId, int finishCode) {
				ends.add(utteranceId + "/" + finishCode);
			}
		};
		int id = proxy.speakIndependent("tag", "xiaoyan", "你好", 3, ISpeakCallback.Stub.asInterface(remote((Binder) cb)));
		SpeakServiceForApp.Utterance u = service.lastUtterance();
		assertEquals("xiaoyan|你好|3|" + id, u.voice + "|" + u.text + "|" + u.queueMode + "|" + u.id);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of(id + "/0"), ends);

		proxy.PString("k", "v");
		assertEquals("v", proxy.GString("k", null));
		assertNull(proxy.GString("absent", null));
		proxy.PMemBool("b", true);
		assertTrue(proxy.GMemBool("b", false));
		proxy.SpeakEffectWithMoreParameters(33, 0.3f, 1f, false);
		assertEquals(List.of(33), service.getEffects());
		assertFalse(proxy.findNodeByParentAndPerformAction("p", 1, "t", 2, "id", "cls", 16, 0));
		final int[] status = { -1 };
		assertEquals(0, proxy.requestAction(1, new IActionFinishedCallback.Stub() {
			@Override
			public void onFinished(int s) {
				status[0] = s;
			}
		}));
		assertEquals(0, status[0]);
		assertTrue(proxy.IsEvalVersion());
	}
}
