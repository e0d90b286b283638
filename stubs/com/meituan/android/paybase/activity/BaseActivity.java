// Stands in for the payment SDK's base screen (com.meituan.android.paybase.activity.BaseActivity): an AppCompat activity the SDK's screens build on.
package com.meituan.android.paybase.activity;

import android.support.v7.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
}
