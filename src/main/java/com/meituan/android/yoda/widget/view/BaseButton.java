/*
 * Makes a button part of the screen's page-info tracking. Every PageInfoBuilder setter and getter
 * forwards to one DefaultParams record owned by this view. Setters return the builder that
 * DefaultParams hands back, never this button, so a chained call goes to that builder. No call
 * order is required: a getter reads whatever the last matching setter stored.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.meituan.android.yoda.model.EventRecorder.DefaultParams;
import com.meituan.android.yoda.model.EventRecorder.PageInfoBuilder;

/**
 * AppCompatButton that carries the page info of the screen it is on, as BaseView and BaseEditText do.
 */
public class BaseButton extends AppCompatButton implements PageInfoBuilder {
    /**
     * Created with the view and never reassigned, so each button has its own page info and no
     * other view shares it.
     */
    private final DefaultParams params = new DefaultParams();

    /**
     * The constructors only pass through to AppCompatButton. The field initializer has already
     * run, so a getter called before any setter returns DefaultParams' initial value.
     */
    public BaseButton(Context context) {
        super(context);
    }

    public BaseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The setters are final so a subclass cannot route writes around the record; the getters stay
     * overridable.
     */
    @Override
    public final PageInfoBuilder setBid(String bid) {
        return params.setBid(bid);
    }

    @Override
    public String getBid() {
        return params.getBid();
    }

    @Override
    public final PageInfoBuilder setConfirmType(int confirmType) {
        return params.setConfirmType(confirmType);
    }

    @Override
    public int getConfirmType() {
        return params.getConfirmType();
    }

    @Override
    public final PageInfoBuilder setRequestCode(String requestCode) {
        return params.setRequestCode(requestCode);
    }

    @Override
    public String getRequestCode() {
        return params.getRequestCode();
    }

    @Override
    public final PageInfoBuilder setPageDuration(long pageDuration) {
        return params.setPageDuration(pageDuration);
    }

    @Override
    public long getPageDuration() {
        return params.getPageDuration();
    }

    @Override
    public final PageInfoBuilder setAction(String action) {
        return params.setAction(action);
    }

    @Override
    public String getAction() {
        return params.getAction();
    }

    @Override
    public final PageInfoBuilder setPageCid(String pageCid) {
        return params.setPageCid(pageCid);
    }

    @Override
    public String getPageCid() {
        return params.getPageCid();
    }

    @Override
    public final PageInfoBuilder setPageInfoKey(String pageInfoKey) {
        return params.setPageInfoKey(pageInfoKey);
    }

    @Override
    public String getPageInfoKey() {
        return params.getPageInfoKey();
    }
}
