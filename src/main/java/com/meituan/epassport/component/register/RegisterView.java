/*
 * A PostView for registration that also receives an onViewCreated callback.
 */
package com.meituan.epassport.component.register;

import com.meituan.epassport.core.basis.PostView;

public interface RegisterView<T> extends PostView<T> {
    void onViewCreated();
}
