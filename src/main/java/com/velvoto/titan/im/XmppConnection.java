/*
 * Keeps one shared Smack XMPP connection for the app and the one multi-user chat room it last
 * joined. getConnection builds the connection lazily under double-checked locking through
 * openConnection, which sets up TLS, automatic reconnection and pings, then connects. login and
 * joinMultiUserChat both go through getConnection, so either can trigger that build.
 * openConnectionAndLogin runs open and then login, in that order, off the calling thread. After
 * Smack reconnects on its own, the stored listener is handed the stored room so the caller can act
 * on it again.
 */
package com.velvoto.titan.im;

import android.util.Log;

import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.UrlManager;

import java.io.IOException;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.muc.DiscussionHistory;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.ping.PingManager;

public class XmppConnection {
    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static XmppConnection xmppConnection = new XmppConnection();
    private int SERVER_PORT = 5222;
    /**
     * Volatile so the unlocked first check in getConnection sees a connection fully published by
     * another thread.
     */
    private volatile XMPPTCPConnection connection = null;
    /**
     * Room from the most recent joinMultiUserChat call, kept even if that join failed;
     * leaveChatRoom and the reconnection callback read it.
     */
    private MultiUserChat muc = null;
    private JoinChatRoomSuccessListener successListener;

    private XmppConnection() {
    }

    public static synchronized XmppConnection getInstance() {
        return xmppConnection;
    }


    /**
     * Builds the connection lazily on first use. This can return null if no server address is set
     * or an XMPPException cleared the field. Once a connection object is set it is returned without
     * taking the lock, so callers on the main thread do not wait for its connect.
     */
    public XMPPTCPConnection getConnection() {
        if (connection == null) {
            synchronized (this) {
                if (connection == null) {
                    // register xml parser
                    ProviderManager.addExtensionProvider("ext", "avatar", new MyExtensionElementProvider());
                    // open connection
                    openConnection();
                }
            }
        }
        return connection;
    }

    /**
     * Synchronized on the same monitor as getConnection, which re-enters it while holding the
     * lock.
     */
    public synchronized void openConnection() {
        try {
            XMPPTCPConnection tempConnection = connection;
            // An authenticated connection is reused as is, so calling this again after login does
            // nothing.
            if (tempConnection != null && tempConnection.isAuthenticated()) {
                return;
            }

            // With no server address nothing is built and the field keeps its old value, so
            // getConnection can go on returning null.
            if (UrlManager.getXmppServer() == null || UrlManager.getXmppServer().length() <= 0) {
                return;
            }

            try {
                // XMPPTCPConnectionConfiguration 特性配置
                XMPPTCPConnectionConfiguration.Builder connetConfig = XMPPTCPConnectionConfiguration.builder();
                connetConfig.setServiceName(UrlManager.getXmppServer());
                connetConfig.setHost(UrlManager.getXmppServer());
                connetConfig.setPort(SERVER_PORT);
                connetConfig.setCompressionEnabled(false);
                connetConfig.setDebuggerEnabled(true); // 开启调试模式
                connetConfig.setSendPresence(true);
                // Required mode makes the connection fail rather than fall back to plain text when
                // TLS can't be set up.
                connetConfig.setSecurityMode(ConnectionConfiguration.SecurityMode.required);

                // A connected but unauthenticated connection is dropped and replaced by a fresh
                // one.
                if (tempConnection != null && tempConnection.isConnected()) {
                    tempConnection.disconnect();
                }
                // The field is set before connect runs, so other threads may get this object while
                // it is still connecting.
                connection = new XMPPTCPConnection(connetConfig.build());
                connection.addConnectionListener(new ConnectionListener() {
                    @Override
                    public void connected(XMPPConnection xmppConnection) {
                    }

                    @Override
                    public void authenticated(XMPPConnection xmppConnection, boolean b) {
                    }

                    @Override
                    public void connectionClosed() {
                    }

                    @Override
                    public void connectionClosedOnError(Exception e) {
                    }

                    @Override
                    public void reconnectingIn(int i) {
                    }

                    @Override
                    public void reconnectionSuccessful() {
                        if (successListener != null) {
                            successListener.reConnect(muc);
                        }
                    }

                    @Override
                    public void reconnectionFailed(Exception e) {
                    }
                });
                //允许自动连接
                ReconnectionManager.getInstanceFor(connection).enableAutomaticReconnection();
                PingManager.getInstanceFor(connection).setPingInterval(15);//设置ping间隔，单位秒
                // Blocks on network I/O. SmackException and IOException leave the unconnected
                // object in the field, while only an XMPPException clears it.
                connection.connect();
            } catch (SmackException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (XMPPException e) {
            e.printStackTrace();
            connection = null;
        }
    }

    /**
     * Clearing the field makes the next getConnection build a new connection and register the
     * extension provider again.
     */
    public void closeConnection() {
        if (connection != null) {
            if (connection.isConnected()) {
                connection.disconnect();
            }
            connection = null;
        }
    }

    /**
     * Logs in with the stored uid as user name and uuid as password, returning true only when
     * login throws nothing; if connecting failed earlier, the login call throws and this returns
     * false.
     */
    public boolean login() {
        try {
            if (getConnection() == null) {
                return false;
            }
            getConnection().login(SPUtils.getInstance().getUid(), SPUtils.getInstance().getUUid());
            return true;
        } catch (XMPPException e) {
            e.printStackTrace();
        } catch (SmackException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (UnsupportedOperationException ue) {
            ue.printStackTrace();
        }
        return false;
    }

    /**
     * Shuts the connection down at once without clearing the field, unlike closeConnection.
     */
    public void logout() {
        if (getConnection() == null || !getConnection().isConnected()) {
            return;
        }
        try {
            connection.instantShutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is stored before any check, so the reconnection callback reaches it even when
     * there is no connection or the join throws.
     */
    public void joinMultiUserChat(String roomName, JoinChatRoomSuccessListener successListener) {
        this.successListener = successListener;
        if (getConnection() == null) {
            return;
        }
        try {
            muc = MultiUserChatManager.getInstanceFor(getConnection()).getMultiUserChat(roomName);
            DiscussionHistory history = new DiscussionHistory();
            history.setMaxChars(0);//设置能够获取的历史消息为0
            try {
                muc.join(SPUtils.getInstance().getUid(), SPUtils.getInstance().getUUid(), history, SmackConfiguration.getDefaultPacketReplyTimeout());
                // Called only after join returns; a join that throws one of the caught exceptions
                // is only printed or logged and the listener is not told.
                successListener.success(muc);
            } catch (SmackException.NoResponseException e) {
                e.printStackTrace();
            } catch (SmackException.NotConnectedException e) {
                e.printStackTrace();
            }
        } catch (XMPPException e) {
            e.printStackTrace();
            Log.i("MultiUserChat", "会议室【" + roomName + "】加入失败........");
        }
    }

    public void leaveChatRoom() {
        if (muc != null) {
            try {
                muc.leave();
            } catch (SmackException.NotConnectedException e) {
                e.printStackTrace();
            }
        }
    }

    public MultiUserChat getMultiUserChat() {
        return muc;
    }

    /**
     * Runs on a new thread because connecting and logging in block on the network, which Android
     * disallows on the main thread; login happens only if SPUtils reports a logged-in user.
     */
    public void openConnectionAndLogin() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                openConnection();
                if (SPUtils.getInstance().isLogin()) {
                    login();
                }
            }
        }).start();

    }

    public interface JoinChatRoomSuccessListener {
        void success(MultiUserChat muc);

        void reConnect(MultiUserChat muc);
    }
}
