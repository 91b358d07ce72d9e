/*
 * Finds each view of the login_device layout and stores it in the matching FragmentLoginDevice
 * field, and unbind sets those same fields back to null. Binding must come after the layout is
 * inflated. The fragment must not read the fields after unbind. The bound views cover the
 * connection inputs, the login mode choice, the progress overlay and the user agreement row.
 */
package com.prirotor.mdvr.direct.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

/**
 * View binder for FragmentLoginDevice (layout login_device). Every lookup throws if the layout
 * lacks the id; the click listeners are set by the fragment itself.
 */
public class FragmentLoginDevice_ViewBinding implements Unbinder {
  private FragmentLoginDevice target;

  public FragmentLoginDevice_ViewBinding(FragmentLoginDevice target, View source) {
    this.target = target;

    // Each lookup casts to the given widget class; a missing id or a view of another type throws
    // with the field name in the message.
    target.mAddressText = Utils.findRequiredViewAsType(source, R.id.device_addr_text, "field 'mAddressText'", TextView.class);
    target.mDeviceIpEt = Utils.findRequiredViewAsType(source, R.id.device_ip, "field 'mDeviceIpEt'", EditText.class);
    target.mDevicePortEt = Utils.findRequiredViewAsType(source, R.id.device_port, "field 'mDevicePortEt'", EditText.class);
    target.mDeviceUserEt = Utils.findRequiredViewAsType(source, R.id.device_username_edit, "field 'mDeviceUserEt'", EditText.class);
    target.mDevicePasswordEt = Utils.findRequiredViewAsType(source, R.id.device_pwd_edit, "field 'mDevicePasswordEt'", EditText.class);
    target.mKeepSateCheckbox = Utils.findRequiredViewAsType(source, R.id.keep_state_cb, "field 'mKeepSateCheckbox'", CheckBox.class);
    target.mTlsCheckBox = Utils.findRequiredViewAsType(source, R.id.keep_tls_checkbox, "field 'mTlsCheckBox'", CheckBox.class);
    target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.login_device_btn, "field 'mLoginBtn'", Button.class);
    target.mWifiReconnctBtn = Utils.findRequiredViewAsType(source, R.id.wifi_reconnect_btn, "field 'mWifiReconnctBtn'", Button.class);
    target.mLoginRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_login, "field 'mLoginRadioGroup'", RadioGroup.class);
    target.mDeviceLoginButton = Utils.findRequiredViewAsType(source, R.id.rb_device_login, "field 'mDeviceLoginButton'", RadioButton.class);
    target.mMainTainLoginButton = Utils.findRequiredViewAsType(source, R.id.rb_maintenance_login, "field 'mMainTainLoginButton'", RadioButton.class);
    // mProgressView is kept as a plain View, so any view type under that id binds without a cast.
    target.mProgressView = Utils.findRequiredView(source, R.id.login_dialog_view, "field 'mProgressView'");
    // The lookup takes whichever view with the id textView1 is found first under source as the
    // progress text.
    target.mProgressTipText = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'mProgressTipText'", TextView.class);
    target.mUserAgreementLayout = Utils.findRequiredViewAsType(source, R.id.user_agreement_layout, "field 'mUserAgreementLayout'", LinearLayout.class);
    target.llDealCheck = Utils.findRequiredViewAsType(source, R.id.ll_deal_check, "field 'llDealCheck'", LinearLayout.class);
    target.tvDeal = Utils.findRequiredViewAsType(source, R.id.tvDeal, "field 'tvDeal'", TextView.class);
    target.dealCheckbox = Utils.findRequiredViewAsType(source, R.id.deal_checkbox, "field 'dealCheckbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    FragmentLoginDevice target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views; code that reads them after
    // unbind gets null.
    target.mAddressText = null;
    target.mDeviceIpEt = null;
    target.mDevicePortEt = null;
    target.mDeviceUserEt = null;
    target.mDevicePasswordEt = null;
    target.mKeepSateCheckbox = null;
    target.mTlsCheckBox = null;
    target.mLoginBtn = null;
    target.mWifiReconnctBtn = null;
    target.mLoginRadioGroup = null;
    target.mDeviceLoginButton = null;
    target.mMainTainLoginButton = null;
    target.mProgressView = null;
    target.mProgressTipText = null;
    target.mUserAgreementLayout = null;
    target.llDealCheck = null;
    target.tvDeal = null;
    target.dealCheckbox = null;
  }
}
