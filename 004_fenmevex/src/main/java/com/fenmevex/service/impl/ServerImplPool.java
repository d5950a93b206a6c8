/*
 * Keeps a map from each open connection to an in-use flag, guarded by one fair ReentrantLock, and
 * lends connections out wrapped in ServerImpl. getServerImpl reuses an idle connection first. If
 * none is idle, it opens a new one while the map holds fewer than maxSize. Otherwise it waits on
 * notEmpty up to three times for a release. releaseServerImpl marks a connection idle and signals
 * a waiter, or destroys it when the pool is above poolSize with enough connections idle.
 * removeServerImplFromPool always destroys. idleSize counts connections released as idle and not
 * yet lent again.
 */
package com.fenmevex.service.impl;

import com.fenmevex.api.impl.RtdbServerImpl;
import com.fenmevex.api.inter.IServer;
import com.fenmevex.api.model.Login;
import com.fenmevex.api.model.SocketAddr;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 连接池
 */
public class ServerImplPool {
	private int poolSize;
	private int maxSize;
	private Login login;
	private String ip;
	private int port;
	private Log log = LogFactory.getLog(ServerImplPool.class);

	public long getWaitTimeMS() {
		return waitTimeMS;
	}

	public void setWaitTimeMS(long waitTimeMS) {
		this.waitTimeMS = waitTimeMS;
	}

	/**
	 * This is the timeout for each wait. A caller blocked in getServerImpl can wait up to three
	 * times this, 3 minutes by default, before receiving null.
	 */
	private long waitTimeMS = 1000 * 60; // 最大等待的毫秒时间
	private int idleSize;
	private Lock lockObject = new ReentrantLock(true);
	private Condition notEmpty = lockObject.newCondition();

	/**
	 * The key is the underlying connection; the value is true while it is lent out and false while
	 * it is idle.
	 */
	private HashMap<IServer, Boolean> serverMap = new HashMap<IServer, Boolean>();

	public ServerImplPool(String ip, int port, String user
			, String passWord, int poolSize,int maxSize) {
		idleSize = 0;
		initPool(ip, port, user, passWord, poolSize,maxSize);
	}

	public int getPoolSize() {
		return poolSize;
	}

	public void setPoolSize(int poolSize) {
		this.poolSize = poolSize;
	}

	public int getMaxSize() {
		return maxSize;
	}

	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}

	/**
	 * 获取当前连接池的真实数据，注意此方法使用的时候应该在类似lock中调用，此方法非线程安全 该方法主用是监控线程池的使用
	 */
	public int getRealSize() {
		return this.serverMap.size();
	}

	private void initPool(String ip, int port, String user, String passWord,
						int poolSize,int maxSize) {
		login = new Login(user, passWord);
		this.ip = ip;
		this.port = port;
		this.poolSize = poolSize;
		this.maxSize=maxSize;
		// A non-positive poolSize becomes 2, and a maxSize below poolSize becomes twice poolSize:
		// poolSize 5 with maxSize 3 gives maxSize 10.
		if (this.poolSize <= 0) {
			this.poolSize = 2;
		}
		if(this.maxSize<this.poolSize){
			this.maxSize=this.poolSize*2;
		}
	}

	public ServerImpl getServerImpl() throws Exception {
		lockObject.lock();
		try {
			for (Map.Entry<IServer, Boolean> ent : serverMap.entrySet()) {
				if (!ent.getValue()) {
					ent.setValue(true);
					IServer key = ent.getKey();
					if (idleSize > 0)
						idleSize--;
					return new ServerImpl(key, this);
				}
			}
			// New connections are opened while the lock is held, so other callers wait through the
			// connect and login.
			if (serverMap.size() < maxSize) {
				//生成连接
				SocketAddr socketAddr = new SocketAddr(ip, port);
				RtdbServerImpl impl = new RtdbServerImpl(socketAddr, login);
				ServerImpl currentServer = new ServerImpl(impl, this);
				currentServer.open();
				//设置连接超时为0，即为不超时
				try{
					currentServer.setTimeOut(0);
				}catch(Exception e){
					
				}
				
				serverMap.put(impl, true);
				return currentServer;
			} else {
				int count = 0;
				// Each await can end early on a signal. The idle scan runs after every wake, and
				// three waits with no idle entry end in null.
				while (count < 3) {
					count++;
					notEmpty.await(waitTimeMS, TimeUnit.MILLISECONDS);
					for (Map.Entry<IServer, Boolean> ent : serverMap.entrySet()) {
						if (!ent.getValue()) {
							ent.setValue(true);
							IServer key = ent.getKey();
							if (idleSize > 0)
								idleSize--;
							return new ServerImpl(key, this);
						}
					}
				}

				return null;
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			lockObject.unlock();
		}
	}

	public void releaseServerImpl(ServerImpl server) {
		if (server == null || server.isEmpty()) {
			return;
		}
		lockObject.lock();
		try {
			IServer curServer = server.getConnection();
			if (serverMap.containsKey(curServer)) {
				//将连接还给连接池
				int curSize = serverMap.size();
				// Shrinking: when the map is larger than poolSize and at least poolSize/2
				// connections are idle, the returned connection is closed and removed. With
				// poolSize 4 and 6 mapped, idleSize 2 means it is destroyed, while idleSize 1
				// means it is kept idle.
				if (curSize > poolSize) {// 缩减连接池的大小
					if (idleSize >= poolSize / 2) {
						destroyServer(curServer);
						serverMap.remove(curServer);
						return;
					}
				}
				serverMap.put(curServer, false);
				// Detaching makes the wrapper empty, so closing the same ServerImpl a second time
				// returns early.
				server.setConnection(null);
				this.idleSize++;
				notEmpty.signal();
			}
		} finally {
			lockObject.unlock();
		}
	}
	
	/**
	 * 主用场景此连接无法建立，比如回收此连接，如果再被使用的话，会抛出异常
	 */
	protected void removeServerImplFromPool(ServerImpl server){
		if (server == null || server.isEmpty()) {
			return;
		}
		lockObject.lock();
		try {
			IServer curServer = server.getConnection();
			if (serverMap.containsKey(curServer)) {
				destroyServer(curServer);
				serverMap.remove(curServer);
				// Wakes one waiter, which then rescans the map for an idle entry.
				notEmpty.signal();
			}
		} finally {
			lockObject.unlock();
		}
	}

	// 关闭所有连接池
	public void closePool() {
		lockObject.lock();
		try {
			// Closes every mapped connection, whether lent out or idle, then empties the map and
			// resets idleSize.
			Set<IServer> se = this.serverMap.keySet();
			for (IServer impl : se) {
				destroyServer(impl);
			}
			this.serverMap.clear();
			this.idleSize=0;
		} finally {
			lockObject.unlock();
		}
	}

	private void destroyServer(IServer impl) {
		try {
			// A close error is swallowed, and it is logged only when debug logging is enabled.
			impl.close();
		} catch (Exception ex) {
			if (log.isDebugEnabled())
				log.error(ex);
		}
	}
}
