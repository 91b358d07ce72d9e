/*
 * Binds a screen layout whose root is a RelativeLayout. It exposes twenty children: three buttons,
 * three images, several container layouts, a support-library spinner, a ListView, an EditText and
 * six TextViews. Callers inflate through either overload or pass an existing root to bind. bind
 * resolves every child in declared order and creates the holder only when all of them exist. The
 * button btnExit is the one lookup that uses the smartpad R class; all the others use this
 * package's R.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

/**
 * View binding for the wifi_list_activity layout.
 */
public final class WifiListActivityBinding implements ViewBinding {
  /**
   * This is the object getRoot returns. It is distinct from layoutRoot, which is found by id like
   * any other child.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnLocalPlayback;

  @NonNull
  public final Button btnMaintainTakepic;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imgLanguageArrow;

  @NonNull
  public final ConstraintLayout layLogo;

  @NonNull
  public final LinearLayout layTaskList;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * findViewById also tests the root view itself. So this field is the root whenever the root
   * carries the layout_root id, and otherwise it is a descendant with that id.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  /**
   * The type here is the support-library AppCompatSpinner, so the view inflated for the spinner id
   * must be that class or a subclass. Otherwise the typed lookup fails with ClassCastException at
   * assignment.
   */
  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final ListView taskListview;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final EditText textHintIp;

  @NonNull
  public final TextView textHintLog;

  @NonNull
  public final TextView textLanguage;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textSystemtime;

  @NonNull
  public final TextView tvLoginCachPath;

  private WifiListActivityBinding(@NonNull RelativeLayout rootView, @NonNull Button btnExit,
      @NonNull Button btnLocalPlayback, @NonNull Button btnMaintainTakepic,
      @NonNull LinearLayout container, @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull ImageView imgLanguageArrow, @NonNull ConstraintLayout layLogo,
      @NonNull LinearLayout layTaskList, @NonNull LinearLayout layoutContent,
      @NonNull RelativeLayout layoutRoot, @NonNull AppCompatSpinner spinner,
      @NonNull ListView taskListview, @NonNull TextView textHint, @NonNull EditText textHintIp,
      @NonNull TextView textHintLog, @NonNull TextView textLanguage, @NonNull TextView textName,
      @NonNull TextView textSystemtime, @NonNull TextView tvLoginCachPath) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnLocalPlayback = btnLocalPlayback;
    this.btnMaintainTakepic = btnMaintainTakepic;
    this.container = container;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imgLanguageArrow = imgLanguageArrow;
    this.layLogo = layLogo;
    this.layTaskList = layTaskList;
    this.layoutContent = layoutContent;
    this.layoutRoot = layoutRoot;
    this.spinner = spinner;
    this.taskListview = taskListview;
    this.textHint = textHint;
    this.textHintIp = textHintIp;
    this.textHintLog = textHintLog;
    this.textLanguage = textLanguage;
    this.textName = textName;
    this.textSystemtime = textSystemtime;
    this.tvLoginCachPath = tvLoginCachPath;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the shortcut for callers with no container. The tree stays detached, and the caller
    // places it, for example as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the inflater derive layout params
    // without adding the view yet.
    View root = inflater.inflate(R.layout.wifi_list_activity, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here, because addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiListActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with the name of its field.
    String missingId;
    missingId: {
      missingId = "btnExit";
      // This id is resolved through the smartpad R class. The inflated layout must carry an id
      // with that value, or the lookup breaks out as missing.
      Button btnExit = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_exit);
      if (btnExit == null) {
        break missingId;
      }

      missingId = "btnLocalPlayback";
      // From here on, ids come from this package's R.
      Button btnLocalPlayback = rootView.findViewById(R.id.btn_local_playback);
      if (btnLocalPlayback == null) {
        break missingId;
      }

      missingId = "btnMaintainTakepic";
      Button btnMaintainTakepic = rootView.findViewById(R.id.btn_maintain_takepic);
      if (btnMaintainTakepic == null) {
        break missingId;
      }

      missingId = "container";
      LinearLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      missingId = "imageView1";
      ImageView imageView1 = rootView.findViewById(R.id.imageView1);
      if (imageView1 == null) {
        break missingId;
      }

      missingId = "imageView2";
      ImageView imageView2 = rootView.findViewById(R.id.imageView2);
      if (imageView2 == null) {
        break missingId;
      }

      missingId = "imgLanguageArrow";
      ImageView imgLanguageArrow = rootView.findViewById(R.id.img_language_arrow);
      if (imgLanguageArrow == null) {
        break missingId;
      }

      missingId = "layLogo";
      ConstraintLayout layLogo = rootView.findViewById(R.id.lay_logo);
      if (layLogo == null) {
        break missingId;
      }

      missingId = "layTaskList";
      LinearLayout layTaskList = rootView.findViewById(R.id.lay_task_list);
      if (layTaskList == null) {
        break missingId;
      }

      missingId = "layoutContent";
      LinearLayout layoutContent = rootView.findViewById(R.id.layout_content);
      if (layoutContent == null) {
        break missingId;
      }

      missingId = "layoutRoot";
      RelativeLayout layoutRoot = rootView.findViewById(R.id.layout_root);
      if (layoutRoot == null) {
        break missingId;
      }

      missingId = "spinner";
      AppCompatSpinner spinner = rootView.findViewById(R.id.spinner);
      if (spinner == null) {
        break missingId;
      }

      missingId = "taskListview";
      ListView taskListview = rootView.findViewById(R.id.task_listview);
      if (taskListview == null) {
        break missingId;
      }

      missingId = "textHint";
      TextView textHint = rootView.findViewById(R.id.text_hint);
      if (textHint == null) {
        break missingId;
      }

      missingId = "textHintIp";
      EditText textHintIp = rootView.findViewById(R.id.text_hint_ip);
      if (textHintIp == null) {
        break missingId;
      }

      missingId = "textHintLog";
      TextView textHintLog = rootView.findViewById(R.id.text_hint_log);
      if (textHintLog == null) {
        break missingId;
      }

      missingId = "textLanguage";
      TextView textLanguage = rootView.findViewById(R.id.text_language);
      if (textLanguage == null) {
        break missingId;
      }

      missingId = "textName";
      TextView textName = rootView.findViewById(R.id.text_name);
      if (textName == null) {
        break missingId;
      }

      missingId = "textSystemtime";
      TextView textSystemtime = rootView.findViewById(R.id.text_systemtime);
      if (textSystemtime == null) {
        break missingId;
      }

      missingId = "tvLoginCachPath";
      TextView tvLoginCachPath = rootView.findViewById(R.id.tv_login_cach_path);
      if (tvLoginCachPath == null) {
        break missingId;
      }

      // This is reached only when all twenty lookups succeeded. The root must be a RelativeLayout
      // for the cast to hold.
      return new WifiListActivityBinding((RelativeLayout) rootView, btnExit, btnLocalPlayback,
          btnMaintainTakepic, container, imageView1, imageView2, imgLanguageArrow, layLogo,
          layTaskList, layoutContent, layoutRoot, spinner, taskListview, textHint, textHintIp,
          textHintLog, textLanguage, textName, textSystemtime, tvLoginCachPath);
    }
    // Because the block exits at the first miss, at most one name is reported. For example, a
    // layout without text_hint_ip passes fifteen lookups, fails with "...ID: textHintIp", and the
    // last five fields are left unchecked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
