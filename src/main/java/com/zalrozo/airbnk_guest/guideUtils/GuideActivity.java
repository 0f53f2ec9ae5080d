/*
 * Shows a privacy notice dialog each time this screen comes to the foreground and routes the user
 * from the answer. ShowNewVersionDescription marks a link inside the R.string.two_110 text at
 * character offsets chosen by the current language code. The dialog's callback does one of two
 * things. "22222" starts this class as a Runnable on a new thread, and after one second that
 * thread opens LoginIndexActivity and records first-open state. "11111" finishes this screen and
 * shows the home screen. The back key sets leavingApp, which the worker thread checks after its
 * wait so that it does not open the login screen once the user has left.
 */
package com.zalrozo.airbnk_guest.guideUtils;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.MyApp;
import com.zalrozo.airbnk_guest.activities.login.LoginIndexActivity;
import com.zalrozo.airbnk_guest.baseUtils.DialogCommon_private;
import com.zalrozo.airbnk_guest.baseUtils.DialogUtils;
import com.zalrozo.airbnk_guest.baseUtils.Utils;

public class GuideActivity extends AppCompatActivity implements Runnable{
    /**
     * Holds the dialog most recently created, so onStart can tell whether one is still on screen;
     * it stays null until the first dialog is built.
     */
    private DialogCommon_private privacyDialog;
    /**
     * Written on the main thread by onStart and onKeyDown and read on the worker thread in run;
     * volatile makes the write visible to that thread.
     */
    private volatile boolean leavingApp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);
        // Lets the layout draw under the status bar and asks for dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so a new dialog is shown only when
        // none is showing. A return to the app also ends a leave started by back.
        leavingApp = false;
        if (privacyDialog == null || !privacyDialog.isShowing()) {
            ShowNewVersionDescription();
        }
    }
    /**
     * The language branches differ only in the link URL and the span offsets; the callback, title
     * and content are built the same way in each.
     */
    private void ShowNewVersionDescription(){
        SpannableString str = new SpannableString(this.getResources().getString(R.string.two_110));

        // getCurrentLanguage is called again for each test; codes 1 to 5 pick their own offsets
        // and any other value falls to the last branch.
        if(Utils.getCurrentLanguage(this)==1){
            // Offsets are character indices into the translated R.string.two_110 text, so they
            // must change if that text changes; 108 to 119 colours characters 108 through 118, and
            // an end beyond the string length makes setSpan throw.
            str.setSpan(new URLSpan("https://app.lockvendor.example/privacy/index.html"), 108, 119, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            str.setSpan(new ForegroundColorSpan(Color.parseColor("#03acfd")), 108, 119, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The chained assignment stores the dialog in privacyDialog for onStart; a null answer
            // or any string other than the two codes does nothing.
            DialogCommon_private d=privacyDialog=new DialogCommon_private(this, string -> {
                if(string!=null){
                    if(string.equals("22222")){
                        // The one-second wait in run happens on this new thread, so the UI thread
                        // is not blocked.
                        new Thread(GuideActivity.this).start();
                    }else if(string.equals("11111")){
                        // Finishing before going home keeps this screen from being shown again
                        // when the app is reopened from recents.
                        GuideActivity.this.finish();
                        GuideActivity.this.apptohome();
                    }
                }
            });
            d.setTitle(this.getResources().getString(R.string.two_111));
            d.setContent(str);
            d.contentSetMovementMethod();
            d.show();
        }else if(Utils.getCurrentLanguage(this)==2){
            // Code 2 and the fallback branch use the same URL and the same 420 to 461 range.
            str.setSpan(new URLSpan("https://app.lockvendor.example/en/privacy/index.html"), 420, 461, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            str.setSpan(new ForegroundColorSpan(Color.parseColor("#03acfd")), 420, 461, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            DialogCommon_private d=privacyDialog=new DialogCommon_private(this, string -> {
                if(string!=null){
                    if(string.equals("22222")){
                        new Thread(GuideActivity.this).start();
                    }else if(string.equals("11111")){
                        GuideActivity.this.finish();
                        GuideActivity.this.apptohome();
                    }
                }
            });
            d.setTitle(this.getResources().getString(R.string.two_111));
            d.setContent(str);
            d.contentSetMovementMethod();
            d.show();
        }else if(Utils.getCurrentLanguage(this)==3){
            // Code 3 links characters 471 through 515 of the same string resource.
            str.setSpan(new URLSpan("https://app.lockvendor.example/en/privacy/index.html"), 471, 516, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            str.setSpan(new ForegroundColorSpan(Color.parseColor("#03acfd")), 471, 516, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            DialogCommon_private d=privacyDialog=new DialogCommon_private(this, string -> {
                if(string!=null){
                    if(string.equals("22222")){
                        new Thread(GuideActivity.this).start();
                    }else if(string.equals("11111")){
                        GuideActivity.this.finish();
                        GuideActivity.this.apptohome();
                    }
                }
            });
            d.setTitle(this.getResources().getString(R.string.two_111));
            d.setContent(str);
            d.contentSetMovementMethod();
            d.show();
        }else if(Utils.getCurrentLanguage(this)==4){
            // Code 4 links characters 263 through 292.
            str.setSpan(new URLSpan("https://app.lockvendor.example/en/privacy/index.html"), 263, 293, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            str.setSpan(new ForegroundColorSpan(Color.parseColor("#03acfd")), 263, 293, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            DialogCommon_private d=privacyDialog=new DialogCommon_private(this, string -> {
                if(string!=null){
                    if(string.equals("22222")){
                        new Thread(GuideActivity.this).start();
                    }else if(string.equals("11111")){
                        GuideActivity.this.finish();
                        GuideActivity.this.apptohome();
                    }
                }
            });
            d.setTitle(this.getResources().getString(R.string.two_111));
            d.setContent(str);
            d.contentSetMovementMethod();
            d.show();
        }else if(Utils.getCurrentLanguage(this)==5){
            // Code 5 links characters 522 through 571, which is the highest end offset of any
            // branch.
            str.setSpan(new URLSpan("https://app.lockvendor.example/en/privacy/index.html"), 522, 572, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            str.setSpan(new ForegroundColorSpan(Color.parseColor("#03acfd")), 522, 572, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            DialogCommon_private d=privacyDialog=new DialogCommon_private(this, string -> {
                if(string!=null){
                    if(string.equals("22222")){
                        new Thread(GuideActivity.this).start();
                    }else if(string.equals("11111")){
                        GuideActivity.this.finish();
                        GuideActivity.this.apptohome();
                    }
                }
            });
            d.setTitle(this.getResources().getString(R.string.two_111));
            d.setContent(str);
            d.contentSetMovementMethod();
            d.show();
        }else{
            // Any unmatched language code reuses the offsets of code 2; this only works if that
            // code's text is the one loaded.
            str.setSpan(new URLSpan("https://app.lockvendor.example/en/privacy/index.html"), 420, 461, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            str.setSpan(new ForegroundColorSpan(Color.parseColor("#03acfd")), 420, 461, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            DialogCommon_private d=privacyDialog=new DialogCommon_private(this, string -> {
                if(string!=null){
                    if(string.equals("22222")){
                        new Thread(GuideActivity.this).start();
                    }else if(string.equals("11111")){
                        GuideActivity.this.finish();
                        GuideActivity.this.apptohome();
                    }
                }
            });
            d.setTitle(this.getResources().getString(R.string.two_111));
            d.setContent(str);
            d.contentSetMovementMethod();
            d.show();
        }
    }
    /**
     * ACTION_MAIN with CATEGORY_HOME brings up the launcher. It does not finish anything itself,
     * so the caller finishes this activity first.
     */
    private void apptohome(){
        Intent i= new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        startActivity(i);
    }

    /**
     * Runs on the thread started when the notice is accepted, never on the UI thread.
     */
    @Override
    public void run() {
        try {

            // If the sleep is interrupted, the catch below swallows the exception and no
            // navigation happens.
            Thread.sleep(1000);
            // A back press during the one-second wait sets leavingApp, and this return keeps the
            // login screen from opening after the user has gone home.
            if (leavingApp) {
                return;
            }
            SharedPreferences sharedPreferences = getSharedPreferences("count", MODE_PRIVATE);
            sharedPreferences.getInt("count", 0);
            Intent intent2 = new Intent();
            intent2.setClass(GuideActivity.this, LoginIndexActivity.class);
            GuideActivity.this.startActivity(intent2);
            // Records "first_open" through GuideUtils before this screen finishes.
            GuideUtils.putBoolean(GuideActivity.this, "first_open", true);
            GuideActivity.this.finish();
            // The "count" value of 1 is written with commit, which writes synchronously on this
            // worker thread after the login screen has been started.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("count", 1);
            editor.commit();
        } catch (InterruptedException e) {
        }
    }

    /**
     * Back is fully consumed: it finishes every tracked activity rather than only this one. Other
     * keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //若返回健被点击
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            leavingApp = true;
            // Finishes each activity that MyApp.getActivities returns, not only this screen.
            for(Activity i: MyApp.getActivities()){
                i.finish();
            }
            Intent i= new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            startActivity(i);
            // Returning true stops the default back handling from also running.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
