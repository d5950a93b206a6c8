package com.fenmevex.service.impl;

import com.lorrilio.api.impl.GoldenServerImpl;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.GoldenPrivGroup;
import com.fenmevex.api.enums.IsReConnection;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.inter.IServer;
import com.fenmevex.api.model.GoldenHostConnectInfo;
import com.fenmevex.api.model.Login;
import com.fenmevex.api.model.NamedDataTypeField;
import com.fenmevex.api.model.NamedType;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.beanutils.BeanUtils;

/**
 * Thin adapter over the GoldenServerImpl client. Every call is delegated to gs, and the
 * vendor-side models and privilege enums are converted into this package's own types.
 */
public class ServerImpl implements Server {

    private IServer gs = null;

    public IServer getGoldenServer() {
        return gs;
    }

    /**
     * Neither field is read or written anywhere in this class. Reconnect settings go to gs through
     * ReConnection instead.
     */
    int autoReconn = 0; /*自动重连的标志：是/否*/
    int connTimeout = 0;

    /**
     * The constructor only builds the address and credentials and opens no socket. Callers must
     * call connect() and then login() before using any method that talks to the server.
     */
    public ServerImpl(String ip, int port, String userName, String pwd) {
        SocketAddr socketAddr = new SocketAddr(ip, port);
        Login login = new Login(userName, pwd);
        gs = new GoldenServerImpl(socketAddr, login);
    }

    /**
     * <p>关闭调用该对象打开的所有对象</p>
     *
     * @throws InterruptedException
     */
    @Override
    public void close() throws InterruptedException {
        // The null check makes close() safe to call twice. Because gs is cleared, every delegating
        // method after close() dereferences null.
        if (gs != null) {
            gs.close();
            gs = null;
        }
    }

    /**
     * <p>登录服务器，在打开连接之后使用</p>
     *
     * @throws IOException
     * @throws EncodePacketErrorException
     * @throws UnexpectedMethodException
     * @throws Exception
     */
    @Override
    public void login() throws IOException, EncodePacketErrorException, UnexpectedMethodException, Exception {
        gs.login();
    }

    /**
     * <p>获取所登录的用户信息</p>
     *
     * @return
     */
    @Override
    public Login getLogin() {
        return gs.getLogin();
    }

    /**
     * <p>创建服务器连接</p>
     *
     * @throws UnknownHostException
     * @throws IOException
     * @throws Exception
     */
    @Override
    public void connect() throws UnknownHostException, IOException, Exception {
        gs.connect();
    }

    /*
     * 设置自动重连标志和尝试连接的时间
     */
    @Override
    public void ReConnection(IsReConnection conn, int value) {
        gs.setOption(conn, value);
    }

    /**
     * <p>返回用户在HOST中的权限</p>
     *
     * @return
     * @throws NoAuthorityException
     * @throws Exception
     */
    @Override
    public PrivGroup GetPriv() throws NoAuthorityException, Exception {
        // The server's privilege is mapped to PrivGroup by its numeric code, so both enums must
        // keep the same numbering.
        return PrivGroup.parse(gs.GetPriv().getNum());
    }

    /**
     * <p>返回现在客户机器和数据库的连接数量</p>
     * <p>权限要求：连接</p>
     * <p></p>
     *
     * @return int
     * @throws IOException
     * @throws EncodePacketErrorException
     * @throws Exception
     */
    @Override
    public int getConnectionCount() throws IOException, EncodePacketErrorException, Exception {
        return gs.getConnectionCount();
    }

