package com.elvator.inputmethod.methods;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;

import com.elvator.common.Util;
import com.elvator.common.Util2;
import com.elvator.common.tts.MainVoiceScene;
import com.elvator.inputmethod.DrawView;
import com.elvator.inputmethod.KeyHandler;
import com.elvator.inputmethod.SoftKeyboard;
import com.elvator.inputmethod.common.IMSessionManager;
import com.elvator.inputmethod.common.IMUtil;
import com.elvator.inputmethod.common.ParsedResult;
import com.elvator.phoneapp.InputService;
import com.sohu.inputmethod.sdk.base.BaseCommons;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChineseInputMethodData {
	public ArrayList<ChineseCandidate> mCandidateStringList;
	private int bfCandidateCount = 0;
	public int sogouCandidateCount = 0;
	public int mFirstCandidateIndex;
	public int mCurrentCandidateIndex;
	public String mInputedStr;
	public String mConvertedInputedStr;
	public boolean mEnterIntoCandidateSelectMode;
	public List<IMUtil.GestureElement> mInputedElements;
	public ParsedResult mParsedResult;
	public int lastCandidateCountInPage;
	public boolean firstTime;
	public int mSubType;
	public boolean mFailedForBFInput = false;
	public int mClickCount = 0;
	public boolean gotSplitChar = false;
	private final char[] outputChars = new char[1024];
	public boolean gotBFSymbols = false;

	public ChineseInputMethodData(ArrayList<ChineseCandidate> candidateList, 
			int currentIndex, String inputed, String convertedInputedString,
			boolean isCandidateContainer, List<IMUtil.GestureElement> elements, ParsedResult result,
			int lastCandidateCountInPage, boolean firstTime, int subType, int firstCandidateIndex) {
		mCandidateStringList = candidateList;
		mCurrentCandidateIndex = currentIndex;
		mInputedStr = inputed;
		mConvertedInputedStr = convertedInputedString;
		mEnterIntoCandidateSelectMode = isCandidateContainer;
		mInputedElements = elements;
		mParsedResult = result;
		this.lastCandidateCountInPage = lastCandidateCountInPage;
		this.firstTime = firstTime;
		this.mSubType = subType;
		mFirstCandidateIndex = firstCandidateIndex;
	}
	
	public void resetInput(SoftKeyboard mKeyboard)
	{
    	mInputedStr = "";
        mConvertedInputedStr = "";		
        mInputedElements.clear();
		mEnterIntoCandidateSelectMode = false;
        mCandidateStringList.clear();
        mCurrentCandidateIndex = 0;			
        mParsedResult = null;
        mFailedForBFInput = false;
        
        int inputMethod = IMSessionManager.getInstance().mInputMethod;
        int qspMode = ChineseInputMethodUtils.getQSPInputMode();
        
        BaseCommons.IME_MODE keyBoardType;
        int keyMode = 0;
        boolean sogouDbSwitch = false;
        
        if (inputMethod == 1 || inputMethod == 2) {				        	
        	// modes 5 and 7 use the nine-key layout
        	if (qspMode == 5 || qspMode == 7) {
	        	keyBoardType = BaseCommons.IME_MODE.PY_9_KEY;
		        if (inputMethod != 1) {
		        	keyMode = IMSessionManager.getInstance().mSPSolution;
		        	sogouDbSwitch = false;  
		        } else {
		        	keyMode = 0;
		        	sogouDbSwitch = false;
		        }			        			        		
	        } else {
	        	keyBoardType = BaseCommons.IME_MODE.PY_QWERTY;
		        if (inputMethod != 1) {
		        	keyMode = IMSessionManager.getInstance().mSPSolution;
		        	sogouDbSwitch = false;  
		        } else {
		        	keyMode = 0;
		        	sogouDbSwitch = false;
		        }			        			        	
	        }
        } else if (inputMethod == 4) {
        	keyBoardType = BaseCommons.IME_MODE.PY_QWERTY;
        	keyMode = 0;
        	sogouDbSwitch = true;
        } else {
        	keyBoardType = BaseCommons.IME_MODE.PY_QWERTY;
        }

        mKeyboard.initKeyboard(keyBoardType, keyMode, sogouDbSwitch);					          
	}
	
	public String prepareAndSpeakCandidate(boolean returnOnly) {
		String preparedStr = null;
		if (mCandidateStringList.size() > 0 && mCurrentCandidateIndex < mCandidateStringList.size()) 
		{
			preparedStr = mCandidateStringList.get(mCurrentCandidateIndex).mStr;
			String suffix = "";
			if (IMSessionManager.getInstance().mSpeakDetailForWords || preparedStr.length() <= 2) {
				if (preparedStr.length() > 1) {
					suffix = preparedStr + ",";
				}
				
	        	for (int i = 0; i < preparedStr.length(); i++) {
    				suffix += IMUtil.getSymbolDetailedExplanation(preparedStr.charAt(i));			
    	        }
				
				preparedStr = suffix;
			}
			
			if (!returnOnly && preparedStr.length() > 0) {
				IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, preparedStr);						
			}
		}
		return preparedStr;		
	}
	
	public void speakCandidateWithPrefix(String prefix, String candidateString) {
		if (candidateString != null && candidateString.length() > 0) {
			IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, "[n1]" + prefix + "," + candidateString);						
		} else {
			if (mCandidateStringList.size() > 0 && mCurrentCandidateIndex < mCandidateStringList.size()) 
			{
				String candidateWord = mCandidateStringList.get(mCurrentCandidateIndex).mStr;
				if (candidateWord != null && candidateWord.length() > 0) {
					IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, "[n1]" + prefix + "," + candidateWord);										
				}
			}
		}
	}
	
	public void actOnManWenElement(
			SoftKeyboard mKeyboard, DrawView mainDrawBoard, IMUtil.GestureElement gestureElement)
	{
		if (mInputedElements == null) {
			mInputedElements = new ArrayList<IMUtil.GestureElement>();
		}		
		mInputedElements.add(gestureElement);			
		mInputedStr = ChineseInputMethodUtils.getInputedStrFromElements(mInputedElements);
		handleCharInput(mKeyboard, mainDrawBoard, null, false, mInputedStr, null);																		
	}
	
	public void actOnManWenElementBF(SoftKeyboard mKeyboard, DrawView mainDrawBoard,
			String speakPrefix, String inputedStr) {

		String codedBF = null;
		if (inputedStr.length() == 3 || inputedStr.length() == 5)
		{
			codedBF = InputService.JniGetCandidateBF(inputedStr);        				
			if (codedBF != null) {
				inputedStr = inputedStr.substring(0, inputedStr.length() - 1);
			}
		}        			
		
    	StringBuilder convertedString = new StringBuilder();
    	// parity of the digits seen so far selects the 6P code table
    	int digitCount = 0;
    	for (int i = 0; i < inputedStr.length(); i++) {
    		char ch2 = inputedStr.charAt(i);
    		convertedString.append(Chinese6PInputMethod.get6PCode(digitCount % 2, ch2));
    		if (ch2 >= '1' && ch2 <= '9') {
    			digitCount++;
    		}
    	}
		mFailedForBFInput = !actOnManWenElement(mKeyboard, mainDrawBoard,
				speakPrefix, convertedString.toString(),
				codedBF);		
	}

	public boolean actOnManWenElement(
			SoftKeyboard mKeyboard, DrawView mainDrawBoard,
			String speakPrefix, String manWenStr, String firstPageFilter)
	{
		mParsedResult = IMUtil.getGestureElementFromString(manWenStr);
		if (mParsedResult == null) {
			return false;
		}
		
		mInputedElements = mParsedResult.getElements();
		if (mInputedElements != null && mInputedElements.size() > 0)
		{																						
			mainDrawBoard.resetCandidateStr();		
			
			mConvertedInputedStr = ChineseInputMethodUtils.getInputedStrFromElements(mInputedElements);
			handleCharInput(mKeyboard, mainDrawBoard, speakPrefix, false,
					mConvertedInputedStr, mParsedResult.getRemainString(), firstPageFilter);																	
		} else {
			if (mInputedElements == null) {
				mInputedElements = new ArrayList<IMUtil.GestureElement>();
			}		
			
			handleCharInput(mKeyboard, mainDrawBoard, speakPrefix, false, 
					"", null, firstPageFilter);		
			mainDrawBoard.setInputedAlphaStr(mConvertedInputedStr);
			mainDrawBoard.cleanDraw();
		}
		return true;
	}		
		
	void handleCharInput(SoftKeyboard mKeyboard, DrawView mainDrawBoard,
			String prefix, boolean convertToZY, String inputedStr,
			String remainedString) {
		handleCharInput(mKeyboard, mainDrawBoard, prefix, convertToZY, inputedStr, remainedString, null);
	}
	
	private void handleCharInput(SoftKeyboard mKeyboard, DrawView mainDrawBoard,
			String prefix, boolean convertToZY, String inputedStr,
			String remainedString, String firstPageFilter) {

		mKeyboard.reset();
		if (convertToZY) {
			inputedStr = ChineseZYInputMethod.convertToZYSpellString(inputedStr);			
		}
		for (int i = 0; i < inputedStr.length(); i++) {
			mKeyboard.handleInput(inputedStr.charAt(i));		
		}

		getCandidateOfFirstPage(mKeyboard, firstPageFilter);

		if (prefix != null) {			
			if (mCandidateStringList.size() > 0) {
				speakCandidateWithPrefix(prefix, prepareAndSpeakCandidate(true));
			} else {
				IMSessionManager.getInstance().speakNow(prefix + ",没有匹配");
			}
		} else {
			if (mCandidateStringList.size() > 0) {
				prepareAndSpeakCandidate(false);
			}
		}
				
		mainDrawBoard.setChineseCandidateList(this);
	    
		String composingStr =  mKeyboard.updateCandidateCodes();		    
	    
		if (remainedString != null) {
			mainDrawBoard.setInputedAlphaStr(composingStr + remainedString);	
		} else {
			mainDrawBoard.setInputedAlphaStr(composingStr);	
		}
		mainDrawBoard.cleanDraw();
	}
	
	public void actOnChar(SoftKeyboard mKeyboard, DrawView mainDrawBoard, char zjChar) {        		    
		final int FAKE_ACTIVITY_ZJCHAR = 7;
		int inputMethod = IMSessionManager.getInstance().mInputMethod;

		if (inputMethod == 2 && "".equals(mInputedStr)) {
			if (zjChar == 'a' && IMSessionManager.getInstance().mSPSolution != 4 || 
					zjChar == 'e' && IMSessionManager.getInstance().mSPSolution != 4 || 
					zjChar == FAKE_ACTIVITY_ZJCHAR || zjChar == '\'' || zjChar == '1') {    					
					Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_ERROR);    	    			
					return;        				        			
			} else if (zjChar == 'o') {
				IMSessionManager.getInstance().speakNow("欧");
			}
		}        			
		
		if (zjChar != FAKE_ACTIVITY_ZJCHAR && 
				!(zjChar <= 'z' && zjChar >= 'a') &&
				!(zjChar <= '9' && zjChar >= '0')) {
		    if (zjChar == '\b') {
		        if (mInputedStr != null && mInputedStr.length() > 0) {
		        	InputConnection ic = mKeyboard.getCurrentInputConnection();
		        	if (ic != null) {
		        		SoftKeyboard.myCommitText(ic, mInputedStr, mInputedStr, mInputedStr.length(), true);
		        	}
	    			mInputedStr = "";
	    	        mConvertedInputedStr = "";	
	    	        mFailedForBFInput = false;
	    	        mInputedElements.clear();
	                mCandidateStringList.clear();
	                mCurrentCandidateIndex = 0;			
	    			mainDrawBoard.setChineseCandidateList(ChineseInputMethodData.this);	            			
	    	        mainDrawBoard.setInputedAlphaStr(mInputedStr);
	                mainDrawBoard.cleanDraw();		                		                
		        } else {
		        	KeyHandler.keyDownUp(mKeyboard, KeyEvent.KEYCODE_ENTER);
		        }
		    } else if (zjChar == '\'') {
				if (lastInputedChar == '\'') {
					Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_ERROR);
					return;
				}
				lastInputedChar = zjChar;
				mainDrawBoard.resetCandidateStr();
				mInputedStr += zjChar;
				handleCharInput(mKeyboard, mainDrawBoard, null, false, mInputedStr, null);
            } else {
            	lastInputedChar = zjChar;
                SoftKeyboard.commitChineseChar(mKeyboard,
                	Util.getSymbolSpeakName(lastInputedChar),
                    lastInputedChar);                		                    
            }
            return;
        }

		if (inputMethod == 0) {					        
			return;
		}
        		        
		mainDrawBoard.resetCandidateStr();
		
		if (zjChar == '1') {
			zjChar = '\'';
		}
		
		if (zjChar == FAKE_ACTIVITY_ZJCHAR) {
			zjChar = '\'';
		}

		if (lastInputedChar == '\'' && zjChar == '\'') {
			Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_ERROR);
			return;    		                				        		        
		}

		lastInputedChar = zjChar;
		mInputedStr += zjChar;
        
		handleCharInput(mKeyboard, mainDrawBoard, null, false, mInputedStr, null);				        
	}
	
	private void getCandidateOfFirstPage(SoftKeyboard mKeyboard, String firstPageFilter) {
		mKeyboard.updateComposing();
		mCandidateStringList.clear();
		bfCandidateCount = 0;
		sogouCandidateCount = 0;
		mCurrentCandidateIndex = 0;						
		List<CharSequence> firstPageCandidates = getWords(mKeyboard, false, true);		
		int candidateSize = firstPageCandidates == null ? 0 : firstPageCandidates.size();        		
		if (candidateSize > 0) {
			if (firstPageFilter != null && firstPageFilter.length() > 0) {
				Map<Character, Integer> firstPageSet = new HashMap<Character, Integer>();					
				List<Character> firstPageArray = new ArrayList<Character>();
				int firstPageSetVer = 0;
				if (firstPageFilter != null && firstPageFilter.length() > 0) {
					for (int i = 0; i < firstPageFilter.length(); i++) {
						char ch1 = firstPageFilter.charAt(i);
						if (!firstPageSet.containsKey(ch1)) {
							firstPageSet.put(ch1, firstPageSetVer++);
							firstPageArray.add(ch1);
						}
					}
					
					bfCandidateCount = firstPageArray.size();
				}

				for (int i = 0; i < candidateSize; i++) {
					CharSequence candidateWord = firstPageCandidates.get(i);							
					if (candidateWord.length() == 1 && firstPageSet.containsKey(candidateWord.charAt(0))) {
						int pos = firstPageSet.get(candidateWord.charAt(0));
						firstPageArray.set(pos, (char) 0);
						ChineseCandidate candidate = new ChineseCandidate(candidateWord.toString(), i);        									            
						mCandidateStringList.add(candidate);							
					}
				}

				if (firstPageSet.size() > 0) {							
					for (Character candidateWord : firstPageArray) {
						if (candidateWord != 0) {
							ChineseCandidate candidate = new ChineseCandidate(candidateWord.toString());        									            
							mCandidateStringList.add(candidate);								
						}						
					}						
				}
				
				for (int i = 0; i < candidateSize; i++) {
					CharSequence candidateWord = firstPageCandidates.get(i);							
					char ch1 = candidateWord.charAt(0);    									
					if (candidateWord.length() == 1 && firstPageSet.containsKey(ch1)) {
						continue;
					} else {
						ChineseCandidate candidate = new ChineseCandidate(candidateWord.toString(), i);        									            
						mCandidateStringList.add(candidate);							
					}											
				}
				
				sogouCandidateCount = firstPageCandidates.size();
			} else {
		        for (CharSequence wordInCirculation : firstPageCandidates) {    					    									    					    	
		        	String ci1 = wordInCirculation.toString();
		        	if (!ci1.startsWith("\\u")) {
						ChineseCandidate candidate = new ChineseCandidate(ci1, sogouCandidateCount);        									            
						mCandidateStringList.add(candidate);	    	    				        				        		
		    		} 
		        	sogouCandidateCount++;	
		        }
			}
            
        }		
	}
	
	public char lastInputedChar = 0;
	
	public void actOnZYChar(SoftKeyboard mKeyboard, DrawView mainDrawBoard, char zjChar) {
		if (IMSessionManager.getInstance().mInputMethod != 4) {
			return;
		}

		mainDrawBoard.resetCandidateStr();
		
		boolean isInputTermination = (lastInputedChar == '\'' && zjChar == '\'');
		if (isInputTermination) {
        	Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_ERROR);
			return;    		                				        		        
		}

		lastInputedChar = zjChar;
		mInputedStr += zjChar;

		String inputedStringForZY = ChineseZYInputMethod.convertToZYSpellString(mInputedStr);
				        		        
		mKeyboard.reset();
		for (int i = 0; i < inputedStringForZY.length(); i++) {
			mKeyboard.handleInput(inputedStringForZY.charAt(i));		
		}
		getCandidateOfFirstPage(mKeyboard, null);
        
        if (mCandidateStringList.size() > 0) {
        	prepareAndSpeakCandidate(false);            			
        }
                            
        mainDrawBoard.setChineseCandidateList(this);
	    mainDrawBoard.setInputedAlphaStr(mInputedStr);
        mainDrawBoard.cleanDraw();
	}
	
	public void actOn6PChar(SoftKeyboard mKeyboard, DrawView mainDrawBoard, char zjChar) {
		int inputMethod = IMSessionManager.getInstance().mInputMethod;
		if (inputMethod != 5) {
			return;
		}
		
    	if ("".equals(mInputedStr)
    			&& (zjChar == '\u0001'
    			|| zjChar == '\u0002')) {
    		Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_ERROR);
			return;						
    	}
    	
		mainDrawBoard.resetCandidateStr();
		
		String mInputedStr = this.mInputedStr;
		String mConvertedInputedStr = this.mConvertedInputedStr;

		char ch1;
		if (zjChar == '\u0001') {
			ch1 = '0';
		} else if (zjChar == '\u0002') {
			ch1 = '\'';
		} else {
			ch1 = zjChar;
		}
		
		boolean isInputTermination = (lastInputedChar == '\'' && ch1 == '\'');
		if (isInputTermination) {
        	Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_ERROR);
			return;    		                				        		        
		}
		
		lastInputedChar = ch1;
		this.mInputedStr += ch1;																
		this.mConvertedInputedStr += ch1;
		
		lastCandidateCountInPage = 0;
		
		int manWenStart = 2;
		if (zjChar == '1' || zjChar == '2' || zjChar == '3') {
			manWenStart = 1;
		}

		if (FixedCharacterInputMethod.sixPMWLastObj != null) {
			FixedCharacterInputMethod.sixPMWLastObj.mAlpha = (char) manWenStart;
			FixedCharacterInputMethod.lineMW3[0] = (char) manWenStart;
		}
		
		if (!actOnManWenElement(mKeyboard, mainDrawBoard, null, this.mInputedStr, null)) {
			this.mInputedStr = mInputedStr;						
			this.mConvertedInputedStr = mConvertedInputedStr;
			lastCandidateCountInPage = 0;
        	Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_ERROR);
		}		
	}
	
	public void actOnBFChar(SoftKeyboard mKeyboard, DrawView mainDrawBoard, char zjChar) {
		gotBFSymbols = false;
		if (mFailedForBFInput) {
        	Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_ERROR);
        	return;
		}
		
        if (zjChar <= '9' && zjChar >= '1') {
        	lastInputedChar = zjChar;
    		mInputedStr += zjChar;
    		mConvertedInputedStr += zjChar;
    		lastCandidateCountInPage = 0;
					        		        		        
    		if (!mInputedStr.startsWith("8")) {
    			mainDrawBoard.resetCandidateStr();
    			actOnManWenElementBF(mKeyboard, mainDrawBoard, null, mInputedStr);		
    		} else {
    			String symbols = BFSymbols.getMatches(mInputedStr);									        			
    			if ("".equals(symbols)) {
    				mainDrawBoard.resetCandidateStr();
    				actOnManWenElementBF(mKeyboard, mainDrawBoard, null, mInputedStr);						
    				if (mFailedForBFInput) {
    					mCurrentCandidateIndex = 0;
    					mCandidateStringList.clear();
    					mainDrawBoard.setChineseCandidateList(this);
    			        mainDrawBoard.setInputedAlphaStr(mInputedStr);
    					mainDrawBoard.cleanDraw();
    				}
    			} else {
    				gotBFSymbols = true;
    				mCurrentCandidateIndex = 0;
    				sogouCandidateCount = 0;
    				mCandidateStringList.clear();
    		        
    				String[] symbol123 = symbols.split(",");
    				for (int i = 0; i < symbol123.length; i++) {					                					
    					ChineseCandidate candidate = new ChineseCandidate(symbol123[i], sogouCandidateCount++);
    					mCandidateStringList.add(candidate);
    				}
    							    			        				    			
    				if (mCandidateStringList.size() > 0) {
    					prepareAndSpeakCandidate(false);
    				}
    		        
    				mainDrawBoard.setChineseCandidateList(this);
    			    mainDrawBoard.setInputedAlphaStr(mInputedStr);
    			    mainDrawBoard.cleanDraw();
    			}
    		}						    		        		
        } else if (zjChar == '0') {				        		        
			if ("".equals(mInputedStr)
				|| lastInputedChar == '\'') {
				Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_ERROR);
			} else {						
				mainDrawBoard.resetCandidateStr();
				mInputedStr += "'";  
        		mConvertedInputedStr += "'";
				
        		lastCandidateCountInPage = 0;
				lastInputedChar = '\'';
				
				actOnManWenElementBF(mKeyboard, mainDrawBoard, null, mInputedStr);						
			}
        } else if (zjChar == '，' || zjChar == '。') {
            SoftKeyboard.commitChineseChar(mKeyboard,
                IMUtil.getSymbolSpeakNameConfirmed(zjChar),
                zjChar);                		                    
        }
	}
	
	int findSingleCharacterIndex(SoftKeyboard mKeyboard, String str, int startIndex) {
		int ret = -1;
		final int num = mCandidateStringList.size();						    					
		for (int i = startIndex; i < num; i++) {
			ChineseCandidate candidate = mCandidateStringList.get(i);
			if (str.equals(candidate.mStr)) {
				return candidate.mIndex;
			}
		}
		
		while (ret == -1 && lastCandidateCountInPage == 32) {
			List<CharSequence> candidateWordList = mKeyboard.updateNextPageCandidateWords();
			if (candidateWordList == null) {
				return ret;
			}
			if (candidateWordList.isEmpty()) {
				return ret;
			}
				    					
			for (CharSequence wordInCirculation : candidateWordList) {    					    									    					    	
				ChineseCandidate candidate = new ChineseCandidate(wordInCirculation.toString(), sogouCandidateCount);        									            
				mCandidateStringList.add(candidate);	    	    				        				        		
				if (str.equals(wordInCirculation.toString())) {
					ret = sogouCandidateCount;
					break;
				}
				sogouCandidateCount++;						
			}	
		}
		return ret;
	}
	
	/**
	 * @param addToCandidateList whether the fetched words are appended to the candidate list
	 */
	public List<CharSequence> getWords(SoftKeyboard mKeyboard, boolean addToCandidateList, boolean isFirstPage) {
		List<CharSequence> list;
		if (isFirstPage) {
			list = mKeyboard.updateCandidateWords();
		} else {
			list = mKeyboard.updateNextPageCandidateWords();
		}

		if (list == null) {
			lastCandidateCountInPage = 0;
		} else {
			lastCandidateCountInPage = list.size();
		}
		
		if (addToCandidateList && list != null) {
	        for (CharSequence wordInCirculation : list) {    					    									    					    	
	        	if (!wordInCirculation.toString().startsWith("\\u")) {
					ChineseCandidate candidate = new ChineseCandidate(wordInCirculation.toString(), sogouCandidateCount);        									            
					mCandidateStringList.add(candidate);	    	    				        				        		
	    		} 
	        	sogouCandidateCount++;	
	        } 
        }
				
		return list;
	}
	
	public boolean selectCandidate(SoftKeyboard mKeyboard, DrawView mainDrawBoard) {
		if (mCandidateStringList.size() <= 0 || mCurrentCandidateIndex < 0 || mCurrentCandidateIndex >= mCandidateStringList.size()) {        					
			return false;
		} 

		InputConnection ic = null;
		int mInputMethod = IMSessionManager.getInstance().mInputMethod;
		ic = mKeyboard.getCurrentInputConnection();
		if (ic != null) 
		{
			if (mInputMethod == 0 && gotBFSymbols) {                					
				String strTxt = mCandidateStringList.get(mCurrentCandidateIndex).mStr;
								
				SoftKeyboard.myCommitText(ic, 
						IMUtil.getSymbolSpeakNameConfirmed(strTxt.charAt(0)),
						strTxt.subSequence(0, strTxt.length()),
						1,
						true);        					
				
				mCandidateStringList.clear();
			} else {
		        int commitCandidateIndex = mCandidateStringList.get(mCurrentCandidateIndex).mIndex;
				if (commitCandidateIndex == Integer.MAX_VALUE) {
					commitCandidateIndex = findSingleCharacterIndex(mKeyboard, mCandidateStringList.get(mCurrentCandidateIndex).mStr, bfCandidateCount);																
				}

				if (commitCandidateIndex >= 0) {
					BaseInterfaceImpl uii = mKeyboard.getBaseInterfaceImpl();
					CharSequence charSequence = ic.getTextBeforeCursor(100, 0);
					if (charSequence != null) {
						charSequence = charSequence.toString();
						String strTxt = mCandidateStringList.get(mCurrentCandidateIndex).mStr;
						uii.setAboveContext(charSequence);
						uii.setAfterContext(charSequence + strTxt);
					}
					
					uii.handleAction(BaseCommons.ACTION_TYPE.COMMIT, commitCandidateIndex);
					mKeyboard.updateComposing();
					charSequence = uii.getCommittedText();
					if (charSequence != null && charSequence.length() > 0) {
						uii.commitText(charSequence);
						
						String strTxt;
						strTxt = charSequence.toString();
						if (bfCandidateCount > 0 && mCurrentCandidateIndex < bfCandidateCount) {
							strTxt = mCandidateStringList.get(mCurrentCandidateIndex).mStr;
						}
						
						SoftKeyboard.myCommitText(ic, 
								(strTxt.length() == 1) ? IMUtil.getSymbolSpeakNameConfirmed(strTxt.charAt(0)) : strTxt,
								strTxt.subSequence(0, strTxt.length()),
								1,
								true);        					
					}

					mCandidateStringList.clear();
					mCurrentCandidateIndex = 0;
					mFirstCandidateIndex = 0;
					
			        sogouCandidateCount = 0;
			        getWords(mKeyboard, true, true);
					if (mCandidateStringList.size() > 0) {
						prepareAndSpeakCandidate(false);
					}		        
	        	}
			}        						        						
		}
		      
		mInputedStr = "";
		mFailedForBFInput = false;
		mConvertedInputedStr = "";
		mInputedElements.clear();
		lastCandidateCountInPage = 0;
        
        mainDrawBoard.setChineseCandidateList(this);
        mainDrawBoard.setInputedAlphaStr(mInputedStr);
        mainDrawBoard.cleanDraw();
        
        return true;
	}
}
