/*
 * Holds one spoken row of a command list: a label, an optional detailed intro, up to two
 * description strings and an icon. Constructors split the label and, when a description is given,
 * derive the row's switch or selection state from it. getSpeakString builds the TTS text unless an
 * InstantUpdateInterface supplies it live, and isSelected also treats certain description words as
 * selected.
 */
package com.elvator.common;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.elvator.common.view.CommonListDfItem;

import java.util.regex.Pattern;

/**
 * ListItem类型的定义，包含一个条目的常见操作和播报字符串
 * @see ListItem
 */
public class CmdListItem extends ListItem
{
	// 设置不进行序号播报，默认false
	public boolean notToReportSerialNum = false;
	
	public int iconResourceId = CommonListDfItem.ICON_ID_DEFAULT;
	public String cmdStr;
	public String detailedIntro;
	public String cmdDes = "";
	public String cmdDes2;
	public int cmdStrId;
	
	// 程序运行时自动更新项目，默认为null
	public InstantUpdateInterface iInstantUpdate = null;
	// 触屏时直接执行动作，默认为null
	public TouchActionInterface iTouchAction = null;
	
	public interface InstantUpdateInterface
	{
		String getUpdatedString();
	}

	public interface TouchActionInterface
	{
		void doSomething(CmdListItem item);
	}

	/**
	 * Lets a level preview the row that the user moves to, before it is chosen.
	 */
	public interface PreviewDelegate
	{
		void preview(CmdListItem item);
	}

	/**
	 * Every other constructor calls this first, so actionDirectly starts false before callers
	 * override it.
	 */
	public CmdListItem()
	{
		actionDirectly = false;
		iTouchAction = null;
	}
	
	public CmdListItem(int cmdStrId, String cmdStr)
	{
		this();

		this.cmdStrId = cmdStrId;
		initCmdStr(cmdStr);
	}
	
	/**
	 * Splits on the full-width colon only into exactly two parts: "A：B" gives label A and intro B;
	 * "A：B：C" and "A：" (trailing empty part dropped) keep the whole string.
	 */
	private void initCmdStr(String cmdStr)
	{
		if (cmdStr == null)
			return;
		String[] cmds = cmdStr.split("：");
		if(cmds.length == 2)
		{
			this.cmdStr = cmds[0];
			this.detailedIntro = cmds[1];
		}
		else
		{
			this.cmdStr = cmdStr;
		}
	}
	
	/**
	 * Reads cmdStr, so constructors call it after initCmdStr; a null description keeps the default
	 * "" and leaves both flags untouched.
	 */
	private void initCmdDes(String cmdDes)
	{
		if (cmdDes == null)
			return;
		
		this.cmdDes = cmdDes;
		
		if(this.cmdStr == null)
		{
			return;
		}
		
		// Pattern.matches needs the whole label to match, so this picks exactly the listed setting
		// names.
		if(Pattern.matches("^读书朗读音效|朗读音效|焦点定位|序号播报方式|朗读提示详细度|震动反馈|音效模式|通知消息播报模式|微信新消息播报模式$", this.cmdStr))
		{
			// Selectable only when the description is exactly the selected or unselected word.
			this.setSelectable(Pattern.matches("^(已|未)选中$", cmdDes));
		}
		else
		{
			// Other rows become on/off switches only when the description is exactly the on or off
			// word.
			this.setSwitchOnOff(Pattern.matches("^开启|关闭$", cmdDes));
		}
	}
	
	@Override
	@JSONField (serialize=false)
	protected String getDescription()
	{
		return cmdDes;
	}

	@Override
	@JSONField (serialize=false)
	protected String getDescription2()
	{
		return cmdDes2;
	}
	
	@Override
	@JSONField (serialize=false)
	protected String getItem()
	{
		return cmdStr;
	}

	@Override
	protected int getIconResourceId() {
		return iconResourceId;
	}

	@Override
	@JSONField (serialize=false)
	protected String getSpeakString()
	{
		// A live supplier replaces the whole spoken string, description included.
		if (iInstantUpdate != null)
		{
			return iInstantUpdate.getUpdatedString();
		}
		StringBuilder s = new StringBuilder();
		// Example: label "震动反馈" with description "开启" gives "[n0]震动反馈,[n2]开启"; empty descriptions
		// are skipped.
		s.append("[n0]" + cmdStr);
		if(!TextUtils.isEmpty(cmdDes))
			s.append(",[n2]" + cmdDes);
		if(!TextUtils.isEmpty(cmdDes2))
			s.append(",[n2]" + cmdDes2);
		return s.toString();
	}
	
	public CmdListItem(int cmdStrId, String cmdStr, boolean actionDirectly)
	{
		this();

		this.cmdStrId = cmdStrId;
		initCmdStr(cmdStr);
		this.actionDirectly = actionDirectly;
	}

	public CmdListItem(int cmdStrId, String cmdStr, boolean actionDirectly, boolean notToReportSerialNumber)
	{
		this();

		this.cmdStrId = cmdStrId;
		initCmdStr(cmdStr);
		this.actionDirectly = actionDirectly;
		this.notToReportSerialNum = notToReportSerialNumber;
	}
	
	public CmdListItem(int cmdStrId, String cmdStr, String cmdDes)
	{
		this();

		this.cmdStrId = cmdStrId;
		initCmdStr(cmdStr);
		initCmdDes(cmdDes);
	}
	
	public CmdListItem(int cmdStrId, String cmdStr, String cmdDes, String cmdDes2)
	{
		this();

		this.cmdStrId = cmdStrId;
		initCmdStr(cmdStr);
		initCmdDes(cmdDes);
		this.cmdDes2 = cmdDes2;
	}
	
	public CmdListItem(int cmdStrId, String cmdStr, String cmdDes, int resourceId)
	{
		this();

		this.cmdStrId = cmdStrId;
		initCmdStr(cmdStr);
		initCmdDes(cmdDes);
		this.iconResourceId = resourceId;
	}
	
	/**
	 * @return the detailedIntro
	 */
	@JSONField (serialize=false)
	public String getDetailedIntro()
	{
		return detailedIntro;
	}
	
	@Override
	public boolean isSelected()
	{
		// A row also counts as selected when its description is exactly the on word or the
		// selected word.
		return super.isSelected() || (this.cmdDes != null && Pattern.matches("^开启|已选中$", this.cmdDes)); 
	}
}
