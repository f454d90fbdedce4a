/*
 * Keeps one Netty TCP connection to a set host and port. Callers add pipeline handlers, set the
 * host, port and callback, and then call connect, which opens a channel asynchronously and reports
 * the result through the callback. channel and group are shared state: disConnect shuts both down
 * and nulls them, and connect rebuilds them. onDisconnected runs when a channel goes inactive and
 * tears them down unless a newer connection is under way. sendMessage writes one line per message.
 */
package com.evdazo.tracking.socket;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * Netty客户端长连接
 */
public class NettyTcpClient {
    private static final String TAG = NettyTcpClient.class.getSimpleName();
    /**
     * host and port have no defaults other than null and 0, so set both before connect.
     */
    private String host;
    private int port;

    /**
     * Created eagerly. After getNewInstance replaces it, later getInstance calls reach the new
     * object, while the old one keeps its own channel and group.
     */
    private static NettyTcpClient NETTY_TCP_CLIENT = new NettyTcpClient();

    private Channel channel = null;
    private EventLoopGroup group;
    /**
     * These handlers are added in order to the pipeline of each channel that connect opens, and
     * the same objects are reused each time. A handler not marked sharable fits only one pipeline,
     * so call clearChannelHandler and add fresh instances before connecting again.
     */
    private List<ChannelHandler> channelHandlerList = new ArrayList<ChannelHandler>();

    /**
     * Called on the event loop thread for the result of a connect attempt, and on the caller's
     * thread for failures raised synchronously in connect or sendMessage.
     */
    private ConnectCallback mConnectCallback;

    public static NettyTcpClient getInstance() {
        return NETTY_TCP_CLIENT;
    }

    public static NettyTcpClient getNewInstance() {
        NETTY_TCP_CLIENT = new NettyTcpClient();
        return NETTY_TCP_CLIENT;
    }

    /**
     * 添加ChannelHandler
     */
    public NettyTcpClient addChannelHandler(ChannelHandler channelHandler) {
        channelHandlerList.add(channelHandler);
        return this;
    }

    /**
     * 清空ChannelHandler
     */
    public void clearChannelHandler() {
        channelHandlerList.clear();
    }

    public NettyTcpClient setHost(String ip) {
        this.host = ip;
        return this;
    }

    public NettyTcpClient setPort(int port) {
        this.port = port;
        return this;
    }

    public void setOnConnectCallback(ConnectCallback callback) {
        mConnectCallback = callback;
    }

    /**
     * 初始化netty
     */
    public void connect() {
        // An open channel means a connection is already held, so a second call does nothing.
        // channel stays null until an attempt completes.
        if (null != channel && channel.isOpen()) {
            return;
        }
        if (group == null) {
            group = new NioEventLoopGroup();
        }

        try {
            Bootstrap bootstrap = new Bootstrap();

            bootstrap
                    .group(group)
                    .channel(NioSocketChannel.class)
                    .option(ChannelOption.SO_KEEPALIVE, true)
                    .option(ChannelOption.TCP_NODELAY, true)
                    .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 5000)
                    .handler(new ChannelInitializer<SocketChannel>() {
                        @Override
                        public void initChannel(SocketChannel channel) {
                            /**
                             * Configure the Channel pipeline
                             */
                            ChannelPipeline pipeline = channel.pipeline();
                            for (ChannelHandler channelHandler : channelHandlerList
                                    ) {
                                pipeline.addLast(channelHandler);
                            }
                        }
                    });
            // Returns at once. The listener runs on the event loop when the attempt succeeds,
            // fails or passes the 5000 ms timeout.
            bootstrap.connect(host, port).addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture channelFuture) throws Exception {
                    // Set even on failure so that disConnect below can close it and clear it
                    // again.
                    channel = channelFuture.channel();
                    if (channelFuture.isSuccess()) {
                        if (null != mConnectCallback) {
                            mConnectCallback.onConnected();
                        }
                    } else {
                        disConnect();
                        if (null != mConnectCallback) {
                            mConnectCallback.connectFailed(channelFuture.cause());
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            disConnect();
            if (null != mConnectCallback) {
                mConnectCallback.connectFailed(e);
            }
        }
    }

    /**
     * 断开连接
     */
    public synchronized void disConnect() {
        // The null checks let this run more than once. Afterwards both fields are null and connect
        // starts from scratch. A close from the UI thread makes the event loop call this too
        // (channelInactive), so the two calls take turns.
        if (channel != null) {
            channel.disconnect();
            channel.deregister();
            channel.closeFuture();
            channel.close();
        }
        if (group != null) {
            group.shutdownGracefully();
        }
        group = null;
        channel = null;
    }

    /**
     * socket是否已建立连接
     */
    public boolean isConnected() {
        return null != channel && channel.isOpen();
    }

    /**
     * 连接断开
     */
    public synchronized void onDisconnected(Channel inactive) {
        // Called from channelInactive, so every channel close reports connectFailed with
        // "disconnect", but for a channel this client has left while a new connection is under
        // way (reConnect): that one must not close the new channel or group.
        if (inactive != channel && group != null) {
            // Example: reConnect nulls channel, connect builds a new group, and the old channel's
            // inactive event arrives before the new channel is stored. The old channel is not
            // equal to channel (null) and group is set, so the method returns. After a plain
            // disConnect both fields are null, so that close still reports connectFailed.
            return;
        }
        disConnect();
        if (null != mConnectCallback) {
            mConnectCallback.connectFailed(new Exception("disconnect"));
        }
    }

    /**
     * 重连
     */
    public synchronized void reConnect() {
        // connect returns before the new connection completes, so this lock is held only while the
        // attempt starts.
        disConnect();
        connect();
    }

    /**
     * 发送消息到服务端
     */
    public void sendMessage(Object msg) {
        try {
            // Writes the string form of msg followed by CR LF. A CmdCtrl becomes its JSON, and a
            // null msg becomes the text null.
            if (channel != null && channel.isOpen()) {
                channel.writeAndFlush(msg + "\r\n").addListener(new ChannelFutureListener() {
                    @Override
                    public void operationComplete(ChannelFuture channelFuture) throws Exception {
                        if (!channelFuture.isSuccess()) {
                            throw new Exception("send message failed");
                        }
                    }
                });
            } else {
                // A missing or closed channel is handled like a lost connection: disConnect runs
                // and connectFailed receives this exception.
                throw new Exception("channel is null | closed");
            }
        } catch (Exception e) {
            disConnect();
            if (null != mConnectCallback) {
                mConnectCallback.connectFailed(e);
            }
            e.printStackTrace();
        }
    }

}
