package com.elvator.common.speaker;

import android.content.Context;

import com.elvator.common.R;

import java.util.regex.Pattern;

public class SpeakerTools {
	
	/**
	 * Index i holds tag "[n" + (i + 1) + "]". Every tag is 4 characters long, which the skip of
	 * nMin + 4 relies on.
	 */
	private static final String mTags[] = {"[n1]", "[n2]", "[n3]", "[n4]"};
	/**
	 * Matches [n1], [n3] and [n4] only, so [n2] stays in the text.
	 */
	private static final Pattern mNumTagsPattern = Pattern.compile("\\[n[134]\\]");
	
	private static char[] mNumSymbols = null;
	
	/**
	 * Loaded once and cached. Only the first character of each entry is kept, and the array needs
	 * at least 11 entries for index 10.
	 */
	private static final void fillSymbolsIfEmpty(Context context) {
		if(mNumSymbols == null) {
			String[] symbols = context.getResources().getStringArray(R.array.num_symbols);
			mNumSymbols = new char[symbols.length];
			for(int i = 0; i < symbols.length; i++) {
				mNumSymbols[i] = symbols[i].charAt(0);
			}
		}
	}
	
	/**
	 * Replaces the digits following an [n1] or [n3] tag, up to the next tag, with the
	 * symbols of R.array.num_symbols, then removes the tags.
	 * After [n3] a digit 1 is mapped to the symbol at index 10.
	 */
	public static final String transNumToWord(Context context, String strEdit) {
		
		fillSymbolsIfEmpty(context);
		// Digits are replaced in place, one character for one, so offsets found in strEdit stay
		// valid in the buffer. Tags are always searched in the unchanged strEdit.
		char[] charTextBuf = strEdit.toCharArray();
		
		int[] tagNumPos = new int[4];
		int length = charTextBuf.length;
		
		// Only [n1] and [n3] are located here. Slots 1 and 3 start at 0, which is below next_pos
		// on the first pass, so [n2] and [n4] get looked up there.
		for(int i = 0; i < tagNumPos.length; i+=2) {
			tagNumPos[i] = findNextTag(strEdit, i, 0);
		}
		
		int nMin = 0;	
		int nMinPos = 0;
		
		while (true) {
			nMin = tagNumPos[0];
			nMinPos = 1;
			// nMinPos is 1 when [n1] comes first and 0 when [n3] comes first.
			if ((tagNumPos[2] >= 0) && (tagNumPos[2] < nMin || nMin < 0)) {
				nMinPos = 0;
				nMin = tagNumPos[2];
			}
			int next_pos;
			if (nMin == -1) {  // no [n1] or [n3] tag left
				String strResult = new String(charTextBuf);
				return clearNumTagsForSpeaking(strResult);
			} else {
				// For "[n3]21[n4]", nMin is 0 and next_pos is 4. The end nMin becomes 6, the
				// position of [n4], so '2' maps to symbol 2 and '1' maps to symbol 10.
				next_pos = nMin + 4;
				nMin = length;
				for(int i = 0; i < tagNumPos.length; i++) {
					int numPos = tagNumPos[i];
					// Every tag before next_pos is moved past it, so each pass advances and the
					// loop ends once no [n1] or [n3] is left.
					if(numPos >= 0 && numPos < next_pos) {
						numPos = findNextTag(strEdit, i, next_pos);
						tagNumPos[i] = numPos;
					}
					if(numPos >= 0 && numPos < nMin) {
						nMin = numPos;
					}
				}
			}
			while(next_pos < nMin) {
				if(Character.isDigit(charTextBuf[next_pos])) {
					int digit = Integer.valueOf(charTextBuf[next_pos] + "");
					if(0 == nMinPos && 1 == digit) {digit += 9;}
					charTextBuf[next_pos] = mNumSymbols[digit];
				}
				next_pos++;
			}
		}
	}
	
	private static final int findNextTag(String text, int tagId, int start) {
		return text.indexOf(mTags[tagId], start);
	}
	
	/**
	 * Removes the [n1], [n3] and [n4] tags from the text before it is spoken.
	 * @param text
	 */
	public static final String clearNumTagsForSpeaking(String text) {
		
		return mNumTagsPattern.matcher(text).replaceAll("");
	}

}
