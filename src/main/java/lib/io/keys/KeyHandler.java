/*
 * Narrows KeyEventObserver to a single listener type.
 */
package lib.io.keys;

import com.elvator.common2.KeyEventObserver;

/**
 * 按键快按、长按的捕捉（即 KeyEventObserver）
 */
public class KeyHandler extends KeyEventObserver {

    public interface KeyListener extends OnKeyEventPressedListener {
    }

    public void setKeyListener(KeyListener listener) {
        // The listener is registered only for long presses.
        setOnKeyLongPressedListener(listener);
    }
}
