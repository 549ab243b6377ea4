/*
 * Runs the input method's settings screens as a stack of list levels (main menu, user dictionary,
 * double-pinyin scheme, fuzzy pinyin, cell dictionaries, voice language), each built by a fragment
 * or MenuLevel form over shared item lists. Choices are written into InputSettings and, for engine
 * options, pushed to the engine core through coreInterface, which onCreate caches from the running
 * keyboard. Confirmation dialogs and system screens return through request codes handled in
 * onActivityResult. Cell dictionary browsing runs through DictFetchTask callbacks and list
 * providers over the shared fields categories, entries and cellDicts. File downloads report to
 * downloadHandler. PathUtils turns a dictionary path into bytes for the engine's info call.
 */
package com.elvator.inputmethod.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.AdapterView;
import android.widget.Toast;

import com.elvator.common.CmdItem;
import com.elvator.common.CmdListItem;
import com.elvator.common.CommonItem;
import com.elvator.common.Config;
import com.elvator.common.ContentDetailView;
import com.elvator.common.DialogActivity;
import com.elvator.common.FileDownloadTask;
import com.elvator.common.GestureThresholds;
import com.elvator.common.ListTouchFormActivity;
import com.elvator.inputmethod.R;
import com.elvator.inputmethod.SoftKeyboard;
import com.elvator.inputmethod.pinyin.InputSettings;
import com.elvator.inputmethod.settings.SettingsItem;
import com.elvator.inputmethod.settings.SettingsListFragment;
import com.elvator.support.Fusion;
import com.elvator.support.app.ConfirmDialog;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.CommonListFragment;
import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.sdk.base.BaseCommons;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;

import app.permission.PermissionCallback;
import app.permission.PermissionFilter;
import app.permission.PermissionHelper;
import app.permission.PermissionRequest;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements DictFetchTask.ResultCallback so category and page fetches report back to
 * onCategoriesLoaded and onDictsLoaded on this activity.
 */
public class SettingsLauncher extends CommonListActivity implements DictFetchTask.ResultCallback {
  /**
   * Set only in onCreate when a keyboard is running. setTraditional, setFuzzyFlag, addUserWord,
   * clearUserDict and setRareWordShow use it without a null check, so they depend on that branch
   * having run. restoreDefaultSettings does check it.
   */
  private BaseInterfaceImpl coreInterface = null;

  /**
   * The last category or page fetch. Both click handlers treat a status other than FINISHED as
   * busy and refuse new work with a spoken message, so at most one fetch runs at a time.
   */
  private DictFetchTask dictTask;

  /**
   * Assigned at the end of onCreate when the main menu is entered normally; onActivityResult code
   * 2 refreshes it after a reset so its summaries show the restored values.
   */
  private MainSettingsFragment mainFragment;

  /**
   * Indexed by the scheme number stored under "doubleinput". Indexes 0, 1 and 3 hold 0 and are
   * skipped when the scheme list is built. Example: a stored 6 gives doublePinyinLabels[6], the
   * microsoft label, which is also the default shown when nothing is stored. DoublePinyinFragment
   * maps each label back to its index here.
   */
  int[] doublePinyinLabels = {0, 0, R.string.double_input_sougou,
          0, R.string.double_input_naturalcode,
          R.string.double_input_abc, R.string.double_input_microsoft,
          R.string.double_input_pinyin, R.string.double_input_xiaohe,
          R.string.double_input_purple};

  /**
   * 主设置界面
   */
  private class MainSettingsFragment extends SettingsListFragment {
    MainSettingsFragment(CommonListActivity activity) {
      super(activity);
    }

    @Override
    public String getPromptText() {
      return mActivity.getString(R.string.individuation_settings_view);
    }

    /**
     * Fills a map keyed by SettingsItem so an entry can be found by its enum constant.
     * fillListView builds the same items with the same labels for the visible list, so a change to
     * one must be repeated in the other.
     */
    @Override
    public void buildItems(Map<SettingsItem, CommonItem> items) {
      // fuzzySet is a bit mask of fuzzy pairs (see FuzzyItem). Any nonzero value, even a single
      // bit, gives the "selected" summary.
      int fuzzyToggle = InputSettings.getInstance().getInt("fuzzySet", 0);
      // 模糊音选择项不作为开关项
      items.put(SettingsItem.FUZZY_PINYIN,
              new CmdItem(R.string.fuzzy_set,
                      mActivity.getString(R.string.fuzzy_set),
                      fuzzyToggle == 0 ? "关闭" : "选中模糊音参与组词") {
                @Override
                public boolean isSwitchOnOff() {
                  return false;
                }
              });

      int rarewordToggle = InputSettings.getInstance().getInt("showRarewordSet", 0);
      CmdItem item = new CmdItem(R.string.rare_word,
              mActivity.getString(R.string.rare_word),
              rarewordToggle == 0 ? mActivity.getString(R.string.rare_word_no) : mActivity.getString(R.string.rare_word_yes));
      // Marking the item switchable makes the list treat it as an on/off entry, unlike the fuzzy
      // item above.
      item.setSwitchable(true);
      items.put(SettingsItem.RARE_CHAR_DISPLAY, item);

      int conversionToggle = InputSettings.getInstance().getInt("jianfanSet", 0);
      item = new CmdItem(R.string.jiefang, mActivity.getString(R.string.jiefang),
              conversionToggle == 0 ?
                      mActivity.getString(R.string.jiefang_jie) : mActivity.getString(R.string.jiefang_fang));
      item.setSwitchable(true);
      items.put(SettingsItem.SIMPLIFIED_TRADITIONAL, item);

      items.put(SettingsItem.USER_DICT,
              new CmdItem(R.string.user_dict,
                      mActivity.getString(R.string.user_dict)));

      // Defaults to 6 when unset. The stored value is used directly as an index into
      // doublePinyinLabels.
      int doublePinyinToggle = InputSettings.getInstance().getInt("doubleinput", 6);
      items.put(SettingsItem.DOUBLE_PINYIN_SCHEME,
              new CmdItem(R.string.double_input,
                      mActivity.getString(R.string.double_input),
                      mActivity.getString(doublePinyinLabels[doublePinyinToggle])));

      items.put(SettingsItem.CELL_DICT,
              new CmdItem(R.string.cell_dict,
                      mActivity.getString(R.string.cell_dict)));

      // Association defaults to enabled, matching the value restoreDefaultSettings writes.
      boolean associationToggle = InputSettings.getInstance().getBoolean("AssociatingEnabled", true);
      items.put(SettingsItem.ASSOCIATION_SWITCH,
              new CmdItem(R.string.chinese_associate_input,
                      mActivity.getString(R.string.chinese_associate_input),
                      associationToggle ? "开启" : "关闭"));

      items.put(SettingsItem.RESTORE_PERSONALIZATION,
              new CmdItem(R.string.reset_all_im_settings,
                      mActivity.getString(R.string.reset_all_im_settings)));
    }

    /**
     * The order of the adds is the order of the items on screen and in speech.
     */
    @Override
    public void fillListView(List<CommonItem> items) {
      int fuzzyToggle = InputSettings.getInstance().getInt("fuzzySet", 0);
      // 模糊音选择项不作为开关项
      items.add(new CmdItem(R.string.fuzzy_set,
              mActivity.getString(R.string.fuzzy_set),
              fuzzyToggle == 0 ? "关闭" : "选中模糊音参与组词") {
        @Override
        public boolean isSwitchOnOff() {
          return false;
        }
      });

      int rarewordToggle = InputSettings.getInstance().getInt("showRarewordSet", 0);
      CmdItem item = new CmdItem(R.string.rare_word, mActivity.getString(R.string.rare_word),
              rarewordToggle == 0 ? mActivity.getString(R.string.rare_word_no) : mActivity.getString(R.string.rare_word_yes));
      item.setSwitchable(true);
      items.add(item);

      int conversionToggle = InputSettings.getInstance().getInt("jianfanSet", 0);
      item = new CmdItem(R.string.jiefang, mActivity.getString(R.string.jiefang),
              conversionToggle == 0 ? mActivity.getString(R.string.jiefang_jie) : mActivity.getString(R.string.jiefang_fang));
      item.setSwitchable(true);
      items.add(item);

      items.add(new CmdItem(R.string.user_dict,
              mActivity.getString(R.string.user_dict)));

      int doublePinyinToggle = InputSettings.getInstance().getInt("doubleinput", 6);
      items.add(new CmdItem(R.string.double_input,
              mActivity.getString(R.string.double_input),
              mActivity.getString(doublePinyinLabels[doublePinyinToggle])));

      items.add(new CmdItem(R.string.cell_dict,
              mActivity.getString(R.string.cell_dict)));

      boolean associationToggle = InputSettings.getInstance().getBoolean("AssociatingEnabled", true);
      items.add(new CmdItem(R.string.chinese_associate_input,
              mActivity.getString(R.string.chinese_associate_input),
              associationToggle ? "开启" : "关闭"));

      items.add(new CmdItem(R.string.reset_all_im_settings,
              mActivity.getString(R.string.reset_all_im_settings)));
    }

