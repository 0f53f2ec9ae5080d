/*
 * Shows app-wide alert dialogs for an expired session and for a required app update, and replays
 * the stored login either from the session dialog's button or silently without a dialog. All
 * methods are static and share the dialog references, the isAutoLogin flag and lastAlertShowTime.
 * showToLoginDialog and autoLoginWithoutDialog do nothing while an automatic login is pending, and
 * dismissLoginDialog clears that flag and starts a five-second quiet period. The update dialog
 * outranks the session dialog. Password and third-party login requests go out through ApiClient to
 * the caller's NetworkHandlerContract, while the WeChat branch hands off to the WeChat SDK
 * instead.
 */
package com.zalrozo.airbnk_guest.baseUtils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.WebActivity;
import com.zalrozo.airbnk_guest.activities.login.LoginIndexActivity;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.ThirdUserProfileApi;
import com.zalrozo.airbnk_guest.models.UserProfileApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.wanney.library.util.XToastUtil;
import com.zalrozo.wanney.library.util.camera_utils.MD5;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Date;

public class StaticLoginDialog {

    /**
     * Session-expired dialog, kept so later calls can check isShowing and avoid stacking a second
     * copy.
     */
    static AlertDialog alertDialog;
    /**
     * Closed whenever either of the two dialogs below is about to appear.
     */
    static AlertDialog nameDialog;
    /**
     * Epoch milliseconds stamped by dismissLoginDialog; starting at 0 means the first session
     * dialog is never throttled.
     */
    public static long lastAlertShowTime =0;
    /**
     * Quiet period in milliseconds after dismissLoginDialog during which showToLoginDialog does
     * nothing.
     */
    private static final int DialogSpaceTime = 5 * 1000;

