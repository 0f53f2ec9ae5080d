/*
 * Builds request objects for a lock's key-box endpoints and turns their JSON replies into nested
 * model objects. Each static factory creates a KeyBoxLockApi and sets the inherited subUrl. It
 * then assigns a parameters map that always holds the stored userId and the lock serial, and calls
 * autoAddBaseParaWithToken last before returning the configured object. The FromNet parsers run
 * Gson only when the reply is a String longer than two characters. On any other input or on a
 * parse error they fall back to an empty list or null. The inner classes are the Gson targets, so
 * their field names double as the JSON keys they read.
 */
package com.zalrozo.airbnk_guest.models;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each instance is one configured request; the constructor only stores the Context, and the static
 * factories below fill subUrl and parameters, so a new endpoint should follow the same build order
 * they use.
 */
public class KeyBoxLockApi extends BaseApiEntity{
	public KeyBoxLockApi(Context mContext) {
		// super() runs first so the base class finishes its own setup before the inherited
		// mContext field is overwritten with the caller's Context.
		super();
		this.mContext = mContext;
	}
	
	/**
	 * 开关箱子
	 * @param mContext
	 * @param lock_Sn			: 锁的编码
	 * @param activityState		: 开关锁执行状态（0,代码开锁，1，代码关锁，2，密码执行中，3，密码执行成功，4，指纹执行中，5，指纹执行成功，6,卡执行中，7，卡执行成功，8，密码执行失败，9，指纹执行失败，10，卡执行失败，
	 * @param keyBoxPageNo		: Key Box Page number 
	 * @param keyBoxRowNo		: Key Box Row number
	 * @param keyBoxHookNo		: key Box Hook number
	 * @param keyName			: only sent for activityState 0, 1 and 3
	 * @return
	 */
	public static KeyBoxLockApi opKeyBoxLockInfo(Context mContext,String lock_Sn,int activityState,int keyBoxPageNo,int keyBoxRowNo,int keyBoxHookNo,String keyName) {
		// A fresh instance per call gives each request its own parameters map, so two requests
		// built one after the other share no state.
		KeyBoxLockApi opKeyBoxLockInfo = new KeyBoxLockApi(mContext);
		opKeyBoxLockInfo.subUrl = "api/lock/oplockkeyboxActivityState";
		// Keys are sent exactly as written here, mixing lower-camel names (userId, lockSn,
		// keyName) with upper-camel ones (ActivityState, KeyBoxPageNo and so on); renaming one
		// changes what is sent.
		Map<String, Object> map = new HashMap<String, Object>();
		// userId is read from PreferenceHelper when this factory runs, not at some later point,
		// and the same read opens every factory in this class.
		map.put("userId", PreferenceHelper.getUserId());
		map.put("lockSn", lock_Sn);
		// activityState goes in autoboxed with no range check, so any int the caller passes
		// reaches the map unchanged.
		map.put("ActivityState", activityState);
		map.put("KeyBoxPageNo", keyBoxPageNo);
		map.put("KeyBoxRowNo", keyBoxRowNo);
		map.put("KeyBoxHookNo", keyBoxHookNo);
		// Worked case: activityState 3 yields a seven-entry map that includes keyName, while 2 or
		// 8 yields six entries and keyName is dropped even when it is non-null.
		if(activityState==0||activityState==1||activityState==3){
			map.put("keyName", keyName);
		}
		opKeyBoxLockInfo.parameters = map;
		// Called only after parameters already holds the finished map; every factory here keeps
		// this order: subUrl, map, parameters, then this call.
		opKeyBoxLockInfo.autoAddBaseParaWithToken();
		return opKeyBoxLockInfo;
	}
	
