/*
 * Lets the user set a new local-account password on a device at a given IP. A dialog collects the
 * password twice, checks it, and POSTs it with a task id to the device over HTTP. The request runs
 * on a new thread through RxJava, and its reply text, or null on failure, goes into a LiveData
 * that the OK handler observes to show a toast and close the dialog on errorcode 200. The IP, an
 * optional title and the task id come from the fragment arguments; a non-empty title also turns
 * off the local password rule and lets the server's msg be shown.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Dialog;
import android.arch.lifecycle.MutableLiveData;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.symetia.ibase.LogManager;
import com.symetia.manager.STManager;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改local账号密码
 */
public class ModifyPwdDialogFragment extends BaseDialogFragment implements View.OnClickListener, View.OnTouchListener {
    private static final String TAG = "ModifyPwdDialogFragment";
    /**
     * Argument keys read in onCreateDialog. MODIFY_PASSWORD_IP must be present, because onClick
     * calls trim on the IP.
     */
    public static final String MODIFY_PASSWORD_IP = "MODIFY_PASSWORD_IP";
    public static final String MODIFY_TITLE = "MODIFY_TITLE";
    public static final String MODIFY_TASK_ID = "MODIFY_TASK_ID";
    private TextView mTitleTextView;
    private EditText mPwdTextView;
    private EditText mPwdConfirmTextView;
    private String mIp;
    /**
     * An empty title means the local rule check runs and error replies get a generic message. It
     * stays "" when there are no arguments but becomes null if the title key is missing, and
     * TextUtils.isEmpty treats both the same.
     */
    private String mTitle = "";
    private int mTaskId;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle datas = getArguments();
        if (null != datas) {
            mIp = datas.getString(MODIFY_PASSWORD_IP);
            mTitle = datas.getString(MODIFY_TITLE);
            mTaskId = datas.getInt(MODIFY_TASK_ID);
        }
        Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.confirm_password_dialog, null);

        mPwdTextView = (EditText) layout.findViewById(R.id.pwd_edit);
        mPwdConfirmTextView = (EditText) layout.findViewById(R.id.pwd_confirm_edit);
        mTitleTextView = (TextView) layout.findViewById(R.id.mTitleTextView);
        // The OK and cancel button ids come from the smartpad R class, while the other ids use
        // this module's R.
        layout.findViewById(com.prirotor.mdvr.smartpad.R.id.common_ok_btn).setOnClickListener(this);
        layout.findViewById(com.prirotor.mdvr.smartpad.R.id.common_cancel_btn).setOnClickListener(this);
        layout.findViewById(R.id.eye_password_imageview).setOnTouchListener(this);
        layout.findViewById(R.id.eye_confirm_password_imageview).setOnTouchListener(this);

        if (!TextUtils.isEmpty(mTitle)) {
            mTitleTextView.setText("" + mTitle);
        }

        dialog.setContentView(layout);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // The window takes three quarters of the display in each direction, so a 1280 by 800
        // display gives 960 by 600.
        int w = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
        int h = dialogWindow.getWindowManager().getDefaultDisplay().getHeight();
        lp.width = w * 3 / 4;
        lp.height = h * 3 / 4;
        dialogWindow.setAttributes(lp);

        return dialog;

    }

    /**
     * Shows a password field's text only while its eye icon is held: ACTION_DOWN switches it to
     * visible-password input and ACTION_UP back to password input. Returning true consumes the
     * gesture, which is what lets the view receive the later ACTION_UP.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (v.getId() == R.id.eye_password_imageview) {
                    mPwdTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else if (v.getId() == R.id.eye_confirm_password_imageview) {
                    mPwdConfirmTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (v.getId() == R.id.eye_password_imageview) {
                    mPwdTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else if (v.getId() == R.id.eye_confirm_password_imageview) {
                    mPwdConfirmTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.prirotor.mdvr.smartpad.R.id.common_ok_btn) {
            String password = mPwdTextView.getText().toString();
            String confirmPwd = mPwdConfirmTextView.getText().toString();
            // The mismatch check comes before the rule, so unequal entries always get the
            // same-password message.
            if (!password.equals(confirmPwd)) {
                Toast.makeText(getContext(), getResources().getString(R.string.password_same), Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            // The rule allows exactly eight ASCII letters or digits with at least one digit, one
            // lower-case and one upper-case letter: Abcdefg1 passes, abcdefg1 fails for lack of an
            // upper-case letter, and Abcdefg12 fails on length.
            if (TextUtils.isEmpty(mTitle)) {
                //是否符合规则
                if (!password.matches("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])[a-zA-Z0-9]{8}$")) {
                    Toast.makeText(getContext(), getResources().getString(R.string.password_not_match_standard),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            String local_ip = mIp.trim();
            // Only the value returned by STManager.desPassword is sent, not the typed text.
            password = STManager.desPassword(password);

            // Dropping earlier observers first keeps repeated OK presses from stacking handlers
            // that would each react to the same reply.
            _mModifyLocalPwdData.removeObservers(this);
            _mModifyLocalPwdData.observe(this, response -> {
                // null is both the failure value and the reset value, so it is ignored here.
                if (response == null) return;
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    final int errorcode = jsonObj.getInt("errorcode");
                    // Any errorcode other than 200 is a failure. A reply without errorcode, or the
                    // empty string returned for a non-200 HTTP status, makes JSONObject throw and
                    // lands in the catch.
                    if (errorcode != 200) {
                        if (TextUtils.isEmpty(mTitle)) {
                            Toast.makeText(getContext(), getResources().getString(R.string.password_not_match_standard),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            if (jsonObj.has("msg")) {
                                String msg = jsonObj.getString("msg");
                                ToastUtils.getInstance().showCustomToast(getContext(), msg + "", Toast.LENGTH_LONG);
                            } else {
                                Toast.makeText(getContext(), getResources().getString(R.string.password_not_match_standard),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }

                    } else {
                        Toast.makeText(getContext().getApplicationContext(),
                                getResources().getString(R.string.hwconfig_edit_password_success), Toast.LENGTH_SHORT)
                                .show();
                        dismiss();
                    }
                } catch (JSONException e) {
                    Toast.makeText(getContext().getApplicationContext(),
                            getResources().getString(R.string.UNKNOW), Toast.LENGTH_SHORT).show();
                    ExceptionHandler.INSTANCE.handle(e);
                }
                // Resetting to null stops LiveData from handing this reply to the observer
                // registered on the next OK press; the null callback this triggers returns at
                // once.
                _mModifyLocalPwdData.setValue(null);
            });

            modifyLocalPwd(local_ip, password);
        } else if (id == com.prirotor.mdvr.smartpad.R.id.common_cancel_btn) {
            dismiss();
        }
    }


    /**
     * Handle of the request in flight; it is replaced on each call to modifyLocalPwd.
     */
    private Disposable mModifyLocalPwdPosable;

    /**
     * Carries the reply text from the network thread to the OK handler, and holds null between
     * replies.
     */
    private MutableLiveData<String> _mModifyLocalPwdData = new MutableLiveData<>();

    /**
     * Disposes any earlier request first, so only the latest one can deliver a result. The call
     * runs on a new thread, results are observed on the main thread, and any thrown error posts
     * null and goes to ExceptionHandler.
     */
    public void modifyLocalPwd(final String localIp, final String newPassword) {
        dispose(mModifyLocalPwdPosable);
        mModifyLocalPwdPosable =
                Observable.fromCallable(() -> getPostHttpResult("http://" + localIp + ":80/devapi/v1/basic/modifylocalpwd", newPassword))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(_mModifyLocalPwdData::postValue, e -> {
                            _mModifyLocalPwdData.postValue(null);
                            ExceptionHandler.INSTANCE.handle(e);
                        });
    }

    /**
     * Sends {"newpassword": ..., "taskid": mTaskId} as UTF-8 JSON to urlStr with a 6000 ms connect
     * timeout. Returns the body decoded with the platform default charset for HTTP 200 and an
     * empty string for any other status, and disconnects the connection in every case.
     */
    private String getPostHttpResult(String urlStr, String newPassword) throws IOException, JSONException {
        LogManager.e("getHttpResult", "url = " + urlStr);
        //创建一个URL对象
        URL url = new URL(urlStr);
        //创建HttpURLConnection对象
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestMethod("POST");// 设置为POST请求
            conn.setDoOutput(true);
            conn.setConnectTimeout(6000);   // 设置连接超时时间
            JSONObject obj = new JSONObject();
            obj.put("newpassword", newPassword);
            obj.put("taskid", mTaskId);
            String data = obj.toString();
            OutputStream outputStream = conn.getOutputStream();
            try {
                outputStream.write(data.getBytes("UTF-8"));
            } finally {
                outputStream.close();
            }

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                byte[] buf = readInputStream(conn.getInputStream());
                return new String(buf);
            } else {
                return "";
            }
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Copies the whole stream into memory in 4096-byte chunks until read returns -1. An
     * IOException is rethrown unchecked, so inside fromCallable it reaches the subscriber's error
     * handler; the finally block closes the stream either way.
     */
    private byte[] readInputStream(InputStream inputStream) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        try {
            for (int len; (len = inputStream.read(buf)) != -1; ) {
                outputStream.write(buf, 0, len);
            }
            inputStream.close();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
        return outputStream.toByteArray();
    }


    /**
     * Null-safe, and skips handles that are already disposed.
     */
    private void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