    public static void showToLoginDialog(final Context context, final NetworkHandlerContract networkHandlerContract) {
        // While an automatic login is pending no dialog is shown; only dismissLoginDialog clears
        // the flag in this class.
        if (isAutoLogin) {
            return;
        }
        if (null != nameDialog) {
            if (nameDialog.isShowing()) {
                nameDialog.dismiss();
            }
        }
        // The update dialog takes priority: while it is up, the session dialog is skipped
        // entirely.
        if (null != versionDialog) {
            if (versionDialog.isShowing()) {
                return;
            }
        }

        if (null != alertDialog && alertDialog.isShowing()) {
            return;
        }
        // Throttle example: with a dismiss at 10000 ms and a call at 13000 ms, the gap of 3000 is
        // under 5000, so nothing is shown; from 15000 ms on it shows.
        long thisTime = new Date().getTime();
        if (thisTime - lastAlertShowTime < DialogSpaceTime) {
            return;
        }

        // Not cancelable, so the user must choose between logging in again and exiting; the
        // positive button's dialog closes by AlertDialog's default behaviour after the click.
        alertDialog = new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.dialog_logoff_note))
                .setMessage(context.getResources().getString(R.string.dialog_logoff_content))
                .setPositiveButton(context.getResources().getString(R.string.dialog_logoff_login_again), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Mode 1 resends the stored account and password, mode 2 repeats the
                        // third-party login, and mode 3 starts a WeChat authorization; any other
                        // mode sends nothing and the dialog just closes.
                        if (PreferenceHelper.getLoginMode() == 1) {
                            if (null != PreferenceHelper.getPassword()) {
                                // A 32-character password is already stored as an MD5 hash
                                if (PreferenceHelper.getPassword().length() == 32) {
                                    UserProfileApi userProfileApi = UserProfileApi.loginByPassword(context,
                                            PreferenceHelper.getLoginAcct(),
                                            PreferenceHelper.getPassword(),
                                            PreferenceHelper.getCountryCode());
                                    userProfileApi.setTag("100001");

                                    ApiClient.getRequestNoCache(networkHandlerContract, userProfileApi);
                                } else {
                                    // Any other length is treated as plain text: it is prefixed
                                    // with a fixed string and MD5-hashed, so both branches send
                                    // the same hashed form.
                                    UserProfileApi userProfileApi = UserProfileApi.loginByPassword(context,
                                            PreferenceHelper.getLoginAcct(),
                                            MD5.md5("md5seamoon" + PreferenceHelper.getPassword()),
                                            PreferenceHelper.getCountryCode());
                                    userProfileApi.setTag("100001");

                                    ApiClient.getRequestNoCache(networkHandlerContract, userProfileApi);
                                }
                            } else {
                                // With no stored password there is nothing to resend, so local
                                // login state is cleared and the login screen opened.
                                PreferenceHelper.logOff(context);
                                context.startActivity(new Intent(context, LoginIndexActivity.class));
                            }

                        } else if (PreferenceHelper.getLoginMode() == 2) {
                            ThirdUserProfileApi thirdUserProfileApi = ThirdUserProfileApi.loginByThird(context,
                                    null, 4);
                            thirdUserProfileApi.setTag("100002");

                            ApiClient.getRequestNoCache(networkHandlerContract, thirdUserProfileApi);
                        } else if (PreferenceHelper.getLoginMode() == 3) {
                            // No request goes through networkHandlerContract here; the outcome
                            // comes back through the WeChat SDK's own callback.
                            IWXAPI api = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER", true);

                            api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
                            SendAuth.Req req = new SendAuth.Req();
                            req.scope = "snsapi_userinfo";
                            req.state = "none";
                            api.sendReq(req);
                        }
                    }

                }).setNegativeButton(context.getResources().getString(R.string.dialog_logoff_exit), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Exit clears local login state and the operator session before returning
                        // to the login screen.
                        PreferenceHelper.logOff(context);
                        OperatorApi.logOff(context);

                        context.startActivity(new Intent(context, LoginIndexActivity.class));
                        dialog.dismiss();
                    }
                }).setCancelable(false).show();
    }

    /**
     * Set when autoLoginWithoutDialog starts; blocks both login entry points until reset, and
     * after the WeChat branch it stays true until dismissLoginDialog runs.
     */
    public static boolean isAutoLogin = false;

    /**
     * Same login replay as the dialog's positive button, but started directly after a toast.
     * Unlike the dialog path, a missing password or an unknown mode just resets the flag without
     * logging off.
     */
    public static void autoLoginWithoutDialog(final Context context, final NetworkHandlerContract networkHandlerContract) {
        if (isAutoLogin) {
            return;
        }
        // Skips when the session dialog is up, leaving the choice to the user.
        if (null != alertDialog && alertDialog.isShowing()) {
            return;
        }
        XToastUtil.showToast(context, R.string.toast_automatic_login_message);
        // Set before any request is sent, so a second call made during the request returns at
        // once.
        isAutoLogin = true;
        if (PreferenceHelper.getLoginMode() == 1) {
            if (null != PreferenceHelper.getPassword()) {
                // A 32-character password is already stored as an MD5 hash
                if (PreferenceHelper.getPassword().length() == 32) {
                    UserProfileApi userProfileApi = UserProfileApi.loginByPassword(context,
                            PreferenceHelper.getLoginAcct(),
                            PreferenceHelper.getPassword(),
                            PreferenceHelper.getCountryCode());
                    userProfileApi.setTag("100001");

                    ApiClient.getRequestNoCache(networkHandlerContract, userProfileApi);
                } else {
                    UserProfileApi userProfileApi = UserProfileApi.loginByPassword(context,
                            PreferenceHelper.getLoginAcct(),
                            MD5.md5("md5seamoon" + PreferenceHelper.getPassword()),
                            PreferenceHelper.getCountryCode());
                    userProfileApi.setTag("100001");

                    ApiClient.getRequestNoCache(networkHandlerContract, userProfileApi);
                }


            } else {
                isAutoLogin = false;
            }

        } else if (PreferenceHelper.getLoginMode() == 2) {
            ThirdUserProfileApi thirdUserProfileApi = ThirdUserProfileApi.loginByThird(context,
                    null, 4);
            thirdUserProfileApi.setTag("100002");

            ApiClient.getRequestNoCache(networkHandlerContract, thirdUserProfileApi);
        } else if (PreferenceHelper.getLoginMode() == 3) {
            IWXAPI api = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER", true);

            api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "none";
            api.sendReq(req);
        } else {
            isAutoLogin = false;
        }


    }


    /**
     * Clears the auto-login flag and stamps lastAlertShowTime, which starts the five-second quiet
     * period even when no dialog was showing.
     */
    public static void dismissLoginDialog(Context context) {
        if (isAutoLogin) {
            isAutoLogin = false;
        }
        lastAlertShowTime = new Date().getTime();
        if (null != alertDialog && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    static AlertDialog versionDialog;

    /**
     * Forces the session and name dialogs closed, then shows one non-cancelable update dialog
     * whose single button opens a download page in WebActivity.
     */
    public static void showToVersionDialog(final Context mContext) {
        if (null != alertDialog && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (null != nameDialog) {
            if (nameDialog.isShowing()) {
                nameDialog.dismiss();
            }
        }

        if (null != versionDialog) {
            if (versionDialog.isShowing()) {
                return;
            }
        }

        versionDialog = new AlertDialog.Builder(mContext)
                .setTitle(mContext.getResources().getString(R.string.dialog_tips_title))
                .setMessage(mContext.getResources().getString(R.string.dialog_version_content))
                .setPositiveButton(mContext.getResources().getString(R.string.dialog_version_go_to_download), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String url;
                        // A current-language value of 1 picks one page; every other value picks
                        // the English page.
                        if (Utils.getCurrentLanguage(mContext)==1){
                            url = "https://app.vendor.example/m/app.html";
                        }else {
                            url = "https://app.vendor.example/m/en/app.html";
                        }
                        Intent intent=new Intent(mContext,WebActivity.class);
                        intent.putExtra("url",url);
                        intent.putExtra("title",mContext.getResources().getString(R.string.act_download_title));
                        mContext.startActivity(intent);
                    }
                }).setCancelable(false).show();
    }

}
