/*
 * The field names match the JSON keys of the streamed chat request. The model and stream fields
 * have fixed values, and no member here sets max_tokens, so it keeps 0.
 */
package com.garletro.ai;

import java.util.List;

/**
 * DeepSeek 流式对话请求体；max_tokens 为 0 时由 DeepSeekChatGPT 从 JSON 中去掉
 */
public class DeepSeekRequest {
	private String model = "deepseek-chat";
	private List<ChatMessage> messages;
	private boolean stream = true;
	private int max_tokens;

	public DeepSeekRequest(List<ChatMessage> messages) {
		this.messages = messages;
	}

	public String getModel() {
		return model;
	}

	public List<ChatMessage> getMessages() {
		return messages;
	}

	public boolean isStream() {
		return stream;
	}

	public int getMax_tokens() {
		return max_tokens;
	}
}
