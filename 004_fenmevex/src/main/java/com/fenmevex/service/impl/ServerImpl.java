/*
 * Wraps one IServer connection and forwards almost every call to it. Along the way it converts
 * between the API's types (RtdbPrivGroup, RtdbHostConnectInfo, parallel result arrays) and this
 * package's PrivGroup, HostConnectInfo, UsersInfo, BlackListInfo and AuthorizationInfo. An
 * instance is either built by ServerImplPool around a connection that is already open, or built
 * standalone from an address and credentials, in which case it connects and logs in at once.
 * close() decides where the connection goes: back to the pool, destroyed and dropped from the
 * pool, or closed directly. Most boolean methods return true once the delegate call returns
 * without throwing.
 */
package com.fenmevex.service.impl;

import com.fenmevex.api.enums.IsReConnection;
import com.fenmevex.api.enums.RtdbError;
import com.fenmevex.api.enums.RtdbMsgID;
import com.fenmevex.api.enums.RtdbPrivGroup;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.InvalidTimeFormatException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.impl.RtdbServerImpl;
import com.fenmevex.api.inter.IServer;
import com.fenmevex.api.inter.IServerable;
import com.fenmevex.api.model.Login;
import com.fenmevex.api.model.RtdbField;
import com.fenmevex.api.model.RtdbHostConnectInfo;
import com.fenmevex.api.model.Rtdb_Path;
import com.fenmevex.api.model.SocketAddr;
import com.fenmevex.enums.PrivGroup;
import com.fenmevex.enums.RtdbDbParamIndex;
import com.fenmevex.model.AuthorizationInfo;
import com.fenmevex.model.BlackListInfo;
import com.fenmevex.model.Entity;
import com.fenmevex.model.HostConnectInfo;
import com.fenmevex.model.JobMessage;
import com.fenmevex.model.UsersInfo;
import com.fenmevex.service.inter.Server;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;

/**
 * 建立连接类
 *
 */
public class ServerImpl  implements Server,IServerable{
	//连接池
	private ServerImplPool pool=null;
	/**
	 * Every delegating method calls through this field. close() sets it to null on a standalone
	 * instance, and the pool sets it to null when it takes the connection back as idle; after that
	 * isEmpty() reports true.
	 */
	private IServer rtdbServer=null;
	//生成的第一个连接属性用此参数个一个句柄用来判断连接状态
	private int nServerHandle=-1;
	/**
	 * Pool-side constructor: wraps a connection the pool has already opened, without connecting
	 * again, and keeps the pool so close() can hand the connection back.
	 */
	public ServerImpl(IServer impl,ServerImplPool pool){
		this.rtdbServer=impl;
		this.pool =pool;
	}
	/**
	 * Standalone constructor: builds a new RtdbServerImpl and opens it, so the object is connected
	 * and logged in on return or the constructor throws. pool stays null, so close() closes the
	 * socket itself.
	 */
	public ServerImpl(String ip,int port,String userName,String passWord)throws UnknownHostException, IOException, Exception{
		SocketAddr socketAddr = new SocketAddr(ip, port);
		rtdbServer = new RtdbServerImpl(socketAddr,new Login(userName, passWord));
		pool=null;
		this.open();
	}
	
	/**
	 * 设置此true，表示被外部处理掉，不能再使用此连接
	 */
	protected boolean isRemoveFromPool=false;
	
	@Override
	public IServer getConnection() {
		return rtdbServer;
	}
	/**
	 * The pool calls this with null on release to detach the connection, so the wrapper can no
	 * longer reach a connection that may be lent to someone else.
	 */
	public void setConnection(IServer impl){
		rtdbServer=impl;
	}
	public boolean isEmpty(){
		return rtdbServer==null?true:false;
	}
	
	@Override
	public Login getLogin() {
		return rtdbServer.getLogin();
	}

	@Override
	public void login()throws IOException,
												EncodePacketErrorException, UnexpectedMethodException, Exception {
			rtdbServer.login();
		
	}
	@Override
	public void connect() throws UnknownHostException, IOException, Exception {
		rtdbServer.connect();
	}
	/**
	 * connect must come before login. The pool calls this once on each connection it creates,
	 * before storing it.
	 */
	public void open() throws UnknownHostException, IOException, Exception{
		rtdbServer.connect();
		rtdbServer.login();
	}
	
