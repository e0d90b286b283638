package com.meituan.qcs.driver.user;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.bean.user.AccountStatus;
import com.meituan.qcs.r.bean.user.DispatchType;
import com.meituan.qcs.r.user.bean.PairHolder;
import com.meituan.qcs.r.user.listener.AccountStatusListener;
import com.meituan.qcs.r.user.listener.CountChangeListener;
import com.meituan.qcs.r.user.listener.DispatchTypeListener;
import com.meituan.qcs.r.user.listener.DriverIdListener;
import com.meituan.qcs.r.user.listener.LoginStateListener;
import com.meituan.qcs.r.user.listener.WorkStatusListener;

/**
 * Single-letter members are kept as named; the named getters and listener pairs are the stable
 * contract.
 */
public interface Driver {
    String A();

    String B();

    String C();

    boolean isLogin();

    void E();

    String a();

    void a(int i);

    void setAccountStatus(AccountStatus accountStatus);

    void a(@NonNull PairHolder pairHolder);

    /**
     * Listeners added here are the ones told about logout when the manager is destroyed.
     */
    void addLoginStateListener(@NonNull LoginStateListener loginStateListener);

    void addDispatchTypeListener(DispatchTypeListener dispatchTypeListener);

    void addCountChangeListener(@NonNull CountChangeListener countChangeListener);

    void addDriverIdListener(@NonNull DriverIdListener driverIdListener);

    void addAccountStatusListener(AccountStatusListener accountStatusListener);

    void setDispatchType(DispatchType dispatchType);

    void addWorkStatusListener(WorkStatusListener workStatusListener);

    void a(String str);

    String b();

    void b(int i);

    void removeLoginStateListener(@NonNull LoginStateListener loginStateListener);

    void removeAccountStatusListener(AccountStatusListener accountStatusListener);

    void removeDispatchTypeListener(DispatchTypeListener dispatchTypeListener);

    void removeCountChangeListener(@NonNull CountChangeListener countChangeListener);

    void removeDriverIdListener(@NonNull DriverIdListener driverIdListener);

    void removeWorkStatusListener(WorkStatusListener workStatusListener);

    void b(String str);

    String c();

    void c(int i);

    void c(String str);

    String d();

    void d(int i);

    void d(String str);

    void e(int i);

    void e(String str);

    boolean e();

    void f();

    void f(int i);

    void f(String str);

    void g();

    void g(int i);

    void g(String str);

    String h();

    void h(int i);

    void h(String str);

    int i();

    void i(String str);

    String j();

    void j(String str);

    String k();

    void k(String str);

    String l();

    void l(String str);

    String m();

    void m(String str);

    String n();

    String o();

    String p();

    int q();

    int r();

    int s();

    int t();

    String u();

    int v();

    AccountStatus getAccountStatus();

    DispatchType getDispatchType();

    int y();

    int z();
}
