/*
 * Wraps one IServer connection and exposes it through the Server interface, mostly by direct
 * delegation. An instance either wraps a pooled connection, and then close() hands it back to the
 * pool, or opens its own GoldenServerImpl, connecting and logging in inside the constructor. The
 * methods convert between PrivGroup and GoldenPrivGroup through their numbers, copy connection
 * details with BeanUtils, and gather the parallel arrays filled by the server into Entity lists.
 * The named-type helpers find a field inside a flat byte record by adding up the lengths of the
 * fields declared before it.
 */
package com.fenmevex.service.impl;

import com.lorrilio.api.impl.GoldenServerImpl;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.GoldenPrivGroup;
import com.fenmevex.api.enums.IsReConnection;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.InvalidTimeFormatException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.inter.IServer;
import com.fenmevex.api.inter.IServerable;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.GoldenHostConnectInfo;
import com.fenmevex.api.model.NamedDataTypeField;
import com.fenmevex.api.model.NamedType;
import com.fenmevex.api.model.Login;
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
import com.fenmevex.service.inter.Base;
import com.fenmevex.service.inter.Server;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.beanutils.BeanUtils;

public class ServerImpl implements Server,IServerable{
	/**
	 * Null for instances that own their connection; close() checks it to choose between returning
	 * to the pool and closing the connection.
	 */
	private ServerImplPool pool;
    /**
     * Set to null when close() shuts an owned connection, after which isEmpty() reports true.
     */
    private IServer goldenServer = null;
    public ServerImpl(IServer impl, ServerImplPool pool){
        goldenServer = impl;
        this.pool = pool;
    }

    /**
     * Opens a private connection and calls open(), so a constructed instance is already connected
     * and logged in; a failure in either step is thrown out of the constructor.
     */
    public ServerImpl(String ip, int port, String userName, String passWord) throws UnknownHostException, IOException, Exception {
    	SocketAddr socketAddr = new SocketAddr(ip, port);
        goldenServer = new GoldenServerImpl(socketAddr, new Login(userName, passWord));
        pool = null;
        open();
    }
    @Override
    public IServer getConnection(){
    	return goldenServer;
    }
    public void setConnection(IServer impl){
    	goldenServer = impl;
    }
    public boolean isEmpty(){
    	return goldenServer == null;
    }
    @Override
    public Login getLogin(){
    	return goldenServer.getLogin();
    }

    @Override
    public void login() throws IOException, EncodePacketErrorException, UnexpectedMethodException, Exception {
        goldenServer.login();
    }
    
    @Override
    public void connect() throws UnknownHostException, IOException, Exception {
    	goldenServer.connect();
    }

    /**
     * connect comes before login, the order the owning constructor depends on.
     */
    public void open() throws UnknownHostException, IOException, Exception {
    	goldenServer.connect();
        goldenServer.login();
    }

    /**
     * Sends the fields with the second sendPacket argument set to true; receiving is a separate
     * call, recevePacket.
     */
    public void sendBlobDatas(List<GoldenField> fields) throws IOException, EncodePacketErrorException, ParseException, Exception{
    	goldenServer.sendPacket(fields, true);
    }

    public void recevePacket(List<GoldenField> fields) throws IOException, UnexpectedMethodException, Exception {
        goldenServer.receivePacket(fields);
    }

	@Override
	public boolean isOpen() throws Exception {
		return goldenServer.isOpen();
	}

