/*
 * Echoes each text frame back to its sender and handles idle connections: the first reader-idle
 * period closes the channel, while other idle events send a ping as a heartbeat.
 */
package com.lc.ibps.socket.service;

import com.lc.ibps.socket.api.IWebSocketService;

import io.netty.channel.ChannelHandler.Sharable;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.http.websocketx.PingWebSocketFrame;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;
import io.netty.handler.timeout.IdleStateEvent;

import org.springframework.stereotype.Service;

@Service
@Sharable
public class WebSocketService extends SimpleChannelInboundHandler<TextWebSocketFrame> implements IWebSocketService {

	@Override
	protected void channelRead0(ChannelHandlerContext ctx, TextWebSocketFrame frame) {
		// retain() offsets the release SimpleChannelInboundHandler performs after this method
		// returns, since the write also releases the frame.
		ctx.writeAndFlush(frame.retain());
	}

	@Override
	public void userEventTriggered(ChannelHandlerContext ctx, Object evt) {
		// Compared by identity, so only the first reader-idle event of a quiet stretch closes, and
		// writer-idle events take the ping branch.
		if (evt == IdleStateEvent.FIRST_READER_IDLE_STATE_EVENT) {
			ctx.close();
		} else if (evt instanceof IdleStateEvent) {
			ctx.writeAndFlush(new PingWebSocketFrame());
		}
	}

}
