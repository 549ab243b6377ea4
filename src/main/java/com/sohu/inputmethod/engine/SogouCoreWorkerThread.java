/*
 * Runs engine jobs one at a time on a background HandlerThread. Each job's type is used as the
 * message's what value, so sending a job removes any pending message of the same type and only the
 * newest of each type runs. doJob starts the thread on first use and parks jobs in mJobQueue until
 * onLooperPrepared creates the handler and replays them. jobSize counts sent but unhandled
 * messages, and after each handled message tryToHaveABreak quits the looper once that count is
 * zero.
 */
package com.sohu.inputmethod.engine;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.sohu.inputmethod.internet.Environment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Runs jobs on its own looper. Jobs that arrive before the looper is ready wait in mJobQueue. The
 * thread quits once jobSize, the count of messages pending, drops back to 0.
 */
public class SogouCoreWorkerThread extends HandlerThread {
	private Context mContext;
	private Handler mExecHandler;
	/**
	 * Holds jobs given before the handler exists; after the replay they stay here until
	 * tryToHaveABreak or clearContext empties the list.
	 */
	private ArrayList<Job> mJobQueue;
	/**
	 * Changed from both the caller thread and the worker, so every change happens under this
	 * object's lock even though the field is volatile.
	 */
	private volatile int jobSize;
	private static final String TAG="SogouCoreWorker";
	public SogouCoreWorkerThread(Context c) {
		super(TAG);
		mContext = c;
		mJobQueue = new ArrayList<Job>();
		mExecHandler = null;
	}

	/**
	 * Releases the context and resets every queued job; handler cases that run afterwards receive
	 * a null mContext.
	 */
	public void clearContext() {
		mContext = null;
		int queuesize = mJobQueue.size();
		for (int i = 0; i < queuesize; i++) {
			Job queuejob = mJobQueue.get(i);
			if (queuejob != null) {
				queuejob.clear();
			}
		}
		mJobQueue.clear();
	}

	public synchronized boolean doJob(Job job) {
		// A finished thread cannot be started again, so a non-null handler here means the thread
		// already ran and quit, and the job is refused.
		if (!isAlive()) {
			if(mExecHandler != null){
				return false;
			}
			// Queued before start() so that onLooperPrepared finds it; if start() throws, the job
			// stays queued and false is returned.
			mJobQueue.add(job);
			try{
				start();
			}catch(Exception e){
				return false;
			}
		} else {
			// Alive, but onLooperPrepared has not yet assigned the handler. Both methods hold this
			// object's lock, so the replay sees the queued job.
			if (mExecHandler == null) {
				mJobQueue.add(job);
			} else {
				// Example: two JOB_SAVE_USER_DICT calls before either runs take jobSize from 0 to
				// 1, then down to 0 and back up to 1; handling the single remaining message
				// returns it to 0.
				if (mExecHandler.hasMessages(job.job)) {
					jobSize--;
				}
				mExecHandler.removeMessages(job.job);
				Message msg = mExecHandler.obtainMessage(job.job);
				Bundle msgbundle = new Bundle();
				msgbundle.putSerializable("job", job);
				msg.setData(msgbundle);
				// jobSize grows only when the message was actually queued.
				if (mExecHandler.sendMessage(msg)) {
					jobSize++;
				}
			}
		}
		return true;
	}

	public Context getContext(){
		return mContext;
	}
	
