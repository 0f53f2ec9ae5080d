/*
 * Shows the current user's shared devices in a RecyclerView. It first fills the list from the
 * local airdevices table, then asks the network with request tag "112". A successful answer
 * rebuilds and sorts the list and saves offline-usable entries in the background; a failed one
 * brings back the local list. A tap opens the detail screen from cached menu, feature and voltage
 * data when t_intodevicedetail has a row for that serial; otherwise the network list fetches the
 * data with tag "666", caches it and then opens the screen. Event-bus events trigger refreshes or
 * a third-party login sent with tag "126".
 */
package com.zalrozo.airbnk_guest.fragments;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.Activity_AirdeviceDetail;
import com.zalrozo.airbnk_guest.activities.Activity_ChangeSharedLockName;
import com.zalrozo.airbnk_guest.activities.Activity_SearchAirDevice;
import com.zalrozo.airbnk_guest.activities.login.BundleActivity;
import com.zalrozo.airbnk_guest.adapters.AirDevicesAdapter;
import com.zalrozo.airbnk_guest.baseUtils.LogUtils;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.baseUtils.Utils;
import com.zalrozo.airbnk_guest.models.Airdevice;
import com.zalrozo.airbnk_guest.models.AllDeviceInfoApi;
import com.zalrozo.airbnk_guest.models.AllInfoApi;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.GLockInfoApi;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.ThirdUserProfileApi;
import com.zalrozo.airbnk_guest.models.UserProfileApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.airbnk_guest.wxapi.WXUserInfoEntity;
import com.zalrozo.wanney.library.util.XToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 共享设备界面
 */
public class Fragment_AirDevice extends ZBaseFragment {
	/**
	 * Replaced each time a result arrives: built from local rows (flag false) at start and after a
	 * failed request, and from network rows (flag true) after a successful one.
	 */
	private AirDevicesAdapter adapter;
	private RecyclerView recyclerView;
	private ImageView  search;
	private LinearLayout ll_search;
	/**
	 * Entries from the last successful "112" response; its size decides between the empty view and
	 * the content view.
	 */
	private List<GLockInfoApi.GLockInfoEntity>dataS=new ArrayList<>();
	private static final int PHOTO_REQUEST_SAOYISAO = 1;// 识别二维码

