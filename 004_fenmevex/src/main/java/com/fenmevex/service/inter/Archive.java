package com.fenmevex.service.inter;

import com.fenmevex.api.enums.RtdbProcessName;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.model.RtdbArchiveData;
import com.fenmevex.api.model.RtdbArchivePerfData;
import com.fenmevex.api.model.RtdbBigJob;
import com.fenmevex.api.model.RtdbHeaderPage;
import com.fenmevex.enums.ArchiveState;
import com.fenmevex.model.ArchiveEntity;
import com.fenmevex.model.HeaderPage;

import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * 操作历史数据的接口
 */
public interface Archive {

    /**
     * 关闭网络连接
     * 
     * @exception IOException            IO异常
     * @exception InterruptedException   线程执行异常
     */
    void close() throws IOException, InterruptedException;

    /**
     * 获取归档文件的数量
     * 
     * @return 归档文件的数量
     * @exception NoAuthorityException   无权限异常
     * @exception Exception              执行异常
     */
    int getArchiveCount() throws NoAuthorityException, Exception;

    /**
     * 创建历史数据归档文件
     * 
     * @param archiveName         归档文件名
     * @param archivePath         归档文件路径(相对存储路径)
     * @param archiveTime         归档时间内的数据
     * @return 创建是否成功
     * @exception NoAuthorityException   无权限异常
     * @exception Exception              执行异常
     */
    boolean createArchive(String archiveName, String archivePath, int archiveTime)
            throws NoAuthorityException, Exception;

    /**
     * 创建历史数据范围归档文件
     * 
     * @param archiveName         归档文件名
     * @param archivePath         归档文件路径(相对存储路径)
     * @param archiveTime         归档时间内的数据
     * @param fromTime            归档开始时间
     * @param toTime              归档结束时间
     * @return 返回是否创建成功
     * @exception NoAuthorityException   无权限异常
     * @exception Exception              执行异常
     */
    boolean createRangedArchive(String archiveName, String archivePath, int archiveTime, Date fromTime, Date toTime)
            throws NoAuthorityException, Exception;

    /**
     * 添加已存在的历史数据归档文件
     * 
     * @param archiveName         归档文件名
     * @param archivePath         归档文件路径(相对存储路径)
     * @param archiveState        添加产生的归档状态
     * @return 创建是否成功
     * @exception NoAuthorityException   无权限异常
     * @exception Exception              执行异常
     */
    boolean appendArchive(String archiveName, String archivePath, ArchiveState archiveState)
            throws NoAuthorityException, Exception;

    /**
     * 删除历史数据归档文件
     * 
     * @param archiveName         归档文件名
     * @param archivePath         归档文件路径(相对存储路径)
     * @return 删除是否成功
     * @exception NoAuthorityException   无权限异常
     * @exception Exception              执行异常
     */
    boolean removeArchive(String archiveName, String archivePath) throws NoAuthorityException, Exception;

    /**
     * 切换活动的历史数据归档文件,开启一个新的归档文件.
     * 
     * @return 执行是否成功
     * @exception NoAuthorityException   无权限异常
     * @exception Exception              执行异常
     */
    boolean shiftActived() throws NoAuthorityException, Exception;

    /**
     * 重新激活历史数据归档文件
     * 
     * @param archiveName      归档文件名
     * @param archivePath      归档文件路径
     * @return 返回修改是否成功
     * @exception NoAuthorityException   无权限异常
     * @exception Exception              执行异常
     */
    boolean reactiveArchive(String archiveName, String archivePath) throws NoAuthorityException, Exception;

    /**
     * 获取第一个历史数据归档文件的信息
     * 
     * @return 归档文件信息
     * @exception NoAuthorityException   无权限异常
     * @exception Exception              执行异常
     */
    ArchiveEntity getFirstArchive() throws NoAuthorityException, Exception;

    /**
     * 获取下一个历史数据归档文件的信息
     * 
     * @param archiveName      归档文件名
     * @param archivePath      归档文件路径
     * @return 归档文件信息
     * @exception NoAuthorityException   无权限异常
     * @exception Exception              执行异常
     */
    ArchiveEntity getNextArchive(String archiveName, String archivePath) throws NoAuthorityException,
            Exception;

    /**
     * 获取历史数据归档文件基本信息
     * 
     * @param archiveName  归档文件名
     * @param archivePath  归档文件路径
     * @param limit        查询条数的上限
     * @return 归档文件基本信息
     * @exception NoAuthorityException   无权限异常
     * @exception Exception              执行异常
     */
    HeaderPage getArchiveInfo(String archiveName, String archivePath, int limit)
            throws NoAuthorityException, Exception;

