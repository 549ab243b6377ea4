/*
 * Reads split text items aloud one at a time and advances on its own after a delay. The reader and
 * items arrive through static fields set by start and taken in onCreate. speakCurrent starts
 * speech, and when that utterance reports back unpaused it posts next after the reader's delay.
 * move, togglePause, onBackPressed and onDestroy each drop any pending post first, so no stale
 * advance fires.
 */
package com.elvator.editor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.elvator.common.CommandItem;
import com.elvator.common.Config;
import com.elvator.common.TouchFormActivity;
import com.elvator.common.gesture.GestureTouchHandler;
import com.elvator.common.scene.VoiceScene;
import com.elvator.support.Fusion;

import java.util.List;

/**
 * 提词器：逐段朗读拆分后的内容，每段读完后按设置的间隔读下一段。点击暂停或继续，上划下划切换上一段、
 * 下一段，长按进入提词器语音设置；返回时把当前段在全文中的位置（focusIndex）交给编辑器。
 */
public class TeleprompterActivity extends TouchFormActivity {
	/**
	 * Set by start and cleared in onCreate, so each launch consumes them once. An onCreate without
	 * a preceding start sees null and finishes.
	 */
	private static TextReader pendingReader;
	private static List<CommandItem> pendingItems;

	private TextReader reader;
	private List<CommandItem> items;
	private int index;
	private boolean paused;
	/**
	 * Id of the only utterance whose callback may advance. Setting it to -1 makes any later
	 * callback do nothing.
	 */
	private int speakId = -1;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable next = new Runnable() {
		@Override
		public void run() {
			move(1);
		}
	};

	/**
	 * requestCode below 0 starts it without asking for the position back.
	 */
	public static void start(Activity activity, TextReader reader, List<CommandItem> items, int index, int requestCode) {
		pendingReader = reader;
		pendingItems = items;
		Intent intent = new Intent(activity, TeleprompterActivity.class);
		intent.putExtra("index", index);
		if (requestCode >= 0) {
			activity.startActivityForResult(intent, requestCode);
		} else {
			activity.startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		reader = pendingReader;
		items = pendingItems;
		pendingReader = null;
		pendingItems = null;
		if (items == null || items.isEmpty()) {
			Fusion.syncForceTTS("没有可以朗读的内容");
			finish();
			return;
		}
		mEnterString = "提词器界面";
		// The requested index is clamped into range, so 7 with three items starts at item 2.
		index = Math.max(0, Math.min(items.size() - 1, getIntent().getIntExtra("index", 0)));
		View view = new View(this);
		setContentView(view);
		GestureTouchHandler touchHandler = new GestureTouchHandler(this, view) {
			@Override
			protected void dispatchAction(int action, MotionEvent e) {
				switch (action) {
				case 1:
					move(-1);
					break;
				case 2:
					move(1);
					break;
				case 3:
					onBackPressed();
					break;
				case 20:
					togglePause();
					break;
				case 23:
					DMEditorSettings.open(TeleprompterActivity.this, true);
					break;
				}
			}
		};
		touchHandler.setLongPressEnabled(true);
		speakCurrent();
	}

	private void speakCurrent() {
		handler.removeCallbacks(next);
		speakId = Config.getInstance().speakInSceneWithListener(VoiceScene.DMEditer, items.get(index).cmdStr,
				(id, state) -> {
					// Only a state-0 callback for the latest utterance, while not paused,
					// schedules the next item.
					if (id == speakId && state == 0 && !paused) {
						handler.postDelayed(next, reader.getTeleprompterDelay());
					}
				});
	}

	private void move(int offset) {
		int target = index + offset;
		// At either end only a notice is spoken and any pending advance is dropped, so auto-play
		// stops after the last item.
		if (target < 0 || target >= items.size()) {
			handler.removeCallbacks(next);
			Fusion.syncTTS(target < 0 ? "已到开头" : "已到末尾");
			return;
		}
		index = target;
		paused = false;
		speakCurrent();
	}

	private void togglePause() {
		paused = !paused;
		if (paused) {
			handler.removeCallbacks(next);
			speakId = -1;
			Fusion.syncForceTTS("暂停");
		} else {
			speakCurrent();
		}
	}

	@Override
	public void onBackPressed() {
		handler.removeCallbacks(next);
		speakId = -1;
		Intent data = new Intent();
		// The result carries the item's offset in the whole text, not its list index.
		data.putExtra("focusIndex", items.get(index).cmdStrId);
		setResult(RESULT_OK, data);
		Fusion.syncForceTTS("返回");
		finish();
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(next);
		speakId = -1;
		super.onDestroy();
	}
}
