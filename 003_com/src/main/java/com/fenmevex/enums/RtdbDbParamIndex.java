/*
 * Names the parameters of a real-time database configuration and gives each an integer code,
 * returned by getNum and mapped back by parse. The codes form two blocks. String parameters, such
 * as file and directory paths, run from 0 to 28, with GOLDEN_PARAM_STR_LAST at 28 marking the end
 * of that block. A second block starts at 0x1000 (4096) and holds counts, sizes, ports, flags and
 * times, up to GOLDEN_PARAM_USE_SMART_PARAM at 0x105A (4186). The ordinal matches the code only in
 * the first block: GOLDEN_PARAM_LIC_TABLES_COUNT has ordinal 29 but code 4096, so a parameter's
 * value is getNum, never ordinal.
 */
package com.fenmevex.enums;

/**
 * Constants are declared in ascending code order, so values() yields them from the lowest code to
 * the highest, and no two constants share a code.
 */
public enum RtdbDbParamIndex {
    /// 配置文件：表文件。
    GOLDEN_PARAM_TABLE_FILE(0),

    /// 配置文件：基础实时库文件。
    GOLDEN_PARAM_BASE_FILE(1),

    /// 配置文件：扫描实时库文件。
    GOLDEN_PARAM_SCAN_FILE(2),

    /// 配置文件：计算实时库文件。
    GOLDEN_PARAM_CALC_FILE(3),

    /// 配置文件：快照文件。
    GOLDEN_PARAM_SNAP_FILE(4),

    /// 配置文件：授权文件。
    GOLDEN_PARAM_LIC_FILE(5),

    /// 配置文件：历史数据文件。
    GOLDEN_PARAM_HIS_FILE(6),

    /// 配置文件：日志文件的存放目录。
    GOLDEN_PARAM_LOG_DIR(7),

    /// 配置文件：缺省的用户文件。
    GOLDEN_PARAM_USER_FILE(8),

    /// 配置文件：服务器文件。
    GOLDEN_PARAM_SERVER_FILE(9),

    /// 配置文件：方程文件。
    GOLDEN_PARAM_EQAUTION_FILE(10),

    /// 配置文件：归档所用的页文件。
    GOLDEN_PARAM_ARV_PAGES_FILE(11),

    /// 配置文件：归档扩展所用的页文件。
    GOLDEN_PARAM_ARVEX_PAGES_FILE(12),

    /// 配置文件：归档扩展所用的BLOB页文件。
    GOLDEN_PARAM_ARVEX_PAGES_BLOB_FILE(13),

    /// 配置文件：认证文件。
    GOLDEN_PARAM_AUTH_FILE(14),



    /// 配置文件：备份的 基础实时库文件。
    GOLDEN_PARAM_RECYCLED_BASE_FILE(15),

    /// 配置文件：备份的 扫描实时库文件。
    GOLDEN_PARAM_RECYCLED_SCAN_FILE(16),

    /// 配置文件：备份的 计算实时库文件。
    GOLDEN_PARAM_RECYCLED_CALC_FILE(17),

    /// 配置文件：自动备份的路径。
    GOLDEN_PARAM_AUTO_BACKUP_PATH(18),

    /// 配置文件：发送服务器的IP地址，用于镜像站点。
    GOLDEN_PARAM_SERVER_SENDER_IP(19),

    /// 配置文件：黑名单文件。
    GOLDEN_PARAM_BLACKLIST_FILE(20),

    /// 配置文件：数据库版本。
    GOLDEN_PARAM_DB_VERSION(21),

    /// 配置文件：按用户类型授权。
    GOLDEN_PARAM_LIC_USER(22),

    /// 配置文件：按收费类型授权。
    GOLDEN_PARAM_LIC_TYPEE(23),

    /// 配置文件：按版本类型授权。
    GOLDEN_PARAM_LIC_VERSION_TYPE(24),

    /// 配置文件：索引存储目录。
    GOLDEN_PARAM_INDEX_DIR(25),

    /// 配置文件：镜像发送的缓冲区存储路径。
    GOLDEN_PARAM_MIRROR_BUFFER_PATH(26),

    /// 配置文件：镜像发送的大数据(blob)的缓冲区存储路径。
    GOLDEN_PARAM_MIRROR_EX_BUFFER_PATH(27),

    /// 最后一个字符串型的参数。
    GOLDEN_PARAM_STR_LAST(28),

    /// 配置文件：授权的表最大个数。
    GOLDEN_PARAM_LIC_TABLES_COUNT(0x1000),

    /// 配置文件：授权的标签点最大个数。
    GOLDEN_PARAM_LIC_TAGS_COUNT(0x1001),

