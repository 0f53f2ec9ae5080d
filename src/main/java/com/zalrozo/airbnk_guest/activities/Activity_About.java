/*
 * Shows the About screen: the installed version name, two tappable agreement texts whose link
 * address depends on the current language code, and a few fixed info rows, with two back controls
 * that both close the activity. Language code 1 gets one link and keeps the LinearLayoutICP row
 * visible, while any other code gets the alternative link and hides that row. attachBaseContext
 * wraps the base context with the stored language before onCreate runs, so the string resources
 * read in onCreate resolve in that language. Two static helpers read the current Wi-Fi SSID and
 * BSSID through WifiManager.
 */
package com.zalrozo.airbnk_guest.activities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.LanguageUtil;
import com.zalrozo.airbnk_guest.baseUtils.PrefUtils;
import com.zalrozo.airbnk_guest.baseUtils.Utils;

public class Activity_About extends AppCompatActivity {

    private TextView version;

    private TextView service_agreement;

    private TextView privacy_agreement;

    private LinearLayout LinearLayoutICP;

    LinearLayout llabout_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_about);
        // The layout extends under the status bar, and the status bar icons are drawn in their
        // dark variant for a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        findViewById(R.id.about_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        version = findViewById(R.id.version);
        String packageName = getPackageName();
        // The version name comes from PackageManager for this app's own package; on
        // NameNotFoundException the trace is only printed and the version view keeps whatever text
        // the layout gives it.
        try {
            String versionName = getPackageManager().getPackageInfo(packageName, 0).versionName;
            version.setText(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        service_agreement = findViewById(R.id.service_agreement);
        privacy_agreement = findViewById(R.id.privacy_policy);
        // The two strings are wrapped as SpannableString so that link and colour spans can cover
        // the whole text, from index 0 to length.
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.two_116));
        SpannableString spannableString2 = new SpannableString(getResources().getString(R.string.two_117));
        // The two branches differ only in the URL passed to URLSpan; the same span steps follow in
        // each.
        if (Utils.getCurrentLanguage(this)==1){
            URLSpan url = new URLSpan("https://app.vendor.example/privacy/index.html");
            // A single URLSpan instance is attached to both strings, so the service and privacy
            // texts open the same address; EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
            // outside the span.
            spannableString.setSpan(url, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString2.setSpan(url, 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#03acfd"));
            spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString2.setSpan(span, 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            service_agreement.setText(spannableString);
            privacy_agreement.setText(spannableString2);
        }else {
            URLSpan url = new URLSpan("https://app.vendor.example/en/privacy/index.html");
            spannableString.setSpan(url, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString2.setSpan(url, 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#03acfd"));
            spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString2.setSpan(span, 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            service_agreement.setText(spannableString);
            privacy_agreement.setText(spannableString2);
        }
        // Without LinkMovementMethod the URLSpans are drawn in colour but taps on them do not open
        // the link.
        service_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        privacy_agreement.setMovementMethod(LinkMovementMethod.getInstance());

        TextView tvwebsize =(TextView)findViewById(R.id.tvwebsize);
        // findViewById returns null when the layout has no view with that id, and the guard then
        // skips setting the text.
        if (tvwebsize != null) {
            tvwebsize.setText("vendor.example");
        }

        /******粤ICP备09021530****************/
        TextView tvicpNumber =(TextView)findViewById(R.id.tvicpNumber);
        if (tvicpNumber != null) {
            tvicpNumber.setText("粤ICP备09021530号-8A");
        }

        LinearLayoutICP = (LinearLayout) findViewById(R.id.LinearLayoutICP);
        // Every language code other than 1 hides the row, provided it exists in the layout.
        if (Utils.getCurrentLanguage(this) != 1) {
            if (LinearLayoutICP != null) {
                LinearLayoutICP.setVisibility(View.GONE);
            }
        }

        if (!"".equals("")){
            LinearLayout lytelephone = (LinearLayout) findViewById(R.id.lytelephone);
            if (lytelephone != null) {
                lytelephone.setVisibility(View.GONE);
            }
            LinearLayout lyemail = (LinearLayout) findViewById(R.id.lyemail);
            if (lyemail != null) {
                lyemail.setVisibility(View.GONE);
            }
        }

        // Unlike the about_back lookup, this result is stored and used without a null check, so
        // the layout must contain llabout_back or setOnClickListener throws.
        llabout_back=(LinearLayout)findViewById(R.id.llabout_back);
        llabout_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    /**
     * 获取当前所连Wifi的SSID
     * @param context
     * @return
     */
    public static String getSSID(Context context) {

        WifiManager wm = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wm.getConnectionInfo();
        // Quotes are stripped only when the full WifiInfo.toString() text does not contain the
        // SSID as returned and that SSID both starts and ends with a double quote, e.g. "\"lab\""
        // becomes lab; otherwise the value is returned unchanged.
        final String SSID = wifiInfo.toString();
        String curSSID = wifiInfo.getSSID();

        // Remove "" surrounding SSID, if present.
        if (!SSID.contains(curSSID)) {
            if (curSSID.startsWith("\"") && curSSID.endsWith("\""))
                curSSID = curSSID.substring(1, curSSID.length() - 1);
        }
        return curSSID;
    }


    /**
     * Returns the BSSID exactly as the current connection info reports it, with no quote handling.
     */
    public static String getBSSID(Context context) {
        WifiManager wm = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm.getConnectionInfo().getBSSID();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so every resource lookup in this activity uses the language stored
        // in PrefUtils.
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase, PrefUtils.getLanguage(newBase)));
    }
}
