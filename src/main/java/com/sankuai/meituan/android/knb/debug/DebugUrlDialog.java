/*
 * Shows one page URL with two actions: copying it to the system clipboard, or opening a validator
 * web page through an ACTION_VIEW intent with the URL as its url query parameter. The url field is
 * read once in onCreate for display and again on each tap. It therefore has to be set, directly or
 * through setUrl, before the dialog is first shown.
 */
package com.sankuai.meituan.android.knb.debug;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.R;

import java.net.URLEncoder;

public final class DebugUrlDialog extends FullWidthDialog {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Package-visible so DebugDialog can assign it directly; the text view gets it only once in
     * onCreate, so later changes reach the two buttons but not the displayed text.
     */
    String url;

    public DebugUrlDialog(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ebb939e92d916d034fce40e40a5c4839", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ebb939e92d916d034fce40e40a5c4839");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f147fe5fe16aa64ffb9e6d316f27841b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f147fe5fe16aa64ffb9e6d316f27841b");
            return;
        }
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.view_debug_url_dialog);
        ((TextView)findViewById(R.id.txt_url)).setText(url);
        ((TextView)findViewById(R.id.txt_copy)).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;
            @Override
            public final void onClick(View v) {
                Object[] objArr = {v};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a85ad5a11bb8283fd9841ecffc0fcb56", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a85ad5a11bb8283fd9841ecffc0fcb56");
                    return;
                }
                // ClipboardManager.setText replaces the clipboard content with the URL, then a
                // short Toast confirms using the knb_debug_save_to_clip string.
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(getUrl(DebugUrlDialog.this));
                Toast.makeText(getContext(), getContext().getString(R.string.knb_debug_save_to_clip), Toast.LENGTH_SHORT)
                        .show();
            }
        });
        ((TextView)findViewById(R.id.txt_doctor)).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;
            @Override
            public final void onClick(View v) {
                Object[] objArr = {v};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "64023e417ea5821857d8c01f37e29c88", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "64023e417ea5821857d8c01f37e29c88");
                    return;
                }
                // The URL is percent-encoded so it travels as a single query value; for example,
                // a?b=1&c=2 becomes a%3Fb%3D1%26c%3D2. The one-argument encode uses the platform
                // default charset.
                Uri uri = Uri.parse(validatorPrefix + URLEncoder.encode(getUrl(DebugUrlDialog.this)));
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                getContext().startActivity(it);
            }
        });

    }

    /**
     * Returns this so calls can chain; it must run before show for the text to appear.
     */
    public final DebugUrlDialog setUrl(String url) {
        this.url = url;
        return this;
    }
    public static String getUrl(DebugUrlDialog debugUrlDialog) {
        return debugUrlDialog.url;
    }
    /**
     * Ends with url=, so the encoded page URL is appended directly as that parameter's value.
     */
    private static final String validatorPrefix = "https://tools.example/proxy/cases/url-validator/index.html?url=";
}
