/*
 * Keeps a set of server connections for one address and login, and lends each one to a single
 * caller at a time. getServerImpl first reuses an idle connection. If none is idle, it opens a new
 * one while the map holds fewer than maxSize; otherwise it waits on a condition that
 * releaseServerImpl signals when it marks a connection idle. getServerImpl, releaseServerImpl and
 * closePool each hold one fair lock while they read or change the connection map and the idle
 * counter.
 */
package com.fenmevex.service.impl;

import com.lorrilio.api.impl.GoldenServerImpl;
import com.fenmevex.api.inter.IServer;
import com.fenmevex.api.model.Login;
import com.fenmevex.api.model.SocketAddr;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ServerImplPool {
    /**
     * Target number of connections to keep; releaseServerImpl closes a returned connection only
     * while the map holds more than this.
     */
    private int poolSize;
    /**
     * Cap on open connections; getServerImpl stops creating new ones once the map size reaches it.
     */
    private int maxSize;
    public long getWaitTimeMS() {
        return waitTimeMS;
    }

    public void setWaitTimeMS(long waitTimeMS) {
        this.waitTimeMS = waitTimeMS;
    }

    /**
     * Longest wait for each of up to three waits in getServerImpl, so with the default 60000 a
     * caller can block about three minutes before getting null.
     */
    private long waitTimeMS=60000;
    /**
     * Kept in step by hand on each lend and release rather than counted from the map; the
     * decrements are guarded so it never goes below zero.
     */
    private int idleSize;
    /**
     * The fair lock grants itself to blocked threads roughly in arrival order.
     */
    private Lock lockObject = new ReentrantLock(true);
    /**
     * Signalled once for each connection that becomes idle, waking one waiter in getServerImpl.
     */
    private Condition notEmpty = lockObject.newCondition();
    /**
     * A value of true means the connection is lent out, and false means it is idle and may be
     * handed out again.
     */
    private HashMap<IServer, Boolean> serverMap;

    private Login login;
    private String ip;
    private int port;
    public ServerImplPool(String ip,int port,String user,String passWord,int poolSize,int maxSize) {
        serverMap = new HashMap<IServer, Boolean>();
        idleSize=0;
        initPool(ip,port,user,passWord,poolSize,maxSize);

    }

    public int getPoolSize() {
        return poolSize;
    }
    /**
     * Values set through this method and setMaxSize skip the corrections that initPool applies.
     */
    public void setPoolSize(int poolSize) {
        this.poolSize = poolSize;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getRealSize() {
        return this.serverMap.size();
    }
    private void initPool(String ip,int port,String user,String passWord,int poolSize,int maxSize) {
        this.login =new Login(user, passWord);
        this.ip=ip;
        this.port=port;
        this.poolSize=poolSize;
        this.maxSize=maxSize;
        // A zero or negative poolSize falls back to 2 before maxSize is checked.
        if(this.poolSize<=0)
            this.poolSize=2;
        // This compares against the corrected field, so poolSize 0 with maxSize 1 gives poolSize 2
        // and maxSize 4.
        if(this.maxSize<this.poolSize)
            this.maxSize=this.poolSize*2;
    }


    /**
     * 获取一个空闲连接；无空闲且未达上限时新建，否则最多等待三次，仍无空闲连接时返回null
     */
    public ServerImpl getServerImpl() throws Exception {
        Map.Entry<IServer, Boolean> entryServer = null;
        ServerImpl serImpl = null;
        this.lockObject.lock();
        try {
            // The flag is flipped to true while the lock is held, so no other thread can take the
            // same idle connection.
            Iterator<Map.Entry<IServer, Boolean>> iterServerMapValue = this.serverMap
                    .entrySet().iterator();
            while (iterServerMapValue.hasNext()) {
                entryServer = iterServerMapValue.next();
                if (!entryServer.getValue()) {
                    entryServer.setValue(true);
                    serImpl = new ServerImpl(entryServer.getKey(), this);
                    if (idleSize > 0)
                        idleSize--;
                    return serImpl;
                }
            }

            // If open throws, the server never enters the map, and the exception propagates after
            // the finally block releases the lock.
            if (this.serverMap.size( ) < this.maxSize) {
                SocketAddr socketAddr =new SocketAddr(this.ip, this.port);
                IServer server = new GoldenServerImpl(socketAddr,this.login);
                serImpl = new ServerImpl(server, this);
                serImpl.open();
                serImpl.setTimeOut(0);
                this.serverMap.put(server, true);
                return serImpl;
            }


            // await releases the lock while waiting, and every wake-up, whether signalled, timed
            // out or spurious, uses one of the three tries.
            int whileCount=0;
            while (1>0) {
                if(whileCount>=3)
                    break;
                whileCount=whileCount+1;
                notEmpty.await(this.waitTimeMS,TimeUnit.MILLISECONDS);
                // The whole map is rescanned because another thread may already have taken the
                // connection whose release caused the signal.
                Iterator<IServer> iterServerKey =serverMap.keySet().iterator();
                while (iterServerKey.hasNext()) {
                    IServer server = iterServerKey.next();
                    if (!this.serverMap.get(server)) {
                        if (idleSize > 0)
                            idleSize--;
                        this.serverMap.put(server, true);
                        return new ServerImpl(server, this);
                    }
                }
            }
            return null;
        } catch (Exception e) {
            throw e;
        } finally {
            this.lockObject.unlock();
        }
    }

    /**
     * A wrapper whose connection is no longer in the map, for example after closePool, is ignored.
     */
    public void releaseServerImpl(ServerImpl ser) {
        if (ser == null||ser.isEmpty())
            return;
        this.lockObject.lock();
        try {
            IServer curServer = ser.getConnection();
            if (this.serverMap.containsKey(curServer)) {
                int curSize = this.serverMap.size();
                // With poolSize 4, six connections and idleSize 2, the test 2 >= 4/2 holds, so the
                // returned connection is closed and removed; with idleSize 1 it is kept as idle.
                if (curSize > poolSize) {
                    if (idleSize >= poolSize / 2) {
                        destroyServer(curServer);
                        this.serverMap.remove(curServer);
                        return;
                    }
                }
                this.serverMap.put(curServer, false);
                ser.setConnection(null);
                idleSize=idleSize+1;
                notEmpty.signal();
            }
        } finally {
            this.lockObject.unlock();
        }
    }

    /**
     * 关闭连接池
     */
    public void closePool() {
        // Closes every connection, including those still lent out.
        this.lockObject.lock();
        try {
            for (IServer server : this.serverMap.keySet()) {
                destroyServer(server);
            }
            serverMap.clear();
            idleSize=0;
        } finally {
            lockObject.unlock();
        }
    }

    /**
     * Close errors are printed and swallowed, so one failing close does not stop closePool from
     * closing the rest.
     */
    private void destroyServer(IServer server) {
        try {
            server.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
