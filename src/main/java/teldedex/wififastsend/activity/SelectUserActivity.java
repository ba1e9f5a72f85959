/*
 * Screen that finds nearby peers and sends the current selection to the one the user taps.
 * initData starts a P2PManager with this device's name, icon index and IP, handing events to
 * UserListener. A tap on a radar bubble is matched by name against the peers list and leads to
 * startSend, whose events go to SelectUserSendListener, which swaps the rocket layout for a
 * progress list. onDestroy cancels the send to the chosen peer, stops the manager and resets every
 * selected file's progress.
 */
package teldedex.wififastsend.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import teldedex.wififastsend.R;
import teldedex.wififastsend.Utils.NetworkUtils;
import teldedex.wififastsend.adapter.TransferAdapter;
import teldedex.wififastsend.base.Contacts;
import teldedex.wififastsend.base.MyApplication;
import teldedex.wififastsend.base.NativeSave;
import teldedex.wififastsend.p2p.AccessPointManager;
import teldedex.wififastsend.p2p.model.PeerInfo;
import teldedex.wififastsend.p2p.model.SelectedFile;
import teldedex.wififastsend.p2p.p2pcore.P2PManager;
import teldedex.wififastsend.view.CircleImageView;
import teldedex.wififastsend.view.RandomTextView;

public class SelectUserActivity extends BaseActivity {


    RandomTextView radarText;
    TextView titleView;
    ListView peerListView;
    TransferAdapter sendAdapter;
    RelativeLayout scanLayout;
    LinearLayout rocketLayout;

    /**
     * Set when the user taps a peer; onDestroy cancels the send to it when non-null.
     */
    PeerInfo selectedPeer;

    private CircleImageView myIcon;

    /**
     * Searched by exact name when a radar bubble is tapped; the first match wins.
     */
    List<PeerInfo> peers = new ArrayList<PeerInfo>();

    private P2PManager p2pManager;

    @Override
    public Object getLayout() {
        return R.layout.activity_selectuser;
    }

    @Override
    public void initViews() {
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.waitsend);

        myIcon = (CircleImageView) this.findViewById(R.id.selectuser_myicon);
        // The stored icon index picks the drawable, so it must lie within Contacts.icons.
        myIcon.setImageResource(Contacts.icons[NativeSave.getIconPosition(this)]);

        scanLayout = (RelativeLayout) findViewById(R.id.activity_radar_scan_relative);
        // The scan layout shows first; the rocket layout and the list stay hidden until a peer is
        // tapped and sending starts.
        scanLayout.setVisibility(View.VISIBLE);

        rocketLayout = (LinearLayout) findViewById(R.id.activity_radar_rocket_layout);
        rocketLayout.setVisibility(View.GONE);

        peerListView = (ListView) findViewById(R.id.activity_radar_scan_listview);
        peerListView.setVisibility(View.GONE);

        radarText = (RandomTextView) findViewById(R.id.activity_radar_rand_textview);
        radarText.setMode(2);
        radarText.setOnRippleViewClickListener(new SelectUserRippleListener(this));
    }


    public void back(View view) {
        finish();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        startDiscovery();
    }

    /**
     * Sends every file in the shared selection, copied into an array in list order, to a single
     * peer; startDiscovery must have created p2pManager first.
     */
    final void startSend(PeerInfo peerInfo) {
        PeerInfo [] selectPeers = new PeerInfo[1];
        selectPeers[0] = peerInfo;
        SelectedFile[] selectedFiles = new SelectedFile[MyApplication.selectedList.size()];
        for (int i = 0; i < MyApplication.selectedList.size(); i++) {
            selectedFiles[i] = MyApplication.selectedList.get(i);
        }
        p2pManager.sendFile(selectPeers, selectedFiles, new SelectUserSendListener(this));
    }

    private void startDiscovery() {


        p2pManager = new P2PManager(this.getApplicationContext());

        // the peer name carries the icon index after the "@#$" separator
        PeerInfo self = new PeerInfo();
        // With name "Pixel", index 4 and separator S this gives "Pixel"+S+"4", which
        // ReceiveSendListener splits back into name and icon on the receiving device.
        self.name = NativeSave.getName(this) + Contacts.sendiconpositionflag + NativeSave.getIconPosition(this);
        String ip = null;
        try {
            // The hotspot address is tried first; when it throws or is null or empty, the address
            // from NetworkUtils is used.
            ip = AccessPointManager.getApIpAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(ip)) {
            ip = NetworkUtils.getLocalIp(this.getApplicationContext());
        }
        self.ip = ip;
        p2pManager.start(self, new UserListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The send to the chosen peer is cancelled before the manager stops.
        if (p2pManager != null) {
            if (selectedPeer != null) {
                p2pManager.cancelSend(selectedPeer);
            }
            p2pManager.stop();
        }


        // Only progress is reset; the selection itself is kept, and SelectSendActivity clears it
        // in its own onDestroy.
        for (int i = 0; i < MyApplication.selectedList.size(); i++) {
            MyApplication.selectedList.get(i).progress = 0;
        }
    }


}
