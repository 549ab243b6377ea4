/*
 * Records the points of a sliding touch gesture so a caller can read them back one at a time.
 * onTrackATouchPoint feeds two lists: the gesture list gets each event's origin coordinates, while
 * the touch list starts filling only once a move from the first down point passes the slop given
 * to setSlideTouchSlop, and is then capped at fifty entries. A cursor advanced by
 * removeHeadTrackedTouchPoint hands out touch points through the head getters. A flag raised at
 * most once per 500 ms of event time stays up until clearUpdateSuggestionTag lowers it, and reset
 * restores the start state.
 */
package com.sohu.inputmethod.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.LinkedList;
import java.util.List;

public class SlideInputTracker {
    private static final int NUM_PAST_DEFAUT = 1;
    private final static boolean DEBUG = false;
    private static final String TAG = "SlideInputTracker";

    void LOGD(String sz) {
    }

    public static final int DISTANCE_FACTOR = 2;  // make the factor unit 2
    /**
     * Minimum gap, in event-time milliseconds, between two raisings of the suggestion flag.
     */
    public static final int UPDATE_INTERVAL = 500; // 500ms update interval

    /**
     * Upper bound on mTouchPointList once sliding has started, kept by dropping the oldest point.
     * mGesturePointList has no such cap.
     */
    public static final int POINT_LIST_CAPACITY = 50;

    private static SlideInputTracker mInstance = null;
    private List<TouchPoint> mTouchPointList;
    private List<TouchPoint> mGesturePointList;
    /**
     * The point at the cursor, exposed through the head getters. It is null until the cursor first
     * advances and again after reset.
     */
    private TouchPoint mRemovedHeadPoint;

    private int mTouchSlop;
    private int mSlideTouchSlop;
    /**
     * Stays zero until setSlideTouchSlop is called, and at zero any nonzero movement from the
     * first point starts sliding.
     */
    private int mTouchSlopSquare;

    private boolean mReadyToSlideInput = false;
    private boolean mReceivedFirstPoint;
    private boolean mReadyToUpdateSuggestion = false;

    private long mLastEventTime;
    /**
     * Wall-clock milliseconds minus the first point's event time, so adding it to an event time
     * gives an approximate wall-clock time.
     */
    private long mCurrentBaseTime;

    /**
     * Index into mTouchPointList of the point last handed out, where -1 means none yet.
     */
    private int mCurrentAddPointIndex;

    private int mTrailStartIndex;

    private Context mContext;

    /**
     * keycode stays 0 when the three-argument constructor is used.
     */
    protected class TouchPoint{
        public int x; // coordinate x
        public int y; // coordinate y
        public int keycode; // keycode
        public long time; // Time of creation

        public TouchPoint(int px, int py, long ptime){
            x = px;
            y = py;
            time = ptime;
        }
        public TouchPoint(int px, int py, long ptime, int pkeycode){
            this(px, py, ptime);
            keycode = pkeycode;
        }
    }

    public SlideInputTracker(int numPast, Context context) {
        mContext = context;
        mTouchPointList = new LinkedList<TouchPoint>();
        mGesturePointList = new LinkedList<TouchPoint>();

        ViewConfiguration viewConfig = ViewConfiguration.get(context);
        mTouchSlop = viewConfig.getScaledTouchSlop();

        mCurrentAddPointIndex = -1;
    }


    public SlideInputTracker(Context context) {
        this(NUM_PAST_DEFAUT, context);
    }

    /**
     * Integer arithmetic widened to float. For (0,0) and (3,4) it returns 25.
     */
    private float calculateDistanceSquarOf2point(TouchPoint a,TouchPoint b){
       return (a.x-b.x)*(a.x-b.x)+(a.y-b.y)*(a.y-b.y);
    }

    /**
     * Raises the flag only when strictly more than UPDATE_INTERVAL has passed since the last
     * raise. With mLastEventTime at 1000, an event at 1500 does nothing, while one at 1501 raises
     * the flag and becomes the new reference.
     */
    private void checkIfUpdateSuggestion(long time){
        if(time-mLastEventTime>UPDATE_INTERVAL){
            mLastEventTime=time;
            mReadyToUpdateSuggestion=true;
        }
    }

    /**
     * Get singletal instance of SlideInputTracker
     * @return Instance of SlideInputTracker
     */
    public static SlideInputTracker getInstance(Context context){
        // Created lazily on the first call, and later calls ignore their context argument.
        if(mInstance==null){
            mInstance = new SlideInputTracker(context);
        }
        return mInstance;
    }



    /**
     * Measures from the first tracked point, doubling the squared distance before comparing it
     * with the squared slop. Example: slop 10 gives 100, so a point 8 pixels away scores 2*64=128
     * and qualifies, while one 7 pixels away scores 98 and does not.
     */
    private boolean makeReadyForSlideInput(int x,int y,long time){
        if(mTouchPointList!=null&&!mTouchPointList.isEmpty()){
            TouchPoint tp = new TouchPoint(x,y,time);
            if(DISTANCE_FACTOR*calculateDistanceSquarOf2point(mTouchPointList.get(0), tp)>mTouchSlopSquare){
                    return true;
            }
        }
        return false;
    }

