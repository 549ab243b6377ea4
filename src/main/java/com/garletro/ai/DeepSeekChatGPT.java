/*
 * Sends a chat conversation to a streaming chat-completions endpoint and relays the reply piece by
 * piece. deepseekGPT turns earlier question/answer pairs and an optional new question into
 * role-tagged messages, then posts them as JSON with a bearer token. It then reads the event
 * stream line by line, passing each extracted content fragment to onReceiver and each reported
 * token total to onTokenExpends. The call blocks until the stream ends.
 */
package com.garletro.ai;

import app.json.JsonUtil;

import com.elvator.inputmethod.KeyboardController;
import com.elvator.intelligentpanel.AccountLoginManager;
import com.elvator.intelligentpanel.bean.LifeRecognizerResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * DeepSeek 对话服务
 */
public class DeepSeekChatGPT 
{
	
	public interface IMessageListener{
		public void onReceiver(String msgContent);
		public void onTokenExpends(int count);
	}
	
	public void deepseekGPT(List<LifeRecognizerResult> list, String question, IMessageListener messageListener) throws IOException
	{
		// Each earlier result becomes a user message followed by an assistant message, in list
		// order, so the whole history comes before the new question.
		List<ChatMessage> httpRequestMsgList = new ArrayList<ChatMessage>();
		for (LifeRecognizerResult msg : list) {
			httpRequestMsgList.add(new ChatMessage("user",msg.getQuestion()));
			httpRequestMsgList.add(new ChatMessage("assistant",msg.getResult()));
		}
		if(question!=null)
		{
			httpRequestMsgList.add(new ChatMessage("user",question));
		}
		HttpURLConnection conn = null;
		try {
			String accessToken = AccountLoginManager.getInstance().decodeSecret(KeyboardController.getInstance().softKeyboard);
			URL url = new URL("https://api.garletro.com/chat/completions");
			conn = (HttpURLConnection) url.openConnection();
			
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json");
			conn.setRequestProperty("Authorization", "Bearer "+accessToken);
			conn.setRequestProperty("Accept", "text/event-stream");
			conn.setDoOutput(true);
			String content = JsonUtil.toJson(new DeepSeekRequest(httpRequestMsgList));
			// Removes a serialized zero max_tokens field so that no limit is sent; the match needs
			// the trailing comma, so the field stays if it comes last.
			content = content.replace("\"max_tokens\":0,", "");
			try (OutputStream os = conn.getOutputStream()) {
				byte[] input = content.getBytes("utf-8");
				os.write(input, 0, input.length);
			}

			// Any other status ends the call without invoking the listener or throwing.
			if (conn.getResponseCode() == 200) {
				// 将返回结果转化为String类型
				InputStream in = conn.getInputStream();

				BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));

				String line = null;
				String rspMsgStr = null;

				// 正则匹配,匹配出返回结果中的纯内容
				String regex_content = "\"delta\":\\{\"content\":\"((?:[^\"\\\\]|\\\\.)*)\".*\\}";
				Pattern pattern_content = Pattern.compile(regex_content);

				Matcher matcher_content =null;
				
				String regex_token = "\"total_tokens\":(\\d+),";
				Pattern pattern_token = Pattern.compile(regex_token);
				Matcher matcher_token =null;
				while((line=reader.readLine())!=null)
				{
					matcher_content = pattern_content.matcher(line);
					if (matcher_content.find()) {
						rspMsgStr = matcher_content.group(1);
						// Only newlines and quotes are unescaped, and runs of two or more
						// asterisks or hashes are removed, so the fragment Hi\n**ok** arrives as
						// Hi, a newline, then ok.
						rspMsgStr = rspMsgStr.replace("\\n", "\n").
								replaceAll("\\*{2,}", "").
								replaceAll("#{2,}", "").
								replace("\\\"", "\"");
						messageListener.onReceiver(rspMsgStr);
					}
					matcher_token = pattern_token.matcher(line);
					if (matcher_token.find()) {
						int tokenCount = Integer.valueOf(matcher_token.group(1));
						messageListener.onTokenExpends(tokenCount);
					}
				}
				reader.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Logs the error and then rethrows it, so callers still see the failure.
			throw e;
		} finally {
			// conn is null if the failure came before openConnection; that case and any error from
			// disconnect are ignored.
			try {conn.disconnect();} catch (Exception e) {}
		}	
	}
}
