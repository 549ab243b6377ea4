/*
 * Holds fixed Chinese help texts for settings screens; each one describes a list or edit screen,
 * its options, and the gesture that applies them (select and click, or swipe right to save in the
 * note editor).
 */
package com.elvator.inputmethod;

public class HelpString {
	/**
	 * Every constant starts with a full-width comma, so it reads as the rest of a sentence placed
	 * after other text rather than on its own.
	 */
	public static final String CHINESEASSOCIATEINPUTSET_W_HELP = "，该界面是个列表界面，共有两个选项：开启和关闭。选择开启，表示当输入中文，选择完候选词时，显示联想候选词，已方便更快的输入。选中和单击您的选项，设置成功，返回上一界面。";
	public static final String FUZZY_SET_VIEW_W_HELP = "，该界面是个列表界面，每一项为一个模糊音选项，选中并点击，设置相应的模糊音";
	public static final String JIANFAN_VIEW_W_HELP = "，该界面是个列表界面，包含简体中文和繁体中文2个选项，选中并点击，设置简体或繁体中文";
	public static final String RAREWORD_VIEW_W_HELP = "，该界面是个列表界面，包含在侯选字中显示生僻字和在侯选字中不显示生僻字2个选项，选中并点击，设置显示生僻字";
	public static final String DOUBLEINPUT_VIEW_W_HELP = "，该界面是个列表界面，包含搜狗双拼、自然码、智能双拼、微软双拼、拼音加加、小鹤双拼和紫光双拼7个选项，选中并点击，设置不同的双拼方案";
	public static final String USERDICT_VIEW_W_HELP = "，该界面是个列表界面，包含清空用户词并恢复默认词序和手动增加自造词2个选项，选中并点击，进行相关设置";
	public static final String CONTACTDUIT_VIEW_W_HELP = "，该界面是个列表界面，包含导入通讯录词库和清空通讯录词库2个选项，选中并点击，设置导入或清空通讯录词库";
	public static final String INDIVISETTINGVIEW_W_HELP = "，该界面是个列表界面，包括模糊音设置、显示生僻字、简繁体设置、通讯录词库、用户词库、网络词库和一键恢复所有输入法设置7个选项，选中并点击，进行相应的设置";
	public static final String CELL_DICT_VIEW_W_HELP = "，该界面是个列表界面，每一项为一个细胞词库项，选中并点击，加载相应词库";
	public static final String ADDWORD_W_HELP = "，该界面是个自造词输入界面，请输入您要增加的自造词";
	public static final String NOTEEDITOR_W_HELP = "，该界面是个文本编辑界面，编辑完成后，右划，进行相应的保存操作";
	
}
