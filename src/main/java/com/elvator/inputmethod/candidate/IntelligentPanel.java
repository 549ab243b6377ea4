/*
 * Drives an input-method panel that lists text-processing commands eight to a page and opens a
 * chat screen that pairs the current editor text with the chosen command's prompt. buildPanel
 * parses the command list and the festival list from SharedPreferences, or from built-in JSON
 * defaults, and replaces the festival placeholder with the festivals that currently match. It then
 * labels the fixed regions and fills the command slots for the saved page. Touch exploration
 * announces the region under the finger and activates it on lift, while the static dispatchKeyDown
 * and dispatchKeyUp route keypad keys into a KeyEventObserver whose tap handler picks entries from
 * visibleItems. checkUpdate and fetchUpdate refresh both lists from a server, waiting a day after
 * each successful version check, and the stored data takes effect at the next buildPanel.
 */
package com.elvator.inputmethod.candidate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elvator.common.AccessibilityInfo;
import com.elvator.common.EffectPlayer;
import com.elvator.common.Util2.EffectType;
import com.elvator.common.GestureThresholds;
import com.elvator.inputmethod.ConfirmPopuDialog;
import com.elvator.inputmethod.DrawView;
import com.elvator.inputmethod.KeyboardController;
import com.elvator.inputmethod.SoftKeyboard;
import com.elvator.inputmethod.UndoHistory;
import com.elvator.inputmethod.pinyin.InputSettings;
import com.elvator.intelligentpanel.AccountLoginManager;
import com.elvator.intelligentpanel.ChatActivity;
import com.elvator.intelligentpanel.ChatHistoryActivity;
import com.elvator.intelligentpanel.bean.Festivals;
import com.elvator.intelligentpanel.bean.IntelligentItem;
import com.elvator.support.Fusion;
import com.elvator.support.net.HttpRequest;

import com.elvator.common2.KeyEventObserver;

import java.util.ArrayList;
import java.util.List;

public class IntelligentPanel extends TouchKeyboard {

    /**
     * Regions that keypad shortcuts and arrow navigation can reach, in panel order, rebuilt by
     * refreshVisibleItems after every page change; index 0 is taken by the star key, 1 by the 0
     * key, 2 to 9 by keys 1 to 8, and the last entry by the pound key.
     */
    private final List<AlphaKey> visibleItems = new ArrayList<>();
    private final List<AlphaKey> itemSlots = new ArrayList<>();
    private int currentPage = 0;
    /**
     * Ceiling of the command count divided by eight, recomputed in every buildPanel.
     */
    private int pageCount;
    /**
     * Command list after festival expansion, in display order; showPage indexes it directly.
     */
    private List<IntelligentItem> intelligentItems;
    /**
     * Every region of the panel built last, including the fixed ones; refreshVisibleItems filters
     * it into visibleItems.
     */
    private ArrayList<AlphaKey> panelItems;
    /**
     * Null until the first arrow press; cleared whenever the selected region drops out of
     * visibleItems, so moveSelection then starts again from its fixed starting index.
     */
    private AlphaKey selectedItem;
    /**
     * Private preference store holding the command JSON, festival JSON, their version numbers, the
     * last update time, the pending update notice and the last page shown.
     */
    private final SharedPreferences prefs;

