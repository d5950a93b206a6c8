/*
 * Declares the archive-management calls a client makes against the real-time database server: it
 * counts, creates, lists, switches, merges, reindexes, backs up and moves archives, and it queries
 * and cancels long-running jobs. Most calls name an archive by a name string, often paired with a
 * full server name. Every method declares NoAuthorityException beside the general Exception, so
 * callers must still catch Exception.
 */
package com.fenmevex.api.inter;

import com.fenmevex.api.enums.GoldenArchiveState;
import com.fenmevex.enums.RtdbProcessName;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.model.GoldenArchiveData;
import com.fenmevex.api.model.GoldenArchivePerfData;
import com.fenmevex.api.model.RtdbBigJob;
import com.fenmevex.api.model.GoldenHeaderPage;

import java.util.Date;
import java.util.List;

/**
 * Suppresses every compiler warning for the whole interface, so unchecked or deprecation warnings
 * in its signatures go unreported.
 */
@SuppressWarnings("all")
public interface IArchive {
    public int getArchivesCount()
            throws NoAuthorityException, Exception; // 获取归档个数;

    /**
     * The archive time arrives as a String here but as Date bounds in createRangedArchive;
     * compressed is an int flag rather than a boolean.
     */
    public void createArchive(String archiveTime, String archiveDesc,
                              int compressed) throws NoAuthorityException, Exception; // 创建归档

    public void createRangedArchive(Date timeBegin, Date timeEnd, String archiveName,
                                    String archiveDesc, int compressed) throws NoAuthorityException, Exception; // 创建指定时间范围的归档

    /**
     * The archive status is passed as a GoldenArchiveState enum value.
     */
    public void appendArchive(String archiveName, String archiveDesc,
                              GoldenArchiveState archiveStatus) throws NoAuthorityException, Exception; // 追加一个归档

    public void removeArchive(String archiveName, String fullServerName)
            throws NoAuthorityException, Exception; // 删除一个归档

    public void shiftActived()
            throws NoAuthorityException, Exception; // 切换活动归档

    public void reactiveArchive(String archiveName, String fullServerName)
            throws NoAuthorityException, Exception; // 设置当前归档

    public GoldenArchiveData getFirstArchive()
            throws NoAuthorityException, Exception; // 获取第一个存档文件

    /**
     * Takes the same name and server-name pair that identifies an archive in removeArchive and
     * reactiveArchive, and returns the same GoldenArchiveData type as getFirstArchive.
     */
    public GoldenArchiveData getNextArchive(String archiveName, String fullServerName)
            throws NoAuthorityException, Exception; // 获取下一个存档文件

    /**
     * The third argument is an int file-type code, not an enum, so callers must pass a value the
     * server accepts.
     */
    public GoldenHeaderPage getArchiveInfo(String archiveName,
                                         String fullServerName, int RtdbArchiveFileType)
            throws NoAuthorityException, Exception; // 获取存档文件信息

    public void updateArchive(String archiveName,String archiveDesc, int startYear,
                              int endYear, int newTablesNeeded, int compressLv)
            throws NoAuthorityException, Exception; // 更新一个归档属性

    public void mergeArchive(String targetArchive, String sourceArchive)
            throws NoAuthorityException, Exception; // 合并一个归档到另一个已存在的归档

    public void arrangeArchive(String startTime, String endTime)
            throws NoAuthorityException, Exception; // 整理归档

    /**
     * Returns a boolean, where the other reshaping calls (merge, arrange, backup) return void.
     */
    public boolean reindexArchive(String sourceArchive, String dateTime)
            throws NoAuthorityException, Exception; // 重建归档索引

    public void backupArchive(String sourceArchive, String targetPath,
                              String dateTime) throws NoAuthorityException, Exception; // 备份一个归档

    /**
     * Jobs are picked out by an RtdbProcessName enum, not by archive name; cancelBigJob uses the
     * same key.
     */
    public RtdbBigJob queryBigJob(RtdbProcessName processName)
            throws NoAuthorityException, Exception; // 查询大任务执行状态

    /**
     * Takes a server-name array and an archive-name array side by side, and returns an array of
     * header pages.
     */
    public GoldenHeaderPage[] getArchivesInfo(String serversName[], String archivesName[])
            throws NoAuthorityException, Exception; // 获取归档文件信息

    public boolean cancelBigJob(RtdbProcessName processName)
            throws NoAuthorityException, Exception; // 中断当前大任务

    public List<GoldenArchiveData> getArchives()
            throws NoAuthorityException, Exception; // 查询全部归档

    public boolean convertIndex(String archiveName, String fullServerName)
            throws NoAuthorityException, Exception; // 转换归档索引

    public long getArchivesStatus()
            throws NoAuthorityException, Exception; // 从服务器上获取归档状态

    /**
     * Takes the same pair of name arrays as getArchivesInfo, but returns a List instead of an
     * array.
     */
    public List<GoldenArchivePerfData> getArchivesPerfData(String archiveName[],String fullServerName[])
            throws NoAuthorityException, Exception; // 从服务器上获取归档性能数据
    public boolean moveArchive(String archiveName, String rtdbDir,String newRtdbDir)
            throws NoAuthorityException, Exception; // 转移归档数据
}
