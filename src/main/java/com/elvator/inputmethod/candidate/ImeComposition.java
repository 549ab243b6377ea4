package com.elvator.inputmethod.candidate;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;

import com.elvator.common.EffectPlayer;
import com.elvator.common.Speaker;
import com.elvator.inputmethod.DrawView;
import com.elvator.inputmethod.KeyEventHandler;
import com.elvator.inputmethod.SoftKeyboard;
import com.elvator.inputmethod.pinyin.CandidateGroup;
import com.elvator.inputmethod.pinyin.InputSettings;
import com.elvator.inputmethod.pinyin.PinyinHelper;
import com.elvator.phoneapp.InputService;
import com.sohu.inputmethod.sdk.base.BaseCommons;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds all mutable Chinese IME composition state.
 */
public class ImeComposition {
    // Candidate lists
    public ArrayList<Candidate> candidates;
    public int selectedIndex;
    // Composing text
    public String composingText;   // e.g. "nihao" raw pinyin input buffer
    public String composingAlpha;  // alpha representation (for 9-key)
    public boolean completed;
    public List<PinyinHelper.PinyinEntry> selectedSegments;
    public CandidateGroup segmentMatch;
    // Misc state
    public boolean noMatch = false;
    public int candidateTotal;
    public boolean pagingEnabled;
    public int totalPages;
    public int currentPage;
    // Internal state
    public int pageIndex = 0;
    private int uniqueCharCount = 0;
    public int candidateIndex = 0;
    public char lastKey = 0;  // last key pressed (for duplicate detection), initialized to 0
    public boolean punctuationMode = false;  // true when showing punctuation symbols

    public ImeComposition(ArrayList<Candidate> candidates, int selectedIndex,
                          String composingText, String composingAlpha,
                          boolean completed, List<PinyinHelper.PinyinEntry> selectedSegments,
                          CandidateGroup segmentMatch, int candidateTotal,
                          boolean pagingEnabled, int totalPages, int currentPage) {
        this.candidates = candidates;
        this.selectedIndex = selectedIndex;
        this.composingText = composingText;
        this.composingAlpha = composingAlpha;
        this.completed = completed;
        this.selectedSegments = selectedSegments;
        this.segmentMatch = segmentMatch;
        this.candidateTotal = candidateTotal;
        this.pagingEnabled = pagingEnabled;
        this.totalPages = totalPages;
        this.currentPage = currentPage;
    }

    private void showCandidates(SoftKeyboard super_, DrawView drawView, String prefix,
                                  boolean convertZhuyin, String pinyinOverride,
                                  String suffix, String extraLabel) {
        super_.resetCore();
        String source = pinyinOverride;
        if (convertZhuyin) {
            source = ZhuyinConverter.toPinyin(pinyinOverride);
        }
        for (int i = 0; i < source.length(); i++) {
            super_.handleChar(source.charAt(i));
        }
        buildCandidates(super_, extraLabel);
        if (prefix != null) {
            if (candidates.size() > 0) {
                showCandidateHint(prefix, getCandidateText(true));
            } else {
                InputSettings.getInstance().speakText(prefix + ",没有匹配");
            }
        } else if (candidates.size() > 0) {
            getCandidateText(false);
        }
        drawView.setChineseCandidateList(this);
        String display = super_.getComposingText();
        if (suffix != null) {
            display = display + suffix;
        }
        drawView.setInputedAlphaStr(display);
        drawView.clearPending();
    }

