/*
 * Binds TeacherFragment's list and empty-view fields, and routes clicks on the add view to its
 * onClick. unbind undoes all of this.
 */
package com.norvefen.arts.study.ui.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.arts.study.R;

public class TeacherFragment_ViewBinding<T extends TeacherFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the add view.
   */
  private View addTvView;

  @UiThread
  public TeacherFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTeacherRv = Utils.findRequiredViewAsType(source, R.id.teacher_rv, "field 'mTeacherRv'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_tv, "method 'onClick'");
    addTvView = view;
    // The debouncing listener ignores rapid repeated clicks before forwarding one to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTeacherRv = null;
    target.mEmptyView = null;

    addTvView.setOnClickListener(null);
    addTvView = null;

    this.target = null;
  }
}
