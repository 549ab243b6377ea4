package com.sohu.inputmethod.engine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable because SogouCoreWorkerThread passes each Job inside a Bundle via putSerializable.
 */
public class Job implements Serializable {

	/**
	 * 非法/空任务
	 */
	public static final int JOB_NONE = 0;
	/**
	 * 生成细胞词库
	 */
	public static final int JOB_BUILD_CELL_DICT = 1;
	/**
	 * 生成扩展细胞词库
	 */
	public static final int JOB_BUILD_EXT_DICT = 2;
	/**
	 * 保存用户词
	 */
	public static final int JOB_SAVE_USER_DICT = 3;
	/**
	 * 删除旧版系统词库文件
	 */
	public static final int JOB_DELETE_OLD_VERSION_SYS_DICT_FILES = 4;
	
	/**
	 * The job number becomes the Message what code and the key for removeMessages, so two job
	 * kinds must never share a number. Number 9 is unused.
	 */
	public static final int JOB_INITILIZE_MIUI_EUI_ENVIRONMENT = 5;
	
	public static final int JOB_CHECK_TALKBACK_OPEN = 6;
	
	public static final int JOB_EXTRACT_FANLINGXI_RESOURCE = 7;
	
	public static final int JOB_UPDATE_FANLINGXI_CATEGORY = 8;
	
	public static final int JOB_ADD_ASSOC_BLACK_WORD = 10;
	
	public static final int JOB_DELETE_ASSOC_BLACK_WORD = 11;
	
	/**
	 * 工作失败
	 */
	public static final int REPLY_CODE_JOB_FAILED = 0;
	/**
	 * 工作成功
	 */
	public static final int REPLY_CODE_JOB_SUCCESS = 1;
	/**
	 * 生成存储卡上的细胞词库
	 */
	public static final int JOB_BUILD_STORAGE_CELL_DICT = 12;
	/**
	 * Reply sheet for job.
	 */
	public IMEInterface.ReplySheet replySheet;
	/**
	 * 工作内容，用于描述工作
	 */
	public ArrayList<String> resources;
	/**
	 * 工作类型
	 */
	public int job;
	/**
	 * 工作已被提交.
	 */
	public boolean jobSummit;

	/**
	 * Job对象构造函数
	 * 
	 * @param j
	 *            工作类型，应该是 JOB_* 之一
	 * @param rs
	 *            回复纸条，应该是 ReplySheet 子类对象
	 * @param res
	 *            工作参考，用于描述工作资源
	 */
	public Job(int j, IMEInterface.ReplySheet rs, List<String> res) {
		// The reply sheet is stored as given and may be null; the worker checks for null before
		// calling back.
		this.replySheet = rs;
		// A null list leaves resources null. Otherwise the strings are copied into a new list, so
		// later changes to the caller's list do not reach the job.
		if (res != null) {
			resources = new ArrayList<String>();
			resources.clear();
			resources.addAll(res);
		}
		job = j;
		jobSummit = false;
	}
	
	/**
	 * 
	 * Reset the job to initial, no use any more.
	 * 
	 */
	public void clear() {
		// jobSummit is left as it is, and a cleared job reads as JOB_NONE.
		job = JOB_NONE;
		replySheet = null;
		if (resources != null) {
			resources.clear();
			resources = null;
		}
	}
}
