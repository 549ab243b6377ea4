package com.elvator.inputmethod.candidate;

import android.content.Context;
import android.text.TextUtils;

import com.elvator.common.GestureThresholds;
import com.elvator.common.KeyLayout;
import com.elvator.common.prompt.PromptType;
import com.elvator.inputmethod.SoftKeyboard;
import com.elvator.inputmethod.pinyin.InputSettings;
import com.elvator.inputmethod.pinyin.PinyinHelper;
import com.elvator.inputmethod.pinyin.PinyinHelper.PinyinEntry;

import java.util.List;

public class PinyinInputHelper {

	/**
	 * Last character passed to announceChar, handleLetterKey or inputCharMaybeCommit, used only to
	 * detect a repeated navigation code; 0 matches none of them, so after resetLastInputChar the
	 * next navigation key is spoken.
	 */
	private static char lastInputChar;
	// Every valid pinyin syllable, each surrounded by commas for lookup
	private static String pinyinSyllables;

	/**
	 * One entry per letter a to z, indexed by Character.toLowerCase(c) - 'a'; spoken when
	 * inputMethod is 1 and letterPrompting is 0.
	 */
	private static String[] letterChars = new String[] { "\u554a", "\u4e0d", "\u5403", "\u5927", "\u997f",
			"\u5206", "\u7ed9", "\u597d", "\u7231", "\u5c31", "\u770b", "\u6765", "\u4eec", "\u4f60", "\u54e6",
			"\u6015", "\u8bf7", "\u4eba", "\u6240", "\u5929", "\u4e4c", "\u96e8", "\u6211", "\u5c0f", "\u6709",
			"\u518d" };

	/**
	 * Same indexing as letterChars, used when inputMethod is 2 and letterPrompting is 0.
	 */
	private static String[] letterCharsAlt = new String[] { "\u963f", "\u4e0d", "\u4ece", "\u7684", "\u800c",
			"\u5206", "\u4e2a", "\u548c", "\u51fa", "\u5c31", "\u53ef", "\u4e86", "\u6bcf", "\u4f60", "\u5076",
			"\u5e73", "\u8d77", "\u4eba", "\u6240", "\u4ed6", "\u662f", "\u8fd9", "\u6211", "\u5b66", "\u6709",
			"\u5728" };

	// Dot names spoken for the digits 0-9
	private static String[] toneChars = new String[] { "\u5206\u9694", "\u4e00\u70b9", "\u4e8c\u70b9",
			"\u4e09\u70b9", "\u4e00\u4e8c\u70b9", "\u4e00\u4e09\u70b9", "\u4e8c\u4e09\u70b9",
			"\u4e00\u4e8c\u4e09\u70b9", "\u7a7a\u534a\u65b9",
			"\u9e21\u3001\u4e03\u3001\u897f\u3001\u5de6\u534a\u65b9\u548c\u6e05\u58f0" };

