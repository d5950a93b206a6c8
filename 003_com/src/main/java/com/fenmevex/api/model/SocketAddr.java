/*
 * Immutable pair: both fields are set once in the constructor and only read afterwards, with no
 * check on the host or the port range.
 */
package com.fenmevex.api.model;

/**
 * 服务器地址：主机名(或 IP)与端口，GoldenServerImpl 连接时使用。
 */
public class SocketAddr {
	/**
	 * 主机名或 IP
	 */
	private String hostName;
	/**
	 * 端口
	 */
	private int port;

	public SocketAddr(String hostName, int port) {
		this.hostName = hostName;
		this.port = port;
	}

	public String getHostName() {
		return hostName;
	}

	public int getPort() {
		return port;
	}
}
