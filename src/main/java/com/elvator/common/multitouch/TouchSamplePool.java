package com.elvator.common.multitouch;

import android.util.SparseArray;
import android.view.MotionEvent;

/**
 * Hands out the per-touch samples that MultiFingerGestureDetector fills: where each finger went
 * down and how far it has moved since.
 */
public class TouchSamplePool {
	private static final TouchSamplePool INSTANCE = new TouchSamplePool();

	public static TouchSamplePool getInstance() {
		return INSTANCE;
	}

	/** A fresh sample for the touch that event starts; id tells touches apart. */
	public TouchSample obtain(int id, MotionEvent event) {
		TouchSample sample = new TouchSample(id, event.getEventTime());
		sample.track(event);
		return sample;
	}

	public static class TouchSample {
		public final int id;
		public final long downTime;
		private final SparseArray<float[]> starts = new SparseArray<float[]>();
		private final SparseArray<float[]> lasts = new SparseArray<float[]>();
		private int maxPointers;

		TouchSample(int id, long downTime) {
			this.id = id;
			this.downTime = downTime;
		}

		public void track(MotionEvent event) {
			for (int i = 0; i < event.getPointerCount(); i++) {
				int pid = event.getPointerId(i);
				float[] p = { event.getX(i), event.getY(i) };
				if (starts.get(pid) == null) {
					starts.put(pid, p);
				}
				lasts.put(pid, p);
			}
			maxPointers = Math.max(maxPointers, event.getPointerCount());
		}

		public void clear() {
			starts.clear();
			lasts.clear();
			maxPointers = 0;
		}

		public int getMaxPointers() {
			return maxPointers;
		}

		/** Mean movement of the fingers since they went down, {dx, dy}. */
		public float[] getMeanMove() {
			float dx = 0, dy = 0;
			int n = starts.size();
			for (int i = 0; i < n; i++) {
				float[] s = starts.valueAt(i);
				float[] l = lasts.get(starts.keyAt(i));
				dx += l[0] - s[0];
				dy += l[1] - s[1];
			}
			return n == 0 ? new float[] { 0, 0 } : new float[] { dx / n, dy / n };
		}
	}
}