	static {
		String[] rightDotNames = { "\u5206\u9694", "\u56db\u70b9", "\u4e94\u70b9", "\u516d\u70b9",
				"\u56db\u4e94\u70b9", "\u56db\u516d\u70b9", "\u4e94\u516d\u70b9", "\u56db\u4e94\u516d\u70b9",
				"\u7a7a\u534a\u65b9", "\u9e21\u3001\u4e03\u3001\u897f\u3001\u5de6\u534a\u65b9\u548c\u6e05\u58f0" };
		lastInputChar = 0;
		// The leading and trailing commas make a lookup match whole syllables only: ",an," is
		// found, but ",an" followed by "g" inside ",ang," is not. The table writes some u-umlaut
		// syllables with v (jv, lv, nve) next to spellings with u (jue, xue).
		pinyinSyllables = ",a,ai,an,ang,ao,ba,bai,ban,bang,bao,bei,ben,beng,bi,bian,biao,bie,bin,bing,bo,bu,ca,cai,can,cang,cao,ce,cen,ceng,cha,chai,chan,chang,chao,che,chen,cheng,chi,chong,chou,chu,chua,chuai,chuan,chuang,chui,chun,chuo,ci,cong,cou,cu,cuan,cui,cun,cuo,da,dai,dan,dang,dao,de,dei,deng,di,dia,dian,diang,diao,die,ding,diu,dong,dou,du,duan,dui,dun,duo,e,ei,en,eng,er,fa,fan,fang,fei,fen,feng,fo,fou,fu,ga,gai,gan,gang,gao,ge,gei,gen,geng,gong,gou,gu,gua,guai,guan,guang,gui,gun,guo,ha,hai,han,hang,hao,he,hei,hen,heng,hong,hou,hu,hua,huai,huan,huang,hui,hun,huo,ji,jia,jian,jiang,jiao,jie,jin,jing,jiong,jiu,jv,jvan,jue,jvn,ka,kai,kan,kang,kao,ke,ken,keng,kong,kou,ku,kua,kuai,kuan,kuang,kui,kun,kuo,la,lai,lan,lang,lao,le,lei,leng,li,lia,lian,liang,liao,lie,lin,ling,liu,lo,long,lou,lu,luan,lun,luo,lv,lve,ma,mai,man,mang,mao,me,mei,men,meng,mi,mian,miao,mie,min,ming,miu,mo,mou,mu,na,nai,nan,nang,nao,ne,nei,nen,neng,ni,nia,nian,niang,niao,nie,nin,ning,niu,nong,nou,nu,nuan,nun,nuo,nv,nve,o,ou,pa,pai,pan,pang,pao,pei,pen,peng,pi,pian,piao,pie,pin,ping,po,pou,pu,qi,qia,qian,qiang,qiao,qie,qin,qing,qiong,qiu,qv,qvan,que,qvn,ran,rang,rao,re,ren,reng,ri,rong,rou,ru,ruan,rui,run,ruo,sa,sai,san,sang,sao,se,sen,seng,sha,shai,shan,shang,shao,she,shei,shen,sheng,shi,shou,shu,shua,shuai,shuan,shuang,shui,shun,shuo,si,song,sou,su,suan,sui,sun,suo,ta,tai,tan,tang,tao,te,tei,teng,ti,tian,tiao,tie,ting,tong,tou,tu,tuan,tui,tun,tuo,wa,wai,wan,wang,wei,wen,weng,wo,wu,xi,xia,xian,xiang,xiao,xie,xin,xing,xiong,xiu,xv,xvan,xue,xvn,ya,yan,yang,yao,ye,yi,yin,ying,yo,yong,you,yu,yuan,yue,yun,za,zai,zan,zang,zao,ze,zei,zen,zeng,zha,zhai,zhan,zhang,zhao,zhe,zhei,zhen,zheng,zhi,zhong,zhou,zhu,zhua,zhuai,zhuan,zhuang,zhui,zhun,zhuo,zi,zong,zou,zu,zuan,zui,zun,zuo,";
	}

	public static String getInputMethodName() {
		return "\u4e2d\u6587\u8f93\u5165";
	}

	public static void resetLastInputChar() {
		lastInputChar = 0;
	}

	/**
	 * Under forceNineKey, layouts 5 and 7 both become 7 and every other layout becomes 2, so a
	 * stored 3 yields 2; otherwise the stored chineseInputMode is returned unchanged.
	 */
	public static int getKeyboardLayout() {

		int kbdLayout = InputSettings.getInstance().chineseInputMode;

		if (InputSettings.forceNineKey) {
			if (kbdLayout != 5 && kbdLayout != 7) {
				return 2;
			}
			return 7;
		}

		return kbdLayout;
	}

	/**
	 * forceNineKey makes this true regardless of bfChineseInputMode, and isAlphaMode false, so the
	 * two can never both be true.
	 */
	public static boolean isPhoneticMode() {

		if (InputSettings.forceNineKey) {
			return true;
		} else {
			return InputSettings.getInstance().bfChineseInputMode == 2;
		}
	}

	public static boolean isAlphaMode() {

		if (InputSettings.forceNineKey) {
			return false;
		} else {
			return InputSettings.getInstance().bfChineseInputMode == 1;
		}
	}

	/**
	 * True for layouts 2 and 7, which are the only values getKeyboardLayout returns under
	 * forceNineKey, so the two methods agree when the flag is set.
	 */
	public static boolean isNineKeyMode() {

		if (InputSettings.forceNineKey) {
			return true;
		}

		int kbdLayout = InputSettings.getInstance().chineseInputMode;

		return kbdLayout == 2 || kbdLayout == 7;
	}

