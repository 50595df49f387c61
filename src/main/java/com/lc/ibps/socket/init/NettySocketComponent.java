/*
 * Starts a Netty socket server once Spring has injected its dependencies, and publishes the server
 * settings as a bean. Each setting is looked up in the Spring environment under its "socket." key
 * and falls back to the field default. The getters feed genNettyServerConf, whose result the
 * startup hook hands, with the injected socket service, to NettyServer.start.
 */
package com.lc.ibps.socket.init;

import com.lc.ibps.socket.api.IWebSocketService;
import com.lc.ibps.socket.netty.conf.NettyServerConf;
import com.lc.ibps.socket.netty.server.NettyServer;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

@Component
public class NettySocketComponent {

	@Autowired
	private IWebSocketService socketService;

	@Autowired
	private Environment env;

	public static final String portKey = "socket.port";
	/**
	 * Port used when socket.port is not set.
	 */
	private int port = 5888;

	public static final String heartbeatMSKey = "socket.heartbeat-millis";
	/**
	 * Heartbeat interval in milliseconds; the default is 3000.
	 */
	private Integer heartbeatMS = 3 * 1000;

	public static final String timeoutMSKey = "socket.timeout-millis";
	private Integer timeoutMS = 30 * 1000;

	public static final String reconnectMaxNumKey = "socket.reconnect-max-num";
	/**
	 * Reconnect attempt limit; the default is 30, each 3000 ms apart by default.
	 */
	private Integer reconnectMaxNum = 30;

	public static final String reconnectMSKey = "socket.reconnect-millis";
	private Integer reconnectMS = 3 * 1000;

	/**
	 * @return the port
	 */
	public int getPort() {
		if (env.containsProperty(portKey)) {
			// A value that cannot be converted to an Integer makes Spring's conversion fail rather
			// than return the default.
			return env.getProperty(portKey, Integer.class, port);
		}
		return port;
	}

	/**
	 * @return the heartbeatMS
	 */
	public Integer getHeartbeatMS() {
		if (env.containsProperty(heartbeatMSKey)) {
			return env.getProperty(heartbeatMSKey, Integer.class, heartbeatMS);
		}
		return heartbeatMS;
	}

	/**
	 * @return the timeoutMS
	 */
	public Integer getTimeoutMS() {
		if (env.containsProperty(timeoutMSKey)) {
			return env.getProperty(timeoutMSKey, Integer.class, timeoutMS);
		}
		return timeoutMS;
	}

	/**
	 * @return the reconnectMaxNum
	 */
	public Integer getReconnectMaxNum() {
		if (env.containsProperty(reconnectMaxNumKey)) {
			return env.getProperty(reconnectMaxNumKey, Integer.class, reconnectMaxNum);
		}
		return reconnectMaxNum;
	}

	/**
	 * @return the reconnectMS
	 */
	public Integer getReconnectMS() {
		if (env.containsProperty(reconnectMSKey)) {
			return env.getProperty(reconnectMSKey, Integer.class, reconnectMS);
		}
		return reconnectMS;
	}

	@PostConstruct
	public void initNettyComponent() {
		// Because this class is a plain @Component, the direct call is not routed through the
		// container, so the server gets its own instance.
		NettyServer.start(socketService, genNettyServerConf());
	}

	@Bean
	public NettyServerConf genNettyServerConf() {
		// The getters re-read the environment on each call.
		return new NettyServerConf(getPort(), getHeartbeatMS(), getTimeoutMS(), getReconnectMaxNum(), getReconnectMS());
	}

}
