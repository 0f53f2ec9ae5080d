/*
 * Shows a six-digit one-time code in a tappable text view and keeps it for a 60-second countdown.
 * The code comes from the server when any network is connected; otherwise it is computed on the
 * device from otpinfo. Network fetches run on a background thread that stores the raw reply in
 * dataStr and posts a message to the handler, which parses the reply on the handler's thread or
 * falls back to the local code on failure. When a countdown ends, the view may renew the code once
 * before it shows the placeholder text again, and a tap restarts the cycle. Callers set tokensn,
 * otpinfo, mark and guestId before the first fetch, because they feed the request and the local
 * computation.
 */
package com.zalrozo.airbnk_guest.views;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortalia.airbnk.otptoken.airbnkapi;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.Activity_URLManager;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.baseUtils.Utils;
import com.zalrozo.wanney.library.util.XToastUtil;
import com.zalrozo.airbnk_guest.models.ApiResponse;
import com.zalrozo.airbnk_guest.models.OtpCodeApi;
import com.zalrozo.airbnk_guest.models.http.NetworkConstant;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class OTPPasswordView extends RelativeLayout {
    /**
     * Raw response body, written by the fetch thread and read by showOtpcode; it is cleared on
     * failure and on unhandled handler messages.
     */
    private String             dataStr;
    private CountDownTimer     countDownTimer;
    private TextView           otp_pwd;
    private TextView           otp_notice;
    private LinearLayout       otpcopymessage, otpsharelist;
    Context                    tcontext;
    private String             otppassword;
    private String             tokensn      = "";
    private String             otpinfo      = "";
    private String             mark         = "";
    private String             guestId      = "";
    /**
     * Counts the codes shown since the last tap. The timer renews only while this is below 2: a
     * tap sets 0, the first code makes it 1, the renewal makes it 2, and the next expiry shows the
     * placeholder.
     */
    private int                getOtpTimesnew;
    /**
     * When false, local computation is refused with a toast, timer expiry shows the placeholder
     * instead of renewing, and copied text leaves out the validity lines.
     */
    private boolean            isLocalOTP   = true;
    private boolean            firstTime;

    public boolean getisLocalOTP() { return isLocalOTP; }
    public void setLocalOTP(boolean local) { isLocalOTP = local; }

    /**
     * Bound to the looper of the thread that constructs the view, so results from the fetch thread
     * are applied there. Code -1 means the fetch failed, 1 means dataStr holds a reply, 2 is
     * ignored, and any other code clears dataStr.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == -1) {
                getlocalotp();
            } else if (msg.what == 1) {
                showOtpcode();
            } else if (msg.what != 2) {
                dataStr = "";
            }
        }
    };

    public OTPPasswordView(Context context) { this(context, null); }
    public OTPPasswordView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    /**
     * The context is kept for network checks, toasts, clipboard access and starting activities.
     */
    public OTPPasswordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.activity_otppassword_view, this);
        otp_pwd        = findViewById(R.id.otp_pwd);
        otp_notice     = findViewById(R.id.otp_notice);
        otpcopymessage = findViewById(R.id.otpcopymessage);
        otpsharelist   = findViewById(R.id.otpsharelist);
        tcontext       = context;
        setListener(context);
    }

    public void setTokensn(String sn) { tokensn = sn; }
    public void setOtpinfo(String info) { otpinfo = info; }
    public void setMark(String m) { mark = m; }
    public void setGuestId(String id) { guestId = id; }
    public void hideotpsharelist() { otpsharelist.setVisibility(GONE); }

    private void setListener(Context context) {
        otp_pwd.setOnClickListener(v -> {
            if (ButtonUtils.isFastDoubleClick(R.id.otp_pwd)) return;
            // A tap fetches only while the placeholder string two_121 is shown, that is, while no
            // code is on display. The counter is reset so the new code may get one automatic
            // renewal.
            if (otp_pwd.getText().toString().equals(getResources().getString(R.string.two_121))) {
                getOtpTimesnew = 0;
                if (isNetworkAvailable(tcontext)) getOTPTokenCode();
                else getlocalotp();
            }
        });
        otpcopymessage.setOnClickListener(v -> {
            // Spaces added for display are stripped before copying, so "4 8 2  9 1 3" becomes
            // "482913".
            if (!otp_pwd.getText().toString().equals(getResources().getString(R.string.two_121))) {
                lcopyotp(otp_pwd.getText().toString().trim().replace(" ", ""));
            } else {
                XToastUtil.showToast(context, getResources().getString(R.string.two_121));
            }
        });
        otpsharelist.setOnClickListener(v -> {
            Log.d("OTPPasswordView", "onClick: sharelist");
            if (ButtonUtils.isFastDoubleClick(v.getId())) return;
            Intent intent = new Intent(context, Activity_URLManager.class);
            intent.putExtra("locksn",  tokensn);
            intent.putExtra("gateway", "");
            intent.putExtra("urltype", "3");
            context.startActivity(intent);
        });
    }

    /**
     * Parses dataStr only if it contains both "200" and "dypassword" as substrings. The data part
     * is converted back to JSON and passed to OtpCodeApi.getModelFromNet. A code that is not
     * exactly six characters is ignored, and then no timer starts and the counter is not raised.
     */
    private void showOtpcode() {
        if (dataStr == null || "".equals(dataStr) || !dataStr.contains("200") || !dataStr.contains("dypassword"))
            return;
        ApiResponse apiResponse = new Gson().fromJson(dataStr, new TypeToken<ApiResponse>(){}.getType());
        if (apiResponse == null) return;
        OtpCodeApi.OtpCodeEntity entity = OtpCodeApi.getModelFromNet(new Gson().toJson(apiResponse.getData()));
        if (entity == null) return;
        otppassword = entity.getDypassword();
        if (otppassword != null && otppassword.length() == 6) {
            otp_pwd.setTextSize(20);
            // Groups the digits three and three with a double space in the middle, e.g. 482913
            // becomes "4 8 2  9 1 3".
            otp_pwd.setText(otppassword.substring(0,1) + " " +
                    otppassword.substring(1,2) + " " + otppassword.substring(2,3) + "  " +
                    otppassword.substring(3,4) + " " + otppassword.substring(4,5) + " " +
                    otppassword.substring(5));
            // Starts the 60-second countdown that drives the notice text and the renewal check.
            startTimer(60L * 1000);
            getOtpTimesnew++;
        }
    }

    /**
     * Prefixes the app's versionName with A_FD_; versionName 2.1.0 gives A_FD_2.1.0, which is sent
     * as the version parameter.
     */
    public static String getCurrentVersionNumber(Context context) {
        if (Utils.getPackageInfo(context) != null) {
            return "A_FD_" + Utils.getPackageInfo(context).versionName;
        }
        return "A_FD_" + Utils.getPackageInfo(context).versionName;
    }

    /**
     * Builds a GET URL from the saved user id and token plus lock serial, mark, language and
     * version. An empty mark becomes "1" and stays stored in the field, and guestId is added only
     * when mark is "2".
     */
    public void getOTPTokenCode() {
        if (mark == null || "".equals(mark)) mark = "1";
        new NetworkConstant();
        String Lurl = NetworkConstant.getBaseUrl() + "api/lock/getOtpcode?userId="
                + PreferenceHelper.getUserId();
        Lurl += "&lockSn="  + tokensn;
        Lurl += "&mark="    + mark;
        Lurl += "&language=" + Utils.getCurrentLanguage(tcontext);
        Lurl += "&token="   + PreferenceHelper.getToken();
        Lurl += "&version=" + getCurrentVersionNumber(tcontext);
        if ("2".equals(mark)) Lurl += "&guestId=" + guestId;
        String requestUrl = Lurl;

        // The request runs on a new thread because network I/O is not allowed on the main thread;
        // results come back only through the handler.
        new Thread() {
            @Override public void run() {
                try {
                    URL url = new URL(requestUrl);
                    try (InputStream is = url.openConnection().getInputStream();
                         BufferedInputStream bis = new BufferedInputStream(is)) {
                        // Reads the body ten bytes at a time into a growing buffer, then decodes
                        // it with the platform default charset.
                        byte[] buffer = new byte[10];
                        ByteArrayOutputStream ss = new ByteArrayOutputStream();
                        int read;
                        while ((read = bis.read(buffer)) != -1) {
                            ss.write(buffer, 0, read);
                        }
                        dataStr = ss.toString();
                    }
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    dataStr = "";
                    handler.sendEmptyMessage(-1);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Raises the counter, then computes the code offline with airbnkapi.getotp from otpinfo.
     * Unlike showOtpcode, it starts the 60-second timer even when the result is not six characters
     * long, and the earlier text then stays shown.
     */
    private void getlocalotp() {
        if (!getisLocalOTP()) {
            com.zalrozo.wanney.library.util.XToastUtil.showToast(tcontext,
                    getResources().getString(R.string.network_request_failed));
            return;
        }
        getOtpTimesnew++;
        airbnkapi aAPI = new airbnkapi();
        String localotp = aAPI.getotp(otpinfo);
        otppassword = localotp;
        if (localotp != null && localotp.length() == 6) {
            otp_pwd.setText(otppassword.substring(0,1) + " " + otppassword.substring(1,2) + " " +
                    otppassword.substring(2,3) + "  " + otppassword.substring(3,4) + " " +
                    otppassword.substring(4,5) + " " + otppassword.substring(5));
            otp_pwd.setTextSize(20);
        }
        startTimer(60L * 1000);
    }

    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED; a missing
     * service or an empty list gives false.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo[] allNetworkInfo = cm.getAllNetworkInfo();
        if (allNetworkInfo != null && allNetworkInfo.length > 0) {
            for (int i = 0; i < allNetworkInfo.length; i++) {
                if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) return true;
            }
        }
        return false;
    }

    /**
     * Cancels any running countdown first, so only one timer updates the notice. It ticks every
     * second and puts the seconds left into the two_69 string in place of the word "time".
     */
    public void startTimer(long ms) {
        stopTimer();
        countDownTimer = new CountDownTimer(ms, 1000) {
            @Override public void onTick(long millisUntilFinished) {
                String time = getResources().getText(R.string.two_69).toString();
                // Integer division drops the fraction: 59,400 ms left shows as 59.
                String replace = time.replace("time", String.valueOf(millisUntilFinished / 1000));
                otp_notice.setText(replace);
            }
            @Override public void onFinish() {
                if (!firstTime) firstTime = true;
                // If renewal is allowed, a new code comes from the server when a network is
                // connected, otherwise from the device. Otherwise the placeholder returns, and
                // that re-enables the tap.
                if (getOtpTimesnew < 2) {
                    if (isLocalOTP) {
                        if (isNetworkAvailable(tcontext)) getOTPTokenCode();
                        else getlocalotp();
                    } else {
                        otp_notice.setText("");
                        otp_pwd.setTextSize(14);
                        otp_pwd.setText(getResources().getString(R.string.two_121));
                    }
                } else {
                    otp_notice.setText("");
                    otp_pwd.setTextSize(14);
                    otp_pwd.setText(getResources().getString(R.string.two_121));
                }
            }
        }.start();
    }

    /**
     * Does nothing before the first timer has been created.
     */
    public void stopTimer() {
        if (countDownTimer != null) countDownTimer.cancel();
    }

    /**
     * The copied text holds the code. For local codes it also holds an end time 600,000 ms (ten
     * minutes) ahead and a single-use note. The text is put on the clipboard and shown in a toast,
     * and any exception is caught, so a failure only means nothing is copied.
     */
    private void lcopyotp(String pwd) {
        try {
            Date now   = new Date(System.currentTimeMillis());
            Date after = new Date(now.getTime() + 600_000);
            SimpleDateFormat format;
            // Language code 2 gets day/month order and any other value gets month-day; with the
            // time now 14:05, the end time reads 14:15.
            if (Utils.getCurrentLanguage(tcontext) == 2) {
                format = new SimpleDateFormat("dd/MM HH:mm", Locale.getDefault());
            } else {
                format = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
            }
            String endtime = format.format(after);
            String info = getResources().getString(R.string.Lcurrentpassword) + pwd + "\n";
            if (isLocalOTP) {
                info += getResources().getString(R.string.Lpasswordtime) + endtime + "\n";
                info += getResources().getString(R.string.Lonepwdtimeuse);
            }
            ClipboardManager cmb = (ClipboardManager) tcontext.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb == null) return;
            ClipData clipData = ClipData.newPlainText("", info);
            if (clipData == null) return;
            cmb.setPrimaryClip(clipData);
            com.zalrozo.wanney.library.util.XToastUtil.showToast(tcontext,
                    getResources().getString(R.string.lcopied) + info);
        } catch (Exception ignored) {}
    }

    /**
     * On a background thread, posts user id, token, lock serial, event type, a fresh random UUID,
     * language and version as a fastjson-serialised JSON body, with a 3-second connect timeout.
     * The reply is read into a builder that is not used further, then the connection is closed and
     * message 2, which the handler ignores, is sent.
     */
    private void uploadDoorHistory(int type) {
        String uuId = UUID.randomUUID().toString();
        new NetworkConstant();
        final Map<String, Object> map = new HashMap<>();
        map.put("userId",   PreferenceHelper.getUserId());
        map.put("lockSn",   tokensn);
        map.put("type",     type);
        map.put("uuId",     uuId);
        map.put("language", Utils.getCurrentLanguage(tcontext));
        map.put("token",    PreferenceHelper.getToken());
        map.put("version",  getCurrentVersionNumber(tcontext));
        new Thread() {
            @Override public void run() {
                try {
                    URL url = new URL(NetworkConstant.getBaseUrl() + "api/lock/uploadDoorHis");
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setUseCaches(false);
                    connection.setConnectTimeout(3000);
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestMethod("POST");
                    // The body must be written and the writer closed before getInputStream, which
                    // completes the request and waits for the response.
                    try (PrintWriter writer = new PrintWriter(connection.getOutputStream())) {
                        writer.write(JSONObject.toJSONString(map));
                        writer.flush();
                    }
                    // 读取响应
                    StringBuilder sb = new StringBuilder();
                    try (BufferedReader r = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                        char[] buf = new char[10];
                        int read;
                        while ((read = r.read(buf)) != -1) sb.append(new String(buf, 0, read));
                    } finally {
                        connection.disconnect();
                        handler.sendEmptyMessage(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