	/**
	 * Uses speakText rather than the PromptType-based speak used by the other two speaking
	 * methods.
	 */
	public static void announceChar(Context context, char c) {
		InputSettings inputSettings = InputSettings.getInstance();

		if (c <= '9' && c >= '0') {
			inputSettings.speakText("" + c);
		} else if (c == '\1') {
			inputSettings.speakText(TouchKeyboard.DELIMITER_NAMES[0]);
		} else if (c == '\2') {
			inputSettings.speakText(TouchKeyboard.DELIMITER_NAMES[1]);
		} else if (c == '\b') {
			inputSettings.speakText(PinyinHelper.getKeyLabel(context, c));
		} else if ((c != '\u0013' && c != '\u0014' && c != '\u0015' && c != '\u0016')
				|| lastInputChar != c) {
			// repeated navigation keys are announced only once
			inputSettings.speakText(PinyinHelper.getCharBrief(c));
		}

		// Recorded even when nothing was spoken, so holding a navigation key stays silent until a
		// different key arrives.
		lastInputChar = c;
	}

	/**
	 * Letters are spoken only when inputMethod is 1 or 2; with any other method a letter produces
	 * no speech but still updates lastInputChar. Example: 'C' lowercases to 'c', and 'c' - 'a' = 2
	 * selects the third entry.
	 */
	public static void handleLetterKey(Context context, char c) {
		InputSettings inputSettings = InputSettings.getInstance();
		
		int inputMethod = inputSettings.inputMethod;
		if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
			if (inputMethod == 1) {
				if (inputSettings.letterPrompting == 0) {
					inputSettings.speak(PromptType.EditText, letterChars[Character
							.toLowerCase(c) - 'a']);
				} else {
					inputSettings.speak(PromptType.EditText, "" + c);

				}
			} else if (inputMethod == 2) {
				if (inputSettings.letterPrompting == 0) {
					inputSettings.speak(PromptType.EditText, letterCharsAlt[Character
							.toLowerCase(c) - 'a']);
				} else {
					inputSettings.speak(PromptType.EditText, "" + c);

				}
			}
		} else if (c == '\'') {
			inputSettings.speak(PromptType.EditText, "\u82f1");
		} else if (c == '\b') {
			inputSettings.speak(PromptType.EditText, PinyinHelper.getKeyLabel(context, c));
		} else if (c == ',') {
			// Each ASCII punctuation key here is described through getCharBrief of a different
			// code point rather than itself.
			inputSettings.speak(PromptType.EditText, PinyinHelper.getCharBrief('\uff0c'));
		} else if (c == '.') {
			inputSettings.speak(PromptType.EditText, PinyinHelper.getCharBrief('\u3002'));
		} else if (c == '?') {
			inputSettings.speak(PromptType.EditText, PinyinHelper.getCharBrief('\uff1f'));
		} else if (c == '\007') {
			inputSettings.speak(PromptType.EditText, GestureThresholds.getKeyName(c));
		} else if (c == '_') {
			inputSettings.speak(PromptType.EditText, PinyinHelper.getCharBrief('\u3000'));
		} else if (c == '\1') {
			inputSettings.speak(PromptType.EditText, TouchKeyboard.DELIMITER_NAMES[0]);
		} else if (c == '\2') {
			inputSettings.speak(PromptType.EditText, TouchKeyboard.DELIMITER_NAMES[1]);
		} else {
			// Defaults to true when the setting is absent, so a repeated navigation key is
			// silenced only when the setting is explicitly false.
			boolean voicePromptForNavKb = inputSettings.getBoolean(
					"VoicePromptForNavKeyboard", true);

			if ((c == '\u0013'
					|| c == '\u0014'
					|| c == '\u0015'
					|| c == '\u0016')
					&& lastInputChar == c && !voicePromptForNavKb) {
				// ignore
			} else {
				inputSettings.speak(PromptType.EditText, PinyinHelper.getCharBrief(c));
			}
		}
		
