/*
 * Turns raw touch traces into numeric gesture codes, maps those codes to keyboard characters or
 * pinyin parts, and builds spoken descriptions of characters. classifyGesture measures a trace's
 * bounding box and duration and returns tap, line, long-press and two-finger codes itself; other
 * single-finger traces go to recognizeStroke, which simplifies the path and matches its sequence
 * of eight-way directions. keyToChar and matchPinyinEntry classify each finger and combine the two
 * codes, while parsePinyin splits dot-digit strings and looks each part up in entriesByKey. All
 * state is static: taps write their start Y into recentValues, which the two-finger tap checks
 * read after both fingers are classified, and classifying also writes
 * GestureThresholds.gestureDuration and can shift the caller's points in place.
 */
package com.elvator.inputmethod.pinyin;

import android.content.Context;
import android.graphics.Rect;

import com.elvator.common.GestureThresholds;
import com.elvator.common.TouchPoint;
import com.elvator.inputmethod.EmojiMatcher;
import com.elvator.inputmethod.KeyEventHandler;
import com.elvator.inputmethod.SoftKeyboard;
import com.elvator.phoneapp.InputService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Handles gesture-based input for Mandarin Pinyin.
 * Recognizes dot/stroke patterns and translates them into pinyin characters or candidate entries.
 */
public class PinyinHelper {

    // Mode display labels indexed by mode character
    private static String modeChars = "中数英标编语";
    /**
     * Parallel to modeChars: getKeyLabel finds a character's index in modeChars and returns the
     * label at the same index, so both must keep the same order and the same six entries.
     */
    private static String[] modeLabels = { "中文", "数字", "英文", "标点", "编辑", "语音输入" };

    // Pinyin parts keyed by single-finger gesture code
    private static final PinyinEntry[] pinyinTable = {
            new PinyinEntry(1, "b", true), new PinyinEntry(12, "p", true), new PinyinEntry(5, "f", true),
            new PinyinEntry(3, "d", true), new PinyinEntry(14, "t", true), new PinyinEntry(9, "n", true),
            new PinyinEntry(16, "l", true), new PinyinEntry(260, "l", true), new PinyinEntry(6, "h", true),
            new PinyinEntry(32, "zh", true, true), new PinyinEntry(25, "ch", true, true),
            new PinyinEntry(36, "sh", true, true), new PinyinEntry(8, "r", true, true),
            new PinyinEntry(18, "z", true, true), new PinyinEntry(2, "c", true, true),
            new PinyinEntry(29, "s", true, true), new PinyinEntry(34, "a"), new PinyinEntry(35, "e"),
            new PinyinEntry(7, "i", "yi"), new PinyinEntry(19, "ai"), new PinyinEntry(38, "ao"),
            new PinyinEntry(20, "ei"), new PinyinEntry(10, "ou"), new PinyinEntry(39, "ia", "ya"),
            new PinyinEntry(40, "iao", "yao"), new PinyinEntry(4, "ie", "ye"), new PinyinEntry(41, "iu", "you"),
            new PinyinEntry(30, "uai", "wai"), new PinyinEntry(64, "uai", "wai"), new PinyinEntry(42, "uo", "wo"),
            new PinyinEntry(43, "ve", "yue"), new PinyinEntry(15, "an"), new PinyinEntry(44, "ang"),
            new PinyinEntry(45, "en"), new PinyinEntry(46, "eng"), new PinyinEntry(47, "in", "yin"),
            new PinyinEntry(33, "ing", "ying"), new PinyinEntry(51, "van", "yuan"), new PinyinEntry(28, "un", "wen"),
            new PinyinEntry(50, "ong", "weng"), new PinyinEntry(48, "uan", "wan"), new PinyinEntry(49, "vn", "yun"),
            new PinyinEntry(259, "vn", "yun"), new PinyinEntry(17, "iong", "yong"), new PinyinEntry(31, "\n"),
            new PinyinEntry(55, "\uff0c"), new PinyinEntry(56, "\uff01"), new PinyinEntry(57, "\uff1f"),
            new PinyinEntry(58, "\u3000"), new PinyinEntry(59, "\u3002") };

    /**
     * Filled once in the static block from dotPatternTable, keyed by each code written in decimal
     * (entry 1234 under "1234", the apostrophe entry under "0"); parsePinyin resolves every part
     * through it. It is public and mutable, so anything put here changes parsing.
     */
    public static HashMap<String, PinyinEntry> entriesByKey = null;

    // Pinyin parts keyed by their dot pattern
    private static final PinyinEntry[] dotPatternTable = {
            new PinyinEntry(12, "b", true), new PinyinEntry(1234, "p", true), new PinyinEntry(134, "m", true),
            new PinyinEntry(124, "f", true), new PinyinEntry(145, "d", true), new PinyinEntry(2345, "t", true),
            new PinyinEntry(1345, "n", true), new PinyinEntry(123, "l", true), new PinyinEntry(1245, "g", true),
            new PinyinEntry(13, "k", true), new PinyinEntry(125, "h", true), new PinyinEntry(945, "j", true),
            new PinyinEntry(9, "q", true), new PinyinEntry(95, "x", true), new PinyinEntry(34, "zh", true, true),
            new PinyinEntry(12345, "ch", true, true), new PinyinEntry(156, "sh", true, true),
            new PinyinEntry(245, "r", true, true), new PinyinEntry(1356, "z", true, true),
            new PinyinEntry(14, "c", true, true), new PinyinEntry(234, "s", true, true),
            new PinyinEntry(0, "'", "i"), new PinyinEntry(35, "a"), new PinyinEntry(26, "e"),
            new PinyinEntry(24, "i", "yi"), new PinyinEntry(136, "u", "wu"), new PinyinEntry(346, "v", "yu"),
            new PinyinEntry(1235, "er"), new PinyinEntry(246, "ai"), new PinyinEntry(235, "ao"),
            new PinyinEntry(2346, "ei"), new PinyinEntry(12356, "ou"), new PinyinEntry(1246, "ia", "ya"),
            new PinyinEntry(345, "iao", "yao"), new PinyinEntry(15, "ie", "ye"), new PinyinEntry(1256, "iu", "you"),
            new PinyinEntry(123456, "ua", "wa"), new PinyinEntry(13456, "uai", "wai"),
            new PinyinEntry(2456, "ui", "wei"), new PinyinEntry(135, "uo", "wo"),
            new PinyinEntry(23456, "ve", "yue"), new PinyinEntry(1236, "an"), new PinyinEntry(236, "ang"),
            new PinyinEntry(356, "en"), new PinyinEntry(3456, "eng"), new PinyinEntry(146, "ian", "yan"),
            new PinyinEntry(1346, "iang", "yang"), new PinyinEntry(126, "in", "yin"),
            new PinyinEntry(16, "ing", "ying"), new PinyinEntry(12456, "uan", "wan"),
            new PinyinEntry(2356, "uang", "wang"), new PinyinEntry(25, "un", "wen"),
            new PinyinEntry(256, "ong", "weng"), new PinyinEntry(12346, "van", "yuan"),
            new PinyinEntry(456, "vn", "yun"), new PinyinEntry(1456, "iong", "yong") };

    static {
        // Runs at class load after the field initialisers above it, so the map is built before any
        // method can call parsePinyin.
        if (entriesByKey == null) {
            entriesByKey = new HashMap<>();
            for (PinyinEntry entry : dotPatternTable) {
                // String concatenation turns the int into its decimal text; a code of 0 becomes
                // "0", the key parsePinyin uses for apostrophes.
                entriesByKey.put("" + entry.code, entry);
            }
        }
    }

