/*
 * Shows one help topic. The title and body come from the launching Intent's extras under
 * Contacts.helptitleFlag and Contacts.helpcontentFlag, so the caller must put both extras before
 * starting this activity. A missing extra leaves that view empty.
 */
package teldedex.wififastsend.activity;

import android.view.View;
import android.widget.TextView;

import teldedex.wififastsend.R;
import teldedex.wififastsend.base.Contacts;

public class HelpMoreActivity extends BaseActivity {
	private TextView contentTitle;
	private TextView contentText;
	
	@Override
	public Object getLayout() {
		return R.layout.activity_helpmore;
	}

	@Override
	public void initViews() {
		((TextView) findViewById(R.id.title)).setText(R.string.helpmore);
		contentTitle = (TextView) findViewById(R.id.helpmore_contenttitle);
		contentText = (TextView) findViewById(R.id.helpmore_content);
		contentTitle.setText(getIntent().getStringExtra(Contacts.helptitleFlag));
		contentText.setText(getIntent().getStringExtra(Contacts.helpcontentFlag));

	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {

	}
	public void back(View view) {
		finish();
	}

}