    /**
     * <p>返回连接的套接字标号</p>
     * <p>权限要求：管理</p>
     * <p></p>
     *
     * @param connCount  连接数
     * @return int
     * @throws InvalidParameterException
     * @throws NoAuthorityException
     * @throws IOException
     * @throws EncodePacketErrorException
     * @throws Exception
     */
    @Override
    public int[] getConnections(int connCount) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
        return gs.getConnections(connCount);
    }

    /**
     * <p>返回指定连接的信息</p>
     * <p>权限要求：管理</p>
     * <p></p>
     *
     * @param socket 套接字标号
     * @return HostConnectInfo
     * @throws InvalidParameterException
     * @throws NoAuthorityException
     * @throws IOException
     * @throws EncodePacketErrorException
     * @throws Exception
     */
    @Override
    public HostConnectInfo getConnectionInfo(int socket) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {

        HostConnectInfo gci = new HostConnectInfo();
        // BeanUtils.copyProperties(dest, orig) copies the properties that share a name from the
        // vendor object into the local HostConnectInfo. A property renamed on only one side is
        // silently left at its default.
        BeanUtils.copyProperties(gci, gs.getConnectionInfo(socket));
        return gci;

    }

    /**
     * <p>返回所有连接的信息</p>
     * <p>权限要求：管理</p>
     * <p></p>
     *
     * @return List<HostConnectInfo>
     * @throws IOException
     * @throws EncodePacketErrorException
     * @throws Exception
     */
    @Override
    public List<HostConnectInfo> getConnectInfos() throws IOException, EncodePacketErrorException, Exception {
        List<HostConnectInfo> list = new ArrayList<HostConnectInfo>();
        HostConnectInfo hci = null;
        // Each entry gets its own HostConnectInfo, so the returned list never aliases the vendor
        // objects.
        for (GoldenHostConnectInfo info : gs.getConnectInfos()) {
            hci = new HostConnectInfo();
            BeanUtils.copyProperties(hci, info);
            list.add(hci);
        }
        return list;
    }

    /**
     * <p>关闭服务器的连接</p>
     * <p>权限要求：连接</p>
     * <p></p>
     *
     * @throws NoAuthorityException
     * @throws IOException
     * @throws Exception
     */
    @Override
    public void disconnect() throws NoAuthorityException, IOException, Exception {
        gs.disconnect();
    }

    /**
     * <p>修改用户密码</p>
     * <p>权限要求：管理</p>
     * <p></p>
     *
     * @param user 用户名
     * @param pwd  密码
     * @return boolean(true: 成功，false: 失败）
     * @throws InvalidParameterException
     * @throws UnsupportedEncodingException
     * @throws NoAuthorityException
     * @throws IOException
     * @throws EncodePacketErrorException
     * @throws Exception
     */
    @Override
    public boolean changePassword(String user, String pwd) throws InvalidParameterException, UnsupportedEncodingException,
            NoAuthorityException, IOException, EncodePacketErrorException, Exception {
        // Returns true whenever gs returns normally. Failures reach the caller only as exceptions,
        // never as false.
        gs.changePassword(user, pwd);
        return true;
    }

    /**
     * <p>修改自己的密码</p>
     * <p>权限要求：登录</p>
     * <p></p>
     *
     * @param oldPwd 旧密码
     * @param newPwd 新密码
     * @return boolean(true: 成功，false: 失败）
     * @throws InvalidParameterException
     * @throws NoAuthorityException
     * @throws IOException
     * @throws EncodePacketErrorException
     * @throws Exception
     */
    @Override
    public boolean changeMyPassword(String oldPwd, String newPwd) throws InvalidParameterException,
            NoAuthorityException, IOException, EncodePacketErrorException, Exception {
        gs.changeMyPassword(oldPwd, newPwd);
        return true;
    }

    /**
     * <p>更改用户的权限</p>
     * <p>权限要求：管理</p>
     *
     * @param user
     * @param priv
     * @return （成功/失败）
     * @throws InvalidParameterException
     * @throws NoAuthorityException
     * @throws IOException
     * @throws EncodePacketErrorException
     * @throws Exception
     */
    @Override
    public boolean changePriv(String user, PrivGroup priv) throws InvalidParameterException,
            NoAuthorityException, IOException, EncodePacketErrorException, Exception {
        // PrivGroup is mapped to GoldenPrivGroup by number, the reverse of the mapping in GetPriv.
        gs.changePriv(user, GoldenPrivGroup.parse(priv.getNum()));
        return true;
    }

    /**
     * <p>增加新用户</p>
     * <p>权限要求：管理</p>
     * <p></p>
     *
     * @param user 用户名
     * @param pwd  密码
     * @param priv 用户权限
     * @return boolean(true: 成功, false: 失败)
     * @throws InvalidParameterException
     * @throws NoAuthorityException
     * @throws IOException
     * @throws EncodePacketErrorException
     * @throws Exception
     */

    @Override
    public boolean addUser(String user, String pwd, PrivGroup priv) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
        gs.addUser(user, pwd, GoldenPrivGroup.parse(priv.getNum()));
        return true;
    }

    /**
     * <p>删除指定用户</p>
     * <p>权限要求：管理</p>
     * <p></p>
     *
     * @param user 用户名
     * @return boolean(true: 成功, false: 失败)
     * @throws InvalidParameterException
     * @throws NoAuthorityException
     * @throws IOException
     * @throws EncodePacketErrorException
     * @throws Exception
     */

    @Override
    public boolean removeUser(String user) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
        gs.removeUser(user);
        return true;
    }

    /**
     * <p>返回所有用户列表</p>
     * <p>权限要求：管理</p>
     * <p></p>
     *
     * @param count 获取的个数
     * @return Entity<UsersInfo>
     * @throws InvalidParameterException
     * @throws NoAuthorityException
     * @throws IOException
     * @throws EncodePacketErrorException
     * @throws Exception
     */

    @Override
    public Entity<UsersInfo> getUsers(int count) throws InvalidParameterException, NoAuthorityException,
            IOException, EncodePacketErrorException, Exception {
        // The arrays are sized by count and filled in place by gs.getUsers. count must be
        // non-negative, or the array allocation throws.
        String[] users = new String[count];

        GoldenPrivGroup[] privs = new GoldenPrivGroup[count];


        gs.getUsers(count, users, privs);

        Entity<UsersInfo> ents = new Entity<UsersInfo>();

        List<UsersInfo> list = new ArrayList<UsersInfo>(count);

        if ((privs != null) & (privs.length > 0)) {
            for (int i = 0; i < privs.length; i++) {
                // Slots the server left unfilled stay null and are skipped. With count 10 and 3
                // users returned, sucCount is 3 and the list holds 3 entries.
                if (privs[i] != null) {
                    UsersInfo info = new UsersInfo();
                    info.setUser(users[i]);
                    info.setPriv(PrivGroup.parse(privs[i].getNum()));
                    list.add(info);
                }
            }
            ents.setSucCount(list.size());
            ents.setList(list);
            return ents;
        } else {
            // Unreachable in practice, because privs is a freshly allocated array and never null.
            // With count 0 the empty entity comes back from this branch.
            return ents;
        }
    }

    /**
     * <p>在黑名单列表中增加指定的主机</p>
     * <p>权限要求：管理</p>
     * <p></p>
     *
     * @param black
     * @return boolean(true: 成功，false: 失败)
     * @throws InvalidParameterException
     * @throws NoAuthorityException
     * @throws IOException
     * @throws EncodePacketErrorException
     * @throws Exception
     */

    @Override
    public boolean addBlacklist(BlackListInfo black) throws InvalidParameterException,
            NoAuthorityException, IOException, EncodePacketErrorException, Exception {
        // A null entry returns false without contacting the server. Any server-side failure is
        // thrown instead.
        if (black == null) {
            return false;
        }
        gs.addBlacklist(black.getAddr(), black.getMask(), black.getDesc());
        return true;
    }

    /**
     * <p>修改黑名单列表中的指定主机</p>
     * <p>权限要求：管理</p>
     * <p></p>
     *
     * @param oldAddr  旧的IP地址段
     * @param oldMask  旧的子网掩码
     * @param newBlack 新的黑名单信息
     * @return boolean(true: 成功，false: 失败)
     * @throws InvalidParameterException
     * @throws NoAuthorityException
     * @throws IOException
     * @throws EncodePacketErrorException
     * @throws Exception
     */

    @Override
    public boolean updateBlacklist(String oldAddr, String oldMask, BlackListInfo newBlack) throws InvalidParameterException,
            NoAuthorityException, IOException, EncodePacketErrorException, Exception {
        // Only a null replacement is rejected here. A null oldAddr or oldMask is passed through to
        // gs unchanged.
        if (newBlack == null) {
            return false;
        }
        gs.updateBlacklist(oldAddr, oldMask, newBlack.getAddr(), newBlack.getMask(), newBlack.getDesc());
        return true;
    }

    /**
     * <p>在黑名单列表中去掉指定的主机</p>
     * <p>权限要求：管理</p>
     * <p></p>
     *
     * @param addr Ip地址段
     * @param mask 子网掩码
     * @return boolean(true: 成功，false: 失败)
     * @throws InvalidParameterException
     * @throws NoAuthorityException
     * @throws IOException
     * @throws EncodePacketErrorException
     * @throws Exception
     */

    @Override
    public boolean removeBlacklist(String addr, String mask) throws InvalidParameterException,
            NoAuthorityException, IOException, EncodePacketErrorException, Exception {
        gs.removeBlacklist(addr, mask);
        return true;
    }

    /**
     * <p>返回所有黑名单列表</p>
     * <p>权限要求：管理</p>
     * <p></p>
     *
     * @param count 数量
     * @return
     * @throws NoAuthorityException
     * @throws IOException
     * @throws EncodePacketErrorException
     * @throws UnexpectedMethodException
     * @throws Exception
     */

    @Override
    public Entity<BlackListInfo> getBlacklists(int count) throws NoAuthorityException,
            IOException, EncodePacketErrorException, UnexpectedMethodException, Exception {

        String[] addrs = new String[count];
        String[] masks = new String[count];
        String[] descs = new String[count];

        // count is overwritten with the number of entries actually filled, which may be smaller
        // than the requested size. Only indices below that number are read.
        count = gs.getBlacklists(addrs, masks, descs, count);
        List<BlackListInfo> list = null;
        Entity<BlackListInfo> ents = null;
        BlackListInfo black = null;
        // When no entries come back, ents is still null and null is returned, not an empty entity.
        // getAuthorizations behaves differently and returns an empty entity.
        if (count > 0) {
            list = new ArrayList<BlackListInfo>(count);
            ents = new Entity<BlackListInfo>();

            for (int i = 0; i < count; i++) {
                black = new BlackListInfo();

                black.setAddr(addrs[i]);
                black.setMask(masks[i]);
                black.setDesc(descs[i]);

                list.add(black);
            }
            // sucCount equals the server-reported count. Every slot up to it is included, even if
            // a field inside it is null.
            ents.setSucCount(count);
            ents.setList(list);
            return ents;
        } else {
            return ents;
        }
    }

    /**
     * <p>增加新的授权的主机</p>
     * <p>权限要求：管理</p>
     * <p></p>
     *
     * @param addr 主机IP地址段
     * @param mask 子网掩码
     * @param priv 权限组
     * @param desc
     * @return boolean(true: 成功，false: 失败)
     * @throws NoAuthorityException
     * @throws IOException
     * @throws EncodePacketErrorException
     * @throws Exception
     */

    @Override
    public boolean addAuthorization(String addr, String mask, PrivGroup priv, String desc)
            throws NoAuthorityException, IOException, EncodePacketErrorException, Exception {

        gs.addAuthorization(addr, mask, GoldenPrivGroup.parse(priv.getNum()), desc);
        return true;
    }

    /**
     * <p>修改授权的主机信息</p>
     * <p>权限要求：管理</p>
     * <p></p>
     *
     * @param oldAddr
     * @param oldMask
     * @param authoriza
     * @return boolean(true: 成功，false: 失败)
     * @throws InvalidParameterException
     * @throws NoAuthorityException
     * @throws IOException
     * @throws EncodePacketErrorException
     * @throws Exception
     */

    @Override
    public boolean updateAuthorization(String oldAddr, String oldMask, AuthorizationInfo authoriza)
            throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {

        // authoriza and its getPriv() must be non-null. The privilege is converted by number just
        // like in addAuthorization.
        gs.updateAuthorization(oldAddr, oldMask, authoriza.getIpAddr(), authoriza.getMask(), GoldenPrivGroup.parse(authoriza.getPriv().getNum()), authoriza.getDesc());
        return true;

    }

    /**
     * <p>从授权列表中去掉指定主机</p>
     * <p>权限要求：管理</p>
     * <p></p>
     *
     * @param addr
     * @param mask
     * @return boolean(true: 成功，false: 失败)
     * @throws NoAuthorityException
     * @throws IOException
     * @throws EncodePacketErrorException
     * @throws Exception
     */

    @Override
    public boolean removeAuthorization(String addr, String mask) throws NoAuthorityException,
            IOException, EncodePacketErrorException, Exception {
        gs.removeAuthorization(addr, mask);
        return true;
    }

    /**
     * <p>返回所有已授权的主机信息</p>
     * <p>权限要求：管理</p>
     * <p></p>
     *
     * @param count
     * @return
     * @throws NoAuthorityException
     * @throws IOException
     * @throws EncodePacketErrorException
     * @throws Exception
     */

    @Override
    public Entity<AuthorizationInfo> getAuthorizations(int count) throws NoAuthorityException,
            IOException, EncodePacketErrorException, Exception {

        String[] addrs = new String[count];
        String[] masks = new String[count];
        String[] descs = new String[count];
        GoldenPrivGroup[] privs = new GoldenPrivGroup[count];
        AuthorizationInfo authoriza = null;
        Entity<AuthorizationInfo> ents = new Entity<AuthorizationInfo>();
        List<AuthorizationInfo> list = null;
        // As in getBlacklists, the returned count replaces the requested size. Here an empty
        // Entity is returned when it is 0 or less.
        count = gs.getAuthorizations(addrs, masks, privs, descs, count);
        if (count > 0) {
            list = new ArrayList<AuthorizationInfo>(count);
            for (int i = 0; i < count; i++) {
                // addrs is the array itself, so this check never skips a row. Every index below
                // count must have a non-null privs entry, or the privilege conversion throws.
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
            return ents;
        } else {
            return ents;
        }
    }

    /**
     * <p>返回主机的当前日期和时间</p>
     * <p>权限要求：无</p>
     * <p></p>
     *
     * @return
     * @throws IOException
     * @throws EncodePacketErrorException
     * @throws Exception
     */

    @Override
    public Date getHostTime() throws IOException, EncodePacketErrorException, Exception {
        return gs.getHostTime();

    }

    /**
     * <p>获取消息描述</p>
     * <p>权限要求：无</p>
     * <p></p>
     *
     * @param jobId 任务ID
     * @return 任务消息，jobId不大于0时返回null
     * @throws NoAuthorityException
     * @throws IOException
     * @throws EncodePacketErrorException
     * @throws Exception
     */

    @Override
    public JobMessage getJobMessage(int jobId) throws NoAuthorityException, IOException, EncodePacketErrorException, Exception {
        // Job IDs of 0 or below are answered locally with null, and no request is sent.
        if (jobId <= 0) {
            return null;
        }
        String desc = gs.getJobMessage(jobId);
        // The job name is the enum constant name matched to the numeric ID. The description text
        // comes from the server.
        String jobName = GoldenMsgID.getByNum(jobId).name();
        JobMessage job = new JobMessage();
        job.setJobDesc(desc);
        job.setJobId(jobId);
        job.setJobName(jobName);
        return job;
    }

    /**
     * <p>关闭指定连接</p>
     * <p>权限要求：管理</p>
     * <p></p>
     *
     * @param socket 套接字ID
     * @return boolean(true: 成功，false: 失败)
     * @throws IOException
     * @throws EncodePacketErrorException
     * @throws Exception
     */

    @Override
    public boolean KillConnection(int socket) throws IOException, EncodePacketErrorException, Exception {
        // Socket numbers of 0 or below return false without contacting the server.
        if (socket > 0) {
            gs.killConnection(socket);
            return true;
        } else {
            return false;
        }
    }

    /**
     * <p>（table）获取指定RTDB_DB_PARAM_INDEX的字符串</p>
     * <p>权限要求：管理员</p>
     * <p></p>
     *
     * @param index
     * @param size  存储数据的size
     * @return 参数值，index为null时返回"不存在"
     * @throws NoAuthorityException
     * @throws IOException
     * @throws EncodePacketErrorException
     * @throws Exception
     */
    @Override
    public String getDbInfo1(RtdbDbParamIndex index, int size) throws NoAuthorityException,
            IOException, EncodePacketErrorException, Exception {
        // A null index returns the literal text 不存在 instead of querying the server. Callers cannot
        // tell it apart from a stored value with the same text.
        if (index != null) {
            int e = index.getNum();
            return gs.getDbInfo1(e, size);
        } else {
            return "不存在";
        }
    }

    /**
     * <p>（table）获取指定RTDB_DB_PARAM_INDEX的32位整数</p>
     * <p>权限要求：管理员</p>
     *
     * @param index
     * @return 参数值，index为null时返回0
     * @throws InvalidParameterException
     * @throws NoAuthorityException
     * @throws IOException
     * @throws EncodePacketErrorException
     * @throws Exception
     */

    @Override
    public int getDbInfo2(RtdbDbParamIndex index) throws
            InvalidParameterException, NoAuthorityException,
            IOException, EncodePacketErrorException, Exception {
        // A null index returns 0, which is indistinguishable from a real parameter value of 0.
        if (index != null) {
            int e = index.getNum();
            return gs.getDbInfo2(e);
        } else {
            return 0;
        }
    }

    /**
     * <p>获取逻辑驱动信息</p>
     * <p>权限要求：无特殊权限</p>
     * <p></p>
     *
     * @return
     * @throws InvalidParameterException
     * @throws NoAuthorityException
     * @throws IOException
     * @throws EncodePacketErrorException
     * @throws Exception
     */

    @Override
    public String getLogicalDrivers() throws InvalidParameterException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception {
        return gs.getLogicalDrivers();
    }


    /**
     * <p>获取打开/创建目录句柄</p>
     * <p>权限要求：管理员</p>
     * <p></p>
     *
     * @param dir  文件夹(全路径)
     * @return boolean(true: 成功)
     * @throws InvalidParameterException
     * @throws NoAuthorityException
     * @throws IOException
     * @throws EncodePacketErrorException
     * @throws Exception
     */
    @Override
    public boolean openPath(String dir) throws InvalidParameterException, NoAuthorityException,
            IOException, EncodePacketErrorException, Exception {
        gs.openPath(dir);
        return true;
    }

    /**
     * <p>获取下一个文件信息</p>
     * <p>权限要求：管理员</p>
     * <p></p>
     *
     * @return Rtdb_Path
     * @throws InvalidParameterException
     * @throws NoAuthorityException
     * @throws IOException
     * @throws EncodePacketErrorException
     * @throws Exception
     */

    @Override
    public Rtdb_Path readPath() throws InvalidParameterException, NoAuthorityException,
            IOException, EncodePacketErrorException, Exception {
        Rtdb_Path filePath = gs.readPath();
        return filePath;
    }

    /**
     * <p>创建一个文件夹</p>
     * <p>权限要求：管理员</p>
     * <p></p>
     *
     * @param dir  文件夹(全路径)
     * @return boolean(true: 创建成功)
     * @throws InvalidParameterException
     * @throws NoAuthorityException
     * @throws IOException
     * @throws EncodePacketErrorException
     * @throws Exception
     */

    @Override
    public boolean mkDir(String dir) throws InvalidParameterException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception {
        gs.mkDir(dir);
        return true;
    }

    /**
     * <p>关闭文件路径</p>
     * <p>权限要求：无特殊权限</p>
     * <p></p>
     *
     * @return boolean(true: 成功)
     * @throws InvalidParameterException
     * @throws NoAuthorityException
     * @throws IOException
     * @throws EncodePacketErrorException
     * @throws Exception
     */

    @Override
    public boolean closePath() throws InvalidParameterException, NoAuthorityException,
            IOException, EncodePacketErrorException, Exception {
        gs.closePath();
        return true;
    }

    /**
     * <p>获得文件大小</p>
     * <p>权限要求：无特殊权限</p>
     * <p></p>
     *
     * @param file  文件名
     * @return long
     * @throws InvalidParameterException
     * @throws NoAuthorityException
     * @throws IOException
     * @throws EncodePacketErrorException
     * @throws Exception
     */

    @Override
    public long getFileSize(String file) throws InvalidParameterException, NoAuthorityException,
            IOException, EncodePacketErrorException, Exception {

        return gs.getFileSize(file);
    }

    /**
     * <p>读取文件信息</p>
     * <p>权限要求：无特殊权限</p>
     * <p></p>
     *
     * @param file  文件名
     * @param pos   从文件头的偏移字节数
     * @param size  读取字节数
     * @return String
     * @throws InvalidParameterException
     * @throws NoAuthorityException
     * @throws IOException
     * @throws EncodePacketErrorException
     * @throws Exception
     */
    @Override
    public String ReadFile(String file, int pos, int size) throws InvalidParameterException,
            NoAuthorityException, IOException,
            EncodePacketErrorException, Exception {
        // This allocation is replaced by the array returned from gs.readFile. The result length is
        // whatever the server returned, not necessarily size.
        byte[] byts = new byte[size];
        byts = gs.readFile(file, pos, size);

        // Decodes with the JVM's default charset. Non-ASCII file content can therefore read
        // differently depending on platform settings.
        String fileStr = new String(byts);
        return fileStr;
    }

    /**
     * <p>返回本地登录信息中的权限，未登录时返回PrivGroup.NO</p>
     */
    @Override
    public PrivGroup getPriv() {
        // Reads only the locally cached login and makes no network call, unlike GetPriv above,
        // which asks the server.
        Login login = gs.getLogin();
        if (gs.getLogin() != null) {
            return PrivGroup.parse(login.getPriv());
        } else {
            return PrivGroup.NO;
        }
    }

    @Override
    public int getMaxBlobLen() throws Exception {
        return gs.getMaxBlobLen();
    }

    /**
     * <p>检查名称是否以字母开头，且其余为字母、数字或下划线</p>
     */
    @Override
    public boolean namedTypeNameFieldCheck(String checkName) {
        // The expression needs one leading letter plus at least one word character, so the minimum
        // length is 2. For example, "a" fails, while "a1" and "a_" pass. Java's \w without flags
        // means only ASCII letters, digits and underscore. A null checkName throws from matcher().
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
        // Both arrays must be non-empty. An empty field would otherwise match a missing name
        // through the length check below.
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
        // Each call fetches the type definition from the server again through a new BaseImpl.
        Base base = new BaseImpl(this);
        NamedType named = base.GetNamedType(namedTypeName);
        List<NamedDataTypeField> list = named.getTypeFields();
        // The field's offset is the sum of the lengths of the fields declared before it. With
        // lengths 4, 8 and 2, the third field starts at 12. Names are compared after trimming the
        // stored name only, so the given fieldName must carry no padding.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getFieldName().trim().equals(fieldName)) {
                fieldLen = list.get(i).getLength();
                break;
            } else {
                pos += list.get(i).getLength();
            }
        }
        // If fieldName is not found, fieldLen stays 0. Since field is non-empty, this check then
        // always throws, so an unknown name surfaces as a length mismatch.
        if (fieldLen != field.length) {
            throw new Exception("自定义类型字段的byte数组长度与数据库中对应自定义类型字段长度不相同！");
        }
        // The target must cover the whole field. For an offset of 12 and length 2, the target
        // needs at least 14 bytes.
        if (target.length < (fieldLen + pos)) {
            throw new Exception("目标byte数组长度过小，无法填充！");
        }
        for (int i = 0; i < fieldLen; i++) {
            target[i + pos] = field[i];
        }
        return true;
    }

    /**
     * <p>按自定义类型中的字段名，从源byte数组中取出该字段的数据</p>
     */
    @Override
    public byte[] readNamedTypeFieldByName(String namedTypeName, String fieldName, byte[] source) throws Exception {
        // Unlike the write variant, nothing here rejects an unknown field name.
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
        NamedType named = base.GetNamedType(namedTypeName);
        List<NamedDataTypeField> list = named.getTypeFields();
        // Offsets are computed the same way as in writeNamedTypeFieldByName, so reading and
        // writing agree on the layout.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getFieldName().trim().equals(fieldName)) {
                fieldLen = list.get(i).getLength();
                break;
            } else {
                pos += list.get(i).getLength();
            }
        }
        // For an unknown field name, fieldLen is 0 and pos is the total length of the type. If the
        // source is at least that long, an empty array is returned instead of an error.
        if (source.length < (fieldLen + pos)) {
            throw new Exception("目标byte数组长度过小，无法取出对应数据！");
        }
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
        if (field == null
                || field.length <= 0
                || target == null
                || fieldPosition < 0) {
            throw new InvalidParameterException();
        }
        // The target must cover the whole field. With a 10-byte target at position 6,
        // at most 4 bytes are accepted.
        if (field.length > (target.length - fieldPosition)) {
            throw new Exception("目标byte数组长度过小，无法写入对应数据");
        }
        int fieldLen = field.length;
        int index = 0;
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
        // Bounds are given by the caller, and no named-type lookup is made.
        if (source == null
                || source.length <= 0
                || fieldPosition < 0
                || fieldLength <= 0) {
            throw new InvalidParameterException();
        }
        // As in writeNamedTypeFieldByPos, the source must cover the whole field. From a
        // 10-byte source at position 6, at most 4 bytes can be read.
        if (fieldLength > (source.length - fieldPosition)) {
            throw new Exception("目标byte数组长度过小，无法取出对应数据");
        }
        byte[] field = new byte[fieldLength];
        int index = 0;
        for (int i = fieldPosition; i < fieldPosition + fieldLength; i++) {
            field[index] = source[i];
            index++;
        }
        return field;
    }

    @Override
    public boolean isOpen() throws Exception {
        return gs.isOpen();
    }
}