    /**
     * Maps a one- or two-finger gesture to a key character:
     * letters in mode 1, digits and symbols in mode 0.
     */
    public static char keyToChar(List<TouchPoint> pts1, List<TouchPoint> pts2, int mode) {
        // A null first list gives char 0, the same value returned for any gesture that maps to
        // nothing.
        if (pts1 == null) return 0;
        // singleFinger false makes a tap return 261 and record its start Y in recentValues;
        // doubleFinger true lets traces that are not lines reach recognizeStroke. The first finger
        // is classified before the second, so after two taps the two slots hold exactly these
        // fingers' Y values.
        int code1 = classifyGesture(pts1, null, false, true);

        // Mode 1 always returns inside this block, through a letter or the 0 at its end, so it
        // never reaches the digit table below.
        if (mode == 1) {
            if (pts2 != null && pts2.size() > 0) {
                // Two-finger gesture
                int code2 = classifyGesture(pts2, null, false, true);

                boolean isDot1;
                // Codes 1, 16 and 260 all come from a downward (+y) trace: a short or long single
                // step from recognizeStroke, or a vertical line from classifyGesture.
                if (code1 != 1 && code1 != 16 && code1 != 260) {
                    isDot1 = false;
                } else {
                    isDot1 = true;
                }

                boolean isDot2;
                if (code2 != 1 && code2 != 16 && code2 != 260) {
                    isDot2 = false;
                } else {
                    isDot2 = true;
                }

                boolean isStroke1;
                // Codes 261 and 22 are the tap codes; 261 is what classifyGesture returns for a
                // tap here because singleFinger is false.
                if (code1 != 22 && code1 != 261) {
                    isStroke1 = false;
                } else {
                    isStroke1 = true;
                }

                boolean isStroke2;
                if (code2 != 22 && code2 != 261) {
                    isStroke2 = false;
                } else {
                    isStroke2 = true;
                }

                // The pairs are tested in order and the first match wins; a pair matching none
                // falls through to the 0 at the end of the block.
                if (isDot1 && isDot2) return 'g';

                if (isStroke1 && isStroke2) {
                    // Compares the start Y of the two taps just recorded: taps at Y 300 and 420
                    // differ by 120 and give 'k', taps at 300 and 330 give 'č'. A difference of
                    // exactly 50 passes neither test and ends as 0.
                    if (Math.abs(recentValues[0] - recentValues[1]) > 50) return 'k';
                    if (Math.abs(recentValues[0] - recentValues[1]) < 50) return '\u010d'; // č
                }

                // Code 2 is a single rightward step and 257 a left-to-right horizontal line, so
                // this and the following checks treat both the same way.
                if ((code1 == 2 || code1 == 257) && isStroke2) return 'm';
                if (isDot1 && isStroke2) return 'r';
                if (isStroke1 && isDot2) return 'w';
                if (isStroke1 && (code2 == 2 || code2 == 257)) return 'u';
                if ((code1 == 2 || code1 == 257) && (code2 == 2 || code2 == 257)) return 'x';
            } else {
                // Single-finger gesture
                boolean isStroke;
                if (code1 != 22 && code1 != 261) {
                    isStroke = false;
                } else {
                    isStroke = true;
                }

                if (code1 == 25) return 'q';
                if (isStroke) return 'a';

                // Several codes share a letter, e.g. 9 and 28 both give 'n', and 16 and 260 give
                // 'l' whether the downward trace was a stroke step or a vertical line; unlisted
                // codes drop to the 0 below.
                switch (code1) {
                    case 1: return 'b';
                    case 2: return 'c';
                    case 3: return 'd';
                    case 4: return 'e';
                    case 5: return 'f';
                    case 6: return 'h';
                    case 7: return 'i';
                    case 8: return 'j';
                    case 9:
                    case 28: return 'n';
                    case 10:
                    case 11:
                    case 42: return 'o';
                    case 12:
                    case 13: return 'p';
                    case 14: return 't';
                    case 15:
                    case 21: return 'v';
                    case 16:
                    case 260: return 'l';
                    case 17: return 'y';
                    case 18: return 'z';
                    case 29: return 's';
                }
            }
            return 0;
        }

        // Mode 0 looks at the first finger only and ignores pts2; a tap gives '1'.
        if (mode == 0) {
            // Digits and symbols
            if (code1 == 22 || code1 == 261) return '1';
            switch (code1) {
                case 1:
                case 16: return '2';
                case 2: return '3';
                case 3:
                case 17: return '4';
                case 4:
                case 33: return '5';
                case 5:
                case 12: return '6';
                case 41:
                case 65:
                case 63: return '7';
                case 6: return '8';
                case 7:
                case 32: return '9';
                case 8: return '0';
                case 54: return '*';
                case 28: return '#';
                case 59: return '.';
            }
        }

        // Any other mode, or an unmapped code in mode 0, yields char 0.
        return 0;
    }

    // ======================== Slot tracking for double-dot detection ========================

    private static double octantRatio = 0.414213562; // tan(22.5 degrees)
    /**
     * Scratch list filled by recognizeStroke; it is cleared at the start of each call, so it only
     * holds the latest stroke's raw segments, and those same objects are summed into the merged
     * steps.
     */
    static ArrayList<StrokeSegment> segments = new ArrayList<StrokeSegment>();
    /**
     * Start Y values of the two most recent taps, written in turn into slot 0 and slot 1; the
     * two-finger paths compare them to tell taps at different heights from taps at about the same
     * height.
     */
    private static int[] recentValues = new int[2];
    /**
     * Always 0 or 1; each write flips it with 1 - slotIndex, so two taps in a row land in
     * different slots.
     */
    private static int slotIndex = 0;

    /**
     * Computes ceil(value / 2) using bit shift.
     * @param value The input value
     * @return The ceiling of value/2
     */
    private static int ceilHalf(int value) {
        // An arithmetic shift floors the half and an odd value adds one back: 7 gives 3 then 4,
        // while 6 gives 3.
        int half = value >> 1;
        if ((value & 1) != 0) {
            half++;
        }
        return half;
    }

    /**
     * Determines the direction of movement (8-directional).
     *
     * @param dx Horizontal delta
     * @param dy Vertical delta
     * @return Direction code: 0=too short, 1=+x, 2=+x/-y, 3=-y, 4=-x/-y,
     *         5=-x, 6=-x/+y, 7=+y, 8=+x/+y
     */
    private static int getDirection(int dx, int dy) {
        int absDx = Math.abs(dx);
        int absDy = Math.abs(dy);

        // Moves under 5 on both axes have no direction; a move under 5 on just one axis is taken
        // as straight along the other.
        if (absDx < 5 && absDy < 5) return 0;
        if (absDx < 5) return dy > 0 ? 7 : 3;
        if (absDy < 5) return dx > 0 ? 1 : 5;

        // Inside a quadrant the smaller component is compared with octantRatio times the larger,
        // so a move within 22.5 degrees of an axis gets that axis and the rest get the diagonal.
        // dx 100, dy 30: 41.4 > 30 gives 1; dx 100, dy 50 gives 8. Equal components go to the else
        // branch and always give the diagonal.
        if (dx > 0) {
            if (dy > 0) {
                // +x/+y quadrant: 1, 8 or 7
                if (absDx > absDy) return absDx * octantRatio > absDy ? 1 : 8;
                else return absDy * octantRatio > absDx ? 7 : 8;
            } else {
                // +x/-y quadrant: 1, 2 or 3
                if (absDx > absDy) return absDx * octantRatio > absDy ? 1 : 2;
                else return absDy * octantRatio > absDx ? 3 : 2;
            }
        } else {
            if (dy > 0) {
                // -x/+y quadrant: 5, 6 or 7
                if (absDx > absDy) return absDx * octantRatio > absDy ? 5 : 6;
                else return absDy * octantRatio > absDx ? 7 : 6;
            } else {
                // -x/-y quadrant: 5, 4 or 3
                if (absDx > absDy) return absDx * octantRatio > absDy ? 5 : 4;
                else return absDy * octantRatio > absDx ? 3 : 4;
            }
        }
    }

