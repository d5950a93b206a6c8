package com.fenmevex.service.inter;

import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.IsReConnection;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.InvalidTimeFormatException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.model.Login;
import com.fenmevex.api.model.Rtdb_Path;
import com.fenmevex.enums.PrivGroup;
import com.fenmevex.enums.RtdbDbParamIndex;
import com.fenmevex.model.AuthorizationInfo;
import com.fenmevex.model.BlackListInfo;
import com.fenmevex.model.Entity;
import com.fenmevex.model.HostConnectInfo;
import com.fenmevex.model.JobMessage;
import com.fenmevex.model.UsersInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.List;

/**
 * Server Api
 */
public interface Server {
    /** 
     * 关闭连接
     */
    void close() throws InterruptedException;

    
    /** 
     * 登录
     * @throws Exception
     */
    void login() throws IOException, EncodePacketErrorException, UnexpectedMethodException, Exception;

    
    /** 
     * 获取登陆信息
     * @return Login
     */
    Login getLogin();

    
    /** 连接数据库
     * @throws UnknownHostException
     * @throws IOException
     * @throws Exception
     */
    void connect() throws UnknownHostException, IOException, Exception;

    
    /** 重新连接
     * @param isReConnection
     * @param i
     * @throws Exception
     */
    void reConnection(IsReConnection isReConnection, int i ) throws Exception;

    
    /** 获取最大 BLOB 长度
     *
     * @return 最大 BLOB 长度
     * @throws Exception
     */
    int getMaxBlobLen() throws Exception;

    /**
     * 设置重连标志
     * @param isReConnection 需要设置的值
     */
    void setReconnection(boolean isReConnection);

    /**
     * 获取当前权限组
     *
     * @return 当前服务器的权限组
     */
    PrivGroup GetPriv() throws NoAuthorityException, Exception;

    /**
     * 获取 Server 的连接数
     *
     * @return 当前服务器连接数
     */
    int getConnectionCount() throws IOException, EncodePacketErrorException, Exception;

    
    /** 
     * @param count
     * @return int[]
     * @throws InvalidParameterException
     * @throws NoAuthorityException
     * @throws IOException
     * @throws EncodePacketErrorException
     * @throws Exception
     */
    int[] getConnections(int count) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * @param nId
     * @return HostConnectInfo
     * @throws InvalidParameterException
     * @throws NoAuthorityException
     * @throws IOException
     * @throws EncodePacketErrorException
     * @throws Exception
     */
    HostConnectInfo getConnectionInfo(int nId) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /** 获取服务器连接的客户端信息
     * @return List<HostConnectInfo>
     * @throws IOException
     * @throws EncodePacketErrorException
     * @throws Exception
     */
    List<HostConnectInfo> getConnectInfos() throws IOException, EncodePacketErrorException, Exception;