    private void buildCandidates(SoftKeyboard keyboard_, String index) {
        keyboard_.prepareComposing();
        candidates.clear();
        uniqueCharCount = 0;
        candidateIndex = 0;
        selectedIndex = 0;

        List<CharSequence> candidateRawList = loadCandidates(keyboard_, false, true);

        int suggestionCount = (candidateRawList == null ? 0 : candidateRawList.size());
        if (suggestionCount > 0) {
            if (index != null && index.length() > 0) {
                HashMap<Character, Integer> charMap = new HashMap<Character, Integer>();
                ArrayList<Character> uniqueChars = new ArrayList<Character>();

                if (index != null && index.length() > 0) {
                    int uniqueIdx = 0;
                    for (int j = 0; j < index.length(); j++) {
                        char c = index.charAt(j);
                        if (!charMap.containsKey(c)) {
                            charMap.put(c, uniqueIdx);
                            uniqueChars.add(c);
                            uniqueIdx++;
                        }
                    }
                    uniqueCharCount = uniqueChars.size();
                }

                // Single-character candidates that appear in the hint string come first
                for (int i = 0; i < suggestionCount; i++) {
                    CharSequence word = candidateRawList.get(i);
                    if (word.length() == 1) {
                        char c = word.charAt(0);
                        if (charMap.containsKey(c)) {
                            uniqueChars.set(charMap.get(c), '\0');
                            Candidate candidate = new Candidate(word.toString(), i);
                            candidates.add(candidate);
                        }
                    }
                }

                // Hint characters not offered by the engine are added without an index
                if (charMap.size() > 0) {
                    for (char c : uniqueChars) {
                        if (c != '\0') {
                            candidates.add(new Candidate((new StringBuilder(1)).append(c).toString()));
                        }
                    }
                }

                for (int i = 0; i < suggestionCount; i++) {
                    CharSequence word = candidateRawList.get(i);
                    char c = word.charAt(0);
                    if (word.length() != 1 || !charMap.containsKey(c)) {
                        candidates.add(new Candidate(word.toString(), i));
                    }
                }
                candidateIndex = candidateRawList.size();
            } else {
                for (CharSequence word : candidateRawList) {
                    if (!word.toString().startsWith("\\u")) {
                        candidates.add(new Candidate(word.toString(), candidateIndex));
                    }
                    candidateIndex++;
                }
            }
        }
    }

    int findCandidateIndex(SoftKeyboard keyboard_, String word, int minIndex) {
        for (int i = minIndex; i < candidates.size(); i++) {
            Candidate candidate = candidates.get(i);
            if (word.equals(candidate.text)) {
                return candidate.index;
            }
        }

        int result = -1;
        while (candidateTotal == 32 && result == -1) {
            List<CharSequence> nextBatch = keyboard_.getNextPageSuggestions();
            if (nextBatch == null || nextBatch.isEmpty()) {
                break;
            }
            for (CharSequence seq : nextBatch) {
                candidates.add(new Candidate(seq.toString(), candidateIndex));
                if (word.equals(seq.toString())) {
                    result = candidateIndex;
                    break;
                }
                candidateIndex++;
            }
        }
        return result;
    }

    public String getCandidateText(boolean inhibitTTS) {
        String result = null;
        if (candidates.size() > 0 && selectedIndex < candidates.size()) {
            result = candidates.get(selectedIndex).text;
            StringBuilder readText = new StringBuilder();
            if (InputSettings.getInstance().speakDetailForWords || result.length() <= 2) {
                if (result.length() > 1) {
                    readText.append(result).append(",");
                }
                for (int i = 0; i < result.length(); i++) {
                    readText.append(PinyinHelper.getCharText(result.charAt(i)));
                }
                result = readText.toString();
            }
            if (!inhibitTTS && result.length() > 0) {
                InputSettings.getInstance().speak(Speaker.Source.EditText, result);
            }
        }
        return result;
    }

    public List<CharSequence> loadCandidates(SoftKeyboard keyboard_, boolean addToList, boolean fromStart) {
        List<CharSequence> result = fromStart
                ? keyboard_.getSuggestions()
                : keyboard_.getNextPageSuggestions();
        candidateTotal = (result == null ? 0 : result.size());
        if (addToList && result != null) {
            for (CharSequence word : result) {
                if (!word.toString().startsWith("\\u")) {
                    candidates.add(new Candidate(word.toString(), candidateIndex));
                }
                candidateIndex++;
            }
        }
        return result;
    }

    public void applyImeMode(SoftKeyboard super_) {
        composingText = "";
        composingAlpha = "";
        selectedSegments.clear();
        completed = false;
        candidates.clear();
        selectedIndex = 0;
        segmentMatch = null;
        noMatch = false;

        int method = InputSettings.getInstance().inputMethod;
        BaseCommons.IME_MODE imeMode;
        int doubleInputMode = 0;

        int kbLayout = PinyinInputHelper.getKeyboardLayout();

        int jianfanSetting = InputSettings.getInstance().getInt("jianfanSet", 0);
        boolean traditionalChinese = (jianfanSetting == 1);

        if (method == 1 || method == 2) {
            if (kbLayout == 5 || kbLayout == 7) {
                imeMode = BaseCommons.IME_MODE.PY_9_KEY;
                doubleInputMode = (method == 1) ? 0 : InputSettings.getInstance().doubleInput;
            } else {
                imeMode = BaseCommons.IME_MODE.PY_QWERTY;
                doubleInputMode = (method == 1) ? 0 : InputSettings.getInstance().doubleInput;
            }
        } else if (method == 4) {
            imeMode = BaseCommons.IME_MODE.PY_QWERTY;
            traditionalChinese = true;
        } else {
            imeMode = BaseCommons.IME_MODE.PY_QWERTY;
            doubleInputMode = 0;
        }

        super_.initKeyboard(imeMode, doubleInputMode, traditionalChinese);
    }