    /**
     * Recognize a single-stroke gesture.
     * Simplifies the stroke path and matches direction sequences.
     *
     * @param touchPoints The touch points of the stroke.
     * @param moveThreshold Length above which a segment counts as long.
     * @param x0 Minimum X.
     * @param x1 Maximum X.
     * @param y0 Minimum Y.
     * @param y1 Maximum Y.
     * @return Gesture code, or -1 if not recognized.
     */
    public static int recognizeStroke(List<TouchPoint> touchPoints, int moveThreshold, int x0, int x1, int y0, int y1) {
        // simplifyStroke shifts every point of touchPoints so the box given by x0 to y1 starts at
        // the origin, then returns a short list of turning points that always begins with one
        // point.
        List<TouchPoint> strokePath = simplifyStroke(touchPoints, x0, x1, y0, y1);

        // Compute deltas between consecutive points
        int[] dxArr = new int[strokePath.size() - 1];
        // One delta per pair of kept points; a path of a single point gives no deltas, hence no
        // steps, and the method ends with -1.
        int[] dyArr = new int[strokePath.size() - 1];
        TouchPoint prev = strokePath.get(0);
        for (int i = 1; i < strokePath.size(); i++) {
            TouchPoint cur = strokePath.get(i);
            dxArr[i - 1] = cur.getX() - prev.getX();
            dyArr[i - 1] = cur.getY() - prev.getY();
            prev = cur;
        }

        // Classify each segment into a direction
        segments.clear();
        // A new direction is only held in pending and is committed when the next delta keeps the
        // same direction, so a direction seen for one delta alone is dropped: directions 7, 7, 1,
        // 7, 7 commit 7, 7, then the 1 is replaced by the following 7 and 7, 7 are committed,
        // leaving four 7s.
        StrokeSegment pending = null;
        int lastDir = -1;

        for (int i = 0; i < dxArr.length; ++i) {
            int dir = getDirection(dxArr[i], dyArr[i]);
            // Skipping a zero move leaves lastDir untouched, so a run with a tiny move inside it
            // still counts as one run.
            if (dir == 0) continue; // movement too short to have a direction

            if (dir != lastDir) {
                pending = new StrokeSegment(dir, dxArr[i], dyArr[i]);
                lastDir = dir;
            } else {
                if (pending != null) {
                    segments.add(new StrokeSegment(pending));
                    pending = null;
                }
                segments.add(new StrokeSegment(dir, dxArr[i], dyArr[i]));
            }
        }

        // Merge consecutive segments with the same direction
        ArrayList<StrokeSegment> steps = new ArrayList<StrokeSegment>();
        // Adjacent segments of one direction are summed into one step, so no two neighbouring
        // steps share a direction; the sums are written into the segment objects from the shared
        // list.
        if (segments.size() > 0) {
            StrokeSegment cur = segments.get(0);
            for (int i = 1; i < segments.size(); ++i) {
                StrokeSegment next = segments.get(i);
                if (cur.direction == next.direction) {
                    cur.dx += next.dx;
                    cur.dy += next.dy;
                } else {
                    steps.add(cur);
                    cur = next;
                }
            }
            steps.add(cur);
        }

        // Pattern matching based on number of moves
        if (steps.size() == 1) {
            // One step: directions 7, 8 and 6 pick a long or short code by the step's dy against
            // moveThreshold, e.g. a +y step of dy 180 with threshold 120 gives 16 and one of dy 90
            // gives 1; directions 2 and 4 match nothing and end as -1.
            StrokeSegment s = steps.get(0);
            switch (s.direction) {
                case 7: return s.dy > moveThreshold ? 16 : 1;
                case 1: return 2;
                case 8: return s.dy > moveThreshold ? 33 : 4;
                case 6: return s.dy > moveThreshold ? 32 : 7;
                case 0:
                    recentValues[slotIndex] = strokePath.get(0).getY();
                    slotIndex = 1 - slotIndex;
                    return 22;
                case 5: return 37;
                case 3: return 49;
            }
        } else if (steps.size() == 2) {
            // Two steps: the first direction picks the inner switch and the second picks the code;
            // unlisted pairs break out and end as -1. When the first step is 7 the long/short test
            // uses that first step's dy, elsewhere the second step's.
            StrokeSegment s0 = steps.get(0), s1 = steps.get(1);
            switch (s0.direction) {
                case 1:
                    switch (s1.direction) {
                        case 7: return s1.dy > moveThreshold ? 17 : 3;
                        case 6: return 9;
                        case 5: return 28;
                    }
                    break;
                case 5:
                    switch (s1.direction) {
                        case 7: return s1.dy > moveThreshold ? 12 : 5;
                        case 8: return 39;
                        case 1: return 54;
                    }
                    break;
                case 7:
                    switch (s1.direction) {
                        case 1: return s0.dy > moveThreshold ? 15 : 6;
                        case 5: return s0.dy > moveThreshold ? 46 : 8;
                        case 3: return 11;
                        case 2: return 10;
                        case 8: return 47;
                        case 6: return 40;
                        case 4: return 43;
                    }
                    break;
                case 6:
                    switch (s1.direction) {
                        case 7: return s1.dy > moveThreshold ? 13 : 29;
                        case 8: return 19;
                        case 1: return 20;
                        case 2: return 34;
                    }
                    break;
                case 8:
                    switch (s1.direction) {
                        case 5: return 18;
                        case 2: return 21;
                        case 4: return 35;
                        case 7: return 36;
                        case 6: return 42;
                    }
                    break;
                case 2:
                    switch (s1.direction) {
                        case 8: return 23;
                        case 7: return 48;
                    }
                    break;
                case 3:
                    switch (s1.direction) {
                        case 7: return 24;
                        case 8: return 25;
                        case 1: return 27;
                    }
                    break;
            }
        } else if (steps.size() == 3) {
            // Three steps: the checks run in order and the first match decides; the first check
            // accepts any mix of 7 or 6, then 5 or 6, then 7 or 6, so slanted versions of that
            // shape also give 14.
            StrokeSegment s0 = steps.get(0), s1 = steps.get(1), s2 = steps.get(2);
            if ((s0.direction == 7 || s0.direction == 6) &&
                (s1.direction == 5 || s1.direction == 6) &&
                (s2.direction == 7 || s2.direction == 6)) {
                return 14;
            }
            if (s0.direction == 1 && s1.direction == 7 && s2.direction == 5) return 30;
            if (s0.direction == 7 && s1.direction == 1 && s2.direction == 7) return 41;
            if (s0.direction == 7 && s1.direction == 1 && s2.direction == 5) return 44;
            if (s0.direction == 7 && s1.direction == 5 && s2.direction == 1) return 45;
            if (s0.direction == 1 && s1.direction == 7 && s2.direction == 3) return 50;
            if (s0.direction == 5 && s1.direction == 7 && s2.direction == 1) return 51;
            if (s0.direction == 5 && s1.direction == 7 && s2.direction == 3) return 38;
            if (s0.direction == 6 && s1.direction == 7 && s2.direction == 8) return 31;
            if (s0.direction == 8 && s1.direction == 7 && s2.direction == 6) return 55;
            if (s0.direction == 8 && s1.direction == 1 && s2.direction == 2) return 56;
            if (s0.direction == 2 && s1.direction == 1 && s2.direction == 8) return 57;
            if (s0.direction == 7 && s1.direction == 1 && s2.direction == 3) return 58;
            if (s0.direction == 5 && s1.direction == 1 && s2.direction == 5) return 60;
            if (s0.direction == 1 && s1.direction == 5 && s2.direction == 1) return 61;
            if (s0.direction == 3 && s1.direction == 7 && s2.direction == 3) return 62;
            if (s0.direction == 7 && s1.direction == 3 && s2.direction == 7) return 63;
            if (s0.direction == 1 && s1.direction == 7 && s2.direction == 5) return 64;
            if (s0.direction == 7 && s1.direction == 2 && s2.direction == 7) return 65;
        } else if (steps.size() == 4) {
            // The four- and five-step lists repeat codes 31, 55, 56 and 57 from the three-step
            // list with an extra step at the start or end, so one curved shape gives the same code
            // however many steps simplification cut it into.
            StrokeSegment s0 = steps.get(0), s1 = steps.get(1), s2 = steps.get(2), s3 = steps.get(3);
            if (s0.direction == 6 && s1.direction == 7 && s2.direction == 8 && s3.direction == 1) return 31;
            if (s0.direction == 5 && s1.direction == 6 && s2.direction == 7 && s3.direction == 8) return 31;
            if (s0.direction == 1 && s1.direction == 8 && s2.direction == 7 && s3.direction == 6) return 55;
            if (s0.direction == 8 && s1.direction == 7 && s2.direction == 6 && s3.direction == 5) return 55;
            if (s0.direction == 7 && s1.direction == 8 && s2.direction == 1 && s3.direction == 2) return 56;
            if (s0.direction == 8 && s1.direction == 1 && s2.direction == 2 && s3.direction == 3) return 56;
            if (s0.direction == 3 && s1.direction == 2 && s2.direction == 1 && s3.direction == 8) return 57;
            if (s0.direction == 2 && s1.direction == 1 && s2.direction == 8 && s3.direction == 7) return 57;
        } else if (steps.size() == 5) {
            StrokeSegment s0 = steps.get(0), s1 = steps.get(1), s2 = steps.get(2), s3 = steps.get(3), s4 = steps.get(4);
            if (s0.direction == 5 && s1.direction == 6 && s2.direction == 7 && s3.direction == 8 && s4.direction == 1) return 31;
            if (s0.direction == 1 && s1.direction == 8 && s2.direction == 7 && s3.direction == 6 && s4.direction == 5) return 55;
            if (s0.direction == 7 && s1.direction == 8 && s2.direction == 1 && s3.direction == 2 && s4.direction == 3) return 56;
            if (s0.direction == 3 && s1.direction == 2 && s2.direction == 1 && s3.direction == 8 && s4.direction == 7) return 57;
        } else if (isRegularCycle(steps)) {
            // Only step counts of zero or of six and more reach here; seven or more steps that all
            // turn by the same amount give 59, anything else goes on to the test below.
            return 59;
        }

        // Catches three or more steps that start in directions 2 or 3 and go on only in 7 or 8 and
        // were not matched above, e.g. 3, 2, 7, 8; the two-step case 2 then 8 already gives 23
        // directly.
        if (steps.size() >= 3 && matchesDirections(steps, new int[]{2, 3}, new int[]{7, 8})) {
            return 23;
        }

        // -1 tells classifyGesture to go on to its long-press test.
        return -1;
    }

