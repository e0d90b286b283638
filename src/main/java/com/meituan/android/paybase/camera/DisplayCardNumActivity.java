package com.meituan.android.paybase.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.paybase.activity.BaseActivity;

/**
 * Shows the card number the scanner read (the number band's picture, "numPhoto", and its text,
 * "cardNum") for the user to check and correct. Confirming returns the number as "fixedNum", and
 * "fixed" says whether the user changed it.
 */
public class DisplayCardNumActivity extends BaseActivity {
    private String recognizedNum;
    private EditText numberInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bitmap numPhoto = intent.getParcelableExtra("numPhoto");
        recognizedNum = intent.getStringExtra("cardNum");
        if (recognizedNum == null) {
            recognizedNum = "";
        }

        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);

        TextView hint = new TextView(this);
        hint.setText("请核对卡号");
        hint.setTextColor(Color.parseColor("#333333"));
        root.addView(hint);

        ImageView photo = new ImageView(this);
        photo.setAdjustViewBounds(true);
        if (numPhoto != null) {
            photo.setImageBitmap(numPhoto);
        }
        root.addView(photo, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        numberInput = new EditText(this);
        numberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        numberInput.setKeyListener(android.text.method.DigitsKeyListener.getInstance("0123456789 "));
        numberInput.setText(recognizedNum);
        numberInput.setSelection(numberInput.length());
        root.addView(numberInput, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button confirm = new Button(this);
        confirm.setText("确认");
        confirm.setGravity(Gravity.CENTER);
        confirm.setOnClickListener(DisplayCardNumClickListener.createClickListener(this));
        root.addView(confirm, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /** Returns the number, as corrected, to the scanner. */
    void onConfirmClick(View view) {
        String number = numberInput.getText().toString().trim();
        Intent result = new Intent();
        result.putExtra("fixed", !number.equals(recognizedNum.trim()));
        result.putExtra("fixedNum", number);
        setResult(RESULT_OK, result);
        finish();
    }
}