    public void handleDigitKey(SoftKeyboard super_, DrawView drawView_, char keyCode) {
        int imeMode = InputSettings.getInstance().inputMethod;
        if (imeMode != 5) return;

        if ("".equals(composingText) && (keyCode == 1 || keyCode == 2)) {
            EffectPlayer.play(EffectPlayer.EffectType.EFFECT_TYPE_ERROR);
            return;
        }

        drawView_.clearHighlight();

        String prevText = composingText;
        String prevAlpha = composingAlpha;
        char code = keyCode;
        if (keyCode == 1) code = '0';
        else if (keyCode == 2) code = '\'';

        if (lastKey == '\'' && code == '\'') {
            EffectPlayer.play(EffectPlayer.EffectType.EFFECT_TYPE_ERROR);
            return;
        }

        lastKey = code;
        composingText += code;
        composingAlpha += code;
        candidateTotal = 0;

        // 按下 1-3 键后共享按键的键值为 1，其余为 2
        char matchAlpha = (keyCode == '1' || keyCode == '2' || keyCode == '3') ? (char) 1 : (char) 2;
        AlphaKey ak = TouchKeyboard.SHARED_KEY;
        if (ak != null) {
            ak.alpha = matchAlpha;
            TouchKeyboard.PAD_COLUMN_4_SPECIAL[0] = matchAlpha;
        }

        String pinyin = composingText;

        if (!lookupSegment(super_, drawView_, null, pinyin, null)) {
            composingText = prevText;
            composingAlpha = prevAlpha;
            candidateTotal = 0;
            EffectPlayer.play(EffectPlayer.EffectType.EFFECT_TYPE_ERROR);
        }
    }

    public void addSegment(SoftKeyboard super_, DrawView drawView_, PinyinHelper.PinyinEntry item) {
        if (selectedSegments == null) {
            selectedSegments = new ArrayList<PinyinHelper.PinyinEntry>();
        }
        selectedSegments.add(item);
        composingText = PinyinInputHelper.buildPinyinString(selectedSegments);
        refreshCandidates(super_, drawView_, null, false, composingText, null);
    }

    public void processDigits(SoftKeyboard super_, DrawView drawView_, String extraLabel, String input) {
        String sp = null;
        String plainInput = input;
        if (input.length() == 3 || input.length() == 5) {
            sp = InputService.JniGetCandidateBF(input);
            if (sp != null) {
                plainInput = input.substring(0, input.length() - 1);
            }
        }

        StringBuilder pinyinStr = new StringBuilder();
        int segmentCount = 0;
        for (int i = 0; i < plainInput.length(); i++) {
            char key = plainInput.charAt(i);
            int page = segmentCount % 2;
            pinyinStr.append(NineKeyMapper.mapKeyToDigits(page, key));
            if (key >= '1' && key <= '9') {
                segmentCount++;
            }
        }
        String pinyin = pinyinStr.toString();

        noMatch = !lookupSegment(super_, drawView_, extraLabel, pinyin, sp);
    }

    void refreshCandidates(SoftKeyboard super_, DrawView drawView_, String label,
                           boolean convertZhuyin, String pinyin, String extraPinyin) {
        showCandidates(super_, drawView_, label, convertZhuyin, pinyin, extraPinyin, null);
    }

    public void showCandidateHint(String label, String prefix) {
        if (prefix != null && prefix.length() > 0) {
            InputSettings.getInstance().speak(Speaker.Source.EditText, "[n1]" + label + "," + prefix);
        } else if (candidates.size() > 0 && selectedIndex < candidates.size()) {
            String candText = candidates.get(selectedIndex).text;
            if (candText != null && candText.length() > 0) {
                InputSettings.getInstance().speak(Speaker.Source.EditText, "[n1]" + label + "," + candText);
            }
        }
    }