    /**
     * 断开当前连接
     * @throws Exception       Exception
     */
    void disconnect() throws NoAuthorityException, IOException, Exception;

    
    /** 重设密码
     * @param strUser   准备设置的用户名称
     * @param strPwd    准备设置的密码
     * @throws NoAuthorityException           NoAuthority exception. 
     * @return boolean  true表示成功，false 表示失败。
     * @throws InvalidParameterException InvalidParameter
     * @throws IOException               IOException
     * @throws EncodePacketErrorException   EncodePacketError
     * @throws UnsupportedEncodingException UnsupportedEncodingException
     * @throws Exception
     */
    boolean changePassword(String strUser, String strPwd) throws InvalidParameterException, UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    
    /** 修改当前用户密码
     * @param strOldPwd         当前用户的原密码
     * @param strNewPwd         当前用户的新密码
     * @return boolean  true表示成功，false 表示失败。
     * @throws InvalidParameterException                InvalidParameter
     * @throws NoAuthorityException                       NoAuthority exception. 
     * @throws IOException              IOException.
     * @throws EncodePacketErrorException     EncodePacketError.
     * @throws Exception                Exception.
     */
    boolean changeMyPassword(String strOldPwd, String strNewPwd) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    
    /** 判断是否有链接
     * @param ticket
     * @return boolean
     * @throws InvalidParameterException                InvalidParameter
     * @throws IOException               IOException
     * @throws EncodePacketErrorException   EncodePacketError
     */
    boolean judgeConnectStatus(int ticket) throws InvalidParameterException, IOException, EncodePacketErrorException, Exception;
    
    
    /** 修改用户权限
     * @param strUser                 准备重设权限的用户名称
     * @param privGroup    准备设置为的目标权限，参见PrivGroup Enum.
     * @return boolean  true表示成功，false 表示失败。
     * @throws InvalidParameterException     InvalidParameter
     * @throws NoAuthorityException        NoAuthority exception. 
     * @throws IOException                   IOException
     * @throws EncodePacketErrorException  EncodePacketError
     * @throws Exception
     */
    boolean changePriv(String strUser, PrivGroup privGroup) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    
    /**添加用户。
     * @param strUser  用户名称。
     * @param strPwd   准备设置的密码。
     * @param privGroup 用户权限。
     * @return boolean                  true表示成功，false 表示失败。
     * @throws InvalidParameterException                InvalidParameter
     * @throws NoAuthorityException                     NoAuthority
     * @throws IOException               IOException
     * @throws EncodePacketErrorException   EncodePacketError
     * @throws Exception                Exception
     */
    boolean addUser(String strUser, String strPwd, PrivGroup privGroup) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    
    /** 删除系统中指定用户名的用户。
     * @param strUser  待删除的用户名。
     * @return     boolean  true表示成功，false 表示失败。
     * @throws InvalidParameterException     InvalidParameter
     * @throws NoAuthorityException        NoAuthority exception. 
     * @throws IOException                   IOException
     * @throws EncodePacketErrorException  EncodePacketError
     * @throws Exception
     */
    boolean removeUser(String strUser) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    
    /** 枚举用户信息
     * @param index
     * @return Entity<UsersInfo>
     * @throws InvalidParameterException            InvalidParameter
     * @throws NoAuthorityException                 NoAuthority exception.
     * @throws IOException               IOException
     * @throws EncodePacketErrorException   EncodePacketError
     * @throws Exception                Exception
     */
    Entity<UsersInfo> getUsers(int index) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    
    /** 加入黑名单
     * @param blackList 待加入的黑名单
     * @return boolean
     * @throws InvalidParameterException            InvalidParameter.
     * @throws NoAuthorityException              NoAuthority
     * @throws IOException               IOException.
     * @throws EncodePacketErrorException   EncodePacketError.
     * @throws Exception Exception.
     */
    boolean addBlacklist(BlackListInfo blackList) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
    
    
    // 更新黑名单
    boolean updateBlacklist(String strHost, String strPeer, BlackListInfo blackListInfo) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    
    /** 删除黑名单信息
     * @param strHost     待删除黑名单的 Host Name.
     * @return  boolean  true表示成功，false 表示失败。
     * @param strPeer Peer Name
     * @throws InvalidParameterException     InvalidParameter
     * @throws NoAuthorityException        NoAuthority
     * @throws IOException               IOException
     * @throws EncodePacketErrorException   EncodePacketError.
     * @throws Exception
     */
    boolean removeBlacklist(String strHost, String strPeer) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    
    /** 枚举黑名单信息。
     * @return Entity<BlackListInfo>
     * @throws Exception                General exception.
     * @throws UnexpectedMethodException UnexpectedMethod.            
     * @throws EncodePacketErrorException    EncodePacketError.
     * @throws IOException               IOException.
     * @throws InvalidParameterException        InvalidParameter.
     * @throws NoAuthorityException          NoAuthority exception. 
     * @param startIndex   起始索引     
     */
    Entity<BlackListInfo> getBlacklists(int startIndex) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, UnexpectedMethodException, Exception;

    
    /** 加入授权
     * @param strHost         Host Name.
     * @param strPeer         Peer Name.
     * @param nPriv   权限。
     * @param unlockTime
     * @return boolean  true表示成功，false 表示失败。
     * @throws InvalidParameterException             InvalidParameter
     * @throws NoAuthorityException               NoAuthority
     * @throws IOException               IOException
     * @throws EncodePacketErrorException   EncodePacketError
     * @throws Exception                Exception
     */
    boolean addAuthorization(String strHost, String strPeer, PrivGroup nPriv,String unlockTime) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    
    /** 重设授权配置
     * @param strHost            Host.
     * @param strPeer            Peer.
     * @param user               授权信息
     * @return boolean  true表示成功，false 表示失败
     * @throws Exception           General exception.
     * @throws EncodePacketErrorException    EncodePacketError.
     * @throws IOException               IOException.
     * @throws InvalidParameterException        InvalidParameter.
     * @throws NoAuthorityException         NoAuthority exception.
     */
    boolean updateAuthorization(String strHost, String strPeer, AuthorizationInfo user) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    
    /** 删除授权信息
     * @param strHost    Host.
     * @param strPeer    Peer.
     * @return  boolean  true表示成功，false 表示失败。
     * @throws InvalidParameterException             InvalidParameter.
     * @throws NoAuthorityException               NoAuthority exception. 
     * @throws IOException                   IOException.
     * @throws EncodePacketErrorException  EncodePacketError.
     * @throws Exception                 Exception
     */
    boolean removeAuthorization(String strHost, String strPeer) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    
    /** 枚举授权信息。
     * @param startIndex    起始索引
     * @return Entity<AuthorizationInfo>
     * @throws InvalidParameterException         InvalidParameter
     * @throws NoAuthorityException                 NoAuthority exception. 
     * @throws IOException               IOException
     * @throws EncodePacketErrorException   EncodePacketError
     * @throws Exception                Exception
     */
    Entity<AuthorizationInfo> getAuthorizations(int startIndex) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    
    /** 获取数据库服务器当前时间。
     * @return 数据库服务器当前时间
     * @throws NoAuthorityException NoAuthority exception. 
     * @throws InvalidParameterException InvalidParameter
     * @throws IOException IOException
     * @throws EncodePacketErrorException   EncodePacketError
     * @throws Exception
     */
    Date getHostTime() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    
    /** 格式化时间间隔
     * @param tsSpan  时间间隔。
     * @return  strResult 已经格式化的时间间隔。
     * @throws InvalidParameterException     InvalidParameter
     * @throws IOException               IOException
     * @throws EncodePacketErrorException  EncodePacketError.
     * @throws NoAuthorityException             NoAuthority exception.
     * @throws Exception                Exception
     */
    String formatTimespan(int tsSpan) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /** 根据任务号获取任务消息
     *
     * @param idx 任务号。
     * @return job message信息
     * @throws InvalidParameterException   InvalidParameter
     * @throws NoAuthorityException        NoAuthority exception. 
     * @throws IOException               IOException
     * @throws EncodePacketErrorException   EncodePacketError.
     * @throws Exception Exception
     */
    JobMessage getJobMessage(int idx) throws InvalidParameterException,NoAuthorityException,IOException, EncodePacketErrorException, Exception;