	@Override
	protected void onLooperPrepared() {
		// Runs on the worker thread before its loop starts.
		synchronized (this) {
		jobSize = 0;
		mExecHandler = new Handler(getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if(!isAlive()){
					return;
				}
				Job job = (Job)(msg.getData().getSerializable("job"));
				boolean bsucess = true;
				switch (msg.what) {
					case Job.JOB_BUILD_CELL_DICT: {
						if (job != null) {
							// 4096-byte buffer that CellDictUtil fills and that is passed to the
							// reply sheet together with the result code.
							byte[] cellInfoByteArray = new byte[4096];
							int dictReq = CellDictUtil.buildCellBin(mContext, job.resources, cellInfoByteArray);
							if (job.replySheet != null) {
								job.replySheet.onWorkFinishCallBack(dictReq, cellInfoByteArray,mContext);
							}
							decreaseJobSize();
						}
					}
						break;
					case Job.JOB_BUILD_STORAGE_CELL_DICT: {
						if (job != null) {
							byte[] cellInfoByteArray = new byte[4096];
							int dictReq = CellDictUtil.buildStorageCellDict(mContext, job.resources, cellInfoByteArray);
							if (job.replySheet != null) {
								job.replySheet.onWorkFinishCallBack(dictReq, cellInfoByteArray,mContext);
							}
							decreaseJobSize();
						}
					}
					break;
					case Job.JOB_BUILD_EXT_DICT: {
						if (job != null) {
							byte[] cellInfoByteArray = new byte[4];
							Arrays.fill(cellInfoByteArray,(byte) 0);
							int dictReq = CellDictUtil.buildExtCellBin(mContext, cellInfoByteArray);
							if (job.replySheet != null) {
								job.replySheet.onWorkFinishCallBack(dictReq, cellInfoByteArray,mContext);
							}
							decreaseJobSize();
						}
					}
					break;
					case Job.JOB_SAVE_USER_DICT: {
						decreaseJobSize();
					}
					break;
					case Job.JOB_DELETE_OLD_VERSION_SYS_DICT_FILES: {
						DictUtil.deleteOldVersionDict();
						decreaseJobSize();
					}
					break;
					case Job.JOB_INITILIZE_MIUI_EUI_ENVIRONMENT:{
						Environment.getSystemType(mContext);
						decreaseJobSize();
					}
					break;
					case Job.JOB_ADD_ASSOC_BLACK_WORD: {
						if (job != null && job.resources != null) {
							int ret = IMEInterface.getInstance(mContext).addAssocBlackWord(job.resources);
							// A result of zero or less is reported as REPLY_CODE_JOB_FAILED.
							if(ret<=0){
								bsucess = false;
							}
							// For this job type the reply sheet must be an
							// IMEInterface.ByteArrayReplySheet, or the cast throws.
							if (job.replySheet != null) {
								((IMEInterface.ByteArrayReplySheet)job.replySheet).onWorkFinishCallBack(bsucess?Job.REPLY_CODE_JOB_SUCCESS:Job.REPLY_CODE_JOB_FAILED, null,mContext);
							}
						}
						// Counted down even when job or its resources is null, unlike the
						// dictionary-build cases above.
						decreaseJobSize();
					}
						break;
					case Job.JOB_DELETE_ASSOC_BLACK_WORD: {
						if (job != null && job.resources != null) {
							int ret = IMEInterface.getInstance(mContext).delAssocBlackWord(job.resources);
							if(ret<=0){
								bsucess = false;
							}
							if (job.replySheet != null) {
								((IMEInterface.ByteArrayReplySheet)job.replySheet).onWorkFinishCallBack(bsucess?Job.REPLY_CODE_JOB_SUCCESS:Job.REPLY_CODE_JOB_FAILED, null,mContext);
							}
						}
						decreaseJobSize();
					}
						break;
					default:
						break;
				}
				// Called after every message, whichever case ran.
				tryToHaveABreak();
		}};
		// Replays the queued jobs with the same replace-pending bookkeeping as doJob and marks
		// each one as submitted.
		if(mJobQueue.size()>0){
			int queuesize = mJobQueue.size();
			for (int i = 0; i < queuesize; i++) {
				Job queuejob = mJobQueue.get(i);
				if (queuejob != null) {
					if (mExecHandler.hasMessages(queuejob.job)) {
						jobSize--;
					}
					mExecHandler.removeMessages(queuejob.job);
					Message msg = mExecHandler.obtainMessage(queuejob.job);
					Bundle msgbundle = new Bundle();
					msgbundle.putSerializable("job", queuejob);
					msg.setData(msgbundle);
					if (mExecHandler.sendMessage(msg)) {
						jobSize++;
					}
					queuejob.jobSummit = true;
				}
			}
		}
		}
	}

	/**
	 * Synchronized because jobSize-- is a read-modify-write that would otherwise race with doJob
	 * on the caller's thread.
	 */
	private synchronized void decreaseJobSize() {
		jobSize--;
	}

/**
 * When no message is pending, resets and empties the queue and quits the looper; after that, doJob
 * returns false.
 */
public synchronized void tryToHaveABreak(){
	if (jobSize == 0) {
		int queuesize = mJobQueue.size();
		for (int i = 0; i < queuesize; i++) {
			Job queuejob = mJobQueue.get(i);
			queuejob.clear(); 
		}
		mJobQueue.clear();
		quit();
	}
}
}