    public boolean commitCandidate(SoftKeyboard super_, DrawView drawView_) {
        boolean result = false;
        if (candidates.size() > 0 && selectedIndex >= 0 && selectedIndex < candidates.size()) {
            InputConnection inputConnection = super_.getCurrentInputConnection();
            if (inputConnection != null) {
                if (InputSettings.getInstance().inputMethod == 0 && punctuationMode) {
                    // Punctuation mode: commit the symbol directly
                    String symbol = candidates.get(selectedIndex).text;
                    SoftKeyboard.commitWithEffectFlag(inputConnection, PinyinHelper.getSpokenChar(symbol.charAt(0)), symbol.subSequence(0, symbol.length()), 1, true);
                    // Clear candidates
                    candidates.clear();
                } else {
                    Candidate candidate = candidates.get(selectedIndex);
                    int idx = candidate.index;
                    if (idx == Integer.MAX_VALUE) {
                        idx = findCandidateIndex(super_, candidate.text, uniqueCharCount);
                    }

                    if (idx >= 0) {
                        BaseInterfaceImpl coreInterface = super_.getCoreInterface();
                        CharSequence beforeText = inputConnection.getTextBeforeCursor(100, 0);
                        if (beforeText != null) {
                            String candText = candidates.get(selectedIndex).text;
                            coreInterface.setAboveContext(beforeText);
                            coreInterface.setAfterContext(beforeText + candText);
                        }
                        coreInterface.handleAction(BaseCommons.ACTION_TYPE.COMMIT, idx);
                        super_.prepareComposing();
                        CharSequence committedText = coreInterface.getCommittedText();
                        if (committedText != null && committedText.length() > 0) {
                            coreInterface.commitText(committedText);
                            String committedStr = committedText.toString();
                            if (uniqueCharCount > 0 && selectedIndex < uniqueCharCount) {
                                committedStr = candidates.get(selectedIndex).text;
                            }
                            SoftKeyboard.commitWithEffectFlag(inputConnection,
                                    committedStr.length()==1 ? PinyinHelper.getSpokenChar(committedStr.charAt(0)) : committedStr,
                                    committedStr.subSequence(0, committedStr.length()), 1, true);
                        }
                        candidates.clear();
                        selectedIndex = 0;
                        currentPage = 0;
                        candidateIndex = 0;
                        loadCandidates(super_, true, true);
                        if (candidates.size() > 0) {
                            getCandidateText(false);
                        }
                    }
                }
            }
            composingText = "";
            noMatch = false;
            composingAlpha = "";
            selectedSegments.clear();
            candidateTotal = 0;
            drawView_.setChineseCandidateList(this);
            drawView_.setInputedAlphaStr(composingText);
            drawView_.clearPending();
            result = true;
        }
        return result;
    }

    public boolean lookupSegment(SoftKeyboard super_, DrawView drawView_,
                                 String label, String pinyin, String pinyinUpper) {
        segmentMatch = PinyinHelper.parsePinyin(pinyin);
        CandidateGroup group = segmentMatch;
        if (group == null) {
            return false;
        }
        selectedSegments = group.getItems();
        if (selectedSegments != null && selectedSegments.size() > 0) {
            drawView_.clearHighlight();
            composingAlpha = PinyinInputHelper.buildPinyinString(selectedSegments);
            showCandidates(super_, drawView_, label, false, composingAlpha, segmentMatch.getLabel(), pinyinUpper);
        } else {
            if (selectedSegments == null) {
                selectedSegments = new ArrayList<PinyinHelper.PinyinEntry>();
            }
            showCandidates(super_, drawView_, label, false, "", null, pinyinUpper);
            drawView_.setInputedAlphaStr(composingAlpha);
            drawView_.clearPending();
        }
        return true;
    }

    public void handleNumberKey(SoftKeyboard super_, DrawView drawView_, char keyCode) {
        punctuationMode = false;
        if (noMatch) {
            EffectPlayer.play(EffectPlayer.EffectType.EFFECT_TYPE_ERROR);
            return;
        }

        if (keyCode >= '1' && keyCode <= '9') {
            lastKey = keyCode;
            composingText += keyCode;
            composingAlpha += keyCode;
            candidateTotal = 0;
            if (composingText.startsWith("8")) {
                String matched = PunctuationTable.findSymbolsByPrefix(composingText);
                if ("".equals(matched)) {
                    drawView_.clearHighlight();
                    processDigits(super_, drawView_, null, composingText);
                    if (noMatch) {
                        selectedIndex = 0;
                        candidates.clear();
                        drawView_.setChineseCandidateList(this);
                        drawView_.setInputedAlphaStr(composingText);
                        drawView_.clearPending();
                    }
                } else {
                    // Enter punctuation mode: show matching symbols as candidates
                    punctuationMode = true;
                    selectedIndex = 0;
                    candidateIndex = 0;
                    candidates.clear();
                    String[] puncArray = matched.split(",");
                    for (int j = 0; j < puncArray.length; j++) {
                        candidates.add(new Candidate(puncArray[j], candidateIndex));
                        candidateIndex++;
                    }
                    if (candidates.size() > 0) {
                        getCandidateText(false);
                    }
                    drawView_.setChineseCandidateList(this);
                    drawView_.setInputedAlphaStr(composingText);
                    drawView_.clearPending();
                }
            } else {
                drawView_.clearHighlight();
                processDigits(super_, drawView_, null, composingText);
            }
        } else if (keyCode == '0') {
            if ("".equals(composingText) || lastKey == '\'') {
                EffectPlayer.play(EffectPlayer.EffectType.EFFECT_TYPE_ERROR);
            } else {
                drawView_.clearHighlight();
                composingText += "'";
                composingAlpha += "'";
                candidateTotal = 0;
                lastKey = '\'';
                processDigits(super_, drawView_, null, composingText);
            }
        } else if (keyCode == '，' || keyCode == '。') {
            char c = keyCode;
            SoftKeyboard.commitCharViaKeyboard(super_, PinyinHelper.getSpokenChar(c), c);
        }
    }

