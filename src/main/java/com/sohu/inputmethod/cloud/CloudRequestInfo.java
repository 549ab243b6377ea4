/*
 * Holds the parameters of one cloud request: flags, single-byte and short settings, raw byte-array
 * strings, and a list of LastWords context entries. The full constructor fills every field, while
 * the no-argument one leaves the arrays null and the numbers zero. Everything is exposed through
 * getters, and the context array is also a public field.
 */
package com.sohu.inputmethod.cloud;

public class CloudRequestInfo {

	private boolean bIsSendFreeCloud;
	
	private short nFuzzyInfo;
	
	private byte cKeyboardType;
	
	private byte cIsTradition;
	
	private boolean bIsCloudHybrid;
	
	private byte cSpScheme;
	
	private byte[] szInputString;
	
	private boolean bCloudLegend;
	
	private short nContextCount;
	
	/**
	 * Public and mutable, and getpContext returns this same array. It is null after the
	 * no-argument constructor.
	 */
	public LastWords[] pContext;
	
	private boolean bInSearchBox;
	
	private byte[] szCorrectStr;
	
	private byte[] szAppName;
	
	public CloudRequestInfo() {
		
	}
	
	public CloudRequestInfo(boolean bIsSendFreeCloud, short nFuzzyInfo, byte cKeyboardType, byte cIsTradition,
			boolean bIsCloudHybrid, byte cSpScheme, byte[] szInputString, boolean bCloudLegend, short nContextCount,
			Object[] pContext, boolean bInSearchBox, byte[] szCorrectStr, byte[] szAppName) {
		this.bIsSendFreeCloud = bIsSendFreeCloud;
		this.nFuzzyInfo = nFuzzyInfo;
		this.cKeyboardType = cKeyboardType;
		this.cIsTradition = cIsTradition;
		this.bIsCloudHybrid = bIsCloudHybrid;
		this.cSpScheme = cSpScheme;
		// Byte arrays are stored by reference, so later writes to the caller's arrays show through
		// the getters.
		this.szInputString = szInputString;
		this.bCloudLegend = bCloudLegend;
		this.nContextCount = nContextCount;
		this.bInSearchBox = bInSearchBox;
		this.szCorrectStr = szCorrectStr;
		this.szAppName = szAppName;
		
		// The array is sized by nContextCount, not by pContext.length. With a count of 2 and three
		// elements passed, only the first two are kept. A count larger than the passed array
		// throws ArrayIndexOutOfBoundsException, and a negative count throws
		// NegativeArraySizeException.
		this.pContext = new LastWords[this.nContextCount];
		// Each element must be a LastWords or null, otherwise the cast throws ClassCastException.
		for (int i = 0; i < nContextCount; i++) this.pContext[i] = (LastWords) pContext[i];
	}

	public byte[] getSzAppName() {
		return szAppName;
	}

	public byte[] getSzCorrectStr() {
		return szCorrectStr;
	}

	public byte[] getSzInputString() {
		return szInputString;
	}

	public byte getcIsTradition() {
		return cIsTradition;
	}

	public byte getcKeyboardType() {
		return cKeyboardType;
	}

	public byte getcSpScheme() {
		return cSpScheme;
	}

	public short getnContextCount() {
		return nContextCount;
	}

	public short getnFuzzyInfo() {
		return nFuzzyInfo;
	}

	public LastWords[] getpContext() {
		return pContext;
	}

	public boolean isbCloudLegend() {
		return bCloudLegend;
	}

	public boolean isbInSearchBox() {
		return bInSearchBox;
	}

	public boolean isbIsCloudHybrid() {
		return bIsCloudHybrid;
	}

	public boolean isbIsSendFreeCloud() {
		return bIsSendFreeCloud;
	}

	/**
	 * One context entry: two byte arrays, each with its own short length. Nothing checks the
	 * lengths against the array sizes.
	 */
	public static class LastWords {
		
		private byte[] szPyId;
		
		private short nPyIdLen;
		
		private byte[] szWord;
		
		private short nWordLen;
		
		private boolean bHalfCommit;
		
		public LastWords(byte[] szPyId, short nPyIdLen, byte[] szWord, short nWordLen, boolean bHalfCommit) {
			this.szPyId = szPyId;
			this.nPyIdLen = nPyIdLen;
			this.szWord = szWord;
			this.nWordLen = nWordLen;
			this.bHalfCommit = bHalfCommit;
		}

		public byte[] getSzPyId() {
			return szPyId;
		}

		public byte[] getSzWord() {
			return szWord;
		}

		public short getnPyIdLen() {
			return nPyIdLen;
		}

		public short getnWordLen() {
			return nWordLen;
		}

		public boolean isbHalfCommit() {
			return bHalfCommit;
		}
		
	}
	
}
