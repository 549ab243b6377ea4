/*
 * Keeps a short-lived copy of the text before the cursor and walks backwards through it by a step
 * on each call, so callers can read the trailing span (getCache) and the text left in front of it
 * (getBeforeCursor). cacheMore asks the input SDK for up to 100 characters before the cursor when
 * the copy runs short, and replaces each regex match with a single space before caching it. The
 * cache expires 4000 ms after the last cacheMore call; after that, getCache returns an empty
 * string and the next cacheMore starts over.
 */
package com.sohu.inputmethod.sogou;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * 错误-改正的连续缓存
 */
public class BackspaceSequenceCache {
    
    private static final boolean DEBUG = false;
    
    private void LOGD(String str) {
        if (DEBUG) Log.v("BackspaceSequenceCache", "" + str);
    }
    /**
     * Each match of the pattern becomes exactly one space, so the cached text can be shorter than
     * the text it came from, and indices into the cache do not line up with the source text.
     */
    private CharSequence filterEmojiString(CharSequence cur) {
        String source = "([\ud83c\udde6-\ud83c\uddff]{2})|(([\u00a9-\u00ae]|[\u203c-\u32ff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udd00-\ud83e\udfff])\ufe0f?(\ud83c\udffc)?)|([#-9]\ufe0f?\u20e3)|(([\ud83c\udc00-\ud83c\udd9a]|[\ud83c\ude00-\ud83c\udffa])\ufe0f?)";
        final Pattern pattern = Pattern
                .compile(source, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher m = pattern.matcher(cur);
        StringBuffer stringBuffer = new StringBuffer();
        LOGD("source  ==   " + cur);
        while (m.find()) {
            String s = m.group();
            LOGD("groupcount==" + m.groupCount() + " s==" + s);
            m.appendReplacement(stringBuffer, " ");
        }
        m.appendTail(stringBuffer);
        LOGD("stringBuilder  ==   " + stringBuffer);
        return stringBuffer;
    }
    
    /**
     * The region [0, currentIndex) is text in front of the walked span, and [currentIndex, end) is
     * the span covered so far.
     */
    private StringBuilder cache = new StringBuilder();
    private int currentIndex;
    final int MAXVALIDTIME = 4000; // 缓存过期时间
    final int MAXLENGTHBEFORECURSOR = 100; // 每次获取光标前文字的最大长度
    /**
     * Once set, every cacheMore call returns false until resetCache clears it.
     */
    private boolean noMore = false; // 当前送字节点为源头
    /**
     * Zero after a reset, so isCacheValid is true only when cacheMore has run within the last
     * MAXVALIDTIME ms.
     */
    private long lastCacheTime = 0;
    
    private boolean hasValidCache() {
        return !TextUtils.isEmpty(getCache());
    }
    
    private boolean isCacheValid() {
        long now = System.currentTimeMillis();
        return (now - lastCacheTime) < MAXVALIDTIME; // 如果过了一段时间就不能继续
    }
    
    /*
     * 返回值表示缓存是否有更新
     */
    public boolean cacheMore(int step, Context context) {
        LOGD("1.cacheMore step=" + step + " cache=" + cache + " currentIndex=" + currentIndex
                + " noMore=" + noMore + " isCacheValid=" + isCacheValid());
        BaseInterfaceImpl skin = BaseInterfaceImpl.getInstance(context);
        if (skin == null) {
            resetCache();
            return false;
        } else if (!hasValidCache()) {
            // An expired or empty cache is cleared here, so a call after more than 4000 ms idle
            // starts from an empty buffer.
            resetCache();
        }
        
        lastCacheTime = System.currentTimeMillis(); // 每次来都要更新缓存时间，保证操作间隔不超过最大时间
        
        if (noMore) {            
            return false;
        }
        
        // The span is captured before the index moves, so the return value can report whether the
        // visible span changed.
        String preCache = cache.substring(currentIndex);
        if (currentIndex < step) { // 缓存不够
            CharSequence aboveContext = skin.getAboveContext(MAXLENGTHBEFORECURSOR);
            LOGD("2.cacheMore aboveContext=" + aboveContext);
            if (TextUtils.isEmpty(aboveContext)) { // 缓存到极限了
                currentIndex = 0;
                noMore = true;
                return false;
            } else {
                CharSequence filterEmojiString = filterEmojiString(aboveContext);
                // The part already walked past is dropped and the freshly fetched text goes in
                // front of the kept span. For example, with an empty cache, step 2 and fetched
                // text "abcde", the cache becomes "abcde" and currentIndex 5 moves to 3, giving
                // the span "de".
                cache.delete(0, currentIndex);
                cache.insert(0, filterEmojiString);
                currentIndex = filterEmojiString.length();
                // If even the fresh text is shorter than step, the whole cache becomes the span
                // and no further fetches happen.
                if (currentIndex < step) { // 这次缓存还是不够
                    currentIndex = 0;
                    noMore = true;
                } else {
                    currentIndex -= step;
                }
            }
        } else {
            // 更新当前缓存位置到前step个位置
            currentIndex -= step;
        }
        String nowCache = cache.substring(currentIndex);
        LOGD("3.cacheMore step=" + step + " cache=" + cache + " currentIndex=" + currentIndex
                + " noMore=" + noMore + " preCache=" + preCache + " nowCache=" + nowCache + " before==" + getBeforeCursor());
        return !TextUtils.equals(preCache, nowCache);
    }
    
    public String getBeforeCursor() {
        return cache.substring(0, currentIndex);
    }
    
    public String getCache() {
        return isCacheValid() ? cache.substring(currentIndex) : "";
    }
    
    public void resetCache() {
        LOGD("0.resetCache");
        cache.setLength(0);
        currentIndex = 0;
        noMore = false;
        lastCacheTime = 0;
    }
    
}