	/**
	 * 获取箱子记录
	 * @param mContext
	 * @param lock_Sn
	 * @param activityState			：开关锁状态 全部
	 * @param keyBoxPageNo
	 * @param keyBoxRowNo
	 * @param keyBoxHookNo
	 * @return
	 */
	public static KeyBoxLockApi getLockkeyboxActivitylist(Context mContext,String lock_Sn,int activityState,int keyBoxPageNo,int keyBoxRowNo,int keyBoxHookNo) {
		// Uses the same page, row and hook addressing as opKeyBoxLockInfo but never adds keyName,
		// so the map always has exactly six entries.
		KeyBoxLockApi getLockkeyboxActivitylist = new KeyBoxLockApi(mContext);
		getLockkeyboxActivitylist.subUrl = "api/lock/getlockkeyboxActivitylist";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", PreferenceHelper.getUserId());
		map.put("lockSn", lock_Sn);
		map.put("ActivityState", activityState);
		map.put("KeyBoxPageNo", keyBoxPageNo);
		map.put("KeyBoxRowNo", keyBoxRowNo);
		map.put("KeyBoxHookNo", keyBoxHookNo);
		getLockkeyboxActivitylist.parameters = map;
		getLockkeyboxActivitylist.autoAddBaseParaWithToken();
		return getLockkeyboxActivitylist;
	}
	
	/**
	 * 搜素箱子记录
	 * @param mContext
	 * @param lock_Sn
	 * @param activityState
	 * @param stime
	 * @param etime
	 * @param searchName
	 * @return
	 */
	public static KeyBoxLockApi getSearchlockkeyboxActivitylist(Context mContext,String lock_Sn,int activityState,long stime,long etime,String searchName) {
		// Filters by a time window and a name instead of by hook position; stime and etime are
		// autoboxed to Long, and searchName goes out under the all-lowercase key searchname.
		KeyBoxLockApi getLockkeyboxActivitylist = new KeyBoxLockApi(mContext);
		getLockkeyboxActivitylist.subUrl = "api/lock/searchlockkeyboxActivitylist";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", PreferenceHelper.getUserId());
		map.put("lockSn", lock_Sn);
		map.put("ActivityState", activityState);
		map.put("stime", stime);
		map.put("etime", etime);
		map.put("searchname", searchName);
		getLockkeyboxActivitylist.parameters = map;
		getLockkeyboxActivitylist.autoAddBaseParaWithToken();
		return getLockkeyboxActivitylist;
	}
	
	/**
	 * 获取锁关链接箱子的信息
	 * @param mContext
	 * @param lock_Sn	: 锁编号
	 * @return
	 */
	public static KeyBoxLockApi getKeyBoxLockInfo(Context mContext,String lock_Sn) {
		// Sends only the two keys shared by every factory, with no page, row, hook or state
		// values.
		KeyBoxLockApi getKeyBoxInfo = new KeyBoxLockApi(mContext);
		getKeyBoxInfo.subUrl = "api/lock/getlockkeyboxinfo";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", PreferenceHelper.getUserId());
		map.put("lockSn", lock_Sn);
		getKeyBoxInfo.parameters = map;
		getKeyBoxInfo.autoAddBaseParaWithToken();
		return getKeyBoxInfo;
	}
	
	/**
	 * 清除箱子所有历史
	 * @param mContext
	 * @param lock_Sn
	 * @return
	 */
	public static KeyBoxLockApi deleteAlllockkeyboxActivity(Context mContext,String lock_Sn) {
		// Carries no hook, state or time keys, unlike the list and search requests, so the body
		// names only the user and the lock.
		KeyBoxLockApi getKeyBoxInfo = new KeyBoxLockApi(mContext);
		getKeyBoxInfo.subUrl = "api/lock/deleteAdlllockkeyboxActivity";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", PreferenceHelper.getUserId());
		map.put("lockSn", lock_Sn);
		getKeyBoxInfo.parameters = map;
		getKeyBoxInfo.autoAddBaseParaWithToken();
		return getKeyBoxInfo;
	}
	
