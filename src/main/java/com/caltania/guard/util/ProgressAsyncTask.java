/*
 * Runs a subclass's onCall on the AsyncTask background thread behind an optional spinner dialog,
 * then hands the result to onSuccess on the main thread. Failures in onCall are posted through the
 * handler to onException, failures in onSuccess go there directly, and cancelling the dialog
 * cancels the task, which also ends in onException. Flags fixed at construction decide whether the
 * dialog shows, whether error toasts appear and whether a token error opens the login screen.
 */
package com.caltania.guard.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.github.fenlaza.util.ToastUtils;
import com.caltania.guard.LoginActivity;
import com.caltania.guard.R;
import com.caltania.guard.server.exception.LoginTokenErrorException;
import com.caltania.guard.server.exception.OperationFailedException;

public abstract class ProgressAsyncTask<E> extends AsyncTask<Void, Void, E> {

	protected Activity context;
	private boolean showDialog = true; // 是否显示进度对话框
	private boolean showToast = true; // 是否显示异常的提示消息
	private AlertDialog dialog;
	/**
	 * Set on the background thread when onCall throws and read in onPostExecute to skip onSuccess,
	 * since the failure is already reported through the handler.
	 */
	private boolean isException = false;
	private boolean needGoLogin;
	
	/**
	 * Bound to the constructing thread's looper, so the task must be built on the main thread for
	 * onException to run there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Exception exception = (Exception) msg.obj;
			onException(exception);
		}
	};

	public ProgressAsyncTask(Activity context) {
		this.context = context;
		initDialog();
	}

	public ProgressAsyncTask(Activity context, boolean showDialog) {
		this.showDialog = showDialog;
		this.context = context;
		initDialog();
	}

	public ProgressAsyncTask(Activity context, boolean showDialog,
                             boolean showToast) {
		this.showDialog = showDialog;
		this.showToast = showToast;
		this.context = context;
		initDialog();
	}
	
	public ProgressAsyncTask(Activity context, boolean showDialog,
			boolean showToast, boolean needGoLogin) {
		this.showDialog = showDialog;
		this.showToast = showToast;
		this.context = context;
		this.needGoLogin = needGoLogin;
		initDialog();
	}

	private void initDialog() {
		// The dialog is always created, even when showDialog is false, in which case it is never
		// shown.
		dialog = new AlertDialog.Builder(context, R.style.barcode_dialog).create();
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Cancelling the dialog interrupts the task; onCancelled then reports it as an
				// OperationFailedException with an empty message.
				cancel(true);
			}
		});
		dialog.setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (showDialog) {
			try {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				dialog.show();
			} catch (Exception e) {
			}
			Window window = dialog.getWindow();
			window.setContentView(R.layout.spinner_progress_bar_dialog);
		}
	}

	@Override
	protected void onPostExecute(E result) {
		super.onPostExecute(result);
		if (showDialog) {
			try {
				dialog.dismiss();
			} catch (Exception e) {
			}
		}
		try {
			if (!isException) {
				onSuccess(result);
			}
		} catch (Exception exception) {
			onException(exception);
		}
	}

	@Override
	protected E doInBackground(Void... params) {
		try {
			isException = false;
			return onCall();
		} catch (Exception e) {
			e.printStackTrace();
			isException = true;
			handler.sendMessage(handler.obtainMessage(1, e));
			return null;
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		onException(new OperationFailedException(""));
	}

	public abstract E onCall() throws Exception;

	public abstract void onSuccess(E result) throws Exception;

	/**
	 * Dismisses again because the cancellation path never reaches onPostExecute and the handler
	 * message can arrive before it.
	 */
	protected void onException(Exception exception) throws RuntimeException {
		exception.printStackTrace();
		if (showDialog) {
			try {
				dialog.dismiss();
			} catch (Exception e) {
			}
		}
		// A token error skips the generic toast and instead shows its own message, opening the
		// login screen first when needGoLogin is set.
		if (showToast && !(exception instanceof LoginTokenErrorException)) {
			ToastUtils.showToast(context,
					ExceptionUtils.formatExceptionMessage(exception));
		}
		if (exception instanceof LoginTokenErrorException) {
			if (needGoLogin)
				AppUtil.openActivity(context, LoginActivity.class);
			ToastUtils.showToast(context, "您的账户已被冻结！");
		}
	}

}
