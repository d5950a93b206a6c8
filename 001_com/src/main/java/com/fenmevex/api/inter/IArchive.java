package com.fenmevex.api.inter;

import com.fenmevex.api.enums.GoldenArchiveState;
import com.fenmevex.api.enums.ProcessName;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.model.BigJob;
import com.fenmevex.api.model.GoldenArchiveData;
import com.fenmevex.api.model.GoldenHeaderPage;

import java.io.IOException;
import java.util.Date;

/**
 * 归档管理接口
 * <p>
 * 提供归档生命周期管理功能，包括创建归档、维护归档链表、合并整理归档等。
 * </p>
 *
 */
public interface IArchive {

    /**
     * 关闭连接
     *
     * @throws IOException 当关闭连接失败时抛出
     * @throws InterruptedException 当线程被中断时抛出
     */
    void close() throws IOException, InterruptedException;

    /**
     * 获取归档数量
     *
     * @return 归档数量
     * @throws NoAuthorityException 当权限不足时抛出
     * @throws Exception 当操作发生其他错误时抛出
     */
    int getArchivesCount() throws NoAuthorityException, Exception;

    /**
     * 创建手动激活归档
     *
     * @param pointName 点名称
     * @param archiveName 归档名称
     * @param size 归档大小
     * @throws NoAuthorityException 当权限不足时抛出
     * @throws Exception 当操作发生其他错误时抛出
     */
    void createArchive(String pointName, String archiveName, int size) throws NoAuthorityException, Exception;

    /**
     * 创建独立归档区间
     *
     * @param startDate 开始日期
     * @param endDate 结束日期
     * @param pointName 点名称
     * @param archiveName 归档名称
     * @param size 归档大小
     * @throws NoAuthorityException 当权限不足时抛出
     * @throws Exception 当操作发生其他错误时抛出
     */
    void createRangedArchive(Date startDate, Date endDate, String pointName, String archiveName, int size) throws NoAuthorityException, Exception;

    /**
     * 追加归档
     *
     * @param pointName 点名称
     * @param archiveName 归档名称
     * @param state 归档状态
     * @throws NoAuthorityException 当权限不足时抛出
     * @throws Exception 当操作发生其他错误时抛出
     */
    void AppendArchive(String pointName, String archiveName, GoldenArchiveState state) throws NoAuthorityException, Exception;

    /**
     * 移除归档
     *
     * @param pointName 点名称
     * @param archiveName 归档名称
     * @throws NoAuthorityException 当权限不足时抛出
     * @throws Exception 当操作发生其他错误时抛出
     */
    void RemoveArchive(String pointName, String archiveName) throws NoAuthorityException, Exception;

    /**
     * 激活下一个归档
     *
     * @throws NoAuthorityException 当权限不足时抛出
     * @throws Exception 当操作发生其他错误时抛出
     */
    void ShiftActived() throws NoAuthorityException, Exception;

    /**
     * 重新激活归档
     *
     * @param pointName 点名称
     * @param archiveName 归档名称
     * @throws NoAuthorityException 当权限不足时抛出
     * @throws Exception 当操作发生其他错误时抛出
     * @deprecated 已弃用
     */
    @Deprecated
    void ReactiveArchive(String pointName, String archiveName) throws NoAuthorityException, Exception;

    /**
     * 获取第一个归档
     *
     * @return 第一个归档的数据信息
     * @throws NoAuthorityException 当权限不足时抛出
     * @throws Exception 当操作发生其他错误时抛出
     */
    GoldenArchiveData GetFirstArchive() throws NoAuthorityException, Exception;

    /**
     * 获取下一个归档
     *
     * @param PrevArchivePointName 前一个归档的点名称
     * @param PrevArchiveName 前一个归档的名称
     * @return 下一个归档的数据信息
     * @throws NoAuthorityException 当权限不足时抛出
     * @throws Exception 当操作发生其他错误时抛出
     */
    GoldenArchiveData GetNextArchive(String PrevArchivePointName, String PrevArchiveName) throws NoAuthorityException, Exception;

    /**
     * 归档文件信息查询
     *
     * @param PointName 点名称
     * @param ArchiveName 归档名称
     * @param nPages 页数
     * @return 归档页面信息
     * @throws NoAuthorityException 当权限不足时抛出
     * @throws Exception 当操作发生其他错误时抛出
     */
    GoldenHeaderPage GetArchiveInfo(String PointName, String ArchiveName, int nPages) throws NoAuthorityException, Exception;

    /**
     * 归档区间更新
     *
     * @param PointName 点名称
     * @param ArchiveName 归档名称
     * @param fCompDev 压缩偏差
     * @param m_nCompMin 最小压缩值
     * @param m_nCompMax 最大压缩值
     * @param m_nExcMin 最小排除值
     * @throws NoAuthorityException 当权限不足时抛出
     * @throws Exception 当操作发生其他错误时抛出
     */
    void UpdateArchive(String PointName, String ArchiveName, int fCompDev, int m_nCompMin, int m_nCompMax, int m_nExcMin) throws NoAuthorityException, Exception;

    /**
     * 归档历史合并
     *
     * @param PointName 点名称
     * @param ArchiveName 归档名称
     * @throws NoAuthorityException 当权限不足时抛出
     * @throws Exception 当操作发生其他错误时抛出
     */
    void MergeArchive(String PointName, String ArchiveName) throws NoAuthorityException, Exception;

    /**
     * 归档整理
     *
     * @param PointName 点名称
     * @param ArchiveName 归档名称
     * @throws NoAuthorityException 当权限不足时抛出
     * @throws Exception 当操作发生其他错误时抛出
     */
    void ArrangeArchive(String PointName, String ArchiveName) throws NoAuthorityException, Exception;

    /**
     * 重建索引
     *
     * @param PointName 点名称
     * @param ArchiveName 归档名称
     * @throws NoAuthorityException 当权限不足时抛出
     * @throws Exception 当操作发生其他错误时抛出
     */
    void ReindexArchive(String PointName, String ArchiveName) throws NoAuthorityException, Exception;

    /**
     * 备份归档
     *
     * @param PointName 点名称
     * @param ArchiveName 归档名称
     * @param destination 备份目标
     * @throws NoAuthorityException 当权限不足时抛出
     * @throws Exception 当操作发生其他错误时抛出
     */
    void BackupArchive(String PointName, String ArchiveName, String destination) throws NoAuthorityException, Exception;

    /**
     * 获取数据批量作业状态
     *
     * @param processName 进程名称
     * @return 批量作业状态信息
     * @throws NoAuthorityException 当权限不足时抛出
     * @throws Exception 当操作发生其他错误时抛出
     */
    BigJob QueryBigJob(ProcessName processName) throws NoAuthorityException, Exception;

}
