/*
 * Runs the whole WeChat sign-in under Robolectric: it fakes an installed WeChat, checks that the
 * login choice sends the consent request to that package, then hands WXEntryActivity a successful
 * SendAuth response as WeChat would. A first-time WeChat account goes to BundleActivity to bind a
 * phone with a captcha and an SMS code, after which it is signed in with login mode 3 and the
 * stored union id matches the server's user. After logging off, the same response signs in
 * straight to the main screen as the same user id.
 */
package com.zalrozo.airbnk_guest.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.login.BundleActivity;
import com.zalrozo.airbnk_guest.activities.login.LoginIndexActivity;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import java.lang.reflect.Field;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** WeChat sign-in from the login choice; a new WeChat user first binds a phone number. */
public class WXEntryActivityTest extends AppTestBase {

    @Test
    public void newWeChatUserBindsAPhoneThenSignsInDirectly() throws Exception {
        // WeChat is installed (signed as the SDK expects): the login choice's entry asks it for the user's consent
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        // The SDK compares the installed package's signature with this private constant, so
        // reading it by reflection lets the fake package match without copying the value into the
        // test.
        signature.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[] {new Signature((String) signature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        LoginIndexActivity index = launch(LoginIndexActivity.class);
        tap(index, R.id.login_index_btn_wechat);
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());

        // WeChat answers with the user's consent code
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The code is fetched from the test server for a WeChat user named Wei; this same response
        // object is sent again after log-off, so one code serves both sign-ins.
        resp.code = admin("POST", "wxcode?nickname=Wei", "code");
        launch(WXEntryActivity.class).onResp(resp);

        BundleActivity bundle = next(index, BundleActivity.class);
        type(bundle, R.id.bundle_edit_mobile, "5550142");
        tap(bundle, R.id.bundle_btn_captcha);
        solveCaptcha();
        // The SMS code is read back from the server's record of the last code sent to that number.
        type(bundle, R.id.bundle_edit_code, admin("GET", "lastCode?to=5550142", "code"));
        tap(bundle, R.id.bundle_confirm);
        next(bundle, MainActivity.class);
        assertEquals(3, PreferenceHelper.getLoginMode());
        String userId = PreferenceHelper.getUserId();
        assertEquals(user(userId).get("unionId").getAsString(), PreferenceHelper.getUnionId());

        // once bound, the same WeChat user signs in straight to the main screen
        PreferenceHelper.logOff(bundle);
        LoginIndexActivity again = launch(LoginIndexActivity.class);
        launch(WXEntryActivity.class).onResp(resp);
        next(again, MainActivity.class);
        assertEquals(userId, PreferenceHelper.getUserId());
    }
}
