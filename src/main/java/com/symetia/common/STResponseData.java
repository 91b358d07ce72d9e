/*
 * Holds the result of a native device call: an error code plus either a decoded UTF-8 string or a
 * raw byte buffer with its usable length. The two constructors fill separate fields, so the string
 * form leaves responseByte null and the byte form leaves mResponseStr as "".
 */
package com.symetia.common;

import com.symetia.netdevice.WrapLong;

import java.io.UnsupportedEncodingException;

public class STResponseData {
	/**
	 * Starts at -1, but both constructors overwrite it, so that value is never seen by callers.
	 */
	private int mError = -1;
	private String mResponseStr = "";
	private byte[] responseByte;
	private long availableBytesLen;

	public STResponseData(int error,String responseStr){
		mError = error;
		mResponseStr = responseStr;
	}

	public STResponseData(int error, byte[] buffer, long availableBytesLen){
		mError = error;
		responseByte = buffer;
		this.availableBytesLen = availableBytesLen;
	}

	public int getError(){
		return mError;
	}

	public String getResponseStr(){
		return mResponseStr;
	}

	public byte[] getResponseByte(){ return responseByte; }

	public long getAvailableBytesLen(){ return availableBytesLen; }

	/**
	 * Decodes only the first length.intValue() bytes as UTF-8, so length must not exceed byteData.length.
	 * When length is 0 the string stays empty. The long error is narrowed to int.
	 */
	public static STResponseData composeResStr(long error, byte[] byteData, WrapLong length) {
		String resultStr = "";
		if (0!=length.value) {
			try {
				resultStr = new String(byteData,0,length.intValue(),"UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		return new STResponseData((int)error,resultStr);
	}

	/**
	 * Differs from the three-argument form only when length is 0. In that case a nonzero
	 * errorCode.value replaces error: error 0, length 0 and errorCode 5 give getError() 5 with an
	 * empty string. With length 3, errorCode is ignored.
	 */
	public static STResponseData composeResStr(long error, byte[] byteData, WrapLong length, WrapLong errorCode) {
		String resultStr = "";
		if (0!=length.value) {
			try {
				resultStr = new String(byteData,0,length.intValue(),"UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}else if (0L != errorCode.value){
			// 无数据时优先返回错误码
			return new STResponseData((int)errorCode.value, resultStr);
		}
		return new STResponseData((int)error, resultStr);
	}
}
