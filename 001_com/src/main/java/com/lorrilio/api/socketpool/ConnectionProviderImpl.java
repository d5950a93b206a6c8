/*
 * Holds one process-wide pool of ConnectionAdapter sockets. newInstance builds it from Properties,
 * and the constructor opens min_size sockets into max_size slots. getConnection hands out sockets
 * and marks them busy, while remove, destroy and restart reshape or close the array.
 */
package com.lorrilio.api.socketpool;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class ConnectionProviderImpl implements ConnectionProvider {
	/**
	 * Shared instance; SetConnProvider clears it, so the next newInstance builds a fresh pool from
	 * the properties it is given.
	 */
	private static ConnectionProvider provider = null;

	private static Object object_lock = new Object();

	// ip
	private String ip;
	// port
	private String port;
	// MAX_SIZE
	private int max_size = 500;
	// MIN_SIZE
	private int min_size = 4;
	// socket_pool
	private ConnectionAdapter[] socketpool = null;

	public ConnectionAdapter[] getSocketpool() {
		return socketpool;
	}
	
	// 将provider 置空
	public static void SetConnProvider(){
		provider = null;
	}

	public void setSocketpool(ConnectionAdapter[] socketpool) {
		this.socketpool = socketpool;
	}

	// 在构造函数中实现连接池的初始化
	private ConnectionProviderImpl(Properties pro) throws UnknownHostException, IOException {
		// If a size key is missing, the defaults of 500 and 4 stay in place. The port stays a
		// string and is parsed each time a socket opens.
		this.ip = pro.getProperty(ConnectionProvider.SERVER_IP);
		this.port = pro.getProperty(ConnectionProvider.SERVER_PORT);
		String max_size_x = pro.getProperty(ConnectionProvider.MAX_SIZE);
		String min_size_x = pro.getProperty(ConnectionProvider.MIN_SIZE);
		if (max_size_x != null)
			this.max_size = Integer.parseInt(max_size_x);
		if (min_size_x != null)
			this.min_size = Integer.parseInt(min_size_x);
		init();
	}

	public boolean isPooled() {
		if (socketpool != null)
			return true;
		else
			return false;
	}

	/**
	 * Scans the slots in order under the lock and takes whichever comes first, a free adapter or
	 * an empty slot. When every slot is open and busy, it retries without pause until one is
	 * freed. With the defaults, the first four calls get the pre-opened sockets and the fifth
	 * opens slot 4.
	 */
	public Socket getConnection() throws SocketException {
		Socket s = null;
		while (s == null) {
			synchronized (this) {
			for (int i = 0; i < socketpool.length; i++) {
				if (socketpool[i] == null) {
					try {
						// A failed open is printed and reported to the caller as a SocketException.
						s = socketpool[i] = new ConnectionAdapter(this.ip, Integer.parseInt(this.port));
						socketpool[i].setBusy();
						return s;
					} catch (UnknownHostException e) {
						e.printStackTrace();
						throw new SocketException(e.toString());
					} catch (IOException e) {
						e.printStackTrace();
						throw new SocketException(e.toString());
					}
				} else {
					if (socketpool[i].getStatus()) {
						s = socketpool[i];
						// 连接设为忙状态
						socketpool[i].setBusy();
						return s;
					}
				}
			}
			}
		}
		return s;
	}

	public void init() throws UnknownHostException,
			IOException {
		// min_size must not exceed max_size, or the loop below runs past the end of the array.
		socketpool = new ConnectionAdapter[max_size];
		for (int i = 0; i < min_size; i++) {
			socketpool[i] = new ConnectionAdapter(this.ip, Integer.parseInt(this.port));
			// Only these pre-opened sockets get the 4 MiB receive buffer.
			socketpool[i].setReceiveBufferSize(4 * 1024 * 1024);
		}
	}

	public void restart() throws UnknownHostException, IOException {
		destroy();
		init();
	}

	public void destroy() {
		for (int i = 0; i < socketpool.length; i++) {
			if (socketpool[i] != null) {
				((ConnectionAdapter) socketpool[i]).destroy();
			}
		}
	}

	public static ConnectionProvider newInstance(Properties pro) throws UnknownHostException, IOException{
		if (provider == null){
			synchronized(object_lock){
				if( provider == null){
					provider = new ConnectionProviderImpl(pro);
				}
			}
		}
		return provider;
	}

	
	/**
	 * Nulls the matching slot, then copies the old slots minus that adapter back into the same
	 * array. Later entries shift left and the tail ends null, so [A,B,C,null] minus B gives
	 * [A,C,null,null]. The socket itself is not closed.
	 */
	public void remove(Socket socket) {
		List<ConnectionAdapter> list = new ArrayList<ConnectionAdapter>();
		for (int i = 0; i < socketpool.length; i++) {
			list.add(socketpool[i]);
			if (socketpool[i] == (ConnectionAdapter)socket) {
				socketpool[i] = null;
			}
		}
		ConnectionAdapter a = (ConnectionAdapter)socket;
		list.remove(a);
		socketpool = list.toArray(socketpool);
	}
}
