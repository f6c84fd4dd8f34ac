/*
 * Binds the complaint screen's views into ComplainReportActivity's fields and routes every listed
 * click to the activity's single onViewClicked, which must tell views apart by id. The constructor
 * must run after the layout is set. unbind clears the fields, removes every listener and may be
 * called only once. The five saved click views let unbind reach views that have no field, such as
 * the type row and the commit button.
 */
package com.github.norlelin.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.norlelin.R;

/**
 * Binds ComplainReportActivity's view fields and routes clicks on the three pictures, the type row
 * and the commit button to onViewClicked. unbind undoes both.
 */
public class ComplainReportActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what the already-cleared check tests.
   */
  private ComplainReportActivity target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View ivPic1ClickView;

  private View ivPic2ClickView;

  private View ivPic3ClickView;

  private View vComplainTypeClickView;

  private View vCommitClickView;

  public ComplainReportActivity_ViewBinding(ComplainReportActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field when the id is missing or
   * the view has the wrong type, so layout mismatches fail at bind time.
   */
  public ComplainReportActivity_ViewBinding(final ComplainReportActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found, cast into its field if it has one, saved
    // for unbind, then given its listener.
    View view;
    target.tvComplainType = Utils.findRequiredViewAsType(source, R.id.tv_complain_type, "field 'tvComplainType'", TextView.class);
    target.etComplainObjName = Utils.findRequiredViewAsType(source, R.id.et_complain_obj_name, "field 'etComplainObjName'", EditText.class);
    target.etComplainObjContactWay = Utils.findRequiredViewAsType(source, R.id.et_complain_obj_contact_way, "field 'etComplainObjContactWay'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etContactWay = Utils.findRequiredViewAsType(source, R.id.et_contact_way, "field 'etContactWay'", EditText.class);
    target.etCoupleProblem = Utils.findRequiredViewAsType(source, R.id.et_couple_problem, "field 'etCoupleProblem'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pic1, "field 'ivPic1' and method 'onViewClicked'");
    target.ivPic1 = Utils.castView(view, R.id.iv_pic1, "field 'ivPic1'", ImageView.class);
    ivPic1ClickView = view;
    // The debouncing listener ignores further clicks until a posted reset runs on the main thread,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic2, "field 'ivPic2' and method 'onViewClicked'");
    target.ivPic2 = Utils.castView(view, R.id.iv_pic2, "field 'ivPic2'", ImageView.class);
    ivPic2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic3, "field 'ivPic3' and method 'onViewClicked'");
    target.ivPic3 = Utils.castView(view, R.id.iv_pic3, "field 'ivPic3'", ImageView.class);
    ivPic3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // This row has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.v_complain_type, "method 'onViewClicked'");
    vComplainTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Commit also has no field; a double tap on it is debounced like the others.
    view = Utils.findRequiredView(source, R.id.v_commit, "method 'onViewClicked'");
    vCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ComplainReportActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; the local copy is then used to null the fields.
    this.target = null;

    target.tvComplainType = null;
    target.etComplainObjName = null;
    target.etComplainObjContactWay = null;
    target.etName = null;
    target.etContactWay = null;
    target.etCoupleProblem = null;
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.ivPic3 = null;
    target.tvHint = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listeners.
    ivPic1ClickView.setOnClickListener(null);
    ivPic1ClickView = null;
    ivPic2ClickView.setOnClickListener(null);
    ivPic2ClickView = null;
    ivPic3ClickView.setOnClickListener(null);
    ivPic3ClickView = null;
    vComplainTypeClickView.setOnClickListener(null);
    vComplainTypeClickView = null;
    vCommitClickView.setOnClickListener(null);
    vCommitClickView = null;
  }
}
