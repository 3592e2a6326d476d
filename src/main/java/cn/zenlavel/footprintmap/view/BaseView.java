/*
 * Declares four callbacks that a screen base class implements: two with no arguments, one
 * returning an int and one taking a View.
 */
package cn.zenlavel.footprintmap.view;

import android.view.View;

/**
 * 界面基类的约定：BaseActivity 和 BaseFragment 都实现它（view 参数是平台类型，
 * Activity 一侧可取 View?，Fragment 一侧取 View）。
 */
public interface BaseView {
    void onLayoutBefore();

    void setData();

    int onInflaterViewId();

    void onBindView(View view);
}