    /** 解析时间间隔
     * @param sTimeSpan 待解析的时间间隔。
     * @return 解析后的时间间隔。
     * @throws InvalidParameterException         InvalidParameter
     * @throws NoAuthorityException             NoAuthority exception.            
     * @throws IOException               IOException
     * @throws EncodePacketErrorException     EncodePacketError
     * @throws Exception                Exception
     */
    int parseTimespan(String sTimeSpan) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    
    /** 解析时间格式
     * @param strTime  待解析的时间。
     * @return 解析后的时间。
     * @throws InvalidParameterException       InvalidParameter
     * @throws NoAuthorityException         NoAuthority exception. 
     * @throws IOException               IOException
     * @throws EncodePacketErrorException   EncodePacketError
     * @throws InvalidTimeFormatException       InvalidTimeFormat          
     * @throws Exception
     */
    Date parseTime(String strTime) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, InvalidTimeFormatException, Exception;

    /** 格式化指定的错误代码。
     *
     * @param error 错误代码
     * @return 已经格式化的错误代码信息。
     * @throws InvalidParameterException   InvalidParameter
     * @throws NoAuthorityException  NoAuthority exception. 
     * @throws IOException               IOException
     * @throws EncodePacketErrorException   EncodePacketError.
     * @throws Exception Exception
     */
    String formatMessage(GoldenError error) throws InvalidParameterException,NoAuthorityException,IOException, EncodePacketErrorException ,Exception;

