package com.norvefen.arts.study.ui.lesson.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.arts.study.R;

/**
 * Binds AppointActivity's views by id and sends back, add and book taps to its onClick.
 */
public class AppointActivity_ViewBinding<T extends AppointActivity> implements Unbinder {
  protected T target;

  private View viewGoback;

  private View viewAdd;

  private View viewSure;

  @UiThread
  public AppointActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mGobackImg, "method 'onClick'");
    viewGoback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSeriesNoSale = Utils.findRequiredViewAsType(source, R.id.mSeries_no_sale, "field 'mSeriesNoSale'", TextView.class);
    target.mAppointTeacherRecy = Utils.findRequiredViewAsType(source, R.id.mAppoint_teacher_recy, "field 'mAppointTeacherRecy'", RecyclerView.class);
    target.mAppointCode = Utils.findRequiredViewAsType(source, R.id.mAppoint_code, "field 'mAppointCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mAppoint_add, "method 'onClick'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAppointSlotRecy = Utils.findRequiredViewAsType(source, R.id.mAppoint_slot_recy, "field 'mAppointSlotRecy'", RecyclerView.class);
    target.mAppointEmpty = Utils.findRequiredViewAsType(source, R.id.mAppoint_empty, "field 'mAppointEmpty'", TextView.class);
    target.mAppointConflictRecy = Utils.findRequiredViewAsType(source, R.id.mAppoint_conflict_recy, "field 'mAppointConflictRecy'", RecyclerView.class);
    target.mAppointCount = Utils.findRequiredViewAsType(source, R.id.mAppoint_count, "field 'mAppointCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mAppoint_sure, "method 'onClick'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSeriesNoSale = null;
    target.mAppointTeacherRecy = null;
    target.mAppointCode = null;
    target.mAppointSlotRecy = null;
    target.mAppointEmpty = null;
    target.mAppointConflictRecy = null;
    target.mAppointCount = null;

    viewGoback.setOnClickListener(null);
    viewGoback = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewSure.setOnClickListener(null);
    viewSure = null;

    this.target = null;
  }
}
