/*
 * Checks that after cancelOCRAllRequest a newly posted OCR request runs exactly once, even while
 * the cancelled request's worker is still blocked. Latches coordinate the threads: oldStarted
 * signals that the old body began, and releaseOld and releaseNew hold each body inside onWork
 * until the test lets it go.
 */
package com.sohu.inputmethod.internet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sohu.inputmethod.settings.internet.ForegroundWindowListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class BackgroundServiceTest {

    @Test
    public void ocrRequestPostedAfterCancelAllRunsOnce() throws Exception {
        // Releases the singleton so the test gets a fresh service.
        BackgroundService.releaseInstance();
        BackgroundService service = BackgroundService.getInstance(RuntimeEnvironment.getApplication());
        CountDownLatch oldStarted = new CountDownLatch(1);
        CountDownLatch releaseOld = new CountDownLatch(1);
        CountDownLatch releaseNew = new CountDownLatch(1);
        AtomicInteger newRuns = new AtomicInteger();
        // A one-element array lets the lambda record its thread.
        Thread[] oldWorker = new Thread[1];

        service.realPostRequest(Request.Builder.build(Request.OCR_REQUEST_DATA, "old", null, null,
                new Work(() -> {
                    oldWorker[0] = Thread.currentThread();
                    oldStarted.countDown();
                    await(releaseOld);
                }), false));
        // The cancel only matters once the old work is running, so this waits for that, up to 5
        // seconds.
        assertTrue(oldStarted.await(5, TimeUnit.SECONDS));
        service.cancelOCRAllRequest();
        service.realPostRequest(Request.Builder.build(Request.OCR_REQUEST_DATA, "new", null, null,
                new Work(() -> {
                    newRuns.incrementAndGet();
                    await(releaseNew);
                }), false));
        // Waits up to 100 rounds of 50 ms for the new work to start.
        for (int i = 0; i < 100 && newRuns.get() == 0; i++) {
            Thread.sleep(50);
        }

        // The old worker is released and joined, for up to 3 seconds, before counting, so any
        // second run it might cause would be counted.
        releaseOld.countDown();
        oldWorker[0].join(3000);
        releaseNew.countDown();
        assertEquals(1, newRuns.get());
    }

    private static void await(CountDownLatch latch) {
        // Keeps waiting after an interrupt, so the body returns only once the latch reaches zero.
        while (latch.getCount() > 0) {
            try {
                latch.await();
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Request callback adapter whose onWork runs the given body; the other callbacks do nothing,
     * isOK is true and the result string is null.
     */
    private static class Work implements Request.WorkProcessInterface {
        private final Runnable mBody;

        Work(Runnable body) {
            mBody = body;
        }

        public void onPrepare(HttpURLConnection connection, Request request) {}

        public void onWork(HttpURLConnection connection, Request request) {
            mBody.run();
        }

        public void onFinish(HttpURLConnection connection, Request request) {}

        public void onError(HttpURLConnection connection, Request request) {}

        public void onCancel(HttpURLConnection connection, Request request) {}

        public void onSwitchToBackground(Request request) {}

        public void onSwitchToForeground(Request request) {}

        public boolean isOK() {
            return true;
        }

        public String getResultString() {
            return null;
        }

        public void setForegroundWindowListener(ForegroundWindowListener listener) {}
    }
}
