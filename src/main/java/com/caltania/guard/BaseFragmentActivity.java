package com.caltania.guard;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base screen: onCreate runs the hooks that each screen fills in, in this order.
 */
public abstract class BaseFragmentActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView();
		initializeViews(savedInstanceState);
		initializeData();
		init();
		initActionbar();
	}

	protected abstract void setContentView();

	protected abstract void initializeViews(Bundle savedInstanceState);

	protected abstract void initializeData();

	protected abstract void init();

	protected abstract void initActionbar();

}
