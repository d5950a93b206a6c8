/*
 * Numbers the database configuration parameters in two bands: string-valued ones from 0 to 19,
 * bracketed by RTDB_PARAM_STR_FIRST and RTDB_PARAM_STR_LAST, and integer-valued ones from 4096 to
 * 4129, bracketed by RTDB_PARAM_INT_FIRST and RTDB_PARAM_INT_LAST. Each first marker shares its
 * number with the first real parameter of its band. getNum exposes a constant's number, and parse
 * maps a number back to a constant.
 */
package com.fenmevex.enums;

public enum RtdbDbParamIndex
{
  /** 字符型参数起始值 */
  RTDB_PARAM_STR_FIRST(0), 
  
  /** 数据库表资源参数文件 */
  RTDB_PARAM_TABLE_FILE(0), 
  
  /** 数据库BASE点资源参数文件 */
  RTDB_PARAM_BASE_FILE(1), 
  
  /** 数据库SCAN点资源参数文件 */
  RTDB_PARAM_SCAN_FILE(2), 
  
  /** 数据库CALC点资源参数文件 */
  RTDB_PARAM_CALC_FILE(3), 
  
  /** 数据库SNAPSHOT点资源参数文件 */
  RTDB_PARAM_SNAP_FILE(4), 
  
  /** 数据库LICENSE资源参数文件 */
  RTDB_PARAM_LIC_FILE(5), 
  
  /** 数据库历史数据存储路径 */
  RTDB_PARAM_HIS_FILE(6), 
  
  /** 数据库日志文件存储路径 */
  RTDB_PARAM_LOG_DIR(7), 
  
  /** 数据库用户资源参数文件 */
  RTDB_PARAM_USER_FILE(8), 
  
  /** 数据库服务器资源参数文件 */
  RTDB_PARAM_SERVER_FILE(9), 
  
  /** 数据库EQUATION点资源参数文件 */
  RTDB_PARAM_EQAUTION_FILE(10), 
  
  /** 数据库历史数据ARV文件配置文件 */
  RTDB_PARAM_ARV_PAGES_FILE(11), 
  
  /** 数据库历史数据ARVEX文件配置文件 */
  RTDB_PARAM_ARVEX_PAGES_FILE(12), 
  
  /** 数据库的授权管理文件 */
  RTDB_PARAM_AUTH_FILE(13),
  
  /** 数据库BASE点回收站资源参数文件 */
  RTDB_PARAM_RECYCLED_BASE_FILE(14), 
  
  /** 数据库SCAN点回收站资源参数文件 */
  RTDB_PARAM_RECYCLED_SCAN_FILE(15), 
  
  /** 数据库CALC点回收站资源参数文件 */
  RTDB_PARAM_RECYCLED_CALC_FILE(16), 
  
  /** 数据库自动备份文件存储路径 */
  RTDB_PARAM_AUTO_BACKUP_PATH(17), 
  
  /** 数据库同步时，本机ip */
  RTDB_PARAM_SERVER_SENDER_IP(18),
  
  /** 数据库资源黑名单配置文件 */
  RTDB_PARAM_BLACKLIST_FILE(19), 
  
  /**
   * End marker of the string band at 20, one past the last string index 19, in the same way that
   * RTDB_PARAM_INT_LAST at 4130 sits one past 4129.
   */
  RTDB_PARAM_STR_LAST(20), 
  /**
   * Shares 4096 with RTDB_PARAM_LIC_TABLES_COUNT. Because this marker is declared first,
   * parse(4096) returns the marker and not the table count parameter.
   */
  RTDB_PARAM_INT_FIRST(4096), 
  /** 数据库最大表数 */
  RTDB_PARAM_LIC_TABLES_COUNT(4096), 
  
  /** 数据库最大标签点数 */
  RTDB_PARAM_LIC_TAGS_COUNT(4097), 
  
  /** 数据库最大拓展Scan点数 */
  RTDB_PARAM_LIC_SCAN_COUNT(4098), 
  
  /** 数据库最大拓展Calc点数 */
  RTDB_PARAM_LIC_CALC_COUNT(4099), 
  
  /** 数据库最大拓展归档点数 */
  RTDB_PARAM_LIC_ARCHICVE_COUNT(4100), 
  
  /** 数据库服务器与工程师站进程之间的IPC空间大小参数 */
  RTDB_PARAM_SERVER_IPC_SIZE(4101), 
  
  /** 每个EQUATION点对应IPC空间大小 */
  RTDB_PARAM_EQUATION_IPC_SIZE(4102), 
  
