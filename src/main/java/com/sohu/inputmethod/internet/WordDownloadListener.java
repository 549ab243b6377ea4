/*
 * Callbacks for a word download: each word pair as it arrives, first-word and last-word markers,
 * and download events.
 */
package com.sohu.inputmethod.internet;

import java.util.EventListener;

public interface WordDownloadListener extends EventListener{

    public void onWordComing(BaseXMLHandler.WordPair pair);

    public void onFirstWord();

    public void onLastWord();

    public void onDownload(InternetConnection.DownloadEvent event);

}
