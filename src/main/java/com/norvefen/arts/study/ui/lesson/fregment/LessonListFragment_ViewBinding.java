package com.norvefen.arts.study.ui.lesson.fregment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.arts.study.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LessonListFragment_ViewBinding<T extends LessonListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LessonListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLessonRecy = Utils.findRequiredViewAsType(source, R.id.mLesson_recy, "field 'mLessonRecy'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.mEmpty_view, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshLayout = null;
    target.mLessonRecy = null;
    target.mEmptyView = null;

    this.target = null;
  }
}
