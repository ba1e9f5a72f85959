/*
 * Lets the user edit their display name and pick an avatar icon. initViews loads the saved name
 * and icon index from NativeSave and shows the name's length against a limit of 30. The grid
 * clicks, the save button and the name edits go to separate listener classes, each built with this
 * activity so it can reach the activity's fields.
 */
package teldedex.wififastsend.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import teldedex.wififastsend.R;
import teldedex.wififastsend.base.Contacts;
import teldedex.wififastsend.base.NativeSave;
import teldedex.wififastsend.view.CircleImageView;

public class EditPersonActivity extends BaseActivity {
	/**
	 * Index into Contacts.icons of the icon shown in the preview. It starts from the saved value
	 * and is read again on every onResume.
	 */
	int iconPosition = 0;

	TextView sizeText;
	EditText nameEdit;
	CircleImageView icon;
	private TextView sureButton;
	private GridView gridView;
	private TextView titleText;

	@Override
	public Object getLayout() {
		return R.layout.activity_editperson;
	}

	@Override
	public void initViews() {
		iconPosition = NativeSave.getIconPosition(EditPersonActivity.this);
		sizeText = (TextView) findViewById(R.id.editperson_editextsize);
		titleText = (TextView) findViewById(R.id.title);
		titleText.setText(R.string.personinfo);
		nameEdit = (EditText) findViewById(R.id.editperson_edittext);

		nameEdit.setText(NativeSave.getName(EditPersonActivity.this));// 外面缓存的名字
		// Puts the cursor after the loaded name so that typing appends to it.
		nameEdit.setSelection(nameEdit.getText().length());
		// The counter starts from the loaded name's length, so a 5-character name shows 5/30.
		sizeText.setText(nameEdit.getText().length() + "/30");
		icon = (CircleImageView) findViewById(R.id.editperson_arist);
		sureButton = (TextView) findViewById(R.id.editperson_sure);
		gridView = (GridView) findViewById(R.id.editperson_gridview);
		gridView.setAdapter(new EditPersonIconAdapter(EditPersonActivity.this));
		sureButton.setOnClickListener(new EditPersonSaveListener(this));
		gridView.setOnItemClickListener(new EditPersonIconClickListener(this));
		nameEdit.addTextChangedListener(new NameTextWatcher(this));

	}

	@Override
	public void initListeners() {
	}

	@Override
	public void initData() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Shows the icon to be saved, the saved one until another is picked in the grid; the
		// position must be a valid index into Contacts.icons.
		icon.setImageResource(Contacts.icons[iconPosition]);
	}

	public void back(View view) {
		finish();
	}

}
