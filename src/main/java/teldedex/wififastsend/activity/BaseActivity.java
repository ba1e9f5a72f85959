/*
 * Gives every screen the same creation order: onCreate gets its content from getLayout, which
 * returns either an inflated View or a layout resource id, then runs initViews, initListeners and
 * initData in that order.
 */
package teldedex.wififastsend.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public abstract class BaseActivity extends FragmentActivity {

	public abstract Object getLayout();

	public abstract void initViews();

	public abstract void initListeners();

	public abstract void initData();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Object o = getLayout();
		if (o instanceof View) {
			setContentView((View) o);
		}
		// Any other result, such as null, sets no content view.
		if (o instanceof Integer) {
			setContentView(((Integer) o).intValue());
		}
		initViews();
		initListeners();
		initData();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
