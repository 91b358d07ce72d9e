package com.symetia.gdstool.entity;

/**
 * The GDS box's dial parameters as last read from it: dial number, APN, dial user name and dial
 * password. A field stays null until the box has reported it.
 */
public class CallParam {
	private String phoneNum;
	private String apn;
	private String username;
	private String password;

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getApn() {
		return apn;
	}

	public void setApn(String apn) {
		this.apn = apn;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
