package cn.zenlavel.footprintmap.view;

import android.view.View;

/**
 * 界面基类的约定：BaseActivity and BaseFragment both implement it (the view parameter is a platform
 * type, so the activity side may take View? and the fragment side View).
 */
public interface BaseView {
    void onLayoutBefore();

    void setData();

    int onInflaterViewId();

    void onBindView(View view);
}
