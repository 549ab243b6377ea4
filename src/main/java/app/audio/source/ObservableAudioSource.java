/*
 * Base class for sources that pass events to registered listeners. Subclasses call the protected
 * notify methods, and each one forwards a single callback to every listener that is still
 * reachable. Listeners are held weakly, and registration and delivery use the list itself as their
 * lock. Each listener call is wrapped so that an exception is printed and the remaining listeners
 * still get the event.
 */
package app.audio.source;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class ObservableAudioSource implements AudioSourceControl {
    /**
     * Weak references let a listener be collected once nothing else holds it. Its cleared entry
     * stays in the list and is skipped during delivery.
     */
    private List<WeakReference<AudioSourceListener>> listeners = new ArrayList();

    /**
     * Every notify method holds the list lock while calling listeners. Another thread's add or
     * remove waits until delivery ends. Delivery iterates a copy of the list, so a callback that
     * adds or removes a listener on the same thread takes effect from the next event.
     */
    protected void notifyData(Object audioData, long seq, long startPos, int flag) {
        synchronized (this.listeners) {
            for (WeakReference<AudioSourceListener> ref : new ArrayList<WeakReference<AudioSourceListener>>(this.listeners)) {
                AudioSourceListener listener = ref.get();
                if (listener != null) {
                    try {
                        listener.onData(this, audioData, seq, startPos, flag);
                    } catch (Exception e) {
                        // Only Exception is caught, so an Error from a listener ends delivery and
                        // propagates to the subclass's thread.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    protected void notifyError(int errorCode, Exception e, long pos) {
        synchronized (this.listeners) {
            for (WeakReference<AudioSourceListener> ref : new ArrayList<WeakReference<AudioSourceListener>>(this.listeners)) {
                AudioSourceListener listener = ref.get();
                if (listener != null) {
                    try {
                        listener.onError(this, errorCode, e, pos);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
    }

    protected void notifyMessage(int msgType, String msg) {
        synchronized (this.listeners) {
            for (WeakReference<AudioSourceListener> ref : new ArrayList<WeakReference<AudioSourceListener>>(this.listeners)) {
                AudioSourceListener listener = ref.get();
                if (listener != null) {
                    try {
                        listener.onMessage(msgType, msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    protected void notifyStateChanged() {
        synchronized (this.listeners) {
            for (WeakReference<AudioSourceListener> ref : new ArrayList<WeakReference<AudioSourceListener>>(this.listeners)) {
                AudioSourceListener listener = ref.get();
                if (listener != null) {
                    try {
                        listener.onStateChanged(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * There is no duplicate check, so adding the same listener twice makes it receive each event
     * twice.
     */
    public void addListener(AudioSourceListener listener) {
        synchronized (this.listeners) {
            this.listeners.add(new WeakReference(listener));
        }
    }

    /**
     * Matches by identity and removes only the first matching entry, so a listener added twice
     * needs two calls. A listener that is not registered is ignored.
     */
    public void removeListener(AudioSourceListener listener) {
        synchronized (this.listeners) {
            int index = -1;
            int size = this.listeners.size();
            int i = 0;
            while (i < size) {
                if (((WeakReference) this.listeners.get(i)).get() == listener) {
                    index = i;
                    break;
                }
                i++;
            }
            if (index >= 0) {
                this.listeners.remove(index);
            }
        }
    }
}