    /**
     * doubleFinger is false here, so recognizeStroke is never reached and only tap, line,
     * long-press and two-finger codes come back.
     */
    public static int classifyGesture(List<TouchPoint> touchPointList1, List<TouchPoint> touchPointList2, boolean singleFinger) {
        return classifyGesture(touchPointList1, touchPointList2, singleFinger, false);
    }

    /**
     * doubleFinger2 is fixed to true, so a horizontal line also has to reach above drawLimitY.
     */
    public static int classifyGesture(List<TouchPoint> touchPointList1, List<TouchPoint> touchPointList2,
            boolean singleFinger, boolean doubleFinger) {
        return classifyGesture(touchPointList1, touchPointList2, singleFinger, doubleFinger, true);
    }

    /**
     * Classifies the points of one finger, or of two fingers when the second list is not empty.
     * Returns 0 when no gesture matched.
     */
    public static int classifyGesture(List<TouchPoint> touchPointList1, List<TouchPoint> touchPointList2,
            boolean singleFinger, boolean doubleFinger, boolean doubleFinger2) {
        // A trace of fewer than two points gives 0 before any shared state is touched; the first
        // list must not be null.
        int size = touchPointList1.size();
        if (size < 2) {
            return 0;
        }
        int minX2 = Integer.MAX_VALUE;
        // A non-empty second list switches to the two-finger tests; their result is final and the
        // single-finger tests below never run for it.
        if (touchPointList2 != null && touchPointList2.size() != 0) {
            size--;
            // The duration comes from the first finger only and is written to the shared
            // GestureThresholds.gestureDuration, which the long-press checks read.
            GestureThresholds.gestureDuration = touchPointList1.get(size).getTime() - touchPointList1.get(0).getTime();
            int minX1 = Integer.MAX_VALUE;
            int minY1 = Integer.MAX_VALUE;
            // Starting maximums at 0 relies on coordinates being 0 or more, as in the
            // single-finger path.
            int maxX1 = 0;
            int maxY1 = 0;
            for (TouchPoint touchPoint : touchPointList1) {
                if (touchPoint.getX() < minX1) {
                    minX1 = touchPoint.getX();
                }
                if (touchPoint.getY() < minY1) {
                    minY1 = touchPoint.getY();
                }
                if (touchPoint.getX() > maxX1) {
                    maxX1 = touchPoint.getX();
                }
                if (touchPoint.getY() > maxY1) {
                    maxY1 = touchPoint.getY();
                }
            }
            int minY2 = Integer.MAX_VALUE;
            int maxX2 = 0;
            int maxY2 = 0;
            for (TouchPoint touchPoint : touchPointList2) {
                if (touchPoint.getX() < minX2) {
                    minX2 = touchPoint.getX();
                }
                if (touchPoint.getY() < minY2) {
                    minY2 = touchPoint.getY();
                }
                if (touchPoint.getX() > maxX2) {
                    maxX2 = touchPoint.getX();
                }
                if (touchPoint.getY() > maxY2) {
                    maxY2 = touchPoint.getY();
                }
            }
            int width1 = maxX1 - minX1;
            int tapThreshold = GestureThresholds.tapThreshold;
            // Both fingers staying inside tapThreshold on both axes make a two-finger tap: held
            // longer than longPressDuration it gives 268, otherwise 266.
            if (width1 < tapThreshold && maxY1 - minY1 < tapThreshold
                    && maxX2 - minX2 < tapThreshold && maxY2 - minY2 < tapThreshold) {
                if (GestureThresholds.gestureDuration > GestureThresholds.longPressDuration) {
                    return 268;
                }
                return 266;
            }
            TouchPoint first1 = touchPointList1.get(0);
            TouchPoint last1 = touchPointList1.get(touchPointList1.size() - 1);
            TouchPoint first2 = touchPointList2.get(0);
            TouchPoint last2 = touchPointList2.get(touchPointList2.size() - 1);
            int minSwipeWidth = GestureThresholds.minSwipeWidth;
            // Both fingers wider than minSwipeWidth and under 150 tall form a horizontal swipe:
            // 262 when both end to the right of where they began, 263 when both end to the left;
            // fingers going opposite ways fall through.
            if (width1 > minSwipeWidth && maxX2 - minX2 > minSwipeWidth && maxY1 - minY1 < 150 && maxY2 - minY2 < 150) {
                if (last1.getX() > first1.getX() && last2.getX() > first2.getX()) {
                    return 262;
                }
                if (last1.getX() < first1.getX() && last2.getX() < first2.getX()) {
                    return 263;
                }
            }
            int height1 = maxY1 - minY1;
            int minSwipeHeight = GestureThresholds.minSwipeHeight;
            // Mirrors the horizontal test with the axes swapped: both moving down give 265, both
            // moving up give 264.
            if (height1 > minSwipeHeight && maxY2 - minY2 > minSwipeHeight && width1 < 150 && maxX2 - minX2 < 150) {
                if (last1.getY() > first1.getY() && last2.getY() > first2.getY()) {
                    return 265;
                }
                if (last1.getY() < first1.getY() && last2.getY() < first2.getY()) {
                    // Sends special key 82 to the current soft keyboard as a side effect of
                    // classifying, before the code is returned.
                    KeyEventHandler.sendSpecialKey(InputSettings.getInstance().getSoftKeyboard(), 82);
                    return 264;
                }
            }
            // Any other two-finger shape, including fingers moving in opposite directions, gives
            // 0.
            return 0;
        }
        // size still counts every point here, so lastIndex is the final point; the two-finger
        // branch decremented size for the same purpose.
        int lastIndex = size - 1;
        GestureThresholds.gestureDuration = touchPointList1.get(lastIndex).getTime() - touchPointList1.get(0).getTime();
        int startX = touchPointList1.get(0).getX();
        int endX = touchPointList1.get(lastIndex).getX();
        int startY = touchPointList1.get(0).getY();
        int endY = touchPointList1.get(lastIndex).getY();
        int minY = Integer.MAX_VALUE;
        int minX = Integer.MAX_VALUE;
        int maxY = 0;
        int maxX = 0;
        for (int i = 0; i < size; i++) {
            TouchPoint touchPoint = touchPointList1.get(i);
            minX = Math.min(touchPoint.getX(), minX);
            maxX = Math.max(touchPoint.getX(), maxX);
            minY = Math.min(touchPoint.getY(), minY);
            maxY = Math.max(touchPoint.getY(), maxY);
        }
        int height = maxY - minY;
        int tapThreshold = GestureThresholds.tapThreshold;
        // A tap with singleFinger false always records its start Y and returns 261. With
        // singleFinger true it yields 261 only above drawLimitY; otherwise it falls through and
        // may become 267 or 0.
        if (height < tapThreshold && maxX - minX < tapThreshold) {
            if (!singleFinger) {
                // Each tap overwrites the older slot, so the two slots always hold the latest two
                // tap positions, the pair that keyToChar and matchPinyinEntry compare.
                recentValues[slotIndex] = startY;
                slotIndex = 1 - slotIndex;
                return 261;
            }
            if (minY < GestureThresholds.drawLimitY) {
                return 261;
            }
        }
        // Line tests apply only to quick traces; a duration exactly equal to longPressDuration
        // skips both these tests and the long-press test below.
        if (GestureThresholds.gestureDuration < GestureThresholds.longPressDuration) {
            // A trace counts as a horizontal line only when its height is under maxLineHeight and
            // its width over minSwipeWidth.
            if (height < GestureThresholds.maxLineHeight && maxX - minX > GestureThresholds.minSwipeWidth) {
                // With doubleFinger2 true, a horizontal line counts only when it reaches above
                // drawLimitY; others go on to the vertical and stroke tests. 257 means left to
                // right, 258 right to left.
                if (!doubleFinger2) {
                    if (startX < endX) {
                        return 257;
                    }
                    return 258;
                }
                if (minY < GestureThresholds.drawLimitY) {
                    if (startX < endX) {
                        return 257;
                    }
                    return 258;
                }
            }
            // A tall, narrow trace is a vertical line: 260 when it ends lower on the screen than
            // it starts, since Y grows downward, and 259 when it ends higher.
            if (height > GestureThresholds.minSwipeHeight && maxX - minX < GestureThresholds.maxLineWidth) {
                if (startY < endY) {
                    return 260;
                }
                return 259;
            }
        }
        // Full stroke recognition runs only with doubleFinger true; it shifts the list's points to
        // the origin of their box, and -1 lets the long-press test run.
        if (doubleFinger) {
            int code = recognizeStroke(touchPointList1, GestureThresholds.longStrokeThreshold, minX, maxX, minY, maxY);
            if (code != -1) {
                return code;
            }
        }
        // A trace held longer than longPressDuration that stayed within tapThreshold gives 267;
        // this is also where a singleFinger tap below drawLimitY ends up.
        if (GestureThresholds.gestureDuration > GestureThresholds.longPressDuration) {
            int longTapThreshold = GestureThresholds.tapThreshold;
            if (height < longTapThreshold && maxX - minX < longTapThreshold) {
                return 267;
            }
        }
        // 0 means no gesture; no table entry uses it, so keyToChar turns it into char 0 and
        // matchPinyinEntry into null.
        return 0;
    }

