/*
 * Shows the help screen. initViews loads the title and content arrays from resources and fills the
 * list through HelpAdapter. initListeners attaches HelpItemClickListener to the same list, so it
 * needs initViews to have set helpList first.
 */
package teldedex.wififastsend.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import teldedex.wififastsend.R;

public class HelpActivity extends BaseActivity {
	/**
	 * Parallel arrays: contents[i] explains titles[i].
	 */
	String[] titles;
	String[] contents;
	private ListView helpList;

	@Override
	public Object getLayout() {
		return R.layout.activity_help;
	}

	@Override
	public void initViews() {
		((TextView) findViewById(R.id.title)).setText(R.string.help);
		titles = getResources().getStringArray(R.array.help_titles);
		contents = getResources().getStringArray(R.array.help_contents);
		helpList = (ListView) findViewById(R.id.help_listview);
		helpList.setAdapter(new HelpAdapter(this));
	}

	@Override
	public void initListeners() {
		helpList.setOnItemClickListener(new HelpItemClickListener(this));
	}

	@Override
	public void initData() {

	}

	/**
	 * Has a View parameter so a layout can bind it as a click handler.
	 */
	public void back(View view) {
		finish();
	}

}
