/*
 * Shows a login form and signs in through the server stub on a background task. A click first
 * checks that both fields are filled in, then starts DoLoginTask, whose onCall calls mStub.login.
 * The stub is set in init, so init must have run before a click. On success the "status" object in
 * the reply decides whether to show its message or close the screen.
 */
package com.caltania.guard;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.github.fenlaza.util.ToastUtils;
import com.caltania.guard.server.module.IMugeServerStub;
import com.caltania.guard.server.moduleImpl.MugeServerImpl;
import com.caltania.guard.util.ProgressAsyncTask;

import org.json.JSONObject;

public class LoginActivity extends BaseFragmentActivity implements View.OnClickListener {

	private EditText et_userName;
	private EditText et_passWord;
	private TextView tv_login;

	private IMugeServerStub mStub;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_login);
	}

	@Override
	protected void initializeViews(Bundle savedInstanceState) {
		et_userName = findViewById(R.id.et_userName);
		et_passWord = findViewById(R.id.et_passWord);
		tv_login = findViewById(R.id.tv_login);
		tv_login.setOnClickListener(this);
	}

	@Override
	protected void initializeData() {

	}

	@Override
	protected void init() {
		mStub = MugeServerImpl.getInstance(this);
	}

	@Override
	protected void initActionbar() {

	}

	@Override
	public void onClick(View view) {
		// Only the login view is handled, and clicks from any other view are ignored.
		if(view == tv_login){
			String userName = et_userName.getText().toString();
			String passWord = et_passWord.getText().toString();
			// Empty fields stop here with a toast, so no request is sent.
			if(TextUtils.isEmpty(userName)){
				ToastUtils.showToast(this, "请输入用户名");
				return;
			}
			if(TextUtils.isEmpty(passWord)){
				ToastUtils.showToast(this, "请输入密码");
				return;
			}
			new DoLoginTask(this, userName, passWord).execute();
		}
	}

	private class DoLoginTask extends ProgressAsyncTask<JSONObject> {

		private String account;
		private String password;

		protected DoLoginTask(Activity activity, String account, String password) {
			super(activity);
			this.account = account;
			this.password = password;
		}

		@Override
		public JSONObject onCall() throws Exception {
			// context comes from the ProgressAsyncTask base class, which gets the activity passed
			// to the constructor.
			return mStub.login(account, password, context);
		}

		@Override
		public void onSuccess(JSONObject result) throws Exception {
			// A "status" code of "0" finishes the activity. Any other code, including a missing
			// one that optString reads as "", shows the server's message for a long toast.
			JSONObject jsonObject = result.optJSONObject("status");
			if(!jsonObject.optString("code").equals("0")){
				Toast.makeText(context, jsonObject.optString("message"), Toast.LENGTH_LONG).show();
			}else{
				LoginActivity.this.finish();
			}
		}

		@Override
		protected void onException(Exception e) throws RuntimeException {
			super.onException(e);
		}

	}

}