    /** 关闭指定的数据库连接
     * @param nId
     * @return boolean  true表示成功，false 表示失败。
     * @throws InvalidParameterException         InvalidParameter
     * @throws NoAuthorityException          NoAuthority exception. 
     * @throws IOException               IOException
     * @throws EncodePacketErrorException     EncodePacketError
     * @throws Exception                Exception
     */
    boolean KillConnection(int nId) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    
    /** 获取数据库服务器的字符串参数信息
     * @param type          参数类型键值
     * @param key
     * @return 属性文本信息。
     * @throws InvalidParameterException         InvalidParameter
     * @throws NoAuthorityException        NoAuthority exception. 
     * @throws IOException               IOException
     * @throws EncodePacketErrorException   EncodePacketError
     * @throws Exception                 Exception
     */
    String getDbInfo1(RtdbDbParamIndex type, int key) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    
    /** 获取数据库服务器的参数信息
     * @param type 参数类型键值
     * @return 属性信息整数参数值。
     * @throws InvalidParameterException         InvalidParameter
     * @throws NoAuthorityException         NoAuthority exception. 
     * @throws IOException               IOException
     * @throws EncodePacketErrorException   EncodePacketError.
     * @throws Exception                Exception
     */
    int getDbInfo2(RtdbDbParamIndex type) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    
    /** 设置数据库服务器的参数信息
     * @param type 参数类型键值
     * @param key 字符串参数值
     * @return long
     * @throws InvalidParameterException         InvalidParameter
     * @throws NoAuthorityException         NoAuthority exception. 
     * @throws EncodePacketErrorException   EncodePacketError
     * @throws IOException               IOException
     * @throws Exception
     */
    long setDbInfo1(RtdbDbParamIndex type, String key) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    
    /** 设置数据库服务器的参数信息
     * @param type 参数类型键值
     * @param value 属性信息整数参数值。
     * @return long
     * @throws InvalidParameterException         InvalidParameter
     * @throws NoAuthorityException        NoAuthority exception. 
     * @throws IOException               IOException
     * @throws EncodePacketErrorException   EncodePacketError
     * @throws Exception                Exception
     */
    long setDbInfo2(RtdbDbParamIndex type, int value) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /** 获取RTDB服务器的所有逻辑驱动器。
     *
     * @return 逻辑驱动器。
     * @throws InvalidParameterException         InvalidParameter
     * @throws NoAuthorityException        NoAuthority exception. 
     * @throws IOException               IOException
     * @throws EncodePacketErrorException   EncodePacketError
     * @throws Exception                Exception
     */
    String getLogicalDrivers() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /** 打开 RTDB 服务器上的指定路径
     * @param strPath 路径。
     * @return boolean
     * @throws InvalidParameterException         InvalidParameter
     * @throws NoAuthorityException        NoAuthority exception. 
     * @throws IOException               IOException
     * @throws EncodePacketErrorException   EncodePacketError.
     * @throws Exception Exception
     */
    boolean openPath(String strPath) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    
    /** 读取RTDB服务器路径中的名称。
     * @return 路径数据信息。
     * @throws InvalidParameterException         InvalidParameter
     * @throws NoAuthorityException         NoAuthority exception. 
     * @throws IOException               IOException.
     * @throws EncodePacketErrorException     EncodePacketError.
     * @throws Exception                 Exception.
     */
    Rtdb_Path readPath() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 创建指定的路径
     *
     * @param strPath 准备创建的路径或文件夹
     * @return true表示成功，false 表示失败。
     * @throws InvalidParameterException         InvalidParameter
     * @throws NoAuthorityException         NoAuthority exception. 
     * @throws IOException               IOException
     * @throws EncodePacketErrorException    EncodePacketError
     * @throws Exception                Exception
     */
    boolean mkDir(String strPath) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 关闭当前路径
     *
     * @return 若操作成功返回true, 否则返回false.
     * @throws InvalidParameterException         InvalidParameter
     * @throws NoAuthorityException         NoAuthority exception.
     * @throws IOException               IOException
     * @throws EncodePacketErrorException     EncodePacketError
     * @throws Exception                Exception
     */
    boolean closePath() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 获取远程文件大小
     *
     * @param strPath 远程文件名称
     * @return 文件大小
     * @throws InvalidParameterException         InvalidParameter
     * @throws NoAuthorityException         NoAuthority exception. 
     * @throws IOException               IOException
     * @throws EncodePacketErrorException     EncodePacketError.
     * @throws Exception                Exception
     */
    long getFileSize(String strPath) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 读取远程机器上文件数据
     *
     * @param strPath 远程文件名
     * @param offset  偏移
     * @param len     长度
     * @return 文件数据。
     * @throws InvalidParameterException         InvalidParameter
     * @throws NoAuthorityException         NoAuthority exception. 
     * @throws IOException               IOException
     * @throws EncodePacketErrorException     EncodePacketError
     * @throws Exception                Exception
     */
    String readFile(String strPath, int offset, int len) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    
    /** 获取当前服务器的权限
     * @return priv Group
     */
    PrivGroup getPriv();