		lastInputChar = c;
	}

	public static void inputCharComposing(Context context, char c) {
		
		inputCharMaybeCommit(context, c, false);
	}

	/**
	 * Digits and the two code points tested next produce a string spoken after lastInputChar is
	 * updated; every other key is spoken immediately inside its branch. commit only chooses
	 * speakNow over speak for that deferred string.
	 */
	public static void inputCharMaybeCommit(Context context, char c, boolean commit) {		
		
		String str = null;

		if (c <= '9' && c >= '0') {
			// With mwPrompt set, the digit selects its entry in toneChars, so '3' gives
			// toneChars[3]; otherwise the digit itself is spoken.
			str = InputSettings.getInstance().mwPrompt ? toneChars[c - '0'] : ("" + c);
		} else if (c == '\uff0c') {
			str = PinyinHelper.getCharBrief('\uff0c');
		} else if (c == '\u3002') {
			str = PinyinHelper.getCharBrief('\u3002');
		} else if (c == '\b') {
			InputSettings.getInstance().speak(PromptType.EditText,
					PinyinHelper.getKeyLabel(context, c));
		} else if (c == '\u0013'
				|| c == '\u0014'
				|| c == '\u0015'
				|| c == '\u0016') {
			// A navigation code equal to the previous key is skipped, unlike handleLetterKey,
			// which consults VoicePromptForNavKeyboard first.
			if (lastInputChar != c) {
				InputSettings.getInstance().speak(PromptType.EditText,
						PinyinHelper.getCharBrief(c));
			}
		} else {
			InputSettings.getInstance().speak(PromptType.EditText,
					PinyinHelper.getCharBrief(c));
		}
		lastInputChar = c;
		if (!TextUtils.isEmpty(str)) {
			InputSettings inputSettings = InputSettings.getInstance();
			if (commit) {
				inputSettings.speakNow(PromptType.EditText, str);
			} else {
				inputSettings.speak(PromptType.EditText, str);
			}
		}
	}

	/**
	 * Exact whole-syllable match against pinyinSyllables, thanks to the commas wrapped around
	 * aPinyin.
	 */
	public static boolean isValidSyllable(String aPinyin) {

		return pinyinSyllables.contains("," + aPinyin +",");
	}

	/**
	 * Walks the entries, keeping expectSeperator true while a new syllable is due and
	 * previousInitialPy as the initial of the syllable being built. An entry with code 0 acts as a
	 * separator, an initial opens a syllable, and a following final is attached or respelled.
	 * Example: zh, separator, g, ian gives "zh", then "zhi" at the separator, then "zhi'g", then
	 * "zhi'jian" because "gian" is not in the table but "jian" is.
	 */
	public static String buildPinyinString(List<PinyinEntry> pinyinList) {

		if (pinyinList == null || pinyinList.size() == 0) {
			return "";
		}

		StringBuilder composing = new StringBuilder();

		boolean expectSeperator = true;
		String previousInitialPy = null;

		for (int i = 0; i < pinyinList.size(); i++) {

			// Computed from the initial before this entry is applied, so the separator and final
			// branches see the syllable built so far.
			boolean isZcsh = ",z,c,s,zh,ch,sh,r,".contains("," + previousInitialPy + ",");
			
			PinyinEntry py = pinyinList.get(i);

			if (py.code == 0) {
				// A separator right after a bare z, c, s, zh, ch, sh or r completes it with "i"
				// (zh becomes zhi); any other case just emits an apostrophe and starts a new
				// syllable.
				if (!expectSeperator && isZcsh) {
					composing.append("i");
				} else {
					composing.append("'");
				}

				expectSeperator = true;
				previousInitialPy = null;

			} else if (expectSeperator) {
				if (composing.length() != 0) {
					composing.append("'");
				}

				composing
						.append(py.alternate == null ? py.pinyin : py.alternate);

				// Only an initial moves to mid-syllable; a standalone final leaves expectSeperator
				// true, so the next entry starts a fresh syllable.
				if (py.initial) {
					previousInitialPy = py.pinyin;

					// A list holding only one retroflex initial is shown with "i" already
					// attached.
					if (py.retroflex && pinyinList.size() == 1) {
						composing.append("i");
					}
					expectSeperator = false;
				}
			} else {
				// After the z, c, s group, a final i or v cannot join, so it becomes a separate yi
				// or yu syllable.
				if (isZcsh && py.pinyin.equals("i")) {
					composing.append("'yi");
				} else if (isZcsh && py.pinyin.equals("v")) {
					composing.append("'yu");
				} else if (py.pinyin.equals("e")) {
					// After b, p, m or f the final e is written as o, so b then e gives "bo".
					if ("bpmf".contains(previousInitialPy)) {
						composing.append("o");
					} else {
						composing.append("e");
					}
				} else if (py.pinyin.startsWith("i")) {

					String tmpComposing = previousInitialPy
							+ py.pinyin;
					tmpComposing = ("," + tmpComposing + ",");

					if (isValidSyllable(previousInitialPy + py.pinyin)) {
						composing.append(py.pinyin);
					} else {
						// If initial plus final is not a syllable, g, k and h are retried as j, q
						// and x; the probe has no leading comma, so it matches any table syllable
						// ending in that spelling.
						if (previousInitialPy.equals("g")) {
							tmpComposing = ("j" + py.pinyin + ",");
						} else if (previousInitialPy.equals("k")) {
							tmpComposing = ("q" + py.pinyin + ",");
						} else if (previousInitialPy.equals("h")) {
							tmpComposing = ("x" + py.pinyin + ",");
						}

						if (pinyinSyllables.contains(tmpComposing)) {
							if (previousInitialPy.equals("g")) {
								// Removing one character drops the g, k or h just appended, which
								// only works because these initials are a single letter.
								composing.deleteCharAt(composing.length() - 1);
								composing.append("j");
							} else if (previousInitialPy
									.equals("k")) {
								composing.deleteCharAt(composing.length() - 1);
								composing.append("q");
							} else if (previousInitialPy.equals("h")) {
								composing.deleteCharAt(composing.length() - 1);
								composing.append("x");
							}
							composing.append(py.pinyin);
						} else {
							// No respelling works, so the final becomes its own syllable after an
							// apostrophe.
							if (composing.length() != 0) {
								composing.append("'");
							}

							composing.append(py.alternate == null ? py.pinyin
									: py.alternate);
						}
					}
				} else if (py.pinyin.equals("v")) {
					// v after g, k or h becomes ju, qu or xu, and after n or l stays nv or lv;
					// otherwise it becomes u when the table holds initial plus v (j then v gives
					// ju), or a separate yu.
					if (previousInitialPy.equals("g")) {
						composing.deleteCharAt(composing.length() - 1);
						composing.append("ju");
					} else if (previousInitialPy.equals("k")) {
						composing.deleteCharAt(composing.length() - 1);
						composing.append("qu");
					} else if (previousInitialPy.equals("h")) {
						composing.deleteCharAt(composing.length() - 1);
						composing.append("xu");
					} else if (previousInitialPy.equals("n")) {
						composing.deleteCharAt(composing.length() - 1);
						composing.append("nv");
					} else if (previousInitialPy.equals("l")) {
						composing.deleteCharAt(composing.length() - 1);
						composing.append("lv");
					} else {
						String tmpComposing = previousInitialPy
								+ py.pinyin;
						tmpComposing = ("," + tmpComposing + ",");
						if (!pinyinSyllables.contains(tmpComposing)) {
							composing.append("'yu");
						} else {
							composing.append("u");
						}
					}
				} else if (py.pinyin.equals("van")) {
					if (previousInitialPy.equals("g")) {
						composing.deleteCharAt(composing.length() - 1);
						composing.append("juan");
					} else if (previousInitialPy.equals("k")) {
						composing.deleteCharAt(composing.length() - 1);
						composing.append("quan");
					} else if (previousInitialPy.equals("h")) {
						composing.deleteCharAt(composing.length() - 1);
						composing.append("xuan");
					} else {
						String tmpComposing = previousInitialPy
								+ py.pinyin;
						tmpComposing = ("," + tmpComposing + ",");
						if (pinyinSyllables.contains(tmpComposing)) {
							composing.append("uan");
						} else {
							composing.append("'yuan");
						}
					}
				} else if (py.pinyin.equals("vn")) {
					if (previousInitialPy.equals("g")) {
						composing.deleteCharAt(composing.length() - 1);
						composing.append("jun");
					} else if (previousInitialPy.equals("k")) {
						composing.deleteCharAt(composing.length() - 1);
						composing.append("qun");
					} else if (previousInitialPy.equals("h")) {
						composing.deleteCharAt(composing.length() - 1);
						composing.append("xun");
					} else {
						String tmpComposing = previousInitialPy
								+ py.pinyin;
						tmpComposing = ("," + tmpComposing + ",");
						if (pinyinSyllables.contains(tmpComposing)) {
							composing.append("un");
						} else {
							composing.append("'yun");
						}
					}
				} else if (py.pinyin.equals("ve")) {
					if (previousInitialPy.equals("g")) {
						composing.deleteCharAt(composing.length() - 1);
						composing.append("jue");
					} else if (previousInitialPy.equals("k")) {
						composing.deleteCharAt(composing.length() - 1);
						composing.append("que");
					} else if (previousInitialPy.equals("h")) {
						composing.deleteCharAt(composing.length() - 1);
						composing.append("xue");
					} else {
						String tmpComposing = previousInitialPy
								+ py.pinyin;
						tmpComposing = ("," + tmpComposing + ",");
						if (pinyinSyllables.contains(tmpComposing)) {
							composing.append("ue");
						} else {
							composing.append("'yue");
						}
					}
				} else {
					// A plain final is attached when initial plus final is a table syllable, e.g.
					// b then ang gives "bang", and is split off after an apostrophe otherwise.
					String tmpComposing = previousInitialPy + py.pinyin;
					tmpComposing = ("," + tmpComposing + ",");
					if (!pinyinSyllables.contains(tmpComposing)) {
						if (composing.length() != 0) {
							composing.append("'");
						}

						composing.append(py.alternate == null ? py.pinyin
								: py.alternate);
					} else {
						composing.append(py.pinyin);
					}
				}

				// A second initial replaces previousInitialPy and keeps the syllable open;
				// anything else completes it.
				if (py.initial) {
					previousInitialPy = py.pinyin;

					if (py.retroflex && pinyinList.size() == 1) {
						composing.append("i");
					}
				} else {
					expectSeperator = true;
				}
			}
		}

		return composing.toString();
	}

	/**
	 * Input methods 4, 5, 3 and 0 return fixed or mode-derived values before the layout is read;
	 * every other method value falls through to the layout rules below. keyboard.layout is
	 * assigned only on the paths that return 30 or 10.
	 */
	public static int chooseKeyboardMode(SoftKeyboard keyboard) {

		int inputMethod = InputSettings.getInstance().inputMethod;

		if (inputMethod == 4) {
			return 27;

		} else if (inputMethod == 5) {
			return 19;

		} else if (inputMethod == 3) {
			return 12;

		} else if (inputMethod == 0) {

			if (isAlphaMode()) {
				return 12;
			} else if (isPhoneticMode()) {
				return 22;
			} else {
				return 1;
			}
		}

		int kbdLayout = getKeyboardLayout();

		if (isNineKeyMode()) {
			// In nine-key mode, layouts 5 and 7 give 25, method 2 with doubleInput 6 or 2 gives
			// 28, and everything else gives 14.
			if (kbdLayout == 5 || kbdLayout == 7) {
				return 25;
			} else if (inputMethod == 2) {
				int doubleInput = InputSettings.getInstance().doubleInput;

				if (doubleInput == 6 || doubleInput == 2) {
					return 28;
				}
			}

			return 14;

		} else {
			// Full-keyboard path: layouts 3, 5 and 7 map directly to 12, 23 and 25; method 2 with
			// doubleInput 6 or 2 gives the double-pinyin layout.
			if (kbdLayout == 3) {
				return 12;
			} else if (kbdLayout == 5) {
				return 23;
			} else if (kbdLayout == 7) {
				return 25;
			} else if (inputMethod == 2) {

				int doubleInput = InputSettings.getInstance().doubleInput;

				if (doubleInput == 6 || doubleInput == 2) {
					keyboard.layout = KeyLayout.DOUBLE_PINYIN;
					return 30;
				}
			}

			keyboard.layout = KeyLayout.DEFAULT;

			return 10;
		}
	}
}
