/*
 * Binds PersonageActivity's views under the given root with Butter Knife and sends clicks on seven
 * of them to the activity's onClick. Each view is looked up by id and cast to its field's type;
 * the lookup throws at once if the id is missing or the view is of another type. The views that
 * get a listener are also held here, so unbind can take the listeners off. unbind then nulls every
 * bound field and the target. unbind must run once, after the views are no longer used; a second
 * call throws.
 */
package com.norvefen.arts.study.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.arts.study.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norvefen.arts.study.views.ContourTextView;

public class PersonageActivity_ViewBinding<T extends PersonageActivity> implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each view that gets a click listener is kept in a field like this one, so unbind can take the
   * listener off without looking the view up again.
   */
  private View mGobackImgView;

  private View mPersonPhotoRelaView;

  private View mPersonSexRelaView;

  private View mPersonBirthdayRelaView;

  private View mPersonPhoneRelaView;

  private View mPersonNameRelaView;

  private View mTouristHelpView;

  @UiThread
  public PersonageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mGobackImg, "field 'mGobackImg' and method 'onClick'");
    target.mGobackImg = Utils.castView(view, R.id.mGobackImg, "field 'mGobackImg'", ImageButton.class);
    mGobackImgView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another. All seven
    // listeners call the same target.onClick with the clicked view, so onClick tells them apart by
    // that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Fields without a click are looked up and cast in one call, and no extra reference is kept
    // for them.
    target.mSeriesNoSale = Utils.findRequiredViewAsType(source, R.id.mSeries_no_sale, "field 'mSeriesNoSale'", TextView.class);
    target.mPersonPhotoImg = Utils.findRequiredViewAsType(source, R.id.mPerson_photo_img, "field 'mPersonPhotoImg'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.mPerson_name_rela, "field 'mPersonNameRela' and method 'onClick'");
    target.mPersonNameRela = Utils.castView(view, R.id.mPerson_name_rela, "field 'mPersonNameRela'", RelativeLayout.class);
    mPersonNameRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mPerson_sex_rela, "field 'mPersonSexRela' and method 'onClick'");
    target.mPersonSexRela = Utils.castView(view, R.id.mPerson_sex_rela, "field 'mPersonSexRela'", RelativeLayout.class);
    mPersonSexRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mPerson_phone_rela, "field 'mPersonPhoneRela' and method 'onClick'");
    target.mPersonPhoneRela = Utils.castView(view, R.id.mPerson_phone_rela, "field 'mPersonPhoneRela'", RelativeLayout.class);
    mPersonPhoneRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mPerson_birthday_rela, "field 'mPersonBirthdayRela' and method 'onClick'");
    target.mPersonBirthdayRela = Utils.castView(view, R.id.mPerson_birthday_rela, "field 'mPersonBirthdayRela'", RelativeLayout.class);
    mPersonBirthdayRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The rank and suffer rows are bound as fields but get no listener, unlike the name, sex,
    // phone, birthday and photo rows.
    target.mPersonRankRela = Utils.findRequiredViewAsType(source, R.id.mPerson_rank_rela, "field 'mPersonRankRela'", RelativeLayout.class);
    target.mPersonSufferRela = Utils.findRequiredViewAsType(source, R.id.mPerson_suffer_rela, "field 'mPersonSufferRela'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.mLiner = Utils.findRequiredViewAsType(source, R.id.mLiner, "field 'mLiner'", LinearLayout.class);
    // The photo row is bound after the plain fields; each lookup is independent of the others, so
    // the order of the binding calls does not matter.
    view = Utils.findRequiredView(source, R.id.mPerson_photo_rela, "field 'mPersonPhotoRela' and method 'onClick'");
    target.mPersonPhotoRela = Utils.castView(view, R.id.mPerson_photo_rela, "field 'mPersonPhotoRela'", RelativeLayout.class);
    mPersonPhotoRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTourist_help, "field 'mTouristHelp' and method 'onClick'");
    target.mTouristHelp = Utils.castView(view, R.id.mTourist_help, "field 'mTouristHelp'", LinearLayout.class);
    mTouristHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These fields are typed as ContourTextView, so the layout's views with these ids must be that
    // class or the cast throws.
    target.mPersonNameTv = Utils.findRequiredViewAsType(source, R.id.mPerson_name_tv, "field 'mPersonNameTv'", ContourTextView.class);
    target.mPersonSexTv = Utils.findRequiredViewAsType(source, R.id.mPerson_sex_tv, "field 'mPersonSexTv'", ContourTextView.class);
    target.mPersonPhoneTv = Utils.findRequiredViewAsType(source, R.id.mPerson_phone_tv, "field 'mPersonPhoneTv'", ContourTextView.class);
    target.mPersonBirthdayTv = Utils.findRequiredViewAsType(source, R.id.mPerson_birthday_tv, "field 'mPersonBirthdayTv'", ContourTextView.class);
    target.mPersonRankTv = Utils.findRequiredViewAsType(source, R.id.mPerson_rank_tv, "field 'mPersonRankTv'", ContourTextView.class);
    target.mPersonSufferTv = Utils.findRequiredViewAsType(source, R.id.mPerson_suffer_tv, "field 'mPersonSufferTv'", ContourTextView.class);
    target.mPersonStudenNumberTv = Utils.findRequiredViewAsType(source, R.id.mPerson_studen_number_tv, "field 'mPersonStudenNumberTv'", ContourTextView.class);
    target.mPersonStudenNumberRela = Utils.findRequiredViewAsType(source, R.id.mPerson_studen_number_rela, "field 'mPersonStudenNumberRela'", RelativeLayout.class);
    target.mPersonSchoolNumberRela = Utils.findRequiredViewAsType(source, R.id.mPerson_school_number_rela, "field 'mPersonSchoolNumberRela'", RelativeLayout.class);
    target.mPersonSchoolNumberTv = Utils.findRequiredViewAsType(source, R.id.mPerson_school_number_tv, "field 'mPersonSchoolNumberTv'", ContourTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The local copy is taken before the check, so the rest of the method works on it even though
    // the field is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGobackImg = null;
    target.mSeriesNoSale = null;
    target.mPersonPhotoImg = null;
    target.mPersonNameRela = null;
    target.mPersonSexRela = null;
    target.mPersonPhoneRela = null;
    target.mPersonBirthdayRela = null;
    target.mPersonRankRela = null;
    target.mPersonSufferRela = null;
    target.img = null;
    target.mLiner = null;
    target.mPersonPhotoRela = null;
    target.mTouristHelp = null;
    target.mPersonNameTv = null;
    target.mPersonSexTv = null;
    target.mPersonPhoneTv = null;
    target.mPersonBirthdayTv = null;
    target.mPersonRankTv = null;
    target.mPersonSufferTv = null;
    target.mPersonStudenNumberTv = null;
    target.mPersonStudenNumberRela = null;
    target.mPersonSchoolNumberRela = null;
    target.mPersonSchoolNumberTv = null;

    // The listeners capture the activity, so removing them means the views no longer hold a path
    // back to it. The kept references are dropped after each one is cleared.
    mGobackImgView.setOnClickListener(null);
    mGobackImgView = null;
    mPersonPhotoRelaView.setOnClickListener(null);
    mPersonPhotoRelaView = null;
    mPersonSexRelaView.setOnClickListener(null);
    mPersonSexRelaView = null;
    mPersonBirthdayRelaView.setOnClickListener(null);
    mPersonBirthdayRelaView = null;
    mPersonPhoneRelaView.setOnClickListener(null);
    mPersonPhoneRelaView = null;
    mPersonNameRelaView.setOnClickListener(null);
    mPersonNameRelaView = null;
    mTouristHelpView.setOnClickListener(null);
    mTouristHelpView = null;

    // Cleared last; the null check at the top reads this field.
    this.target = null;
  }
}