    /**
     * Walks the points from the start (or from the end) until their bounding box grows past the
     * given size, and returns the index of the point that set the relevant edge.
     */
    private static int findExtremeIndex(List<TouchPoint> points, boolean isXCheck, int tmpX, int tmpY) {
        // isXCheck only picks the walk: true walks forward from index 0, false walks back from the
        // last index; both walks test width against tmpX and height against tmpY.
        int end = -1;
        boolean repeated = false;
        int start;
        int step;

        if (isXCheck) {
            end = points.size();
            start = 0;
            step = 1;
        } else {
            start = points.size() - 1;
            step = -1;
        }

        // Both boxes start inverted so the first expandRect sets every edge; oldR keeps the box
        // from just before the point that made r too large.
        Rect r = new Rect(32767, 32767, -32767, -32767);
        Rect oldR = new Rect(32767, 32767, -32767, -32767);
        int ci;
        for (ci = start; ci != end; ci += step) {
            expandRect(r, points.get(ci));
            if (r.right - r.left > tmpX || r.bottom - r.top > tmpY) {
                break;
            }
            oldR.set(r);
        }

        // If the whole trace fits inside tmpX by tmpY, the walk's first index is returned.
        if (ci == end) return start;

        // stop is one past the breaking point, so the searches below cover only points up to and
        // including it.
        int stop = ci + step;
        int right = r.right;
        int left = r.left;

        // When the width broke, the target is the X edge the breaking point did not move: if left
        // is unchanged the point pushed right, so the left edge is used, and the other way round.
        // Forward, tmpX 10, X values 50, 48, 45, 60: the 60 breaks the width, left stays 45, and
        // the first point at 45, index 2, is returned.
        if (right - left > tmpX) {
            if (left >= oldR.left) {
                right = left;
            }
            // Whether the edge value repeats or not, the result is the first point in walk order
            // that lies on it.
            int count = 0;
            for (int i = start; i != stop; i += step) {
                if (points.get(i).getX() == right) count++;
            }
            if (count > 1) repeated = true;

            int lastMatch = start;
            for (; start != stop; start += step) {
                if (points.get(start).getX() == right) {
                    if (repeated) return start;
                    lastMatch = start;
                }
            }
            start = lastMatch;
        } else {
            // Same choice on the Y axis: if the breaking point raised the top, the bottom edge is
            // used, otherwise the top.
            int top = r.top;
            if (top < oldR.top) {
                top = r.bottom;
            }
            int count = 0;
            for (int i = start; i != stop; i += step) {
                if (points.get(i).getY() == top) count++;
            }
            if (count > 1) repeated = true;

            int lastMatch = start;
            for (; start != stop; start += step) {
                if (points.get(start).getY() == top) {
                    if (repeated) return start;
                    lastMatch = start;
                }
            }
            start = lastMatch;
        }
        return start;
    }