    /// 配置文件：授权的扫描标签点的最大个数。
    GOLDEN_PARAM_LIC_SCAN_COUNT(0x1002),

    /// 配置文件：授权的计算点个数。
    GOLDEN_PARAM_LIC_CALC_COUNT(0x1003),

    /// 配置文件：授权的归档点个数。
    GOLDEN_PARAM_LIC_ARCHICVE_COUNT(0x1004),

    /// 配置文件：访问服务器的IPC单位大小。
    GOLDEN_PARAM_SERVER_IPC_SIZE(0x1005),

    /// 配置文件：访问方程式的IPC单位大小。
    GOLDEN_PARAM_EQUATION_IPC_SIZE(0x1006),

    /// 配置文件：底层哈希表长度。
    GOLDEN_PARAM_HASH_TABLE_SIZE(0x1007),

    /// 配置文件：删除点时，延迟的次数。
    GOLDEN_PARAM_TAG_DELETE_TIMES(0x1008),

    /// 配置文件：本机服务端口。
    GOLDEN_PARAM_SERVER_PORT(0x1009),

    /// 配置文件：镜像站点的发送端口。
    GOLDEN_PARAM_SERVER_SENDER_PORT(0x100A),

    /// 配置文件：镜像站点的接收端（本地）端口。
    GOLDEN_PARAM_SERVER_RECEIVER_PORT(0x100B),

    /// 配置文件：访问服务器的模式。
    GOLDEN_PARAM_SERVER_MODE(0x100C),

    /// 配置文件：服务器与客户端的最大连接数。
    GOLDEN_PARAM_SERVER_CONNECTION_COUNT(0x100D),

    /// 配置文件：归档实时缓冲块数。
    GOLDEN_PARAM_ARV_PAGES_NUMBER(0x100E),

    /// 配置文件：异常归档缓冲块数。
    GOLDEN_PARAM_ARVEX_PAGES_NUMBER(0x100F),

    /// 配置文件：发生异常时，退出服务器进程。
    GOLDEN_PARAM_EXCEPTION_AT_SERVER(0x1010),

    /// 配置文件：释放实时缓冲块的延迟。
    GOLDEN_PARAM_ARV_PAGE_RECYCLE_DELAY(0x1011),

    /// 配置文件：连续归档的个数。
    GOLDEN_PARAM_EX_ARCHIVE_SIZE(0x1012),

    /// 配置文件：批量净值。
    GOLDEN_PARAM_ARCHIVE_BATCH_SIZE(0x1013),

    /// 配置文件：归档数据文件页尺寸。
    GOLDEN_PARAM_DATAFILE_PAGESIZE(0x1014),

    /// 配置文件：普通异步队列的门槛。
    GOLDEN_PARAM_ARV_ASYNC_QUEUE_NORMAL_DOOR(0x1015),

    /// 配置文件：索引始终在内存。
    GOLDEN_PARAM_INDEX_ALWAYS_IN_MEMORY(0x1016),

    /// 配置文件：磁盘最小剩余空间。
    GOLDEN_PARAM_DISK_MIN_REST_SIZE(0x1017),

    /// 配置文件：归档文件的最小尺寸。
    GOLDEN_PARAM_MIN_SIZE_OF_ARCHIVE(0x1018),

    /// 配置文件：多长时间检查一次自动整理或重排。
    GOLDEN_PARAM_DELAY_OF_AUTO_MERGE_OR_ARRANGE(0x1019),

    /// 配置文件：自动整理开始的时间。
    GOLDEN_PARAM_START_OF_AUTO_MERGE_OR_ARRANGE(0x101A),

    /// 配置文件：自动整理结束的时间。
    GOLDEN_PARAM_STOP_OF_AUTO_MERGE_OR_ARRANGE(0x101B),

    /// 配置文件：自动备份开始的时间。
    GOLDEN_PARAM_START_OF_AUTO_BACKUP(0x101C),

    /// 配置文件：自动备份结束的时间。
    GOLDEN_PARAM_STOP_OF_AUTO_BACKUP(0x101D),

    /// 配置文件：快照允许的最大延迟。
    GOLDEN_PARAM_MAX_LATENCY_OF_SNAPSHOT(0x101E),

    /// 配置文件：页分配机所要预留的空间。
    GOLDEN_PARAM_PAGE_ALLOCATOR_RESERVE_SIZE(0x101F),

    /// 配置文件：查询的时候，是否包含快照。
    GOLDEN_PARAM_INCLUDE_SNAPSHOT_IN_QUERY(0x1020),

    /// 配置文件：授权的blob标签点最大个数。
    GOLDEN_PARAM_LIC_BLOB_COUNT(0x1021),

    /// 配置文件：镜像发送的缓冲区总尺寸。
    GOLDEN_PARAM_MIRROR_BUFFER_SIZE(0x1022),