	public void sendBlobDatas(List<RtdbField> fields) throws IOException, EncodePacketErrorException, ParseException, Exception {
		// The second argument to sendPacket is always true for blob sends.
		rtdbServer.sendPacket(fields, true);
	}
	public void recevePacket(List<RtdbField> fields) throws IOException, UnexpectedMethodException, Exception {
		rtdbServer.receivePacket(fields);
	}
	@Override
	public boolean isOpen() throws Exception {
		return rtdbServer.isOpen();
	}
	
	/**
	 * rtdbServer：int时间间隔
	 */
	@Override
	public void setTimeOut(int timeOut)throws InvalidParameterException, NoAuthorityException,
												IOException, EncodePacketErrorException, Exception {
		 rtdbServer.setTimeout(timeOut);
	}
	@Override
	public int getTimeOut(int socket) throws InvalidParameterException, NoAuthorityException,
												IOException, EncodePacketErrorException, Exception {
		return rtdbServer.getTimeout(socket);
	}
	@Override
	public void disconnect() throws NoAuthorityException, IOException, Exception {
		rtdbServer.disconnect();
	}
	@Override
	@Deprecated
	public PrivGroup GetPriv() throws NoAuthorityException, Exception{
		// Asks the server for the privilege and maps it onto PrivGroup by its numeric value.
		return  PrivGroup.parse(rtdbServer.getPriv().getNum());
	}
	/**
	 * 直接返回登录信息中用户的权限，没有登录信息时返回NO
	 */
	@Override
	public PrivGroup getPriv() {
		// Reads the privilege cached in the Login instead of asking the server, unlike GetPriv
		// above. A missing Login yields PrivGroup.NO.
		PrivGroup privGroup =null;
		Login login=rtdbServer.getLogin();
		if(null!=rtdbServer.getLogin()){
			privGroup = PrivGroup.parse(login.getPriv());
		}else{
			privGroup=PrivGroup.NO;
		}
		return privGroup;
	}
	
	
	@Override
	public void close()throws InterruptedException {
		// A connection flagged as removed is destroyed and dropped from the pool instead of being
		// reused.
		if(isRemoveFromPool){
			pool.removeServerImplFromPool(this);
			return;
		}
		
		// Pooled: releaseServerImpl either marks the connection idle or closes it when the pool is
		// larger than its base size.
		if(pool!=null){
			pool.releaseServerImpl(this);
		}else{
			// Standalone: the socket is closed once, and the field is set to null so a repeated
			// close() does nothing.
			if(rtdbServer!=null){
				rtdbServer.close();
				rtdbServer=null;
			}
		}
	}
	
