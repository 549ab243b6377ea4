/*
 * Lists six voice scenes, each holding a display name string that getName returns.
 */
package com.elvator.common.tts;

public enum MainVoiceScene {
	FullScreenRead("\u5168\u6587\u6717\u8bfb"),
	DMEditer("\u8d85\u7ea7\u7f16\u8f91"),
	EditText("\u6587\u5b57\u7f16\u8f91"),
	InCall("\u901a\u8baf\u573a\u666f"),
	Web("\u7f51\u9875\u6717\u8bfb"),
	App("\u5e94\u7528\u573a\u666f");
	
	private String name;
	
	MainVoiceScene(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
}
