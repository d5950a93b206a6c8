/*
 * Starts a py4j gateway whose entry point gives Python callers a MyLoadGoldenData instance, held
 * in a static field that each construction replaces.
 */
package cn.selmetix;

import py4j.GatewayServer;

public class GoldenEntryPoint {
	private static MyLoadGoldenData myLoad;
 
	public GoldenEntryPoint() {
		myLoad = new MyLoadGoldenData();
	}

	public MyLoadGoldenData getMyLoad() {
		return myLoad;
	}

	public static void main(String[] args) {
		GatewayServer gatewayServer = new GatewayServer(new GoldenEntryPoint());
		gatewayServer.start();
 
	}
}