	@Override
	public int getConnectionCount()throws IOException, EncodePacketErrorException, Exception {
		return rtdbServer.getConnectionCount();
	}
	@Override
	public int[] getConnections(int count) throws InvalidParameterException, NoAuthorityException,
												IOException, EncodePacketErrorException, Exception {
		return rtdbServer.getConnections(count);
	}
	@Override
	public HostConnectInfo getConnectionInfo(int socket) throws InvalidParameterException, NoAuthorityException,
														IOException, EncodePacketErrorException, Exception {
		// Returns null when the delegate has no info for that socket. Otherwise BeanUtils copies
		// the same-named properties from the API object onto a new HostConnectInfo.
		HostConnectInfo gci=null;
		RtdbHostConnectInfo info=rtdbServer.getConnectionInfo(socket);
		if(null!=info){
			gci=new HostConnectInfo();
			BeanUtils.copyProperties(gci, info);
		}
		return gci;
	}
	@Override
	public List<HostConnectInfo> getConnectInfos()throws IOException, EncodePacketErrorException, Exception {
		// 500 is only a starting capacity; the list grows to hold every entry the delegate
		// returns.
		List<HostConnectInfo> list=new ArrayList<>(500);
		HostConnectInfo hci=null;
		for (RtdbHostConnectInfo info : rtdbServer.getConnectInfos()) {
			hci=new HostConnectInfo();
			BeanUtils.copyProperties(hci, info);
			list.add(hci);
		}
		return list;
	}
	@Override
	public boolean changePassword(String user, String pwd) throws
			InvalidParameterException, UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		rtdbServer.changePassword(user, pwd);
		return true;
	}
	@Override
	public boolean changeMyPassword(String oldPwd, String newPwd) throws
			InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		rtdbServer.changeMyPassword(oldPwd, newPwd);
		return true;
	}
	@Override
	public boolean changePriv(String user, PrivGroup priv) throws InvalidParameterException, NoAuthorityException,
														IOException, EncodePacketErrorException, Exception {
		// PrivGroup and RtdbPrivGroup are matched through their numeric value, so priv must be
		// non-null here, in addUser and in addAuthorization.
		rtdbServer.changePriv(user, RtdbPrivGroup.parse(priv.getNum()));
		return true;
	}
	@Override
	public boolean addUser(String user, String pwd, PrivGroup priv) throws InvalidParameterException, NoAuthorityException,
														IOException, EncodePacketErrorException, Exception {
		rtdbServer.addUser(user, pwd, RtdbPrivGroup.parse(priv.getNum()));
		return true;
	}
	@Override
	public boolean removeUser(String user) throws InvalidParameterException, NoAuthorityException, IOException,
														EncodePacketErrorException, Exception {
		rtdbServer.removeUser(user);
		return true;
	}
	@Override
	public Entity<UsersInfo> getUsers(int count) throws InvalidParameterException, NoAuthorityException,
														IOException, EncodePacketErrorException, Exception {
		// The delegate fills these caller-sized arrays, so count must not be negative. Slots left
		// null are skipped, which means sucCount can be less than count: count 10 with 3 users
		// returns a list of 3.
		String[] users = new String[count];
		RtdbPrivGroup[] privs = new RtdbPrivGroup[count];
		rtdbServer.getUsers(count, users, privs);
		Entity<UsersInfo> ents = new Entity<>();
		List<UsersInfo> list = new ArrayList<>(count);
		if (privs != null & privs.length > 0) {
			for (int i = 0; i < privs.length; i++) {
				if (users[i] != null) {
					UsersInfo info = new UsersInfo();
					info.setUser(users[i]);
					info.setPriv(PrivGroup.parse(privs[i].getNum()));
					list.add(info);
				}
			}
		    ents.setSucCount(list.size());
			ents.setList(list);
		}
		return ents;
	}
	@Override
	public boolean addBlacklist(BlackListInfo black) throws InvalidParameterException, NoAuthorityException,
														IOException, EncodePacketErrorException, Exception {
		if (black == null) {
			return false;
		}
		rtdbServer.addBlacklist(black.getAddr(), black.getMask(), black.getDesc());
		return true;
	}
	@Override
	public boolean updateBlacklist(String oldAddr, String oldMask, BlackListInfo newBlack)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		if (newBlack == null) {
			return false;
		}
		rtdbServer.updateBlacklist(oldAddr, oldMask, newBlack.getAddr(), newBlack.getMask(), newBlack.getDesc());
		return true;
	}
	@Override
	public boolean removeBlacklist(String addr, String mask) throws InvalidParameterException, NoAuthorityException,
														IOException, EncodePacketErrorException, Exception {
		rtdbServer.removeBlacklist(addr, mask);
		return true;
	}
	@Override
	public Entity<BlackListInfo> getBlacklists(int count) throws NoAuthorityException, IOException,
			EncodePacketErrorException, UnexpectedMethodException, Exception {
		String[] addrs = new String[count];
		String[] masks = new String[count];
		String[] descs = new String[count];
		// count is replaced by the number of entries the delegate actually filled, and only that
		// many leading slots are read.
		count = rtdbServer.getBlacklists(addrs, masks, descs, count);
		List<BlackListInfo> list = null;
		Entity<BlackListInfo> ents = null;
		BlackListInfo black=null;
		// When there are no entries, this returns null rather than an empty Entity, unlike
		// getUsers and getAuthorizations.
		if (count > 0) {
			list = new ArrayList<>(count);
			ents=new Entity<>();
			for (int i = 0; i < count; i++) {
				black = new BlackListInfo();
				black.setAddr(addrs[i]);
				black.setMask(masks[i]);
				black.setDesc(descs[i]);
				list.add(black);
			}
			ents.setSucCount(count);
			ents.setList(list);
		}
		return ents;
	}
	
	@Override
	public boolean addAuthorization(String addr, String mask, PrivGroup priv, String desc) throws NoAuthorityException,
														IOException, EncodePacketErrorException, Exception {
		rtdbServer.addAuthorization(addr, mask, RtdbPrivGroup.parse(priv.getNum()), desc);
		return true;
	}
	@Override
	public boolean updateAuthorization(String oldAddr, String oldMask, AuthorizationInfo authoriza) 
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		rtdbServer.updateAuthorization(oldAddr, oldMask 
				, authoriza.getIpAddr(), authoriza.getMask()
				, RtdbPrivGroup.parse(authoriza.getPriv().getNum())
				, authoriza.getDesc());
		return true;
	}
	@Override
	public boolean removeAuthorization(String addr, String mask) throws NoAuthorityException, IOException,
														EncodePacketErrorException, Exception {
		rtdbServer.removeAuthorization(addr, mask);
		return true;
	}
	@Override
	public Entity<AuthorizationInfo> getAuthorizations(int count) throws NoAuthorityException, IOException,
														EncodePacketErrorException, Exception {
		String[] addrs=new String[count];
		String[] masks=new String[count];
		String[] descs=new String[count];
		RtdbPrivGroup[] privs=new RtdbPrivGroup[count];
		AuthorizationInfo authoriza=null;
		Entity<AuthorizationInfo> ents=new Entity<>();
		List<AuthorizationInfo> list=null;
		// count is replaced by the number the delegate returns. When that is zero or less, an
		// Entity with no list set is returned.
		count=rtdbServer.getAuthorizations(addrs, masks, privs, descs, count);
		if(count>0){
			list=new ArrayList<>(count);
			for (int i = 0; i < count; i++) {
				if (addrs != null) {
					authoriza = new AuthorizationInfo();
					authoriza.setIpAddr(addrs[i]);
					authoriza.setMask(masks[i]);
					authoriza.setPriv(PrivGroup.parse(privs[i].getNum()));
					authoriza.setDesc(descs[i]);
					list.add(authoriza);
				}
			}
			ents.setSucCount(list.size());
			ents.setList(list);
		}
		return ents;
	}
	@Override
	public Date getHostTime() throws IOException, EncodePacketErrorException, Exception {
		return rtdbServer.getHostTime();
	}
	@Override
	public JobMessage getJobMessage(int jobId) throws NoAuthorityException, IOException, EncodePacketErrorException,Exception {
		// Ids of zero or below return null without contacting the server. The job name is the name
		// of the RtdbMsgID constant matching the id.
		if(jobId<=0)
			return null;
		String desc=rtdbServer.getJobMessage(jobId);
		String jobName=RtdbMsgID.getByNum(jobId).name();
		JobMessage job=new JobMessage();
		job.setJobDesc(desc);
		job.setJobId(jobId);
		job.setJobName(jobName);
		return job;
	}
	@Override
	public boolean KillConnection(int socket) throws IOException, EncodePacketErrorException, Exception {
		// Socket numbers of zero or below give false and no server call.
		if(socket>0){
			rtdbServer.killConnection(socket);
			return true;
		}
		return false;
	}
	@Override
	public String getDbInfo1(RtdbDbParamIndex index, int size)
			throws NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// A null index returns a fixed string meaning "does not exist" instead of querying the
		// server.
		if(index!=null){
			 int num=index.getNum();
			 return rtdbServer.getDbInfo1(num, size);
		}
		return "不存在";
	}
	@Override
	public int getDbInfo2(RtdbDbParamIndex index) throws InvalidParameterException, NoAuthorityException,
																IOException, EncodePacketErrorException, Exception {
		if(index!=null){
			 int num=index.getNum();
			 return rtdbServer.getDbInfo2(num);
		}
		// A null index returns 0 without querying the server.
		return 0;
	}
	@Override
	public String getLogicalDrivers() throws InvalidParameterException, NoAuthorityException, IOException,
																EncodePacketErrorException, Exception {
		return rtdbServer.getLogicalDrivers();
	}
	@Override
	public boolean openPath(String dir) throws InvalidParameterException, NoAuthorityException, IOException,
																EncodePacketErrorException, Exception {
		// Backslashes become forward slashes before the path is sent, so C:\data\x is sent as
		// C:/data/x. mkDir, getFileSize and readFile do the same.
		dir=dir.replace("\\","/");
		rtdbServer.openPath(dir);
		return true;
	}
	@Override
	public Rtdb_Path readPath() throws InvalidParameterException, NoAuthorityException, IOException,
																EncodePacketErrorException, Exception {
		Rtdb_Path filePath=rtdbServer.readPath();
		return filePath;
	}
	@Override
	public boolean mkDir(String dir) throws InvalidParameterException, NoAuthorityException, IOException,
																	EncodePacketErrorException, Exception {
		dir=dir.replace("\\","/");
		rtdbServer.mkDir(dir);
		return true;
	}
	@Override
	public boolean closePath() throws InvalidParameterException, NoAuthorityException, IOException,
																	EncodePacketErrorException, Exception {
		rtdbServer.closePath();
		return true;
	}
	@Override
	public long getFileSize(String file)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		file=file.replace("\\","/");
		return rtdbServer.getFileSize(file);
	}
	@Override
	public String readFile(String filePath,int pos,int size)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// The array that readFile returns replaces this one. Its bytes are decoded as GBK, so a
		// read window that splits a two-byte character yields a replacement character at that
		// edge.
		byte[] byts=new byte[size];
		filePath=filePath.replace("\\","/");
		byts=rtdbServer.readFile(filePath,pos,size);
		String fileStr=new String(byts, "gbk");
		return fileStr;
	}

	@Override
	public int getMaxBlobLen() throws Exception {
		return rtdbServer.getMaxBlobLen();
	}
	@Override
	public void reConnection(IsReConnection conn, int value) throws Exception {
		// The reconnection option and its value go straight to the delegate's setOption.
		rtdbServer.setOption(conn,value);
	}
	@Override
	public long setDbInfo1(RtdbDbParamIndex index, String value)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// res stays 0 when index is null, and no server call is made.
		long res=0;
		if(index!=null){
			 int num=index.getNum();
			 res=rtdbServer.setDbInfo1(num, value);
		}
		return res;
	}
	@Override
	public long setDbInfo2(RtdbDbParamIndex index, int value)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		long res=0;      
		int num=index.getNum();
		res=rtdbServer.setDbInfo2(num, value);
		return res;
	}
	@Override
	public String getApiVersion() {
		// Local call that reports the delegate's API version string without a round trip.
		return rtdbServer.getApiVersion();
	}
	@Override
	public boolean lockUser(String user, boolean flag) throws NoAuthorityException, Exception {
		return rtdbServer.lockUser(user, flag);
	}
	
	@Override
	public int parseTimespan(String timespan) throws InvalidParameterException, NoAuthorityException, IOException,EncodePacketErrorException, Exception {
		return rtdbServer.parseTimespan(timespan);
	}
	@Override
	public Date parseTime(String time) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, InvalidTimeFormatException, Exception {
		return rtdbServer.parseTime(time);
	}
	@Override
	public String formatMessage(RtdbError error) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		return rtdbServer.formatMessage(error);
	}
	@Override
	public List<String> formatQuality(int count,int[] qualities) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		return rtdbServer.formatQuality(count,qualities);
	}
	@Override
	public boolean judgeConnectStatus() {
		try {
			// The connection's own handle is fetched once and kept in nServerHandle, and later
			// calls reuse it. Any exception is printed and reported as not connected (false).
			if(nServerHandle==-1)
				synchronized (this) {
					nServerHandle=rtdbServer.getOWNconnect();
				}
			
			return rtdbServer.judgeConnectStatus(nServerHandle);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	@Override
	public void setReconnection(boolean _isReconnection) {
		// Switches the delegate's automatic reconnection on or off.
		rtdbServer.setReconnection(_isReconnection);
	}
	@Override
	public String formatTimespan(int timeSpan) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		return rtdbServer.formatTimespan(timeSpan);
	}
	
	
}
