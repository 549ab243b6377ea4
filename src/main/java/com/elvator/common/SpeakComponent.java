/*
 * Wraps a bound remote speech service behind a set of speak calls and turns the service's finish
 * callbacks into per-call end listeners. Each speak variant calls the service while holding one
 * shared lock. It passes a single shared callback stub only when the caller gave a listener, and
 * stores that listener under the returned utterance id. The stub posts each finish to a
 * main-looper handler, which looks the id up, removes it and fires the listener; failed starts are
 * posted too, so their listeners get id -1 with code 10. setSpeakService must supply the service,
 * context and connection first; while no service is held, speak calls return -1 and retryConnect
 * rebinds at most once every 2 seconds.
 */
package com.elvator.common;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.SparseArray;

import com.elvator.common.tts.MainVoiceScene;
import com.elvator.phoneapp.ISpeakCallback;
import com.elvator.phoneapp.ISpeakService;

/**
 * 提供语音朗读接口
 */
public class SpeakComponent {
    /**
     * Context and connection are kept so retryConnect can bind again; if either is null, rebinding
     * is skipped.
     */
    private Context mContext = null;
    private ISpeakService mService = null;
    private ServiceConnection mConnection = null;
    private long mLastTryConnnectTime = 0; // 值得是上一次尝试重新连接语音服务的时间

    /**
     * These three flags start false and nothing here resets them. Once a service call returns an
     * id above 0, its flag stays true, and later ids of 0 or below no longer fall back to plain
     * speak: their end listeners are reported invalid.
     */
    private boolean superNewSpeakIndependent = false;
    private boolean superVvSpeakIndependent = false;
    private boolean superScenceSpeak = false;

    /**
     * It is built on the main looper, so every end listener runs on the main thread, whichever
     * thread started the speech.
     */
    private static final class UiHandler extends WeakReferenceHandler<SpeakComponent> {
        public UiHandler(SpeakComponent outer, Looper looper) {
            super(outer, looper);
        }

        @Override
        protected void handleMessage(Message msg, SpeakComponent outer) {
            // arg1 carries the utterance id and arg2 the finish code; for an invalid start, obj
            // carries the listener. Other what values are dropped.
            switch (msg.what) {
                case MSG_UTTERANCE_FINISHED:
                    outer.onUtteranceFinished(msg.arg1, msg.arg2);
                    break;
                case MSG_INVALID_UTERANCE:
                    outer.onInvalidUtterance((IDmSpeakEndListener) msg.obj);
                    break;
            }
        }
    }

    private final UiHandler mUiHandler = new UiHandler(this, Looper.getMainLooper());

    /**
     * 设置语音合成服务实例
     */
    public void setSpeakService(ISpeakService speakService, Context context, ServiceConnection connection) {
        // A null service makes isSpeakServiceConnected false, so the next speak call returns -1
        // and tries to rebind with this context and connection.
        this.mContext = context;
        this.mService = speakService;
        this.mConnection = connection;
    }

