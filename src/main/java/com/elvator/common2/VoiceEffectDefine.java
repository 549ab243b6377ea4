/*
 * Shared constants for audio feedback settings: string keys, volume levels, named feedback schemes
 * and per-event effect choices.
 */
package com.elvator.common2;

public class VoiceEffectDefine {
  static final public String AUDIO_EFFECT_VOLUME_KEY = "AudioEffectVolume";
  /**
   * There are three volume levels, indexed 0 to 2, and the default is the highest index.
   */
  static final public int AUDIO_EFFECT_VOLUME_1 = 0;
  static final public int AUDIO_EFFECT_VOLUME_2 = 1;
  static final public int AUDIO_EFFECT_VOLUME_3 = 2;
  static final public int DEFAULT_AUDIO_EFFECT_VOLUME = AUDIO_EFFECT_VOLUME_3;
  
  static final public String EFFECT_SOLUTION_KEY = "EffectPromptSolution";
  
  /**
   * Eight keys, one per interface event, cover scrolling, reaching either end, opening a window,
   * clicking, long clicking, and actionable or unactionable items.
   */
  static final public String CUSTOM_SCROLL_EFFECT_KEY = "CustomScrollEffectKey";
  static final public String CUSTOM_SCROLLTOEND_EFFECT_KEY = "CustomScrollToEndEffectKey";
  static final public String CUSTOM_SCROLLTOHEADER_EFFECT_KEY = "CustomScrollToHeaderEffectKey";
  static final public String CUSTOM_NEWWINDOW_EFFECT_KEY = "CustomNewWindowEffectKey";
  static final public String CUSTOM_CLICK_EFFECT_KEY = "CustomClickEffectKey";
  static final public String CUSTOM_LONGCLICK_EFFECT_KEY = "CustomLongClickEffectKey";
  static final public String CUSTOM_ACTIONABLE_EFFECT_KEY = "CustomActionableEffectKey";
  static final public String CUSTOM_UNACTIONABLE_EFFECT_KEY = "CustomUnactionableEffectKey";
  
  
  /**
   * Scheme values run from 1 to 5, and the soft scheme is the default below.
   */
  static final public int DM_EFFECT_SOLUTION_CLASSICAL = 1; // 经典
  static final public int DM_EFFECT_SOLUTION_SOFT = 2; // 轻柔
  static final public int DM_EFFECT_SOLUTION_MODERN = 3; // 摩登
  static final public int TALKBACK_EFFECT_SOLUTION = 4; // 谷歌Talkback
  static final public int CUSTOM_EFFECT_SOLUTION = 5; // 自定义配置
  
  static final public int NO_EFFECT = 0; // 无
  /**
   * Effect choices count up from 0, and EFFECT_CLOSED takes 4, the value after the last numbered
   * effect.
   */
  static final public int EFFECT_1 = 0;  // 点按效果1
  static final public int EFFECT_2 = 1;  // 点按效果2
  static final public int EFFECT_3 = 2;  // 点按效果3
  static final public int EFFECT_4 = 3;  // 点按效果4
  static final public int EFFECT_CLOSED = 4; //关闭
  
  static final public int DEFALUT_EFFECT_SOLUTION_OPTION = DM_EFFECT_SOLUTION_SOFT;
}
