/*
 * Marks a Netty channel handler as the service placed in every connection pipeline.
 */
package com.lc.ibps.socket.api;

import io.netty.channel.ChannelHandler;

public interface IWebSocketService extends ChannelHandler {
}
