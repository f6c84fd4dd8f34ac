/*
 * Wires UserInfoActivity's views and clicks. The constructor finds each required view in the
 * source view, assigns the six annotated fields, and gives each of the ten clickable rows a
 * debouncing listener that calls target.onViewClicked. It keeps references to those rows so unbind
 * can detach the listeners and null every field. Binding happens once per instance, and unbind may
 * be called only once after it.
 */
package com.github.norlelin.ui.user;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.norlelin.R;
import com.github.norlelin.widget.SetItemView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; unbind sets it to null, and that null marks the bindings as cleared.
   */
  private UserInfoActivity target;

  /**
   * Each clickable row is stored so unbind can remove its listener even when the row has no field
   * on the activity.
   */
  private View vNicknameView;

  private View vGenderView;

  private View vRealAuthView;

  private View vPhoneView;

  private View vPasswordView;

  private View vCoverView;

  private View vFaceView;

  private View vAddressView;

  private View vManagerView;

  private View vLogoutView;

  /**
   * Binds against the window's decor view, so ids anywhere in the activity's layout can be found.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The account row is looked up and cast only, because it has no click handler.
    target.vAccount = Utils.findRequiredViewAsType(source, R.id.v_account, "field 'vAccount'", SetItemView.class);
    // The description string names both the field and the method, and the lookup fails with it
    // when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.v_nickname, "field 'vNickname' and method 'onViewClicked'");
    target.vNickname = Utils.castView(view, R.id.v_nickname, "field 'vNickname'", SetItemView.class);
    vNicknameView = view;
    // DebouncingOnClickListener drops quick repeat taps, so one tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_gender, "field 'vGender' and method 'onViewClicked'");
    target.vGender = Utils.castView(view, R.id.v_gender, "field 'vGender'", SetItemView.class);
    vGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_real_auth, "field 'vRealAuth' and method 'onViewClicked'");
    target.vRealAuth = Utils.castView(view, R.id.v_real_auth, "field 'vRealAuth'", SetItemView.class);
    vRealAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_phone, "field 'vPhone' and method 'onViewClicked'");
    target.vPhone = Utils.castView(view, R.id.v_phone, "field 'vPhone'", SetItemView.class);
    vPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar image is bound as a field only; taps on the avatar come from the v_face row.
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
    // Rows from here on have no field in the activity, so they are only found, stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.v_password, "method 'onViewClicked'");
    vPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_cover, "method 'onViewClicked'");
    vCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_face, "method 'onViewClicked'");
    vFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_address, "method 'onViewClicked'");
    vAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_manager, "method 'onViewClicked'");
    vManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_logout, "method 'onViewClicked'");
    vLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind, or an unbind after clearing, throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vAccount = null;
    target.vNickname = null;
    target.vGender = null;
    target.vRealAuth = null;
    target.vPhone = null;
    target.ivFace = null;

    // Listener removal uses the stored row references, because the activity fields have already
    // been set to null.
    vNicknameView.setOnClickListener(null);
    vNicknameView = null;
    vGenderView.setOnClickListener(null);
    vGenderView = null;
    vRealAuthView.setOnClickListener(null);
    vRealAuthView = null;
    vPhoneView.setOnClickListener(null);
    vPhoneView = null;
    vPasswordView.setOnClickListener(null);
    vPasswordView = null;
    vCoverView.setOnClickListener(null);
    vCoverView = null;
    vFaceView.setOnClickListener(null);
    vFaceView = null;
    vAddressView.setOnClickListener(null);
    vAddressView = null;
    vManagerView.setOnClickListener(null);
    vManagerView = null;
    vLogoutView.setOnClickListener(null);
    vLogoutView = null;
  }
}