    /**
     * reset the suggestion update flag
     */
    public void clearUpdateSuggestionTag(){
        mReadyToUpdateSuggestion=false;
    }


    public long getCurrentBaseTime(){
        return mCurrentBaseTime;
    }

    public int getHeadTrackedTouchPoint_Keycode(){
        return (mRemovedHeadPoint!=null ? mRemovedHeadPoint.keycode : -1);
    }


    public int getHeadTrackedTouchPoint_X(){
        return (mRemovedHeadPoint!=null ? mRemovedHeadPoint.x : -1);
    }

    public int getHeadTrackedTouchPoint_Y(){
        return (mRemovedHeadPoint!=null ? mRemovedHeadPoint.y : -1);
    }

    /**
     * Returns the live list, so callers see later additions and the clearing done by reset.
     */
    public List<TouchPoint> getTrackedGesturePoint(){
        LOGD("mGesturePointList------------------------" + mGesturePointList.size());
        return mGesturePointList;
    }

    public int getTrackedTouchPointSize(){
        return (mTouchPointList!=null && !mTouchPointList.isEmpty() ? mTouchPointList.size() : 0);
    }

    public int getTrailStartIndex() {
    	return mTrailStartIndex;
    }

    public boolean isReadyForSlideInput(){
        return mReadyToSlideInput;
    }

    public boolean isReadyToUpdateSuggestion(){
        return mReadyToUpdateSuggestion;
    }

    /**
     * The gesture list always grows, whatever the state. Before sliding, an ACTION_DOWN on an
     * empty list records the first point and the base time. After that, any event far enough from
     * the first point, of any action, is added and switches the tracker to sliding, and nearer
     * points are not stored.
     */
    public void onTrackATouchPoint(MotionEvent event, int originX, int originY, int x, int y, int keyCode) {
        long et=event.getEventTime();
        TouchPoint tp=new TouchPoint(x,y,et, keyCode);
        TouchPoint gesturePoint=new TouchPoint(originX, originY,et);
        if(mReadyToSlideInput){
            if(event.getAction()==MotionEvent.ACTION_MOVE){
                checkIfUpdateSuggestion(et);
                synchronized (mTouchPointList) {
                    if(mTouchPointList.size()>=POINT_LIST_CAPACITY){
                        // Dropping the head shifts every index down by one, so the cursor is
                        // decremented to keep pointing at the same point.
                        mTouchPointList.remove(0);
                        mCurrentAddPointIndex--;
                    }
                    mTouchPointList.add(tp);
                }
            }
        }else{
            if(event.getAction()==MotionEvent.ACTION_DOWN && (mTouchPointList!=null) && mTouchPointList.isEmpty()){
                mTouchPointList.add(tp);
                mReceivedFirstPoint = true;
                mReadyToUpdateSuggestion=true;
                mLastEventTime=et;
                mCurrentBaseTime=System.currentTimeMillis()-et;
            }
            // The down point lies at distance zero from itself, so the down event never starts
            // sliding on its own.
            if( mReceivedFirstPoint && makeReadyForSlideInput(x,y,et)){
                mTouchPointList.add(tp);
                mReadyToSlideInput = true;
                checkIfUpdateSuggestion(et);
            }
        }
         mGesturePointList.add(gesturePoint);
    }


    /**
     * Nothing is removed from the list: the cursor advances by one, stopping at the last index,
     * and the point there becomes the head. Example: with three points and the cursor at -1,
     * successive calls select indexes 0, 1 and 2, and then keep selecting 2.
     */
    public void removeHeadTrackedTouchPoint()
    {
        synchronized (mTouchPointList) {
            if(mTouchPointList.size()>0)
            {
                if(mCurrentAddPointIndex<mTouchPointList.size()-1)
                {
                    mCurrentAddPointIndex++;
                }
            }

            if(mCurrentAddPointIndex>=0&&mTouchPointList.size()>0){
                if(mCurrentAddPointIndex<mTouchPointList.size()){
                    mRemovedHeadPoint=mTouchPointList.get(mCurrentAddPointIndex);
                }
            }
        }
    }


    /**
     * Returns to the waiting state, so the next ACTION_DOWN is taken as a new first point.
     */
    public void reset(){
        mReadyToSlideInput = false;
        mReceivedFirstPoint=false;
        mReadyToUpdateSuggestion=false;
        mTouchPointList.clear();
        mGesturePointList.clear();
        mCurrentAddPointIndex=-1;
        mRemovedHeadPoint=null;
        mCurrentBaseTime=0;
        mTrailStartIndex = 0;
    }



    /**
     * Stores the square so makeReadyForSlideInput can compare squared distances without taking a
     * square root.
     */
    public void setSlideTouchSlop(int p){
        mTouchSlopSquare = p * p;
        mSlideTouchSlop = p;
    }

    public void setTrailStartIndex(int start) {
    	mTrailStartIndex = start;
    }
}