    /** 获取是否打开数据库
     * @return boolean
     * @throws Exception
     */
    boolean isOpen() throws Exception;

    
    /** 设置数据服务器的通讯超时
     * @param type 超时类型
     * @param timeOut 超时时间间隔
     * @throws InvalidParameterException         InvalidParameter.
     * @throws NoAuthorityException         NoAuthority exception. 
     * @throws IOException               IOException
     * @throws EncodePacketErrorException     EncodePacketError
     * @throws Exception
     */
    @Deprecated
    void setTimeOut(int type, int timeOut) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /** 设置数据服务器的通讯超时
     * @param usTimeOut
     *          超时时间间隔。
     * @throws Exception
     */
    void setTimeOut(int usTimeOut) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;


    /** 获取数据服务器的通讯超时
     * @param sessionId
     * @return int
     * @throws InvalidParameterException        InvalidParameter.
     * @throws NoAuthorityException        NoAuthority exception. 
     * @throws IOException               IOException
     * @throws EncodePacketErrorException    EncodePacketError.
     * @throws Exception
     */
    int getTimeOut(int sessionId) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;


    /** 格式化多个质量码
     * @param arrCount
     * @param arr
     * @return List<String> StringList
     * @throws InvalidParameterException         InvalidParameter
     * @throws NoAuthorityException         NoAuthority exception. 
     * @throws IOException               IOException
     * @throws EncodePacketErrorException    EncodePacketError
     * @throws Exception
     */
    List<String> formatQuality(int arrCount, int[] arr) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    
    /**
     * 获取版本信息
     * @return 版本信息
     */
    String getApiVersion() throws Exception;

    /** 锁定解锁用户
     * @param userName
     * @param lock
     */
    boolean lockUser(String userName,boolean lock) throws NoAuthorityException, Exception;

    /**
     * 检查命名类型名称，字段名称是否合法
     * 
     * @param name 命名类型名称
     * @return true if valid, otherwise false
     */
    boolean namedTypeNameFieldCheck(String name);

    /**
     * 写命名类型数据，由type_name指定类型名称，由record_name指定记录名称，由field_name指定记录字段名称，由data指定数据值
     * 
     * @param type_name 命名类型名称
     * @param record_name 记录名称
     * @param field_name 记录字段名称
     * @param data 数据值
     * @return true - success, or false
     * @throws InvalidParameterException 命名类型名称或记录名称或记录字段名称不合法时
     */
    boolean writeNamedTypeFieldByName(String type_name, String record_name,
            byte[] field_name, byte[] data) throws InvalidParameterException, Exception;

    /**
     * 读取命名类型数据
     * 
     * @param type_name 命名类型名称
     * @param record_name 记录名称
     * @param field_name 记录字段名称
     * @return 命名类型数据
     * @throws InvalidParameterException 命名类型名称或记录名称或记录字段名称不合法时
     */
    byte[] readNamedTypeFieldByName(String type_name, String record_name,
            byte[] field_name) throws InvalidParameterException, Exception;

    /**
     * 写命名类型数据，由type_name指定类型名称，由rec_index指定记录序号，由data指定数据值
     * 
     * @param type_name 命名类型名称
     * @param rec_index 记录序号
     * @param data 数据值
     * @return true - success, or false
     * @throws InvalidParameterException 命名类型名称或记录序号不合法时
     */
    boolean writeNamedTypeFieldByPos(byte[] type_name, int rec_index,
            byte[] data) throws InvalidParameterException, Exception;

    /**
     * 读取命名类型数据
     * 
     * @param rec_index 记录序号
     * @param field_index 记录字段序号
     * @param type_name 命名类型名称
     * @return 命名类型数据
     * @throws InvalidParameterException 命名类型名称或记录序号或记录字段序号不合法时
     */
    byte[] readNamedTypeFieldByPos(int rec_index, int field_index,
            byte[] type_name) throws InvalidParameterException, Exception;
}
