/*
 * Builds request objects for lock-related server calls and parses the one-time-code reply. Each
 * static factory creates a fresh OtpCodeApi bound to the given context and sets subUrl to an
 * endpoint path. It then fills a new parameter map with the stored user id, the lock serial and
 * request-specific fields. It assigns that map and finally calls autoAddBaseParaWithToken, in that
 * order. getModelFromNet turns a JSON string reply into an OtpCodeEntity carrying dypassword and
 * time.
 */
package com.zalrozo.airbnk_guest.models;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class OtpCodeApi extends BaseApiEntity {

	/**
	 * Calls the base constructor first, then stores the context in the inherited mContext field
	 * that the factories below rely on.
	 */
	public OtpCodeApi(Context mContext) {
		super();
		this.mContext = mContext;
	}

	/**
	 * 获取动态密码
	 */
	public static OtpCodeApi getOtpcode(final Context context, final String lockSn, final String guestId,int mark) {
		// Plain one-time-code request: userId, lockSn and the caller's mark are always sent, and
		// guestId only when it is given.
		OtpCodeApi otpcodeApi = new OtpCodeApi(context);
		otpcodeApi.subUrl = "api/lock/getOtpcode";

		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("userId", PreferenceHelper.getUserId());
		parameters.put("lockSn", BaseApiEntity.getNetParaString(lockSn));
		parameters.put("mark", mark);
		// A null guestId leaves the key out of the map entirely instead of sending a null value.
		if(guestId != null){
			parameters.put("guestId", BaseApiEntity.getNetParaString(guestId));
		}

		otpcodeApi.parameters = parameters;
		// Every factory in this file assigns parameters before this call, so the base and token
		// additions follow the request-specific fields.
		otpcodeApi.autoAddBaseParaWithToken();

		return otpcodeApi;
	}
	
	/**
	 * 获取可用作上传时序的动态密码
	 */
	public static OtpCodeApi getEventOtpcode(final Context context, final String lockSn, final String guestId,int mark) {
		OtpCodeApi otpcodeApi = new OtpCodeApi(context);
		otpcodeApi.subUrl = "api/lock/getOtpcode";

		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("userId", PreferenceHelper.getUserId());
		parameters.put("lockSn", BaseApiEntity.getNetParaString(lockSn));
		parameters.put("mark", mark);
		// Apart from this fixed CodeType "0", the request is identical to getOtpcode, sent to the
		// same endpoint.
		parameters.put("CodeType", "0");
		
		if(guestId != null){
			parameters.put("guestId", BaseApiEntity.getNetParaString(guestId));
		}

		otpcodeApi.parameters = parameters;
		otpcodeApi.autoAddBaseParaWithToken();

		return otpcodeApi;
	}
	
	/**
	 * 获取静态密码
	 */
	public static OtpCodeApi getstaticpassword(final Context context, final String lockSn, final String password) {
		OtpCodeApi otpcodeApi = new OtpCodeApi(context);
		otpcodeApi.subUrl = "api/lock/getstaticpassword";

		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("userId", PreferenceHelper.getUserId());
		parameters.put("lockSn", BaseApiEntity.getNetParaString(lockSn));
		// The password travels as a request parameter, passed through getNetParaString like
		// lockSn.
		parameters.put("password", BaseApiEntity.getNetParaString(password));

		otpcodeApi.parameters = parameters;
		otpcodeApi.autoAddBaseParaWithToken();

		return otpcodeApi;
	}

	
	
	/**
	 * 获取用于锁Home命令的动态密码
	 */
	public static OtpCodeApi getCodeToHome(final Context context, final String lockSn ,final String challengeCode) {
		OtpCodeApi otpcodeApi = new OtpCodeApi(context);
		otpcodeApi.subUrl = "api/lock/getOtpcode";
		

		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("userId", PreferenceHelper.getUserId());
		parameters.put("lockSn", BaseApiEntity.getNetParaString(lockSn));
		// The home-command code fixes mark at 1 and CodeType at "2", sends no guestId, and passes
		// challengeCode as given without getNetParaString.
		parameters.put("mark", 1);
		parameters.put("CodeType", "2");
		parameters.put("ChallengeCode",challengeCode);

		otpcodeApi.parameters = parameters;
		otpcodeApi.autoAddBaseParaWithToken();

		return otpcodeApi;
	}
	/**
	 * 获取用于锁酒店用户卡动态密码
	 */
	public static OtpCodeApi getCodeToHotel(final Context context, final String lockSn) {
		OtpCodeApi otpcodeApi = new OtpCodeApi(context);
		// Uses its own endpoint and sends only userId and lockSn, with no mark or CodeType.
		otpcodeApi.subUrl = "api/lock/getCodeToHotel";


		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("userId", PreferenceHelper.getUserId());
		parameters.put("lockSn", BaseApiEntity.getNetParaString(lockSn));

		otpcodeApi.parameters = parameters;
		otpcodeApi.autoAddBaseParaWithToken();

		return otpcodeApi;
	}

	/**
	 * 获取用于紧急模式动态密码
	 */
	public static OtpCodeApi getEmergencycode(final Context context, final String lockSn,final String codeType,final String challengeCode) {
		OtpCodeApi otpcodeApi = new OtpCodeApi(context);
		otpcodeApi.subUrl = "api/lock/getOtpcode";


		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("userId", PreferenceHelper.getUserId());
		parameters.put("lockSn", BaseApiEntity.getNetParaString(lockSn));
		parameters.put("mark", 1);
		// Same shape as getCodeToHome, except that CodeType comes from the caller instead of being
		// fixed.
		parameters.put("CodeType", codeType);
		parameters.put("ChallengeCode",challengeCode);

		otpcodeApi.parameters = parameters;
		otpcodeApi.autoAddBaseParaWithToken();

		return otpcodeApi;
	}





	public static OtpCodeApi switchDeviceMode(final Context context, final String lockSn, final int type) {
		OtpCodeApi otpcodeApi = new OtpCodeApi(context);
		otpcodeApi.subUrl = "api/lock/switchDeviceMode";

		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("userId", PreferenceHelper.getUserId());
		parameters.put("lockSn", BaseApiEntity.getNetParaString(lockSn));
		// The mode type is sent as the raw int supplied by the caller.
		parameters.put("type", type);

		otpcodeApi.parameters = parameters;
		otpcodeApi.autoAddBaseParaWithToken();

		return otpcodeApi;
	}
		
	/**
	 * Returns null when the reply is not a String, is empty, or parses to null. The anonymous
	 * TypeToken subclass supplies the target type to Gson.
	 */
	public static OtpCodeEntity getModelFromNet(Object jsonOject) {
		if (jsonOject instanceof String) {
			String str = (String) jsonOject;
			if (!TextUtils.isEmpty(str)) {
				Gson gson = new Gson();
				OtpCodeEntity mOtpCodeEntity = gson.fromJson(str,
						new TypeToken<OtpCodeEntity>() {
						}.getType());

				if (mOtpCodeEntity != null) {
					return mOtpCodeEntity;
				}
			}
		}
		return null;
	}

	public static class OtpCodeEntity  implements Serializable{

		/**
		 * Gson fills these fields by name from the JSON keys "dypassword" and "time".
		 */
		private String dypassword;
		private long time;
		
		public String getDypassword() {
			return dypassword;
		}
		public void setDypassword(String dypassword) {
			this.dypassword = dypassword;
		}
		public long getTime() {
			return time;
		}
		public void setTime(long time) {
			this.time = time;
		}
	}

	

}