	@SuppressWarnings("deprecation")
	@Override
	@Deprecated
	public void setTimeOut(int socket, int timeOut)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		goldenServer.setTimeout(socket, timeOut);
	}

	@Override
	public void setTimeOut(int timeOut)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		goldenServer.setTimeout(timeOut);
	}

	@Override
	public int getTimeOut(int socket)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		return goldenServer.getTimeout(socket);
	}

	@Override
	public void disconnect() throws NoAuthorityException, IOException, Exception {
		goldenServer.disconnect();
	}

	@SuppressWarnings("deprecation")
	@Override
	@Deprecated
	public PrivGroup GetPriv() throws NoAuthorityException, Exception {
		return PrivGroup.parse(goldenServer.getPriv().getNum());
	}

	@Override
	public PrivGroup getPriv() {
		Login login = goldenServer.getLogin();
		if(null != goldenServer.getLogin())
			return PrivGroup.parse(login.getPriv());
		return PrivGroup.NO;
	}

	@Override
	public void close() throws InterruptedException {
		if(pool != null){
			pool.releaseServerImpl(this);
		}else{
			if(goldenServer != null){
				try {
					goldenServer.close();
					goldenServer = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public int getConnectionCount() throws IOException, EncodePacketErrorException, Exception {
		return goldenServer.getConnectionCount();
	}

	@Override
	public int[] getConnections(int count)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		return goldenServer.getConnections(count);
	}

	@Override
	public HostConnectInfo getConnectionInfo(int socket)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		HostConnectInfo gci = new HostConnectInfo();
		// BeanUtils.copyProperties(dest, orig) copies each readable property of the server's info
		// into the writable property of gci with the same name; properties with no match are
		// skipped.
		BeanUtils.copyProperties(gci, goldenServer.getConnectionInfo(socket));
		return gci;
	}

	@Override
	public List<HostConnectInfo> getConnectInfos() throws IOException, EncodePacketErrorException, Exception {
		List<HostConnectInfo> list = new ArrayList<>();
		HostConnectInfo hci = null;
		// Same property copy as getConnectionInfo, with a new HostConnectInfo for each entry.
		for(GoldenHostConnectInfo info : goldenServer.getConnectInfos()){
			hci = new HostConnectInfo();
			BeanUtils.copyProperties(hci, info);
			list.add(hci);
		}
		return list;
	}

	@Override
	public boolean changePassword(String user, String pwd)
			throws InvalidParameterException, UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		goldenServer.changePassword(user, pwd);
		return true;
	}

	@Override
	public boolean changeMyPassword(String oldPwd, String newPwd)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		goldenServer.changeMyPassword(oldPwd, newPwd);
		return true;
	}

	@Override
	public boolean changePriv(String user, PrivGroup priv)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		goldenServer.changePriv(user, GoldenPrivGroup.parse(priv.getNum()));
		return true;
	}

	@Override
	public boolean addUser(String user, String pwd, PrivGroup priv)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		goldenServer.addUser(user, pwd, GoldenPrivGroup.parse(priv.getNum()));
		return true;
	}

	@Override
	public boolean removeUser(String user)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		goldenServer.removeUser(user);
		return true;
	}

	@Override
	public Entity<UsersInfo> getUsers(int count)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// The server fills these count-sized arrays in place; slots it does not use stay null.
		String[] users = new String[count];
		GoldenPrivGroup[] privs = new GoldenPrivGroup[count];
		goldenServer.getUsers(count, users, privs);
		// With count 0 the block below is skipped and an Entity with no list set is returned.
		Entity<UsersInfo> ents = new Entity<>();
		List<UsersInfo> list = new ArrayList<>(count);
		if((privs!=null&privs.length>0)){
			for(int i=0;i<privs.length;i++){
				// Only slots that hold a user name become entries, so with count 10 and three
				// users sucCount is 3. A slot with a name is expected to hold a privilege too.
				if(users[i]!=null){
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
	public boolean addBlacklist(BlackListInfo black)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// A null argument returns false without contacting the server; updateBlacklist does the
		// same.
		if(null == black)
			return false;
		goldenServer.addBlacklist(black.getAddr(), black.getMask(), black.getDesc());
		return true;
	}

	@Override  
	public boolean updateBlacklist(String oldAddr, String oldMask,BlackListInfo newBlack) 
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		if(null == newBlack)
			return false;
		goldenServer.updateBlacklist(oldAddr, oldMask, newBlack.getAddr(), newBlack.getMask(), newBlack.getDesc());
		return true;
	}

	@Override
	public boolean removeBlacklist(String addr, String mask) 
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		goldenServer.removeBlacklist(addr, mask);
		return true;
	}

	@Override
	public Entity<BlackListInfo> getBlacklists(int count)
			throws NoAuthorityException, IOException, EncodePacketErrorException, UnexpectedMethodException, Exception {
		String[] addrs = new String[count]; 
		String[] masks = new String[count];
		String[] descs = new String[count];
		// count is replaced by the number of entries the server reports, and only that many slots
		// are read.
		count = goldenServer.getBlacklists(addrs, masks, descs, count);
		List<BlackListInfo> list = null;
		Entity<BlackListInfo> ents = null;
		BlackListInfo black = null;
		// When the server reports no entries, this method returns null, not an empty Entity;
		// getAuthorizations below returns an empty Entity in that case.
		if(count>0){
			list = new ArrayList<>(count);
			ents = new Entity<>();
			for(int i=0;i<count;i++){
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
	public boolean addAuthorization(String addr, String mask, PrivGroup priv,String desc)
			throws NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// The privilege is converted by its number, as in the other user and authorization
		// methods.
		goldenServer.addAuthorization(addr, mask, GoldenPrivGroup.parse(priv.getNum()), desc);
		return true;
	}

	@Override
	public boolean updateAuthorization(String oldAddr, String oldMask, AuthorizationInfo authoriza)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		goldenServer.updateAuthorization(oldAddr, oldMask, authoriza.getIpAddr(), authoriza.getMask(), GoldenPrivGroup.parse(authoriza.getPriv().getNum()), authoriza.getDesc());
		return true;
	}

	@Override
	public boolean removeAuthorization(String addr, String mask) 
			throws NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		goldenServer.removeAuthorization(addr, mask);
		return true;
	}

	@Override
	public Entity<AuthorizationInfo> getAuthorizations(int count)
			throws NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		String[] addrs = new String[count]; 
		String[] masks = new String[count];
		String[] descs = new String[count];
		GoldenPrivGroup[] privs = new GoldenPrivGroup[count];
		
		AuthorizationInfo authoriza = null;
		Entity<AuthorizationInfo> ents = new Entity<>();
		List<AuthorizationInfo> list = null;
		
		// As in getBlacklists, count becomes the number of entries returned, and the four arrays
		// describe each entry at the same index.
		count = goldenServer.getAuthorizations(addrs, masks, privs, descs,count);
		
		if(count>0){
			list = new ArrayList<>(count);
			for(int i=0;i<count;i++){
				if(addrs != null){
					authoriza = new AuthorizationInfo();
					authoriza.setIpAddr(addrs[i]);
					authoriza.setMask(masks[i]);
					authoriza.setPriv(PrivGroup.parse((privs[i].getNum())));
					authoriza.setDesc(descs[i]);
					list.add(authoriza);
				}
			}
			// sucCount is the number of entries built, which is the server-reported count.
			ents.setSucCount(list.size());
			ents.setList(list);
		}
		return ents;
	}

	@Override
	public Date getHostTime() throws IOException, EncodePacketErrorException, Exception {
		return goldenServer.getHostTime();
	}

	@Override
	public JobMessage getJobMessage(int jobId)
			throws NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// Ids of 0 or less return null without a server call.
		if(jobId <= 0)
			return null;
		String desc = goldenServer.getJobMessage(jobId);
		// The job name is the name of the enum constant for this id, while the description comes
		// from the server.
		String jobName = GoldenMsgID.getByNum(jobId).name();
		JobMessage job = new JobMessage();
		job.setJobDesc(desc);
		job.setJobId(jobId);
		job.setJobName(jobName);
		return job;
	}

	@Override
	public boolean KillConnection(int socket) throws IOException, EncodePacketErrorException, Exception {
		// A socket number of 0 or less returns false and nothing is sent.
		if(socket>0){
			goldenServer.killConnection(socket);
			return true;
		}
		return false;
	}
	
	@Override
	public String getDbInfo1(RtdbDbParamIndex index,int size) throws NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// A null index gives a fixed text reply with no server call; getDbInfo2 and setDbInfo1
		// return 0 in the same case.
		if(index != null){
			int num = index.getNum();
			return goldenServer.getDbInfo1(num,size);
		}
		return "不存在";
	}

	@Override
	public int getDbInfo2(RtdbDbParamIndex index) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		if(index != null){
			int num = index.getNum();
			return goldenServer.getDbInfo2(num);
		}
		return 0;
	}
	

	@Override
	public String getLogicalDrivers() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		return goldenServer.getLogicalDrivers();
	}
	
	@Override
	public boolean openPath(String dir) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// Backslashes become forward slashes before the path is sent, so a\b\c goes out as a/b/c;
		// mkDir, getFileSize and readFile do the same.
		dir = dir.replace("\\", "/");
		goldenServer.openPath(dir);
		return true;
	}

	@Override
	public Rtdb_Path readPath() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		Rtdb_Path filePath = goldenServer.readPath();
		return filePath;
	}

	@Override
	 public boolean mkDir(String dir) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		dir = dir.replace("\\", "/");
		goldenServer.mkDir(dir);
		return true;
	}

	@Override
	public boolean closePath() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		goldenServer.closePath();
		return true;
	}

	@Override
	public long getFileSize(String file) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		file = file.replace("\\", "/");
		return goldenServer.getFileSize(file);
	}

	@Override
	public String readFile(String filePath, int pos, int size) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		byte[] byts = new byte[size];
		filePath = filePath.replace("\\", "/");
		byts = goldenServer.readFile(filePath, pos, size);
		// The bytes are decoded as GBK; this String constructor throws
		// UnsupportedEncodingException if the runtime lacks that charset.
		String fileStr = new String(byts, "gbk");
		return fileStr;
	}

	@Override
	public int getMaxBlobLen() throws Exception {
		return goldenServer.getMaxBlobLen();
	}

	@Override
	public void reConnection(IsReConnection conn, int value)
			throws Exception {
		// Passes the option and its value through to setOption on the connection unchanged.
		goldenServer.setOption(conn, value);
	}

	@Override
	public long setDbInfo1(RtdbDbParamIndex index, String str) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		long res = 0;
		if (index != null) {
			int num = index.getNum();
			res = goldenServer.setDbInfo1(num, str);
		}
		return res;
	}

	@Override
	public long setDbInfo2(RtdbDbParamIndex index, int value) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		int num = index.getNum();
		return goldenServer.setDbInfo2(num, value);
	}

	@Override
	public String getApiVersion() throws Exception {
		return goldenServer.getApiVersion();
	}

	@Override
	public boolean lockUser(String user, boolean flag) throws NoAuthorityException, Exception {
		return goldenServer.lockUser(user, flag);
	}

	@Override
	public int parseTimespan(String str) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		return  goldenServer.parseTimespan(str);
	}

	@Override
	public Date parseTime(String str) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, InvalidTimeFormatException, Exception {
		return goldenServer.parseTime(str);
	}

	@Override
	public String formatMessage(GoldenError error) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		return goldenServer.formatMessage(error);
	}

	@Override
	public List<String> formatQuality(int count, int[] qualities) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		return goldenServer.formatQuality(count, qualities);
	}

	@Override
	public boolean judgeConnectStatus(int socket) throws InvalidParameterException, IOException, EncodePacketErrorException, Exception {
		return goldenServer.judgeConnectStatus(socket);
	}

	@Override
	public void setReconnection(boolean _isReconnection) {
		goldenServer.setReconnection(_isReconnection);
	}

	@Override
	public String formatTimespan(int timeSpan) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		return goldenServer.formatTimespan(timeSpan);
	}

    /**
     * <p>检查名称是否以字母开头，且其余为字母、数字或下划线</p>
     */
    @Override
    public boolean namedTypeNameFieldCheck(String checkName) {
        // \w covers letters, digits and underscore, and \w+ needs at least one of them, so a name
        // needs two or more characters: ab1 and a_ pass, while a and 1a fail. matches() tests the
        // whole string.
        Pattern pattern = Pattern.compile("^[a-zA-Z]\\w+$");
        Matcher matcher = pattern.matcher(checkName);
        return matcher.matches();
    }

    /**
     * <p>按自定义类型中的字段名，将字段数据写入目标byte数组中该字段的偏移位置</p>
     */
    @Override
    public boolean writeNamedTypeFieldByName(String namedTypeName, String fieldName, byte[] target,
                                             byte[] field) throws Exception {
        // All four arguments must be non-null and non-empty.
        if (namedTypeName == null
                || namedTypeName.length() == 0
                || fieldName == null
                || fieldName.length() == 0
                || target == null
                || target.length == 0
                || field == null
                || field.length == 0) {
            throw new InvalidParameterException();
        }
        int fieldLen = 0;
        int pos = 0;
        // A BaseImpl built on this same connection fetches the named type's field list from the
        // database.
        Base base = new BaseImpl(this);
        NamedType named = base.getNamedType(namedTypeName);
        List<NamedDataTypeField> list = named.getTypeFields();
        // pos adds up the lengths of the fields before the match, which gives the match's byte
        // offset. With fields of length 4, 8 and 2, the third starts at 12 and target needs at
        // least 14 bytes. Stored names are trimmed before the comparison; fieldName is not.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getFieldName().trim().equals(fieldName)) {
                fieldLen = list.get(i).getLength();
                break;
            } else {
                pos += list.get(i).getLength();
            }
        }
        // If no field name matches, fieldLen stays 0, so any non-empty field fails this check.
        if (fieldLen != field.length) {
            throw new Exception("自定义类型字段的byte数组长度与数据库中对应自定义类型字段长度不相同！");
        }
        // Bounds are checked before any byte is copied, so a target that is too short is left
        // unchanged.
        if (target.length < (fieldLen + pos)) {
            throw new Exception("目标byte数组长度过小，无法填充！");
        }
        for (int i = 0; i < fieldLen; i++) {
            // Writes into the caller's target array in place.
            target[i + pos] = field[i];
        }
        return true;
    }

    /**
     * <p>按自定义类型中的字段名，从源byte数组中取出该字段的数据</p>
     */
    @Override
    public byte[] readNamedTypeFieldByName(String namedTypeName, String fieldName, byte[] source) throws Exception {
        if (namedTypeName == null
                || namedTypeName.length() == 0
                || fieldName == null
                || fieldName.length() == 0
                || source == null
                || source.length == 0) {

            throw new InvalidParameterException();
        }
        int fieldLen = 0;
        int pos = 0;
        Base base = new BaseImpl(this);
        // Same offset search as writeNamedTypeFieldByName.
        NamedType named = base.getNamedType(namedTypeName);
        List<NamedDataTypeField> list = named.getTypeFields();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getFieldName().trim().equals(fieldName)) {
                fieldLen = list.get(i).getLength();
                break;
            } else {
                pos += list.get(i).getLength();
            }
        }
        // There is no length check against a match here: if no name matches, fieldLen is 0 and pos
        // is the whole record length, so an empty array comes back when source is at least that
        // long.
        if (source.length < (fieldLen + pos)) {
            throw new Exception("目标byte数组长度过小，无法取出对应数据！");
        }
        // The result is a new array; source is not modified.
        byte[] field = new byte[fieldLen];
        for (int i = 0; i < fieldLen; i++) {
            field[i] = source[i + pos];
        }
        return field;
    }

    /**
     * <p>将字段数据写入目标byte数组的指定位置</p>
     */
    @Override
    public boolean writeNamedTypeFieldByPos(byte[] field, int fieldPosition, byte[] target) throws
            InvalidParameterException, Exception {
        // target may still be empty at this point; the size check below then rejects any field.
        if (field == null
                || field.length <= 0
                || target == null
                || fieldPosition < 0) {
            throw new InvalidParameterException();
        }
        // The field must fit within the target. With a 10-byte target at position 6,
        // at most 4 bytes are accepted.
        if (field.length > (target.length - fieldPosition)) {
            throw new Exception("目标byte数组长度过小，无法写入对应数据");
        }
        int fieldLen = field.length;
        int index = 0;
        // index walks field from 0 while i walks target from fieldPosition.
        for (int i = fieldPosition; i < fieldPosition + fieldLen; i++) {
            target[i] = field[index];
            index++;
        }
        return true;
    }

    /**
     * <p>从源byte数组的指定位置取出指定长度的字段数据</p>
     */
    @Override

    public byte[] readNamedTypeFieldByPos(int fieldPosition, int fieldLength, byte[] source) throws
            InvalidParameterException, Exception {
        if (source == null
                || source.length <= 0
                || fieldPosition < 0
                || fieldLength <= 0) {
            throw new InvalidParameterException();
        }
        // As in writeNamedTypeFieldByPos, the field must fit within the source. From a
        // 10-byte source at position 6, at most 4 bytes can be read.
        if (fieldLength > (source.length - fieldPosition)) {
            throw new Exception("目标byte数组长度过小，无法取出对应数据");
        }
        // The bytes are copied into a new array, so later changes to source do not affect the
        // result.
        byte[] field = new byte[fieldLength];
        int index = 0;
        for (int i = fieldPosition; i < fieldPosition + fieldLength; i++) {
            field[index] = source[i];
            index++;
        }
        return field;
    }
}
