package com.zalrozo.airbnk_guest.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalrozo.airbnk_guest.baseUtils.NetworkHandlerContract;
import com.zalrozo.airbnk_guest.models.ThirdUserProfileApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.ZEventEntity;
import com.zalrozo.wanney.library.util.XToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat hands the result of a SendAuth request to this activity. An accepted request carries a
 * code, for which the cloud server returns the WeChat user info; that JSON is posted as event
 * 10008 (sign-in) and 10049 (binding on the account screen), then the activity closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler, NetworkHandlerContract {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    /**
     * Only an accepted sign-in asks for the user info; a refused or cancelled one just closes.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            ThirdUserProfileApi api = ThirdUserProfileApi.getWXUserInfo(this, ((SendAuth.Resp) baseResp).code);
            api.setTag("10008");
            ApiClient.getRequestNoCache(this, api);
        } else {
            finish();
        }
    }

    @Override
    public void networkCodeSuccessDealWithModel(Object responseObject, String tag, int totalPages) {
        ZEventEntity loginEvent = new ZEventEntity(10008);
        loginEvent.setData(responseObject);
        EventBus.getDefault().post(loginEvent);
        ZEventEntity bindEvent = new ZEventEntity(10049);
        bindEvent.setData(responseObject);
        EventBus.getDefault().post(bindEvent);
        finish();
    }

    @Override
    public void networkCodeFailureDealWithMsg(int code, String message, String tag) {
        XToastUtil.showToast(this, message);
        finish();
    }

    @Override
    public void networkCodeLoginInvalid(String s) {
        finish();
    }

    @Override
    public void networkCodeVersionInvalid(String s) {
        finish();
    }

    @Override
    public void netWorkCodeHaveNewsDealWith(String message, String tag) {
    }

    @Override
    public void networkCodeCacheWithResponseObject(Object responseObject, String tag) {
    }
}