    /**
     * Match a gesture and return the corresponding pinyin entry.
     * @param pts1 First gesture points.
     * @param pts2 Second gesture points.
     * @return The matched PinyinEntry, or null if no match.
     */
    public static PinyinEntry matchPinyinEntry(List<TouchPoint> pts1, List<TouchPoint> pts2) {
        // A null first list gives null.
        if (pts1 == null) return null;
        // Same classification as keyToChar, so taps again write their start Y into recentValues.
        int code1 = classifyGesture(pts1, null, false, true);

        if (pts2 == null || pts2.size() <= 0) {
            // Single finger: find matching entry by gesture code
            for (int g = 0; g < pinyinTable.length; ++g) {
                if (pinyinTable[g].code == code1) {
                    return pinyinTable[g];
                }
            }
            return null;
        }

        // Two-finger gesture
        int code2 = classifyGesture(pts2, null, false, true);

        boolean isDot1 = code1 == 1 || code1 == 16 || code1 == 260;
        boolean isDot2 = code2 == 1 || code2 == 16 || code2 == 260;
        boolean isStroke1 = code1 == 22 || code1 == 261;
        boolean isStroke2 = code2 == 22 || code2 == 261;

        // Special combos
        if ((code1 == 16 || code1 == 260) && (code2 == 16 || code2 == 260)) {
            return new PinyinEntry(1, "ua", "wa");
        }
        if (code1 == 1 && code2 == 1) {
            return new PinyinEntry(1, "g", true);
        }
        if (isStroke1 && isStroke2) {
            // Tap pairs use wider bands than keyToChar: over 200 apart gives "k", under 50 gives
            // the "dbclick" entry, and a gap from 50 to 200, e.g. Y 300 and 400, matches nothing
            // later and returns null.
            if (Math.abs(recentValues[0] - recentValues[1]) > 200) {
                return new PinyinEntry(1, "k", true);
            }
            if (Math.abs(recentValues[0] - recentValues[1]) < 50) {
                return new PinyinEntry(1, "dbclick");
            }
        }
        if ((code1 == 2 || code1 == 257) && isStroke2) {
            return new PinyinEntry(1, "m", true);
        }
        if (isDot1 && isStroke2) {
            return new PinyinEntry(1, "er");
        }
        if (isStroke1 && isDot2) {
            return new PinyinEntry(1, "ui", "wei");
        }
        if (isStroke1 && (code2 == 2 || code2 == 257)) {
            return new PinyinEntry(1, "u", "wu");
        }
        if ((code1 == 2 || code1 == 257) && (code2 == 2 || code2 == 257)) {
            return new PinyinEntry(1, "iang", "yang");
        }
        // Code 37 is a single leftward step, so a tap then a leftward stroke gives "v" and the
        // reverse order gives "ian".
        if (isStroke1 && code2 == 37) {
            return new PinyinEntry(1, "v", "yu");
        }
        if (isStroke2 && code1 == 37) {
            return new PinyinEntry(1, "ian", "yan");
        }
        // Codes 49 and 259 are a single upward step and an upward vertical line.
        if ((code1 == 49 || code1 == 259) && (code2 == 49 || code2 == 259)) {
            return new PinyinEntry(1, "uang", "wang");
        }

        return null;
    }

    /**
     * Parse a string of dot digits into a list of PinyinEntry parts.
     * An unmatched part at the end is returned as the remainder.
     *
     * @param keyString The raw key string from user input.
     * @return A CandidateGroup with the matched entries and the remainder, or null if a part in the middle does not match.
     */
    public static CandidateGroup parsePinyin(String keyString) {
        // parsed receives the key string with '0' separators, so splitting on '0' yields one part
        // per pinyin piece.
        StringBuilder parsed = new StringBuilder();
        char prevChar = '0';

        for (int i = 0; i < keyString.length(); i++) {
            char ch = keyString.charAt(i);
            // Digits 1 to 6 form strictly rising runs: a digit not above the previous one starts a
            // new part, unless it follows a 9. "12134" becomes "120134", parts "12" and "134",
            // giving b and m.
            if (ch >= '1' && ch <= '6') {
                if (ch <= prevChar && prevChar != '9') {
                    parsed.append('0');
                }
                parsed.append(ch);
                prevChar = ch;
            } else if (ch == '9') {
                // A 9 always starts a new part and lets the next digits join it without a
                // separator: "945" becomes "0945", whose parts are "" and "945", giving j.
                parsed.append("09");
                prevChar = '9';
            } else if (ch == '\'') {
                // The apostrophe becomes a part of its own, looked up below under "0".
                parsed.append("0'0");
                prevChar = '0';
            } else {
                // Any other character, including 0, 7 and 8, only separates parts.
                parsed.append('0');
                prevChar = '0';
            }
        }

        // String.split drops trailing empty parts but keeps leading and inner ones, which the
        // loops below skip.
        String[] parts = parsed.toString().split("0");
        ArrayList<PinyinEntry> resultList = new ArrayList<PinyinEntry>();
        int prevWasApostrophe = 0;

        int idx = 0;
        // Leading empty parts and apostrophes are dropped, so a result never begins with the
        // apostrophe entry.
        while (idx < parts.length && (parts[idx].length() == 0 || parts[idx].equals("'"))) {
            ++idx;
        }
        while (idx < parts.length) {
            if (parts[idx].length() == 0) {
                ++idx;
                continue;
            }
            PinyinEntry entry;
            // A run of apostrophes adds only one entry: the flag is cleared only by a later
            // non-empty, non-apostrophe part, and the empty parts between apostrophes are skipped
            // without clearing it.
            if (parts[idx].equals("'")) {
                if (prevWasApostrophe != 0) {
                    ++idx;
                    continue;
                }
                entry = entriesByKey.get("0");
                prevWasApostrophe = 1;
            } else {
                entry = entriesByKey.get(parts[idx]);
                prevWasApostrophe = 0;
            }

            if (entry != null) {
                resultList.add(entry);
                ++idx;
            } else {
                // An unknown part is allowed only as the last one, where it becomes the remainder:
                // "1223" gives parts "12" and "23", so b plus remainder "23", while "2312" has the
                // unknown "23" first and gives null.
                if (idx < parts.length - 1) return null;
                StringBuilder remainder = new StringBuilder();
                while (idx < parts.length) {
                    remainder.append(parts[idx]);
                    ++idx;
                }
                return new CandidateGroup(resultList, remainder.toString());
            }
        }

        // Every part matched; empty input also ends here with an empty list and empty remainder.
        return new CandidateGroup(resultList, "");
    }

    // ======================== Character descriptions ========================

    public static String getPlainCharText(char ch) {
        // All flags true and no leading character: a description if one exists, otherwise the
        // pinyin prompt or the character.
        return buildPrompt(ch, true, true, true, true);
    }

    /**
     * Letters a-z and A-Z come back as themselves; every other character gets its
     * GestureThresholds description, or itself when there is none.
     */
    private static String buildCharText(char ch, boolean bool1, boolean calling, boolean deleting, boolean touching) {
        String desc;

        // ASCII letters are returned as they are
        if ((ch < 'a' || ch > 'z') && (ch < 'A' || ch > 'Z')) {
            desc = GestureThresholds.getCharDescription(ch, calling, deleting, touching);
            if (desc == null) return "" + ch;
            return desc;
        }

        return "" + ch;
    }

