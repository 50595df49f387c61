/*
 * Starts the program by building a Spring annotation context that scans this package for
 * components.
 */
package com.lc.ibps.socket;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class SocketApplication {

	public static void main(String[] args) {
		new AnnotationConfigApplicationContext("com.lc.ibps.socket");
	}

}
