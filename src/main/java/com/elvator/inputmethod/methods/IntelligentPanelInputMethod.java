package com.elvator.inputmethod.methods;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elvator.common.Util;
import com.elvator.common.Util2;
import com.elvator.common.tts.MainVoiceScene;
import com.elvator.common2.KeyEventObserver;
import com.elvator.inputmethod.ConfirmPopuDialog;
import com.elvator.inputmethod.DrawView;
import com.elvator.inputmethod.InputManager;
import com.elvator.inputmethod.KeyboardManager;
import com.elvator.inputmethod.SoftKeyboard;
import com.elvator.inputmethod.common.IMSessionManager;
import com.elvator.intelligentpanel.ChatActivity;
import com.elvator.intelligentpanel.DMAuth;
import com.elvator.intelligentpanel.bean.Festivals;
import com.elvator.intelligentpanel.bean.IntelligentItem;
import com.elvator.support.Fusion;
import com.elvator.support.net.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class IntelligentPanelInputMethod extends FixedCharacterInputMethod {
    /**
     * Static flag read by both key entry points: while it is true every key down is consumed, key
     * ups are left unhandled, and a KEYCODE_8 key up clears it.
     */
    public static boolean enterIntelligentPanel;
    /**
     * Set when a long press on the star key opens the context menu; while set, every key down and
     * key up is consumed, so the menu does not also receive a tap, until the star key up clears
     * it.
     */
    private static boolean longPressStarting;
    /**
     * Turns raw down/up pairs into tap and long-press callbacks; it only receives events through
     * the static onKeyDown/onKeyUp while this panel is the current input method.
     */
    private final KeyEventObserver keyEventObserver;

    /**
     * Keys in the "intelligentpanel" preferences file: the server version of the item list, the
     * last check time (stored as a string), the item JSON, pending update notes, and the festival
     * version and data.
     */
    private final String PRE_ITEM_VC = "intelligent_item_vc";
    private final String PRE_ITEM_TIME = "intelligent_item_time";
    private final String PRE_ITEM_JSON = "intelligent_item_json";
    private final String PRE_UPDATE_INFO = "intelligent_update_info";
    private final String PRE_FESTIVALS_VC = "intelligent_festivals_vc";
    private final String PRE_FESTIVALS_DATA = "intelligent_festivals_data";

    /**
     * Zero-based page last shown, restored when the keyboard properties are first collected.
     */
    private final String PRE_LAST_PAGE = "intelligent_item_last_page";

    private final SharedPreferences sp;

    /**
     * Keys the keypad can reach, in keyboard order; rebuilt by setAlphaObjList after every page
     * change, and the star, 0, 1..8 and pound keys index straight into it.
     */
    private final List<AlphaObject> alphaObjectsList = new ArrayList<>();
    /**
     * Instruction slots in keyboard order; on page p, slot i shows item p * 8 + i.
     */
    private final List<AlphaObject> intelligentAlphaObjects = new ArrayList<>();

    /**
     * Every key of the layout, filled once by collectInfoForFirstTime and walked again by
     * setAlphaObjList.
     */
    private ArrayList<AlphaObject> allAlphaObjects;
    /**
     * Parsed instruction list with festival entries already spliced in; its size sets pageCount.
     */
    private List<IntelligentItem> intelligentItems;
    private int curPage = 0;
    /**
     * Number of eight-item pages, rounded up; pages outside 0..pageCount-1 are refused by
     * updateIntelligentPage.
     */
    private int pageCount;
    /**
     * Key that has keypad focus; null until the first up or down press, and reset when a page
     * change hides it.
     */
    private AlphaObject focusAlphaObject;

    @Override
    public View.OnTouchListener getListener() {
        return intelligentPanelListener;
    }

    private View.OnTouchListener intelligentPanelListener =
            new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The listener is attached only to a DrawView, and the cast relies on that for
                    // redraw and pressed-key reset.
                    final DrawView dv = (DrawView) v;

                    // Events the base class recognises are fully handled there and never reach the
                    // panel logic.
                    if (commonMotionEventHandled(event)) {
                        return true;
                    }

                    // Keyboard properties are built lazily on the first touch; this also loads the
                    // items and assigns the saved page, so all lookups below depend on it.
                    if (firstTime) {
                        lastAlphaObj = null;
                        mKeyboardProperties = collectInfoForFirstTime(mSubType);
                        firstTime = false;
                    }

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            prepareForGesture(event);

                            // A short tap sets toIgnoreNextActionDown; the next down is swallowed
                            // only if startTime is at most 4 after the previous endTime, e.g. end
                            // 100 and start 103 is dropped, but start 106 is processed normally.
                            if (toIgnoreNextActionDown) {
                                if (startTime >= endTime && startTime - endTime < 5) {
                                    toIgnoreNextActionDown = false;
                                    return true;
                                }
                            }

                            // Per-stroke state is cleared so the first key touched in this stroke
                            // is always announced.
                            mIgnoreRemainEvent = false;
                            lastFixedValidX = -1;
                            lastFixedValidY = -1;
                            lastAlphaObj = null;

                            toIgnoreNextActionDown = false;

                            // The long-press check is started on every down and cancelled on up or
                            // whenever the finger reaches a different key.
                            mLongPressCheckHandler.startLongPressCheck(dv);
                            if (checkCandidateSelectionModeEnter(dv, event)) {
                                return true;
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            mLongPressCheckHandler.cancelLongPressCheck();

                            // Once another handler has claimed the stroke, its lift must not
                            // activate a key as well.
                            if (mIgnoreRemainEvent) {
                                mIgnoreRemainEvent = false;
                                return true;
                            }

                            // The final point is recorded before gesture recognition so the whole
                            // stroke is classified.
                            addForGesture(event, true);

                            dv.resetPressedKeyStr();
                            dv.cleanDraw();

                            // Keys activate on lift, not on touch: only a stroke that is not a
                            // gesture, is not ending cursor-move mode and lasts more than 5
                            // activates the last announced key.
                            if (!checkGesture(dv, true, false, true)) {
                                if (mEnterIntoCursorMoveMode) {
                                    mEnterIntoCursorMoveMode = false;
                                    mLastCursorPos = 256;
                                    return true;
                                }

                                if (endTime - startTime > 5) {
                                    if (currentAlphaObj != null) {
                                        setClipboardAlphaEnable(false);

                                        // handleSpecialCharacter gets the first chance at the key;
                                        // panel actions run only when it declines.
                                        if (handleSpecialCharacter(currentAlphaObj.mAlpha, mSoftKeyboard)) {
                                            return true;
                                        }

                                        handleFunCharater(currentAlphaObj, dv);
                                    }
                                } else {
                                    // A lift within 5 of the down activates nothing; it only arms
                                    // the filter that drops a closely following down.
                                    toIgnoreNextActionDown = true;
                                }
                            }
                            return true;
                        case MotionEvent.ACTION_MOVE:
                            break;
                        default:
                            return true;
                    }

                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        if (mIgnoreRemainEvent) {
                            return true;
                        }

                        addForGesture(event, false);

                        // A long press on the same spot opens the context menu and ends processing
                        // of this move.
                        if (checkLongPressForContextMenu(dv)) {
                            return true;
                        }

                        // A move can still enter candidate selection after the down did not.
                        checkCandidateSelectionModeEnterAgain(dv, points);

                        if (handleCursorMotion(dv, points, event)) {
                            return true;
                        }

                    } else {
                        addForGesture(event, false);
                    }

                    // The key under the latest point decides what is announced and what a lift
                    // activates.
                    AlphaObject alphaObj = mKeyboardProperties.getAlphaObject((int) endX, (int) endY);

                    if (alphaObj != null) {
                        // Runs only when the finger enters a different key: the long press is
                        // cancelled and message 1 is re-queued 2000 ms ahead, so it fires only
                        // after the finger rests on one key for two seconds.
                        if (lastAlphaObj != alphaObj) {
                            mLongPressCheckHandler.cancelLongPressCheck();
                            mHandler.removeMessages(1);
                            mHandler.sendEmptyMessageDelayed(1, 2000);

                            // '\u2b08' keys are skipped, '\u2b00' keys only when they carry an item
                            if ((alphaObj.mAlpha != '\u2b08') &&
                                    (alphaObj.mAlpha != '\u2b00' || alphaObj.intelligentItem != null)) {
                                // Jitter filter: a new key is announced only if it is the first of
                                // the stroke or the finger moved more than 20 px on either axis
                                // since the last announcement. For example, from (100,100) to
                                // (112,105) nothing is announced and a lift still activates the
                                // earlier key.
                                if (lastAlphaObj == null ||
                                        (Math.abs(lastFixedValidX - (int) endX) > 20) ||
                                        (Math.abs(lastFixedValidY - (int) endY) > 20)) {

                                    lastAlphaObj = alphaObj;
                                    currentAlphaObj = alphaObj;

                                    lastFixedValidX = (int) endX;
                                    lastFixedValidY = (int) endY;

                                    focusPrompt(alphaObj);
                                }
                            }
                        }
                    } else {
                        // With the finger off every key, a lift activates nothing.
                        currentAlphaObj = null;
                        lastAlphaObj = null;
                    }
                    return true;
                }
            };

    public IntelligentPanelInputMethod(Context context, SoftKeyboard softKeyboard, KeyboardManager keyboardManager) {
        // The base class receives the fixed value 32.
        super(context, softKeyboard, keyboardManager, 32);
        // Private preferences hold the downloaded lists, versions, update notes and last page, and
        // they survive restarts.
        sp = context.getSharedPreferences("intelligentpanel", Context.MODE_PRIVATE);

        keyEventObserver = new KeyEventObserver();
        keyEventObserver.setOnKeyLongPressedListener(new KeyEventObserver.OnKeyEventPressedListener() {

            // Up and down move focus with wraparound, left and right turn pages, centre and enter
            // activate the focused key, 9 toggles the engine, and star, 0, 1..8 and pound activate
            // keys by position in alphaObjectsList.
            @Override
            public boolean onKeyTap(int keyCode) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        switchFocus(-1);
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        switchFocus(1);
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        updateIntelligentPage(curPage - 1, false);
                        // The page slots' items changed, so the keyboard view is redrawn to show
                        // the new labels.
                        KeyboardManager.getInstance().getDrawView().invalidate();
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        updateIntelligentPage(curPage + 1, false);
                        KeyboardManager.getInstance().getDrawView().invalidate();
                        break;
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_ENTER:
                        if (focusAlphaObject != null) {
                            handleFunCharater(focusAlphaObject, KeyboardManager.getInstance().getDrawView());
                        }
                        break;
                    case KeyEvent.KEYCODE_9:
                        // Engine setting 1 is switched back to 0 at once, but switching to 1
                        // happens only inside the login callback, so the setting stays 0 if login
                        // does not complete.
                        if (IMSessionManager.getInstance().GInt("ai_panel_engine", 0) == 1) {
                            IMSessionManager.getInstance().PInt("ai_panel_engine", 0);
                            Fusion.syncTTS("已切换为Vivo 多模态大模型");
                        } else {
                            DMAuth.getInstance().runAfterLogin(mSoftKeyboard, "DeepSeek 引擎为付费大模型，使用需登录点明账号。", () -> {
                                IMSessionManager.getInstance().PInt("ai_panel_engine", 1);
                                DMAuth.getInstance().showDeepSeekPrompt(mSoftKeyboard, () -> Fusion.syncTTS("已切换为DeepSeek 大模型"));
                            });
                        }
                        break;
                    default:
                        // digits 1..8 activate the entries following the first two keys
                        if (keyCode >= KeyEvent.KEYCODE_1 && keyCode <= KeyEvent.KEYCODE_8) {
                            // KEYCODE_1 maps to index 2 and KEYCODE_8 to index 9; indexes 0 and 1
                            // belong to star and 0, and a digit beyond the list size is ignored.
                            int i = keyCode - KeyEvent.KEYCODE_1 + 2;
                            if (alphaObjectsList.size() > i) {
                                handleFunCharater(alphaObjectsList.get(i), KeyboardManager.getInstance().getDrawView());
                            }
                        }
                        break;
                    case KeyEvent.KEYCODE_STAR:
                        handleFunCharater(alphaObjectsList.get(0), KeyboardManager.getInstance().getDrawView());
                        break;
                    case KeyEvent.KEYCODE_0:
                        handleFunCharater(alphaObjectsList.get(1), KeyboardManager.getInstance().getDrawView());
                        break;
                    case KeyEvent.KEYCODE_POUND:
                        // Pound always targets the last reachable key, whichever page is shown.
                        handleFunCharater(alphaObjectsList.get(alphaObjectsList.size() - 1), KeyboardManager.getInstance().getDrawView());
                        break;
                }
                // Returns false for every key.
                return false;
            }

            @Override
            public boolean onKeyLongPress(int keyCode, KeyEvent event) {
                // Only the star key has a long-press action; the flag makes the static handlers
                // swallow keys until its key up.
                if (keyCode == KeyEvent.KEYCODE_STAR) {
                    longPressStarting = true;
                    mSoftKeyboard.showContextMenuFromKeyboard();
                }
                return false;
            }
        });
    }

    /**
     * Checks run in order: the long-press flag, then the enterIntelligentPanel flag, and only then
     * is the key passed to the observer. A key is consumed only when the panel is current, the key
     * is in the keypad set and no context menu is showing.
     */
    public static boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        if (longPressStarting) {
            if (keyCode == KeyEvent.KEYCODE_STAR) {
                longPressStarting = false;
            }
            return true;
        }
        if (enterIntelligentPanel) {
            if (keyCode == KeyEvent.KEYCODE_8) {
                enterIntelligentPanel = false;
            }
            return false;
        }
        // Keys pass through untouched unless this panel is the active input method.
        BaseInputMethod inputMethod = KeyboardManager.getInstance().getCurrentInputMethod();
        if (inputMethod != null && inputMethod instanceof IntelligentPanelInputMethod) {
            if (!isTargetKeyCode(keyCode)) {
                return false;
            }
            if (inputMethod.mSoftKeyboard.isContextMenuVisible()) {
                return false;
            }
            ((IntelligentPanelInputMethod) inputMethod).keyEventObserver.onKeyUp(keyCode, keyEvent);
            return true;
        }
        return false;
    }

    /**
     * Mirrors onKeyUp for downs, but both flags consume the key outright, so the observer sees no
     * down while either flag is set.
     */
    public static boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (longPressStarting) {
            return true;
        }
        if (enterIntelligentPanel) {
            return true;
        }
        BaseInputMethod inputMethod = KeyboardManager.getInstance().getCurrentInputMethod();
        if (inputMethod != null && inputMethod instanceof IntelligentPanelInputMethod) {
            if (!isTargetKeyCode(keyCode)) {
                return false;
            }
            if (inputMethod.mSoftKeyboard.isContextMenuVisible()) {
                return false;
            }
            ((IntelligentPanelInputMethod) inputMethod).keyEventObserver.onKeyDown(keyCode, keyEvent);
            return true;
        }
        return false;
    }

    /**
     * Accepts the D-pad, centre, enter, star, pound and digits 0 to 9, and then only while the
     * input method view is visible.
     */
    private static boolean isTargetKeyCode(int keyCode) {
        boolean targetKeyCode = keyCode == KeyEvent.KEYCODE_DPAD_UP
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_POUND
                || keyCode == KeyEvent.KEYCODE_STAR
                || (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9);
        if (targetKeyCode) {
            return KeyboardManager.isIMVisible();
        } else {
            return false;
        }
    }

    @Override
    protected boolean checkGesture(final DrawView dv, boolean finalized, boolean directCommand, boolean finalStroke) {
        // The stroke is classified from both recorded point lists; the four codes tested below are
        // handled here and every other code falls through to the base class.
        int gesture = Util.getGesture(points, point2s, true);
        // Gesture code 258 leaves the panel the same way as the back key, switching with argument
        // 3 and speaking the new method's name.
        if (gesture == 258) {
            KeyboardManager.getInstance().switchInputMethod(true, 3);
            Fusion.syncTTS(KeyboardManager.getInstance().getCurrentInputMethod().getInputMethodName());
            return true;
        } else if (gesture == 261) {
            // a second such gesture within 300 ms finishes the input
            if (mLongPressCheckHandler.hasMessages(261)) {
                mLongPressCheckHandler.removeMessages(261);
                doInputDone();
            } else {
                // The first 261 only queues a 300 ms marker message and does nothing else; a
                // second 261 before it fires finds it pending and finishes input, e.g. strokes at
                // 0 ms and 250 ms finish, 0 ms and 400 ms do not.
                mLongPressCheckHandler.sendEmptyMessageDelayed(261, 300);
            }
            return true;
        } else if (gesture == 263) {
            // Gestures 263 and 262 turn pages forward and back; the refused page at either end is
            // announced by updateIntelligentPage.
            updateIntelligentPage(curPage + 1, false);
            return true;
        } else if (gesture == 262) {
            updateIntelligentPage(curPage - 1, false);
            return true;
        } else {
            return super.checkGesture(dv, finalized, directCommand, finalStroke);
        }
    }

    /**
     * Runs the action of a panel key and returns true when the key is one of the panel's own
     * characters, false otherwise; touch and keypad callers both ignore the result.
     */
    private boolean handleFunCharater(AlphaObject obj, View view) {
        boolean prompt = true;
        switch (obj.mAlpha) {
            case '\u2b06': // model switch
                // mSpeakText is reset so the key announces the opposite engine next time; on the
                // login path it changes only after login succeeds.
                if (IMSessionManager.getInstance().GInt("ai_panel_engine", 0) == 1) {
                    IMSessionManager.getInstance().PInt("ai_panel_engine", 0);
                    obj.mSpeakText = "切换为DeepSeek 大模型";
                    Fusion.syncTTS("切换成功");
                } else {
                    DMAuth.getInstance().runAfterLogin(mSoftKeyboard, "DeepSeek 引擎为付费大模型，使用需登录点明账号。", () -> {
                        IMSessionManager.getInstance().PInt("ai_panel_engine", 1);
                        obj.mSpeakText = "切换为Vivo 多模态大模型";
                        DMAuth.getInstance().showDeepSeekPrompt(mSoftKeyboard, () -> Fusion.syncTTS("切换成功"));
                    });
                }
                break;
            case '\u2b04': // next page
                updateIntelligentPage(curPage + 1, false);
                view.invalidate();
                break;
            case '\u2b05': // previous page
                updateIntelligentPage(curPage - 1, false);
                view.invalidate();
                break;
            case '\u2b02': // back
                KeyboardManager.getInstance().switchInputMethod(true, 3);
                Fusion.syncTTS(KeyboardManager.getInstance().getCurrentInputMethod().getInputMethodName());
                break;
            case '\u2b03': // help
                String text;
                // The device check picks between two help texts for different keyboard hardware;
                // the dialog's result is ignored.
                if (Util.isElvatorKeyboardDevice()) {
                    text = "智能面板可通过 ai 对文本进行处理，提供了一系列强大的指令供您一键操作。通过这些指令，您可以快速完成文本润色、文本批改、文本扩写、文本缩写、文本续写等文本优化工作，也可直接为您生成如早安祝福、晚安祝福、生日祝福、情书等。还可对文本进行标点纠错、错别字修改、字词查询等一系列高效的文本处理。您可以在智能面板中按上光标或下光标来浏览这些指令，按确认件激活，按左光彪或右光标向前或向后翻页，便于您浏览到更多指令。每页共有八个指令，您也可以按数字1到数字8直接激活和该数字对应的指令。按井号键可直接进入创作助理，您可以在这里自行输入一段文本要求，让 ai 帮您完成，按数字0可再次显示该帮助信息，按星号键可退出智能面板。\n"
                            + "智能面板提供两个模型，分别为  DeepSeek 大模型和 vivo 多模态大模型，其中：\n"
                            + "DeepSeek 大模型是一个文本能力强，适合处理复杂文本内容的大模型，使用需扣除一定的点币，每 1000Tokens 需花费1点币；\n"
                            + "vivo 多模态大模型是一个轻量级大模型，响应速度快，完全免费，由 vivo 友情赞助。\n"
                            + "您可以在智能面板中按数字9快速切换模型，也可按上光标或下光标浏览至模型切换，按确认件进行切换。还可通过点明设置/更多设置/输入法设置/智能面板设置中，进入智能面板引擎切换，来选择需要的引擎。\n"
                            + "在指令执行过程中，或点击创作助理时，您将进入消息对话界面。生成的文本将通过消息形式分段输出。全部生成完毕后，您将听到音效提示。上下光标可浏览生成的文本，选中一条系统返回的文本内容按确认件，即可将其插入到编辑框并替换原有内容，您也可以直接按数字1到0，快速插入系统返回的第一至第十条文本到编辑框。若对生成结果不满意，可点击下方的重新生成，或按星号键快速执行重新生成，将为您生成一个新的版本。也可点击下方的继续追问，或直接按井号键进入编辑框，在此处输入更个性化和细致的要求。若您点击创作助理，将直接进入输入框，您需要输入一段文本要求，收起键盘后执行并为您生成文本。\n"
                            + "在消息对话界面，您可以选择一条消息后按删除键进入文本操作菜单，在此处，您可以点击查看，用超级编辑器形式显示完整文本内容，也可点击复制将文本复制到剪贴板。";
                } else {
                    text = "智能面板可通过 AI 对文本进行处理，提供强大的 DeepSeek 大模型和 vivo 多模态大模型，您可通过智能面板的切换按键进行切换，也可直接从点明设置/更多设置/输入法设置/智能面板设置中，进入智能面板引擎切换。其中：\n"
                            + "DeepSeek 大模型是一个文本能力强，适合处理复杂文本内容的大模型，使用需扣除一定的点币，每 1000Tokens 需花费1点币；\n"
                            + "vivo 多模态大模型是一个轻量级大模型，响应速度快，完全免费，由 vivo 友情赞助。\n"
                            + "面板中预制了大量自动指令，如对文本的润色、批改、扩写、续写等，还可自动生成生日祝福、早安、晚安祝福、节日祝福、文本回复，可进行字词解释、翻译、添加表情、观点反驳、情书生成等一系列指令，触摸需要的指令并抬首即可自动生成。您也可点击创作助理，根据您的要求生成文本内容。\n"
                            + "指令执行时，或点击创作助理时，您将进入消息对话界面。生成的文本将通过消息形式分段输出。全部生成完毕后，您将听到音效提示。点击生成的文本，即可将其插入到编辑框并替换原有内容。若对生成结果不满意，可点击下方的重新生成，或通过下方的继续追问提出更加具体和个性化的要求。若您点击创作助理，将直接进入编辑框，您需要通过自行输入文本提出要求，如帮您解读文本，归纳文本主题等。\n"
                            + "在消息对话界面，您可以选择一条消息后右滑进入文本操作菜单，在此处，您可以点击查看，用超级编辑器形式显示完整文本内容，也可点击复制将文本复制到剪贴板。";
                }
                new ConfirmPopuDialog(mSoftKeyboard,
                        text,
                        "确定", "返回", "右划确定", result -> {
                }).show();
                break;
            case '\u2b00': // panel instruction
                // Slots beyond the last item carry no item and do nothing when activated.
                if (obj.intelligentItem != null) {
                    CharSequence charSequence = InputManager.getInstance().getCurrentEditorText();
                    String text2 = charSequence == null ? null : charSequence.toString();
                    int len = text2 == null ? 0 : text2.length();
                    // A limit of -1 means no limit. An empty editor is refused when either limit
                    // is set, and items with both limits at -1, such as the generated greetings,
                    // run with null or empty text. For example, min 1 with text "" gives the empty
                    // prompt, and max 100 with 120 characters gives the too-long prompt.
                    if (len == 0 && (obj.intelligentItem.getTextMaxLen() != -1 || obj.intelligentItem.getTextMinLen() != -1)) {
                        Fusion.syncTTS("内容为空");
                    } else if (obj.intelligentItem.getTextMaxLen() != -1 && len > obj.intelligentItem.getTextMaxLen()) {
                        Fusion.syncTTS("内容不能超过" + obj.intelligentItem.getTextMaxLen() + "个字符");
                    } else if (obj.intelligentItem.getTextMinLen() != -1 && len < obj.intelligentItem.getTextMinLen()) {
                        Fusion.syncTTS("内容不能少于" + obj.intelligentItem.getTextMinLen() + "个字符");
                    } else {
                        // The editor text and the item's question are handed to the chat screen.
                        ChatActivity.start(mSoftKeyboard, text2, obj.intelligentItem.getQuestion());
                    }
                }
                break;
            case '\u2b07': // creation assistant
                // The creation assistant passes whatever is in the editor with no preset question.
                CharSequence charSequence = InputManager.getInstance().getCurrentEditorText();
                String text2 = charSequence == null ? null : charSequence.toString();
                ChatActivity.start(mSoftKeyboard, text2, null);
                break;
            default:
                // Any other character reports false so callers can tell it was not a panel key.
                prompt = false;
                break;
        }

        return prompt;
    }

    @Override
    public FixedKeyboardProperties collectInfoForFirstTime(int subType) {
        // Parses the stored or default JSON each time the properties are collected, so a
        // downloaded list takes effect on the next collection.
        FixedKeyboardProperties kp = super.collectInfoForFirstTime(subType);
        String json = getIntelligentItemJson();
        intelligentItems = JSON.parseArray(json, IntelligentItem.class);
        {
            String festivalsData = getIntelligentFestivalsData();
            // Only festivals whose match() is true are kept; which dates match is decided inside
            // Festivals.
            List<Festivals> festivalsList = JSON.parseArray(festivalsData, Festivals.class);
            List<Festivals> list = new ArrayList<>();
            for (Festivals festivals : festivalsList) {
                if (festivals.match()) {
                    list.add(festivals);
                }
            }
            // replace the generic festival entry with the currently matching festivals
            for (int i = 0; i < intelligentItems.size(); i++) {
                // Only the first generic festival entry is replaced. Each matching festival is
                // inserted at the same index, which reverses their order, so festivals [A, B]
                // become B, A. If none match, the entry is simply removed.
                if (TextUtils.equals(intelligentItems.get(i).getContent(), "节日祝福")) {
                    intelligentItems.remove(i);
                    for (Festivals festivals : list) {
                        // Festival items get limits of -1, so they never require editor text.
                        intelligentItems.add(i, new IntelligentItem("节", festivals.getName() + "祝福", -1, -1, festivals.getQuestion()));
                    }
                    break;
                }
            }
        }
        // Ceiling division by the page size: 17 items give 2 + 1 = 3 pages and 16 give 2. With no
        // items pageCount is 0 and every page is refused.
        pageCount = (intelligentItems.size() / 8) + (intelligentItems.size() % 8 > 0 ? 1 : 0);
        // This local shadows the field. A saved page is reused only while it still exists, so
        // saved page 5 with 4 pages falls back to page 0.
        int curPage = getIntelligentPage();

        // Focus from a previous layout would point at stale keys, so it is cleared.
        focusAlphaObject = null;

        allAlphaObjects = kp.getAllAlphaObjects();
        intelligentAlphaObjects.clear();
        for (int i = 0; i < allAlphaObjects.size(); i++) {
            AlphaObject obj = allAlphaObjects.get(i);
            switch (obj.mAlpha) {
                case '\u2b00':
                    intelligentAlphaObjects.add(obj);
                    break;
                case '\u2b07':
                    // The creation assistant key gets a fixed item so focusPrompt speaks its
                    // content.
                    IntelligentItem item = new IntelligentItem();
                    item.setName("AI");
                    item.setContent("创作助理");
                    obj.intelligentItem = item;
                    break;
                case '\u2b04':
                    obj.mSpeakText = "下一页";
                    break;
                case '\u2b05':
                    obj.mSpeakText = "上一页";
                    break;
                case '\u2b02':
                    obj.mSpeakText = "返回";
                    break;
                case '\u2b03':
                    obj.mStringDisplayA = "帮助";
                    break;
                case '\u2b06':
                    obj.mStringDisplayA = "切换";
                    // The key announces the engine it would switch to, the opposite of the current
                    // setting.
                    obj.mSpeakText = "切换为" + (IMSessionManager.getInstance().GInt("ai_panel_engine", 0) == 1 ? "Vivo 多模态大模型" : "DeepSeek 大模型");
                    break;
            }
        }
        // The initial page is assigned silently so the first touch is not announced as a page
        // turn.
        updateIntelligentPage(curPage < pageCount ? curPage : 0, true);

        return kp;
    }

    private void updateIntelligentPage(int page, boolean silent) {
        // Paging never wraps; a refused page leaves curPage, the stored page and the slots
        // unchanged.
        if (page < 0 || page >= pageCount) {
            if (!silent) {
                Fusion.syncTTS(page < 0 ? "已是第一页" : "已是最后一页");
            }
            return;
        }
        // The page is persisted before the slots change, so the next collection reopens here.
        setIntelligentPage(page);
        curPage = page;
        if (!silent) {
            Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_PAGE_SWITCH);
            Fusion.syncTTS("第" + (curPage + 1) + "页");
        }
        for (int i = 0; i < intelligentAlphaObjects.size(); i++) {
            AlphaObject alphaObject = intelligentAlphaObjects.get(i);
            // For example, 20 items on page 2 put items 16 to 19 on slots 0 to 3, and the
            // remaining slots get null and drop out of keypad navigation.
            int index = page * 8 + i;
            if (index >= intelligentItems.size()) {
                alphaObject.intelligentItem = null;
            } else {
                alphaObject.intelligentItem = intelligentItems.get(index);
            }
        }
        // The keypad list must be rebuilt after slot items change, or navigation would reach empty
        // slots.
        setAlphaObjList();
    }

    private void setAlphaObjList() {
        alphaObjectsList.clear();
        for (int i = 0; i < allAlphaObjects.size(); i++) {
            AlphaObject obj = allAlphaObjects.get(i);
            // Uses the same exclusion rule as the touch listener, so touch and keypad reach the
            // same keys.
            if (obj.mAlpha == '\u2b08'
                    || (obj.mAlpha == '\u2b00' && obj.intelligentItem == null)) {
                continue;
            }
            alphaObjectsList.add(obj);
        }
        // A focused slot that became empty loses focus, so the next up or down restarts from the
        // defaults.
        if (focusAlphaObject != null) {
            if (!alphaObjectsList.contains(focusAlphaObject)) {
                focusAlphaObject = null;
            }
        }
    }

    /**
     * Moves keypad focus through alphaObjectsList with wraparound and announces the result.
     */
    private void switchFocus(int direction) {
        int tempIndex;
        // Without focus, down starts at index 2, the first key after the two star and 0 positions,
        // and up starts at index 1.
        if (focusAlphaObject == null) {
            if (direction > 0) {
                tempIndex = 2;
            } else {
                tempIndex = 1;
            }
        } else {
            int index = alphaObjectsList.indexOf(focusAlphaObject);
            tempIndex = index + direction;
        }

        // Wraparound example: with 12 keys, up from index 0 gives -1 + 12 = 11, and down from 11
        // gives 12, which wraps to 0.
        if (tempIndex < 0) {
            tempIndex = tempIndex + alphaObjectsList.size();
        } else if (tempIndex >= alphaObjectsList.size()) {
            tempIndex = 0;
        }

        focusAlphaObject = alphaObjectsList.get(tempIndex);
        focusPrompt(focusAlphaObject);
    }

    /**
     * Speaks the item content first, then mSpeakText, then the display label, so a slot with an
     * item always speaks its instruction name; vibration and the key sound play in every case.
     */
    private void focusPrompt(AlphaObject alphaObject) {
        if (alphaObject.intelligentItem != null) {
            IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, alphaObject.intelligentItem.getContent());
        } else if (!TextUtils.isEmpty(alphaObject.mSpeakText)) {
            IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, alphaObject.mSpeakText);
        } else if (TextUtils.isEmpty(alphaObject.mSpeakText) && !TextUtils.isEmpty(alphaObject.mStringDisplayA)) {
            IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, alphaObject.mStringDisplayA);
        }

        Util.notifyVibrate(mContext);
        Util2.speakEffect(Util2.EffectType.EFFECT_KEYBOARD);
    }

    /**
     * Called from outside this file; pending notes take priority over any update check.
     */
    public void checkUpdae() {
        String updateInfo = getIntelligentUpdateInfo();
        if (!TextUtils.isEmpty(updateInfo)) {
            updateInfo = "智能面板更新:\n" + updateInfo;
            // The notes are cleared only when the dialog is confirmed, so a dismissed dialog shows
            // again on the next call.
            new ConfirmPopuDialog(mSoftKeyboard, updateInfo, "确定", "", "右划" + "确定", result -> {
                if (result) {
                    setIntelligentUpdateInfo("");
                }
            }).show();
        } else {
            long now = System.currentTimeMillis();
            long pre = getIntelligentItemTime();
            // Checks once per 86,400,000 ms (one day), or at once if the clock moved back; the
            // stored default time 0 makes the first call always check.
            if (now <= pre || now - pre >= 24 * 60 * 60 * 1000) {
                // update does blocking network work, so it runs on its own thread.
                new Thread(() -> {
                    update();
                }).start();
            }
        }
    }

    /**
     * Refreshes festival data and then the item list, each by fetching a version number and
     * downloading only when it is higher than the stored one. One try covers both, so a failure in
     * the festival step also skips the item step.
     */
    public void update() {
        long now = System.currentTimeMillis();
        try {
            {
                // The current time is appended so each request URL differs.
                HttpRequest request = HttpRequest.get("https://updates.example/intelligentpanel/festivalsvc?t=" + now);
                request.ok();
                // The body must be a bare integer; anything else throws and is caught below.
                int vc = Integer.valueOf(request.body().trim());
                if (vc > getIntelligentFestivalsVC()) {
                    request = HttpRequest.get("https://updates.example/intelligentpanel/festivalsdata?t=" + now);
                    request.ok();
                    String festivals = request.body();
                    setIntelligentFestivalsData(festivals);
                    // Data is saved before the version, so the version only advances once its data
                    // is stored.
                    setIntelligentFestivalsVC(vc);
                }
            }

            {
                HttpRequest request = HttpRequest.get("https://updates.example/intelligentpanel/vc?t=" + now);
                request.ok();
                int vc = Integer.valueOf(request.body().trim());

                // The check time is written as soon as the version arrives, before any download,
                // so a failed download waits for the next daily check.
                setIntelligentItemTime(now);

                if (vc > getIntelligentItemVc()) {
                    request = HttpRequest.get("https://updates.example/intelligentpanel/data?t=" + now);
                    request.ok();
                    String data = request.body();

                    request = HttpRequest.get("https://updates.example/intelligentpanel/data?t=" + now);
                    request.ok();
                    String updateInfo = request.body();

                    // The stored notes make the next checkUpdae show them in a dialog.
                    setIntelligentUpdateInfo(updateInfo);

                    setIntelligentItemVC(vc);
                    // The new list is used only from the next collectInfoForFirstTime; the current
                    // pages keep the old items.
                    setIntelligentItemJson(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getIntelligentItemVc() {
        // Default version 20: only a server version above 20 replaces the built-in list.
        return sp.getInt(PRE_ITEM_VC, 20);
    }

    private void setIntelligentItemVC(int vc) {
        // commit writes synchronously, which these setters rely on when called from update's
        // thread.
        sp.edit().putInt(PRE_ITEM_VC, vc).commit();
    }

    private long getIntelligentItemTime() {
        // Stored as a string and parsed back; default "0" means the last check is at time zero.
        return Long.valueOf(sp.getString(PRE_ITEM_TIME, "0"));
    }

    private void setIntelligentItemTime(long t) {
        sp.edit().putString(PRE_ITEM_TIME, String.valueOf(t)).commit();
    }

    private String getIntelligentItemJson() {
        // Built-in list used until a download is stored; each entry has the spoken content, a
        // short name, text length limits where -1 means none, and the question sent with the text.
        String result = sp.getString(PRE_ITEM_JSON, "[{\"content\":\"错别字修改\",\"name\":\"错\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"请检查下面文本中的错别字并修改，直接返回修改后的文本，不需要与文本无关的任何额外内容，包括你的说明和自述：\"},{\"content\":\"读屏术语纠错\",\"name\":\"术\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"请按以下规则对下列文本中的词语进行替换：毒品替换为读屏、点名替换为点明、店名替换为点明、点评替换为点明、扁平替换为点明、电瓶替换为点明、电明替换为点明、纸巾输入法替换为指尖输入法、紫金输入法替换为指尖输入法。除以上词语的替换外，请不要进行其他任何改动，如文本中没有需要替换的内容，则不要进行任何修改。完成后，请直接返回替换好的文本，不需要和文本无关的任何额外内容，包括你的说明和自述：\"},{\"content\":\"标点纠错\",\"name\":\"标\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"请检查下面文本中的标点错误并进行修改，请直接返回修改后的文本，不需要与文本无关的任何额外内容，包括你的说明和自述：\"},{\"content\":\"写回复\",\"name\":\"回\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"下面是一条信息，请针对这条信息为我生成一段回复，不需要和回复内容无关的任何文本，包括你的说明和自述：\"},{\"content\":\"文本续写\",\"name\":\"续\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"请针对下面这段文本进行续写，只需要返回续写的文本给我，不需要与文本无关的任何额外内容，包括你的说明和自述：\"},{\"content\":\"文本扩写\",\"name\":\"扩\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"请针对下面这段文本进行扩写，只需要返回基于原文本扩写后的结果，不需要任何额外内容，包括你的说明和自述：\"},{\"content\":\"文本缩写\",\"name\":\"缩\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"请对下面这段文本进行缩写，并直接返回缩写后的文本给我，不需要任何无关信息，包括你的自述：\"},{\"content\":\"文本润色\",\"name\":\"润\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"请对下面这段文本进行润色，直接返回润色后的内容给我，不需要任何额外内容，包括你的自述：\"},{\"content\":\"文本批改\",\"name\":\"批\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"请分析并指出以下文本内容中的错别字、用词不当以及语法错误等不当之处，并逐条列出润色修改建议，最后输出润色修改后的完整版本：\"},{\"content\":\"概要提炼\",\"name\":\"概\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"请总结并提取下面这段文本的概要信息，只返回结果，不需要任何无关内容，包括你的自述：\"},{\"content\":\"添加表情\",\"name\":\"表\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"请为下面这段文本在适当处添加符合上下文的表情符号，但尽量不要滥用，不要对原文本做任何修改。完成后，将已添加表情符的文本返回给我。只需要返回结果，无需和文本无关的任何内容，包括你的自述：\"},{\"content\":\"字词解释\",\"name\":\"字\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"请详细分析下面文本的字词解释，直接返回结果给我，不需要任何与结果无关的额外内容，包括你的自述：\"},{\"content\":\"翻译为中文\",\"name\":\"中\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"请将下面这段文本翻译为中文，不需要返回原文本，以及和翻译内容无关的任何信息，包括你的自述：\"},{\"content\":\"翻译为英文\",\"name\":\"英\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"请将下面这段文本翻译为英文，不需要返回原文本，以及和翻译内容无关的任何内容，包括你的自述：\"},{\"content\":\"翻译为文言文\",\"name\":\"言\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"请将下面文本准确翻译为文言文，要求：①使用正统文言语法和虚词（如之乎者也）②保持原文核心语义③避免半文半白表达。直接返回译文，不加任何说明和自述：\"},{\"content\":\"翻译为白话文\",\"name\":\"白\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"请将下面文言文/古风文本转换为现代白话文，要求：①使用标准普通话口语②解释古今异义词③保持原意不变。直接返回通俗易懂的转换结果，无需冗余注释，包括你的自述：\"},{\"content\":\"观点反驳\",\"name\":\"驳\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"请针对下面给出的观点进行有理有据的反驳，直接返回反驳内容，不要包含与反驳无关的内容，包括你的自述：\"},{\"content\":\"吐槽文案\",\"name\":\"槽\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"请根据下面描述的事情，创作一段幽默调侃的吐槽文案，直接返回吐槽内容，不需要任何无关信息，包括你的自述：：\"},{\"content\":\"早安祝福\",\"name\":\"早\",\"textMaxLen\":-1,\"textMinLen\":-1,\"question\":\"请生成一段情感真挚的早安问候，60字以内，不要包含问候语以外的内容，包括你的自述：\"},{\"content\":\"晚安祝福\",\"name\":\"晚\",\"textMaxLen\":-1,\"textMinLen\":-1,\"question\":\"请生成一段情感真挚的晚安问候，60字以内，不要包含问候语以外的内容，包括你的自述：\"},{\"content\":\"情书生成\",\"name\":\"情\",\"textMaxLen\":-1,\"textMinLen\":-1,\"question\":\"请为我生成一封情感真挚的情书，无需包含落款以及任何对信纸的描写，请直接返回结果，不要包含任何无关内容，包括你的自述：\"},{\"content\":\"花式夸夸\",\"name\":\"夸\",\"textMaxLen\":-1,\"textMinLen\":-1,\"question\":\"请为我生成一段夸夸我的文案，并在适当位置加入一些表情符号以提升文案的可读性。请直接返回结果，不要包含任何无关内容，包括你的自述：\"},{\"content\":\"生日祝福\",\"name\":\"生\",\"textMaxLen\":-1,\"textMinLen\":-1,\"question\":\"请为我生成一段情感真挚的生日祝福语，100字左右，不需要祝福语以外的任何内容，包括你的自述；\"},{\"content\":\"祝福扩写\",\"name\":\"祝\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"请将下面简短的祝福语进行扩写，让它更丰富、真挚，直接返回扩写后的祝福语，不需要任何无关内容，包括你的自述：\"},{\"content\":\"节日祝福\",\"name\":\"节\",\"textMaxLen\":-1,\"textMinLen\":-1,\"question\":\"请帮我生成一段（x）节祝福语，不需要祝福语以外的任何内容，包括你的自述：\"}]");
        return result;
    }

    private void setIntelligentItemJson(String json) {
        sp.edit().putString(PRE_ITEM_JSON, json).commit();
    }

    public String getIntelligentUpdateInfo() {
        // An empty string means no notes are pending.
        return sp.getString(PRE_UPDATE_INFO, "");
    }

    public void setIntelligentUpdateInfo(String updateInfo) {
        sp.edit().putString(PRE_UPDATE_INFO, updateInfo).commit();
    }

    private int getIntelligentFestivalsVC() {
        // Same default of 20 as the item version, so only a newer server version replaces the
        // built-in festivals.
        return sp.getInt(PRE_FESTIVALS_VC, 20);
    }

    private void setIntelligentFestivalsVC(int vd) {
        sp.edit().putInt(PRE_FESTIVALS_VC, vd).commit();
    }

    private String getIntelligentFestivalsData() {
        // Built-in festivals, each with a date, a lunar flag, day windows around the date, a name
        // and a question; Festivals.match decides which apply.
        return sp.getString(PRE_FESTIVALS_DATA, "[{\"afterays\":3,\"beforeDays\":7,\"date\":\"01-01\",\"lunar\":true,\"name\":\"春节\",\"question\":\"请以传统马年生肖元素和团圆氛围为核心，创作一条七言押韵对仗句子和白话句子相结合的春节祝福语。要求格式和语句灵活，包含'辞旧迎新''福满门'等吉祥词汇，突出家庭和睦主题，采用红火热闹的意象，并加入马年属相元素，要明确点出春节快乐等祝福，结尾用感叹号增强喜庆感。注意，只需要返回结果，无需祝福语以外的任何内容，包括你的自述。\"},{\"afterays\":3,\"beforeDays\":1,\"date\":\"01-15\",\"lunar\":true,\"name\":\"元宵节\",\"question\":\"请创作一条元宵节祝福，结合元宵节民俗。直接返回结果，无需祝福语以外的任何内容，包括你的自述。\"},{\"afterays\":3,\"beforeDays\":2,\"date\":\"05-05\",\"lunar\":true,\"name\":\"端午节\",\"question\":\"请创作一条端午祝福，要求结合节日民俗，但不要直接将人比作物品。直接生成结果，不要包含任何额外内容，包括你的自述。\"},{\"afterays\":3,\"beforeDays\":1,\"date\":\"07-07\",\"lunar\":true,\"name\":\"七夕节\",\"question\":\"请创作一条情感真挚的七夕祝福送给恋人，要求结合七夕的神话传说，明确包含七夕祝福，无需标题及注释。只需要返回结果，无需祝福语以外的任何内容，包括你的自述。\"},{\"afterays\":3,\"beforeDays\":2,\"date\":\"08-15\",\"lunar\":true,\"name\":\"中秋节\",\"question\":\"请创作一条中秋节祝福语，包含中秋神话元素，需包含'千里共婵娟'的化用，整体营造静谧温馨的月夜氛围。需最后点明是中秋节祝福，只需要返回结果，不需要祝福语以外的任何内容，包括你的自述。\"},{\"afterays\":3,\"beforeDays\":1,\"date\":\"09-09\",\"lunar\":true,\"name\":\"重阳节\",\"question\":\"请结合登高、茱萸、菊花等元素创作一条重阳节祝福，要求明确包含重阳祝福，无需标题和注释，直接返回结果，无需祝福语以外的任何内容，包括你的自述。\"},{\"afterays\":3,\"beforeDays\":1,\"date\":\"12-08\",\"lunar\":true,\"name\":\"腊八节\",\"question\":\"请创作一条腊八节祝福语，需要结合'七宝五味粥'的具体食材，写出具有祛寒送暖寓意的内容，要求有年味过渡感。只需要返回结果给我，无需祝福语以外的任何内容，包括你的自述。\"},{\"afterays\":3,\"beforeDays\":1,\"date\":\"12-23、12-24\",\"lunar\":true,\"name\":\"小年\",\"question\":\"请创作一条庆祝小年的祝福语，可从小年民俗入手，表达节日的喜悦和对新年的祝福，要求句式工整。直接返回祝福语，无需任何无关内容，包括你的自述。\"},{\"afterays\":4,\"beforeDays\":0,\"date\":\"01-01\",\"lunar\":true,\"name\":\"除夕\",\"question\":\"请以'辞旧迎新 阖家团圆'为核心创作一条句式工整的除夕夜祝福，要求传统又不失新意，包含明确的除夕祝福。直接返回结果，无需和祝福语无关的额外内容，包括你的自述。\"},{\"afterays\":3,\"beforeDays\":1,\"date\":\"02-14\",\"lunar\":false,\"name\":\"情人节\",\"question\":\"请创作一条情感真挚的情人节祝福。要求融入一到两个浪漫元素，例如星月、玫瑰、巧克力等，以'你'作为倾诉对象。句式结构需包含比喻修辞，青春活泼，适合发送给恋爱对象。直接返回结果，无需祝福语以外的任何内容，包括你的自述。\"},{\"afterays\":3,\"beforeDays\":1,\"date\":\"03-07\",\"lunar\":false,\"name\":\"女神节\",\"question\":\"请创作一条3月7日女神节的祝福语，要求保留经典祝福元素年轻美丽/光芒万丈但要创新表达，整体风格活泼轻松，避免肉麻夸张。直接返回结果，无需和祝福语无关的任何内容，包括你的自述。\"},{\"afterays\":3,\"beforeDays\":1,\"date\":\"03-08\",\"lunar\":false,\"name\":\"妇女节\",\"question\":\"请创作一条妇女节祝福语，选用'乘风破浪''光芒万丈'等形容，要求既有力量感又体现节日温馨，避免使用'女神'等商业用语。只需要返回结果，无需祝福语以外的任何内容，包括你的自述。\"},{\"afterays\":3,\"beforeDays\":4,\"date\":\"05-01\",\"lunar\":false,\"name\":\"劳动节\",\"question\":\"请创作一条包含排比句式的劳动节祝福语，可选用'汗水浇灌'，'双手创造'等励志比喻，表达对劳动者的美好祝福，结尾用感叹句致敬劳动者，语气昂扬向上。直接返回结果，无需祝福语以外的任何内容，包括你的自述。\"},{\"afterays\":3,\"beforeDays\":1,\"date\":\"06-01\",\"lunar\":false,\"name\":\"儿童节\",\"question\":\"请创作一条充满童趣的六·一祝福，可适当融合儿童流行IP元素，表达祝愿，句式工整，包含明确的节日祝福，无需标题及祝福语的注释。直接返回结果，无需祝福语以外的任何内容，包括你的自述。\"},{\"afterays\":3,\"beforeDays\":1,\"date\":\"08-01\",\"lunar\":false,\"name\":\"建军节\",\"question\":\"请创作一条硬朗风格的建军节祝福，可包含'钢铁长城'等相关意象，通过缅怀英烈，展望未来表达对军人的情感。只需要返回结果，无需祝福语以外的任何内容，包括你的自述。\"},{\"afterays\":3,\"beforeDays\":1,\"date\":\"09-10\",\"lunar\":false,\"name\":\"教师节\",\"question\":\"请创作一条情感真挚表达感恩的教师节祝福，包含'桃李满天下'的意象，既有文化底蕴又不显陈旧。只需要返回结果，无需祝福语以外的任何内容，包括你的自述。\"},{\"afterays\":3,\"beforeDays\":7,\"date\":\"10-01\",\"lunar\":false,\"name\":\"国庆节\",\"question\":\"请创作一条气势磅礴的排比式国庆祝福，可包含'山河锦绣''盛世华章''星辰大海'等意象，包含历史传承与未来展望的双重维度，体现民族自豪感。只需要返回结果，不需要祝福语以外的任何内容，包括你的自述。\"},{\"afterays\":3,\"beforeDays\":1,\"date\":\"01-01\",\"lunar\":false,\"name\":\"元旦节\",\"question\":\"请创作一条情感真挚的元旦节祝福，可嵌入'钟声''初阳''新元'等时间意象，整体风格青春活力。不要包含具体年份，只返回结果，不需要标题以及祝福语以外的任何内容，包括你的自述。\"},{\"afterays\":3,\"beforeDays\":1,\"date\":\"05-11\",\"lunar\":false,\"name\":\"母亲节\",\"question\":\"以春日暖阳的比喻手法，创作强调母亲温暖关怀的母亲节祝福，可包含'岁月不败美人'的祝愿，要求既有新意又不失庄重。只需要返回结果，无需对祝福语的注释以及和祝福语无关的任何额外内容，包括你的自述：\"},{\"afterays\":3,\"beforeDays\":1,\"date\":\"06-15\",\"lunar\":false,\"name\":\"父亲节\",\"question\":\"请用'高山大海'的比喻手法，创作突出父亲责任感与默默付出的祝福，需包含'父亲节快乐'直接祝福，要求避免使用'辛苦了'等常见表达。直接返回结果给我，无需和祝福语无关的额外内容，包括你的自述：\"},{\"afterays\":3,\"beforeDays\":1,\"date\":\"11-27\",\"lunar\":false,\"name\":\"感恩节\",\"question\":\"请创作一条情感真挚的感恩节祝福，要求创作适合中国语境的祝福内容，重点表达对身边人的感谢。只需要返回结果，无需配图建议及祝福语以外的任何内容，包括你的自述：\"},{\"afterays\":3,\"beforeDays\":1,\"date\":\"04-05\",\"lunar\":false,\"name\":\"清明节\",\"question\":\"请创作一条兼具缅怀与希望的清明节祝福。要求包含踏青、春景等时令元素，避免使用沉重词汇，可通过'新绿''生机'等意象传递温情，结尾表达对未来的美好期许。只需要返回结果，不需要祝福语以外的任何内容，包括你的自述：\"}]");
    }

    private void setIntelligentFestivalsData(String json) {
        sp.edit().putString(PRE_FESTIVALS_DATA, json).commit();
    }

    private int getIntelligentPage() {
        // Defaults to page 0; collectInfoForFirstTime discards a value that is out of range.
        return sp.getInt(PRE_LAST_PAGE, 0);
    }

    private void setIntelligentPage(int page) {
        sp.edit().putInt(PRE_LAST_PAGE, page).commit();
    }
}
