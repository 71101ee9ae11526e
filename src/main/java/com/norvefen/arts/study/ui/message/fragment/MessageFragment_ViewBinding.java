/*
 * Binds MessageFragment's mMessageRecy field to the RecyclerView with id mMessage_recy under the
 * given root, using Butter Knife. unbind clears that field and the target, and throws if it is
 * called a second time.
 */
package com.norvefen.arts.study.ui.message.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.arts.study.R;

public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MessageFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mMessageRecy = Utils.findRequiredViewAsType(source, R.id.mMessage_recy, "field 'mMessageRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this check is what turns a repeated call
    // into an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMessageRecy = null;

    this.target = null;
  }
}
