/*
 * Finds the nickname EditText in the activity's decor view and assigns it to the annotated field;
 * unbind clears the field. There are no click listeners, so nothing else has to be detached.
 */
package com.github.norlelin.ui.user;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.norlelin.R;

public class UserNickNameActivity_ViewBinding implements Unbinder {
  private UserNickNameActivity target;

  public UserNickNameActivity_ViewBinding(UserNickNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserNickNameActivity_ViewBinding(UserNickNameActivity target, View source) {
    this.target = target;

    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
  }

  /**
   * Throws if called again after the bindings are cleared.
   */
  @Override
  public void unbind() {
    UserNickNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNickname = null;
  }
}