	/**
	 * Builds the same two-key body as getKeyBoxLockInfo; the two requests differ only in subUrl.
	 */
	public static KeyBoxLockApi getkeyboxtypeinfo(Context mContext,String lock_Sn) {
		KeyBoxLockApi getKeyBoxInfo = new KeyBoxLockApi(mContext);
		getKeyBoxInfo.subUrl = "api/lock/getkeyboxtypeinfo";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", PreferenceHelper.getUserId());
		map.put("lockSn", lock_Sn);
		getKeyBoxInfo.parameters = map;
		getKeyBoxInfo.autoAddBaseParaWithToken();
		return getKeyBoxInfo;
	}
	
	/**
	 * 通过锁编码查看 箱子的类型名称
	 * @param mContext
	 * @param lock_Sn
	 * @return
	 */
	public static KeyBoxLockApi getKeyBoxFactoryTpye(Context mContext,String lock_Sn) {
		// Same two-key body again; only the path in subUrl tells this request apart from its
		// neighbours.
		KeyBoxLockApi getKeyBoxInfo = new KeyBoxLockApi(mContext);
		getKeyBoxInfo.subUrl = "api/lock/getKeyBoxFactoryTpye";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", PreferenceHelper.getUserId());
		map.put("lockSn", lock_Sn);
		getKeyBoxInfo.parameters = map;
		getKeyBoxInfo.autoAddBaseParaWithToken();
		return getKeyBoxInfo;
	}
	
	/**
	 * 通过锁编码查看对应箱子的型号
	 * @param mContext
	 * @param lock_Sn
	 * @return
	 */
	public static KeyBoxLockApi getKeyBoxModelTpye(Context mContext,String lock_Sn) {
		// Shares the body of the factory above; only subUrl differs.
		KeyBoxLockApi getKeyBoxInfo = new KeyBoxLockApi(mContext);
		getKeyBoxInfo.subUrl = "api/lock/getKeyBoxModelTpye";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", PreferenceHelper.getUserId());
		map.put("lockSn", lock_Sn);
		getKeyBoxInfo.parameters = map;
		getKeyBoxInfo.autoAddBaseParaWithToken();
		return getKeyBoxInfo;
	}
	
	/**
	 * 通过锁编码和产品编码选择箱子的型号
	 * @param mContext
	 * @param lock_Sn
	 * @param keyBoxTypeId
	 * @return
	 */
	public static KeyBoxLockApi getselectkeyboxmodel(Context mContext,String lock_Sn,int keyBoxTypeId) {
		// The only factory that adds keyBoxTypeId, as an int alongside the two common keys, giving
		// a three-entry map.
		KeyBoxLockApi getselectkeyboxmodel = new KeyBoxLockApi(mContext);
		getselectkeyboxmodel.subUrl = "api/lock/selectkeyboxmodel";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", PreferenceHelper.getUserId());
		map.put("lockSn", lock_Sn);
		map.put("keyBoxTypeId", keyBoxTypeId);
		getselectkeyboxmodel.parameters = map;
		getselectkeyboxmodel.autoAddBaseParaWithToken();
		return getselectkeyboxmodel;
	}
	
	
	/**
	 * Returns a new empty ArrayList when json is not a String, is empty, or is two characters or
	 * fewer; for instance "[]" skips Gson entirely and yields an empty list directly.
	 */
	public static List<KeyBoxLockMap> getKeyBoxLockMapFromNet(Object json) {
		if (json instanceof String) {
			String jsonstring = (String) json;
			if (!TextUtils.isEmpty(jsonstring) && jsonstring.length() > 2) {
				try {
					// The anonymous TypeToken subclass keeps the List<KeyBoxLockMap> element type
					// at runtime, which a plain List.class argument would lose.
					return new Gson().fromJson(jsonstring,new TypeToken<List<KeyBoxLockMap>>() {}.getType());
				} catch (Exception e) {
					// Malformed JSON or a shape mismatch is swallowed after printing the stack
					// trace, so callers get an empty list rather than an exception.
					e.printStackTrace();
					return new ArrayList<KeyBoxLockMap>();
				}
			}
		}
		return new ArrayList<KeyBoxLockMap>();
	}
	
