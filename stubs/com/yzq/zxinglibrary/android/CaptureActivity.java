// Stand-in for the yzq zxing library's scanner (com.yzq.zxinglibrary), written from the app's calls.
// The camera is a device: this screen takes the "scanned" text from its starting intent's "codedContent"
// extra, or from a field the user fills and confirms, and returns it as RESULT_OK with the same extra.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {
    public static final String CODED_CONTENT = "codedContent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String scanned = getIntent().getStringExtra(CODED_CONTENT);
        if (scanned != null) {
            deliver(scanned);
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText input = new EditText(this);
        input.setHint("Scanned code");
        Button confirm = new Button(this);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> deliver(input.getText().toString()));
        layout.addView(input);
        layout.addView(confirm);
        setContentView(layout);
    }

    private void deliver(String content) {
        setResult(RESULT_OK, new Intent().putExtra(CODED_CONTENT, content));
        finish();
    }
}