    public ISpeakService getSpeakService() {
        return mService;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * 返回语音合成服务是否已经链接
     */
    public boolean isSpeakServiceConnected() {
        // Only checks that a reference is held, so a dead service shows up as a RemoteException
        // from the call itself.
        return mService != null;
    }


    public static final int MSG_UTTERANCE_FINISHED = 1;
    public static final int MSG_INVALID_UTERANCE = 2;
    /**
     * Returned when no utterance was started, and passed as the id to listeners of failed starts.
     */
    public static final int INVALID_UTERANCE_ID = -1;

    /**
     * Guards the listener map. Speak calls put entries from the caller's thread, and
     * onUtteranceFinished removes them on the main thread. Speak calls hold it across the
     * service call, so a fast finish is handled only after its listener is stored.
     */
    private final Object mSpeakEndListenerMapLock = new Object();

    /**
     * Maps each utterance id to its waiting listener; an entry leaves only when a finish for that
     * id arrives.
     */
    private final SparseArray<IDmSpeakEndListener> mSpeakEndListenerMap = new SparseArray<IDmSpeakEndListener>();

    /**
     * One stub is shared by every call, so the utterance id alone ties a finish back to its
     * listener. Binder calls arrive on a binder thread, so the stub only posts the id and code to
     * the main-looper handler.
     */
    private final ISpeakCallback mSpeakCallback = new ISpeakCallback.Stub() {
        @Override
        public void onFinished(int utteranceId, int finishCode) throws RemoteException {
            // Notify the callback.
            mUiHandler.obtainMessage(SpeakComponent.MSG_UTTERANCE_FINISHED,
                    utteranceId, finishCode).sendToTarget();
        }
    };

    /**
     * @param content     要朗读的内容
     * @param endListener 语音结束之后的回调函数
     * @return utterance id
     */
    public int speakNow(MainVoiceScene mainVoiceScene, String content, IDmSpeakEndListener endListener) {
        // speakNow passes pauseStatus 2, speakNowToEnd 3, speak 1 and speakFlush 0; each value is
        // only passed through to the service.
        return this.speak(mainVoiceScene, content, 2, endListener);
    }

    public int speakNow(int instance, String content, IDmSpeakEndListener endListener) {
        return this.speak(instance, content, 2, endListener);
    }

    public int speakNowToEnd(int instance, String content, IDmSpeakEndListener endListener) {
        return this.speak(instance, content, 3, endListener);
    }

    public int speakNowToEnd(MainVoiceScene mainVoiceScene, String content, IDmSpeakEndListener endListener) {
        return this.speak(mainVoiceScene, content, 3, endListener);
    }

    /**
     * @param content     要朗读的内容
     * @param endListener 语音结束之后的回调函数
     * @return utterance id
     */
    public int speak(int instance, String content, IDmSpeakEndListener endListener) {
        return this.speak(instance, content, 1, endListener);
    }

    /**
     * @param content     要朗读的内容
     * @param endListener 语音结束之后的回调函数
     * @return utterance id
     */
    public int speakFlush(int instance, String content, IDmSpeakEndListener endListener) {
        return this.speak(instance, content, 0, endListener);
    }

    /**
     * 停止当前正在播放的朗读，独立的传参
     */
    public void stopIndependent(int instance, int pauseStatus) {
        // A call made while disconnected is dropped, not queued; it only triggers a rebind
        // attempt.
        if (isSpeakServiceConnected() == true) {
            try {
                mService.stopIndependent(instance, pauseStatus);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            this.retryConnect();
        }
    }

    public void retryConnect() {
        // Binds only when there is no service, a connection and context are set, and more than
        // 2000 ms have passed since the last attempt. The time is stored before binding, so an
        // attempt at time T blocks further ones until T+2000. This method never sets mService.
        if (mService == null && mConnection != null && mContext != null && System.currentTimeMillis() - mLastTryConnnectTime > 2000) {
            mLastTryConnnectTime = System.currentTimeMillis();
            mContext.bindService(SessionManager.getIntentOfSpeakService(), mConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public void speakSample(int instance, String voiceName) {
        if (isSpeakServiceConnected() == true) {
            try {
                mService.speakSample(instance, voiceName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            this.retryConnect();
        }
    }

    /**
     * The caller's own callback goes straight to the service, so no listener is stored and
     * onUtteranceFinished never sees these ids. Returns -1 when disconnected or when the call
     * throws RemoteException.
     */
    public int speak(int instance, String mContent, int pauseStatus, ISpeakCallback callback) {
        if (isSpeakServiceConnected() == true) {
            try {
                return mService.speak(instance, mContent, pauseStatus, callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            this.retryConnect();
        }
        return INVALID_UTERANCE_ID;
    }

    /**
     * @param endListener 语音播报结束之后的回调
     * @return utterance id
     */
    private int speak(int instance, String mContent, int pauseStatus, IDmSpeakEndListener endListener) {
        // Without a listener a null callback is sent, so the service is given nothing to report
        // the finish to.
        boolean hasListener = endListener != null;

        int uttranceId = INVALID_UTERANCE_ID;
        if (isSpeakServiceConnected() == true) {
            try {
                // Held across the service call so a fast finish is handled only after the listener is stored.
                synchronized (mSpeakEndListenerMapLock) {
                    uttranceId = mService.speak(instance, mContent, pauseStatus, hasListener ? mSpeakCallback : null);
                    // With no listener there is nothing to store, so the raw id is returned as is,
                    // negative ones included.
                    if (hasListener == false) {
                        return uttranceId;
                    }
                    // Here id 0 counts as started, while the scene and independent variants treat
                    // 0 as a failed start.
                    if (uttranceId > -1) {
                        mSpeakEndListenerMap.put(uttranceId, endListener);
                    } else {
                        // 朗读未能发起，以无效朗读通知回调
                        mUiHandler.obtainMessage(MSG_INVALID_UTERANCE, endListener).sendToTarget();
                    }
                    return uttranceId;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from the service call, RemoteException included, still reports the
                // listener as invalid. The method then returns -1.
                if (hasListener) {
                    mUiHandler.obtainMessage(MSG_INVALID_UTERANCE, endListener).sendToTarget();
                }
            }
        } else {
            // While disconnected the listener is never called; the caller only sees the -1 return.
            this.retryConnect();
        }
        return uttranceId;
    }

    /**
     * Tries the scene service call first; until that call has once returned an id above 0, a
     * failed start falls back to plain speak on instance 0. A null scene throws inside the try, so
     * its listener is reported invalid.
     */
    private int speak(MainVoiceScene mainVoiceScene, String mContent, int pauseStatus, IDmSpeakEndListener endListener) {
        boolean hasListener = endListener != null;
        int uttranceId = INVALID_UTERANCE_ID;
        if (isSpeakServiceConnected() == true) {
            try {
                synchronized (mSpeakEndListenerMapLock) {
                    uttranceId = mService.scenceSpeak(mainVoiceScene.ordinal(), mContent, pauseStatus, hasListener ? mSpeakCallback : null);
                    // Example: the service returns 0 while superScenceSpeak is false, so the text
                    // goes to speak(0, ...), which stores or reports the listener itself. Once any
                    // call has returned 5, the flag stays set and a later 0 posts an invalid start
                    // instead.
                    if (uttranceId <= 0 && !superScenceSpeak) {
                        // The nested speak takes the same lock again; Java monitors are reentrant,
                        // so this does not block.
                        uttranceId = this.speak(0, mContent, pauseStatus, endListener);
                    } else {
                        superScenceSpeak = true;
                        if (hasListener && uttranceId > 0) {
                            mSpeakEndListenerMap.put(uttranceId, endListener);
                        } else if (hasListener) {
                            mUiHandler.obtainMessage(MSG_INVALID_UTERANCE, endListener).sendToTarget();
                        }
                    }
                    return uttranceId;
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (hasListener) {
                    mUiHandler.obtainMessage(MSG_INVALID_UTERANCE, endListener).sendToTarget();
                }
            }
        } else {
            this.retryConnect();
        }
        return uttranceId;
    }

    /**
     * @param custSpeaker
     * @param mContent    要朗读的内容
     * @param pauseStatus
     * @param endListener 语音播报结束之后的回调
     * @return utterance id
     */
    public int speakIndependentBd(String custSpeaker, String mContent, int pauseStatus, IDmSpeakEndListener endListener) {
        boolean hasListener = endListener != null;

        int uttranceId = INVALID_UTERANCE_ID;
        if (isSpeakServiceConnected() == true) {
            try {
                synchronized (mSpeakEndListenerMapLock) {
                    uttranceId = mService.speakIndependentBd(custSpeaker, mContent, pauseStatus, hasListener ? mSpeakCallback : null);
                    // Same fallback rule as the scene variant, but on instance 1 and governed by
                    // superNewSpeakIndependent. That flag is shared with the tagged, single-voice
                    // and speakWithThirdTts variants, so one success in any of them ends the
                    // fallback for all four.
                    if (uttranceId <= 0 && !superNewSpeakIndependent) {
                        uttranceId = this.speak(1, mContent, pauseStatus, endListener);
                    } else {
                        superNewSpeakIndependent = true;
                        if (hasListener && uttranceId > 0) {
                            mSpeakEndListenerMap.put(uttranceId, endListener);
                        } else if (hasListener) {
                            mUiHandler.obtainMessage(MSG_INVALID_UTERANCE, endListener).sendToTarget();
                        }
                    }
                    return uttranceId;
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (hasListener) {
                    mUiHandler.obtainMessage(MSG_INVALID_UTERANCE, endListener).sendToTarget();
                }
            }
        } else {
            this.retryConnect();
        }
        return uttranceId;
    }

    public int speakIndependentVv(String custSpeaker, String mContent, int pauseStatus, IDmSpeakEndListener endListener) {
        boolean hasListener = endListener != null;

        int uttranceId = INVALID_UTERANCE_ID;
        if (isSpeakServiceConnected() == true) {
            try {
                synchronized (mSpeakEndListenerMapLock) {
                    uttranceId = mService.speakIndependentVv(custSpeaker, mContent, pauseStatus, hasListener ? mSpeakCallback : null);
                    // Has its own flag, superVvSpeakIndependent, so a success here leaves the
                    // other independent variants' fallback in place.
                    if (uttranceId <= 0 && !superVvSpeakIndependent) {
                        uttranceId = this.speak(1, mContent, pauseStatus, endListener);
                    } else {
                        superVvSpeakIndependent = true;
                        if (hasListener && uttranceId > 0) {
                            mSpeakEndListenerMap.put(uttranceId, endListener);
                        } else if (hasListener) {
                            mUiHandler.obtainMessage(MSG_INVALID_UTERANCE, endListener).sendToTarget();
                        }
                    }
                    return uttranceId;
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (hasListener) {
                    mUiHandler.obtainMessage(MSG_INVALID_UTERANCE, endListener).sendToTarget();
                }
            }
        } else {
            this.retryConnect();
        }
        return uttranceId;
    }

    public int speakIndependentBd(String tag, String custSpeaker, String mContent, int pauseStatus, IDmSpeakEndListener endListener) {
        boolean hasListener = endListener != null;

        int uttranceId = INVALID_UTERANCE_ID;
        if (isSpeakServiceConnected() == true) {
            try {
                synchronized (mSpeakEndListenerMapLock) {
                    uttranceId = mService.speakIndependent(tag, custSpeaker, mContent, pauseStatus, hasListener ? mSpeakCallback : null);
                    if (uttranceId <= 0 && !superNewSpeakIndependent) {
                        // The fallback cannot pass the tag on its own, so it is put in front of
                        // the text: tag "A" with content "b" is spoken as "Ab". A null tag leaves
                        // the content unchanged.
                        uttranceId = this.speak(1, tag != null ? tag + mContent : mContent, pauseStatus, endListener);
                    } else {
                        superNewSpeakIndependent = true;
                        if (hasListener && uttranceId > 0) {
                            mSpeakEndListenerMap.put(uttranceId, endListener);
                        } else if (hasListener) {
                            mUiHandler.obtainMessage(MSG_INVALID_UTERANCE, endListener).sendToTarget();
                        }
                    }
                    return uttranceId;
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (hasListener) {
                    mUiHandler.obtainMessage(MSG_INVALID_UTERANCE, endListener).sendToTarget();
                }
            }
        } else {
            this.retryConnect();
        }
        return uttranceId;
    }

    public int speakSingleVoice(String tag, int pauseStatus, IDmSpeakEndListener endListener) {
        boolean hasListener = endListener != null;

        int uttranceId = INVALID_UTERANCE_ID;
        if (isSpeakServiceConnected() == true) {
            try {
                synchronized (mSpeakEndListenerMapLock) {
                    uttranceId = mService.speakSingleVoice(tag, pauseStatus, hasListener ? mSpeakCallback : null);
                    if (uttranceId <= 0 && !superNewSpeakIndependent) {
                        // This call has no other content, so the fallback speaks the tag string
                        // itself as text.
                        uttranceId = this.speak(1, tag, pauseStatus, endListener);
                    } else {
                        superNewSpeakIndependent = true;
                        if (hasListener && uttranceId > 0) {
                            mSpeakEndListenerMap.put(uttranceId, endListener);
                        } else if (hasListener) {
                            mUiHandler.obtainMessage(MSG_INVALID_UTERANCE, endListener).sendToTarget();
                        }
                    }
                    return uttranceId;
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (hasListener) {
                    mUiHandler.obtainMessage(MSG_INVALID_UTERANCE, endListener).sendToTarget();
                }
            }
        } else {
            this.retryConnect();
        }
        return uttranceId;
    }

    public int speakWithThirdTts(String custSpeaker, String mContent, int pauseStatus, IDmSpeakEndListener endListener) {
        boolean hasListener = endListener != null;

        int uttranceId = INVALID_UTERANCE_ID;
        if (isSpeakServiceConnected() == true) {
            try {
                synchronized (mSpeakEndListenerMapLock) {
                    uttranceId = mService.speakWithThirdTts(custSpeaker, mContent, pauseStatus, hasListener ? mSpeakCallback : null);
                    if (uttranceId <= 0 && !superNewSpeakIndependent) {
                        // custSpeaker is dropped on fallback; only the content reaches plain
                        // speak.
                        uttranceId = this.speak(1, mContent, pauseStatus, endListener);
                    } else {
                        superNewSpeakIndependent = true;
                        if (hasListener && uttranceId > 0) {
                            mSpeakEndListenerMap.put(uttranceId, endListener);
                        } else if (hasListener) {
                            mUiHandler.obtainMessage(MSG_INVALID_UTERANCE, endListener).sendToTarget();
                        }
                    }
                    return uttranceId;
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (hasListener) {
                    mUiHandler.obtainMessage(MSG_INVALID_UTERANCE, endListener).sendToTarget();
                }
            }
        } else {
            this.retryConnect();
        }
        return uttranceId;
    }

    /**
     * Runs on the main thread through UiHandler; an id with no stored listener is ignored.
     */
    public void onUtteranceFinished(int uttranceId, int finishCode) {
        // Check the map to find out if it is our utterance.
        synchronized (mSpeakEndListenerMapLock) {
            IDmSpeakEndListener endListener = mSpeakEndListenerMap.get(uttranceId);
            if (endListener != null) {
                // Removed before the call, so a repeated finish for the same id finds nothing. The
                // listener runs while the lock is held, so speak calls from other threads wait
                // until it returns.
                mSpeakEndListenerMap.remove(uttranceId);
                endListener.onFinished(uttranceId, finishCode);
            }
        }
    }

    public void onInvalidUtterance(IDmSpeakEndListener endListener) {
        if (endListener != null) {
            // Code 10 is the finish code this class reports for every failed start.
            endListener.onFinished(INVALID_UTERANCE_ID, 10);
        }
    }
}