    private static String buildCharPrompt(char ch, boolean usePinyin, boolean showChar, boolean calling, boolean deleting, boolean touching) {
        // A description from GestureThresholds wins over everything; the '\026' label and the
        // pinyin prompt are tried only without one.
        String desc = GestureThresholds.getCharDescription(ch, calling, deleting, touching);
        if (desc != null) {
            return desc;
        }

        if (ch == '\026') return "收起键盘";

        desc = "" + ch;
        // With usePinyin the character goes through ChineseConverter.convertChar and the native
        // prompt, and showChar puts the character and a comma before the pinyin. If the prompt is
        // null the converted character is returned rather than the original.
        if (usePinyin) {
            desc = String.valueOf(ChineseConverter.convertChar(ch));
            String pinyin = InputService.JniGetPrompt(desc, desc.length());
            if (pinyin != null) {
                return showChar ? (ch + "," + pinyin) : pinyin;
            }
        }
        return desc;
    }

    private static String buildCharPromptTrimmed(char ch, boolean usePinyin, boolean showChar, boolean keepCase, boolean deleting, boolean touching, boolean keepLanguage) {
        // showChar is passed where buildCharPrompt passes calling, so here it decides which
        // description GestureThresholds gives.
        String desc = GestureThresholds.getCharDescription(ch, showChar, deleting, touching);
        if (desc != null) {
            // At most one two-character prefix is cut, case first: once a case prefix is removed
            // the method returns without checking for a language prefix.
            if (!keepCase && (desc.startsWith("小写") || desc.startsWith("大写"))) {
                return desc.substring(2);
            }
            if (!keepLanguage && (desc.startsWith("中文") || desc.startsWith("英文"))) {
                return desc.substring(2);
            }
            return desc;
        }

        if (ch == '\026') return "收起键盘";

        desc = "" + ch;
        // Unlike buildCharPrompt, the pinyin alone is returned, never with the character in front.
        if (usePinyin) {
            desc = String.valueOf(ChineseConverter.convertChar(ch));
            String pinyin = InputService.JniGetPrompt(desc, desc.length());
            if (pinyin != null) {
                return pinyin;
            }
        }
        return desc;
    }

    /**
     * Get a display label for a key character on the keyboard.
     * Returns mode labels for mode keys, and descriptions for other keys.
     */
    public static String getKeyLabel(Context context, char keyChar) {
        // indexOf gives the character's position in modeChars, which is also its position in
        // modeLabels.
        int modeIdx = modeChars.indexOf(keyChar);
        if (modeIdx >= 0) {
            return modeLabels[modeIdx];
        }
        // '\b' shows the label of the editor's current IME action instead of a description.
        if (keyChar == '\b') {
            return SoftKeyboard.getImeActionLabel(KeyEventHandler.editorActionId);
        }
        // getCharBrief gives a description or the character itself, and one of the two language
        // prefixes is cut off.
        String desc = getCharBrief(keyChar);
        if (desc != null && (desc.startsWith("中文") || desc.startsWith("英文"))) {
            return desc.substring(2);
        }
        return desc;
    }

    /**
     * Normalize text for speech synthesis by replacing characters with descriptions.
     */
    public static String normalizeText(CharSequence text) {
        StringBuilder result = new StringBuilder();
        int idx = 0;

        while (idx < text.length()) {
            // Walks by code point so a surrogate pair is read as one character.
            int cp = Character.codePointAt(text, idx);
            int charCount = Character.charCount(cp);

            // Only single-char code points that isWordChar accepts are described, with the four
            // explain settings choosing case and language prefixes and which description
            // GestureThresholds gives. Anything else, including the supplementary CJK ranges
            // isWordChar lists, is copied as it is.
            if (charCount == 1 && isWordChar(cp)) {
                result.append(buildCharPromptTrimmed(text.charAt(idx), false, true,
                    InputSettings.getInstance().explainAlphaCaseSensitive,
                    InputSettings.getInstance().explainAlphaIndex,
                    InputSettings.getInstance().explainSymbols,
                    InputSettings.getInstance().explainSymbolCnEnSensitive));
            } else {
                result.append(new String(Character.toChars(cp)));
            }
            idx += charCount;
        }

        // Descriptions are joined without separators, and the whole result then goes through
        // EmojiMatcher.convert.
        return EmojiMatcher.convert(result.toString());
    }

    /**
     * Reduces the stroke to its turning points. The points are moved so that the
     * bounding box starts at the origin.
     */
    private static List<TouchPoint> simplifyStroke(List<TouchPoint> points, int minX, int maxX, int minY, int maxY) {
        // extent is the longer side of the bounding box and scales every tolerance below: extent
        // 400 gives maxStep 50, maxDistance 75 and edge 25.
        int extent = Math.max(maxX - minX, maxY - minY);
        // The caller's TouchPoint objects are changed in place, so after recognizeStroke the list
        // holds box-relative coordinates.
        for (int i = 0; i < points.size(); i++) {
            points.get(i).setX(points.get(i).getX() - minX);
            points.get(i).setY(points.get(i).getY() - minY);
        }
        int maxStep = extent / 8;
        int maxDistance = ceilHalf(Math.max(maxStep, maxStep) * 3);
        int edge = extent >> 4;
        // The start is found walking forward and the end walking back, each where the trace first
        // spreads beyond edge, so points before startIndex and after endIndex are ignored.
        int startIndex = findExtremeIndex(points, true, edge, edge);
        int endIndex = findExtremeIndex(points, false, edge, edge);
        List<TouchPoint> result = new ArrayList<>();
        // current is the list's own point at startIndex and is overwritten with each later point
        // as the loop advances; result and anchor hold copies, so what was collected is
        // unaffected.
        TouchPoint current = points.get(startIndex);
        result.add(new TouchPoint(current));
        TouchPoint anchor = new TouchPoint(current);
        int index = startIndex + 1;
        TouchPoint next = points.get(index);
        // Each pass judges current against anchor, the last kept point, and against next.
        while (index < endIndex) {
            current.set(next);
            index++;
            next = points.get(index);
            // A point equal to the anchor adds no direction and is skipped.
            if (current.getX() == anchor.getX() && current.getY() == anchor.getY()) {
                continue;
            }
            int distX = Math.abs(anchor.getX() - next.getX());
            int distY = Math.abs(anchor.getY() - next.getY());
            // current is dropped when next is still close to the anchor: under maxStep on each
            // axis and under maxDistance in total.
            boolean skip = distY < maxStep && distX < maxStep && distX + distY < maxDistance;
            // A point that sticks out beyond both neighbours is always kept
            if (skip && (current.getY() > anchor.getY() && current.getY() > next.getY()
                    || current.getY() < anchor.getY() && current.getY() < next.getY()
                    || current.getX() > anchor.getX() && current.getX() > next.getX()
                    || current.getX() < anchor.getX() && current.getX() < next.getX())) {
                skip = false;
            }
            if (!skip) {
                anchor.set(current);
                result.add(new TouchPoint(current));
            }
        }
        // The point at endIndex is added only when the loop reached it; if startIndex + 1 is
        // already past endIndex, the path is just the start point.
        if (index == endIndex) {
            result.add(new TouchPoint(next));
        }
        return result;
    }

    /**
     * Grows rect just enough to contain the point; an inverted rect takes all four edges from the
     * first point.
     */
    private static void expandRect(Rect rect, TouchPoint point) {
        if (point.getX() < rect.left) {
            rect.left = point.getX();
        }
        if (point.getX() > rect.right) {
            rect.right = point.getX();
        }
        if (point.getY() < rect.top) {
            rect.top = point.getY();
        }
        if (point.getY() > rect.bottom) {
            rect.bottom = point.getY();
        }
    }

