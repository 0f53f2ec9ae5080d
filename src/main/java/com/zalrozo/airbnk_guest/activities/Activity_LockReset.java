/*
 * Asks the server for the secret info of the lock named by the "lockSn" extra when the recover
 * button is pressed. A reply tagged "111" that yields an entity opens Activity_LockResetting with
 * that entity and lockSn, then closes this screen. The screen also closes when an event with
 * requestCode 10016 arrives.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.models.SecretInfoApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.ZEventEntity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_LockReset extends ZBaseActivity {
	
	Button btn_recover;
	LinearLayout llback;
	private String lockSn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setContentView(R.layout.m_activity_lock_recover);
		super.onCreate(savedInstanceState);
		llback = (LinearLayout) findViewById(R.id.llback);
		btn_recover = (Button) findViewById(R.id.btn_recover);
		lockSn = getIntent().getStringExtra("lockSn");
		initView();
	}

	private void initView() {
		llback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btn_recover.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SecretInfoApi secretInfoApi = SecretInfoApi.getSecretKey(Activity_LockReset.this,lockSn,null);
				String tag = "111";
				secretInfoApi.setTag(tag);
				ApiClient.getRequestNoCache(Activity_LockReset.this,secretInfoApi);

			}
		});
	}

	@Override
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ZEventEntity entity) {
		handleEvent(entity);
		// The base handling runs first; only this request code closes the screen.
		if (entity.requestCode == 10016) {
			finish();
		}
	}

	@Override
	public void networkCodeSuccessDealWithModel(Object model, String tag, int type) {
		super.networkCodeSuccessDealWithModel(model, tag, type);
		// tag must not be null here, since equals is called on it directly.
		if (tag.equals("111")) {
			SecretInfoApi.SecretInfoEntity entity = SecretInfoApi.getModelFromNet(model);
			// A null entity leaves the user on this screen so the button can be pressed again.
			if (entity != null) {
				Intent intent = new Intent(this, Activity_LockResetting.class);
				intent.putExtra("secretInfoEnt", entity);
				intent.putExtra("lockSn", lockSn);
				startActivity(intent);
				finish();
			}
		}
	}

}
