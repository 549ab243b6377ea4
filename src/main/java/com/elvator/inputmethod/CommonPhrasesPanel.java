/*
 * Popup list of common phrases opened from the toolbar. Confirming an item commits its text into
 * the current input field and hides the toolbar, while the last item opens the phrase settings
 * screen instead. Hardware keys reuse the gesture listeners: left and right close, up and down
 * move, Enter and D-pad center confirm. While the IME key is active, digit keys jump straight to
 * one of the first ten items and confirm it.
 */
package com.elvator.inputmethod;

import android.view.MotionEvent;

import com.elvator.common.EffectPlayer;
import com.elvator.common.GestureThresholds;
import com.elvator.common.SpeechTypes;
import com.elvator.common.gesture.GestureRecognizer;
import com.elvator.common.gesture.GestureTouchHandler;
import com.elvator.inputmethod.activities.CommonphrasesSettings;
import com.elvator.inputmethod.analytics.AnalyticsManager;
import com.elvator.inputmethod.pinyin.InputSettings;

public class CommonPhrasesPanel extends PopupMenu {
    private ToolbarController owner = null;

    public CommonPhrasesPanel(SoftKeyboard owner, ToolbarController toolbarController) {
        super(owner);
        this.owner = toolbarController;
        
        // Stroke 3 closes the toolbar; stroke 4 is bound to a listener whose body is empty.
        gestureDispatcher.putStroke(3, dismissListener);
        gestureDispatcher.putStroke(4, passListener);
    }
 
    /**
     * Speaks the selected phrase, with its position as total 之 index before or after the name when
     * numbering is on; for example, the third of five items gives 5之3. For the first ten items it
     * then adds a hint naming the digit key, and finally gives haptic and sound feedback before
     * redrawing.
     */
    @Override
    protected void announceSelected() {
        StringBuilder sb = new StringBuilder();
        String selectedItem = items.get(selectedIndex).getName();
        if(serialNumberPromptEnabled) {
            if(!serialNumberPromptAtFirst) {
                sb.append(selectedItem).append(",").append(items.size()).append("之").append((selectedIndex + 1));
            } else {
                sb.append(items.size()).append("之").append((selectedIndex + 1)).append(selectedItem);
            }
        } else {
            sb.append(selectedItem);
        }
        if(InputSettings.getInstance().getBoolean("AllowReportOperateTipInfo", true) && PhoneKeyHandler.getInstance(context).isImeKeyActive() && selectedIndex < 10) {
            // 第10项对应数字键0
            int key = (selectedIndex == 9 ? 0 : selectedIndex + 1);
            sb.append("[p2000]").append("按").append(key).append("键打开");
        }

        InputSettings.getInstance().speakWithType(SpeechTypes.CandidateType.EditText, sb.toString());
        GestureThresholds.feedback(context);
        EffectPlayer.play(EffectPlayer.EffectType.EFFECT_TYPE_LINE_SWITCH);
        drawView.invalidate();
    }

    private GestureTouchHandler.GestureActionListener dismissListener = new GestureTouchHandler.GestureActionListener() {
        @Override
        public void onTouchActionPerformed(MotionEvent e, GestureRecognizer.GestureContext ctx) {
            owner.hide(true);
        }
    };
    
    private GestureTouchHandler.GestureActionListener passListener = new GestureTouchHandler.GestureActionListener() {
        @Override
        public void onTouchActionPerformed(MotionEvent e, GestureRecognizer.GestureContext ctx) {
        }
    };
    
    /**
     * Installs the selection callback only when none is set, so later calls keep the existing one.
     * The callback reads selectedIndex, not its index argument, so the current highlight decides
     * what gets inserted.
     */
    public void ensureSelectionVisible() {
        if(this.callback == null) {
            super.setCallback(null, new MenuCallback() {
                @Override
                public void onSelected(Object source, int index) {
                    // The last list entry acts as the settings entry and never inserts text.
                    if(selectedIndex == items.size() - 1) {
                        CommonphrasesSettings.start(owner.getKeyboard());
                        return;
                    }

                    AnalyticsManager.getInstance().onCommonPhrasesEvent(context);
                    InputSettings.getInstance().speak("短语已插入");

                    CharSequence selectedItem = items.get(selectedIndex).getName();
                    SoftKeyboard.commitWithEffect(drawView.getSoftKeyboard().getCurrentInputConnection(), null, selectedItem, selectedItem.length());
                    owner.hide(false);
                }
            });
        }
    }

	/**
	 * Navigation keycodes (19–23, 66) run first. Digit keycodes 7–16 are then checked only while
	 * the IME key is active, and any other key returns from the inner switch.
	 */
	@Override
	public void handleKey(int keyCode) {
		GestureTouchHandler.GestureActionListener gal;
        switch (keyCode) {
			case 21:
			case 22:
				gal = dismissListener;
				break;

			case 19:
				gal = upListener;
				break;

			case 20:
				gal = downListener;
				break;

			case 66:
			case 23:
				gal = confirmListener;
				break;

			default:
				gal = null;
        }
        
        if(gal != null) {
        	gal.onTouchActionPerformed(null, null);
        }
        
        if(PhoneKeyHandler.getInstance(context).isImeKeyActive()) {
        	int index;
			switch (keyCode) {
				// KEYCODE_0 (7) picks index 9, the tenth item, while KEYCODE_1 to KEYCODE_9 (8–16)
				// pick indexes 0–8.
				case 7: index = 9; break;
				case 8: index = 0; break;
				case 9: index = 1; break;
				case 10: index = 2; break;
				case 11: index = 3; break;
				case 12: index = 4; break;
				case 13: index = 5; break;
				case 14: index = 6; break;
				case 15: index = 7; break;
				case 16: index = 8; break;
				default: return;
			}

            // A digit past the end of the list is ignored; for example, key 7 (index 6) does
            // nothing with only five items.
            if(items.size() > index) {
            	selectedIndex = index;
            	confirmListener.onTouchActionPerformed(null, null);
            }

        }
	}

}
