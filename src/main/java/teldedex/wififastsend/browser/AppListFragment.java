/*
 * Lists installed apps that are not flagged as system apps in a four-column grid, and lets the
 * user put each app's APK into the shared MyApplication.selectedList. onCreateView builds the grid
 * with an empty apps list and starts a thread running ScanRunnable. loadApps walks the installed
 * packages, and buildAppInfo turns each one into an AppInfo holding label, icon, APK path and size
 * text. toggleSelectAll adds every listed APK to the selection, or removes every one, then redraws
 * the grid and updates the activity's count.
 */
package teldedex.wififastsend.browser;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import teldedex.wififastsend.R;
import teldedex.wififastsend.activity.SelectSendActivity;
import teldedex.wififastsend.base.Contacts;
import teldedex.wififastsend.base.FileType;
import teldedex.wififastsend.base.MyApplication;
import teldedex.wififastsend.p2p.model.SelectedFile;

/**app列表**/
public class AppListFragment extends Fragment {
        private RecyclerView recyclerView;
        /**
         * Holds AppInfo entries that are sorted by name and have no duplicates. Replaced by the
         * list loadApps returns.
         */
        public List apps = new ArrayList();
        AppAdapter adapter;
        LayoutInflater inflater;
        Handler handler = new Handler();
        private PackageManager packageManager;
        TextView emptyView;
        /**
         * False means the next toggleSelectAll call adds every listed app; true means it removes
         * them. Only toggleSelectAll changes it, so it tracks the last toggle, not what is really
         * in the selection.
         */
        private boolean selectAll = false;

    /**
     * Returns null, so loadApps skips the app, in three cases: the package lookup fails, sourceDir
     * is null, or the APK length is zero or less. The display name is the label after
     * Contacts.removeSpecial, with ".apk" appended.
     */
    private AppInfo buildAppInfo(ApplicationInfo appInfo) {
        AppInfo info = new AppInfo(this);
        info.name = Contacts.removeSpecial(appInfo.loadLabel(packageManager).toString()) + ".apk";
        info.icon = appInfo.loadIcon(packageManager);

        try {
            // Looks the package up again by its name with flags 0, to read the path of its
            // installed APK.
            info.path = MyApplication.getInstance().getPackageManager().getApplicationInfo(appInfo.packageName, 0).sourceDir;
            if (info.path == null) {
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        // File.length returns 0 for a file that is missing or cannot be read, so such apps fall
        // into the null branch.
        long file_size = new File(info.path).length();
        if (file_size <= 0) {
            return null;
        } else {
            info.sizeText = Contacts.convertByte(file_size);
        }
        return info;
    }

    /**
     * Runs on a worker thread and returns a new list, which the main thread puts in place of apps.
     * It sets packageManager, which buildAppInfo uses.
     */
    final List loadApps() {
        packageManager = MyApplication.getInstance().getPackageManager();
        // GET_UNINSTALLED_PACKAGES also asks for packages that were removed with their data kept;
        // if their APK file is gone, the length check in buildAppInfo drops them.
        List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        // This display-name order is the order the loop visits packages, so it decides which of
        // two equal AppInfo entries is kept; the list's final order comes from AppNameComparator.
        Collections.sort(packages, new ApplicationInfo.DisplayNameComparator(packageManager));
        List list = new ArrayList();
        for (ApplicationInfo info : packages) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {  //过滤系统应用
                continue;
            }
            AppInfo app = buildAppInfo(info);
            if (app == null) {
                continue;
            }
            // contains uses AppInfo's equals, so that method decides what counts as a duplicate.
            if (list.contains(app)) {
                continue;
            }
            list.add(app);
        }
        Collections.sort(list, new AppNameComparator(this));
        return list;
    }

    /**
     * Example with three apps: the first call adds all three to selectedList and sets selectAll to
     * true, and the second removes all three. Entries that are already in or out are skipped, so
     * no duplicates are added.
     */
    public void toggleSelectAll() {
        for (int i = 0; i < apps.size(); i++) {
            AppInfo appInfo = (AppInfo) apps.get(i);
            // A new SelectedFile is built on each pass, so contains and remove only match an entry
            // if SelectedFile's equals compares these fields. The size is read from disk again
            // here.
            SelectedFile selectedFile = new SelectedFile();
            selectedFile.name = appInfo.name;
            selectedFile.type = FileType.app;
            selectedFile.size = new File(appInfo.path).length();
            selectedFile.path = appInfo.path;
            if (selectAll) {
                if (MyApplication.selectedList.contains(selectedFile)) {
                    MyApplication.selectedList.remove(selectedFile);
                }
            } else {
                if (!MyApplication.selectedList.contains(selectedFile)) {
                    MyApplication.selectedList.add(selectedFile);
                }
            }

        }
        selectAll = !selectAll;
        // Rebinds every cell so each one redraws its selection state.
        adapter.notifyDataSetChanged();
        ((SelectSendActivity) getActivity()).refreshCount();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = LayoutInflater.from(getActivity());
        View rootView = this.inflater.inflate(R.layout.fragment_app, null);
        emptyView = (TextView) rootView.findViewById(R.id.emtpy_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.app_recyclerview);
        // Four columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new AppAdapter(this);
        recyclerView.setAdapter(adapter);
        // The adapter is attached before the thread starts, so the grid shows the empty apps list
        // until the scan result replaces it.
        Thread thread = new Thread(new ScanRunnable(this));
        thread.start();
        return rootView;
    }
}
