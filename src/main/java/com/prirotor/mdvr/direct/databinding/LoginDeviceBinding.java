/*
 * Binds the views of the login_device layout to typed fields, so callers reach each widget without
 * looking it up again. Either inflate overload builds the layout and hands its root to bind. bind
 * finds every required child by ID, in a fixed order, and only calls the private constructor once
 * all of them are present. A missing view stops binding with a NullPointerException naming the
 * field. A finished instance holds one unchanging reference per view and no other state.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

public final class LoginDeviceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as FrameLayout because bind casts the root to
   * that type when it constructs the instance.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnScanQRcode;

  @NonNull
  public final CheckBox dealCheckbox;

  @NonNull
  public final TextView deviceAddrText;

  @NonNull
  public final EditText deviceIp;

  @NonNull
  public final EditText devicePort;

  @NonNull
  public final EditText devicePwdEdit;

  @NonNull
  public final EditText deviceUsernameEdit;

  @NonNull
  public final CheckBox keepStateCb;

  @NonNull
  public final CheckBox keepTlsCheckbox;

  @NonNull
  public final TextView keepTlsTextview;

  @NonNull
  public final LinearLayout layoutIp;

  @NonNull
  public final LinearLayout layoutRemember;

  @NonNull
  public final LinearLayout layoutWifiConnect;

  @NonNull
  public final LinearLayout llDealCheck;

  @NonNull
  public final Button loginDeviceBtn;

  @NonNull
  public final LinearLayout loginDialogView;

  @NonNull
  public final RadioButton rbDeviceLogin;

  @NonNull
  public final RadioButton rbMaintenanceLogin;

  @NonNull
  public final RadioGroup rgLogin;

  @NonNull
  public final RelativeLayout rlSpinner;

  /**
   * Unlike the other fields, this view is resolved through the smartpad package's R class in bind,
   * not through this package's R.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvDeal;

  @NonNull
  public final LinearLayout userAgreementLayout;

  @NonNull
  public final TextView userAgreementTextview;

  @NonNull
  public final TextView wifiConnectState;

  @NonNull
  public final Button wifiReconnectBtn;

  @NonNull
  public final Spinner wifiSpinner;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling here.
   */
  private LoginDeviceBinding(@NonNull FrameLayout rootView, @NonNull Button btnScanQRcode,
      @NonNull CheckBox dealCheckbox, @NonNull TextView deviceAddrText, @NonNull EditText deviceIp,
      @NonNull EditText devicePort, @NonNull EditText devicePwdEdit,
      @NonNull EditText deviceUsernameEdit, @NonNull CheckBox keepStateCb,
      @NonNull CheckBox keepTlsCheckbox, @NonNull TextView keepTlsTextview,
      @NonNull LinearLayout layoutIp, @NonNull LinearLayout layoutRemember,
      @NonNull LinearLayout layoutWifiConnect, @NonNull LinearLayout llDealCheck,
      @NonNull Button loginDeviceBtn, @NonNull LinearLayout loginDialogView,
      @NonNull RadioButton rbDeviceLogin, @NonNull RadioButton rbMaintenanceLogin,
      @NonNull RadioGroup rgLogin, @NonNull RelativeLayout rlSpinner, @NonNull TextView textView1,
      @NonNull TextView tvDeal, @NonNull LinearLayout userAgreementLayout,
      @NonNull TextView userAgreementTextview, @NonNull TextView wifiConnectState,
      @NonNull Button wifiReconnectBtn, @NonNull Spinner wifiSpinner) {
    this.rootView = rootView;
    this.btnScanQRcode = btnScanQRcode;
    this.dealCheckbox = dealCheckbox;
    this.deviceAddrText = deviceAddrText;
    this.deviceIp = deviceIp;
    this.devicePort = devicePort;
    this.devicePwdEdit = devicePwdEdit;
    this.deviceUsernameEdit = deviceUsernameEdit;
    this.keepStateCb = keepStateCb;
    this.keepTlsCheckbox = keepTlsCheckbox;
    this.keepTlsTextview = keepTlsTextview;
    this.layoutIp = layoutIp;
    this.layoutRemember = layoutRemember;
    this.layoutWifiConnect = layoutWifiConnect;
    this.llDealCheck = llDealCheck;
    this.loginDeviceBtn = loginDeviceBtn;
    this.loginDialogView = loginDialogView;
    this.rbDeviceLogin = rbDeviceLogin;
    this.rbMaintenanceLogin = rbMaintenanceLogin;
    this.rgLogin = rgLogin;
    this.rlSpinner = rlSpinner;
    this.textView1 = textView1;
    this.tvDeal = tvDeal;
    this.userAgreementLayout = userAgreementLayout;
    this.userAgreementTextview = userAgreementTextview;
    this.wifiConnectState = wifiConnectState;
    this.wifiReconnectBtn = wifiReconnectBtn;
    this.wifiSpinner = wifiSpinner;
  }

  /**
   * Returns the exact view passed to bind; when reached through inflate, this is the freshly
   * inflated top view of the layout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is returned detached.
   */
  @NonNull
  public static LoginDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the inflater can derive the root's layout
    // params from it; attaching is done separately by addView. If attachToParent is true, parent
    // must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.login_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a failed lookup throws only once the root is already in
    // the parent.
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, or the cast at construction throws a ClassCastException. Each
   * required ID must resolve through findViewById, which searches the view itself and all its
   * descendants.
   */
  @NonNull
  public static LoginDeviceBinding bind(@NonNull View rootView) {
    // The first required view that is absent is reported by its field name.
    String missingId;
    // Each step sets missingId before its lookup, so a break leaves the name of the view that just
    // failed. For example, if btn_scanQRcode through device_addr_text are found but device_ip is
    // not, missingId is "deviceIp" when control leaves the block.
    missingId: {
      missingId = "btnScanQRcode";
      // If a view with this ID exists but is not a Button, the cast throws a ClassCastException
      // rather than reaching the null check.
      Button btnScanQRcode = (Button) rootView.findViewById(R.id.btn_scanQRcode);
      if (btnScanQRcode == null) {
        break missingId;
      }

      // The order of these checks decides the report when several views are absent: only the first
      // one in this sequence is named.
      missingId = "dealCheckbox";
      CheckBox dealCheckbox = (CheckBox) rootView.findViewById(R.id.deal_checkbox);
      if (dealCheckbox == null) {
        break missingId;
      }

      missingId = "deviceAddrText";
      TextView deviceAddrText = (TextView) rootView.findViewById(R.id.device_addr_text);
      if (deviceAddrText == null) {
        break missingId;
      }

      missingId = "deviceIp";
      EditText deviceIp = (EditText) rootView.findViewById(R.id.device_ip);
      if (deviceIp == null) {
        break missingId;
      }

      missingId = "devicePort";
      EditText devicePort = (EditText) rootView.findViewById(R.id.device_port);
      if (devicePort == null) {
        break missingId;
      }

      missingId = "devicePwdEdit";
      EditText devicePwdEdit = (EditText) rootView.findViewById(R.id.device_pwd_edit);
      if (devicePwdEdit == null) {
        break missingId;
      }

      missingId = "deviceUsernameEdit";
      EditText deviceUsernameEdit = (EditText) rootView.findViewById(R.id.device_username_edit);
      if (deviceUsernameEdit == null) {
        break missingId;
      }

      missingId = "keepStateCb";
      CheckBox keepStateCb = (CheckBox) rootView.findViewById(R.id.keep_state_cb);
      if (keepStateCb == null) {
        break missingId;
      }

      missingId = "keepTlsCheckbox";
      CheckBox keepTlsCheckbox = (CheckBox) rootView.findViewById(R.id.keep_tls_checkbox);
      if (keepTlsCheckbox == null) {
        break missingId;
      }

      missingId = "keepTlsTextview";
      TextView keepTlsTextview = (TextView) rootView.findViewById(R.id.keep_tls_textview);
      if (keepTlsTextview == null) {
        break missingId;
      }

      missingId = "layoutIp";
      LinearLayout layoutIp = (LinearLayout) rootView.findViewById(R.id.layout_ip);
      if (layoutIp == null) {
        break missingId;
      }

      missingId = "layoutRemember";
      LinearLayout layoutRemember = (LinearLayout) rootView.findViewById(R.id.layout_remember);
      if (layoutRemember == null) {
        break missingId;
      }

      missingId = "layoutWifiConnect";
      LinearLayout layoutWifiConnect = (LinearLayout) rootView.findViewById(R.id.layout_wifi_connect);
      if (layoutWifiConnect == null) {
        break missingId;
      }

      missingId = "llDealCheck";
      LinearLayout llDealCheck = (LinearLayout) rootView.findViewById(R.id.ll_deal_check);
      if (llDealCheck == null) {
        break missingId;
      }

      missingId = "loginDeviceBtn";
      Button loginDeviceBtn = (Button) rootView.findViewById(R.id.login_device_btn);
      if (loginDeviceBtn == null) {
        break missingId;
      }

      missingId = "loginDialogView";
      LinearLayout loginDialogView = (LinearLayout) rootView.findViewById(R.id.login_dialog_view);
      if (loginDialogView == null) {
        break missingId;
      }

      missingId = "rbDeviceLogin";
      RadioButton rbDeviceLogin = (RadioButton) rootView.findViewById(R.id.rb_device_login);
      if (rbDeviceLogin == null) {
        break missingId;
      }

      missingId = "rbMaintenanceLogin";
      RadioButton rbMaintenanceLogin = (RadioButton) rootView.findViewById(R.id.rb_maintenance_login);
      if (rbMaintenanceLogin == null) {
        break missingId;
      }

      missingId = "rgLogin";
      RadioGroup rgLogin = (RadioGroup) rootView.findViewById(R.id.rg_login);
      if (rgLogin == null) {
        break missingId;
      }

      missingId = "rlSpinner";
      RelativeLayout rlSpinner = (RelativeLayout) rootView.findViewById(R.id.rl_spinner);
      if (rlSpinner == null) {
        break missingId;
      }

      missingId = "textView1";
      // The lookup uses the smartpad package's R identifier; the inflated hierarchy must contain a
      // view under that identifier, or binding fails with "textView1".
      TextView textView1 = (TextView) rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.textView1);
      if (textView1 == null) {
        break missingId;
      }

      missingId = "tvDeal";
      TextView tvDeal = (TextView) rootView.findViewById(R.id.tvDeal);
      if (tvDeal == null) {
        break missingId;
      }

      missingId = "userAgreementLayout";
      LinearLayout userAgreementLayout = (LinearLayout) rootView.findViewById(R.id.user_agreement_layout);
      if (userAgreementLayout == null) {
        break missingId;
      }

      missingId = "userAgreementTextview";
      TextView userAgreementTextview = (TextView) rootView.findViewById(R.id.user_agreement_textview);
      if (userAgreementTextview == null) {
        break missingId;
      }

      missingId = "wifiConnectState";
      TextView wifiConnectState = (TextView) rootView.findViewById(R.id.wifi_connect_state);
      if (wifiConnectState == null) {
        break missingId;
      }

      missingId = "wifiReconnectBtn";
      Button wifiReconnectBtn = (Button) rootView.findViewById(R.id.wifi_reconnect_btn);
      if (wifiReconnectBtn == null) {
        break missingId;
      }

      missingId = "wifiSpinner";
      Spinner wifiSpinner = (Spinner) rootView.findViewById(R.id.wifi_spinner);
      if (wifiSpinner == null) {
        break missingId;
      }

      // Reached only after all 27 lookups return non-null, so every field of the new instance is
      // set to a real view.
      return new LoginDeviceBinding((FrameLayout) rootView, btnScanQRcode, dealCheckbox,
          deviceAddrText, deviceIp, devicePort, devicePwdEdit, deviceUsernameEdit, keepStateCb,
          keepTlsCheckbox, keepTlsTextview, layoutIp, layoutRemember, layoutWifiConnect,
          llDealCheck, loginDeviceBtn, loginDialogView, rbDeviceLogin, rbMaintenanceLogin, rgLogin,
          rlSpinner, textView1, tvDeal, userAgreementLayout, userAgreementTextview,
          wifiConnectState, wifiReconnectBtn, wifiSpinner);
    }
    // Reached only through a break. The message carries the field name, such as "deviceIp", not
    // the resource name device_ip.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
