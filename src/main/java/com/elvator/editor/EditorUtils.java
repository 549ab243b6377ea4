/*
 * Static helpers for the editor. They provide regular expressions for links, mail addresses and
 * digit runs, and count the lines and characters of text. One method refuses a feature with a
 * spoken notice when the speech service runs as an evaluation build, another copies to the
 * clipboard with spoken feedback, and another copies the content behind a Uri into a local file.
 * The methods share no state.
 */
package com.elvator.editor;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.RemoteException;
import android.text.TextUtils;

import com.elvator.common.SessionManager;
import com.elvator.common.Util2;
import com.elvator.phoneapp.ISpeakService;
import com.elvator.support.Fusion;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditorUtils {
	/**
	 * Alternation of webReg, emailReg, idReg, bankReg and telReg in that order; Java takes the
	 * first alternative that matches at a position, so idReg is tried before bankReg and telReg.
	 */
	public static final String allUriReg = "((((http://|https://|www\\.)([\\w-]+\\.)+[\\w-]+(/[\\w-./?%#&=+_]*)?)|(([A-Za-z0-9_]+\\.)+(com|cn)(/[\\w-./?%#&=+_]*)?))|([a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)*@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+)|([1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12][0-9]|3[01])\\d{3}[0-9xX])|(([1-9]{1})(\\d{18}|\\d{15}))|(((1[3-9][0-9])\\d{8})|((\\(?(\\d{3,4})\\)?[- ]?)?(\\d{3,4})[- ]?(\\d{4,5}))|(\\d{5,6})))";
	public static final String webReg = "(((http://|https://|www\\.)([\\w-]+\\.)+[\\w-]+(/[\\w-./?%#&=+_]*)?)|(([A-Za-z0-9_]+\\.)+(com|cn)(/[\\w-./?%#&=+_]*)?))";
	public static final String emailReg = "[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)*@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+";
	public static final String telReg = "((1[3-9][0-9])\\d{8})|((\\(?(\\d{3,4})\\)?[- ]?)?(\\d{3,4})[- ]?(\\d{4,5}))|(\\d{5,6})";
	public static final String idReg = "[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12][0-9]|3[01])\\d{3}[0-9xX]";
	public static final String bankReg = "([1-9]{1})(\\d{18}|\\d{15})";
	public static final String numReg = "(([1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12][0-9]|3[01])\\d{3}[0-9xX])|([1-9]{1})(\\d{18}|\\d{15})|(((1[3-9][0-9])\\d{8})|((\\(?(\\d{3,4})\\)?[- ]?)?(\\d{3,4})[- ]?(\\d{4,5}))|(\\d{5,6})))";

	/**
	 * Counts newline characters and adds one for a last line without a trailing newline: "a\nb"
	 * gives 2, "a\n" gives 1, null or empty gives 0.
	 */
	public static int getLineCount(CharSequence text) {
		if(TextUtils.isEmpty(text)) {
			return 0;
		}
		int count = 0;
		Pattern p = Pattern.compile("\n");
		Matcher m = p.matcher(text);
		while (m.find()) {
			count++;
		}
		if(text.charAt(text.length()-1)!='\n' ){
			count++;
		}
		return count;
	}
	// Returns the total line count and the 1-based line number containing pos.
	public static int[] locateLine(CharSequence text, int pos) {
		if (TextUtils.isEmpty(text)) {
			return new int[] { 0, 0 };
		}
		int count = 0;
		int index = 0;
		Pattern p = Pattern.compile("\n");
		Matcher m = p.matcher(text);
		while (m.find()) {
			count++;
			if (pos >= m.end())
				index = count;
		}
		if(text.charAt(text.length()-1)!='\n' ){
			count++;
		}
		return new int[] { count, index == 0 ? 1 : index + 1 };
	}
	
	public static int getWordCount(CharSequence text) {
		if(TextUtils.isEmpty(text)) {
			return 0;
		}
		return text.length();
	}
	
	public static boolean isBusy() {
        // Starts true so that a missing service or a failed remote call counts as the evaluation
        // build, and the feature is refused with the spoken notice.
        boolean isEval = true;
        ISpeakService service = SessionManager.getInstance().getSpeakService();
        if(service != null) {
            try {
                isEval = service.IsEvalVersion();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        if(isEval){
            Fusion.syncTTS("此功能需商业版示例软件支持，请联系[n1]400-000-00，0，0，购买示例安卓商业版，即可享受更多精彩功能！");
        }
        return isEval;
    }
	
	/**
	 * Replaces or appends to the clipboard, speaks a short confirmation and, only after that ends,
	 * reads the copied text and its character count; content must not be null.
	 */
	public static void copy(Context context, final CharSequence content, boolean isAppend) {
		if(isAppend){
			Util2.appendClipboardContent(content.toString(), context);
		} else {
			Util2.setClipboardContent(content.toString(), context);
		}
		SessionManager.getInstance().speakNowToEndWithRunnable(isAppend?"已追加复制":"已复制", new Runnable() {
			@Override
			public void run() {
				Fusion.syncTTS(content + " 共" + content.length() + "个字符");
			}
		});
	}
	
	/**
	 * Copies the stream behind uri to newFilename in a fixed folder on external storage and
	 * returns that file, or null if any step throws; an existing file is kept when available()
	 * equals its length.
	 */
	public static File resolveFile(Context context, Uri uri, String newFilename) {
		File to = null;
		FileOutputStream fos = null;
		InputStream inputStream = null;
		try {
			to = new File(Environment.getExternalStorageDirectory(), "示例记事/超级编辑器");
			if(!to.exists()) {
				to.mkdirs();
			}
			to = new File(to, newFilename);
			inputStream = context.getContentResolver().openInputStream(uri);
			if(to.exists() && inputStream.available() == to.length()) {
				// do nothing
			} else {
				fos = new FileOutputStream(to);
				byte[] buf = new byte[1024];
				int i = 0;
				while ((i = inputStream.read(buf)) > 0) {
					fos.write(buf, 0, i);
				}
				fos.flush();
			}
		} catch (Exception e) {
			e.printStackTrace();
			to = null;
		} finally {
			if(fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if(inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return to;
	}
}
