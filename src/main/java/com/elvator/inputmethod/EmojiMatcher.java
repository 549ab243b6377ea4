package com.elvator.inputmethod;

import java.util.ArrayList;
import java.util.List;

/**
 * QQ and WeChat emoticons: the text codes the two apps turn into faces ("/微笑" in QQ, "[微笑]"
 * in WeChat), finding them in text so that they are spoken and deleted whole, and the panel that
 * inserts them (a list of the faces in the helper menu).
 */
public class EmojiMatcher extends PopupMenu {

	public enum EmojiKind {
		QQEmotion, WXEmotion
	}

	public enum EmotionMode {
		QQMode, WXMode
	}

	/** The faces both apps know, by name. */
	static final String[] FACES = { "微笑", "撇嘴", "色", "发呆", "得意", "流泪", "害羞", "闭嘴", "睡", "大哭",
			"尴尬", "发怒", "调皮", "呲牙", "惊讶", "难过", "囧", "抓狂", "吐", "偷笑", "白眼", "傲慢", "困", "惊恐",
			"憨笑", "悠闲", "咒骂", "疑问", "嘘", "晕", "衰", "骷髅", "敲打", "再见", "擦汗", "抠鼻", "鼓掌", "坏笑",
			"右哼哼", "鄙视", "委屈", "快哭了", "阴险", "亲亲", "可怜", "笑脸", "生病", "脸红", "破涕为笑", "恐惧",
			"失望", "无语", "嘿哈", "捂脸", "奸笑", "机智", "皱眉", "耶", "吃瓜", "加油", "汗", "天啊", "社会社会",
			"旺柴", "好的", "打脸", "哇", "翻白眼", "666", "让我看看", "叹气", "苦涩", "裂开", "嘴唇", "爱心", "心碎",
			"拥抱", "强", "弱", "握手", "胜利", "抱拳", "勾引", "拳头", "OK", "合十", "啤酒", "咖啡", "蛋糕", "玫瑰",
			"凋谢", "菜刀", "炸弹", "便便", "月亮", "太阳", "庆祝", "礼物", "红包", "发", "福", "烟花", "爆竹", "猪头",
			"跳跳", "发抖", "转圈" };

	public static class EmojiMatch {
		private final int length;
		private final String name;
		private final EmojiKind kind;

		EmojiMatch(int length, String name, EmojiKind kind) {
			this.length = length;
			this.name = name;
			this.kind = kind;
		}

		/** Characters the code takes in the text. */
		public int getLength() {
			return length;
		}

		/** What is spoken for the face. */
		public String getLabel() {
			return name + "表情";
		}

		public String getDescription() {
			return getLabel();
		}

		public EmojiKind getKind() {
			return kind;
		}
	}

	static String code(String face, EmojiKind kind) {
		return kind == EmojiKind.QQEmotion ? "/" + face : "[" + face + "]";
	}

	/** The longest code that ends the text, or null. */
	public static EmojiMatch matchEnd(CharSequence text) {
		if (text == null) {
			return null;
		}
		String s = text.toString();
		EmojiMatch best = null;
		for (EmojiKind kind : EmojiKind.values()) {
			for (String face : FACES) {
				String code = code(face, kind);
				if (s.endsWith(code) && (best == null || code.length() > best.length)) {
					best = new EmojiMatch(code.length(), face, kind);
				}
			}
		}
		return best;
	}

	public static EmojiMatch match(CharSequence text) {
		return matchEnd(text);
	}

	/** The longest code that starts at index, or null. */
	public static EmojiMatch matchAt(CharSequence text, int index) {
		if (text == null || index < 0 || index >= text.length()) {
			return null;
		}
		String s = text.toString();
		EmojiMatch best = null;
		for (EmojiKind kind : EmojiKind.values()) {
			for (String face : FACES) {
				String code = code(face, kind);
				if (s.startsWith(code, index) && (best == null || code.length() > best.length)) {
					best = new EmojiMatch(code.length(), face, kind);
				}
			}
		}
		return best;
	}

	/** Text to be spoken: each code becomes the face's label. */
	public static String convert(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		int i = 0;
		while (i < text.length()) {
			EmojiMatch m = matchAt(text, i);
			if (m != null) {
				sb.append(m.getLabel());
				i += m.getLength();
			} else {
				sb.append(text.charAt(i++));
			}
		}
		return sb.toString();
	}

	private final ToolbarController owner;
	private EmotionMode mode = EmotionMode.QQMode;
	private boolean visible;

	public EmojiMatcher(ToolbarController owner) {
		super(owner.getKeyboard());
		this.owner = owner;
	}

	public void setMode(EmotionMode mode) {
		this.mode = mode;
	}

	public EmotionMode getMode() {
		return mode;
	}

	/** Lists the faces of the mode; the chosen one is inserted into the editor. */
	@Override
	public void show() {
		final EmojiKind kind = mode == EmotionMode.QQMode ? EmojiKind.QQEmotion : EmojiKind.WXEmotion;
		List<MenuItem> faces = new ArrayList<MenuItem>();
		for (int i = 0; i < FACES.length; i++) {
			faces.add(new MenuItem(FACES[i], i));
		}
		setItems(faces, true);
		setCallback(null, new MenuCallback() {
			@Override
			public void onSelected(Object tag, int funId) {
				String code = code(FACES[funId], kind);
				SoftKeyboard.commitWithEffect(owner.getKeyboard().getCurrentInputConnection(), FACES[funId] + "表情", code, 1);
				owner.hide(false);
			}
		});
		visible = true;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isShowing() {
		return visible;
	}
}