    public void handleLetterKey(SoftKeyboard super_, DrawView drawView_, char keyCode) {
        int imeMode = InputSettings.getInstance().inputMethod;
        if (imeMode == 2 && "".equals(composingText)) {
            if ((keyCode == 'a' && InputSettings.getInstance().doubleInput != 4)
                    || (keyCode == 'e' && InputSettings.getInstance().doubleInput != 4)
                    || keyCode == '\u0007'
                    || keyCode == '\''
                    || keyCode == '1') {
                EffectPlayer.play(EffectPlayer.EffectType.EFFECT_TYPE_ERROR);
                return;
            }
            if (keyCode == 'o') {
                InputSettings.getInstance().speakText("欧");
            }
        }

        if (keyCode == '\u0007' || (keyCode >= 'a' && keyCode <= 'z') || (keyCode <= '9' && keyCode >= '0')) {
            if (imeMode == 0) {
                return;
            }
            drawView_.clearHighlight();
            if (keyCode == '1') {
                keyCode = '\'';
            }
            if (keyCode == '\u0007') {
                keyCode = '\'';
            }
            if (lastKey == '\'' && keyCode == '\'') {
                EffectPlayer.play(EffectPlayer.EffectType.EFFECT_TYPE_ERROR);
            } else {
                lastKey = keyCode;
                composingText += keyCode;
                refreshCandidates(super_, drawView_, null, false, composingText, null);
            }
        } else if (keyCode == '\b') {
            if (composingText == null || composingText.length() <= 0) {
                KeyEventHandler.sendSpecialKey(super_, KeyEvent.KEYCODE_ENTER);
                return;
            }
            InputConnection inputConnection = super_.getCurrentInputConnection();
            if (inputConnection != null) {
                SoftKeyboard.commitWithEffectFlag(inputConnection, composingText, composingText, composingText.length(), true);
            }
            composingText = "";
            composingAlpha = "";
            noMatch = false;
            selectedSegments.clear();
            candidates.clear();
            selectedIndex = 0;
            drawView_.setChineseCandidateList(this);
            drawView_.setInputedAlphaStr(composingText);
            drawView_.clearPending();
        } else if (keyCode == '\'') {
            if (lastKey == '\'') {
                EffectPlayer.play(EffectPlayer.EffectType.EFFECT_TYPE_ERROR);
            } else {
                lastKey = keyCode;
                drawView_.clearHighlight();
                composingText += keyCode;
                refreshCandidates(super_, drawView_, null, false, composingText, null);
            }
        } else {
            lastKey = keyCode;
            SoftKeyboard.commitCharViaKeyboard(super_, PinyinHelper.getSpokenChar(lastKey), lastKey);
        }
    }

    public void handleQwertyKey(SoftKeyboard super_, DrawView drawView_, char keyCode) {
        int imeMode = InputSettings.getInstance().inputMethod;
        if (imeMode != 4) return;

        drawView_.clearHighlight();

        if (lastKey == '\'' && keyCode == '\'') {
            EffectPlayer.play(EffectPlayer.EffectType.EFFECT_TYPE_ERROR);
            return;
        }

        lastKey = keyCode;
        composingText += keyCode;

        String pinyin = ZhuyinConverter.toPinyin(composingText);

        super_.resetCore();
        for (int i = 0; i < pinyin.length(); i++) {
            super_.handleChar(pinyin.charAt(i));
        }

        buildCandidates(super_, null);
        if (candidates.size() > 0) {
            getCandidateText(false);
        }
        drawView_.setChineseCandidateList(this);
        drawView_.setInputedAlphaStr(composingText);
        drawView_.clearPending();
    }
}
