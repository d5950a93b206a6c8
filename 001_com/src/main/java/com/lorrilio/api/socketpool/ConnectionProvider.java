/*
 * Contract for a socket pool: the property keys that configure it, a getConnection that waits for
 * a socket, and calls that build, rebuild, tear down and drop single sockets.
 */
package com.lorrilio.api.socketpool;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

public interface ConnectionProvider {
	/**
	 * These are the keys looked up in the Properties given to ConnectionProviderImpl, which reads
	 * the two size values as integers.
	 */
	public static final String SERVER_IP = "SERVER_IP";
	public static final String SERVER_PORT = "SERVER_PORT";
	public static final String MAX_SIZE = "MAX_SIZE";
	public static final String MIN_SIZE = "MIN_SIZE";
	
	public boolean isPooled();
	
	/**
	 * 获取 socket 连接
	 * 
	 * @return 如果没有可用连接, 则一直等待;
	 *         有可用连接时，返回连接对象
	 */
	public Socket getConnection() throws SocketException;

	/** 初始化连接池对象 */
	public void init() throws UnknownHostException, IOException;

	/** 销毁后重新初始化连接池对象 */
	public void restart() throws UnknownHostException, IOException;

	/** 销毁所有连接 */
	public void destroy();
	
	public void remove(Socket socket);
}