    /**
     * 修改归档基本信息
     * 
     * @param archiveName        归档文件名
     * @param archivePath        归档文件路径
     * @param archiveTime        归档文件时间
     * @param archiveState       归档文件状态
     * @param archiveAllowRead            允许读取历史数据
     * @param archiveAllowWrite           允许历史数据读写
     * @return 修改是否成功
     * @exception NoAuthorityException   无权限异常
     * @exception Exception              执行异常
     */
    boolean updateArchive(String archiveName, String archivePath, int archiveTime, int archiveState,
                          boolean archiveAllowRead, boolean archiveAllowWrite)
            throws NoAuthorityException, Exception;

    /**
     * 合并指定的历史数据归档文件
     * 
     * @param archiveName        归档文件名
     * @param archivePath        归档文件路径(相对存储路径)
     * @return 合并是否成功
     * @exception NoAuthorityException   无权限异常
     * @exception Exception              执行异常
     */
    boolean mergeArchive(String archiveName, String archivePath) throws NoAuthorityException, Exception;

    /**
     * 备份指定的历史数据归档文件
     * 
     * @param archiveName       归档文件名
     * @param archivePath       归档文件路径(相对存储路径)
     * @param destinationPath   备份路径
     * @return 备份是否成功
     * @exception Exception              执行异常
     */
    boolean backupArchive(String archiveName, String archivePath, String destinationPath)
            throws Exception;

    /**
     * 查询大作业处理状态
     * 
     * @param type          大作业种类
     * @return 处理状态
     * @exception NoAuthorityException   无权限异常
     * @exception Exception              执行异常
     */
    RtdbBigJob queryBigJob(RtdbProcessName type) throws NoAuthorityException, Exception;

    /**
     * 重建归档文件索引
     * 
     * @param archiveName            归档文件名
     * @param archivePath            归档文件路径
     * @return 重建索引是否成功
     * @exception NoAuthorityException   无权限异常
     * @exception Exception              执行异常
     */
    boolean ReindexArchive(String archiveName, String archivePath) throws NoAuthorityException, Exception;

    /**
     * 获取多个归档文件的基本信息
     *
     * @param archiveNames           归档文件名
     * @param archivePaths           归档文件路径
     * @return 返回RtdbHeaderPage对象的数组
     * @exception NoAuthorityException   无权限异常
     * @exception Exception              执行异常
     */
    RtdbHeaderPage[] getArchivesInfo(String[] archiveNames, String[] archivePaths) throws NoAuthorityException,
            Exception;

    /**
     * 获取归档文件集合的详细信息
     * 
     * @return 归档文件集合的详细信息
     * @exception NoAuthorityException   无权限异常
     * @exception Exception              执行异常
     */
    List<RtdbArchiveData> getArchives() throws NoAuthorityException, Exception;

    /**
     * 转换指定的归档文件索引
     *
     * @param archiveName            归档文件名
     * @param archivePath            归档文件路径
     * @return 执行是否成功
     * @exception NoAuthorityException   无权限异常
     * @exception Exception              执行异常
     */
    boolean convertIndex(String archiveName, String archivePath) throws NoAuthorityException, Exception;

    /**
     * 重建索引
     *
     * @param archiveName            归档文件名
     * @param archivePath            归档文件路径
     * @return 执行结果
     * @exception NoAuthorityException   无权限异常
     * @exception Exception              执行异常
     */
    boolean reindexArchive(String archiveName, String archivePath) throws NoAuthorityException, Exception;

    /**
     * 整理指定的历史数据归档文件
     *
     * @param archiveName             归档文件名
     * @param archivePath             归档文件路径
     * @return 执行是否成功
     * @exception NoAuthorityException   无权限异常
     * @exception Exception              执行异常
     */
    boolean arrangeArchive(String archiveName, String archivePath) throws NoAuthorityException, Exception;

    /**
     * 获取历史数据归档文件的状态。
     *
     * @return 归档文件的状态
     * @exception NoAuthorityException   无权限异常
     * @exception Exception              执行异常
     */
    long getArchivesStatus() throws NoAuthorityException, Exception;

    /**
     * 获取指定的归档文件性能信息
     *
     * @param archiveNames             归档文件名
     * @param archivePaths            归档文件路径
     * @return 归档性能信息集合
     * @exception NoAuthorityException   无权限异常
     * @exception Exception              执行异常
     */
    List<RtdbArchivePerfData> getArchivesPerfData(String[] archiveNames, String[] archivePaths) throws NoAuthorityException, Exception;

    /**
     * 取消当前计算中的大作业
     *
     * @param rtdbProcessName 大作业种类
     * @return 取消是否成功
     * @exception NoAuthorityException   无权限异常
     * @exception Exception              执行异常
     */
    boolean cancelBigJob(RtdbProcessName rtdbProcessName) throws NoAuthorityException, Exception;

    /**
     * 移动指定的历史数据文件至新目录
     *
     * @param archiveName            归档文件名
     * @param archivePath            归档文件路径
     * @param destinationPath        归档目标路径
     * @return 移动是否成功
     * @exception NoAuthorityException   无权限异常
     * @exception Exception              执行异常
     */
    boolean moveArchive(String archiveName, String archivePath, String destinationPath) throws NoAuthorityException, Exception;
}
