/*
 * Immutable holder for the listening port and the idle timings, in milliseconds, that NettyServer
 * reads when it builds each connection's pipeline.
 */
package com.lc.ibps.socket.netty.conf;

public class NettyServerConf {

	private int port;
	/**
	 * A null here fails pipeline setup when unboxed for IdleStateHandler, and zero turns that idle
	 * check off.
	 */
	private Integer heartbeatMS;
	private Integer timeoutMS;
	private Integer reconnectMaxNum;
	private Integer reconnectMS;

	public NettyServerConf(int port, Integer heartbeatMS, Integer timeoutMS, Integer reconnectMaxNum,
			Integer reconnectMS) {
		this.port = port;
		this.heartbeatMS = heartbeatMS;
		this.timeoutMS = timeoutMS;
		this.reconnectMaxNum = reconnectMaxNum;
		this.reconnectMS = reconnectMS;
	}

	public int getPort() {
		return port;
	}

	public Integer getHeartbeatMS() {
		return heartbeatMS;
	}

	public Integer getTimeoutMS() {
		return timeoutMS;
	}

}
