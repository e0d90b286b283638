/*
 * Contract for a host that receives SendSmsResult and can set up its views and unsubscribe.
 */
package com.meituan.epassport.core.business.sms;

import com.meituan.epassport.core.basis.PostView;
import com.meituan.epassport.modules.login.model.SendSmsResult;

public interface SendSmsView extends PostView<SendSmsResult> {

    void initViews();

    void unsubscribe();
}
