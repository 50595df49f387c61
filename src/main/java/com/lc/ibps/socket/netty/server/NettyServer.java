/*
 * Starts a WebSocket server on the configured port. Each accepted connection gets a pipeline that
 * tracks idle time, decodes HTTP, upgrades to WebSocket at path "/" and passes frames to the given
 * service. One NioEventLoopGroup handles both accepting and connection I/O, and the call blocks
 * until the port is bound.
 */
package com.lc.ibps.socket.netty.server;

import com.lc.ibps.socket.api.IWebSocketService;
import com.lc.ibps.socket.netty.conf.NettyServerConf;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.http.HttpServerCodec;
import io.netty.handler.codec.http.websocketx.WebSocketServerProtocolHandler;
import io.netty.handler.timeout.IdleStateHandler;

import java.util.concurrent.TimeUnit;

public class NettyServer {

	public static void start(IWebSocketService socketService, NettyServerConf conf) {
		new ServerBootstrap().group(new NioEventLoopGroup()).channel(NioServerSocketChannel.class)
				.childHandler(new ChannelInitializer<SocketChannel>() {
					@Override
					protected void initChannel(SocketChannel ch) {
						// IdleStateHandler comes first so its reader-idle (timeoutMS) and
						// writer-idle (heartbeatMS) events reach socketService at the end, and
						// because one service instance joins every pipeline it must be @Sharable.
						ch.pipeline().addLast(
								new IdleStateHandler(conf.getTimeoutMS(), conf.getHeartbeatMS(), 0, TimeUnit.MILLISECONDS),
								new HttpServerCodec(), new WebSocketServerProtocolHandler("/"), socketService);
					}
				}).bind(conf.getPort()).syncUninterruptibly();
	}

}
