/*
 * A full-screen text editor for the keyboard's current field. start() launches it with the field's
 * text, and onCreate() loads that text into an EditText. The result is written back through the
 * soft keyboard's input connection by commitAndFinish() or finishWithCommit(), after the activity
 * finishes. Each text change goes through afterTextChanged(), which posts message 1 so
 * pushSnapshot() records text and selection into the list that undo() steps back through. Gesture
 * action 23 opens a menu in an overlay window, whose clicks go to onItemClick(), and searching
 * runs showFindDialog(), then findMatches(), then showFindResults().
 */
package com.elvator.inputmethod.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputConnection;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.elvator.common.CommandItem;
import com.elvator.common.CommonItem;
import com.elvator.common.EffectPlayer;
import com.elvator.common.InputTouchFormActivity;
import com.elvator.common.ListTouchFormActivity;
import com.elvator.common.gesture.GestureRecognizer;
import com.elvator.common.gesture.GestureTouchHandler;
import com.elvator.common.view.CommonGestureListView;
import com.elvator.common.view.ListItemStyle;
import com.elvator.inputmethod.KeyboardController;
import com.elvator.inputmethod.R;
import com.elvator.inputmethod.SoftKeyboard;
import com.elvator.inputmethod.UndoHistory;
import com.elvator.inputmethod.candidate.BaseGestureHandler;
import com.elvator.inputmethod.pinyin.InputSettings;
import com.elvator.support.Fusion;
import com.elvator.support.app.ConfirmDialog;
import com.elvator.support.app.FullScreenDialog;
import com.elvator.support.app.InputDialog;
import com.elvator.support.app.Validator;
import com.elvator.support.ui.CommandListItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UniversalEditer extends InputTouchFormActivity implements AdapterView.OnItemClickListener, TextWatcher {

    /**
     * Created in the constructor, so it belongs to the thread that builds the activity. It
     * receives message 1 from afterTextChanged() and runs the delayed commit runnables.
     */
    private Handler handler;
    private RelativeLayout rootLayout;
    private EditText editText;
    private CommonGestureListView listView;
    /**
     * Read once when the activity object is built; its current input connection is where edited
     * text is committed.
     */
    private final SoftKeyboard softKeyboard = InputSettings.getInstance().getSoftKeyboard();
    /**
     * Pixel size captured in onCreate before any zoom; the zoom menu item toggles between this
     * value and twice it.
     */
    private float defaultTextSize;
    /**
     * Undo history, oldest first, with index 0 holding the text as loaded. Guarded by
     * synchronizing on the list itself in pushSnapshot() and undo().
     */
    private final List<EditSnapshot> snapshots = new ArrayList<>();
    /**
     * Position of the current snapshot; it is -1 only until onCreate pushes the first snapshot,
     * and 0 right after loading.
     */
    private int snapshotIndex = -1;
    /**
     * Set by undo() just before it rewrites the text, so the message 1 that change produces is
     * consumed without recording a snapshot.
     */
    private boolean skipSnapshot = false;
    /**
     * Static so isActive() can answer without an instance; set in onResume and cleared in onPause.
     */
    private static boolean active = false;
    /**
     * Non-null only while the menu overlay added by showMenu() is attached to the window manager.
     */
    private View popupView;
    /**
     * findText and replaceText persist between searches, so the input dialogs open pre-filled with
     * the last values.
     */
    private String originalText, findText, replaceText;
    /**
     * Backing list for the menu overlay; onItemClick() indexes it by click position, so it must
     * stay the same list passed to setItemsData().
     */
    private final List<CommonItem> menuItems = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    public UniversalEditer() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only message 1 is used. Handling it later on the handler's thread records the
                // state after the whole change, including a selection set right after setText in
                // undo().
                switch (msg.what) {
                    case 1:
                        // Record an undo snapshot unless the change came from undo itself.
                        if (!skipSnapshot) {
                            pushSnapshot();
                        }
                        // Cleared after every message, so only the first change following an undo
                        // is skipped.
                        skipSnapshot = false;
                        break;

                    default:
                        break;
                }
            }
        };
    }

    /**
     * Empty or null text only speaks a prompt and starts nothing. The find flag extra is always
     * put here, so an editor started this way always opens the find dialog from onCreate().
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
     */
    public static void start(Context context, CharSequence originalText, boolean findWithReplace) {
        if (TextUtils.isEmpty(originalText)) {
            InputSettings.getInstance().speak("编辑框没有内容");
            return;
        }
        Intent intent = new Intent(context, UniversalEditer.class);
        intent.putExtra("PARAM_ORIGINAL_TEXT", originalText);
        intent.putExtra("PARAM_FIND_WITH_REPLACE", findWithReplace);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Works on the current findText and replaceText. With no match it speaks a prompt and finishes
     * without committing. A single match is handled at once and both of its paths commit; two or
     * more matches open a full-screen list whose dismissal always commits.
     */
    private void showFindResults(final boolean withReplace) {
        final List<CommandItem> items = findMatches(withReplace);
        if (items.isEmpty()) {
            InputSettings.getInstance().speak("没有找到" + findText);
            finish();
            return;
        }
        InputSettings.getInstance().speak("共找到" + items.size() + "条结果。");
        // The size is checked before the select-all row is added below, so it counts real matches
        // only.
        if (items.size() == 1) {
            final CommandItem item = items.get(0);
            if (withReplace) {
                ConfirmDialog.open(this, "确定要替换[n2]" + item.cmdStr + findText + "为" + replaceText + "吗?", new FullScreenDialog.onResultListener() {

                    @Override
                    public void onResult(boolean confirm) {
                        if (confirm) {
                            // cmdStrId of a result holds the match's start offset, set in
                            // findMatches(), so exactly the found span is replaced.
                            int replacedStart = item.cmdStrId;
                            int replaceRange = findText.length();
                            editText.getText().replace(replacedStart, replacedStart + replaceRange, replaceText);
                            InputSettings.getInstance().speakDelayed("已替换");
                            // Besides this editor's own snapshots, the replacement is also
                            // recorded in the shared UndoHistory.
                            UndoHistory.getInstance().pushSnapshot(editText.getText().toString(), editText.getSelectionStart());
                            commitAndFinish();
                        } else {
                            finish();
                        }
                    }

                });
            } else {
                com.elvator.inputmethod.candidate.BaseGestureHandler.endSelectionMode();
                // The cursor goes to the end of the match; for example, a match at offset 10 of a
                // 3-character search puts it at 13.
                int position = item.cmdStrId + findText.length();
                editText.setSelection(position, position);
                InputSettings.getInstance().speakDelayed("光标已定位到" + item.cmdStr);
                commitAndFinish();
            }
            return;
        }
        InputSettings.getInstance().speak("查找结果界面");
        final Dialog dialog = new Dialog(this, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.list);

        // Every way out of the list (gesture 3, a cursor pick, or a confirmed replace) dismisses
        // the dialog, so edits made here are committed back.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                commitAndFinish();
            }

        });

        final CommonGestureListView listView = (CommonGestureListView) dialog.findViewById(R.id.list);
        listView.setGestureActionListener(3, new GestureTouchHandler.GestureActionListener() {

            @Override
            public void onTouchActionPerformed(MotionEvent e, GestureRecognizer.GestureContext context) {
                dialog.dismiss();
            }

        });
        // In replace mode, gesture action 4 applies the replacement to the selected results and
        // does nothing when none are selected. The loops start at 1 because index 0 is the
        // select-all row.
        listView.setGestureActionListener(4, new GestureTouchHandler.GestureActionListener() {

            @Override
            public void onTouchActionPerformed(MotionEvent e, GestureRecognizer.GestureContext context) {
                if (withReplace) {
                    boolean hasMultiSelected = false;
                    for (int i = 1; i < items.size(); i++) {
                        if (items.get(i).isMultiSelected()) {
                            hasMultiSelected = true;
                            break;
                        }
                    }
                    if (hasMultiSelected) {
                        ConfirmDialog.open(UniversalEditer.this, "确定要替换吗?", new FullScreenDialog.onResultListener() {

                            @Override
                            public void onResult(boolean confirm) {
                                if (confirm) {
                                    // Results are in ascending offset order, so each replacement
                                    // shifts the later ones by the accumulated length difference.
                                    // Example: replacing "ab" with "xyz" at offsets 2 and 7
                                    // replaces 2..4 first, offset becomes 1, and the second
                                    // replaces 8..10.
                                    int offset = 0;
                                    for (int i = 1; i < items.size(); i++) {
                                        CommandItem item = items.get(i);
                                        if (item.isMultiSelected()) {
                                            int replacedStart = item.cmdStrId + offset;
                                            int replaceRange = findText.length();
                                            editText.getText().replace(replacedStart, replacedStart + replaceRange, replaceText);
                                            offset += replaceText.length() - findText.length();
                                        }
                                    }
                                    InputSettings.getInstance().speakDelayed("已替换");
                                    UndoHistory.getInstance().pushSnapshot(editText.getText().toString(), editText.getSelectionStart());
                                    dialog.dismiss();
                                }
                            }

                        });
                    }
                }
            }

        });
        // The list theme comes from a system setting that defaults to theme 1; any other value
        // keeps the layout's own colors.
        int theme = Settings.System.getInt(getContentResolver(), "ListTouchFormSet", ListTouchFormActivity.LISTTOUCHFORMTHEME_1);
        if (theme == ListTouchFormActivity.LISTTOUCHFORMTHEME_1) {
            listView.setBackgroundResource(R.color.common_list_bg);
            listView.setDivider(UniversalEditer.this.getResources().getDrawable(R.color.common_list_divider));
            listView.setDividerHeight(1);
        } else if (theme == ListTouchFormActivity.LISTTOUCHFORMTHEME_2) {
            listView.setBackgroundResource(R.color.common_list_bg_2);
            listView.setDivider(UniversalEditer.this.getResources().getDrawable(R.color.common_list_divider_2));
            listView.setDividerHeight(1);
        }
        listView.setExtendsTouchFormActivity(false);

        // The select-all row is inserted only in replace mode and only after the single-match
        // check. Its cmdStrId of 0 is never read as an offset, because every loop that reads
        // offsets starts at 1.
        if (withReplace) {
            items.add(0, new CommandItem(0, "全部选中") {
                @Override
                protected String getItem() {
                    return isMultiSelected() ? "取消全部选中" : "全部选中";
                }

                @Override
                protected String getSpeakString() {
                    return this.getItem();
                }
            });
        }

        listView.setItemsData(items);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CommandItem item = items.get(position);
                if (withReplace) {
                    // In replace mode a click only toggles selection. The header row sets every
                    // result to its new state, and any other row sets the header to selected
                    // exactly when all results are selected.
                    boolean isMultiSelected = !item.isMultiSelected();
                    item.setMultiSelected(isMultiSelected);
                    if (position == 0) {
                        for (int i = 1; i < items.size(); i++) {
                            items.get(i).setMultiSelected(isMultiSelected);
                        }
                        InputSettings.getInstance().speak(isMultiSelected ? "已全部选中" : "已取消全部选中");
                    } else {
                        InputSettings.getInstance().speak((isMultiSelected ? "已选中" : "取消选中") + item.cmdStr + "," + item.cmdDes);
                        if (isMultiSelected) {
                            boolean isAllMultiSelected = true;
                            for (int i = 1; i < items.size(); i++) {
                                if (!items.get(i).isMultiSelected()) {
                                    isAllMultiSelected = false;
                                    break;
                                }
                            }
                            items.get(0).setMultiSelected(isAllMultiSelected);
                        } else {
                            items.get(0).setMultiSelected(false);
                        }
                    }
                    ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
                } else {
                    // In find mode a click moves the cursor past the chosen match and dismisses,
                    // which commits through the dismiss listener.
                    com.elvator.inputmethod.candidate.BaseGestureHandler.endSelectionMode();
                    int newPos = item.cmdStrId + findText.length();
                    editText.setSelection(newPos, newPos);
                    InputSettings.getInstance().speakDelayed("光标已定位到" + item.cmdStr);
                    dialog.dismiss();
                }
            }

        });
        dialog.show();
    }

    /**
     * Two-step input: the find dialog first, then, in replace mode, a second dialog for the
     * replacement text. Both values are stored in fields before showFindResults() runs, and
     * cancelling either dialog finishes without committing.
     */
    private void showFindDialog(final boolean findWithReplace) {
        final InputDialog finder = new InputDialog(this, "请输入查找的内容");
        finder.setInput((findText == null) ? "" : findText);
        finder.setValidator(new Validator() {

            @Override
            public String getLimitString() {
                return "";
            }

            @Override
            public int getMaxLength() {
                return -1;
            }

            @Override
            public boolean isMultiLine() {
                return false;
            }

            @Override
            public String isValid(String input) {
                // Rejects empty input and text absent from the editor, so showFindResults() is
                // reached only with at least one match present.
                if (Fusion.isEmpty(input)) {
                    return "输入内容不能为空";
                }
                String text = editText.getText().toString();
                if (!text.contains(input)) {
                    return "没有找到" + input;
                }
                return null;
            }

        });
        finder.setInputType(InputType.TYPE_CLASS_TEXT);
        finder.setOnResultListener(new FullScreenDialog.onResultListener() {

            @Override
            public void onResult(boolean ok) {
                if (ok) {
                    findText = finder.getInput();
                    if (findWithReplace) {
                        final InputDialog replacer = new InputDialog(UniversalEditer.this, "请输入替换的内容");
                        replacer.setInput((replaceText == null) ? "" : replaceText);
                        replacer.setValidator(new Validator() {

                            @Override
                            public String getLimitString() {
                                return "";
                            }

                            @Override
                            public int getMaxLength() {
                                return -1;
                            }

                            @Override
                            public boolean isMultiLine() {
                                return false;
                            }

                            @Override
                            public String isValid(String input) {
                                if (Fusion.isEmpty(input)) {
                                    return "输入内容不能为空";
                                }
                                // An empty replacement, or one equal to the search text, is
                                // refused.
                                if (TextUtils.equals(input, findText)) {
                                    return "查找内容不能和替换内容一样";
                                }
                                return null;
                            }

                        });
                        replacer.setInputType(InputType.TYPE_CLASS_TEXT);
                        replacer.setOnResultListener(new FullScreenDialog.onResultListener() {

                            @Override
                            public void onResult(boolean ok) {
                                if (ok) {
                                    replaceText = replacer.getInput();
                                    showFindResults(true);
                                } else {
                                    finish();
                                }
                            }

                        });
                        replacer.show();
                    } else {
                        showFindResults(false);
                    }
                } else {
                    finish();
                }
            }

        });
        finder.show();
    }

    // Builds one result per match with its line, column and a short surrounding snippet.
    private List<CommandItem> findMatches(final boolean showSelected) {
        List<CommandItem> items = new ArrayList<>();
        String fullText = editText.getText().toString();
        List<Integer> indexOfs = new ArrayList<>();
        // Offsets are collected left to right without overlap, because the search resumes after
        // each match: "aa" in "aaaa" gives 0 and 2, and in "aaa" only 0.
        int index = 0;
        while ((index = fullText.indexOf(findText, index)) != -1) {
            indexOfs.add(index);
            index += findText.length();
        }
        if (!indexOfs.isEmpty()) {
            final Editable editable = editText.getText();
            final int length = editable.length();
            int start = 0;
            // Each newline closes a line that runs from start up to nextStart, the offset just
            // after that newline. Matches in that range get this line number and a 1-based column
            // of startOf - start + 1.
            Matcher matcher = Pattern.compile("\n").matcher(editText.getText());
            int nextStart = 0, line = 1;
            while (matcher.find()) {
                nextStart = matcher.end();
                for (Integer startOf : indexOfs) {
                    if (startOf >= start && startOf < nextStart) {
                        int positionInLine = startOf - start + 1;
                        // The snippet takes up to 4 characters on each side of the match, cut at
                        // the nearest punctuation mark (Unicode \p{P}); the trailing side keeps
                        // the punctuation mark itself.
                        int lineStart = Math.max(0, startOf - 4);
                        for (int i = startOf - 1; i >= lineStart; i--) {
                            String substring = String.valueOf(editable.charAt(i));
                            if (substring.matches("\\p{P}")) {
                                lineStart = i + 1;
                                break;
                            }
                        }
                        int lineEnd = Math.min(length, startOf + findText.length() + 4);
                        for (int i = startOf + findText.length(); i < lineEnd; i++) {
                            String substring = String.valueOf(editable.charAt(i));
                            if (substring.matches("\\p{P}")) {
                                lineEnd = i + 1;
                                break;
                            }
                        }
                        // prevString and nextString keep at least one character of context
                        // whenever text exists on that side, even if it is punctuation. Example:
                        // in "ab,cdefgh", finding "de" at 4, the comma at 2 sets lineStart to 3,
                        // so prevString is "c" and nextString is "fgh".
                        CharSequence prevString = (startOf == 0) ? "" : editable.subSequence(Math.max(0, Math.min(lineStart, startOf - 1)), startOf);
                        CharSequence nextString = (startOf + findText.length() == length) ? "" : editable.subSequence(Math.min(length - 1, startOf + findText.length()), Math.min(length, Math.max(startOf + findText.length() + 1, lineEnd)));
                        String description = prevString + findText + nextString;
                        final int lineNo = line;
                        items.add(new CommandItem(startOf, "第" + line + "行第" + positionInLine + "字", description) {
                            @Override
                            protected String getDescription() {
                                // In replace mode the description carries a selected or unselected
                                // tag that follows the item's current state.
                                return showSelected ? cmdDes + (isMultiSelected() ? " [已选中]" : " [未选中]") : cmdDes;
                            }

                            @Override
                            protected String getSpeakString() {
                                return "[n2]第" + lineNo + "航第" + positionInLine + "字。" + description;
                            }
                        });
                    }
                }
                line++;
                start = nextStart;
            }
            final int lineNo = line;
            if (nextStart <= length - 1) {
                for (Integer startOf : indexOfs) {
                    if (startOf >= start && startOf < length) {
                        int positionInLine = startOf - start + 1;
                        int lineStart = Math.max(0, startOf - 4);
                        for (int i = startOf - 1; i >= lineStart; i--) {
                            String substring = String.valueOf(editable.charAt(i));
                            if (substring.matches("\\p{P}")) {
                                lineStart = i + 1;
                                break;
                            }
                        }
                        int lineEnd = Math.min(length, startOf + findText.length() + 4);
                        for (int i = startOf + findText.length(); i < lineEnd; i++) {
                            String substring = String.valueOf(editable.charAt(i));
                            if (substring.matches("\\p{P}")) {
                                lineEnd = i + 1;
                                break;
                            }
                        }
                        CharSequence prevString = (startOf == 0) ? "" : editable.subSequence(Math.max(0, Math.min(lineStart, startOf - 1)), startOf);
                        CharSequence nextString = (startOf + findText.length() == length) ? "" : editable.subSequence(Math.min(length - 1, startOf + findText.length()), Math.min(length, Math.max(startOf + findText.length() + 1, lineEnd)));
                        String description = prevString + findText + nextString;
                        items.add(new CommandItem(startOf, "第" + lineNo + "行第" + positionInLine + "字", description) {
                            @Override
                            protected String getDescription() {
                                return showSelected ? cmdDes + (isMultiSelected() ? " [已选中]" : " [未选中]") : cmdDes;
                            }

                            @Override
                            protected String getSpeakString() {
                                // This copy speaks getDescription(), so in replace mode the spoken
                                // text includes the selection tag.
                                return "[n2]第" + lineNo + "航第" + positionInLine + "字。" + this.getDescription();
                            }
                        });
                    }
                }
            }
        }
        return items;
    }

    /**
     * Removes the overlay only if one is attached, clears popupView in every case, and speaks the
     * back prompt only when asked to.
     */
    private void dismissPopup(boolean speek) {
        if (popupView != null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            wm.removeView(popupView);
        }
        if (speek) {
            InputSettings.getInstance().speak("返回");
        }
        popupView = null;
    }

    /**
     * Snapshots after the current index, left by earlier undos, are dropped before appending, so a
     * new edit discards the redo tail. Example: with 5 snapshots at index 2, entries 3 and 4 are
     * removed, and the new one becomes entry 3 with the index at 3.
     */
    private void pushSnapshot() {
        synchronized (snapshots) {
            EditSnapshot snapshot = new EditSnapshot();
            snapshot.text = editText.getText().toString();
            snapshot.selectionStart = editText.getSelectionStart();
            snapshot.selectionEnd = editText.getSelectionEnd();
            if (snapshots.size() - 1 != snapshotIndex) {
                int i = -1;
                for (Iterator<EditSnapshot> itr = snapshots.iterator(); itr.hasNext(); ) {
                    itr.next();
                    i++;
                    if (i > snapshotIndex) {
                        itr.remove();
                    }
                }
            }
            snapshots.add(snapshot);
            snapshotIndex++;
        }
    }

    private class EditSnapshot {
        String text;
        int selectionStart = -1, selectionEnd = -1;
    }

    /**
     * Asks for confirmation only when more than the loaded snapshot has been recorded. Either way,
     * leaving through here finishes without committing.
     */
    private void confirmExit() {
        if (snapshots.size() > 1) {
            ConfirmDialog.open(this, "您已对文本做了编辑，确定要不保存并返回吗？", new FullScreenDialog.onResultListener() {

                @Override
                public void onResult(boolean ok) {
                    if (ok) {
                        InputSettings.getInstance().speak("返回");
                        finish();
                    }
                }

            });
        } else {
            InputSettings.getInstance().speak("返回");
            finish();
        }
    }

    private boolean isClipboardEmpty() {
        return TextUtils.isEmpty(UndoHistory.getInstance().getClipboardText(this));
    }

    private boolean isTextEmpty() {
        return TextUtils.isEmpty(editText.getText());
    }

    public static boolean isActive() {
        return active;
    }

    /**
     * Index 0 is never left, so the loaded text is the limit of undo. skipSnapshot is set first
     * because setText fires afterTextChanged().
     */
    private void undo() {
        synchronized (snapshots) {
            if (snapshotIndex > 0 && snapshots.size() > snapshotIndex) {
                skipSnapshot = true;
                snapshotIndex--;
                EditSnapshot snapshot = snapshots.get(snapshotIndex);
                editText.setText(snapshot.text);
                editText.setSelection(snapshot.selectionStart, snapshot.selectionEnd);
            } else {
                InputSettings.getInstance().speak("已到第一步了！");
            }
        }
    }

    /**
     * Text and cursor are captured before finish(). 500 ms later the runnable deletes up to
     * Integer.MAX_VALUE characters on each side of the cursor in the keyboard's current field,
     * commits the captured text, and places the cursor. If there is no connection, or the delete
     * reports failure, nothing is written.
     */
    private void commitAndFinish() {
        final int selectionStart = editText.getSelectionStart();
        final String text = editText.getText().toString();
        finish();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                InputConnection ic = softKeyboard.getCurrentInputConnection();
                if (ic != null && ic.deleteSurroundingText(Integer.MAX_VALUE, Integer.MAX_VALUE)) {
                    ic.commitText(text, 1);
                    ic.setSelection(selectionStart, selectionStart);
                    // Resets the gesture handler's selection anchor to -1 and restores the
                    // keyboard state once the commit has gone through.
                    com.elvator.inputmethod.candidate.BaseGestureHandler.selectionStart = -1;
                    KeyboardController.getInstance().restoreKeyboardState(false);
                }
            }

        }, 500);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any change ends gesture selection mode and queues message 1, so the snapshot is taken
        // after this callback returns.
        com.elvator.inputmethod.candidate.BaseGestureHandler.endSelectionMode();
        handler.sendEmptyMessage(1);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    protected void finishWithCommit() {
        // Unlike commitAndFinish(), this reads the editor's text inside the delayed runnable and
        // commits it through SoftKeyboard.commitText. It neither moves the cursor nor restores the
        // keyboard state.
        finish();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                InputConnection ic = softKeyboard.getCurrentInputConnection();
                if (ic != null && ic.deleteSurroundingText(Integer.MAX_VALUE, Integer.MAX_VALUE)) {
                    SoftKeyboard.commitText(ic, editText.getText(), 1);
                }
            }

        }, 500);
    }

    /**
     * The menu is added as an overlay window of full display size rather than as a dialog. The
     * window type depends on the API level because TYPE_APPLICATION_OVERLAY exists only from
     * Android O, and FLAG_NOT_FOCUSABLE keeps the window from taking key focus.
     */
    public void showMenu() {
        final WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        View view = View.inflate(this, R.layout.list, null);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.format = PixelFormat.TRANSLUCENT;
        params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.token = null;
        params.gravity = Gravity.START | Gravity.TOP;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        params.width = dm.widthPixels;
        params.height = dm.heightPixels;
        wm.addView(view, params);
        // popupView is set only after addView succeeds; dismissPopup() and onBackPressed() use it
        // to tell whether the menu is showing.
        popupView = view;
        listView = (CommonGestureListView) popupView.findViewById(R.id.list);
        final int listTouchFormTheme = Settings.System.getInt(getContentResolver(), "ListTouchFormSet", ListTouchFormActivity.LISTTOUCHFORMTHEME_1);
        // Stores the theme in the shared static field and resets the default item background
        // before applyListTheme(), so the styling follows the current setting.
        ListTouchFormActivity.LISTTOUCHFORMTHEME = listTouchFormTheme;
        ListItemStyle.resetDefBackground();
        listView.applyListTheme();
        if (listTouchFormTheme == ListTouchFormActivity.LISTTOUCHFORMTHEME_1) {
            listView.setBackgroundResource(R.color.common_list_bg);
            listView.setDivider(UniversalEditer.this.getResources().getDrawable(R.color.common_list_divider));
            listView.setDividerHeight(1);
        } else if (listTouchFormTheme == ListTouchFormActivity.LISTTOUCHFORMTHEME_2) {
            listView.setBackgroundResource(R.color.opaque_black);
            listView.setDivider(UniversalEditer.this.getResources().getDrawable(R.color.common_list_divider_2));
            listView.setDividerHeight(1);
        }
        listView.setExtendsTouchFormActivity(false);
        // Items depend on state: select items need non-empty text, copy and delete-selection items
        // need a selection, and paste items need clipboard text; the rest are always listed.
        menuItems.clear();
        if (!isTextEmpty()) {
            menuItems.add(new CommandListItem(R.string.menu_select_all, getString(R.string.menu_select_all)));
            menuItems.add(new CommandListItem(R.string.menu_selection_start, getString(R.string.menu_selection_start)));
        }
        if (editText.hasSelection()) {
            menuItems.add(new CommandListItem(R.string.menu_set_clipboard, getString(R.string.menu_set_clipboard)));
            menuItems.add(new CommandListItem(R.string.menu_append_clipboard, getString(R.string.menu_append_clipboard)));
            menuItems.add(new CommandListItem(R.string.menu_del_selection, getString(R.string.menu_del_selection)));
            menuItems.add(new CommandListItem(R.string.menu_clear_selection, getString(R.string.menu_clear_selection)));
        }
        if (!isClipboardEmpty()) {
            menuItems.add(new CommandListItem(R.string.menu_paste, getString(R.string.menu_paste)));
            menuItems.add(new CommandListItem(R.string.menu_report_clipboard, getString(R.string.menu_report_clipboard)));
        }
        menuItems.add(new CommandListItem(R.string.menu_insert_commonphrases, getString(R.string.menu_insert_commonphrases)));
        if (!isTextEmpty()) {
            menuItems.add(new CommandListItem(R.string.menu_del_all, getString(R.string.menu_del_all)));
        }
        menuItems.add(new CommandListItem(R.string.menu_find, getString(R.string.menu_find)));
        menuItems.add(new CommandListItem(R.string.menu_find_and_replace, getString(R.string.menu_find_and_replace)));
        // snapshotIndex is at least 0 once onCreate has run, so the undo item appears whenever the
        // menu opens.
        if (snapshotIndex >= 0) {
            menuItems.add(new CommandListItem(R.string.menu_revoke, getString(R.string.menu_revoke)));
        }
        menuItems.add(new CommandListItem(R.string.menu_zoom, getString(R.string.menu_zoom)));
        menuItems.add(new CommandListItem(R.string.menu_report_linecount_charcount, getString(R.string.menu_report_linecount_charcount)));
        menuItems.add(new CommandListItem(R.string.menu_save_back, getString(R.string.menu_save_back)));
        menuItems.add(new CommandListItem(R.string.menu_abandon_back, getString(R.string.menu_abandon_back)));
        listView.setItemsData(menuItems);
        // Clicks go to this activity's onItemClick(), which looks items up in menuItems by
        // position.
        listView.setOnItemClickListener(this);
        listView.setGestureActionListener(3, new GestureTouchHandler.GestureActionListener() {

            @Override
            public void onTouchActionPerformed(MotionEvent e, GestureRecognizer.GestureContext context) {
                dismissPopup(true);
            }

        });
    }

    @Override
    public void onBackPressed() {
        // Back closes the menu first if it is showing; otherwise it goes through the unsaved-edit
        // check.
        if (popupView != null) {
            dismissPopup(true);
        } else {
            confirmExit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.universal_editor_layout);
        rootLayout = (RelativeLayout) this.findViewById(R.id.RelativeLayout);
        editText = (EditText) this.findViewById(R.id.name);
        defaultTextSize = editText.getTextSize();
        CharSequence originalExtra = this.getIntent().getCharSequenceExtra("PARAM_ORIGINAL_TEXT");
        originalText = (originalExtra == null) ? null : originalExtra.toString();
        // The text is set before the TextWatcher is attached, so loading records no change. The
        // pushSnapshot() below then makes the loaded text the undo limit at index 0.
        editText.setText(originalText);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setMinLines(12);
        editText.setMaxLines(600);
        editText.setSingleLine(false);
        editText.requestFocus();
        bindEditText(editText);
        editText.addTextChangedListener(this);
        // Gesture actions from the root layout: 3 leaves through confirmExit() without saving, 4
        // saves through finishWithCommit(), and 23 opens the menu.
        GestureTouchHandler touchFormHandler = new GestureTouchHandler(this, rootLayout) {

            @Override
            protected void dispatchAction(int action, MotionEvent event) {
                switch (action) {
                    case 3:
                        confirmExit();
                        break;
                    case 4:
                        finishWithCommit();
                        break;
                    case 23:
                        showMenu();
                        break;
                    default:
                        break;
                }
            }

        };
        touchFormHandler.setLongPressEnabled(true);
        pushSnapshot();
        // This extra is present whenever start() launched the activity, so the find dialog opens
        // straight away.
        if (this.getIntent().hasExtra("PARAM_FIND_WITH_REPLACE")) {
            showFindDialog(this.getIntent().getBooleanExtra("PARAM_FIND_WITH_REPLACE", false));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each case acts and then falls through to dismissPopup(false), except the phrase listing,
        // which refills the open menu and returns.
        CommandListItem item = (CommandListItem) menuItems.get(position);
        Cursor cursor = null;
        switch (item.cmdStrId) {
            // Phrase rows come from the list built under menu_insert_commonphrases, with the
            // phrase text as cmdStr. The phrase replaces the selection, or is inserted at the
            // cursor when there is none.
            case R.string.menu_commonphrases:
                InputSettings.getInstance().speak("短语已插入");
                String str = item.cmdStr;
                int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd()), end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
                editText.getText().replace(start, end, str, 0, str.length());
                break;

            case R.string.menu_selection_start:
                // Records the cursor as the gesture selection anchor and selects the one character
                // before it; for example, a cursor at 5 selects 4..5, while a cursor at 0 selects
                // nothing.
                BaseGestureHandler.selectionStart = editText.getSelectionStart();
                BaseGestureHandler.selectionEnd = BaseGestureHandler.selectionStart;
                editText.setSelection(Math.max(0, BaseGestureHandler.selectionStart - 1), BaseGestureHandler.selectionEnd);
                break;

            case R.string.menu_clear_selection:
                int startPos = editText.getSelectionStart();
                editText.setSelection(startPos, startPos);
                com.elvator.inputmethod.candidate.BaseGestureHandler.endSelectionMode();
                break;

            case R.string.menu_del_all:
                editText.getText().clear();
                break;

            case R.string.menu_abandon_back:
                finish();
                break;

            case R.string.menu_save_back:
                finishWithCommit();
                break;

            case R.string.menu_set_clipboard:
            case R.string.menu_append_clipboard:
                // The bounds are ordered with min and max because a selection made backwards has
                // its start after its end.
                String text = editText.getText().toString().substring(Math.min(editText.getSelectionStart(), editText.getSelectionEnd()), Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
                if (item.cmdStrId == R.string.menu_set_clipboard) {
                    EffectPlayer.copyToClipboard(text, this);
                } else {
                    EffectPlayer.appendToClipboard(text, this);
                }
                InputSettings.getInstance().speak("已复制");
                com.elvator.inputmethod.candidate.BaseGestureHandler.endSelectionMode();
                break;

            case R.string.menu_paste:
                String seg = UndoHistory.getInstance().getClipboardText(this);
                int selectionStart = Math.min(editText.getSelectionStart(), editText.getSelectionEnd()), selectionEnd = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
                editText.getText().replace(selectionStart, selectionEnd, seg, 0, seg.length());
                break;

            case R.string.menu_report_clipboard:
                InputSettings.getInstance().speak(UndoHistory.getInstance().getClipboardText(this));
                break;

            case R.string.menu_insert_commonphrases:
                // Reuses menuItems in place, so the open overlay's adapter shows the phrases after
                // notifyDataSetChanged(). Column 1 of each row is the phrase text, and an edit
                // entry is appended last.
                menuItems.clear();
                cursor = CommonphrasesProvider.queryCommonphrases();
                while (cursor.moveToNext()) {
                    String commontphrase = cursor.getString(1);
                    menuItems.add(new CommandListItem(R.string.menu_commonphrases, commontphrase));
                }
                cursor.close();
                menuItems.add(new CommandListItem(R.string.menu_edit_commonphrases, getString(R.string.menu_edit_commonphrases)));
                ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
                InputSettings.getInstance().speak("常用短语界面");
                return;

            case R.string.menu_edit_commonphrases:
                CommonphrasesSettings.start(this);
                break;

            case R.string.menu_report_linecount_charcount:
                InputSettings.getInstance().speak("[n2]" + editText.getLineCount() + "航，" + editText.getText().length() + "字");
                break;

            case R.string.menu_zoom:
                float curTextSize = editText.getTextSize();
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching the pixel value from
                // getTextSize(). Any size other than the default returns to the default.
                editText.setTextSize(0, curTextSize == defaultTextSize ? defaultTextSize * 2 : defaultTextSize);
                break;

            case R.string.menu_select_all:
                editText.selectAll();
                // Copies the new selection into the gesture handler's static anchors.
                BaseGestureHandler.selectionStart = editText.getSelectionStart();
                BaseGestureHandler.selectionEnd = editText.getSelectionEnd();
                break;

            case R.string.menu_del_selection:
                int start2 = Math.min(editText.getSelectionStart(), editText.getSelectionEnd()), end2 = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
                editText.getText().delete(start2, end2);
                InputSettings.getInstance().speak("已删除");
                break;

            case R.string.menu_find:
                showFindDialog(false);
                break;

            case R.string.menu_find_and_replace:
                showFindDialog(true);
                break;

            case R.string.menu_revoke:
                undo();
                break;

            default:
                break;
        }
        dismissPopup(false);
    }

    @Override
    protected void onPause() {
        // Any pause closes the menu overlay and finishes the editor without committing.
        super.onPause();
        active = false;
        dismissPopup(false);
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