    /// 配置文件：大数据的异步队列块数。
    GOLDEN_PARAM_BLOB_ARVEX_PAGES_NUMBER(0x1023),

    /// 配置文件：镜像站点的接收端队列的最大值。
    GOLDEN_PARAM_MIRROR_EVENT_QUEUE_CAPACITY(0x1024),

    /// 配置文件：空间不足的通知方式。
    GOLDEN_PARAM_NOTIFY_NOT_ENOUGH_SPACE(0x1025),



    /// 配置文件：归档的固定范围
    GOLDEN_PARAM_ARCHIVE_FIXED_RANGE(0x1026),

    /// 配置文件：每个客户端的最大连接数
    GOLDEN_PARAM_ONE_CLINET_MAX_CONNECTION_COUNT(0x1027),

    /// 配置文件：实时库块的容量
    GOLDEN_PARAM_ARV_PAGES_CAPACITY(0x1028),

    /// 配置文件：扩展实时库块的容量
    GOLDEN_PARAM_ARVEX_PAGES_CAPACITY(0x1029),

    /// 配置文件：大数据区块的容量
    GOLDEN_PARAM_BLOB_ARVEX_PAGES_CAPACITY(0x102A),



    /// 配置文件：锁定的页数对应的内存大小
    GOLDEN_PARAM_LOCKED_PAGES_MEM(0x102B),

    /// 配置文件：授权的回收站点最大个数
    GOLDEN_PARAM_LIC_RECYCLE_COUNT(0x102C),

    /// 配置文件：归档方式
    GOLDEN_PARAM_ARCHIVED_POLICY(0x102D),

    /// 配置文件：网络隔离和ack的字节数
    GOLDEN_PARAM_NETWORK_ISOLATION_ACK_BYTE(0x102E),

    /// 配置文件：开启logger功能
    GOLDEN_PARAM_ENABLE_LOGGER(0x102F),

    /// 配置文件：记录日志的编码
    GOLDEN_PARAM_LOG_ENCODE(0x1030),

    /// 配置文件：登录尝试
    GOLDEN_PARAM_LOGIN_TRY(0x1031),

    /// 配置文件：用户日志
    GOLDEN_PARAM_USER_LOG(0x1032),

    /// 配置文件：覆盖写入的日志
    GOLDEN_PARAM_COVER_WRITE_LOG(0x1033),

    /// 配置文件：授权的自定义数据类型个数
    GOLDEN_PARAM_LIC_NAMED_TYPE_COUNT(0x1034),

    /// 配置文件：镜像接收者线程池的大小
    GOLDEN_PARAM_MIRROR_RECEIVER_THREADPOOL_SIZE(0x1035),
    /// 配置文件：快照数据使用归档提供的接口
    GOLDEN_PARAM_SNAPSHOT_USE_ARCHIVE_INTERFACE(0x1036),
    /// 配置文件：无归档数据时写日志
    GOLDEN_PARAM_NO_ARCDATA_WRITE_LOG(0x1037),

    /// 配置文件：异步归档线程的数量
    GOLDEN_PARAM_PUT_ARCHIVE_THREAD_NUM(0x1038),

    /// 配置文件：扩展数据的归档阈值
    GOLDEN_PARAM_ARVEX_DATA_ARCHIVED_THRESHOLD(0x1039),

    /// 配置文件：快照刷新缓冲区的间隔
    GOLDEN_PARAM_SNAPSHOT_FLUSH_BUFFER_DELAY(0x103A),

    /// 配置文件：数据速度
    GOLDEN_PARAM_DATA_SPEED(0x103B),
    /// 配置文件：绘图时是否使用新的算法
    GOLDEN_PARAM_USE_NEW_PLOT_ALGO(0x103C),

    /// 配置文件：查询线程池大小
    GOLDEN_PARAM_QUERY_THREAD_POOL_SIZE(0x103D),
    /// 配置文件：存档的值
    GOLDEN_PARAM_ARCHIVED_VALUES(0x103E),

    /// 配置文件：存档的值的数量
    GOLDEN_PARAM_ARCHIVED_VALUES_COUNT(0x103F),

    /// 配置文件：是否使用内存池
    GOLDEN_PARAM_POOL_USE_FLAG(0x1040),

    /// 配置文件：是否输出内存池日志
    GOLDEN_PARAM_POOL_OUT_LOG_FLAG(0x1041),

    /// 配置文件：按时间使用内存池
    GOLDEN_PARAM_POOL_TIME_USE_POOL_FLAG(0x1042),

    /// 配置文件：内存池保存的最大点数
    GOLDEN_PARAM_POOL_MAX_POINT_COUNT(0x1043),