  /** 数据库HASH表分配索引大小 */
  RTDB_PARAM_HASH_TABLE_SIZE(4103), 
  
  /** 数据库标签再利用的周期 */
  RTDB_PARAM_TAG_DELETE_TIMES(4104), 
  
  /** 数据库同步时端口 */
  RTDB_PARAM_SERVER_PORT(4105),
  
  /** 数据库同步时发送端口 */
  RTDB_PARAM_SERVER_SENDER_PORT(4106),
  
  /** 数据库同步时接收端口 */
  RTDB_PARAM_SERVER_RECEIVER_PORT(4107),
  
  /** 数据库服务器工作模式 */
  RTDB_PARAM_SERVER_MODE(4108),
  
  /** 数据库服务器允许的连接数 */
  RTDB_PARAM_SERVER_CONNECTION_COUNT(4109), 
  
  /** 数据库ARV数据存储页的数量 */
  RTDB_PARAM_ARV_PAGES_NUMBER(4110), 
  
  /** 数据库ARVEX数据存储页的数量 */
  RTDB_PARAM_ARVEX_PAGES_NUMBER(4111), 
  
  /** 系统异常处理方式 */
  RTDB_PARAM_EXCEPTION_AT_SERVER(4112), 
  
  /** ARV页空间回收时延 */
  RTDB_PARAM_ARV_PAGE_RECYCLE_DELAY(4113), 
  
  /** Ex归档表容量占比 */
  RTDB_PARAM_EX_ARCHIVE_SIZE(4114), 
  
  /** 数据库归档数据块大小 */
  RTDB_PARAM_ARCHIVE_BATCH_SIZE(4115), 
  
  /** 数据库数据页大小 */
  RTDB_PARAM_DATAFILE_PAGESIZE(4116), 
  
  RTDB_PARAM_ARV_ASYNC_QUEUE_SLOWER_DOOR(4117), 
  
  RTDB_PARAM_ARV_ASYNC_QUEUE_NORMAL_DOOR(4118), 
  
  /** 索引是否常驻在内存中 */
  RTDB_PARAM_INDEX_ALWAYS_IN_MEMORY(4119), 
  
  /** 预留磁盘空间 */
  RTDB_PARAM_DISK_MIN_REST_SIZE(4120), 
  
  /** 自动合并最小归档文件的大小 */
  RTDB_PARAM_MIN_SIZE_OF_ARCHIVE(4121), 
  
  /** 自动合并轮询的周期 */
  RTDB_PARAM_DELAY_OF_AUTO_MERGE_OR_ARRANGE(4122), 
  
  /** 自动合并启动时间 */
  RTDB_PARAM_START_OF_AUTO_MERGE_OR_ARRANGE(4123), 
  
  /** 自动合并结束时间 */
  RTDB_PARAM_STOP_OF_AUTO_MERGE_OR_ARRANGE(4124), 
  
  /** rtdb备份开始时间 */
  RTDB_PARAM_START_OF_AUTO_BACKUP(4125), 
  
  /** rtdb备份结束时间 */
  RTDB_PARAM_STOP_OF_AUTO_BACKUP(4126), 
  
  /** 快照点的异步查询最大延迟时间 */
  RTDB_PARAM_MAX_LATENCY_OF_SNAPSHOT(4127), 
  
  /** 内存分配器预留空间 */
  RTDB_PARAM_PAGE_ALLOCATOR_RESERVE_SIZE(4128), 
  
  /** 快照是否加入查询结果集 */
  RTDB_PARAM_INCLUDE_SNAPSHOT_IN_QUERY(4129), 
  
  /** 整数型参数结束值 */
  RTDB_PARAM_INT_LAST(4130);

  private int num;
  private RtdbDbParamIndex(int num) {
    this.num = num;
  }
  
  public int getNum()
  {
    return this.num;
  }
  
  /**
   * Scans values() in declaration order and returns the first constant whose number matches.
   * Because two numbers are shared, parse(0) yields RTDB_PARAM_STR_FIRST rather than
   * RTDB_PARAM_TABLE_FILE, and parse(4096) yields RTDB_PARAM_INT_FIRST. Numbers outside both
   * bands, such as 21 or 4095, give null.
   */
  public static RtdbDbParamIndex parse(int index)
  {
    // values() builds a new array of all constants on every call, so each parse allocates one
    // array before the linear search.
    RtdbDbParamIndex[] indexes = values();int length = indexes.length;
    for (int i = 0; i < length; i++) {
      RtdbDbParamIndex paramIndex = indexes[i];
      if (paramIndex.getNum() == index) {
        return paramIndex;
      }
    }
    return null;
  }
}
