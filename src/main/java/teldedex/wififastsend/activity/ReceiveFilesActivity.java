/*
 * Browses received files in five tabs: pictures, files, music, video and apps. The tab titles and
 * the fragments are built as two parallel lists, and their order must match because
 * ReceiveFilesPagerAdapter receives both lists and the tab layout is tied to the pager.
 */
package teldedex.wififastsend.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import teldedex.wififastsend.R;
import teldedex.wififastsend.browser.ReceiveAppFragment;
import teldedex.wififastsend.browser.ReceiveFileFragment;
import teldedex.wififastsend.browser.ReceiveMusicFragment;
import teldedex.wififastsend.browser.ReceivePictureFragment;
import teldedex.wififastsend.browser.VideoReceiveFragment;

public class ReceiveFilesActivity extends BaseActivity {
	private ViewPager viewPager;
	private TabLayout tabLayout;
    
    private TextView titleText;
	@Override
	public Object getLayout() {
		return R.layout.activity_receivefiles;
	}

	@Override
	public void initViews() {
		titleText = (TextView) findViewById(R.id.title);
		titleText.setText(R.string.receivefiles);
		List<String> titleString = new ArrayList<String>();// 保存标题
		titleString.add(getString(R.string.sharepicture));
		titleString.add(getString(R.string.sharefile));
		titleString.add(getString(R.string.sharemusic));
		titleString.add(getString(R.string.sharevideo));
		titleString.add(getString(R.string.shareapp));
		tabLayout = (TabLayout) this
				.findViewById(R.id.activity_file_tabLayout);
		// Tabs added by hand here are replaced when setupWithViewPager fills the tabs from the
		// pager adapter.
		tabLayout.addTab(tabLayout.newTab().setText(titleString.get(0)));// 添加tab选项卡
		tabLayout.addTab(tabLayout.newTab().setText(titleString.get(1)));
		tabLayout.addTab(tabLayout.newTab().setText(titleString.get(2)));
		tabLayout.addTab(tabLayout.newTab().setText(titleString.get(3)));
		tabLayout.addTab(tabLayout.newTab().setText(titleString.get(4)));
		viewPager = (ViewPager) findViewById(R.id.activity_file_viewpager);
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(new ReceivePictureFragment());
		fragments.add(new ReceiveFileFragment());
		fragments.add(new ReceiveMusicFragment());
		fragments.add(new VideoReceiveFragment());
		fragments.add(new ReceiveAppFragment());

		ReceiveFilesPagerAdapter myAdapter = new ReceiveFilesPagerAdapter(this,
				getSupportFragmentManager(), fragments, titleString);
		viewPager.setAdapter(myAdapter);
		// A limit of 5 with five pages keeps every page alive, so switching tabs never recreates a
		// fragment.
		viewPager.setOffscreenPageLimit(5);
		tabLayout.setupWithViewPager(viewPager);// 设置联动
		// Fills the tabs again from the same adapter's page titles.
		tabLayout.setTabsFromPagerAdapter(myAdapter);
        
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
