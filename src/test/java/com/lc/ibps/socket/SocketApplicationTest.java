/*
 * Starts the application with port and timeout system properties set. It then checks that a
 * connection which sends nothing gets closed and that a WebSocket text comes back unchanged.
 */
package com.lc.ibps.socket;

import static org.junit.Assert.assertEquals;

import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;

import org.junit.Test;

public class SocketApplicationTest {

	@Test(timeout = 20000)
	public void closesSilentConnectionsAndEchoesTexts() throws Exception {
		System.setProperty("socket.port", "5889");
		System.setProperty("socket.timeout-millis", "1000");
		SocketApplication.main(null);
		// A raw socket that never sends anything reads -1 once the server closes it for being
		// silent.
		assertEquals(-1, new Socket("localhost", 5889).getInputStream().read());
		CompletableFuture<String> echo = new CompletableFuture<>();
		HttpClient.newHttpClient().newWebSocketBuilder()
				.buildAsync(URI.create("ws://localhost:5889/"), new WebSocket.Listener() {
					@Override
					public CompletionStage<?> onText(WebSocket webSocket, CharSequence data, boolean last) {
						echo.complete(data.toString());
						// Returning null tells the client it may reclaim the data at once.
						return null;
					}
				}).join().sendText("hello", true);
		assertEquals("hello", echo.get());
	}

}
