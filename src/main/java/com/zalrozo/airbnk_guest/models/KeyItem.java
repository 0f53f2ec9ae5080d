/*
 * Holds one hook as a flat, Serializable record. It mirrors KeyBoxLockMap's checkout name, hook
 * name, number and state, but uses primitive ints, adds statusText and keeps ftime as a String. It
 * can be filled through the empty constructor and setters, or all at once through the six-argument
 * constructor.
 */
package com.zalrozo.airbnk_guest.models;

import java.io.Serializable;

public class KeyItem implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public KeyItem() {
	
	}
	private String checkoutName;
	private String keyBoxHookName;
	/**
	 * keyBoxHookNo and keyBoxHookState are ints, so an unset item reads 0 rather than null, and
	 * copying a null Integer from KeyBoxLockMap into them throws NullPointerException.
	 */
	private int keyBoxHookNo;
	private int keyBoxHookState;
	private String statusText;
	/**
	 * ftime is held as text, unlike the Long ftime of KeyBoxLockMap and KeyBoxLockActivity.
	 */
	private String ftime;

	public String getCheckoutName() {
		return checkoutName;
	}

	public void setCheckoutName(String checkoutName) {
		this.checkoutName = checkoutName;
	}

	public String getKeyBoxHookName() {
		return keyBoxHookName;
	}

	public void setKeyBoxHookName(String keyBoxHookName) {
		this.keyBoxHookName = keyBoxHookName;
	}

	public int getKeyBoxHookNo() {
		return keyBoxHookNo;
	}

	public void setKeyBoxHookNo(int keyBoxHookNo) {
		this.keyBoxHookNo = keyBoxHookNo;
	}

	public int getKeyBoxHookState() {
		return keyBoxHookState;
	}

	public void setKeyBoxHookState(int keyBoxHookState) {
		this.keyBoxHookState = keyBoxHookState;
	}

	public String getStatusText() {
		return statusText;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public String getFtime() {
		return ftime;
	}

	public void setFtime(String ftime) {
		this.ftime = ftime;
	}

	public KeyItem(String checkoutName, String keyBoxHookName, int keyBoxHookNo, int keyBoxHookState, String statusText, String ftime) {
		this.checkoutName = checkoutName;
		this.keyBoxHookName = keyBoxHookName;
		this.keyBoxHookNo = keyBoxHookNo;
		this.keyBoxHookState = keyBoxHookState;
		this.statusText = statusText;
		this.ftime = ftime;
	}


}
