/*
 * A Netty decoder stage that maps each inbound String to a CmdCtrl with Gson, one object out for
 * each message in.
 */
package com.evdazo.tracking.socket;

import com.google.gson.Gson;

import java.util.List;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

/**
 * Turns each inbound line of JSON (from the frame and string decoders before it) into a CmdCtrl
 * and passes it on to the next handler. A line that is not valid JSON reaches exceptionCaught.
 */
public class StringToCmdHandler extends MessageToMessageDecoder<String> {
    /**
     * One Gson instance is reused for every message; Gson instances are thread-safe.
     */
    private final Gson gson = new Gson();

    @Override
    protected void decode(ChannelHandlerContext ctx, String msg, List<Object> out) {
        out.add(gson.fromJson(msg, CmdCtrl.class));
    }
}