    /// 配置文件：内存池一个文件保存的点数
    GOLDEN_PARAM_POOL_ONE_FILE_SAVE_POINT_COUNT(0x1044),

    /// 配置文件：内存池保存的内存大小
    GOLDEN_PARAM_POOL_SAVE_MEMORY_SIZE(0x1045),

    /// 配置文件：内存池最小时间单元（秒）
    GOLDEN_PARAM_POOL_MIN_TIME_UNIT_SECONDS(0x1046),

    /// 配置文件：内存池时间单元的查看比率
    GOLDEN_PARAM_POOL_TIME_UNIT_VIEW_RATE(0x1047),

    /// 配置文件：内存池定时器间隔（秒）
    GOLDEN_PARAM_POOL_TIMER_INTERVAL_SECONDS(0x1048),

    /// 配置文件：内存池性能统计定时器间隔（秒）
    GOLDEN_PARAM_POOL_PERF_TIMER_INTERVAL_SECONDS(0x1049),

    /// 配置文件：初始文件大小
    GOLDEN_PARAM_ARCHIVE_INIT_FILE_SIZE(0x104A),

    /// 配置文件：归档文件增长方式
    GOLDEN_PARAM_ARCHIVE_INCREASE_MODE(0x104B),
    /// 配置文件：每次增长的大小
    GOLDEN_PARAM_ARCHIVE_INCREASE_SIZE(0x104C),

    /// 配置文件：每次增长的百分比
    GOLDEN_PARAM_ARCHIVE_INCREASE_PERCENT(0x104D),

    /// 配置文件：支持把内存的跳表改为红黑树
    GOLDEN_PARAM_ALLOW_CONVERT_SKL_TO_RBT_INDEX(0x104E),

    /// 配置文件：早期数据时间
    GOLDEN_PARAM_EARLY_DATA_TIME(0x104F),

    /// 配置文件：早期索引时间
    GOLDEN_PARAM_EARLY_INDEX_TIME(0x1050),

    /// 配置文件：红黑树整理时间
    GOLDEN_PARAM_ARRANGE_RBT_TIME(0x1051),

    /// 配置文件：是否支持大数据
    GOLDEN_PARAM_ENABLE_BIG_DATA(0x1052),

    /// 配置文件：自动整理的百分比
    GOLDEN_PARAM_AUTO_ARRANGE_PERCENT(0x1053),

    /// 配置文件：提前归档整理时间
    GOLDEN_PARAM_EARLY_ARRANGE_TIME(0x1054),

    /// 配置文件：自动归档整理时，最小的百分比
    GOLDEN_PARAM_MIN_AUTO_ARRANGE_ARCFILE_PERCENT(0x1055),

    /// 配置文件：是否开启内存整理
    GOLDEN_PARAM_ARRANGE_ARC_WITH_MEMORY(0x1056),

    /// 配置文件：归档整理可用的最大内存百分比
    GOLDEN_PARAM_ARAANGE_ARC_MAX_MEM_PERCENT(0x1057),

    /// 配置文件：最大磁盘空间百分比
    GOLDEN_PARAM_MAX_DISK_SPACE_PERCENT(0x1058),

    /// 配置文件：分发归档
    GOLDEN_PARAM_USE_DISPATH(0x1059),

    /// 配置文件：使用智能参数
    GOLDEN_PARAM_USE_SMART_PARAM(0x105A)
    ;
    /**
     * The parameter's code; the constructor sets it and nothing in this enum reassigns it.
     */
    private int num;

    /**
     * Runs once for each constant when the enum initialises, so each code stays fixed for the
     * whole run.
     */
    RtdbDbParamIndex(int num) {
        this.num = num;
    }
    /**
     * Returns the code, e.g. 9 for GOLDEN_PARAM_SERVER_FILE and 0x1009 (4105) for
     * GOLDEN_PARAM_SERVER_PORT.
     */
    public int getNum() {
        return num;
    }

    /**
     * Inverse of getNum: returns the constant whose code equals index. Because codes are unique,
     * parse(p.getNum()) returns p for every constant p.
     */
    public static RtdbDbParamIndex parse(int index) {
        // values() builds a fresh array on each call and the scan is linear, so each lookup takes
        // time in proportion to the number of constants.
        for(RtdbDbParamIndex paramIndex : values()) {
            // Example: index 4105 matches GOLDEN_PARAM_SERVER_PORT; index 28 matches
            // GOLDEN_PARAM_STR_LAST, which is only the marker closing the string block.
            if(paramIndex.getNum() == index) {
                return paramIndex;
            }
        }
        // Codes with no constant, such as 29, 0x0FFF, anything above 0x105A, or a negative number,
        // give null, so calling a method on the result then throws NullPointerException.
        return null;
    }
}
