// Stands in for the payment SDK's image loader (its Picasso wrapper): loads an image url into a view through the app's Picasso.
package com.meituan.android.payimage.mtpicasso;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class c_2 {

    private final Context context;

    public c_2(Context context) {
        this.context = context;
    }

    /** A load of the image at the url; {@code into(ImageView)} on the result shows it in a view. */
    public RequestCreator a(String url) {
        return Picasso.with(context).load(url);
    }
}
