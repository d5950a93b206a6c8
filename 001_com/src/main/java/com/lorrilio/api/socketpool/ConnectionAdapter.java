package com.lorrilio.api.socketpool;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Socket that carries a pool flag; status true means a pool can hand it out, false means a caller
 * holds it.
 */
public class ConnectionAdapter extends Socket {
	// true: free, false: busy
	private boolean status = true;
	
	private int priv;

	public int getPriv() {
		return priv;
	}

	public void setPriv(int priv) {
		this.priv = priv;
	}

	/**
	 * @return the status
	 */
	public boolean getStatus() {
		return status;
	}

	public ConnectionAdapter(String ip, int port) throws UnknownHostException, IOException {
		super(ip, port);
	}

	public void setFree() {
		this.status = true;
	}

	public void setBusy() {
		this.status = false;
	}
	
	/**
	 * Marks the slot free and closes the socket, printing to stderr instead of throwing if close
	 * fails.
	 */
	public void destroy() {
		this.status = true;
		try {
			super.close();
		} catch (Exception e) {
			System.err.println("销毁数据库连接时发生错误...");
		}
	}
	
	/**
	 * Marks the slot busy before closing, so a pool never hands out the closed socket.
	 */
	public void close() throws IOException {
		this.status = false;
		super.close();
	}
}
