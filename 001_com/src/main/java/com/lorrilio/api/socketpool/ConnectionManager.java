package com.lorrilio.api.socketpool;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Properties;

/**
 * Entry point to the socket pool: builds the Properties for a server address and returns the
 * shared ConnectionProvider (see ConnectionProviderImpl.newInstance).
 */
public class ConnectionManager {

	public static ConnectionProvider getConnectionProvider(String ip, int port) throws UnknownHostException, IOException {
		Properties pro = new Properties();
		pro.setProperty(ConnectionProvider.SERVER_IP, ip);
		pro.setProperty(ConnectionProvider.SERVER_PORT, String.valueOf(port));
		return ConnectionProviderImpl.newInstance(pro);
	}
}