    /**
     * The panel data is loaded in buildPanel rather than here, so the constructor only prepares
     * the preference store and the keypad handler.
     */
    public IntelligentPanel(Context context, SoftKeyboard keyboard, KeyboardController h) {
        super(context, keyboard, h, 32);
        prefs = context.getSharedPreferences("intelligentpanel", Context.MODE_PRIVATE);

        // Built once per panel; the static dispatch methods forward raw key events into it, and it
        // reports taps and long presses back through the listener below.
        keyHandler = new KeyEventObserver();
        keyHandler.setOnKeyLongPressedListener(new KeyEventObserver.OnKeyEventPressedListener() {
            @Override
            public boolean onKeyTap(int keyCode) {
                AlphaKey item;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_9:
                        // Engine setting 1 is dropped back to 0 at once, but selecting 1 runs
                        // through the account login flow and then a usage confirmation before the
                        // switch is announced.
                        if (InputSettings.getInstance().getInt("ai_panel_engine", 0) == 1) {
                            InputSettings.getInstance().setInt("ai_panel_engine", 0);
                            Fusion.syncTTS("已切换为Vivo 多模态大模型");
                        } else {
                            AccountLoginManager.getInstance().runWhenLoggedIn(IntelligentPanel.this.keyboard, "DeepSeek 引擎为付费大模型，使用需登录晓风账号。", () -> {
                                // The setting is written only inside the logged-in callback, so
                                // cancelling the login leaves the engine unchanged.
                                InputSettings.getInstance().setInt("ai_panel_engine", 1);
                                AccountLoginManager.getInstance().confirmDeepSeekUsage(IntelligentPanel.this.keyboard,
                                        () -> Fusion.syncTTS("已切换为DeepSeek 大模型"));
                            });
                        }
                        break;
                    case KeyEvent.KEYCODE_0:
                        handleItem(visibleItems.get(1), KeyboardController.getInstance().getDrawView());
                        break;
                    case KeyEvent.KEYCODE_DPAD_UP:
                        moveSelection(-1);
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        // showPage refuses a page outside the range and speaks a boundary message
                        // instead; the redraw shows the new slot contents.
                        showPage(currentPage + 1, false);
                        KeyboardController.getInstance().getDrawView().invalidate();
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        showPage(currentPage - 1, false);
                        KeyboardController.getInstance().getDrawView().invalidate();
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        moveSelection(1);
                        break;
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_ENTER:
                        // Enter with nothing selected yet does nothing; the first arrow press
                        // establishes a selection.
                        if (selectedItem != null) {
                            handleItem(selectedItem, KeyboardController.getInstance().getDrawView());
                        }
                        break;
                    case KeyEvent.KEYCODE_POUND:
                        item = visibleItems.get(visibleItems.size() - 1);
                        handleItem(item, KeyboardController.getInstance().getDrawView());
                        break;
                    case KeyEvent.KEYCODE_STAR:
                        item = visibleItems.get(0);
                        handleItem(item, KeyboardController.getInstance().getDrawView());
                        break;
                    default:
                        // Digit keys without a matching visible entry, for example key 8 when a
                        // short last page leaves fewer than ten visible regions, are ignored.
                        if (keyCode >= KeyEvent.KEYCODE_1 && keyCode <= KeyEvent.KEYCODE_8) {
                            int index = keyCode - KeyEvent.KEYCODE_1 + 2;
                            if (visibleItems.size() > index) {
                                item = visibleItems.get(index);
                                handleItem(item, KeyboardController.getInstance().getDrawView());
                            }
                        }
                        break;
                }
                return false;
            }

            @Override
            public boolean onKeyLongPress(int keyCode, KeyEvent event) {
                // Holding star sets the shared flag that makes both static dispatch methods
                // swallow every key until star is released.
                if (keyCode == KeyEvent.KEYCODE_STAR) {
                    longPressActive = true;
                    IntelligentPanel.this.keyboard.refreshDrawView();
                }
                return false;
            }
        });
    }

    @Override
    public TouchRegionManager buildPanel(int inputMode) {
        TouchRegionManager panel = super.buildPanel(inputMode);

        intelligentItems = JSON.parseArray(loadItemJson(), IntelligentItem.class);
        List<Festivals> festivalsList = JSON.parseArray(loadFestivalsData(), Festivals.class);
        List<Festivals> matchItemList = new ArrayList<>();
        // Festivals.match decides which festival entries apply now; only those become commands.
        for (Festivals item : festivalsList) {
            if (item.match()) {
                matchItemList.add(item);
            }
        }

        // Finds the first placeholder command and replaces it with one command per matching
        // festival, each built from the festival's name and its own prompt. Every insert goes in
        // at index i, so the festivals end up in reverse order: matches [A, B] give ... B, A ...
        // in the list. With no match the placeholder simply disappears, and break stops after the
        // first placeholder.
        for (int i = 0; i < intelligentItems.size(); i++) {
            IntelligentItem item = intelligentItems.get(i);
            if (TextUtils.equals(item.getContent(), "节日祝福")) {
                intelligentItems.remove(i);
                for (Festivals festivals : matchItemList) {
                    IntelligentItem festivalsItem = new IntelligentItem("节", festivals.getName() + "祝福", -1, -1, festivals.getQuestion());
                    intelligentItems.add(i, festivalsItem);
                }
                break;
            }
        }

        // Ceiling division: 25 commands give 3 + 1 = 4 pages, 24 give exactly 3, and an empty list
        // gives 0.
        pageCount = intelligentItems.size() / 8 + (intelligentItems.size() % 8 > 0 ? 1 : 0);
        // The page stored by showPage is reopened if it still exists; the range check below falls
        // back to page 0 when the list has shrunk.
        int lastPage = getLastPage();
        // Regions are recreated in this call, so any old selection would point at a region no
        // longer on screen.
        selectedItem = null;

        panelItems = panel.getRegions();
        // Cleared so that slots from the previous build are not filled again alongside the new
        // ones.
        itemSlots.clear();
        for (int i = 0; i < panelItems.size(); i++) {
            AlphaKey key = panelItems.get(i);
            switch (key.alpha) {
                case '\u2b00':
                    // 指令位，按页填充
                    itemSlots.add(key);
                    break;
                case '\u2b02':
                    key.description = "返回";
                    break;
                case '\u2b03':
                    key.label = "帮助";
                    break;
                case '\u2b04':
                    key.description = "下一页";
                    break;
                case '\u2b05':
                    key.description = "上一页";
                    break;
                case '\u2b06':
                    // The engine toggle is only labelled when a specific companion package is
                    // installed; otherwise its label is a single space. Its description names the
                    // engine that a press would switch to, which is the one not currently
                    // selected.
                    if (GestureThresholds.isAppInstalled(keyboard, "com.elvator.phoneapp")) {
                        key.label = "切换";
                        String engine = InputSettings.getInstance().getInt("ai_panel_engine", 0) == 1 ?
                                "Vivo 多模态大模型" :
                                "DeepSeek 大模型";
                        key.description = "切换为" + engine;
                    } else {
                        key.label = " ";
                    }
                    break;
                case '\u2b07':
                    // The assistant region gets a fixed, prompt-less item so that applyItem
                    // announces it by content like a command, while handleItem opens an empty chat
                    // for it.
                    IntelligentItem item = new IntelligentItem();
                    item.setName("AI");
                    item.setContent("创作助理");
                    key.intelligentItem = item;
                    break;
                case '\u2b09':
                    key.label = "历史";
                    key.description = "对话历史";
                    break;
                default:
                    break;
            }
        }
        // Silent so that opening the panel speaks no page number and plays no page sound.
        showPage(lastPage < pageCount ? lastPage : 0, true);

        return panel;
    }

    /**
     * Moves the selection by offset and wraps at both ends. With nothing selected, down starts at
     * index 2, the first entry for key 1, and up starts at index 1. Example with 12 visible
     * entries: index 0 with offset -1 gives -1 + 12 = 11, and index 11 with offset 1 wraps to 0.
     */
    private void moveSelection(int offset) {
        int index;
        if (selectedItem == null) {
            index = offset > 0 ? 2 : 1;
        } else {
            index = visibleItems.indexOf(selectedItem);
            index += offset;
        }
        if (index < 0) {
            index += visibleItems.size();
        } else if (index >= visibleItems.size()) {
            index = 0;
        }
        selectedItem = visibleItems.get(index);
        applyItem(selectedItem);
    }

    /**
     * Shows one page of commands. A page outside 0 to pageCount-1 changes nothing and, unless
     * silent, tells the user they are already on the first or last page.
     */
    private void showPage(int page, boolean silentMode) {
        if (page < 0 || page >= pageCount) {
            if (!silentMode) {
                Fusion.syncTTS(page < 0 ? "已是第一页" : "已是最后一页");
            }
            return;
        }
        // Persisted on every accepted page so the next buildPanel reopens it.
        saveLastPage(page);
        currentPage = page;
        if (!silentMode) {
            EffectPlayer.play(EffectType.EFFECT_TYPE_PAGE_SWITCH);
            Fusion.syncTTS("第" + (currentPage + 1) + "页");
        }
        // Example: page 2, slot 3 shows command 2*8+3 = 19. Slots past the end of the list get
        // null, and refreshVisibleItems then drops them from navigation.
        for (int i = 0; i < itemSlots.size(); i++) {
            AlphaKey key = itemSlots.get(i);
            int intelligentIndex = page * 8 + i;
            key.intelligentItem = intelligentIndex >= intelligentItems.size() ? null : intelligentItems.get(intelligentIndex);
        }
        refreshVisibleItems();
    }

    /**
     * Must run after every slot change, because both the keypad mapping and moveSelection index
     * into visibleItems.
     */
    private void refreshVisibleItems() {
        visibleItems.clear();
        for (int i = 0; i < panelItems.size(); i++) {
            AlphaKey key = panelItems.get(i);
            // 跳过不可选的按键和空的指令位
            if (key.alpha == '\u2b08' || (key.alpha == '\u2b00' && key.intelligentItem == null)) {
                continue;
            }
            visibleItems.add(key);
        }
        // Keeps selectedItem pointing only at a visible region, so Enter never activates a slot
        // that was emptied by a page change.
        if (selectedItem != null && !visibleItems.contains(selectedItem)) {
            selectedItem = null;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private View.OnTouchListener touchListener2 = (v, event) -> {
        DrawView drawView = (DrawView) v;

        // Swipe handling runs before anything else and ends the event when it takes it.
        if (onSwipeTouch(event)) {
            return true;
        }

        // A pending reset rebuilds the panel before the event is processed, which also resets the
        // page slots and the selection.
        if (needsKeyReset) {
            pressedKey = null;
            panel = buildPanel(inputMode);
            needsKeyReset = false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                recordTouchDown(event);
                // A down event that comes less than 5 after the previous event time, right after a
                // short tap set suppressTap, is swallowed, and the flag is cleared.
                if (suppressTap && (downTime >= lastEventTime) && (downTime - lastEventTime < 5)) {
                    suppressTap = false;
                    return true;
                }
                keyHandled = false;  // 新的一轮手指动作开始，清除上次动作的标记
                lastTouchX = -1;
                lastTouchY = -1;
                pressedKey = null;
                suppressTap = false;

                // Starts long-press timing for this touch; every up, and every entry into a new
                // region, cancels it.
                longPressHandler.start(drawView);

                if (onDrawDown(drawView, event)) {
                    return true;
                }
                // Records the down point so that the hit test below announces the region under it.
                recordTouch(event, false);
                break;

            case MotionEvent.ACTION_MOVE:
                // Once a long press has handled this touch, moves are ignored until the next down
                // event.
                if (keyHandled) {
                    return true;
                }
                recordTouch(event, false);

                // Draw end is checked before the stroke area and the draw move, so a finished
                // stroke stops further move processing.
                if (onDrawEnd(drawView)) {
                    return true;
                }

                checkStrokeArea(drawView, touchPoints);

                if (onDrawMove(drawView, touchPoints, event)) {
                    return true;
                }
                break;

            // Any other action returns without a hit test; only down and move events fall through
            // to region tracking.
            default:
                return true;
            case MotionEvent.ACTION_UP:
                longPressHandler.cancel();

                // Cleared here so the next touch starts fresh even when no new down resets it.
                if (keyHandled) {
                    // 已触发长按并处理过，不再触发短按
                    keyHandled = false;
                    return true;
                }

                recordTouch(event, true);
                drawView.clearHint();
                drawView.clearPending();

                // Gesture classification gets the first chance on lift; the override below handles
                // page switching and closing.
                if (dispatchGesture(drawView, true, false, true)) {
                    return true;
                }

                // A finished drawing stroke only resets the drawing state; no region activates.
                if (drawActive) {
                    drawActive = false;
                    lastSwipeStep = 256;
                    return true;
                }

                // Activation needs more than 5 between down time and the last event time; a
                // shorter press only marks suppressTap and activates nothing.
                if (lastEventTime - downTime > 5) {
                    if (currentKey != null) {
                        TouchRegionManager.clearVerification();
                        // A region that switches input mode takes priority; otherwise the region
                        // is treated as a panel command.
                        if (switchInputMode(currentKey.alpha, keyboard)) {
                            return true;
                        }
                        handleItem(currentKey, drawView);
                    }
                    return true;
                }

                suppressTap = true;
                return true;
        }

        // Hit test at the latest point recorded by the down or move handling.
        AlphaKey key = panel.findRegionAt((int) lastX, (int) lastY);
        if (key != null) {
            // Only entering a different region does anything, so holding a finger still never
            // repeats the announcement.
            if (pressedKey != key) {
                longPressHandler.cancel();
                // Restarts delayed message 1 on pressTimer, due 2000 ms later, each time a new
                // region is entered.
                pressTimer.removeMessages(1);
                pressTimer.sendEmptyMessageDelayed(1, 2000);

                // Non-selectable regions and empty command slots are passed over, and the
                // previously announced region stays current.
                if (key.alpha == '\u2b08' ||
                        (key.alpha == '\u2b00' && key.intelligentItem == null)) {
                    return true;
                }

                // A new region replaces the current one only on the first hit or after the finger
                // has moved more than 20 pixels on either axis since the last announcement.
                // Example: last announced at (100, 100), the finger now at (115, 130) gives a y
                // distance of 30, which is more than 20, so the new region is taken.
                if ((pressedKey == null) || Math.abs(lastTouchX - (int) lastX) > 20 || Math.abs(lastTouchY - (int) lastY) > 20) {
                    pressedKey = key;
                    currentKey = key;
                    lastTouchX = (int) lastX;
                    lastTouchY = (int) lastY;
                    applyItem(currentKey);
                }
            }
        } else {
            // Outside every region nothing stays current, so a lift there activates nothing.
            currentKey = null;
            pressedKey = null;
        }
        return true;
    };

    /**
     * Stored command JSON, or the built-in list when none has been saved. Each entry carries a
     * spoken content label, a one-character name, textMaxLen and textMinLen limits (handleItem
     * treats -1 as no limit) and the prompt text sent to the chat.
     */
    private String loadItemJson() {
        return prefs.getString("intelligent_item_json", "[{\"content\":\"错别字修改\",\"name\":\"错\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"请检查下面文本中的错别字并修改，直接返回修改后的文本，不需要与文本无关的任何额外内容，包括你的说明和自述：\"},{\"content\":\"读屏术语纠错\",\"name\":\"术\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"请按以下规则对下列文本中的词语进行替换：毒品替换为读屏、点名替换为晓风、店名替换为晓风、点评替换为晓风、扁平替换为晓风、电瓶替换为晓风、电明替换为晓风、纸巾输入法替换为指尖输入法、紫金输入法替换为指尖输入法。除以上词语的替换外，请不要进行其他任何改动，如文本中没有需要替换的内容，则不要进行任何修改。完成后，请直接返回替换好的文本，不需要和文本无关的任何额外内容，包括你的说明和自述：\"},{\"content\":\"标点纠错\",\"name\":\"标\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"请检查下面文本中的标点错误并进行修改，请直接返回修改后的文本，不需要与文本无关的任何额外内容，包括你的说明和自述：\"},{\"content\":\"写回复\",\"name\":\"回\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"下面是一条信息，请针对这条信息为我生成一段回复，不需要和回复内容无关的任何文本，包括你的说明和自述：\"},{\"content\":\"文本续写\",\"name\":\"续\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"请针对下面这段文本进行续写，只需要返回续写的文本给我，不需要与文本无关的任何额外内容，包括你的说明和自述：\"},{\"content\":\"文本扩写\",\"name\":\"扩\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"请针对下面这段文本进行扩写，只需要返回基于原文本扩写后的结果，不需要任何额外内容，包括你的说明和自述：\"},{\"content\":\"文本缩写\",\"name\":\"缩\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"请对下面这段文本进行缩写，并直接返回缩写后的文本给我，不需要任何无关信息，包括你的自述：\"},{\"content\":\"文本润色\",\"name\":\"润\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"请对下面这段文本进行润色，直接返回润色后的内容给我，不需要任何额外内容，包括你的自述：\"},{\"content\":\"文本批改\",\"name\":\"批\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"请分析以下文本内容中的错别字、用词不当以及语法错误等不当之处，输出润色修改后的最好的版本不要多余的内容：\"},{\"content\":\"概要提炼\",\"name\":\"概\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"请总结并提取下面这段文本的概要信息，只返回结果，不需要任何无关内容，包括你的自述：\"},{\"content\":\"添加表情\",\"name\":\"表\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"请为下面这段文本在适当处添加符合上下文的表情符号，但尽量不要滥用，不要对原文本做任何修改。完成后，将已添加表情符的文本返回给我。只需要返回结果，无需和文本无关的任何内容，包括你的自述：\"},{\"content\":\"字词解释\",\"name\":\"字\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"请详细分析下面文本的字词解释，直接返回结果给我，不需要任何与结果无关的额外内容，包括你的自述：\"},{\"content\":\"翻译为中文\",\"name\":\"中\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"请将下面这段文本翻译为中文，不需要返回原文本，以及和翻译内容无关的任何信息，包括你的自述：\"},{\"content\":\"翻译为英文\",\"name\":\"英\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"请将下面这段文本翻译为英文，不需要返回原文本，以及和翻译内容无关的任何内容，包括你的自述：\"},{\"content\":\"翻译为文言文\",\"name\":\"言\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"请将下面文本准确翻译为文言文，要求：①使用正统文言语法和虚词（如之乎者也）②保持原文核心语义③避免半文半白表达。直接返回译文，不加任何说明和自述：\"},{\"content\":\"翻译为白话文\",\"name\":\"白\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"请将下面文言文/古风文本转换为现代白话文，要求：①使用标准普通话口语②解释古今异义词③保持原意不变。直接返回通俗易懂的转换结果，无需冗余注释，包括你的自述：\"},{\"content\":\"观点反驳\",\"name\":\"驳\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"请针对下面给出的观点进行有理有据的反驳，直接返回反驳内容，不要包含与反驳无关的内容，包括你的自述：\"},{\"content\":\"吐槽文案\",\"name\":\"槽\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"请根据下面描述的事情，创作一段幽默调侃的吐槽文案，直接返回吐槽内容，不需要任何无关信息，包括你的自述：：\"},{\"content\":\"早安祝福\",\"name\":\"早\",\"textMaxLen\":-1,\"textMinLen\":-1,\"question\":\"请生成一段情感真挚的早安问候，60字以内，不要包含问候语以外的内容，包括你的自述：\"},{\"content\":\"晚安祝福\",\"name\":\"晚\",\"textMaxLen\":-1,\"textMinLen\":-1,\"question\":\"请生成一段情感真挚的晚安问候，60字以内，不要包含问候语以外的内容，包括你的自述：\"},{\"content\":\"情书生成\",\"name\":\"情\",\"textMaxLen\":-1,\"textMinLen\":-1,\"question\":\"请为我生成一封情感真挚的情书，无需包含落款以及任何对信纸的描写，请直接返回结果，不要包含任何无关内容，包括你的自述：\"},{\"content\":\"花式夸夸\",\"name\":\"夸\",\"textMaxLen\":-1,\"textMinLen\":-1,\"question\":\"请为我生成一段夸夸我的文案，并在适当位置加入一些表情符号以提升文案的可读性。请直接返回结果，不要包含任何无关内容，包括你的自述：\"},{\"content\":\"生日祝福\",\"name\":\"生\",\"textMaxLen\":-1,\"textMinLen\":-1,\"question\":\"请为我生成一段情感真挚的生日祝福语，100字左右，不需要祝福语以外的任何内容，包括你的自述；\"},{\"content\":\"祝福扩写\",\"name\":\"祝\",\"textMaxLen\":-1,\"textMinLen\":1,\"question\":\"请将下面简短的祝福语进行扩写，让它更丰富、真挚，直接返回扩写后的祝福语，不需要任何无关内容，包括你的自述：\"},{\"content\":\"节日祝福\",\"name\":\"节\",\"textMaxLen\":-1,\"textMinLen\":-1,\"question\":\"请帮我生成一段（x）节祝福语，不需要祝福语以外的任何内容，包括你的自述：\"}]");
    }

    private void saveItemJson(String json) {
        // commit writes synchronously, so the data is on disk before this returns; fetchUpdate
        // calls it from its background thread.
        prefs.edit().putString("intelligent_item_json", json).commit();
    }

    private int getItemVersion() {
        // Default 20 is the version of the built-in list; the server has to report a higher number
        // before its list is downloaded.
        return prefs.getInt("intelligent_item_vc", 20);
    }

    private void saveItemVersion(int vc) {
        prefs.edit().putInt("intelligent_item_vc", vc).commit();
    }

    private long getItemUpdateTime() {
        // Stored as a string and parsed with Long.valueOf; the default "0" makes the first check
        // fetch at once, and a non-numeric value would throw NumberFormatException.
        return Long.valueOf(prefs.getString("intelligent_item_time", "0"));
    }

    private void saveItemUpdateTime(long time) {
        prefs.edit().putString("intelligent_item_time", String.valueOf(time)).commit();
    }

    private int getLastPage() {
        return prefs.getInt("intelligent_item_last_page", 0);
    }

    private void saveLastPage(int vc) {
        prefs.edit().putInt("intelligent_item_last_page", vc).commit();
    }

    private String loadFestivalsData() {
        // Stored festival JSON, or the built-in list; each entry's date, lunar flag and day
        // windows are read by Festivals.match in buildPanel.
        return prefs.getString("intelligent_festivals_data", "[{\"afterays\":3,\"beforeDays\":7,\"date\":\"01-01\",\"lunar\":true,\"name\":\"春节\",\"question\":\"请以传统马年生肖元素和团圆氛围为核心，创作一条七言押韵对仗句子和白话句子相结合的春节祝福语。要求格式和语句灵活，包含'辞旧迎新''福满门'等吉祥词汇，突出家庭和睦主题，采用红火热闹的意象，并加入马年属相元素，要明确点出春节快乐等祝福，结尾用感叹号增强喜庆感。注意，只需要返回结果，无需祝福语以外的任何内容，包括你的自述。\"},{\"afterays\":3,\"beforeDays\":1,\"date\":\"01-15\",\"lunar\":true,\"name\":\"元宵节\",\"question\":\"请创作一条元宵节祝福，结合元宵节民俗。直接返回结果，无需祝福语以外的任何内容，包括你的自述。\"},{\"afterays\":3,\"beforeDays\":2,\"date\":\"05-05\",\"lunar\":true,\"name\":\"端午节\",\"question\":\"请创作一条端午祝福，要求结合节日民俗，但不要直接将人比作物品。直接生成结果，不要包含任何额外内容，包括你的自述。\"},{\"afterays\":3,\"beforeDays\":1,\"date\":\"07-07\",\"lunar\":true,\"name\":\"七夕节\",\"question\":\"请创作一条情感真挚的七夕祝福送给恋人，要求结合七夕的神话传说，明确包含七夕祝福，无需标题及注释。只需要返回结果，无需祝福语以外的任何内容，包括你的自述。\"},{\"afterays\":3,\"beforeDays\":2,\"date\":\"08-15\",\"lunar\":true,\"name\":\"中秋节\",\"question\":\"请创作一条中秋节祝福语，包含中秋神话元素，需包含'千里共婵娟'的化用，整体营造静谧温馨的月夜氛围。需最后点明是中秋节祝福，只需要返回结果，不需要祝福语以外的任何内容，包括你的自述。\"},{\"afterays\":3,\"beforeDays\":1,\"date\":\"09-09\",\"lunar\":true,\"name\":\"重阳节\",\"question\":\"请结合登高、茱萸、菊花等元素创作一条重阳节祝福，要求明确包含重阳祝福，无需标题和注释，直接返回结果，无需祝福语以外的任何内容，包括你的自述。\"},{\"afterays\":3,\"beforeDays\":1,\"date\":\"12-08\",\"lunar\":true,\"name\":\"腊八节\",\"question\":\"请创作一条腊八节祝福语，需要结合'七宝五味粥'的具体食材，写出具有祛寒送暖寓意的内容，要求有年味过渡感。只需要返回结果给我，无需祝福语以外的任何内容，包括你的自述。\"},{\"afterays\":3,\"beforeDays\":1,\"date\":\"12-23、12-24\",\"lunar\":true,\"name\":\"小年\",\"question\":\"请创作一条庆祝小年的祝福语，可从小年民俗入手，表达节日的喜悦和对新年的祝福，要求句式工整。直接返回祝福语，无需任何无关内容，包括你的自述。\"},{\"afterays\":4,\"beforeDays\":0,\"date\":\"01-01\",\"lunar\":true,\"name\":\"除夕\",\"question\":\"请以'辞旧迎新 阖家团圆'为核心创作一条句式工整的除夕夜祝福，要求传统又不失新意，包含明确的除夕祝福。直接返回结果，无需和祝福语无关的额外内容，包括你的自述。\"},{\"afterays\":3,\"beforeDays\":1,\"date\":\"02-14\",\"lunar\":false,\"name\":\"情人节\",\"question\":\"请创作一条情感真挚的情人节祝福。要求融入一到两个浪漫元素，例如星月、玫瑰、巧克力等，以'你'作为倾诉对象。句式结构需包含比喻修辞，青春活泼，适合发送给恋爱对象。直接返回结果，无需祝福语以外的任何内容，包括你的自述。\"},{\"afterays\":3,\"beforeDays\":1,\"date\":\"03-07\",\"lunar\":false,\"name\":\"女神节\",\"question\":\"请创作一条3月7日女神节的祝福语，要求保留经典祝福元素年轻美丽/光芒万丈但要创新表达，整体风格活泼轻松，避免肉麻夸张。直接返回结果，无需和祝福语无关的任何内容，包括你的自述。\"},{\"afterays\":3,\"beforeDays\":1,\"date\":\"03-08\",\"lunar\":false,\"name\":\"妇女节\",\"question\":\"请创作一条妇女节祝福语，选用'乘风破浪''光芒万丈'等形容，要求既有力量感又体现节日温馨，避免使用'女神'等商业用语。只需要返回结果，无需祝福语以外的任何内容，包括你的自述。\"},{\"afterays\":3,\"beforeDays\":4,\"date\":\"05-01\",\"lunar\":false,\"name\":\"劳动节\",\"question\":\"请创作一条包含排比句式的劳动节祝福语，可选用'汗水浇灌'，'双手创造'等励志比喻，表达对劳动者的美好祝福，结尾用感叹句致敬劳动者，语气昂扬向上。直接返回结果，无需祝福语以外的任何内容，包括你的自述。\"},{\"afterays\":3,\"beforeDays\":1,\"date\":\"06-01\",\"lunar\":false,\"name\":\"儿童节\",\"question\":\"请创作一条充满童趣的六·一祝福，可适当融合儿童流行IP元素，表达祝愿，句式工整，包含明确的节日祝福，无需标题及祝福语的注释。直接返回结果，无需祝福语以外的任何内容，包括你的自述。\"},{\"afterays\":3,\"beforeDays\":1,\"date\":\"08-01\",\"lunar\":false,\"name\":\"建军节\",\"question\":\"请创作一条硬朗风格的建军节祝福，可包含'钢铁长城'等相关意象，通过缅怀英烈，展望未来表达对军人的情感。只需要返回结果，无需祝福语以外的任何内容，包括你的自述。\"},{\"afterays\":3,\"beforeDays\":1,\"date\":\"09-10\",\"lunar\":false,\"name\":\"教师节\",\"question\":\"请创作一条情感真挚表达感恩的教师节祝福，包含'桃李满天下'的意象，既有文化底蕴又不显陈旧。只需要返回结果，无需祝福语以外的任何内容，包括你的自述。\"},{\"afterays\":3,\"beforeDays\":7,\"date\":\"10-01\",\"lunar\":false,\"name\":\"国庆节\",\"question\":\"请创作一条气势磅礴的排比式国庆祝福，可包含'山河锦绣''盛世华章''星辰大海'等意象，包含历史传承与未来展望的双重维度，体现民族自豪感。只需要返回结果，不需要祝福语以外的任何内容，包括你的自述。\"},{\"afterays\":3,\"beforeDays\":1,\"date\":\"01-01\",\"lunar\":false,\"name\":\"元旦节\",\"question\":\"请创作一条情感真挚的元旦节祝福，可嵌入'钟声''初阳''新元'等时间意象，整体风格青春活力。不要包含具体年份，只返回结果，不需要标题以及祝福语以外的任何内容，包括你的自述。\"},{\"afterays\":3,\"beforeDays\":1,\"date\":\"05-11\",\"lunar\":false,\"name\":\"母亲节\",\"question\":\"以春日暖阳的比喻手法，创作强调母亲温暖关怀的母亲节祝福，可包含'岁月不败美人'的祝愿，要求既有新意又不失庄重。只需要返回结果，无需对祝福语的注释以及和祝福语无关的任何额外内容，包括你的自述：\"},{\"afterays\":3,\"beforeDays\":1,\"date\":\"06-15\",\"lunar\":false,\"name\":\"父亲节\",\"question\":\"请用'高山大海'的比喻手法，创作突出父亲责任感与默默付出的祝福，需包含'父亲节快乐'直接祝福，要求避免使用'辛苦了'等常见表达。直接返回结果给我，无需和祝福语无关的额外内容，包括你的自述：\"},{\"afterays\":3,\"beforeDays\":1,\"date\":\"11-27\",\"lunar\":false,\"name\":\"感恩节\",\"question\":\"请创作一条情感真挚的感恩节祝福，要求创作适合中国语境的祝福内容，重点表达对身边人的感谢。只需要返回结果，无需配图建议及祝福语以外的任何内容，包括你的自述：\"},{\"afterays\":3,\"beforeDays\":1,\"date\":\"04-05\",\"lunar\":false,\"name\":\"清明节\",\"question\":\"请创作一条兼具缅怀与希望的清明节祝福。要求包含踏青、春景等时令元素，避免使用沉重词汇，可通过'新绿''生机'等意象传递温情，结尾表达对未来的美好期许。只需要返回结果，不需要祝福语以外的任何内容，包括你的自述：\"}]");
    }

    private void saveFestivalsData(String data) {
        prefs.edit().putString("intelligent_festivals_data", data).commit();
    }

    private int getFestivalsVersion() {
        // Same default version rule as the command list, kept separately so each list updates on
        // its own.
        return prefs.getInt("intelligent_festivals_vc", 20);
    }

    private void saveFestivalsVersion(int vc) {
        prefs.edit().putInt("intelligent_festivals_vc", vc).commit();
    }

    /**
     * A non-empty notice makes checkUpdate show a dialog instead of checking the server.
     */
    public String getUpdateInfo() {
        return prefs.getString("intelligent_update_info", "");
    }

    public void saveUpdateInfo(String updateInfo) {
        prefs.edit().putString("intelligent_update_info", updateInfo).commit();
    }

    /**
     * Shows a pending update notice first and stops there; the notice is cleared only when the
     * dialog reports confirmation, so it shows again on every call until then. Without a notice, a
     * server check starts unless the last one was less than a day ago.
     */
    public void checkUpdate() {
        final String notice = getUpdateInfo();
        if (!TextUtils.isEmpty(notice)) {
            String message = "智能面板更新:\n" + notice;
            String sure = "确定";
            String back = "";
            String opt = "右划" + sure;
            ConfirmPopuDialog msgDialog = new ConfirmPopuDialog(keyboard, message, sure, back, opt, b -> {
                if (b) {
                    saveUpdateInfo("");
                }
            });
            msgDialog.show();
            return;
        }
        long currentTime = System.currentTimeMillis();
        long updateTime = getItemUpdateTime();
        // A day is 24*60*60*1000 = 86,400,000 ms. If the clock reads earlier than the stored time,
        // the first test fails and a fetch goes ahead.
        if (currentTime > updateTime && (currentTime - updateTime) < (24 * 60 * 60 * 1000L)) {
            // 距离上次更新时间未到达一天，暂时不执行更新
            return;
        }
        // Network calls run on a separate thread so the keyboard is not blocked.
        new Thread(this::fetchUpdate).start();
    }

    /**
     * Checks the festival version first and the command version second, downloading each list only
     * when the server's version is higher. Any failure, such as a bad response or a non-numeric
     * version, ends the method in the catch block, so updates saved before that point are kept and
     * the rest are skipped. The t parameter makes each request URL unique.
     */
    public void fetchUpdate() {
        long currentTime = System.currentTimeMillis();
        try {
            HttpRequest request = HttpRequest.get("https://panel.example/ime/intelligentpanel/festivalsvc?t=" + currentTime);
            request.ok();
            // Integer.valueOf throws NumberFormatException on a non-numeric body, which the catch
            // below absorbs.
            int vc = Integer.valueOf(request.body().trim());
            int localFestivalsVC = getFestivalsVersion();
            if (vc > localFestivalsVC) {
                HttpRequest dataRequest = HttpRequest.get("https://panel.example/ime/intelligentpanel/festivalsdata?t=" + currentTime);
                dataRequest.ok();
                String data = dataRequest.body();
                saveFestivalsData(data);
                saveFestivalsVersion(vc);
            }

            request = HttpRequest.get("https://panel.example/ime/intelligentpanel/vc?t=" + currentTime);
            request.ok();
            vc = Integer.valueOf(request.body().trim());
            // Saved once the version was read, even when nothing newer exists, so checkUpdate then
            // waits a day; a failure before this point leaves the old time, and the next call
            // tries again.
            saveItemUpdateTime(currentTime);
            int localItemVC = getItemVersion();
            // Newer commands are only stored here; the panel shows them after the next buildPanel.
            if (vc > localItemVC) {
                request = HttpRequest.get("https://panel.example/ime/intelligentpanel/data?t=" + currentTime);
                request.ok();
                String data = request.body();
                request = HttpRequest.get("https://panel.example/ime/intelligentpanel/data?t=" + currentTime);
                request.ok();
                saveUpdateInfo(request.body());
                saveItemVersion(vc);
                saveItemJson(data);
            }
        } catch (Exception e) {
            // 忽略出错
            e.printStackTrace();
        }
    }

    /**
     * Shared by all panel instances because the static dispatch methods read it; set by a star
     * long press and cleared on the star key's release.
     */
    private static boolean longPressActive;

    /**
     * While set, dispatchKeyDown consumes every key and dispatchKeyUp passes every key through;
     * the release of key 8 clears it.
     */
    public static boolean keyLocked;

    /**
     * Returns true when the key is consumed. Keys go to the panel only when it is the current
     * keyboard, the key is a panel key and no helper is showing.
     */
    public static boolean dispatchKeyDown(int keyCode, KeyEvent event) {
        if (longPressActive) {
            return true;
        }
        if (keyLocked) {
            return true;
        }
        BaseGestureHandler gh = KeyboardController.getInstance().getCurrentKeyboard();
        if (gh != null && gh instanceof IntelligentPanel && isPanelKey(keyCode)) {
            // With a helper showing, panel keys are left to the normal handling.
            if (gh.keyboard.isHelperShowing()) {
                return false;
            }
            IntelligentPanel p = (IntelligentPanel) gh;
            p.keyHandler.onKeyDown(keyCode, event);
            return true;
        }
        return false;
    }

    /**
     * Mirror of dispatchKeyDown for releases, so the KeyEventObserver receives matched down and up
     * pairs for the same keys.
     */
    public static boolean dispatchKeyUp(int keyCode, KeyEvent event) {
        if (longPressActive) {
            // Only the star release ends the long-press state; every release is consumed while it
            // lasts.
            if (keyCode == KeyEvent.KEYCODE_STAR) {
                longPressActive = false;
            }
            return true;
        }
        if (keyLocked) {
            if (keyCode == KeyEvent.KEYCODE_8) {
                keyLocked = false;
                return false;
            }
            return false;
        }
        BaseGestureHandler gh = KeyboardController.getInstance().getCurrentKeyboard();
        if (gh != null && gh instanceof IntelligentPanel && isPanelKey(keyCode)) {
            if (gh.keyboard.isHelperShowing()) {
                return false;
            }
            IntelligentPanel p = (IntelligentPanel) gh;
            p.keyHandler.onKeyUp(keyCode, event);
            return true;
        }
        return false;
    }

    /**
     * Created in the constructor and driven only through the two static dispatch methods.
     */
    private final KeyEventObserver keyHandler;

    /**
     * Panel keys are the arrows, center, Enter, pound, star and digits 0 to 9, and only while the
     * keyboard is shown.
     */
    private static boolean isPanelKey(int keyCode) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_UP
                && keyCode != KeyEvent.KEYCODE_DPAD_DOWN
                && keyCode != KeyEvent.KEYCODE_DPAD_LEFT
                && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT
                && keyCode != KeyEvent.KEYCODE_DPAD_CENTER
                && keyCode != KeyEvent.KEYCODE_ENTER
                && keyCode != KeyEvent.KEYCODE_POUND
                && keyCode != KeyEvent.KEYCODE_STAR
                && (keyCode < KeyEvent.KEYCODE_0 || keyCode > KeyEvent.KEYCODE_9)) {
            return false;
        }
        return KeyboardController.isKeyboardShown();
    }

    @Override
    protected boolean dispatchGesture(DrawView drawView, boolean allowTap, boolean up, boolean performAction) {
        int dir = GestureThresholds.classify(touchPoints, secondTouchPoints, true);
        if (dir == 258) {
            KeyboardController.getInstance().switchMode(true, 3);
            Fusion.syncTTS(KeyboardController.getInstance().getCurrentKeyboard().getName());
            return true;
        } else if (dir == 261) {
            // The first 261 posts message 261 with a 300 ms delay; a second 261 while that message
            // is still pending removes it and closes the keyboard.
            if (longPressHandler.hasMessages(261)) {
                longPressHandler.removeMessages(261);
                closeKeyboard();
            } else {
                longPressHandler.sendEmptyMessageDelayed(261, 300L);
            }
            return true;
        } else if (dir == 263) {
            showPage(currentPage + 1, false);
            return true;
        } else if (dir == 262) {
            showPage(currentPage + -1, false);
            return true;
        }
        return super.dispatchGesture(drawView, allowTap, up, performAction);
    }

    /**
     * Runs the action for a region, shared by touch lift and keypad taps; returns false for region
     * types it does not handle, which then do nothing.
     */
    private boolean handleItem(AlphaKey key, View view) {
        switch (key.alpha) {
            case '\u2b04': {
                showPage(currentPage + 1, false);
                view.invalidate();
                return true;
            }
            case '\u2b05': {
                showPage(currentPage + -1, false);
                view.invalidate();
                return true;
            }
            case '\u2b06': {
                // Same engine toggle as the 9 key, but this one also rewrites the region's
                // description so the next announcement names the engine the toggle would now
                // switch to.
                if (GestureThresholds.isAppInstalled(keyboard, "com.elvator.phoneapp")) {
                    if (InputSettings.getInstance().getInt("ai_panel_engine", 0) == 1) {
                        InputSettings.getInstance().setInt("ai_panel_engine", 0);
                        key.description = "切换为DeepSeek 大模型";
                        Fusion.syncTTS("切换成功");
                    } else {
                        AccountLoginManager.getInstance().runWhenLoggedIn(keyboard, "DeepSeek 引擎为付费大模型，使用需登录晓风账号。", () -> {
                            InputSettings.getInstance().setInt("ai_panel_engine", 1);
                            key.description = "切换为Vivo 多模态大模型";
                            AccountLoginManager.getInstance().confirmDeepSeekUsage(keyboard,
                                    () -> Fusion.syncTTS("切换成功"));
                        });
                    }
                }
                return true;
            }
            case '\u2b02': {
                KeyboardController.getInstance().switchMode(true, 3);
                String message = KeyboardController.getInstance().getCurrentKeyboard().getName();
                Fusion.syncTTS(message);
                return true;
            }
            case '\u2b00': {
                // 执行所选指令，进入对话界面
                if (key.intelligentItem != null) {
                    IntelligentItem item = key.intelligentItem;
                    CharSequence content = UndoHistory.getInstance().getCurrentText();
                    String text = content == null ? null : content.toString();
                    int length = text == null ? 0 : text.length();
                    String msg;
                    if (length == 0 && (item.getTextMaxLen() != -1 || item.getTextMinLen() != -1)) {
                        msg = "内容为空";
                    } else if (item.getTextMaxLen() != -1 && length > item.getTextMaxLen()) {
                        msg = "内容不能超过" + item.getTextMaxLen() + "个字符";
                    } else if (item.getTextMinLen() != -1 && length < item.getTextMinLen()) {
                        msg = "内容不能少于" + item.getTextMinLen() + "个字符";
                    } else {
                        // Opens the chat with the editor text, the command's prompt and its
                        // content label.
                        ChatActivity.openNewChat(keyboard, text, key.intelligentItem.getQuestion(), key.intelligentItem.getContent());
                        return true;
                    }
                    Fusion.syncTTS(msg);
                }
                return true;
            }
            case '\u2b07': {
                // 打开创作界面
                CharSequence content = UndoHistory.getInstance().getCurrentText();
                String message = content == null ? null : content.toString();
                ChatActivity.openNewChat(keyboard, message, null, null);
                return true;
            }
            case '\u2b09': {
                ChatHistoryActivity.launch(keyboard);
                return true;
            }
            case '\u2b03': {
                String helpMessage;
                // Devices with physical keys get the keypad instructions; touch-only devices get
                // the touch version.
                if (GestureThresholds.hasPhysicalKeys()) {
                    helpMessage = "智能面板可通过 ai 对文本进行处理，提供了一系列强大的指令供您一键操作。通过这些指令，您可以快速完成文本润色、文本批改、文本扩写、文本缩写、文本续写等文本优化工作，也可直接为您生成如早安祝福、晚安祝福、生日祝福、情书等。还可对文本进行标点纠错、错别字修改、字词查询等一系列高效的文本处理。您可以在智能面板中按上光标或下光标来浏览这些指令，按确认件激活，按左光彪或右光标向前或向后翻页，便于您浏览到更多指令。每页共有八个指令，您也可以按数字1到数字8直接激活和该数字对应的指令。按井号键可直接进入创作助理，您可以在这里自行输入一段文本要求，让 ai 帮您完成，按数字0可再次显示该帮助信息，按星号键可退出智能面板。\n" +
                            "智能面板提供两个模型，分别为  DeepSeek 大模型和 vivo 多模态大模型，其中：\n" +
                            "DeepSeek 大模型是一个文本能力强，适合处理复杂文本内容的大模型，使用需扣除一定的晓风币，每 1000Tokens 需花费1晓风币；\n" +
                            "vivo 多模态大模型是一个轻量级大模型，响应速度快，完全免费，由 vivo 友情赞助。\n" +
                            "您可以在智能面板中按数字9快速切换模型，也可按上光标或下光标浏览至模型切换，按确认件进行切换。还可通过晓风设置/更多设置/输入法设置/智能面板设置中，进入智能面板引擎切换，来选择需要的引擎。\n" +
                            "在指令执行过程中，或点击创作助理时，您将进入消息对话界面。生成的文本将通过消息形式分段输出。全部生成完毕后，您将听到音效提示。上下光标可浏览生成的文本，选中一条系统返回的文本内容按确认件，即可将其插入到编辑框并替换原有内容，您也可以直接按数字1到0，快速插入系统返回的第一至第十条文本到编辑框。若对生成结果不满意，可点击下方的重新生成，或按星号键快速执行重新生成，将为您生成一个新的版本。也可点击下方的继续追问，或直接按井号键进入编辑框，在此处输入更个性化和细致的要求。若您点击创作助理，将直接进入输入框，您需要输入一段文本要求，收起键盘后执行并为您生成文本。\n" +
                            "在消息对话界面，您可以选择一条消息后按删除键进入文本操作菜单，在此处，您可以点击查看，用超级编辑器形式显示完整文本内容，也可点击复制将文本复制到剪贴板。";
                } else {
                    helpMessage = "智能面板可通过 AI 对文本进行处理，提供强大的 DeepSeek 大模型和 vivo 多模态大模型，您可通过智能面板的切换按键进行切换，也可直接从晓风设置/更多设置/输入法设置/智能面板设置中，进入智能面板引擎切换。其中：\n" +
                            "DeepSeek 大模型是一个文本能力强，适合处理复杂文本内容的大模型，使用需扣除一定的晓风币，每 1000Tokens 需花费1晓风币；\n" +
                            "vivo 多模态大模型是一个轻量级大模型，响应速度快，完全免费，由 vivo 友情赞助。\n" +
                            "面板中预制了大量自动指令，如对文本的润色、批改、扩写、续写等，还可自动生成生日祝福、早安、晚安祝福、节日祝福、文本回复，可进行字词解释、翻译、添加表情、观点反驳、情书生成等一系列指令，触摸需要的指令并抬首即可自动生成。您也可点击创作助理，根据您的要求生成文本内容。\n" +
                            "指令执行时，或点击创作助理时，您将进入消息对话界面。生成的文本将通过消息形式分段输出。全部生成完毕后，您将听到音效提示。点击生成的文本，即可将其插入到编辑框并替换原有内容。若对生成结果不满意，可点击下方的重新生成，或通过下方的继续追问提出更加具体和个性化的要求。若您点击创作助理，将直接进入编辑框，您需要通过自行输入文本提出要求，如帮您解读文本，归纳文本主题等。\n" +
                            "在消息对话界面，您可以选择一条消息后右滑进入文本操作菜单，在此处，您可以点击查看，用超级编辑器形式显示完整文本内容，也可点击复制将文本复制到剪贴板。";
                }
                // The dialog callback does nothing; the dialog only displays the text.
                ConfirmPopuDialog msgDialog = new ConfirmPopuDialog(keyboard, helpMessage, "确定", "返回", "右划确定", b -> {
                });
                msgDialog.show();
                return true;
            }
        }
        return false;
    }

    /**
     * Announces a region with fallbacks: command content, then description, then label; regions
     * with none of these are silent. Vibration and the key sound play every time, even with no
     * speech.
     */
    private void applyItem(AlphaKey key) {
        if (key.intelligentItem != null) {
            InputSettings.getInstance().speak(AccessibilityInfo.ControlType.EditText, key.intelligentItem.getContent());
        } else if (!TextUtils.isEmpty(key.description)) {
            InputSettings.getInstance().speak(AccessibilityInfo.ControlType.EditText, key.description);
        } else if (TextUtils.isEmpty(key.description) && !TextUtils.isEmpty(key.label)) {
            InputSettings.getInstance().speak(AccessibilityInfo.ControlType.EditText, key.label);
        }
        GestureThresholds.vibrate(context);
        EffectPlayer.play(EffectType.EFFECT_KEYBOARD);
    }

    @Override
    public View.OnTouchListener getTouchListener() {
        return touchListener2;
    }
}