	/**
	 * Applies the same guard as the list parser but returns null for rejected or unparseable
	 * input, so callers must null-check; "{}" is two characters long and also yields null.
	 */
	public static KeyBoxLockInfo getKeyBoxInfoFromNet(Object json) {
		if (json instanceof String) {
			String jsonstring = (String) json;
			if (!TextUtils.isEmpty(jsonstring) && jsonstring.length() > 2) {
				try {
					// One pass fills KeyBoxLockInfo together with the KeyBoxType, KeyBoxTypeNumber
					// list and KeyBoxLockMap list held in its fields.
					return new Gson().fromJson(jsonstring, KeyBoxLockInfo.class);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}
		}
		return null;
	}
	
	/**
	 * Expects a single JSON object; a reply shaped as an array throws inside Gson and comes back
	 * as null.
	 */
	public static KeyBoxTypeNumber getKeyBoxTypeNumberFromNet(Object json) {
		if (json instanceof String) {
			String jsonstring = (String) json;
			if (!TextUtils.isEmpty(jsonstring) && jsonstring.length() > 2) {
				try {
					// This TypeToken carries no generic information, so it behaves the same as
					// passing KeyBoxTypeNumber.class.
					return new Gson().fromJson(jsonstring,new TypeToken<KeyBoxTypeNumber>() {}.getType());
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}
		}
		return null;
	}
	
	/**
	 * A reply that lacks the keyBoxLockActivity key still parses, giving a wrapper whose list is
	 * null rather than empty.
	 */
	public static KeyBoxLockActivityInfo getKeyBoxLockActivityInfoFromNet(Object json) {
		if (json instanceof String) {
			String jsonstring = (String) json;
			if (!TextUtils.isEmpty(jsonstring) && jsonstring.length() > 2) {
				try {
					return new Gson().fromJson(jsonstring, KeyBoxLockActivityInfo.class);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}
		}
		return null;
	}
	
	/**
	 * As with the other object parsers, a null result covers both rejected input and a parse
	 * failure, and the caller cannot tell the two apart.
	 */
	public static KeyBoxTypeInfo getKeyBoxTypeinfoFromNet(Object json) {
		if (json instanceof String) {
			String jsonstring = (String) json;
			if (!TextUtils.isEmpty(jsonstring) && jsonstring.length() > 2) {
				try {
					return new Gson().fromJson(jsonstring, KeyBoxTypeInfo.class);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}
		}
		return null;
	}
	
	
	//锁链接箱子
	public class KeyBoxLockSn implements Serializable
	{
	    private static final long serialVersionUID = 1L;  
	    
	    
	    /**
	     * Gson matches JSON keys to these field names as written, so FId, KeyBoxTpeyId and LockSn
	     * expect capitalised keys, and renaming a field leaves it null after parsing.
	     */
	    private Integer FId;
	    
	    private Integer KeyBoxTpeyId;
	    
	    private String LockSn;

		public Integer getFId() {
			return FId;
		}

		public void setFId(Integer fId) {
			FId = fId;
		}

		public Integer getKeyBoxTpeyId() {
			return KeyBoxTpeyId;
		}

		public void setKeyBoxTpeyId(Integer keyBoxTpeyId) {
			KeyBoxTpeyId = keyBoxTpeyId;
		}

		
		

		public String getLockSn() {
			return LockSn;
		}

		public void setLockSn(String lockSn) {
			LockSn = lockSn;
		}

		/**
		 * The only constructor takes all three values; no parser in this class targets
		 * KeyBoxLockSn.
		 */
		public KeyBoxLockSn(Integer fId, Integer keyBoxTpeyId, String lockSn) {
			super();
			FId = fId;
			KeyBoxTpeyId = keyBoxTpeyId;
			LockSn = lockSn;
		}

		
	}
	
	//箱子类型
	public class KeyBoxType implements Serializable
	{
	    private static final long serialVersionUID = 1L;  
	    
	    /**
	     * Field names are the keys Gson reads, so keyBoxTpeyId must keep this exact spelling to
	     * receive its value.
	     */
	    private Integer keyBoxTpeyId;
	    
	    private String keyBoxTypeName;
	    
	    private Integer keyBoxNumber;
	    
	    private String keyBoxPRHName;
	    
	    /**
	     * KeyBoxTypeUrl starts upper-case unlike its siblings, so it maps to a capitalised JSON
	     * key; its getter and setter hide that difference.
	     */
	    private String KeyBoxTypeUrl;
	    
		public Integer getKeyBoxTpeyId() {
			return keyBoxTpeyId;
		}

		public void setKeyBoxTpeyId(Integer keyBoxTpeyId) {
			this.keyBoxTpeyId = keyBoxTpeyId;
		}

		public String getKeyBoxTypeName() {
			return keyBoxTypeName;
		}

		public void setKeyBoxTypeName(String keyBoxTypeName) {
			this.keyBoxTypeName = keyBoxTypeName;
		}

		public Integer getKeyBoxNumber() {
			return keyBoxNumber;
		}

		public void setKeyBoxNumber(Integer keyBoxNumber) {
			this.keyBoxNumber = keyBoxNumber;
		}

		public String getKeyBoxPRHName() {
			return keyBoxPRHName;
		}

		public void setKeyBoxPRHName(String keyBoxPRHName) {
			this.keyBoxPRHName = keyBoxPRHName;
		}

		public String getKeyBoxTypeUrl() {
			return KeyBoxTypeUrl;
		}

		public void setKeyBoxTypeUrl(String keyBoxTypeUrl) {
			KeyBoxTypeUrl = keyBoxTypeUrl;
		}

		public KeyBoxType(Integer keyBoxTpeyId, String keyBoxTypeName, Integer keyBoxNumber, String keyBoxPRHName, String keyBoxTypeUrl) {
			super();
			this.keyBoxTpeyId = keyBoxTpeyId;
			this.keyBoxTypeName = keyBoxTypeName;
			this.keyBoxNumber = keyBoxNumber;
			this.keyBoxPRHName = keyBoxPRHName;
			KeyBoxTypeUrl = keyBoxTypeUrl;
			
		}

		
	    
	}
	
	//箱子行列数
	public class KeyBoxTypeNumber implements Serializable
	{
	    private static final long serialVersionUID = 1L;  
	    
	    private Integer fId;
	    
	    private Integer keyBoxTpeyId;
	    
	    private Integer keyBoxPageNo;
	    
	    private Integer keyBoxRowNo;
	    
	    /**
	     * keyBoxHookCount holds a count, whereas KeyBoxLockMap and the request factories use
	     * keyBoxHookNo for one hook position.
	     */
	    private Integer keyBoxHookCount;

		public Integer getfId() {
			return fId;
		}

		public void setfId(Integer fId) {
			this.fId = fId;
		}

		public Integer getKeyBoxTpeyId() {
			return keyBoxTpeyId;
		}

		public void setKeyBoxTpeyId(Integer keyBoxTpeyId) {
			this.keyBoxTpeyId = keyBoxTpeyId;
		}

		public Integer getKeyBoxPageNo() {
			return keyBoxPageNo;
		}

		public void setKeyBoxPageNo(Integer keyBoxPageNo) {
			this.keyBoxPageNo = keyBoxPageNo;
		}

		public Integer getKeyBoxRowNo() {
			return keyBoxRowNo;
		}

		public void setKeyBoxRowNo(Integer keyBoxRowNo) {
			this.keyBoxRowNo = keyBoxRowNo;
		}

		public Integer getKeyBoxHookCount() {
			return keyBoxHookCount;
		}

		public void setKeyBoxHookCount(Integer keyBoxHookCount) {
			this.keyBoxHookCount = keyBoxHookCount;
		}

		public KeyBoxTypeNumber(Integer fId, Integer keyBoxTpeyId, Integer keyBoxPageNo, Integer keyBoxRowNo,
				Integer keyBoxHookCount) {
			super();
			this.fId = fId;
			this.keyBoxTpeyId = keyBoxTpeyId;
			this.keyBoxPageNo = keyBoxPageNo;
			this.keyBoxRowNo = keyBoxRowNo;
			this.keyBoxHookCount = keyBoxHookCount;
		}
		
	    
	}
	
	
	/**
	 * One hook position, addressed by page, row and hook number like the request factories, with
	 * its name, state and checkout fields; getKeyBoxLockMapFromNet returns a list of these and
	 * KeyBoxLockInfo embeds one.
	 */
	public class KeyBoxLockMap implements Serializable
	{
	    private static final long serialVersionUID = 1L;  
	    
	    private Integer fId;
	    
	    private Integer keyBoxTpeyId;
	    
	    private String lockSn;
	    
	    private Integer keyBoxPageNo;
	    
	    private Integer keyBoxRowNo;
	    
	    private Integer keyBoxHookNo;
	    
	    private String keyBoxHookName;
	    
	    /**
	     * keyBoxHookState is an Integer, so a reply without it leaves null, and unboxing that into
	     * an int throws NullPointerException.
	     */
	    private Integer keyBoxHookState;
	    
	    private String checkoutName;
	    
	    private String checkoutId;
	    
	    /**
	     * ftime is a Long here, while KeyItem keeps ftime as a String, so the two fields are not
	     * directly assignable.
	     */
	    private Long ftime;

		public Integer getfId() {
			return fId;
		}

		public void setfId(Integer fId) {
			this.fId = fId;
		}

		public Integer getKeyBoxTpeyId() {
			return keyBoxTpeyId;
		}

		public void setKeyBoxTpeyId(Integer keyBoxTpeyId) {
			this.keyBoxTpeyId = keyBoxTpeyId;
		}

		public String getLockSn() {
			return lockSn;
		}

		public void setLockSn(String lockSn) {
			this.lockSn = lockSn;
		}

		public Integer getKeyBoxPageNo() {
			return keyBoxPageNo;
		}

		public void setKeyBoxPageNo(Integer keyBoxPageNo) {
			this.keyBoxPageNo = keyBoxPageNo;
		}

		public Integer getKeyBoxRowNo() {
			return keyBoxRowNo;
		}

		public void setKeyBoxRowNo(Integer keyBoxRowNo) {
			this.keyBoxRowNo = keyBoxRowNo;
		}

		public Integer getKeyBoxHookNo() {
			return keyBoxHookNo;
		}

		public void setKeyBoxHookNo(Integer keyBoxHookNo) {
			this.keyBoxHookNo = keyBoxHookNo;
		}

		public String getKeyBoxHookName() {
			return keyBoxHookName;
		}

		public void setKeyBoxHookName(String keyBoxHookName) {
			this.keyBoxHookName = keyBoxHookName;
		}

		public Integer getKeyBoxHookState() {
			return keyBoxHookState;
		}

		public void setKeyBoxHookState(Integer keyBoxHookState) {
			this.keyBoxHookState = keyBoxHookState;
		}

		public String getCheckoutName() {
			return checkoutName;
		}

		public void setCheckoutName(String checkoutName) {
			this.checkoutName = checkoutName;
		}

		public String getCheckoutId() {
			return checkoutId;
		}

		public void setCheckoutId(String checkoutId) {
			this.checkoutId = checkoutId;
		}

		public Long getFtime() {
			return ftime;
		}

		public void setFtime(Long ftime) {
			this.ftime = ftime;
		}

		public KeyBoxLockMap(Integer fId, Integer keyBoxTpeyId, String lockSn, Integer keyBoxPageNo, Integer keyBoxRowNo,
				Integer keyBoxHookNo, String keyBoxHookName, Integer keyBoxHookState, String checkoutName,
				String checkoutId, Long ftime) {
			super();
			this.fId = fId;
			this.keyBoxTpeyId = keyBoxTpeyId;
			this.lockSn = lockSn;
			this.keyBoxPageNo = keyBoxPageNo;
			this.keyBoxRowNo = keyBoxRowNo;
			this.keyBoxHookNo = keyBoxHookNo;
			this.keyBoxHookName = keyBoxHookName;
			this.keyBoxHookState = keyBoxHookState;
			this.checkoutName = checkoutName;
			this.checkoutId = checkoutId;
			this.ftime = ftime;
		}
		
		

	}
	
	/**
	 * One history entry with the same page, row and hook addressing as KeyBoxLockMap, plus
	 * activityState, operator fields and a Long ftime; KeyBoxLockActivityInfo wraps a list of
	 * them.
	 */
	public class KeyBoxLockActivity implements Serializable
	{
	    private static final long serialVersionUID = 1L;  
	    
		private Integer fId;
	    private String lockSn;
	    private Integer keyBoxPageNo;
	    private Integer keyBoxRowNo;
	    private Integer keyBoxHookNo;	    
	    private String operationContent;
	    private Integer activityState;
	    private String fuserId;
	    private String fopName;
	    private Long ftime;
	    /**
	     * isOldData is a primitive int, so a missing key leaves 0 instead of the null the Integer
	     * fields above would hold.
	     */
	    private int isOldData;
	    private String oldremark;
	    
	    public Integer getfId() {
			return fId;
		}

		public void setfId(Integer fId) {
			this.fId = fId;
		}

		public String getLockSn() {
			return lockSn;
		}

		public void setLockSn(String lockSn) {
			this.lockSn = lockSn;
		}

		public Integer getKeyBoxPageNo() {
			return keyBoxPageNo;
		}

		public void setKeyBoxPageNo(Integer keyBoxPageNo) {
			this.keyBoxPageNo = keyBoxPageNo;
		}

		public Integer getKeyBoxRowNo() {
			return keyBoxRowNo;
		}

		public void setKeyBoxRowNo(Integer keyBoxRowNo) {
			this.keyBoxRowNo = keyBoxRowNo;
		}

		public Integer getKeyBoxHookNo() {
			return keyBoxHookNo;
		}

		public void setKeyBoxHookNo(Integer keyBoxHookNo) {
			this.keyBoxHookNo = keyBoxHookNo;
		}

		public String getOperationContent() {
			return operationContent;
		}

		public void setOperationContent(String operationContent) {
			this.operationContent = operationContent;
		}

		public Integer getActivityState() {
			return activityState;
		}

		public void setActivityState(Integer activityState) {
			this.activityState = activityState;
		}

		public String getFuserId() {
			return fuserId;
		}

		public void setFuserId(String fuserId) {
			this.fuserId = fuserId;
		}

		public String getFopName() {
			return fopName;
		}

		public void setFopName(String fopName) {
			this.fopName = fopName;
		}

		public Long getFtime() {
			return ftime;
		}

		public void setFtime(Long ftime) {
			this.ftime = ftime;
		}

		public int getIsOldData() {
			return isOldData;
		}

		public void setIsOldData(int isOldData) {
			this.isOldData = isOldData;
		}

		

		public String getOldremark() {
			return oldremark;
		}

		public void setOldremark(String oldremark) {
			this.oldremark = oldremark;
		}

		/**
		 * The parameter is named oldRemark but is stored in oldremark, the field name Gson
		 * actually reads.
		 */
		public KeyBoxLockActivity(Integer fId, String lockSn, Integer keyBoxPageNo, Integer keyBoxRowNo,
				Integer keyBoxHookNo, String operationContent, Integer activityState, String fuserId, String fopName,
				Long ftime,int isOldData, String oldRemark) {
			super();
			this.fId = fId;
			this.lockSn = lockSn;
			this.keyBoxPageNo = keyBoxPageNo;
			this.keyBoxRowNo = keyBoxRowNo;
			this.keyBoxHookNo = keyBoxHookNo;
			this.operationContent = operationContent;
			this.activityState = activityState;
			this.fuserId = fuserId;
			this.fopName = fopName;
			this.ftime = ftime;
			this.isOldData = isOldData;
			this.oldremark = oldRemark;
		}

		/**
		 * Lets an entry be created empty and then filled through the setters.
		 */
		public KeyBoxLockActivity() {
			super();
		}
		
	}
	
	/**
	 * Target of getKeyBoxLockActivityInfoFromNet; only a JSON key spelled keyBoxLockActivity lands
	 * in its list.
	 */
	public class KeyBoxLockActivityInfo implements Serializable
	{
	    private static final long serialVersionUID = 1L;
	    
	    private List<KeyBoxLockActivity> keyBoxLockActivity;

		

		public List<KeyBoxLockActivity> getKeyBoxLockActivity() {
			return keyBoxLockActivity;
		}

		public void setKeyBoxLockActivity(List<KeyBoxLockActivity> keyBoxLockActivity) {
			this.keyBoxLockActivity = keyBoxLockActivity;
		}

		

		public KeyBoxLockActivityInfo() {
			super();
		}

		public KeyBoxLockActivityInfo(List<KeyBoxLockActivity> keyBoxLockActivity) {
			super();
			this.keyBoxLockActivity = keyBoxLockActivity;
		}

	}
	
	
	/**
	 * Combines one KeyBoxType, a list of KeyBoxTypeNumber layouts and the KeyBoxLockMap hook list
	 * in a single parse; the JSON keys must read keyBoxType, keyBoxTypeNumber and keyBoxmap, the
	 * last with a lower-case m.
	 */
	public class KeyBoxLockInfo implements Serializable
	{
	    private static final long serialVersionUID = 1L;
	    
	    private KeyBoxType keyBoxType;
	    
	    
		private List<KeyBoxTypeNumber> keyBoxTypeNumber;
		
		private List<KeyBoxLockMap> keyBoxmap;
		
		public KeyBoxType getKeyBoxType() {
			return keyBoxType;
		}
		public void setKeyBoxType(KeyBoxType keyBoxType) {
			this.keyBoxType = keyBoxType;
		}
		public List<KeyBoxLockMap> getKeyBoxmap() {
			return keyBoxmap;
		}
		public void setKeyBoxmap(List<KeyBoxLockMap> keyBoxmap) {
			this.keyBoxmap = keyBoxmap;
		}
		public List<KeyBoxTypeNumber> getKeyBoxTypeNumber() {
			return keyBoxTypeNumber;
		}
		
		public void setKeyBoxTypeNumber(List<KeyBoxTypeNumber> keyBoxTypeNumber) {
			this.keyBoxTypeNumber = keyBoxTypeNumber;
		}

		public KeyBoxLockInfo(KeyBoxType keyBoxType, List<KeyBoxTypeNumber> keyBoxTypeNumber, List<KeyBoxLockMap> keyBoxmap) {
			super();
			this.keyBoxType = keyBoxType;
			this.keyBoxTypeNumber = keyBoxTypeNumber;
			this.keyBoxmap = keyBoxmap;
		}

	}
	
	/**
	 * Target of getKeyBoxTypeinfoFromNet, holding the box types found under the JSON key
	 * keyBoxTypelist.
	 */
	public class KeyBoxTypeInfo implements Serializable
	{
	    private static final long serialVersionUID = 1L;
	    
	    private List<KeyBoxType> keyBoxTypelist;

		public List<KeyBoxType> getKeyBoxTypelist() {
			return keyBoxTypelist;
		}

		public void setKeyBoxTypelist(List<KeyBoxType> keyBoxTypelist) {
			this.keyBoxTypelist = keyBoxTypelist;
		}

		public KeyBoxTypeInfo(List<KeyBoxType> keyBoxTypelist) {
			super();
			this.keyBoxTypelist = keyBoxTypelist;
		};

		public KeyBoxTypeInfo() {
			super();
		}


	    
	}
	
}
