/*
 * Keeps SelectUserActivity's peer list and radar view in step with peers joining and leaving. A
 * joining peer is stored only if its advertised name carries Contacts.sendiconpositionflag, which
 * is split off into iconPosition; a leaving peer is dropped from both the list and the radar. Each
 * change redraws the radar, and null peers are ignored.
 */
package teldedex.wififastsend.activity;

import teldedex.wififastsend.base.Contacts;
import teldedex.wififastsend.p2p.model.PeerInfo;
import teldedex.wififastsend.p2p.listener.PeerListener;

//设置发现的设备

/***
 * 用户进入和离开局域网的消息接收
 * */
class UserListener implements PeerListener{
    final SelectUserActivity activity;

    UserListener(SelectUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserAdded(PeerInfo peerInfo) {
        if(peerInfo!=null){
            //添加操作
            if(!activity.peers.contains(peerInfo)){
                String name = peerInfo.name;
                if(name.contains(Contacts.sendiconpositionflag)){
                    peerInfo.name = name.substring(0,name.lastIndexOf(Contacts.sendiconpositionflag));
                    // The icon index is the text after the three-character flag, e.g. "Tom@#$3"
                    // gives name "Tom" and icon 3.
                    peerInfo.iconPosition = Integer.valueOf(name.substring(name.lastIndexOf(Contacts.sendiconpositionflag)+3));
                    activity.peers.add(peerInfo);
                }else{
                    // A name without the flag is dropped, so nothing is stored or shown for that
                    // peer.
                    return;
                }
            }
            activity.radarText.addKeyWord(peerInfo);
            activity.radarText.show();
        }
    }

    @Override
    public void onUserRemoved(PeerInfo peerInfo) {
        if(peerInfo!=null){
            activity.peers.remove(peerInfo);
            activity.radarText.removeKeyWord(peerInfo);
            activity.radarText.show();
        }
    }
}
