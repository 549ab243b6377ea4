/*
 * Turns raw touch, hover and multi-finger input on a view into numeric action codes and passes
 * each through a chain of consumers. onTouch is the entry point: it offers the event to an
 * edge-swipe detector, refreshes configuration on each down, feeds the optional multi-finger
 * detector, converts hover input on API 14 and 15, and hands the result to handleTouch.
 * handleTouch tracks how many fingers the current gesture started with. It routes one-finger input
 * to the tap detector and two-finger input to stroke recording, and schedules a delayed long
 * press. Tap-detector callbacks and handleTouch report through dispatchAction, which tries the
 * speech service, an interceptor, registered listeners, a filter and finally a service intent.
 */
package com.elvator.common.gesture;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.Prediction;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.elvator.common.AttrIds;
import com.elvator.common.Config;
import com.elvator.common.EdgeSwipeDetector;
import com.elvator.common.GestureMapping;
import com.elvator.common.RawIds;

import java.util.ArrayList;
import java.util.Arrays;

@SuppressLint("NewApi")
public class GestureTouchHandler
  implements View.OnTouchListener, TapAndPressDetector.MultiFingerListener, TapAndPressDetector.GestureCallbacks
{
  /**
   * Created or dropped by refreshConfig as the multi-finger setting changes. While present it sees
   * every event, and a gesture that reaches more than two fingers bypasses the rest of onTouch.
   */
  private com.elvator.common.multitouch.detector.MultiFingerGestureDetector sampler;
  private com.elvator.common.multitouch.TouchSamplePool.TouchSample touchSample;
  /**
   * Event time of the down that last reset the sampler; -1 means none yet.
   */
  private long lastDownTime = -1L;

  /**
   * Holds the id the sampler last reported and is cleared to -1 on each down; onTripleTap stays
   * silent while it is set.
   */
  private long lastCommand = -1L;
  private final Context context;
  private TapAndPressDetector tapDetector;
  private float downX;
  private float downY;
  private long pointerUpTime;
  private GestureRecorder gestureRecorder;
  private GestureRecognizer pointerTracker;
  private View view;
  private GestureLibrary library;
  private SparseArray<GestureActionListener> gestures;
  private boolean multiFingerEnabled = false;
  private boolean interactionEnabled;
  /**
   * Pointer count the current gesture was tracked with, 0 when idle; handleTouch compares it with
   * pointerCount to detect finger changes.
   */
  private int touchState;
  /**
   * Written by translateHoverEvent for every event it lets through.
   */
  private int pointerCount;
  private int maxPointers;
  /**
   * Wall-clock time touchState last changed; collectPoint stops recording 450 ms after it.
   */
  private long lastPointerChangeTime;
  private boolean idleReset;
  private GestureInterceptor interceptor;
  private ActionFilter filter;
  private EdgeSwipeDetector touchInterceptor;
  /**
   * 0 when idle, 1 once a long-press runnable is posted, 2 after movement or a finger change; the
   * runnable only acts in 1.
   */
  private int phase;
  private long lastReleaseTime;
  private boolean enabled;
  private boolean twoFingerEnabled;
  private boolean ignoreTouches;
  private boolean pointerDown;
  /**
   * Marks that a down was synthesized, so the matching up is synthesized too.
   */
  private boolean synthDown;
  private Handler handler;
  /**
   * Private copy of the event that scheduled the long-press runnable; it is recycled when
   * replaced.
   */
  private MotionEvent pendingEvent;
  private Runnable showWindowRunnable;
  private Runnable backRunnable;

  public GestureTouchHandler(Context context)
  {
    // Unlike the view constructors, this one attaches no listeners and leaves view null.
    this.touchState = 0;
    this.pointerCount = 0;
    this.maxPointers = 0;
    this.lastPointerChangeTime = 0L;
    this.pointerUpTime = 0L;
    this.idleReset = true;

    this.phase = 0;
    this.lastReleaseTime = 0L;
    this.enabled = true;
    this.twoFingerEnabled = true;
    this.ignoreTouches = false;
    this.pointerDown = false;
    this.synthDown = false;

    this.handler = new Handler();
    this.longPressRunnable = new Runnable()
    {
      @Override
      public void run()
      {
        // The delayed long-press action fires only if nothing moved, added a finger or lifted
        // since it was posted, since each of those moves phase off 1.
        if ((GestureTouchHandler.this.phase == 1) && (GestureTouchHandler.this.pendingEvent != null))
          GestureTouchHandler.this.dispatchAction(25, GestureTouchHandler.this.pendingEvent);
      }
    };
        this.lastBackTime = 0L;
    this.showWindowRunnable = new Runnable()
    {
      @Override
      public void run()
      {
        // Casts the view's context to Activity; dispatchAction only posts this after checking that
        // the context is an Activity.
        Activity activity = (Activity)GestureTouchHandler.this.view.getContext();
        activity.getWindow().addFlags(2048);
        activity.getWindow().clearFlags(1024);
      }
    };
    this.backRunnable = new Runnable()
    {
      @Override
      public void run()
      {
        // Sends code 14 straight to the service, so the interceptor and listeners are not
        // consulted a second time.
        GestureTouchHandler.dispatchGestureCommand(GestureTouchHandler.this.view.getContext(), 14);
      }
    };

    this.pendingShowPress = false;
    this.longPressed = false;
    this.context = context;
    this.tapDetector = new TapAndPressDetector(context, this);
    this.gestureRecorder = new GestureRecorder();

    this.gestures = new SparseArray<GestureActionListener>();
    this.library = GestureLibraries.fromRawResource(context, RawIds.gestures);
    this.library.setOrientationStyle(8);
    this.library.setSequenceType(2);
    this.library.load();
    this.pointerTracker = new GestureRecognizer();
  }
  public GestureTouchHandler(Context context, View view)
  {
	  this(context, view, true);
  }
  public GestureTouchHandler(Context context, View view, boolean hoverEnabled)
  {
    this.touchState = 0;
    this.pointerCount = 0;
    this.maxPointers = 0;
    this.lastPointerChangeTime = 0L;
    this.pointerUpTime = 0L;
    this.idleReset = true;

    this.phase = 0;
    this.lastReleaseTime = 0L;
    this.enabled = true;
    this.twoFingerEnabled = true;
    this.ignoreTouches = false;
    this.pointerDown = false;
    this.synthDown = false;

    this.handler = new Handler();
    this.longPressRunnable = new Runnable()
    {
      @Override
      public void run()
      {
        if ((GestureTouchHandler.this.phase == 1) && (GestureTouchHandler.this.pendingEvent != null))
          GestureTouchHandler.this.dispatchAction(25, GestureTouchHandler.this.pendingEvent);
      }
    };

    this.lastBackTime = 0L;
    this.showWindowRunnable = new Runnable()
    {
      @Override
      public void run()
      {
        Activity activity = (Activity)GestureTouchHandler.this.view.getContext();
        activity.getWindow().addFlags(2048);
        activity.getWindow().clearFlags(1024);
      }
    };
    this.backRunnable = new Runnable()
    {
      @Override
      public void run()
      {
        GestureTouchHandler.dispatchGestureCommand(GestureTouchHandler.this.view.getContext(), 14);
      }
    };

    this.pendingShowPress = false;
    this.longPressed = false;
    this.context = context;
    // With a null view construction stops here, leaving the detectors, recorder, gesture map and
    // library null.
    if (view == null)
    {
      return;
    }
    this.view = view;
    this.tapDetector = new TapAndPressDetector(context, this);
    this.gestureRecorder = new GestureRecorder();

    this.gestures = new SparseArray<GestureActionListener>();
    this.library = GestureLibraries.fromRawResource(context, RawIds.gestures);
    this.library.setOrientationStyle(8);
    this.library.setSequenceType(2);
    this.library.load();
    this.pointerTracker = new GestureRecognizer();
    view.setOnTouchListener(this);
    // Long-press detection follows the view's own long-clickable flag.
    setLongPressEnabled(view.isLongClickable());

    // Hover events are routed through onTouch so translateHoverEvent can convert them.
    if ((Build.VERSION.SDK_INT >= 14) && (hoverEnabled))
      view.setOnHoverListener(new View.OnHoverListener()
      {
        @Override
        public boolean onHover(View hoverView, MotionEvent hoverEvent)
        {
          return GestureTouchHandler.this.onTouch(hoverView, hoverEvent);
        }
      });
  }
  // On API 14/15 with touch exploration active, hover events are converted into touch events.
  private MotionEvent translateHoverEvent(View view, MotionEvent event) {
	    int sdk = Build.VERSION.SDK_INT;
	    int action = event.getAction();
	    // Above API 15, hover enter, move and exit are dropped by returning null.
	    if (sdk > 15 && (action == 9 || action == 7 || action == 10)) {
	      return null;
	    }
	    // Outside touch exploration on 14 or 15, the event passes through unchanged.
	    if (!(Config.getInstance().isTouchExplorationEnabled(view.getContext())) || (sdk != 14 && sdk != 15)) {
	    	pointerCount = event.getPointerCount();
	      return event;
	    }
	    long currentTimeMillis = SystemClock.uptimeMillis();
	    if (action == MotionEvent.ACTION_DOWN) {
	      // Only a down whose first pointer id is 0 becomes a synthesized down; otherwise
	      // pointerDown is cleared.
	      if (event.getPointerId(0) != 0) {
	        this.pointerDown = false;
	      }
	      else {
	        this.synthDown = true;
	        this.pointerDown = true;
	        // Rebuilt events are single-pointer copies stamped with the current uptime, so extra
	        // pointers in the source are lost; onTouch recycles them after use.
	        event = MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 
	          MotionEvent.ACTION_DOWN, event.getX(), event.getY(), event.getMetaState());
	      }
	    }
	    else if (action == MotionEvent.ACTION_UP) {
	      if (this.synthDown) {
	        event = MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 
	          MotionEvent.ACTION_UP, event.getX(), event.getY(), event.getMetaState());
	      }
	      // The up is handled before the ignoreTouches check below, so it clears the flag and
	      // still passes through.
	      this.synthDown = false;
	      this.ignoreTouches = false;
	    }
	    else if (action == MotionEvent.ACTION_HOVER_ENTER) {
	      this.pointerDown = true;
	      event = MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 
	        MotionEvent.ACTION_DOWN, event.getX(), event.getY(), event.getMetaState());
	    }
	    else if (action == MotionEvent.ACTION_HOVER_MOVE) {
	      event = MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 
	        MotionEvent.ACTION_MOVE, event.getX(), event.getY(), event.getMetaState());
	    }
	    else if (action == MotionEvent.ACTION_HOVER_EXIT) {
	      event = MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 
	        MotionEvent.ACTION_UP, event.getX(), event.getY(), event.getMetaState());
	    }
	    else if (event.getActionMasked() == 5) {
	      this.pointerDown = true;
	    }
	    else if (event.getActionMasked() == 6) {
	      // After a secondary pointer lifts, every event returns null until the next up.
	      this.ignoreTouches = true;
	    }

	    if (this.ignoreTouches)
	    {
	      return null;
	    }
	    this.pointerCount = event.getPointerCount();
	    // When no pointer was marked down the count is raised by one, so a one-pointer event
	    // reports 2 and handleTouch treats it as two-finger input.
	    if (!(this.pointerDown)) {
	      this.pointerCount += 1;
	    }
	    return event;
	  }
	  /**
	   * Starts the configured service with the command "onGesture" and the gesture id as extras.
	   */
	  public static void dispatchGestureCommand(Context context, int gid) {
		    Intent intent = Config.getServiceIntent();
		    intent.putExtra("ExtraCommand", "onGesture");
		    intent.putExtra("GestureId", gid);
		    context.startService(intent);
		  }

	  // Maps the action to the gesture id whose listener handles it in the current mode.
	  private GestureActionListener findStroke(int action) {
		    // Each code is remapped at most once: -9 becomes 3 and is looked up as 3, not carried
		    // on to 1. The -10 and -11 fallbacks apply only when no listener is registered for
		    // them.
		    if (this.enabled && GestureMapping.getInstance().getMode() != 0) {
		      if (GestureMapping.getInstance().mapsToThree(action))
		        action = 3;
		      else if (GestureMapping.getInstance().mapsToOne(action))
		        action = 1;
		      else if (GestureMapping.getInstance().mapsToTwo(action))
		        action = 2;
		      else if ((action == -10) && (this.gestures.get(action) == null))
		        action = -8;
		      else if (action == -9)
		        action = 3;
		      else if (action == -8)
		        action = 4;
		      else if ((action == -11) && (this.gestures.get(action) == null))
		        action = -9;
		      else if (action == 3)
		        action = 1;
		      else if (action == 4)
		        action = 2;

		    }

		    // Null when no listener is registered for the final code.
		    return (GestureActionListener)this.gestures.get(action);
		  }

	  public static boolean isGesturesInteractionEnabled() {
		    return Config.getInstance().getBoolean("GesturesInteraction", false);
		  }
  private boolean handleTouch(View view, MotionEvent event)
  {
    int actionMasked = event.getActionMasked();
    long now = System.currentTimeMillis();
    // Remembers when a finger lifted out of a two-finger gesture, for the 100 ms grace below.
    if ((actionMasked == 6) && (this.touchState == 2))
    {
      this.pointerUpTime = now;
    }

    // A fresh down after a long press clears the long-press state before anything else.
    if ((this.longPressed) && (event.getAction() == 0))
    {
      this.phase = 0;
      this.handler.removeCallbacks(this.longPressRunnable);
      cancelShowPress(event);

      this.touchState = 0;
      this.gestureRecorder.clear();
      this.pointerTracker.reset();
    }

    if (this.touchState != this.pointerCount)
    {
      // Leaving single-finger tracking cancels show-press and lets the tap detector see the
      // transition.
      if (this.touchState == 1)
      {
        cancelShowPress(event);

        this.tapDetector.onTouchEvent(event);

        this.phase = 2;
      }

      // Tracking restarts on a finger-count change, except for a drop from two to one within 100
      // ms of the lift. Example: a lift at t=1000 and a one-finger event at 1050 keep touchState 2
      // and the recorded stroke; at 1200 the state resets to 1.
      if (((this.touchState != 2) || (this.pointerCount != 1) || (now - this.pointerUpTime > 100L)))
      {
        this.longPressed = false;
        this.pointerUpTime = 0L;

        this.touchState = this.pointerCount;
        this.lastPointerChangeTime = System.currentTimeMillis();

        this.gestureRecorder.clear();
        this.pointerTracker.reset();
      }
    }

    this.pointerTracker.addEvent(event);

    if (this.touchState == 1)
    {
      // Single-finger events within 100 ms of the last two-finger release are withheld from the
      // tap detector.
      if (Math.abs(now - this.lastReleaseTime) > 100L)
        this.tapDetector.onTouchEvent(event);
    }
    else if (this.touchState == 2)
    {
      handleMultiTouch(event);
    }

    // Runs on every event, including the up, before the state below is cleared.
    schedulePress(event);
    // On up everything resets, and 27 is dispatched last, after the recorder and tracker are
    // cleared.
    if (event.getAction() == 1)
    {
      this.phase = 0;

      this.handler.removeCallbacks(this.longPressRunnable);
      cancelShowPress(event);

      this.touchState = 0;
      this.gestureRecorder.clear();
      this.pointerTracker.reset();

      dispatchAction(27, event);
    }

    return true;
  }

  public static boolean isMultiFingerGestureEnabled()
  {
    // Requires platform support and the setting, which defaults to on.
    return (isMultiFingerSupported()) && (Config.getInstance().getBoolean("multi_finger_gesture_enable", true));
  }
  public static boolean isMultiFingerSupported()
  {
    return (Build.VERSION.SDK_INT >= 30) && (AccessibilityServiceInfo.flagToString(8192) != null);
  }

  private int recognizeGesture()
  {
    Gesture gesture = this.gestureRecorder.getGesture();

    if (gesture != null)
    {
      ArrayList matches = this.library.recognize(gesture);

      if (!matches.isEmpty())
      {
        Prediction bestMatch = (Prediction)matches.get(0);
        // Only the top prediction counts, and it must score above 3.0. Its name is parsed as an
        // integer, so library entry names must be numeric or Integer.valueOf throws. No recorded
        // gesture or no match gives -1.
        if (bestMatch.score > 3.0D)
        {
          return Integer.valueOf(bestMatch.name).intValue();
        }
      }
    }

    return -1;
  }

  private Runnable longPressRunnable;
  private long lastBackTime;
  private boolean pendingShowPress;
  private boolean longPressed;
  private void cancelShowPress(MotionEvent event)
  {
    // Reports 24 only if a show-press was announced, so each 22 is followed by at most one 24.
    if (this.pendingShowPress)
    {
      dispatchAction(24, event);
    }

    this.pendingShowPress = false;
  }

  private boolean collectPoint(MotionEvent event)
  {
    long now = System.currentTimeMillis();
    // Recording is limited to 450 ms after the finger count last changed, and later events clear
    // any points and return false. Example: two fingers down at t=0 and a move at t=500 is not
    // recorded.
    if ((this.idleReset) && (now - this.lastPointerChangeTime > 450L))
    {
      if (this.gestureRecorder.hasPoints())
      {
        this.pointerTracker.reset();

        this.gestureRecorder.clear();
      }

      return false;
    }

    this.gestureRecorder.addEvent(event);

    return true;
  }

  private boolean handleMultiTouch(MotionEvent event)
  {
    this.tapDetector.onMultiTouchEvent(event);

    // Points are recorded only while exactly two fingers are reported.
    boolean collected = (this.pointerCount == 2) && (collectPoint(event));
    if ((collected) && (this.twoFingerEnabled))
    {
      dispatchAction(26, event);
    }

    // Two-finger events outside the recording window still dispatch 26. Otherwise an up ends the
    // stroke and triggers recognition.
    if ((this.pointerCount == 2) && (!collected))
    {
      dispatchAction(26, event);
    }
    else if (event.getAction() == 1)
    {
      this.lastReleaseTime = System.currentTimeMillis();

      // Recognized ids are shifted down by 12 before dispatch, so library id 20 becomes action 8;
      // the tap detector can suppress it.
      int gestureId = recognizeGesture();
      if (gestureId != -1)
      {
        if (!this.tapDetector.isGestureSuppressed())
        {
          dispatchAction(gestureId - 12, event);
        }
      }
    }

    return true;
  }

  private void schedulePress(MotionEvent event)
  {
    if (this.longPressed)
    {
      // After a long press, movement is reported as 25 each time the Manhattan distance from the
      // last reported spot exceeds 13 px. Example: anchor (100,100) and event (108,106) give 14,
      // so it reports and moves the anchor.
      if (Math.abs(event.getX() - this.downX) + Math.abs(event.getY() - this.downY) > 13.0F)
      {
        this.downX = event.getX();
        this.downY = event.getY();

        dispatchAction(25, event);
      }
    }
    else if ((!this.tapDetector.isShowPressEnabled()) && (this.touchState == 1))
    {
      // Without show-press, a single-finger gesture posts its own long press 450 ms after the
      // first event, once per gesture while phase is 0.
      if (this.phase == 0)
      {
        this.phase = 1;

        this.handler.removeCallbacks(this.longPressRunnable);
        if (this.pendingEvent != null)
          this.pendingEvent.recycle();
        // A copy is kept because the runnable reads it after this event's dispatch has ended.
        this.pendingEvent = MotionEvent.obtain(event);
        this.handler.postDelayed(this.longPressRunnable, 450L);
      }
    }
  }

  public void refreshConfig()
  {
    boolean multiFinger = isMultiFingerGestureEnabled();
    boolean interaction = isGesturesInteractionEnabled();
    com.elvator.common.multitouch.detector.MultiFingerGestureDetector currentSampler;
    // The detector is built or torn down only when the setting flips.
    if (this.multiFingerEnabled != multiFinger)
    {
      currentSampler = this.sampler;
      if (multiFinger)
      {
        if (currentSampler == null)
        {
          this.sampler = new com.elvator.common.multitouch.detector.MultiFingerGestureDetector(this.context, new com.elvator.common.multitouch.detector.MultiFingerGestureDetector.Listener()
          {
            @Override
            public void onGestureStarted(int gestureId)
            {
            }

            @Override
            public void onGestureCancelled(int gestureId)
            {
            }

            @Override
            public void onGestureDetected(int gestureId)
            {
              // Only ids outside 1..18 are recorded and forwarded to the service.
              if ((gestureId < 1) || (gestureId > 18))
              {
                GestureTouchHandler.this.lastCommand = gestureId;
                GestureTouchHandler.this.performGesture(gestureId);
              }
            }
          }
          , 0, Arrays.asList(this.context.getResources().getStringArray(AttrIds.service_detected_gesture_list)));
          this.sampler.setEnabled(true);
          this.sampler.setAutoReset(true);
        }
      }
      else if (currentSampler != null)
      {
        this.sampler.reset();
        this.sampler = null;
      }

      this.multiFingerEnabled = multiFinger;
    }

    // With interaction on, both timing statics come from settings with 150 ms defaults; otherwise
    // they come from the platform double-tap timeout and another detector static. Being static,
    // they are shared by every detector instance.
    if (interaction)
    {
      TapAndPressDetector.shortAsrListener = Config.getInstance().getInt("GesturesInteractionDelay", 150);

      TapAndPressDetector.preprocessListener = Config.getInstance().getInt("GesturesInteractionDoubleTapDelay", 150);
    }
    else
    {
      TapAndPressDetector.shortAsrListener = ViewConfiguration.getDoubleTapTimeout();

      TapAndPressDetector.preprocessListener = TapAndPressDetector.audioRecordListener;
    }

    if (this.interactionEnabled != interaction)
    {
      this.interactionEnabled = interaction;
    }
  }

  protected void performGesture(int gestureId)
  {
    // The default sends the id straight to the service, skipping dispatchAction.
    dispatchGestureCommand(this.context, gestureId);
  }

  protected void dispatchAction(int action, MotionEvent event)
  {

    // For 1..16 the speech service may swallow the action first; its exceptions are ignored.
    if ((action >= 1) && (action <= 16)) {
      try {
        com.elvator.phoneapp.ISpeakService consumer = Config.getInstance().getSpeakService();
        if ((consumer != null) && (consumer.stopNotificationSpeak(action)))
          return;
      }
      catch (Exception ignored) {
      }
    }
    // Consumers are tried in order, and the first to take the action stops the rest. Interceptor
    // exceptions are printed and the chain continues.
    if (this.interceptor != null)
    {
      try
      {
        if (this.interceptor.intercept(action, event, this.pointerTracker.getGestureContext()))
          return;
      }
      catch (Exception interceptError)
      {
        interceptError.printStackTrace();
      }
    }
    try
    {
      GestureActionListener listener = findStroke(action);
      if (listener != null)
        listener.onTouchActionPerformed(event, this.pointerTracker.getGestureContext());
      else if ((action >= 1) && (action <= 16)) {
        if (this.filter != null)
          if (this.filter.accept(action)) return;

        Context viewContext = (this.view != null) ? this.view.getContext() : this.context;

        // From an activity view, 14 is debounced to once per 1500 ms and sent by two delayed
        // runnables, at 100 ms and 300 ms. Example: at t=0 both are posted, at t=1000 the action
        // is ignored, and at t=2000 it posts again.
        if ((action == 14) && (this.view != null) && ((viewContext instanceof Activity)))
        {
          if (Math.abs(System.currentTimeMillis() - this.lastBackTime) > 1500L)
          {
            this.lastBackTime = System.currentTimeMillis();

            this.handler.postDelayed(this.showWindowRunnable, 100L);

            this.handler.postDelayed(this.backRunnable, 300L);
          }
        }
        else
        {
          dispatchGestureCommand(viewContext, action);
        }
      }
    } catch (Exception dispatchError) {
      dispatchError.printStackTrace();
    }
  }
  public void putStroke(int action, GestureActionListener listener) {
	    // Registering replaces any earlier listener for the same code.
	    this.gestures.put(action, listener);
	  }
  public void setInterceptor(GestureInterceptor gestureInterceptor) {
	    this.interceptor = gestureInterceptor;
	  }

	  public void setFilter(ActionFilter actionFilter) {
	    this.filter = actionFilter;
	  }

	  public void setTouchInterceptor(EdgeSwipeDetector edgeSwipeDetector) {
	    this.touchInterceptor = edgeSwipeDetector;
	  }

	  public void setEnabled(boolean isEnabled) {
	    // When disabled, findStroke skips remapping and uses codes as given.
	    this.enabled = isEnabled;
	  }

	  public void setTapMode(boolean tapMode, int mode) {
	    this.tapDetector.setTapMode(tapMode, mode);
	  }

  @Override
  public boolean onDoubleTap(MotionEvent event)
  {
    dispatchAction(21, event);

    return true;
  }

  public void setLongPressEnabled(boolean longPressEnabled) {
	    this.tapDetector.setLongPressEnabled(longPressEnabled);
	  }

  @Override
  public boolean onSingleTapConfirmed(MotionEvent event)
  {
    dispatchAction(20, event);

    return true;
  }

  @Override
  public void onTripleTap(MotionEvent event)
  {
    // Skipped when more than two fingers were seen or the multi-finger detector already reported a
    // gesture since the last down.
    if ((this.maxPointers > 2) || (this.lastCommand != -1L))
    {
      return;
    }

    dispatchAction(-13, event);
  }

  @Override
  public boolean onDoubleTapEvent(MotionEvent event)
  {
    return true;
  }

  @Override
  public boolean onDoubleTapLongPress(MotionEvent event) {
    dispatchAction(-14, event);

    return true;
  }

  @Override
  public void onTwoFingerTap(MotionEvent event) {
    dispatchAction(-12, event);
  }

  @Override
  public boolean onDown(MotionEvent event) {
    return true;
  }

  @Override
  public boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY)
  {
    // Dispatches the recognizer result even when it is -1.
    int gestureId = recognizeGesture();
    dispatchAction(gestureId, moveEvent);
    return true;
  }

  @Override
  public void onLongPress(MotionEvent event)
  {
    // Puts schedulePress into drag mode anchored at this point; clearing pendingShowPress means no
    // 24 follows.
    this.longPressed = true;
    this.pendingShowPress = false;

    this.downX = event.getX();
    this.downY = event.getY();

    dispatchAction(23, event);
  }

  @Override
  public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY)
  {
    // Moving phase to 2 stops a pending long-press runnable from acting, and the move is recorded
    // for recognition even when the scroll is then ignored.
    this.phase = 2;

    this.gestureRecorder.addEvent(moveEvent);
    if (this.tapDetector.shouldIgnoreScroll())
    {
      return false;
    }

    cancelShowPress(moveEvent);
    if (!this.tapDetector.isMoveSuppressed())
    {
      dispatchAction(25, moveEvent);
    }

    return true;
  }

  @Override
  public void onShowPress(MotionEvent event)
  {
    if (this.tapDetector.isShowPressEnabled())
    {
      this.pendingShowPress = true;
      dispatchAction(22, event);
    }
  }

  @Override
  public boolean onSingleTapUp(MotionEvent event) {
    return true;
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent)
  {
    // The edge-swipe detector is offered each event first; an event it consumes reaches nothing
    // else.
    if ((this.touchInterceptor != null) && (this.touchInterceptor.onTouchEvent(motionEvent)))
    {
      return true;
    }

    // Each down reloads settings and clears per-gesture counters.
    if (motionEvent.getAction() == 0)
    {
      refreshConfig();

      this.lastCommand = -1L;
      this.maxPointers = 0;

      if (this.sampler != null)
      {
        long eventTime = motionEvent.getEventTime();

        // lastDownTime only moves on a reset, so the sampler resets only when a down is more than
        // 450 ms after the last reset. Example: downs at 1000, 1300 and 1600 give no reset at 1300
        // and a reset at 1600, which is 600 ms after 1000.
        if ((this.lastDownTime == -1L) || (eventTime - this.lastDownTime > 450L))
        {
          this.sampler.reset();

          this.lastDownTime = eventTime;

          this.touchSample = com.elvator.common.multitouch.TouchSamplePool.getInstance().obtain(0, motionEvent);
        }
      }
    }

    if (this.sampler != null)
    {
      if (this.touchSample != null)
      {
        this.sampler.onTouchEvent(this.touchSample, motionEvent);
      }

      // Peak finger count is tracked only while the sampler exists. Once it passes two, later
      // events of the gesture skip the path below.
      if (motionEvent.getActionMasked() == 5)
      {
        int count = motionEvent.getPointerCount();
        if (this.maxPointers < count)
          this.maxPointers = count;
      }

      if (this.maxPointers > 2)
      {
        return true;
      }
    }

    // A null result drops the event; a newly obtained event is recycled after use.
    MotionEvent translatedEvent = translateHoverEvent(view, motionEvent);
    if (translatedEvent != null)
    {
      handleTouch(view, translatedEvent);
      if (translatedEvent != motionEvent)
      {
        translatedEvent.recycle();
      }
    }

    return true;
  }

  public static abstract interface GestureActionListener
  {
    /**
     * Receives an action chosen by findStroke, together with the recognizer's gesture context.
     */
    public abstract void onTouchActionPerformed(MotionEvent event, GestureRecognizer.GestureContext gestureContext);
  }

  public static abstract interface GestureInterceptor
  {
    /**
     * Returning true stops further dispatch of that action.
     */
    public abstract boolean intercept(int action, MotionEvent event, GestureRecognizer.GestureContext gestureContext);
  }

  public static abstract interface ActionFilter
  {
    /**
     * Returning true swallows the action before it reaches the service.
     */
    public abstract boolean accept(int action);
  }
}
