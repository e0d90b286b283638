/*
 * Pairs a source-type code with a payload of any type. SoundSession.Builder, for example, stores
 * TYPE_TEXT with a String and TYPE_RES with an Integer resource id.
 */
package com.meituan.qcs.android.voice.base.sound;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class SoundInfo<T> {
    /**
     * IntDef with SOURCE retention is only a lint check at compile time; at runtime the type field
     * accepts any int.
     */
    @IntDef({TYPE_RES, TYPE_TEXT, TYPE_THIRD, TYPE_FOURTH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceType {
    }

    public static final int TYPE_RES = 1;

    public static final int TYPE_TEXT = 2;

    public static final int TYPE_THIRD = 3;

    public static final int TYPE_FOURTH = 4;

    public int type;
    public T payload;

    public SoundInfo(int type, T payload) {
        this.type = type;
        this.payload = payload;
    }

    public final int getType() {
        return type;
    }

    public final T getPayload() {
        return payload;
    }
}
