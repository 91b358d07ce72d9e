/*
 * Connects Java code to the "rmmobilesdk" native library: the library is loaded once when the
 * class initializes, three native methods are declared, and three static listener lists are kept,
 * for device, stream and playback messages. Each static ...CallbackFun method takes a raw int
 * message code and a byte buffer and passes them to every non-null listener in its list. The
 * device and stream methods first turn the code into an STNetDevMsgType; the playback method
 * passes the code unchanged with the payload decoded to a String. Registration and dispatch lock
 * the same list object, so a list can't change while another thread is dispatching from it.
 */
package com.symetia.rmmiddleware;

import com.symetia.common.STLogUtils;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.WrapLong;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.netplayback.STNetPlaybackCallback;
import com.symetia.netstream.STNetStreamCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RMNetSDK {
	private static final String TAG = "SDK-RMNetSDK";
	/**
	 * The static block assigns all three lists, replacing these null values before any method of
	 * the class can run.
	 */
	private static List<STNetDeviceCallback> mDevMsgListener = null;
	private static List<STNetStreamCallback> mStreamMsgListener = null;
	private static List<STNetPlaybackCallback> mPlaybackmsgListener = null;
	static {
		// The library loads before the lists are created. If loading fails, class initialization
		// fails and every later use of RMNetSDK fails with it, the register methods included.
		System.loadLibrary("rmmobilesdk");
		// CopyOnWriteArrayList iterates over a snapshot. A listener that registers or unregisters
		// from inside its own callback (allowed, since the monitor is reentrant) causes no
		// ConcurrentModificationException, but the running loop does not see the change.
		mDevMsgListener = new CopyOnWriteArrayList<>();
		mStreamMsgListener = new CopyOnWriteArrayList<>();
		mPlaybackmsgListener = new CopyOnWriteArrayList<>();
	}

	/**
	 * Implemented in the native library. From Java it only takes a request string, a caller-owned
	 * output array and three WrapLong holders.
	 */
	public static native long NAPIJsonCommand(String request,
			WrapLong instanceHandle, byte[] bufOut, WrapLong maxBufOutLen,
			WrapLong outLen);

	public static native String LocalSearch(String request);

	public static native int WriteMp4Data(String fileName,
			WrapLong instanceHandle, int videoFormat);

	/**
	 * contains uses equals, so registering an equal callback twice leaves one entry. A null cb can
	 * be stored; the dispatch loops skip it.
	 */
	public static void registerDevMsgCallback(STNetDeviceCallback cb) {
		synchronized (mDevMsgListener) {
			if (!mDevMsgListener.contains(cb)) {
				mDevMsgListener.add(cb);
			}
		}
	}

	/**
	 * Does nothing when cb is absent. Registration never adds duplicates, so one remove clears the
	 * callback.
	 */
	public static void unregisterDevMsgCallback(STNetDeviceCallback cb) {
		synchronized (mDevMsgListener) {
			if (mDevMsgListener.contains(cb)) {
				mDevMsgListener.remove(cb);
			}
		}
	}

	/**
	 * Same no-duplicate rule as the device list, applied to stream listeners.
	 */
	public static void registerStreamMsgCallback(STNetStreamCallback cb) {
		synchronized (mStreamMsgListener) {
			if (!mStreamMsgListener.contains(cb)) {
				mStreamMsgListener.add(cb);
			}
		}
	}

	public static void unregisterStreamMsgCallback(STNetStreamCallback cb) {
		synchronized (mStreamMsgListener) {
			if (mStreamMsgListener.contains(cb)) {
				mStreamMsgListener.remove(cb);
			}
		}
	}

	/**
	 * Same no-duplicate rule, applied to playback listeners.
	 */
	public static void registerPlaybackMsgCallback(STNetPlaybackCallback cb) {
		synchronized (mPlaybackmsgListener) {
			if (!mPlaybackmsgListener.contains(cb)) {
				mPlaybackmsgListener.add(cb);
			}
		}
	}

	public static void unregisterPlaybackMsgCallback(STNetPlaybackCallback cb) {
		synchronized (mPlaybackmsgListener) {
			if (mPlaybackmsgListener.contains(cb)) {
				mPlaybackmsgListener.remove(cb);
			}
		}
	}

	/**
	 * Logs the payload as text, maps msgType to an enum constant and calls every registered device
	 * listener with the original buffer. The result is always 0.
	 */
	public static int deviceMsgCallbackFun(int msgType, byte[] msg, int msgLen,
			int errType) {
		// A null buffer or a length of zero or less only skips logging; listeners are still
		// called. msgLen must not exceed msg.length, or the String constructor throws before any
		// listener runs. The text is decoded with the platform default charset.
		if (null != msg && msgLen > 0) {
			String contentst = new String(msg, 0, msgLen);
			STLogUtils.d(TAG, "deviceMsgCallbackFun return len = " + msgLen
					+ "   content = " + contentst);
		}
		synchronized (mDevMsgListener) {
			STLogUtils.d(TAG, "deviceMsgCallbackFun------>>>MSG_TYPE before = "
					+ msgType);
			// Listeners run while this thread holds the list monitor. Another thread calling
			// register or unregister on this list blocks until every listener has returned.
			for (STNetDeviceCallback cb : mDevMsgListener) {
				if (null != cb) {
					// The chain stops at the first code that matches. A code matching none of the
					// listed values reaches listeners as NMSG_OTHER_MSG. The mapping runs again
					// for each listener and gives the same result every time.
					STNetDevMsgType msgTypeEnum = STNetDevMsgType.NMSG_OTHER_MSG;
					if (msgType == STNetDevMsgType.NMSG_VIDEO_STREAM.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_VIDEO_STREAM;
					} else if (msgType == STNetDevMsgType.NMSG_JSON.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_JSON;
					} else if (msgType == STNetDevMsgType.NMSG_DEV_OFFLINE.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_DEV_OFFLINE;
					} else if (msgType == STNetDevMsgType.NMSG_DEV_CODE.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_DEV_CODE;
					} else if (msgType == STNetDevMsgType.NMSG_FILE_HEAD.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_FILE_HEAD;
					} else if (msgType == STNetDevMsgType.NMSG_DISCONNECT.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_DISCONNECT;
					} else if (msgType == STNetDevMsgType.NMSG_PLAY_END.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_PLAY_END;
					} else if (msgType == STNetDevMsgType.NMSG_KILL.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_KILL;
					} else if (msgType == STNetDevMsgType.NMSG_SWITCH_STREAM.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_SWITCH_STREAM;
					} else if (msgType == STNetDevMsgType.NMSG_DEV_ONLINE.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_DEV_ONLINE;
					} else if (msgType == STNetDevMsgType.NMSG_BUFFERING.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_BUFFERING;
					} else if (msgType == STNetDevMsgType.NMSG_PLAYING.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_PLAYING;
					} else if (msgType == STNetDevMsgType.NMSG_REG_ONLINE.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_REG_ONLINE;
					} else if (msgType == STNetDevMsgType.NMSG_REG_OFFLINE.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_REG_OFFLINE;
					} else if (msgType == STNetDevMsgType.NMSG_TASK_STOP.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_TASK_STOP;
					} else if (msgType == STNetDevMsgType.NMSG_YUV_DATA.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_YUV_DATA;
					} else if (msgType == STNetDevMsgType.NMSG_TRANS_DATA.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_TRANS_DATA;
					} else if (msgType == STNetDevMsgType.NMSG_TALK_BREAK.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_TALK_BREAK;
					} else if (msgType == STNetDevMsgType.NMSG_TALK_START.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_TALK_START;
					} else if (msgType == STNetDevMsgType.NMSG_TASK_COMPLTED.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_TASK_COMPLTED;
					} else if (msgType == STNetDevMsgType.NMSG_STATUS_NOTIFY.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_STATUS_NOTIFY;
					} else if (msgType == STNetDevMsgType.NMSG_TASK_FAILED.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_TASK_FAILED;
					} else if (msgType == STNetDevMsgType.NMSG_PROXY_MSG.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_PROXY_MSG;
					} else if (msgType == STNetDevMsgType.NMSG_FPS_INFO.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_FPS_INFO;
					} else if (msgType == STNetDevMsgType.NMSG_STREAM_DECRYPE_ERROR.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_STREAM_DECRYPE_ERROR;
					}
					STLogUtils
							.d(TAG,
									"deviceMsgCallbackFun------>>>MSG_TYPE ENUM NAME = "
											+ msgTypeEnum.name());
					// The listener gets the whole array, not the decoded text, so it must read
					// only the first msgLen bytes.
					cb.deviceMsgCallback(msgTypeEnum, msg, msgLen, errType);
				}
			}
			return 0;
		}
	}

	/**
	 * Works like deviceMsgCallbackFun but returns nothing and logs at error level. Its mapping
	 * adds NMSG_VIDEO_STATE_SUCCESS and NMSG_VIDEO_STATE_FAILED and has no NMSG_PROXY_MSG branch,
	 * so a proxy code arrives here as NMSG_OTHER_MSG.
	 */
	public static void streamMsgCallbackFun(int msgType, byte[] msg,
			int msgLen, int errType) {
		String contentst = "";
		STLogUtils.e(TAG, "realPlayDecodeMessageCallback   msgType ="
				+ msgType);
		// An empty or null payload is logged as an error, but listeners are still called with it.
		if (msgLen > 0 && null != msg) {
			contentst = new String(msg, 0, msgLen);
		} else {
			STLogUtils
					.e(TAG, "ERROR--->>>realPlayMessageCallback msg len is 0.");
		}
		synchronized (mStreamMsgListener) {
			for (STNetStreamCallback cb : mStreamMsgListener) {
				if (null != cb) {
					// Unmatched codes keep this default value, as in the device mapping.
					STNetDevMsgType msgTypeEnum = STNetDevMsgType.NMSG_OTHER_MSG;
					if (msgType == STNetDevMsgType.NMSG_VIDEO_STREAM.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_VIDEO_STREAM;
					} else if (msgType == STNetDevMsgType.NMSG_JSON.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_JSON;
					} else if (msgType == STNetDevMsgType.NMSG_DEV_OFFLINE
							.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_DEV_OFFLINE;
					} else if (msgType == STNetDevMsgType.NMSG_DEV_CODE
							.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_DEV_CODE;
					} else if (msgType == STNetDevMsgType.NMSG_FILE_HEAD
							.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_FILE_HEAD;
					} else if (msgType == STNetDevMsgType.NMSG_DISCONNECT
							.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_DISCONNECT;
					} else if (msgType == STNetDevMsgType.NMSG_PLAY_END
							.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_PLAY_END;
					} else if (msgType == STNetDevMsgType.NMSG_KILL.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_KILL;
					} else if (msgType == STNetDevMsgType.NMSG_SWITCH_STREAM
							.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_SWITCH_STREAM;
					} else if (msgType == STNetDevMsgType.NMSG_DEV_ONLINE
							.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_DEV_ONLINE;
					} else if (msgType == STNetDevMsgType.NMSG_BUFFERING
							.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_BUFFERING;
					} else if (msgType == STNetDevMsgType.NMSG_PLAYING
							.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_PLAYING;
					} else if (msgType == STNetDevMsgType.NMSG_REG_ONLINE
							.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_REG_ONLINE;
					} else if (msgType == STNetDevMsgType.NMSG_REG_OFFLINE
							.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_REG_OFFLINE;
					} else if (msgType == STNetDevMsgType.NMSG_TASK_STOP
							.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_TASK_STOP;
					} else if (msgType == STNetDevMsgType.NMSG_YUV_DATA
							.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_YUV_DATA;
					} else if (msgType == STNetDevMsgType.NMSG_TRANS_DATA
							.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_TRANS_DATA;
					} else if (msgType == STNetDevMsgType.NMSG_TALK_BREAK
							.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_TALK_BREAK;
					} else if (msgType == STNetDevMsgType.NMSG_TALK_START
							.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_TALK_START;
					} else if (msgType == STNetDevMsgType.NMSG_TASK_COMPLTED
							.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_TASK_COMPLTED;
					} else if (msgType == STNetDevMsgType.NMSG_STATUS_NOTIFY
							.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_STATUS_NOTIFY;
					} else if (msgType == STNetDevMsgType.NMSG_TASK_FAILED
							.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_TASK_FAILED;
					} else if (msgType == STNetDevMsgType.NMSG_VIDEO_STATE_SUCCESS
							.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_VIDEO_STATE_SUCCESS;
					} else if (msgType == STNetDevMsgType.NMSG_VIDEO_STATE_FAILED
							.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_VIDEO_STATE_FAILED;
					} else if (msgType == STNetDevMsgType.NMSG_FPS_INFO
							.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_FPS_INFO;
					} else if (msgType == STNetDevMsgType.NMSG_STREAM_DECRYPE_ERROR
							.getValue()) {
						msgTypeEnum = STNetDevMsgType.NMSG_STREAM_DECRYPE_ERROR;
					}

					if (null != cb) {
						// The raw buffer and length are passed on unchanged, as in the device
						// path.
						cb.netstreamCallback(msgTypeEnum, msg, msgLen, errType);
					}
				}
			}
		}
	}

	/**
	 * Unlike the other two paths, the int code goes to listeners unmapped and the payload arrives
	 * as a String. The String is built once and shared by every listener.
	 */
	public static int playbackMsgCallbackFun(int msgType, byte[] msg,
			int msgLen, int errType) {
		String contentst = "";
		// There is no null check here: msg must be non-null whenever msgLen is positive. When
		// msgLen is 0 or negative, listeners get an empty string.
		if (msgLen > 0) {
			contentst = new String(msg, 0, msgLen);
		}
		synchronized (mPlaybackmsgListener) {
			for (STNetPlaybackCallback cb : mPlaybackmsgListener) {
				if (null != cb) {
					cb.netPlaybackCallback(msgType, contentst, errType);
				}
			}
		}
		// Always 0, whether or not any listener was registered.
		return 0;
	}
}
