package com.evrovan.speech.listener;

import com.evrovan.speech.http.HttpTranslator;

/**
 * Both callbacks carry the originating request and its result id, so the caller can match each
 * reply to its request.
 */
public interface TranslateRequestListener {
	/**
	 * Callback for success translate result.
	 */
	void onTranslateSuccess(HttpTranslator.TranslateRequest translateRequest, int resultId,
			String translateResult, boolean isSorted);

	/**
	 * Callback for failure of translate request.
	 */
	void onTranslateFailure(HttpTranslator.TranslateRequest translateRequest, int resultId,
			int retryTime, Exception e, boolean isSorted);
}