    /**
     * Guards run in order. With no running keyboard nothing can be applied, so the user is told.
     * While a dictionary fetch is running, clicks are refused. Otherwise the click is dispatched
     * on the label id. Toggles write the new value and then either close the activity at level 0
     * or call refreshFragment, so the summary rereads the setting. Submenus set nextFragment or
     * nextDataFragment, which are entered after the switch.
     */
    @Override
    public void onCmdItemClicked(CmdItem cmdItem) {
      if (InputSettings.getInstance().getSoftKeyboard() == null) {
        InputSettings.getInstance().speak("请将点明输入法设置为当前输入法再设置");
        // At level 0 no list is left to return to, so the activity closes instead of staying on an
        // unusable item.
        if (mCurrentLevel == 0) finish();
      } else if (dictTask != null && dictTask.getStatus() != AsyncTask.Status.FINISHED) {
        InputSettings.getInstance().speak("正在加载细胞词库分类！");
        if (mCurrentLevel == 0) finish();
      } else {
        SettingsListFragment nextFragment = null;
        CommonListFragment nextDataFragment = null;

        Intent intent = null;
        switch (cmdItem.cmdStrId) {
          case R.string.fuzzy_set: // 模糊音选择
            nextDataFragment = new FuzzyFragment(mActivity);
            break;

          case R.string.rare_word: { // 生僻字显示
            // The flip is computed from the stored value. Example: a stored 1 passes 0 to
            // setRareWordShow and announces that rare characters are now hidden.
            int rarewordToggle = InputSettings.getInstance().getInt("showRarewordSet", 0);
            if (InputSettings.getInstance().getSoftKeyboard() != null) {
              setRareWordShow(rarewordToggle == 1 ? 0 : 1);
              InputSettings.getInstance().speak(rarewordToggle == 1 ? "切换为在候选字中不显示生僻字" : "切换为在候选字中显示生僻字");
            } else
              InputSettings.getInstance().announce("请将点明输入法设置为默认输入法后再设置显示生僻字");

            if (mCurrentLevel == 0) finish();
            else refreshFragment();
            break;
          }

          case R.string.jiefang: { // 繁简切换
            // A stored 0 (simplified) passes 1 and announces traditional. The spoken text is
            // chosen from the old value, before the flip.
            int conversionToggle = InputSettings.getInstance().getInt("jianfanSet", 0);
            if (InputSettings.getInstance().getSoftKeyboard() != null) {
              setTraditional(conversionToggle == 1 ? 0 : 1);
              InputSettings.getInstance().speak(conversionToggle == 0 ? "切换为繁体中文" : "切换为简体中文");
            } else
              InputSettings.getInstance().speak("设置失败请将点明输入法设置为当前输入法");

            if (mCurrentLevel == 0) finish();
            else refreshFragment();
            break;
          }

          case R.string.user_dict: //用户词库
            nextFragment = new UserDictFragment(mActivity);
            break;

          case R.string.double_input: //双拼方案
            nextFragment = new DoublePinyinFragment(mActivity);
            break;

          case R.string.cell_dict: //细胞词库
            // On Android 11 and later, writing the dictionary folder needs all-files access. If it
            // is missing, a confirm dialog opens the system grant screen with request code 7, and
            // onActivityResult enters CellDictFragment once access is present. The return skips
            // the fragment entry below because nothing is entered yet.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
              if (!android.os.Environment.isExternalStorageManager()) {
                ConfirmDialog.open(this,
                        "为了能够下载保存细胞词库文件，我们会申请管理所有文件的权限。是否进行授权？",
                        confirmed -> {
                  if (confirmed) {
                    Intent permissionIntent =
                            new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    permissionIntent.setData(Uri.parse("package:" + SettingsLauncher.this.getPackageName()));
                    SettingsLauncher.this.startActivityForResult(permissionIntent, 7);
                  }
                });
                return;
              } else {
                nextFragment = new CellDictFragment(mActivity);
              }
            } else {
              // Before Android 11 the runtime storage permission is checked instead. If it is
              // missing, read and write are requested together. The fragment is entered from the
              // grant callback, so the method returns at once.
              if (PermissionHelper.hasPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                nextFragment = new CellDictFragment(mActivity);
              } else {
                String[] permissions =
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                PermissionRequest.Builder pr = PermissionHelper.with(mActivity);
                pr.setPermissions(permissions);
                pr.start(110, new PermissionCallback() {
                  @Override
                  public void onPermissionsGranted() {
                    mActivity.enter(new CellDictFragment(mActivity));
                  }

                  @Override
                  public void onPermissionsDenied(PermissionFilter pf) {
                    Fusion.syncTTS("请允许点明输入法读写存储卡权限！");
                  }
                });
                return;
              }
            }
            break;

          case R.string.chinese_associate_input: { //中文联想输入开关
            boolean associationToggle = InputSettings.getInstance().getBoolean("AssociatingEnabled", true);
            // The keyboard is updated only when present, but the setting is written and saved
            // either way. The spoken text uses the old value: enabled before means it is now off.
            if (InputSettings.getInstance().getSoftKeyboard() != null)
              InputSettings.getInstance().getSoftKeyboard().setAssociationEnabled(!associationToggle);

            InputSettings.getInstance().putBoolean("AssociatingEnabled", !associationToggle);
            InputSettings.getInstance().save();

            InputSettings.getInstance().speak(associationToggle ? "已关闭" : "已开启");
            if (mCurrentLevel == 0) finish();
            else refreshFragment();
            break;
          }

          case R.string.hidden_space: { // 切换空格键是否显示
            // Space and enter default to shown. Each press flips the stored boolean and speaks the
            // new state.
            boolean showSpace = InputSettings.getInstance().getBoolean("DrawSpace", true);
            if (showSpace) {
              InputSettings.getInstance().putBoolean("DrawSpace", false);
              InputSettings.getInstance().speak("已隐藏空格键");
            } else {
              InputSettings.getInstance().putBoolean("DrawSpace", true);
              InputSettings.getInstance().speak("已显示空格键");
            }

            if (mCurrentLevel == 0) finish();
            else refreshFragment();
            break;
          }

          case R.string.hidden_enter: { // 切换回车键是否显示
            boolean showEnter = InputSettings.getInstance().getBoolean("DrawEnter", true);
            if (showEnter) {
              InputSettings.getInstance().putBoolean("DrawEnter", false);
              InputSettings.getInstance().speak("已隐藏回车键");
            } else {
              InputSettings.getInstance().putBoolean("DrawEnter", true);
              InputSettings.getInstance().speak("已显示回车键");
            }

            if (mCurrentLevel == 0) finish();
            else refreshFragment();
            break;
          }

          case R.string.hidden_delete: { // 切换删除键是否显示
            // Unlike space and enter, the delete key defaults to hidden.
            boolean showDelete = InputSettings.getInstance().getBoolean("DrawDelete", false);
            if (showDelete) {
              InputSettings.getInstance().putBoolean("DrawDelete", false);
              InputSettings.getInstance().speak("已隐藏删除键");
            } else {
              InputSettings.getInstance().putBoolean("DrawDelete", true);
              InputSettings.getInstance().speak("已显示删除键");
            }

            if (mCurrentLevel == 0) finish();
            else refreshFragment();
            break;
          }

          case R.string.msc_language: { // 语音输入法识别语种设置
            // Opens a plain label menu. Picks are handled by mscLanguageClickListener, which
            // stores the language and goes back one level.
            ListTouchFormActivity.MenuLevel form = new ListTouchFormActivity.MenuLevel(mscLanguageLabels, mscLanguageClickListener, null, null);
            form.setStrings(SettingsLauncher.this.getString(R.string.msc_language),
                    "该界面是一个列表界面，进入选择语音输入识别的语言");
            notifyNewLevelEnter(SettingsLauncher.this, form);
            break;
          }

          case R.string.msc_symbol: { // 切换语音输入法识别时是否默认带有标点符号
            // Voice punctuation defaults to on. Each press flips it.
            boolean msc_hasSymbol = InputSettings.getInstance().getBoolean("MscHasSymbol", true);
            if (msc_hasSymbol) {
              InputSettings.getInstance().putBoolean("MscHasSymbol", false);
              InputSettings.getInstance().speak("已切换为无标点符号");
            } else {
              InputSettings.getInstance().putBoolean("MscHasSymbol", true);
              InputSettings.getInstance().speak("已切换为有标点符号");
            }

            if (mCurrentLevel == 0) finish();
            else refreshFragment();
            break;
          }

          case R.string.reset_all_im_settings:
            // Nothing is reset here. DialogActivity asks for confirmation and returns with request
            // code 2, where restoreDefaultSettings runs.
            intent = new Intent(SettingsLauncher.this, DialogActivity.class);
            intent.putExtra("PromptString", "你确定要一键恢复所有个性化设置吗?");
            SettingsLauncher.this.startActivityForResult(intent, 2);
            break;
        }

        // Toggles and dialog launches leave both references null, so only submenu choices enter a
        // new level here.
        if (nextFragment != null) mActivity.enter(nextFragment);
        if (nextDataFragment != null) mActivity.enter(nextDataFragment);
      }
    }

  }//End MainSettingsFragment

  /**
   * 用户词库界面
   */
  private class UserDictFragment extends SettingsListFragment {
    public UserDictFragment(CommonListActivity activity) {
      super(activity);
    }

    @Override
    public String getPromptText() {
      return mActivity.getString(R.string.userdict_view);
    }

    /**
     * Keys match the cases onCreate routes to UserDictFragment when started with a setting name.
     */
    @Override
    public void buildItems(Map<SettingsItem, CommonItem> items) {
      items.put(SettingsItem.IMPORT_CONTACTS_DICT,
              new CmdItem(R.string.import_contact_dict,
                      mActivity.getString(R.string.import_contact_dict)));
      items.put(SettingsItem.ADD_CUSTOM_WORD,
              new CmdItem(R.string.add_new_word, mActivity.getString(R.string.add_new_word)));
      items.put(SettingsItem.RESET_WORD_ORDER,
              new CmdItem(R.string.clear_user_dict_and_reset,
                      mActivity.getString(R.string.clear_user_dict_and_reset)));
    }

    @Override
    public void fillListView(List<CommonItem> items) {
      items.add(new CmdItem(R.string.import_contact_dict,
              mActivity.getString(R.string.import_contact_dict)));
      items.add(new CmdItem(R.string.add_new_word, mActivity.getString(R.string.add_new_word)));
      items.add(new CmdItem(R.string.clear_user_dict_and_reset,
              mActivity.getString(R.string.clear_user_dict_and_reset)));
    }

    @Override
    public void onCmdItemClicked(CmdItem cmdItem) {
      // All three actions need the running keyboard. Each opens an activity whose result comes
      // back to onActivityResult with request code 1 (new word), 4 (contact import) or 5 (clear
      // and reset).
      if (InputSettings.getInstance().getSoftKeyboard() != null) {
        Intent intent = null;
        switch (cmdItem.cmdStrId) {
          case R.string.add_new_word: // 自造词
            intent = new Intent(SettingsLauncher.this, WordAddActivity.class);
            SettingsLauncher.this.startActivityForResult(intent, 1);
            break;

          case R.string.import_contact_dict: // 导入联系人词库
            // mEnterString is only filled when empty, so an earlier value is kept. The dialog
            // prompt is passed separately as an extra.
            if (TextUtils.isEmpty(mEnterString))
              mEnterString = "确定要导入通讯录词库吗?";

            intent = new Intent(SettingsLauncher.this, DialogActivity.class);
            intent.putExtra("PromptString", "确定要导入通讯录词库吗?");
            SettingsLauncher.this.startActivityForResult(intent, 4);
            break;

          case R.string.clear_user_dict_and_reset: // 清空用户词库并按照默认词序排列词语
            if (TextUtils.isEmpty(mEnterString))
              mEnterString = "确定要清空用户词并恢复默认词序吗?";

            intent = new Intent(SettingsLauncher.this, DialogActivity.class);
            intent.putExtra("PromptString", "确定要清空用户词并恢复默认词序吗?");
            SettingsLauncher.this.startActivityForResult(intent, 5);
            break;
        }
      } else {
        InputSettings.getInstance().speak("设置失败请将点明输入法设置为当前输入法");
        if (mCurrentLevel == 0) finish();
        else notifyBackToPreviousLevel(SettingsLauncher.this);
      }
    }

  }//End UserDictFragment

  /**
   * 双拼方案设置界面
   */
  private class DoublePinyinFragment extends SettingsListFragment {
    public DoublePinyinFragment(CommonListActivity activity) {
      super(activity);
    }

    /**
     * Maps the clicked label to its index in doublePinyinLabels, which is the scheme number
     * stored. Example: the xiaohe label gives 8, and the main menu later shows
     * doublePinyinLabels[8]. An unmatched id keeps the default 6. The scheme is stored only when
     * the keyboard is running, and the level is then left either way.
     */
    @Override
    public void onCmdItemClicked(CmdItem cmdItem) {
      int scheme = 6;
      switch (cmdItem.cmdStrId) {
        case R.string.double_input_sougou: //搜狗双拼
          scheme = 2;
          break;
        case R.string.double_input_naturalcode: //自然码
          scheme = 4;
          break;
        case R.string.double_input_abc: //智能ABC
          scheme = 5;
          break;
        case R.string.double_input_microsoft: //微软双拼
          scheme = 6;
          break;
        case R.string.double_input_pinyin: //拼音加加
          scheme = 7;
          break;
        case R.string.double_input_xiaohe: //小鹤双拼
          scheme = 8;
          break;
        case R.string.double_input_purple: //紫光双拼
          scheme = 9;
          break;
      }
      if (InputSettings.getInstance().getSoftKeyboard() != null) {
        InputSettings.getInstance().speak("双拼方案设置成功");
        setDoubleInput(scheme);
      } else
        InputSettings.getInstance().speak("设置失败请将点明输入法设置为当前输入法");

      if (mCurrentLevel == 0) finish();
      else notifyBackToPreviousLevel(SettingsLauncher.this);
    }

    @Override
    public String getPromptText() {
      return mActivity.getString(R.string.double_input_view);
    }

    @Override
    public void buildItems(Map<SettingsItem, CommonItem> items) {
      // Kept index-aligned with doublePinyinLabels. The nulls sit where the label is 0, and those
      // slots are skipped by the != 0 test below.
      SettingsItem[] itemsSettings = new SettingsItem[]{
              null, null, SettingsItem.SOGOU_DOUBLE_PINYIN,
              null, SettingsItem.NATURAL_CODE,
              SettingsItem.SMART_DOUBLE_PINYIN,
              SettingsItem.MICROSOFT_DOUBLE_PINYIN,
              SettingsItem.PINYIN_PLUS_PLUS,
              SettingsItem.XIAOHE_DOUBLE_PINYIN,
              SettingsItem.ZIGUANG_DOUBLE_PINYIN,
      };

      // Only nonzero labels become items, so the list shows the seven schemes in index order.
      for (int i = 0; i < doublePinyinLabels.length; i++) {
        if (doublePinyinLabels[i] != 0)
          items.put(itemsSettings[i],
                  new CmdItem(doublePinyinLabels[i],
                          SettingsLauncher.this.getString(doublePinyinLabels[i])));
      }
    }

    @Override
    public void fillListView(List<CommonItem> items) {
      for (int i = 0; i < doublePinyinLabels.length; i++)
        if (doublePinyinLabels[i] != 0)
          items.add(new CmdItem(doublePinyinLabels[i],
                  SettingsLauncher.this.getString(doublePinyinLabels[i])));
    }
  }//End DoublePinyinFragment

  /**
   * 模糊音选择界面的项
   */
  class FuzzyItem extends CommonItem {
    /**
     * labelId is the string id of the option and selects its bit. checked caches the state found
     * by the last getItem call.
     */
    int labelId = 0;
    boolean checked = false;

    public FuzzyItem(int labelId) {
      this.labelId = labelId;
    }

    /**
     * Reads the fuzzySet mask and tests the option's bit: zhz 0x01, chc 0x02, shs 0x04, hl 0x08,
     * hf 0x10, rl 0x20, kg 0x40, angan 0x80, engen 0x100, ingin 0x200, iangian 0x400, uanguan
     * 0x800. The all option counts as checked only when all twelve bits are set (0xfff). Example:
     * a mask of 0x005 checks zhz and shs and leaves all unchecked. checked is updated only here,
     * and onDataItemClicked reads that cached value.
     */
    @Override
    protected String getItem() {
      int flags = InputSettings.getInstance().getInt("fuzzySet", 0);
      switch (labelId) {
        case R.string.fuzzy_zhz:
          checked = ((flags & 0x01) == 0x01);
          break;
        case R.string.fuzzy_chc:
          checked = ((flags & 0x02) == 0x02);
          break;
        case R.string.fuzzy_shs:
          checked = ((flags & 0x04) == 0x04);
          break;
        case R.string.fuzzy_hl:
          checked = ((flags & 0x08) == 0x08);
          break;
        case R.string.fuzzy_hf:
          checked = ((flags & 0x10) == 0x10);
          break;
        case R.string.fuzzy_rl:
          checked = ((flags & 0x20) == 0x20);
          break;
        case R.string.fuzzy_kg:
          checked = ((flags & 0x40) == 0x40);
          break;
        case R.string.fuzzy_angan:
          checked = ((flags & 0x80) == 0x80);
          break;
        case R.string.fuzzy_engen:
          checked = ((flags & 0x100) == 0x100);
          break;
        case R.string.fuzzy_ingin:
          checked = ((flags & 0x200) == 0x200);
          break;
        case R.string.fuzzy_iangian:
          checked = ((flags & 0x400) == 0x400);
          break;
        case R.string.fuzzy_uanguan:
          checked = ((flags & 0x800) == 0x800);
          break;
        case R.string.fuzzy_all:
          checked = (flags == 0xfff);
          break;
      }
      return SettingsLauncher.this.getString(labelId) + "  " + (checked ? "已选中" : "未选中");
    }

    /**
     * Speech repeats the display text, so the selected state is heard too.
     */
    @Override
    protected String getSpeakString() {
      return getItem();
    }
  }

  /**
   * 模糊音选择界面
   */
  private class FuzzyFragment extends CommonListFragment {
    /**
     * The all option comes first, then the twelve pairs in bit order from 0x01 to 0x800.
     */
    int[] labels = {R.string.fuzzy_all, R.string.fuzzy_zhz, R.string.fuzzy_chc,
            R.string.fuzzy_shs, R.string.fuzzy_hl, R.string.fuzzy_hf,
            R.string.fuzzy_rl, R.string.fuzzy_kg, R.string.fuzzy_angan,
            R.string.fuzzy_engen, R.string.fuzzy_ingin, R.string.fuzzy_iangian,
            R.string.fuzzy_uanguan};

    public FuzzyFragment(CommonListActivity activity) {
      super(activity);
    }

    @Override
    public String getPromptText() {
      return SettingsLauncher.this.getString(R.string.fuzzy_set_view);
    }

    @Override
    public void fillListView(List<CommonItem> items) {
      for (int i = 0; i < labels.length; i++) items.add(new FuzzyItem(labels[i]));
    }

    /**
     * Maps the label to the same bit getItem tests and sets or clears it from the cached checked
     * value. Example: with the mask at 0x0FF, all reads unchecked, so clicking it ORs in 0xFFF and
     * gives 0xFFF. Clicking it again clears every bit. notifyDataSetChanged redraws the items,
     * which reruns getItem and updates each label. Without a keyboard the level is left.
     */
    @Override
    public void onDataItemClicked(CommonItem dataItem) {
      FuzzyItem item = (FuzzyItem) dataItem;
      int labelId = item.labelId;
      boolean checked = item.checked;
      int flag = 0;
      switch (labelId) {
        case R.string.fuzzy_zhz:
          flag = 0x01;
          break;
        case R.string.fuzzy_chc:
          flag = 0x02;
          break;
        case R.string.fuzzy_shs:
          flag = 0x4;
          break;
        case R.string.fuzzy_hl:
          flag = 0x8;
          break;
        case R.string.fuzzy_hf:
          flag = 0x10;
          break;
        case R.string.fuzzy_rl:
          flag = 0x20;
          break;
        case R.string.fuzzy_kg:
          flag = 0x40;
          break;
        case R.string.fuzzy_angan:
          flag = 0x80;
          break;
        case R.string.fuzzy_engen:
          flag = 0x100;
          break;
        case R.string.fuzzy_ingin:
          flag = 0x200;
          break;
        case R.string.fuzzy_iangian:
          flag = 0x400;
          break;
        case R.string.fuzzy_uanguan:
          flag = 0x800;
          break;
        case R.string.fuzzy_all:
          flag = 0xFFF;
          break;
      }
      if (InputSettings.getInstance().getSoftKeyboard() != null) {
        setFuzzyFlag(flag, !checked);
        if (labelId == R.string.fuzzy_all)
          InputSettings.getInstance().speak(checked ? "取消所有模糊音" : "选中所有模糊音");
        else
          InputSettings.getInstance().speak((checked ? "取消模糊音" : "选中模糊音") + SettingsLauncher.this.getString(labelId));
        SettingsLauncher.this.mListAdapter.notifyDataSetChanged();
      } else {
        InputSettings.getInstance().speak("设置失败请将点明输入法设置为当前输入法");
        notifyBackToPreviousLevel(SettingsLauncher.this);
      }
    }

  }


  //语音输入法的语言设置
  int[] mscLanguageLabels = {R.string.msc_mandarin, R.string.msc_cantonese, R.string.msc_henan,
          R.string.msc_english};

  /**
   * position indexes mscLanguageLabels, and each label stores its code: mandarin 0, cantonese 1,
   * henan 2, english 3. The value is saved at once and the menu returns one level.
   */
  AdapterView.OnItemClickListener mscLanguageClickListener = (parent, view, position, id) -> {
    switch (mscLanguageLabels[position]) {
      case R.string.msc_mandarin:
        InputSettings.getInstance().putInt("MscLanguage", 0);
        break;
      case R.string.msc_cantonese:
        InputSettings.getInstance().putInt("MscLanguage", 1);
        break;
      case R.string.msc_henan:
        InputSettings.getInstance().putInt("MscLanguage", 2);
        break;
      case R.string.msc_english:
        InputSettings.getInstance().putInt("MscLanguage", 3);
        break;
    }
    InputSettings.getInstance().save();
    InputSettings.getInstance().speak("设置成功");
    notifyBackToPreviousLevel(SettingsLauncher.this);
  };


  private class CellDictFragment extends SettingsListFragment {
    public CellDictFragment(CommonListActivity activity) {
      super(activity);
    }

    @Override
    public String getPromptText() {
      return mActivity.getString(R.string.cell_list_type);
    }

    /**
     * Keys match the cases onCreate routes to CellDictFragment.
     */
    @Override
    public void buildItems(Map<SettingsItem, CommonItem> items) {
      items.put(SettingsItem.DOWNLOADED_DICT,
              new CmdItem(R.string.cell_downloaded, mActivity.getString(R.string.cell_downloaded)));
      items.put(SettingsItem.NETWORK_DICT,
              new CmdItem(R.string.cell_network, mActivity.getString(R.string.cell_network)));
    }

    @Override
    public void fillListView(List<CommonItem> items) {
      items.add(new CmdItem(R.string.cell_downloaded, mActivity.getString(R.string.cell_downloaded)));
      items.add(new CmdItem(R.string.cell_network, mActivity.getString(R.string.cell_network)));
    }

    /**
     * Downloaded rescans the dictionary folder into cellDicts and, if any are found, opens a list
     * over them whose clicks go to cellDictItemClickListener. Network builds the category list
     * locally and passes it straight to onCategoriesLoaded without a fetch.
     */
    @Override
    public void onCmdItemClicked(CmdItem cmdItem) {
      switch (cmdItem.cmdStrId) {
        case R.string.cell_downloaded:
          scanCellDicts();
          if (cellDicts.size() == 0) {
            InputSettings.getInstance().speak("没有找到细胞词库");
            if (mCurrentLevel == 0) finish();
          } else {
            ListTouchFormActivity.MenuLevel form = new ListTouchFormActivity.MenuLevel(null, cellDictItemClickListener,
                    cellDictListProvider, cellDictListProvider);
            form.setStrings(SettingsLauncher.this.getString(R.string.cell_dict_view),
                    SettingsLauncher.this.getString(R.string.cell_dict_view) + "，该界面是个列表界面，每一项为一个细胞词库项，选中并点击，加载相应词库");
            notifyNewLevelEnter(SettingsLauncher.this, form);
          }
          break;
        case R.string.cell_network: {
          List<DictCategory> mList = new ArrayList<DictCategory>();
          // Names pair with ids in t by index. The loop runs over t and reads str[i], so both
          // arrays must keep the same length. Each id is appended to the category url.
          String str[] = new String[]{"城市信息", "自然科学", "社会科学",
                  "工程应用", "农林渔畜", "医学医药", "电子游戏", "艺术设计",
                  "生活百科", "运动休闲", "人文科学", "娱乐休闲"};
          int t[] = new int[]{167, 1, 76, 96, 127, 132, 436, 154, 389, 367,
                  31, 403};
          for (int i = 0; i < t.length; i++) {
            DictCategory category = new DictCategory();
            category.setName(str[i]);
            category.setUrl("https://pinyin.evrovan.com/dict/cate/index/" + t[i]);
            mList.add(category);
          }
          onCategoriesLoaded(mList);
          break;
        }
      }

    }
  }


  /**
   * Resets the page count and stores the list read by categoryListProvider. It opens a level whose
   * clicks go to entryClickListener, which handles categories, entries and the load-more row.
   */
  @Override
  public void onCategoriesLoaded(List<DictCategory> categories) {
    page = 0;
    this.categories = categories;
    InputSettings.getInstance().speak("加载成功");
    ListTouchFormActivity.MenuLevel form = new ListTouchFormActivity.MenuLevel(null,
            entryClickListener, categoryListProvider, categoryListProvider);
    form.setStrings("细胞词库分类界面", "细胞词库分类界面");
    notifyNewLevelEnter(this, form);
  }

  /**
   * Page 1 replaces entries and opens a new list level. Later pages are appended to the level
   * already shown: the provider rebuilds mItemList, the adapter is refreshed, and the
   * still-selected item is spoken so the user keeps their place. hasMore decides whether the
   * load-more row is added.
   */
  @Override
  public void onDictsLoaded(List<DictEntry> entries, int page, boolean hasMore) {
    this.page = page;
    this.hasMore = hasMore;
    InputSettings.getInstance().speak("加载成功");
    if (page == 1) {
      this.entries = entries;
      ListTouchFormActivity.MenuLevel form = new ListTouchFormActivity.MenuLevel(null,
              entryClickListener, entryListProvider, entryListProvider);
      form.setStrings("细胞词库列表界面", "细胞词库列表界面");
      notifyNewLevelEnter(this, form);
    } else {
      this.entries.addAll(entries);
      entryListProvider.doSomethingWithItemList();
      mListAdapter.notifyDataSetChanged();
      InputSettings.getInstance().speakOnly(mListView.getSelectedItemSpeakString());
    }
  }

  /**
   * page is the last page loaded for currentCategory; the load-more row fetches page + 1.
   * currentCategory is set when a category is clicked.
   */
  private int page;
  private boolean hasMore;
  private DictCategory currentCategory;
  private List<DictCategory> categories;
  private List<DictEntry> entries;

  /**
   * Rebuilds the visible list from entries and appends a load-more row while hasMore is true.
   * entryClickListener treats any item that is neither a category nor an entry as that row.
   */
  ListTouchFormActivity.ItemListProvider entryListProvider = new ListTouchFormActivity.ItemListProvider() {
    @Override
    public void doSomethingWithItemList() {
      mItemList.clear();
      mItemList.addAll(entries);
      if (hasMore) mItemList.add(new CmdItem(R.string.nextpage, "加载更多"));
    }
  };

  ListTouchFormActivity.ItemListProvider categoryListProvider = new ListTouchFormActivity.ItemListProvider() {
    @Override
    public void doSomethingWithItemList() {
      mItemList.clear();
      mItemList.addAll(categories);
    }
  };

  /**
   * Refused while a fetch is running. A category starts its first page. An entry not yet
   * downloaded starts a FileDownloadTask into the folder and file name of its path when a network
   * is available, and reports back to downloadHandler. An entry already downloaded does nothing.
   * Any other item is the load-more row and fetches the next page of currentCategory.
   */
  AdapterView.OnItemClickListener entryClickListener = (parent, view, position, id) -> {
    if ((dictTask != null && dictTask.getStatus() != AsyncTask.Status.FINISHED)) {
      InputSettings.getInstance().speak("正在加载细胞词库！");
    } else {
      if (mItemList.get(position) instanceof DictCategory) {
        currentCategory = (DictCategory) mItemList.get(position);
        dictTask = DictFetchTask.fetch(currentCategory.getUrl(), SettingsLauncher.this, 1);
      } else if (mItemList.get(position) instanceof DictEntry) {
        DictEntry entry = (DictEntry) mItemList.get(position);
        if (!entry.isDownloaded()) {
          if (GestureThresholds.isNetworkAvailable(SettingsLauncher.this)) {
            File file = new File(entry.getPath());
            new FileDownloadTask(entry.getUrl(), file.getParent(), file.getName(),
                    SettingsLauncher.this.downloadHandler).start();
            InputSettings.getInstance().announce("开始下载");
          } else {
            InputSettings.getInstance().announce("没有网络连接，请检查网络后再试！");
          }
        }
      } else {
        dictTask = DictFetchTask.fetch(currentCategory.getUrl(), SettingsLauncher.this, page + 1);
      }
    }
  };

  /**
   * Filled by scanCellDicts and shown through cellDictListProvider, so a list position is also an
   * index into this list in cellDictItemClickListener.
   */
  private ArrayList<CellDictItem> cellDicts = new ArrayList<CellDictItem>();

  ListTouchFormActivity.ItemListProvider cellDictListProvider = new ListTouchFormActivity.ItemListProvider() {
    @Override
    public void doSomethingWithItemList() {
      mItemList.clear();
      mItemList.addAll(cellDicts);
    }
  };

  /**
   * A shared buffer for readScelInfo, sized to its 2600-char read limit. The two menus differ only
   * in their first entry: load when the dictionary is not loaded, unload when it is.
   */
  private char[] scelBuffer = new char[2600];
  int[] loadMenuLabels = {R.string.scel_load, R.string.scel_view, R.string.delete};
  int[] unloadMenuLabels = {R.string.scel_unload, R.string.scel_view, R.string.delete};

  /**
   * Acts on selectedCellDict. Load and unload only open a confirmation and finish in
   * onActivityResult codes 3 and 6. View builds the detail text. Delete, once confirmed, first
   * unloads the dictionary and syncs, so the keyboard drops it, then deletes the file. On success
   * it removes the item and goes back two levels if the list is now empty, otherwise one.
   */
  AdapterView.OnItemClickListener cellDictMenuClickListener = (parent, view, position, id) -> {
    Intent intent = null;
    switch (((CmdListItem) mItemList.get(position)).cmdStrId) {
      case R.string.scel_load:
        intent = new Intent(SettingsLauncher.this, DialogActivity.class);
        intent.putExtra("PromptString", "您确定要加载此细胞词库吗？");
        startActivityForResult(intent, 3);
        break;
      case R.string.scel_unload:
        intent = new Intent(SettingsLauncher.this, DialogActivity.class);
        intent.putExtra("PromptString", "您确定要取消加载此细胞词库吗？");
        startActivityForResult(intent, 6);
        break;
      case R.string.scel_view: {
        intent = new Intent(SettingsLauncher.this, ContentDetailView.class);
        intent.putExtra("TextSize", 16);
        intent.putExtra("ContentDetail", buildCellDictDetail(
                SettingsLauncher.this.selectedCellDict.fileName));
        startActivity(intent);
        break;
      }
      case R.string.delete:
        ConfirmDialog.open(SettingsLauncher.this,
                "确定要删除该细胞词库吗？", "删除",
                confirmed -> {
          if (confirmed) {
            if (SettingsLauncher.this.selectedCellDict.loaded) {
              SettingsLauncher.this.selectedCellDict.setLoaded(false);
              syncCellDictSelection();
            }
            if (new File(Environment.CELL_DICT_SCAN_PATH_SD, SettingsLauncher.this.selectedCellDict.fileName).delete()) {
              cellDicts.remove(SettingsLauncher.this.selectedCellDict);
              Fusion.syncForceTTS("删除成功！");
              if (cellDicts.isEmpty()) {
                notifyBackToPreviousLevel(SettingsLauncher.this, 2);
              } else {
                notifyBackToPreviousLevel(SettingsLauncher.this);
              }
            } else {
              Fusion.syncForceTTS("删除失败！");
            }
          }
        });
        break;
    }
  };

  /**
   * Converts the path with PathUtils.toBytes and zeroes the buffer. The engine call fills the
   * buffer and returns the word count, which is stored in wordCount[0]. Chars are then copied up
   * to the first zero or the 2600 limit. Zeroing first means the copy stops at the end of this
   * call's text, not at leftovers from an earlier, longer file.
   */
  private String readScelInfo(String scelFileName, int wordCount[]) {
    byte[] fileName = PathUtils.toBytes(scelFileName);
    for (int i = 0; i < 2600; i++) scelBuffer[i] = 0;
    wordCount[0] = IMEInterface.getInstance(SettingsLauncher.this)
            .getScelInfo(fileName, scelBuffer);
    StringBuilder sb = new StringBuilder();
    int i = 0;
    while (i < 2600 && scelBuffer[i] != 0) {
      sb.append(scelBuffer[i]);
      i++;
    }

    return sb.toString();
  }

  /**
   * Each field starts with a char whose value is its length, followed by that many chars. Zero
   * chars between fields are skipped. Example: the chars 3,'a','b','c',1,'x' give "abc" (i=0,
   * end=4) and then "x" (i=4, end=6). A length that runs past the end stops parsing and keeps the
   * earlier fields.
   */
  private ArrayList<String> parseScelFields(String infos) {
    ArrayList<String> fieldList = new ArrayList<String>();
    if (infos != null && infos.length() > 0) {
      int i = 0;
      StringBuilder sb = new StringBuilder(infos);
      while (i < sb.length()) {
        if (sb.charAt(i) != 0) { // 每项信息以其长度字符开头
          int end = i + 1 + sb.charAt(i);
          if (end > sb.length()) break;
          fieldList.add(sb.substring(i + 1, end)); // substring是半开区间，不包括length
          i = end;
        } else {
          i++;
        }
      }
    }
    return fieldList;
  }

  /**
   * title is the first parsed field. fileName is the bare name used to match the stored loaded
   * list and to delete the file. loaded is the state shown and toggled by the menu.
   */
  class CellDictItem extends CommonItem {
    String title;
    int wordCount;
    String fileName;
    boolean loaded = false;

    public CellDictItem(String title, String fileName, int wordCount, boolean loaded) {
      this.title = title;
      this.wordCount = wordCount;
      this.fileName = fileName;
      this.loaded = loaded;
    }

    /**
     * Refreshes the adapter so the loaded or not-loaded description is redrawn at once.
     */
    public void setLoaded(boolean newValue) {
      loaded = newValue;
      SettingsLauncher.this.mListAdapter.notifyDataSetChanged();
    }

    @Override
    protected String getDescription() {
      return "词条数" + wordCount + (loaded ? "，已加载" : "，未加载");
    }

    @Override
    protected String getItem() {
      return title;
    }

    @Override
    protected String getSpeakString() {
      return "[n2]" + getItem() + "," + getDescription();
    }
  }

  // 根据文件名解析生成提示文本
  private String buildCellDictDetail(String scelFileName) {
    // Prefixes the scan folder and parses the fields in order: name, category, introduction,
    // example. A missing field leaves only its heading. Carriage returns are stripped from the
    // example, and the word count is the last line.
    scelFileName = Environment.CELL_DICT_SCAN_PATH_SD + scelFileName;
    int wordCount[] = new int[1];
    String infos = readScelInfo(scelFileName, wordCount);

    ArrayList<String> fieldList = parseScelFields(infos);
    StringBuilder sb = new StringBuilder();
    int n = fieldList.size();
    sb.append(getString(R.string.title_cell_name));
    if (n > 0) sb.append(fieldList.get(0));
    sb.append('\n');

    sb.append(n > 1 ? getString(R.string.title_cell_category) + fieldList.get(1) : getString(R.string.title_cell_category));
    sb.append('\n');

    sb.append(getString(R.string.title_cell_introduction));
    if (n > 2) sb.append(fieldList.get(2));
    sb.append('\n');

    sb.append(n > 3 ? getString(R.string.title_cell_example) + fieldList.get(3).replaceAll("\r", "")
            : getString(R.string.title_cell_example));
    sb.append('\n');

    sb.append(getString(R.string.title_cell_size)).append(wordCount[0]).append('\n');
    return sb.toString();
  }

  /**
   * Set by cellDictItemClickListener before its menu opens. It is read by the menu listener and by
   * onActivityResult codes 3 and 6.
   */
  private CellDictItem selectedCellDict = null;

  /**
   * The menu variant follows the current loaded state, so the first entry always offers the
   * opposite action.
   */
  AdapterView.OnItemClickListener cellDictItemClickListener = (parent, view, position, id) -> {
    selectedCellDict = cellDicts.get(position);

    ListTouchFormActivity.MenuLevel form = selectedCellDict.loaded ?
            new ListTouchFormActivity.MenuLevel(unloadMenuLabels, cellDictMenuClickListener, null, null) :
            new ListTouchFormActivity.MenuLevel(loadMenuLabels, cellDictMenuClickListener, null, null);
    form.setStrings("细胞词库操作", "细胞词库操作界面,"
            + " 可以对查看词库中的内容, 以及选择加载或者取消加载词库");
    notifyNewLevelEnter(SettingsLauncher.this, form);
  };

  /**
   * Each case either returns, which keeps the activity open, or breaks to the finish at the end.
   * Codes 1 and 2 finish only at level 0. Example: a confirmed new word at level 2 goes back one
   * level and returns, while at level 0 it falls through to finish. Codes 3 and 6 flip the
   * selected dictionary and sync it. Codes 4 and 5 run their action. Code 7 follows the all-files
   * settings screen.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case 1: // 自造词
        if (resultCode == RESULT_OK) {
          if (InputSettings.getInstance().getSoftKeyboard() != null) {
            addUserWord(data.getStringExtra("addword"));
            InputSettings.getInstance().speak("自造词添加成功！");
          } else {
            InputSettings.getInstance().speak("设置失败请将点明输入法设置为当前输入法");
          }
          if (mCurrentLevel != 0) {
            notifyBackToPreviousLevel(SettingsLauncher.this);
            return;
          }
        } else if (mCurrentLevel != 0) return;
        break;

      case 2: // 一键恢复所有输入法设置
        if (resultCode == RESULT_OK) {
          if (InputSettings.getInstance().getSoftKeyboard() != null) {
            restoreDefaultSettings();
            InputSettings.getInstance().speak("一键恢复所有输入法设置成功！");
            if (mCurrentLevel != 0) {
              mainFragment.refreshFragment();
              return;
            }
          } else {
            InputSettings.getInstance().speak("设置失败请将点明输入法设置为当前输入法");
            if (mCurrentLevel != 0) {
              notifyBackToPreviousLevel(SettingsLauncher.this);
              return;
            }
          }
        } else if (mCurrentLevel != 0) return;
        break;
      case 3:
        if (resultCode == RESULT_OK) {
          InputSettings.getInstance().speak("加载成功");
          // Flipping rather than setting true works because the load entry is only offered when
          // the dictionary is not loaded.
          selectedCellDict.setLoaded(!selectedCellDict.loaded);
          syncCellDictSelection();
          notifyBackToPreviousLevel(SettingsLauncher.this);
        }
        return;
      case 4: // 通讯录词库导入
        if (resultCode == RESULT_OK) {
          importContactDict();
          InputSettings.getInstance().speak("导入通讯录词库成功");
          if (mCurrentLevel == 0) finish();
          else notifyBackToPreviousLevel(SettingsLauncher.this);
        } else if (mCurrentLevel == 0) finish();
        return;
      case 5: // 清空用户词库并恢复默认词序
        if (resultCode == RESULT_OK) {
          clearUserDict();
          InputSettings.getInstance().speak("清空用户词并恢复默认词序成功");
          if (mCurrentLevel == 0) finish();
          else notifyBackToPreviousLevel(SettingsLauncher.this);
        } else if (mCurrentLevel == 0) finish();
        return;
      case 6:
        if (resultCode == RESULT_OK) {
          InputSettings.getInstance().speak("取消成功");
          selectedCellDict.setLoaded(!selectedCellDict.loaded);
          syncCellDictSelection();
          notifyBackToPreviousLevel(SettingsLauncher.this);
        }
        return;
      case 7:
        // The result code is ignored; the grant is read back directly before entering the list.
        if (android.os.Environment.isExternalStorageManager()) {
          enter(new CellDictFragment(this));
        }
        return;
      default:
        return;
    }
    finish();
  }

  /**
   * Collects the file names of every loaded item and asks the keyboard to load exactly that list,
   * returning its result. Without a keyboard, nothing is stored and false is returned.
   */
  private boolean syncCellDictSelection() {
    List<String> loadedList = new ArrayList<String>();
    for (CellDictItem ci : cellDicts)
      if (ci.loaded) loadedList.add(ci.fileName);
    if (InputSettings.getInstance().getSoftKeyboard() != null) {
      // scanCellDicts reads the loaded set back from this setting.
      InputSettings.getInstance().putString("celldicetinstalled", TextUtils.join(",", loadedList));
      return InputSettings.getInstance().getSoftKeyboard().loadCellDicts(loadedList);
    }
    return false;
  }

  /**
   * Rebuilds cellDicts from the scan folder, creating the folder if it is missing, and keeps only
   * .scel files. Loaded state comes from whether the stored comma-joined list contains the file
   * name. Files with no parsable fields show a toast and are left out.
   */
  private void scanCellDicts() {
    cellDicts.clear();

    File root = new File(Environment.CELL_DICT_SCAN_PATH_SD);
    if (!root.exists() || !root.isDirectory()) root.mkdirs();

    String[] scelFiles = root.list((dir, fileName) ->
            (fileName.endsWith(".scel")) ? true : false);
    String installedCellDict = InputSettings.getInstance()
            .getString("celldicetinstalled", "");

    if (scelFiles != null) {
      int wordCount[] = new int[1];
      for (String scelFile : scelFiles) {
        String info = readScelInfo(Environment.CELL_DICT_SCAN_PATH_SD + scelFile, wordCount);
        ArrayList<String> fieldList = parseScelFields(info);
        if (fieldList.size() > 0) {
          CellDictItem cdi = new CellDictItem(fieldList.get(0),
                  scelFile, wordCount[0], installedCellDict.contains(scelFile));
          cellDicts.add(cdi);
        } else {
          Toast.makeText(getApplicationContext(), R.string.txt_error_celldict_parse,
                  Toast.LENGTH_SHORT).show();
        }
      }
    }
  }

  /**
   * A message whose text contains "Success" counts as a download success. The last '/'-separated
   * segment is taken as the file name, so a match needs the text to end with the name. The folder
   * is rescanned, the new dictionary is marked loaded and synced so the keyboard uses it at once.
   * On failure the tip says network error when no network is available.
   */
  @SuppressLint("HandlerLeak")
  Handler downloadHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      String message = msg.obj.toString();
      if (message.contains("Success")) {
        String fileName = message.split("/")[message.split("/").length - 1];
        InputSettings.getInstance().announce(fileName + "下载完成");
        scanCellDicts();
        for (CellDictItem cellDictItem : cellDicts) {
          String fileNameTmp = cellDictItem.fileName;
          if (TextUtils.equals(fileName, fileNameTmp)) {
            cellDictItem.setLoaded(true);
          }
        }
        syncCellDictSelection();
        mListAdapter.notifyDataSetChanged();
      } else {
        String tip = "下载失败";
        if (!GestureThresholds.isNetworkAvailable(SettingsLauncher.this)) {
          tip = "网络异常";
        }
        InputSettings.getInstance().announce(tip);
      }
    }
  };


  /**
   * 恢复所有输入法设置为默认值
   */
  private void restoreDefaultSettings() {
    // Runs only once onCreate has cached the core. Each engine option is pushed to the core and
    // mirrored in InputSettings. The user dictionary is cleared, all cell dictionaries are
    // unloaded and the stored list emptied, the scheme goes back to 6 and the voice options to
    // their defaults. FirstOpenInputMethod is set to true except when the device model equals
    // either listed model string.
    if (coreInterface != null) {
      coreInterface.setCoreParameter(BaseCommons.CORE_SETTING_PARAM.CN_FUZZY, 0); // 初始化模糊音
      InputSettings.getInstance().putInt("fuzzySet", 0); // 写入配置值
      coreInterface.setCoreParameter(BaseCommons.CORE_SETTING_PARAM.CN_TRADITIONAL, false); // 初始化简繁切换
      InputSettings.getInstance().putInt("jianfanSet", 0); // 写入配置值
      coreInterface.setCoreParameter(BaseCommons.CORE_SETTING_PARAM.CN_RARE_WORDS_SHOW, true); // 初始化生僻字显示
      InputSettings.getInstance().putInt("showRarewordSet", 1); // 写入配置值
      coreInterface.setCoreParameter(BaseCommons.CORE_SETTING_PARAM.CN_ASSOCIATION, true); // 初始化汉字联想
      InputSettings.getInstance().putBoolean("AssociatingEnabled", true); // 写入配置值
      clearUserDict();
      InputSettings.getInstance().putString("celldicetinstalled", "");
      InputSettings.getInstance().getSoftKeyboard().loadCellDicts(new ArrayList<String>()); // 清空细胞词库列表
      setDoubleInput(6); // 初始化双拼方案-微软双拼
      InputSettings.getInstance().putBoolean(
              "FirstOpenInputMethod",
              !"Lenovo_LenovoA588t_LenovoA588t".equals(GestureThresholds.getDeviceModel()) &&
                      !"alps_TM1_ratech72_wet_rlk_lca".equals(GestureThresholds.getDeviceModel())); // 写入配置值
      InputSettings.getInstance().putInt("MscLanguage", 0); //初始化语音输入法的语言
      InputSettings.getInstance().putBoolean("MscHasSymbol", true); // 初始化语音输入法识别时标点符号的设置
    }
  }

  /**
   * 1 means traditional and turns the core flag on. The 0 or 1 is stored for the main menu summary
   * and the next toggle.
   */
  public void setTraditional(int isTraditional) {
    coreInterface.setCoreParameter(BaseCommons.CORE_SETTING_PARAM.CN_TRADITIONAL, isTraditional == 1);
    InputSettings.getInstance().putInt("jianfanSet", isTraditional); // 写入新的配置值
  }

  /**
   * Reads the stored mask, ORs the flag in or masks it out, pushes the result to the core and
   * stores it. Example: the mask 0x003 with flag 0x002 cleared gives 0x001. With 0xFFF every bit
   * is set or cleared together.
   */
  public void setFuzzyFlag(int fuzzyFlag, boolean isSet) {
    int iCurFuzzyFlag = InputSettings.getInstance().getInt("fuzzySet", 0);
    if (isSet) {
      iCurFuzzyFlag |= fuzzyFlag;
      coreInterface.setCoreParameter(BaseCommons.CORE_SETTING_PARAM.CN_FUZZY, iCurFuzzyFlag);
    } else {
      iCurFuzzyFlag &= (~fuzzyFlag);
      coreInterface.setCoreParameter(BaseCommons.CORE_SETTING_PARAM.CN_FUZZY, iCurFuzzyFlag);
    }
    InputSettings.getInstance().putInt("fuzzySet", iCurFuzzyFlag); // 写入新的配置值
  }

  /**
   * 添加自造词到用户词库中
   */
  public void addUserWord(String userWord) {
    coreInterface.learnUserWord(userWord, 4095);
  }

  /**
   * 导入通讯录词库
   */
  public void importContactDict() {
    // The import runs asynchronously. Its callback speaks the imported contact count or a failure.
    // The stored association setting is then reapplied to the keyboard, which must be running.
    BaseInterfaceImpl.getInstance(mContext.getApplicationContext()).syncContactDict((taskId, data, code) ->
            Fusion.syncTTS(code == BaseCommons.RESPONSE_CODE.RESPONSE_SUCCESS ?
                    "导入成功，共导入" + data.getInt("import_num") + "个联系人" : "导入失败"));
    boolean isAssociation = InputSettings.getInstance().getBoolean("AssociatingEnabled", true);
    InputSettings.getInstance().getSoftKeyboard().setAssociationEnabled(isAssociation);
  }

  /**
   * 清空用户词库并按照默认词序排列词语
   */
  public void clearUserDict() {
    // Clears through the core, then reloads InputSettings so the cached values follow the cleared
    // state.
    coreInterface.clearContactDict();
    InputSettings.getInstance().loadSettings(true);
  }

  /**
   * 双拼方案的设置
   */
  public void setDoubleInput(int index) {
    // Only stores the index; nothing is sent to the core here.
    InputSettings.getInstance().putInt("doubleinput", index); // 写入新的配置值
  }

  /**
   * 设置是否在候选字中显示生僻字
   * 0表示不显示生僻字，1表示显示
   */
  public void setRareWordShow(int isShow) {
    // Same 0 or 1 convention as setTraditional: 1 shows rare characters.
    coreInterface.setCoreParameter(BaseCommons.CORE_SETTING_PARAM.CN_RARE_WORDS_SHOW, isShow == 1);
    InputSettings.getInstance().putInt("showRarewordSet", isShow); // 写入新的配置值
  }

  @Override
  public void onBackPressed() {
    // At level 1, the first list, back leaves the activity. Deeper levels return one level.
    if (mCurrentLevel == 1) super.onBackPressed();
    else notifyBackToPreviousLevel(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without a running keyboard nothing can be applied: on API 14 and later the keyboard service
    // is started with StartFromLauncher, and the activity closes. Otherwise the core is cached for
    // the setters, gesture settings are applied, and this activity is registered with
    // InputSettings.
    if (InputSettings.getInstance().getSoftKeyboard() == null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        Intent intent = new Intent(SettingsLauncher.this, SoftKeyboard.class);
        intent.putExtra("StartFromLauncher", true);
        startService(intent);
      }

      finish();
    } else {
      coreInterface = InputSettings.getInstance().getSoftKeyboard().getCoreInterface();
      GestureThresholds.init(SettingsLauncher.this);
      GestureThresholds.apply(SettingsLauncher.this);
      InputSettings.getInstance().setActivity(this);

      Intent intent = getIntent();
      // A setting_name extra holding a SettingsItem name runs that item directly through the
      // fragment that owns it, without entering the main menu. A name that is not an enum constant
      // throws from valueOf, is caught, and falls through to the main menu.
      String settingName = intent.getStringExtra("setting_name");
      if (settingName != null) {
        try {
          SettingsItem item = SettingsItem.valueOf(settingName);
          SettingsListFragment fragment = null;
          switch (item) {
            case FUZZY_PINYIN:
            case RARE_CHAR_DISPLAY:
            case SIMPLIFIED_TRADITIONAL:
            case USER_DICT:
            case DOUBLE_PINYIN_SCHEME:
            case CELL_DICT:
            case ASSOCIATION_SWITCH:
            case RESTORE_PERSONALIZATION:
              fragment = new MainSettingsFragment(this);
              break;
            case IMPORT_CONTACTS_DICT:
            case ADD_CUSTOM_WORD:
            case RESET_WORD_ORDER:
              fragment = new UserDictFragment(this);
              break;
            case SOGOU_DOUBLE_PINYIN:
            case NATURAL_CODE:
            case SMART_DOUBLE_PINYIN:
            case MICROSOFT_DOUBLE_PINYIN:
            case PINYIN_PLUS_PLUS:
            case XIAOHE_DOUBLE_PINYIN:
            case ZIGUANG_DOUBLE_PINYIN:
              fragment = new DoublePinyinFragment(this);
              break;
            case DOWNLOADED_DICT:
            case NETWORK_DICT:
              fragment = new CellDictFragment(this);
              break;
          }
          fragment.performItem(item);
          return;
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      mainFragment = new MainSettingsFragment(this);
      enter(mainFragment);
    }
  }

  /**
   * Turns an absolute path into bytes in the file encoding for the engine's scel info call.
   */
  public static class PathUtils {

    /**
     * The separator is the first char of the file.separator property, with '/' as the default.
     */
    private static final char separator = System.getProperty("file.separator", "/").charAt(0);

    /**
     * Trial-encoding an empty string keeps file.encoding only if it is supported. Otherwise
     * encoding stays null and encode uses the platform default.
     */
    private static final String encoding;

    static {
      String enc = System.getProperty("file.encoding");
      if (enc != null) {
        try {
          "".getBytes(enc);
        } catch (Throwable e) {
          enc = null;
        }
      }
      encoding = enc;
    }

    /**
     * Collapses runs of separators into one and drops a trailing separator, except a lone root.
     * Example with '/': "/a//b/" writes '/', 'a', '/', skips the second '/', writes 'b' and '/',
     * giving count 6; the trailing separator is dropped, giving "/a/b". "/" stays "/" because
     * count 1 is not above start + 1. With '\\' a drive prefix sets start, and a doubled separator
     * is kept at that position.
     */
    private static String normalize(String path) {
      int length = path.length();
      int start = separator == '/' ? 0 : length > 2 && path.charAt(1) == ':' ? 2 : 1;
      char[] chars = path.toCharArray();
      boolean sep = false;
      int count = 0;
      for (int i = 0; i < length; ++i) {
        char c = chars[i];
        if (separator == '\\' && c == '\\' || c == '/') {
          if (sep && i == start || !sep) {
            chars[count++] = separator;
            sep = true;
          }
        } else {
          if (c == ':' && start > 0 &&
                  (count == 2 || count == 3 && chars[1] == separator) &&
                  chars[0] == separator) {
            chars[0] = chars[--count];
            start = 2;
            count = 1;
          }
          chars[count++] = c;
          sep = false;
        }
      }
      if (sep && (count > start + 1 || count == 2 && chars[0] != separator)) --count;
      return new String(chars, 0, count);
    }

    private static byte[] encode(String path) {
      if (encoding != null) {
        try {
          return path.getBytes(encoding);
        } catch (UnsupportedEncodingException ignore) {
          // fall back to platform default
        }
      }
      return path.getBytes();
    }

    /**
     * Normalizes and returns null for an empty or relative path, for example "dir/x". Only paths
     * starting with the separator are encoded.
     */
    public static byte[] toBytes(String path) {
      path = normalize(path);
      if (path.length() > 0 && path.charAt(0) == separator) {
        return encode(path);
      }
      return null;
    }
  }
}
