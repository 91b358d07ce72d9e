/*
 * Shows a registration dialog where the user enters a name and an ID, sends them with one snapshot
 * reference to the device, and shows the device's answer. Pressing OK sets isWaitingResult inside
 * a background send. A send result of 0 starts a 40-second timer while the device-message callback
 * registered in onCreate waits for a JSON message whose KEY is DINFOREGISTERRESULT. Whichever of
 * the callback or the timer runs first clears isWaitingResult, so the other one returns early; the
 * callback also disposes the timer. Every outcome is written to mTextMessage and hides the
 * progress view.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.entity.MessageEvent;
import com.socks.library.KLog;
import com.symetia.ibase.utils.ScreenUtil;
import com.symetia.netdevice.SnapFileInfo;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.PreviewImpl;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.view.OutClickDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentDriverRegistDialog extends BaseDialogFragment implements View.OnClickListener {
    private static final String TAG = "FragmentCommonDialog";
    private static final boolean DEBUG = true;
    /**
     * Argument keys written by newInstance and read back in onCreateDialog.
     */
    public static final String ARG_UUID = "PARAM1";
    public static final String ARG_PIC_TIME = "PARAM2";

    private TextView mCommonTitleTextView;
    private View progressView;

    private DialogInterface.OnDismissListener mOnDismissListener;
    /**
     * Applied as the dialog window's gravity in onCreateDialog.
     */
    private int mGravity = Gravity.CENTER;
    String picTime;
    String UUID;
    private TextView mTextName;
    private TextView mTextId;
    private TextView mTextMessage;
    /**
     * Pending 40-second timeout, disposed when a device result arrives, when a later send returns,
     * and in onDismiss.
     */
    Disposable mTimeOutDisposable;
    /**
     * Written from the io thread that sends, from the device callback and from the main-thread
     * timer, hence volatile; true from just before a send until its first answer or timeout.
     */
    volatile boolean isWaitingResult = false;
    private boolean isVisibleTitle = true;
    private boolean isVisibleBtn = true;

    /**
     * uuid and picTime are read back into UUID and picTime in onCreateDialog. Both go into the single
     * SnapFileInfo sent when OK is pressed.
     */
    public static FragmentDriverRegistDialog newInstance(String uuid, String picTime) {
        FragmentDriverRegistDialog fragment = new FragmentDriverRegistDialog();
        Bundle args = new Bundle();
        args.putString(ARG_UUID, uuid);
        args.putString(ARG_PIC_TIME, picTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Density is adjusted from the activity's long edge before any view of the dialog is
        // inflated.
        ScreenUtil.setCustomDensityByLongEdge(getActivity(), getActivity().getApplication());
        // The callback sees device messages in general and ignores every one except a
        // DINFOREGISTERRESULT message that arrives while a send is pending.
        BaseBiz.registerDevMsgCallback((type, data, size, channel) -> {
            if (!isWaitingResult) return;
            if (data == null) return;
            // The payload is decoded as UTF-8; text that is not valid JSON ends in the
            // JSONException handler below.
            String s = new String(data, 0, data.length, Charset.forName("utf-8"));
            KLog.json("uuid", s);
            try {
                JSONObject object = new JSONObject(s);
                if (!object.has("KEY") || !object.has("PARAM")) return;
                String key = object.getString("KEY");
                if (!"DINFOREGISTERRESULT".equals(key)) return;

                // Cleared before PARAM is read, so a later timer tick returns early even if
                // ERRORCODE is missing and getInt throws.
                isWaitingResult = false;
                JSONObject param = object.getJSONObject("PARAM");
                int code = param.getInt("ERRORCODE");

                // Stopping the timer here keeps the timeout text from replacing the result shown
                // below.
                if (mTimeOutDisposable != null && !mTimeOutDisposable.isDisposed())
                    mTimeOutDisposable.dispose();

                // View updates are posted with runOnUiThread, and only while the fragment is added
                // and still has an activity.
                if (isAdded() && getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        progressView.setVisibility(View.GONE);
                        // 0 shows regist_success and posts DriverRegistSuccess on the default
                        // EventBus; DRIVER_ID_EXIST and 6 have their own strings, and any other
                        // code shows the string resource that ErrorCode.parseCode returns for it.
                        if (code == 0) {
                            mTextMessage.setVisibility(View.VISIBLE);
                            mTextMessage.setText(getString(R.string.regist_success));
                            EventBus.getDefault().post(new MessageEvent.DriverRegistSuccess());
                        } else if (code == ErrorCode.DRIVER_ID_EXIST.getCode()) {
                            mTextMessage.setVisibility(View.VISIBLE);
                            mTextMessage.setText(getString(R.string.DRIVER_ID_EXIST));
                        } else if (code == 6) {
                            mTextMessage.setVisibility(View.VISIBLE);
                            mTextMessage.setText(getString(R.string.image_upload_failed));
                        } else {
                            mTextMessage.setVisibility(View.VISIBLE);
                            mTextMessage.setText(getString(ErrorCode.parseCode(code)));
                        }
                    });
                }
            } catch (JSONException e) {
                ExceptionHandler.INSTANCE.handle(e);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (DEBUG) Log.d(TAG, "onCreateView()");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (DEBUG) Log.d(TAG, "onCreateDialog()");
        // Expects the fragment to have been built through newInstance; with no arguments
        // getArguments() returns null and this line throws.
        UUID = getArguments().getString(ARG_UUID);
        picTime = getArguments().getString(ARG_PIC_TIME);

        OutClickDialog dialog = new OutClickDialog(getActivity(), R.style.DialogStyle);


        // Back press can cancel, but a touch outside does not; the outside-click listener only
        // hides the soft keyboard and returns false.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setOutClickListener(() -> {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            View focus = dialog.getCurrentFocus();
            if (focus != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            return false;
        });
        View view = getActivity().getLayoutInflater().inflate(R.layout.driver_regist_dialog, null);

        mCommonTitleTextView = (TextView) view.findViewById(R.id.common_title);
        mCommonTitleTextView.setText(getString(R.string.regist));
        if (isVisibleBtn) {
            view.findViewById(R.id.common_btn_layout).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.common_btn_layout).setVisibility(View.GONE);
        }
        // OK and Cancel ids come from the smartpad R class, the same ids onClick compares against.
        view.findViewById(com.prirotor.mdvr.smartpad.R.id.common_ok_btn).setOnClickListener(this);
        Button cancelButton = (Button) view.findViewById(com.prirotor.mdvr.smartpad.R.id.common_cancel_btn);

        cancelButton.setOnClickListener(this);
        mTextName = (TextView) view.findViewById(R.id.text_name);
        mTextId = (TextView) view.findViewById(R.id.text_id);
        mTextMessage = (TextView) view.findViewById(R.id.text_message);
        progressView = view.findViewById(R.id.progress_view);

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(mGravity);
        // The window is sized to half the display width and two thirds of its height, e.g.
        // 1920x1080 gives 960x720.
        int width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
        int height = dialogWindow.getWindowManager().getDefaultDisplay().getHeight();
        lp.width = (width / 2);
        lp.height = (height * 2 / 3);
        dialogWindow.setAttributes(lp);

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
        // Disposing the timer here stops it from touching this dialog's views after dismissal.
        if (mTimeOutDisposable != null && !mTimeOutDisposable.isDisposed())
            mTimeOutDisposable.dispose();
    }

    void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getDialog().getCurrentFocus();
        if (view != null) inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // With an empty name or ID, OK only hides the keyboard and the previous message and sends
        // nothing.
        if (viewId == com.prirotor.mdvr.smartpad.R.id.common_ok_btn) {
            hideKeyboard();
            mTextMessage.setVisibility(View.GONE);
            String name = mTextName.getText().toString();
            String id = mTextId.getText().toString();

            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id)) return;

            progressView.setVisibility(View.VISIBLE);
            Observable
                    .fromCallable(() -> {
                        SnapFileInfo info = new SnapFileInfo(picTime, UUID);
                        isWaitingResult = true;
                        // The int returned by driverInfoRegist: 0 starts the wait for the device
                        // message, a negative value reports a send error, and a positive value is
                        // mapped with ErrorCode.parseCode.
                        return PreviewImpl.getInstance().driverInfoRegist(name, id, new SnapFileInfo[]{info});
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        KLog.e("ai", "send result: " + String.valueOf(integer));
                        // A timer left from an earlier OK press must not show its timeout over this
                        // send's result.
                        if (mTimeOutDisposable != null && !mTimeOutDisposable.isDisposed())
                            mTimeOutDisposable.dispose();
                        // On 0 the progress view stays visible; the timer later shows
                        // regist_timeout only if no device result has cleared isWaitingResult in
                        // the meantime.
                        if (integer == 0) {
                            //40 seconds waiting for result
                            mTimeOutDisposable = Observable.just(1)
                                    .delay(40, TimeUnit.SECONDS)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(o -> {
                                        // Returns before touching views once the fragment is
                                        // detached or has no activity.
                                        if (isDetached() || getActivity() == null) return;
                                        if (!isWaitingResult) return;
                                        isWaitingResult = false;
                                        mTextMessage.setVisibility(View.VISIBLE);
                                        mTextMessage.setText(getString(R.string.regist_timeout));
                                        progressView.setVisibility(View.GONE);
                                    }, e -> {
                                        ExceptionHandler.INSTANCE.handle(e);
                                    });
                            return;
                        }
                        // Any nonzero send result hides the progress view at once, because no
                        // device message is awaited for it.
                        progressView.setVisibility(View.GONE);
                        if (integer < 0) {
                            mTextMessage.setVisibility(View.VISIBLE);
                            // The sign is dropped before appending, e.g. -5 appends 5 to the
                            // error_send_to_device text.
                            mTextMessage.setText(getString(R.string.error_send_to_device) + integer * -1);
                            return;
                        }
                        if (integer > 0) {
                            mTextMessage.setVisibility(View.VISIBLE);
                            // setText is given the string resource id that parseCode returns for
                            // the positive code.
                            mTextMessage.setText(ErrorCode.parseCode(integer));
                        }
                    }, e -> ExceptionHandler.INSTANCE.handle(e));
        } else if (viewId == com.prirotor.mdvr.smartpad.R.id.common_cancel_btn) {
            // Cancel only dismisses; onDismiss then disposes any pending timer.
            dismiss();
        }


    }
}