    /**
     * True when there are at least seven steps and every step turns by the same amount.
     */
    static boolean isRegularCycle(ArrayList<StrokeSegment> steps) {
        // Fewer than seven steps never count as a cycle.
        if (steps.size() < 7) {
            return false;
        }
        StrokeSegment first = steps.get(0);
        // Turns are counted modulo 8, adding 8 so the result stays non-negative: 7 after 1 is (7 +
        // 8 - 1) % 8 = 6. Merged neighbours never share a direction, so the turn is 1 to 7;
        // directions 1, 2, up to 7 turn by 1 each and return true.
        int turn = (steps.get(1).direction + 8 - first.direction) % 8;
        for (int i = 2; i < steps.size(); i++) {
            StrokeSegment prev = steps.get(i - 1);
            if ((steps.get(i).direction + 8 - prev.direction) % 8 != turn) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the steps start with directions from the first set and continue only
     * with directions from the second set.
     */
    private static boolean matchesDirections(ArrayList<StrokeSegment> steps, int[] firstDirs, int[] secondDirs) {
        // Every step must belong to one of the sets; the first step must be in the first set, and
        // a first-set step after any second-set step fails. 2, 3, 7, 8 gives true; 2, 7, 3 and 2,
        // 3 alone give false.
        boolean sawFirst = false;
        boolean sawSecond = false;
        for (StrokeSegment step : steps) {
            boolean inFirst = false;
            for (int i = 0; i < firstDirs.length; i++) {
                if (step.direction == firstDirs[i]) {
                    if (sawSecond) {
                        return false;
                    }
                    sawFirst = true;
                    inFirst = true;
                    break;
                }
            }
            if (!sawFirst) {
                return false;
            }
            if (!inFirst) {
                for (int i = 0; i < secondDirs.length; i++) {
                    if (step.direction == secondDirs[i]) {
                        sawSecond = true;
                    }
                }
                if (!sawSecond) {
                    return false;
                }
            }
        }
        return sawFirst && sawSecond;
    }

    public static String getCharExplanation(char ch) {
        // The stored setting picks the form, 2 when unset: 0 gives the character plus its pinyin,
        // 2 the pinyin alone, any other value getCharText, which has no pinyin.
        int mode = InputSettings.getInstance().getInt("ExplanationChV1", 2);
        if (mode == 0) {
            return buildCharPrompt(ch, true, true, true, true, true);
        }
        if (mode == 2) {
            return buildCharPrompt(ch, true, false, true, true, true);
        }
        return getCharText(ch);
    }

    /**
     * showChar is always false here, so callers on this path never get the character before its
     * pinyin.
     */
    private static String buildPrompt(char ch, boolean usePinyin, boolean calling, boolean deleting, boolean touching) {
        return buildCharPrompt(ch, usePinyin, false, calling, deleting, touching);
    }

    /**
     * True for digits, letters (also full-width), spaces, punctuation, symbols and CJK ideographs.
     */
    private static boolean isWordChar(int cp) {
        boolean result = true;
        // ASCII and full-width digits, then ASCII and full-width letters, pass at once;
        // Character.isDigit then takes digits from other scripts.
        if (cp >= 48 && cp <= 57 || cp >= 65296 && cp <= 65305) {
            return true;
        }
        if (cp >= 97 && cp <= 122 || cp >= 65 && cp <= 90) {
            return true;
        }
        if (cp >= 65313 && cp <= 65338 || cp >= 65345 && cp <= 65370) {
            return true;
        }
        if (Character.isDigit(cp)) {
            return true;
        }
        int type = Character.getType(cp);
        // Type 12 is Character.SPACE_SEPARATOR and 29 and 30 the quote punctuation types; 20 to 26
        // are the dash, start, end, connector and other punctuation types and the math and
        // currency symbol types. These all pass; any other type, such as letters of other scripts,
        // passes only inside the CJK ideograph ranges.
        if (type != 12 && type != 29 && type != 30) {
            switch (type) {
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                    break;
                default:
                    if (cp >= 13312 && cp <= 19903 || cp >= 19968 && cp <= 40959 || cp >= 63744 && cp <= 64255
                            || cp >= 131072 && cp <= 183983 || cp >= 194560 && cp <= 195103 || cp == 12295) {
                        break;
                    }
                    result = false;
                    break;
            }
        }
        return result;
    }

    /**
     * Description without pinyin: letters stay as they are, and other characters with no
     * description come back unchanged.
     */
    public static String getCharText(char ch) {
        return buildCharText(ch, true, true, true, true);
    }

    public static String getCharName(char ch) {
        // A description or the character itself, never pinyin; getCharBrief differs only in
        // passing calling as false.
        return buildPrompt(ch, false, true, false, true);
    }

    public static String getCharBrief(char ch) {
        return buildPrompt(ch, false, false, false, true);
    }

    // The names the input modes call these descriptions by.
    public static String describeChar(char ch) {
        // Gives exactly what getCharName gives, as does getSpokenChar.
        return getCharName(ch);
    }

    public static String getSpokenChar(char ch) {
        return getCharName(ch);
    }

    public static String readChar(char ch) {
        // Unlike the names above, this one follows the ExplanationChV1 setting.
        return getCharExplanation(ch);
    }

    public static String toReadable(String text) {
        return normalizeText(text);
    }

    /**
     * One pinyin piece. code is a gesture code in pinyinTable, a dot pattern in dotPatternTable,
     * and 1 for the entries matchPinyinEntry builds; alternate is the second spelling a table
     * gives, e.g. "ie" with "ye"; initial and retroflex are set only through the boolean
     * constructors. Table entries are handed out directly and the fields are public, so changing
     * one changes the tables.
     */
    public static class PinyinEntry {
        public int code;
        public String pinyin;
        public String alternate;
        public boolean initial;
        public boolean retroflex;

        public PinyinEntry(int code, String pinyin) {
            this.code = code;
            this.pinyin = pinyin;
            this.alternate = null;
            this.initial = false;
            this.retroflex = false;
        }

        public PinyinEntry(int code, String pinyin, String alternate) {
            this.code = code;
            this.pinyin = pinyin;
            this.alternate = alternate;
            this.initial = false;
            this.retroflex = false;
        }

        public PinyinEntry(int code, String pinyin, boolean isInitial) {
            this.code = code;
            this.pinyin = pinyin;
            this.alternate = null;
            this.initial = isInitial;
            this.retroflex = false;
        }

        public PinyinEntry(int code, String pinyin, boolean isInitial, boolean isRetroflex) {
            this.code = code;
            this.pinyin = pinyin;
            this.alternate = null;
            this.initial = isInitial;
            this.retroflex = isRetroflex;
        }
    }

    // ======================== Stroke recognition ========================

    private static class StrokeSegment {
        /**
         * One of 1 to 8 from getDirection; moves with direction 0 never become segments.
         */
        int direction;
        /**
         * After merging, dx and dy are the summed deltas of the whole run, which recognizeStroke
         * compares with moveThreshold.
         */
        int dx;
        int dy;

        public StrokeSegment(int dir, int dx, int dy) {
            this.direction = dir;
            this.dx = dx;
            this.dy = dy;
        }

        /**
         * Copies a pending segment when it is committed to the shared list.
         */
        public StrokeSegment(StrokeSegment other) {
            this.direction = other.direction;
            this.dx = other.dx;
            this.dy = other.dy;
        }
    }
}