	/* 请求识别码 */
	private static final int REQUEST_CODE_SCAN = 2;
	/**
	 * Voltage values sent to the detail screen. They start as "0" and are overwritten only when
	 * getlocalData finds a t_allvoltagecfg row for the tapped serial; otherwise they keep whatever
	 * the previous lookup left.
	 */
	private String fvoltage1 = "0";
	private String fvoltage2 = "0";
	private String fvoltage3 = "0";
	private String fvoltage4 = "0";
	/**
	 * Device last tapped in the network-backed list. The "666" response handler reads its serial,
	 * so it must be set before that request is sent.
	 */
	private Airdevice lock1;
	/**
	 * Devices currently listed, handed to the search screen. Both fillList and the "112" success
	 * path clear and refill it.
	 */
	private List<Airdevice> listTemp=new ArrayList<Airdevice>();
	/**
	 * Menu entities, feature entities and their code lists for the tapped device. getlocalData or
	 * the "666" response fills them, and they are put into the detail intent.
	 */
	private List<AllDeviceInfoApi.AlldevicemenussEntity> listCaidan = new ArrayList<AllDeviceInfoApi.AlldevicemenussEntity>();
	private List<AllDeviceInfoApi.AlldevicefeaturesEntity> listGongneng = new ArrayList<AllDeviceInfoApi.AlldevicefeaturesEntity>();
	private List<String> listCaidanCode = new ArrayList<>();
	private List<String> listGongnengCode = new ArrayList<>();
	private boolean notfirst;
	/**
	 * Kept so the failure path can attach the same offline tap handling to a fresh local adapter.
	 */
	private AirDevicesAdapter.SubClickListener localClickListener;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_airdevice, container, false);
		super.onCreateView(inflater, container, savedInstanceState);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.air_recyclerView);

		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		// Starts with database rows so something is listed before, or without, any network answer.
		adapter = new AirDevicesAdapter(getContext(), this.fillList(), false);
		// Offline tap handler. It never sends a request: with no cached detail marker it only
		// shows a toast.
		adapter.setsubClickListener(localClickListener = new AirDevicesAdapter.SubClickListener() {
			@Override
			public void startAirdevicedetailActivity(Airdevice lock) {


					// A row in t_intodevicedetail for this serial means the menus, features and
					// voltages were cached by an earlier "666" response.
					SQLiteDatabase db = new DBOpenHelper(getActivity()).getWritableDatabase();
					Cursor cursor = db.rawQuery("SELECT * FROM t_intodevicedetail where fsn = ?", new String[]{lock.getSn()});

					if(cursor.getCount() > 0){
						getlocalData(lock);
						if(listGongnengCode != null){
							// The detail screen opens only when the cached feature codes include
							// "1005"; otherwise the tap does nothing visible.
							if(listGongnengCode.contains("1005")){
								Intent intent = new Intent(getActivity(),Activity_AirdeviceDetail.class);
								intent.putExtra("listCaidan",(Serializable) listCaidan);
								intent.putExtra("listGongneng",(Serializable) listGongneng);
								intent.putExtra("listGongnengCode",(Serializable) listGongnengCode);
								intent.putExtra("listCaidanCode",(Serializable) listCaidanCode);
								intent.putExtra("network",true);
								intent.putExtra("lock",lock);
								intent.putExtra("fvoltage1", fvoltage1);
								intent.putExtra("fvoltage2", fvoltage2);
								intent.putExtra("fvoltage3", fvoltage3);
								intent.putExtra("fvoltage4", fvoltage4);

								startActivity(intent);
							}
						}
					}else{
						XToastUtil.showToast(getActivity(),getResources().getString(R.string.two_196));
					}

					cursor.close();
					db.close();

			}

			@Override
			public void startChangeNoteName(Airdevice lock) {

			}
		});
		adapter.notifyDataSetChanged();
		recyclerView.setAdapter(adapter);
		search = (ImageView) rootView.findViewById(R.id.search);

		search.setOnClickListener(

				new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						Intent intent=new Intent(getActivity(),Activity_SearchAirDevice.class);
						// The search screen gets the whole current list as a Serializable extra.
						intent.putExtra("list",(Serializable) listTemp);
						startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
					}
				}
		);

		// Without a network only the local rows stay on screen; no request and no timer are
		// started.
		if (isNetworkAvailable(getActivity())) {
			loadData();
		}
		return rootView;
	}

	/**
	 * Reads every airdevices row for the stored userId into a new list and also into listTemp, so
	 * both hold the same objects. Click count, last click time and invite record id are not stored
	 * in the table, so they get 0, 0 and "". Every local item therefore counts as never clicked.
	 * If an exception occurs, it is logged and the rows read so far are returned.
	 */
	public ArrayList<Airdevice> fillList() {
		ArrayList<Airdevice> datas = new ArrayList<>();
		listTemp.clear();

		SQLiteDatabase db = new DBOpenHelper(getActivity()).getReadableDatabase();
		try {
			Cursor cursor = db.rawQuery("SELECT * FROM airdevices where userId=?",new String[]{PreferenceHelper.getUserId()});
			while (cursor.moveToNext()) {
				String sn = cursor.getString(cursor.getColumnIndex("sn"));
				String name = cursor.getString(cursor.getColumnIndex("snName"));
				String lockType = cursor.getString(cursor.getColumnIndex("deviceType"));
				String groupId = cursor.getString(cursor.getColumnIndex("groupId"));
				String landlordId = cursor.getString(cursor.getColumnIndex("landlordId"));
				String landlordName = cursor.getString(cursor.getColumnIndex("landlordName"));
				String guestId = cursor.getString(cursor.getColumnIndex("guestId"));
				String startTime = cursor.getString(cursor.getColumnIndex("startTime"));
				String endTime = cursor.getString(cursor.getColumnIndex("endTime"));
				String checkOutTime = cursor.getString(cursor.getColumnIndex("checkOutTime"));
				int type = cursor.getInt(cursor.getColumnIndex("type"));
				String direction = cursor.getString(cursor.getColumnIndex("direction"));
				String closeMark = cursor.getString(cursor.getColumnIndex("closeMark"));
				String keyMark = cursor.getString(cursor.getColumnIndex("keyMark"));
				String magnet = cursor.getString(cursor.getColumnIndex("magnet"));
				String lowVoltage = cursor.getString(cursor.getColumnIndex("lowVoltage"));
				String boardModel = cursor.getString(cursor.getColumnIndex("boardModel"));
				String lversionOfSoft = cursor.getString(cursor.getColumnIndex("lversionofsoft"));
				String sversionofSoft = cursor.getString(cursor.getColumnIndex("sversionofsoft"));
				String newSninfo = cursor.getString(cursor.getColumnIndex("newSninfo"));
				String appKey = cursor.getString(cursor.getColumnIndex("appKey"));
				int wifiValue = cursor.getInt(cursor.getColumnIndex("wifi"));
				String gateway = cursor.getString(cursor.getColumnIndex("gateway"));
				int liveValue = cursor.getInt(cursor.getColumnIndex("live"));
				int offlineUseableValue = cursor.getInt(cursor.getColumnIndex("offlineUseable"));
				String otpsninfo = cursor.getString(cursor.getColumnIndex("otpsninfo"));
				String inviteRecordId = "";
				int clickTimes = 0 ;
				long lastClickTime = 0;
				// The stored picture bytes come from the bitmap that asyncloadImage saved.
				byte[] fpic = cursor.getBlob(cursor.getColumnIndex("fpic"));
				Airdevice lockItem = new Airdevice(sn, name, lockType, groupId, landlordId, landlordName, guestId, startTime, endTime, checkOutTime, type, direction, closeMark, keyMark,
						magnet, lowVoltage, boardModel, lversionOfSoft, sversionofSoft, newSninfo, appKey,wifiValue,gateway,liveValue,offlineUseableValue,otpsninfo,clickTimes,lastClickTime,inviteRecordId,"",fpic);
				datas.add(lockItem);
				listTemp.add(lockItem);
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		} finally {
			if (db.isOpen()) {
				db.close();
			}
		}
		LogUtils.d(TAG,"---------------------------- 共享设备页面进来了，数据条数为:"+datas.size());
		return datas;
	}

	@Override
	protected void loadData() {
		LogUtils.d(TAG,"共享设备获取网络数据");
		super.loadData();
		missDialog2 = true;
		startTimer2();
		GLockInfoApi ontimeRooms = GLockInfoApi.getOntimeRooms(getContext());
		ontimeRooms.setTag("112");
		ApiClient.getRequestNoCache(this, ontimeRooms);
	}
	/**
	 * True while a "112" request is outstanding; both callbacks clear it so the timer's finish
	 * does nothing.
	 */
	private boolean missDialog2;
	private CountDownTimer countDownTimer2;
	/**
	 * Cancels any earlier timer first so only one countdown runs. After 10000 ms it ends refresh
	 * or load-more on the base class's smartRefreshLayout if the answer is still pending. The 1000
	 * ms ticks do nothing.
	 */
	public void startTimer2() {
		stopTimer2();
		countDownTimer2 = new CountDownTimer(10000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				if (missDialog2) {
					if (smartRefreshLayout != null) {
						if (smartRefreshLayout.isRefreshing()) {
							smartRefreshLayout.finishRefresh();
						}
						if (smartRefreshLayout.isLoading()) {
							smartRefreshLayout.finishLoadmore();
						}
					}
					stopTimer2();
				}
			}
		}.start();
	}
	public void stopTimer2() {
		LogUtils.d(TAG, "--------  stopTimer2  --------");
		if (countDownTimer2 != null) {
			countDownTimer2.cancel();
		}
	}

	@Override
	public void networkCodeSuccessDealWithModel(Object t, String requestTag, int method) {
		super.networkCodeSuccessDealWithModel(t, requestTag, method);
		if (requestTag != null) {
			if (requestTag.equals("112")) {
				missDialog2=false;
				stopTimer2();
				dataS=GLockInfoApi.getEntityFromNet(t);

				listTemp.clear();
				SQLiteDatabase db = new DBOpenHelper(getActivity()).getWritableDatabase();
				// Deletes all cached rows for this user before rebuilding. Only type 1 entries
				// with offlineUseable "1" are written back, by asyncloadImage.
				db.execSQL("delete from airdevices where userId=? ", new Object[]{PreferenceHelper.getUserId()});

				if(dataS.size()>0){
					for (GLockInfoApi.GLockInfoEntity entity : dataS) {
						// Network items leave group and landlord ids empty and carry the click
						// data used by sortDevices. offlineUseable must parse as an int, or
						// NumberFormatException leaves this handler.
						Airdevice lockItem = new Airdevice(entity.getLockSn(), entity.getRoomName(), entity.getLockType(), "", "", entity.getLandlordName(), entity.getGuestId(),
								String.valueOf(entity.getStartTime()), String.valueOf(entity.getEndTime()), entity.getCheckOutTime(), entity.getType(), entity.getDirection(), entity.getCloseMark(), entity.getKeyMark(),
								entity.getMagnet(), entity.getLowVoltage(), entity.getBoardModel(), entity.getLversionOfSoft(), entity.getSversionOfSoft(), entity.getNewSninfo(), entity.getAppKey(),
								entity.getWifi(),entity.getGateway(),entity.getLive(),Integer.parseInt(entity.getOfflineUseable()),"",entity.getClickTimes(),entity.getLastClickTime(),entity.getInviteRecordId(),entity.getFpic(),null);
						listTemp.add(lockItem);
					}
					// Pictures are downloaded and rows inserted on a separate thread, so the list
					// is shown without waiting for them.
					asyncloadImage(dataS);
				}else{
					// With no entries the empty view is shown, but the adapter below is still
					// replaced with an empty list.
					showEmptyData();

				}

				// Clicked devices come first, newest click first, then unclicked ones by start
				// time.
				adapter = new AirDevicesAdapter(getContext(), sortDevices(listTemp), true);
				adapter.setsubClickListener(new AirDevicesAdapter.SubClickListener() {
					@Override
					public void startAirdevicedetailActivity(Airdevice lock) {

						// Reports the click to the server before anything opens; the null callback
						// means the answer is ignored.
						ApiClient.postRequestNoCache(null, OperatorApi.noticeAfterClick(getActivity(), lock.getSn(), 2, lock.getGuestId(), lock.getInviteRecordId()));

						// Stored for the "666" handler, which runs after this method has returned.
						Fragment_AirDevice.this.lock1 = lock;
						SQLiteDatabase db = new DBOpenHelper(getActivity()).getWritableDatabase();
						Cursor cursor = db.rawQuery("SELECT * FROM t_intodevicedetail where fsn = ?", new String[]{lock.getSn()});

						if(cursor.getCount() > 0){
							getlocalData(lock);
							if(listGongnengCode != null){
								if(listGongnengCode.contains("1005")){
									Intent intent = new Intent(getActivity(),Activity_AirdeviceDetail.class);
									intent.putExtra("listCaidan",(Serializable) listCaidan);
									intent.putExtra("listGongneng",(Serializable) listGongneng);
									intent.putExtra("listGongnengCode",(Serializable) listGongnengCode);
									intent.putExtra("listCaidanCode",(Serializable) listCaidanCode);
									intent.putExtra("fvoltage1", fvoltage1);
									intent.putExtra("fvoltage2", fvoltage2);
									intent.putExtra("fvoltage3", fvoltage3);
									intent.putExtra("fvoltage4", fvoltage4);
									intent.putExtra("lock",lock);
									startActivity(intent);
								}
							}
						}else{

							// The cache has no detail data for this serial, so it is requested.
							// The "666" answer caches the data and opens the detail screen.
							if(isNetworkAvailable(getActivity())) {
								AllDeviceInfoApi itemsApi = AllDeviceInfoApi.getAllDeviceInfo(getActivity(), lock.getSn());
								itemsApi.setTag("666");
								ApiClient.getRequestNoCache(Fragment_AirDevice.this, itemsApi);

							}else{
								XToastUtil.showToast(getActivity(),getResources().getString(R.string.two_196));
							}
						}

						cursor.close();
						db.close();
					}

					@Override
					public void startChangeNoteName(Airdevice lock) {
						// Opens the rename screen with request code 666; onActivityResult reloads
						// the list when it returns data.
						Intent intent = new Intent(getContext(), Activity_ChangeSharedLockName.class);
						intent.putExtra("lockSn", lock.getSn());
						intent.putExtra("mark", 2);
						intent.putExtra("guestId", lock.getGuestId());
						intent.putExtra("lockName", lock.getSnName());
						startActivityForResult(intent, 666);
					}
				});
				recyclerView.setAdapter(adapter);
				db.close();
				if(dataS.size()>0){
					showContent();
				}
			}else if (requestTag.equals("126")) {

				// Binding 1 opens the bundle screen with the openId and mark saved by
				// loginWithThirdParty. Binding 2 saves the profile, union id, user id and token,
				// then restarts the main screen.
				ThirdUserProfileApi.ThirdUserProfile entity = ThirdUserProfileApi.getEntitySuccessFromNet(getActivity(), t);
				if (null != entity) {
					if (entity.getBinding() == 1) {

						Intent intent = new Intent(getActivity(), BundleActivity.class);
						intent.putExtra("openId", openId);
						intent.putExtra("type", mark);
						startActivity(intent);
					} else if (entity.getBinding() == 2) {
						if (entity.getUserInfo() != null) {
							UserProfileApi.save(getActivity(), entity.getUserInfo());
							UserProfileApi.UserProfileEntity userProfileEntity = entity.getUserInfo();
							PreferenceHelper.saveUnionId(BaseApiEntity.getNetParaString(userProfileEntity.getUnionId()));
							PreferenceHelper.saveUserId(BaseApiEntity.getNetParaString(userProfileEntity.getUserId()));
							PreferenceHelper.saveToken(BaseApiEntity.getNetParaString(userProfileEntity.getToken()));
							LogUtils.d("airbnk", "登录成功，unionId:" + userProfileEntity.getUnionId() + ";userId:"
									+ userProfileEntity.getUserId());

							loginSuccess();
						}
					}
				}
			} else if (requestTag.equals("666")) {

				SQLiteDatabase db = new DBOpenHelper(getActivity()).getWritableDatabase();

				// Delete then insert keeps exactly one marker row per serial; the tap handlers
				// check this marker to decide between cache and network.
				db.execSQL("delete from t_intodevicedetail where fsn = ?" ,new String[]{lock1.getSn()});
				db.execSQL("insert into t_intodevicedetail(fsn) values (?)" ,new String[]{lock1.getSn()});

				db.close();

				AllDeviceInfoApi.InfoDetail model = AllDeviceInfoApi.getModelFromNet(t);

				listGongneng = model.getDevicefeatures();
				listCaidan = model.getDevicemenus();
				listGongnengCode = model.getDevicefeaturescode();
				listCaidanCode = model.getDevicemenuscode();

				List<AllDeviceInfoApi.AllCommandParamsEntity> listAllCommandParams = model.getCommandParams();


				// Like the cached path, the detail screen opens only when the feature codes
				// include "1005". The voltages come straight from the model, not from the fvoltage
				// fields.
				if (listGongnengCode != null) {
					if (listGongnengCode.contains("1005")) {
						Intent intent = new Intent(getActivity(), Activity_AirdeviceDetail.class);
						intent.putExtra("listCaidan", (Serializable) listCaidan);
						intent.putExtra("listGongneng", (Serializable) listGongneng);
						intent.putExtra("listGongnengCode", (Serializable) listGongnengCode);
						intent.putExtra("listCaidanCode", (Serializable) listCaidanCode);
						intent.putExtra("network", true);
						intent.putExtra("lock", lock1);
						intent.putExtra("fvoltage1",model.getFvoltage1());
						intent.putExtra("fvoltage2",model.getFvoltage2());
						intent.putExtra("fvoltage3",model.getFvoltage3());
						intent.putExtra("fvoltage4",model.getFvoltage4());
						startActivity(intent);
					}
				}


				// Snapshot copies let the background writer work on its own lists, while the
				// shared fields can still be cleared by a later getlocalData.
				final String sn = lock1.getSn();
				final List<AllDeviceInfoApi.AlldevicefeaturesEntity> gongneng = new ArrayList<>(listGongneng);
				final List<AllDeviceInfoApi.AlldevicemenussEntity> caidan = new ArrayList<>(listCaidan);
				// Rewrites each cache table for this serial, deleting first and then inserting, so
				// the next tap can load everything through getlocalData.
				new Thread(new Runnable() {
					@Override
					public void run() {
						SQLiteDatabase db = new DBOpenHelper(getActivity()).getWritableDatabase();

						db.execSQL("delete from t_virtualdeviceFeatures where fsn = ?" ,new Object[]{sn});
						for(AllDeviceInfoApi.AlldevicefeaturesEntity entity : gongneng){
							db.execSQL("INSERT INTO t_virtualdeviceFeatures (fsn,fvirtualDeviceId,fcode,fcommandcode,fcommandVersion,fstate,fdescription) VALUES(?,?,?,?,?,?,?)",new Object[]{sn,entity.getFvirtualDeviceId(),entity.getFcode(),entity.getFcommandCode(),entity.getFcommandVersion(),entity.getFstate(),entity.getFdescription()});
						}

						db.execSQL("delete from t_virtualdeviceMenus where fsn = ?" ,new Object[]{sn});
						for(AllDeviceInfoApi.AlldevicemenussEntity entity : caidan){
							db.execSQL("INSERT INTO t_virtualdeviceMenus (fsn,fvirtualDeviceId,fcode,fcommandcode,fcommandVersion,fstate,fdescription,fpic,fmenuPriority) VALUES(?,?,?,?,?,?,?,?,?)",new Object[]{sn,entity.getFvirtualDeviceId(),entity.getFcode(),entity.getFcommandCode(),entity.getFcommandVersion(),entity.getFstate(),entity.getFdescription(),entity.getFpic(),entity.getFmenuPriority()});
						}

						// Only the command params of this device are cleared before they are
						// rewritten.
						db.execSQL("delete from t_virtualDeviceCommandParams where fsn = ?" ,new Object[]{sn});
						for(AllDeviceInfoApi.AllCommandParamsEntity entity : listAllCommandParams){
							db.execSQL("INSERT INTO t_virtualDeviceCommandParams (fsn,fvirtualDeviceId,fcommandcode,fparamcode,fminValue,fmaxValue,fdefaultValue,fdescription,fstate) VALUES(?,?,?,?,?,?,?,?,?)",new Object[]{sn,entity.getFvirtualDeviceId(),entity.getFcommandcode(),entity.getFparamcode(),entity.getFminValue(),entity.getFmaxValue(),entity.getFdefaultValue(),entity.getFdescription(),entity.getFstate()});
						}


						// One voltage row per serial, which getlocalData reads with a single
						// moveToNext.
						db.execSQL("delete from t_allvoltagecfg where fsn = ? " ,new Object[]{sn});
						db.execSQL("INSERT INTO t_allvoltagecfg (fsn,fvoltage1,fvoltage2,fvoltage3,fvoltage4) VALUES(?,?,?,?,?)",new Object[]{sn,model.getFvoltage1(),model.getFvoltage2(),model.getFvoltage3(),model.getFvoltage4()});

						db.close();
						db.close();
					}
				}).start();

				}
		}
	}

	/**
	 * Clears the four shared lists, then loads menus with fstate 0 ordered by fmenuPriority and
	 * features with fstate 0 ordered by fcode. A repeated fcode is skipped, so the first row wins:
	 * codes A, B, A give lists A, B. The voltage fields are taken from the first t_allvoltagecfg
	 * row. If an exception occurs, it is logged and the lists keep what was read.
	 */
	public void getlocalData(Airdevice lock) {
		listCaidan.clear();
		listGongneng.clear();
		listCaidanCode.clear();
		listGongnengCode.clear();


		SQLiteDatabase db = new DBOpenHelper(getActivity()).getReadableDatabase();
		try {
			Cursor cursor = db.rawQuery("SELECT * FROM t_virtualdeviceMenus where fsn= ? and fstate = 0 order by fmenuPriority", new String[]{lock.getSn()});
			while (cursor.moveToNext()) {
				int fid = cursor.getInt(cursor.getColumnIndex("fid"));
				String fvirtualDeviceId = cursor.getString(cursor.getColumnIndex("fvirtualDeviceId"));
				String fcode = cursor.getString(cursor.getColumnIndex("fcode"));
				String fcommandCode = cursor.getString(cursor.getColumnIndex("fcommandCode"));
				String fcommandVersion = cursor.getString(cursor.getColumnIndex("fcommandVersion"));
				int fstate = cursor.getInt(cursor.getColumnIndex("fstate"));
				String fdescription = cursor.getString(cursor.getColumnIndex("fdescription"));
				String fpic = cursor.getString(cursor.getColumnIndex("fpic"));
				String fmenuPriority = cursor.getString(cursor.getColumnIndex("fmenuPriority"));
				AllDeviceInfoApi.AlldevicemenussEntity bean  = new AllDeviceInfoApi.AlldevicemenussEntity(fid,fvirtualDeviceId,fcode,fcommandCode,fcommandVersion,fmenuPriority,fdescription,fpic,fstate);
				//防止搞错加了相同的
				if(!listCaidanCode.contains(fcode)){
					listCaidan.add(bean);
					listCaidanCode.add(fcode);
				}
			}

			cursor.close();
			cursor = db.rawQuery("SELECT * FROM t_virtualdeviceFeatures where fsn= ? and fstate = 0 order by fcode", new String[]{lock.getSn()});
			while (cursor.moveToNext()) {
				int fid = cursor.getInt(cursor.getColumnIndex("fid"));
				String fvirtualDeviceId = cursor.getString(cursor.getColumnIndex("fvirtualDeviceId"));
				String fcode = cursor.getString(cursor.getColumnIndex("fcode"));
				String fcommandCode = cursor.getString(cursor.getColumnIndex("fcommandCode"));
				String fcommandVersion = cursor.getString(cursor.getColumnIndex("fcommandVersion"));
				int fstate = cursor.getInt(cursor.getColumnIndex("fstate"));
				String fdescription = cursor.getString(cursor.getColumnIndex("fdescription"));
				AllDeviceInfoApi.AlldevicefeaturesEntity bean = new AllDeviceInfoApi.AlldevicefeaturesEntity(fid,fvirtualDeviceId,fcode,fcommandCode,fcommandVersion,fdescription,fstate);
				//防止搞错加了相同的
				if(!listGongnengCode.contains(fcode)){
					listGongneng.add(bean);
					listGongnengCode.add(fcode);
				}
			}

			cursor.close();
			cursor = db.rawQuery("SELECT * FROM t_allvoltagecfg where fsn= ?", new String[]{lock.getSn()});

			// With no voltage row the fields are left unchanged.
			if(cursor.moveToNext()){
				fvoltage1 = cursor.getString(cursor.getColumnIndex("fvoltage1"));
				fvoltage2 = cursor.getString(cursor.getColumnIndex("fvoltage2"));
				fvoltage3 = cursor.getString(cursor.getColumnIndex("fvoltage3"));
				fvoltage4 = cursor.getString(cursor.getColumnIndex("fvoltage4"));
			}
			cursor.close();


		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		} finally {
			if (db.isOpen()) {
				db.close();
			}
		}
	}
	/**
	 * Runs on a new thread. A bitmap is fetched for every entity, but a row is inserted only for
	 * type 1 entries with offlineUseable "1". checkExist1 must also find no row with the same
	 * serial, start time, end time and user. The bitmap is stored as bytes in fpic, which fillList
	 * reads back. An exception stops the loop and is printed; the database is closed in every
	 * case.
	 */
	private void asyncloadImage(final List<GLockInfoApi.GLockInfoEntity> entities) {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {

				SQLiteDatabase db = new DBOpenHelper(getActivity()).getWritableDatabase();
				try {
					for (GLockInfoApi.GLockInfoEntity entity : entities) {
						Bitmap bitmap = Utils.getLocalOrNetBitmap(getContext(),entity.getFpic());
						if(entity.getType() == 1){
							if("1".equals(entity.getOfflineUseable())){
								String uid =PreferenceHelper.getUserId();
								// checkExist1 opens its own database connection, separate from the
								// writable one used for this insert.
								if(!checkExist1(entity.getLockSn(),String.valueOf(entity.getStartTime()),String.valueOf(entity.getEndTime()))){
									db.execSQL("INSERT INTO airdevices (userId,sn, snName, deviceType,groupId,landlordId,landlordName,"
											+ "guestId,startTime,endTime,checkOutTime,type,direction,closeMark,keyMark," +
											"magnet,lowVoltage,boardModel,lversionofsoft,sversionofsoft,newSninfo,appKey,wifi,gateWay,live,offlineUseable,otpsninfo,fpic) " +
											"VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
											"?,?,?,?,?,?,?,?,?,?,?,?,?)",
											new Object[]{uid,entity.getLockSn(), entity.getRoomName(), entity.getLockType(),"","",entity.getLandlordName(),
													entity.getGuestId(), entity.getStartTime(), entity.getEndTime(), entity.getCheckOutTime(), entity.getType(), entity.getDirection(), entity.getCloseMark(), entity.getKeyMark(),
													entity.getMagnet(), entity.getLowVoltage(), entity.getBoardModel(), entity.getLversionOfSoft(), entity.getSversionOfSoft(), entity.getNewSninfo(), entity.getAppKey(), entity.getWifi(),entity.getGateway(),entity.getLive(),entity.getOfflineUseable(),"", Utils.bitmabToBytes(bitmap)});
									Log.i("Airbnk","保存本地数据:"+entity.getLockSn()+"="+String.valueOf(entity.getStartTime())+"-"+String.valueOf(entity.getEndTime()));
								}

									}
								}
							}
				} catch (Exception e) {
					e.printStackTrace();
				}finally {
					db.close();
				}
			}
		};
		new Thread(runnable).start();
	}
	private String openId;
	private int mark;
	/**
	 * Saves login mode as mark plus 2, so mark 1 from the WeChat event gives 3. It then starts the
	 * main screen with a cleared task.
	 */
	private void loginSuccess() {
		LogMsg("userId -> " + PreferenceHelper.getUserId());
		PreferenceHelper.saveLoginMode(mark+ 2);
		Intent intent = new Intent(getActivity(), MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	@Override
	public void networkCodeFailureDealWithMsg(int errCode, String errMsg, String requestTag) {
		super.networkCodeFailureDealWithMsg(errCode, errMsg, requestTag);
		if(requestTag!=null&& "112".equals(requestTag)){
			missDialog2 = false;
			stopTimer2();
			adapter = new AirDevicesAdapter(getContext(), fillList(), false);
			adapter.setsubClickListener(localClickListener);
			adapter.notifyDataSetChanged();
			if(recyclerView!=null) {
				recyclerView.setAdapter(adapter);
			}
		}
	}

	@Override
	public void networkCodeLoginInvalid(String requestTag) {
		super.networkCodeLoginInvalid(requestTag);
	}

	@Override
	public void networkCodeVersionInvalid(String requestTag) {
		super.networkCodeVersionInvalid(requestTag);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ZEventEntity event) {
		if (event.requestCode == 10016) {
			refreshData();
		}else if(event.requestCode == 10022){
			refreshData();
		}else if(event.requestCode == 10007){
			refreshData();
		}else if(event.requestCode == 10041){
			refreshData();
		}else if(event.requestCode == 10015){
			refreshData();
		}else if(event.requestCode == 10008){
			if(event.getData()!=null) {
				WXUserInfoEntity wxInfoEntity = WXUserInfoEntity.getEntityFromNet(getContext(), (String) event.getData());
				if (wxInfoEntity.getUnionid() != null) {
					LogUtils.d(TAG, "wxInfoEntity.getUnionid() -> " + wxInfoEntity.getUnionid());
					loginWithThirdParty(wxInfoEntity.getUnionid(), 1);
				}
			}
		}
	}
	/**
	 * openId and mark are kept in fields because the "126" response handler needs them to start
	 * the bundle screen or save the login mode.
	 */
	private void loginWithThirdParty(String openId, int mark) {
		this.openId = openId;
		this.mark = mark;
		ThirdUserProfileApi activityApi = ThirdUserProfileApi.loginByThird(getContext(),openId, mark);
		activityApi.setTag("126");
		ApiClient.getRequestNoCache(this, activityApi);

	}
	  /**
	   * Returns true only when a row matches the serial, start time, end time and current user. A
	   * query exception is logged and yields false.
	   */
	  public boolean checkExist1(String fsn,String startTime,String endTime){
		SQLiteDatabase db = new DBOpenHelper(getActivity()).getReadableDatabase();
		try {
			Cursor cursor = db.rawQuery("SELECT * FROM airdevices where sn = ? and startTime = ? and endTime = ? and userId = ?", new String[]{fsn,startTime,endTime,PreferenceHelper.getUserId()});
			if (cursor.moveToNext()) {
				return true;
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		} finally {
			if (db.isOpen()) {
				db.close();
			}

		}
		return false;
	}

	@Override
	public void onStart() {
		LogUtils.d("------------onStart","");
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Splits devices by whether lastClickTime is 0, sorts each part in descending order with a
	 * bubble sort, and puts clicked devices first. Example: clicks 5 and 9 with unclicked start
	 * times 100 and 300 give the order 9, 5, 300, 100.
	 */
	private List<Airdevice> sortDevices(List<Airdevice> devices) {
		List<Airdevice> datas = new ArrayList<>();

		List<Airdevice> alreadyClick = new ArrayList<>();
		List<Airdevice> nerverClick = new ArrayList<>();

		for (Airdevice lock : devices) {
			if (lock.getLastClickTime() == 0) {
				nerverClick.add(lock);
			} else {
				alreadyClick.add(lock);
			}
		}

		//点击过的按最后点击时间排序
		for (int i = 0; i < alreadyClick.size(); i++) {
			for (int j = alreadyClick.size() - 1; j > i; j--) {
				if (alreadyClick.get(j).getLastClickTime() >  alreadyClick.get(j - 1).getLastClickTime()) {
					Airdevice lock = alreadyClick.get(j);
					alreadyClick.set(j, alreadyClick.get(j - 1));
					alreadyClick.set(j - 1, lock);
				}
			}
		}

		//未点击过的按开始时间排序
		for (int i = 0; i < nerverClick.size(); i++) {
			for (int j = nerverClick.size() - 1; j > i; j--) {
				// Start times are compared as numbers, so each startTime must be a numeric string,
				// or parseLong throws.
				if (Long.parseLong(nerverClick.get(j).getStartTime()) > Long.parseLong(nerverClick.get(j - 1).getStartTime())) {
					Airdevice lock = nerverClick.get(j);
					nerverClick.set(j, nerverClick.get(j - 1));
					nerverClick.set(j - 1, lock);
				}
			}
		}

		datas.addAll(alreadyClick);
		datas.addAll(nerverClick);
		return datas;
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 666 is the rename screen; when it returns data and a network is present, the
		// list is reloaded. For other request codes, a result that has data but is not RESULT_OK
		// shows an error toast.
		switch (requestCode) {
			case 666:
				if (data != null) {
					if (isNetworkAvailable(getActivity())) {
						loadData();
					}

				}
				break;
			default:
				if (data != null && resultCode != Activity.RESULT_OK) {
					XToastUtil.showToast(getActivity(), getResources().getString(R.string.two_6));
				}

				break;
		}


	}

	/**
	 * Finds the virtual device of the given type and hardware version with fstate 0 and the
	 * highest fversionNum not above the given version. It then joins its features and menus: rows
	 * with ftype 1 go to the menu lists and the rest to the feature lists. The map holds the four
	 * lists under the same keys as the detail intent extras. It is empty when no virtual device
	 * matches or an exception occurs before the puts.
	 */
	private Map<String, Object> getEntityFromLocal(String fdeviceType,String fhardwareVersion,String fversionNum) {

		Map<String, Object> map = new HashMap<>();


		List<AllInfoApi.AlldevicefeaturesAndMenuEntity> listCaidan = new ArrayList<AllInfoApi.AlldevicefeaturesAndMenuEntity>();
		List<AllInfoApi.AlldevicefeaturesAndMenuEntity> listGongneng = new ArrayList<AllInfoApi.AlldevicefeaturesAndMenuEntity>();
		List<String> listCaidanCode = new ArrayList<>();
		List<String> listGongnengCode = new ArrayList<>();

		SQLiteDatabase db = new DBOpenHelper(getActivity()).getWritableDatabase();
		try {
			Cursor cursor_dj = db.rawQuery("SELECT * FROM t_virtualdevice where fdeviceType = ? and fhardwareVersion = ? and  ? >= fversionNum and fstate = 0 order by fversionNum desc ", new String[]{fdeviceType,fhardwareVersion,fversionNum});
			String fidd = "";

			if(cursor_dj.moveToNext()){
				fidd = cursor_dj.getString(cursor_dj.getColumnIndex("fvirtualDeviceId"));
			}

			// fidd stays "" when the first query finds no row, and then the join query is skipped.
			if(!fidd.equals("")){
				Cursor cursor = db.rawQuery("SELECT * FROM t_virtualdeviceFeaturesAndMenu,t_featuresAndMenu where t_virtualdeviceFeaturesAndMenu.fvirtualDeviceId = ?  and t_virtualdeviceFeaturesAndMenu.fstate = 0 and t_virtualdeviceFeaturesAndMenu.fcode = t_featuresAndMenu.fcode order by t_featuresAndMenu.fmenuPriority", new String[]{fidd});
				Log.i(TAG,"listCode:"+cursor.getCount());
				while (cursor.moveToNext()) {
					int fid = cursor.getInt(cursor.getColumnIndex("fid"));
					String fvirtualDeviceId = cursor.getString(cursor.getColumnIndex("fvirtualDeviceId"));
					String fcode = cursor.getString(cursor.getColumnIndex("fcode"));
					String fcommandCode = cursor.getString(cursor.getColumnIndex("fcommandCode"));
					String fcommandVersion = cursor.getString(cursor.getColumnIndex("fcommandVersion"));
					int fstate = cursor.getInt(cursor.getColumnIndex("fstate"));
					int ftype = cursor.getInt(cursor.getColumnIndex("ftype"));

					AllInfoApi.AlldevicefeaturesAndMenuEntity bean = new AllInfoApi.AlldevicefeaturesAndMenuEntity();
					bean.setFid(fid);
					bean.setFcode(fcode);
					bean.setFvirtualDeviceId(fvirtualDeviceId);
					bean.setFcommandCode(fcommandCode);
					bean.setFcommandVersion(fcommandVersion);
					bean.setFstate(fstate);
					bean.setFtype(ftype);

					if(ftype == 1){
						listCaidan.add(bean);
						listCaidanCode.add(fcode);
					}else{
						listGongneng.add(bean);
						listGongnengCode.add(fcode);
					}
				}

				map.put("listCaidan",listCaidan);
				map.put("listGongneng",listGongneng);
				map.put("listCaidanCode",listCaidanCode);
				map.put("listGongnengCode",listGongnengCode);
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		} finally {
			if (db.isOpen()) {
				db.close();
			}
		}



		return map;
	}
}
