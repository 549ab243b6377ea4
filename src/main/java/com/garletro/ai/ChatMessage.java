/*
 * An immutable pair of a speaker role and its text, one entry of the conversation that a chat
 * request carries.
 */
package com.garletro.ai;

/**
 * 对话中的一条消息（role 为 user 或 assistant）
 */
public class ChatMessage {
	private String role;
	private String content;

	public ChatMessage(String role, String content) {
		this.role = role;
		this.content = content;
	}

	public String getRole() {
		return role;
	}

	public String getContent() {
		return content;
	}
}
