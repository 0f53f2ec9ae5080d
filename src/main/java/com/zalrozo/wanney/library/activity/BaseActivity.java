package com.zalrozo.wanney.library.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Library base of every app screen (ZBaseActivity builds on it).
 */
public class BaseActivity extends AppCompatActivity {
}
