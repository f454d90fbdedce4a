package com.evdazo.tracking.socket;

import android.os.Handler;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 与设备服务端保持心跳连接
 */
public class CarSmartServiceMessageHandler extends SimpleChannelInboundHandler<CmdCtrl> {
    private static final String TAG = CarSmartServiceMessageHandler.class.getSimpleName();

    public interface MessageListener {
        public void onMessage(CmdCtrl msg);
    }

    private Handler handler;

    private static final Object lock = new Object();

    private static CarSmartServiceMessageHandler _instance;

    /** Shared by every instance, so the listeners stay registered across reconnects. */
    private static List<MessageListener> messageListeners = new ArrayList<>();

    /**
     * The Handler binds to the calling thread's Looper, so the first call must come from a thread
     * that has one. Listeners then run on that thread.
     */
    public static CarSmartServiceMessageHandler getInstance() {
        if (_instance == null) {
            _instance = new CarSmartServiceMessageHandler();
            _instance.handler = new Handler();
        }
        return _instance;
    }

    /**
     * Replaces the shared instance with a fresh handler. Netty refuses to add a non-sharable
     * handler to a second pipeline, so a new connection needs a new instance.
     */
    public static CarSmartServiceMessageHandler getNewInstance() {
        _instance = new CarSmartServiceMessageHandler();
        _instance.handler = new Handler();
        return _instance;
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        // Every channel close, including one from read idleness, is reported to the client as a
        // connection failure, unless the client has already left this channel for a new one.
        NettyTcpClient.getInstance().onDisconnected(ctx.channel());
    }

    @Override
    protected void channelRead0(ChannelHandlerContext channelHandlerContext, CmdCtrl cmdCtrl) {
        if (cmdCtrl == null) {
            return;
        }
        // Heartbeats are answered here on the I/O thread and never reach the listeners.
        if (cmdCtrl.cmd == CmdCtrlEnum.CMD_HEART) {
            //心跳回包
            ackHeartBeat(cmdCtrl);
            return;
        }
        // Listeners run on the Handler's thread, not on Netty's event loop.
        handler.post(() -> {
            //接收设备应答
            List<MessageListener> listeners;
            synchronized (lock) {
                listeners = new ArrayList<>(messageListeners);
            }
            for (MessageListener listener : listeners) {
                listener.onMessage(cmdCtrl);
            }
        });
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        super.userEventTriggered(ctx, evt);
        if (evt instanceof IdleStateEvent) {
            IdleStateEvent event = (IdleStateEvent) evt;
            // Closing fires channelInactive, which reports the disconnect through NettyTcpClient.
            if (event.state().equals(IdleState.READER_IDLE)) {
                //读空闲 一段时间 没有接收到服务器数据 关闭连接
                ctx.close();
            } else if (event.state().equals(IdleState.WRITER_IDLE)) {
                //写空闲 不处理
            } else if (event.state().equals(IdleState.ALL_IDLE)) {
                //读写空闲
                System.out.println("ALL");
            }
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        super.exceptionCaught(ctx, cause);
        cause.printStackTrace();
    }

    /**
     * Adding a listener that is already registered does nothing, so each listener is called once
     * per message.
     */
    public void registerMessageListener(MessageListener messageListener) {
        synchronized (lock) {
            if (!messageListeners.contains(messageListener)) {
                messageListeners.add(messageListener);
            }
        }
    }

    public void unRegisterMessageListener(MessageListener messageListener) {
        synchronized (lock) {
            messageListeners.remove(messageListener);
        }
    }

    /**
     * 心跳回包
     */
    private void ackHeartBeat(CmdCtrl cmdCtrl) {
        if (cmdCtrl == null) {
            return;
        }
        // The heartbeat is echoed back with result 0, keeping its cmd and other fields.
        cmdCtrl.cmdResult = 0;
        NettyTcpClient.getInstance().sendMessage(cmdCtrl.toString());
    }

    private void parseACK(HashMap<String, String> msg) {

    }
}
