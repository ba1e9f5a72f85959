/*
 * Screen where the user picks files to send, split into five tabbed pages of pictures, files,
 * music, videos and apps, each backed by a fragment. Picks from all pages collect in the shared
 * MyApplication.selectedList; refreshCount shows its size, and the confirm button moves on to peer
 * selection only when it is non-empty. A static instance reference lets the send flow finish this
 * screen after a completed transfer, and onDestroy empties each fragment's list and the shared
 * selection.
 */
package teldedex.wififastsend.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import teldedex.wififastsend.R;
import teldedex.wififastsend.base.Contacts;
import teldedex.wififastsend.base.MyApplication;
import teldedex.wififastsend.browser.AppListFragment;
import teldedex.wififastsend.browser.FileScanFragment;
import teldedex.wififastsend.browser.MusicFragment;
import teldedex.wififastsend.browser.PictureFragment;
import teldedex.wififastsend.browser.VideoFragment;

public class SelectSendActivity extends BaseActivity {
    /**
     * Set in initViews and cleared in onDestroy, so it is null whenever no such screen is alive;
     * callers null-check it before use.
     */
    public static SelectSendActivity instance = null;
    PictureFragment pictureShare = new PictureFragment();
    MusicFragment musicShare = new MusicFragment();
    VideoFragment videoShare = new VideoFragment();
    AppListFragment appShare = new AppListFragment();
    private FileScanFragment fileShare = new FileScanFragment();
    private RelativeLayout adLayout;
    private TextView title, selecteNumView;
    /**
     * Kept so onDestroy can inflate the empty layout; it is nulled only after that.
     */
    private LayoutInflater inflater = null;
    private boolean isPause;

    private TabLayout tabLayout;
    ViewPager pager;


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public Object getLayout() {
        return R.layout.activity_selectfile;
    }

    @Override
    public void initViews() {

        instance = this;
        inflater = LayoutInflater.from(this);
        title = (TextView) findViewById(R.id.title);
        selecteNumView = (TextView) findViewById(R.id.selectfile_count);
        adLayout = (RelativeLayout) findViewById(R.id.ad_view_layout);
        title.setText(R.string.select_file);
        findViewById(R.id.selectsend_ok).setOnClickListener(new SelectSendOkClickListener(this));
        // The selected-count label doubles as a select-all toggle for the page currently shown.
        selecteNumView.setOnClickListener(new SelectSendTabClickListener(this));

        final List<String> titles = new ArrayList<String>();
        titles.add(getString(R.string.sharepicture));
        titles.add(getString(R.string.sharefile));
        titles.add(getString(R.string.sharemusic));
        titles.add(getString(R.string.sharevideo));
        titles.add(getString(R.string.shareapp));
        tabLayout = (TabLayout) findViewById(R.id.activity_file_tabLayout);
        // Tabs are added in the same order as the fragments below, so both lists share index
        // positions.
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(2)));
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(3)));
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(4)));

        pager = (ViewPager) findViewById(R.id.activity_file_viewpager);

        // This order must match titles; SelectSendTabClickListener switches on these same page
        // indexes.
        final List<Fragment> views = new ArrayList<Fragment>();
        views.add(pictureShare);
        views.add(fileShare);
        views.add(musicShare);
        views.add(videoShare);
        views.add(appShare);

        SelectSendPagerAdapter mAdapter = new SelectSendPagerAdapter(this, getSupportFragmentManager(), views, titles);

        pager.setAdapter(mAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the labels shown come from
        // titles through getPageTitle.
        tabLayout.setupWithViewPager(pager);
        tabLayout.setTabsFromPagerAdapter(mAdapter);

        // A limit of 5 with five pages keeps every page's fragment alive once created, so moving
        // between tabs does not recreate a page.
        pager.setOffscreenPageLimit(5);
    }


    public void back(View view) {
        finish();
    }


    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        if (Contacts.isAdOpen) {
        }
    }


    public void refreshCount() {
        // The label is the alreadyselect string followed by the count and a closing parenthesis,
        // e.g. that string then "3)" for three selected files.
        selecteNumView.setText(getString(R.string.alreadyselect) + MyApplication.selectedList.size() + ")");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (fileShare != null) {
            // Each page fragment's backing list is emptied and its field set to null.
            fileShare.files.clear();
            fileShare = null;
        }


        if (pictureShare != null) {
            pictureShare.images.clear();
            pictureShare = null;
        }

        if (appShare != null) {
            appShare.apps.clear();
            appShare = null;
        }

        if (musicShare != null) {
            musicShare.musicList.clear();
            musicShare = null;
        }
        if (videoShare != null) {
            videoShare.videos.clear();
            videoShare = null;
        }


        pager.removeAllViews();
        instance = null;
        // Clearing the shared selection here means leaving this screen discards every pick,
        // whichever page it was made on.
        MyApplication.selectedList.clear();
        // Swaps in an empty layout once the fragments are released; inflater is still set at this
        // point and is nulled right after.
        View view = inflater.inflate(R.layout.empty, null);
        setContentView(view);
        inflater = null;
    }


}
