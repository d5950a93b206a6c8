package com.fenmevex.api.enums;

public enum RtdbDbParamIndex {
    /**
     * The FIRST and LAST markers share numbers with real entries; STR_FIRST and TABLE_FILE are
     * both 0.
     */
    RTDB_PARAM_STR_FIRST(0),         // Just used to identify the string parameters.
    RTDB_PARAM_TABLE_FILE(0),            // The path of table file
    RTDB_PARAM_BASE_FILE(1),         // The path of base point file
    RTDB_PARAM_SCAN_FILE(2),         // The path of scan point file
    RTDB_PARAM_CALC_FILE(3),         // The path of calculated point file
    RTDB_PARAM_SNAP_FILE(4),         // The path of snapshot table file
    RTDB_PARAM_LIC_FILE(5),              // The path of license file
    RTDB_PARAM_HIS_FILE(6),          // The path of history file
    RTDB_PARAM_LOG_DIR(7),           // The directory of error log
    RTDB_PARAM_USER_FILE(8),         // The directory of user configure file
    RTDB_PARAM_SERVER_FILE(9),       // The path of server file
    RTDB_PARAM_EQAUTION_FILE(10),        // The path of equation buffer file
    RTDB_PARAM_ARV_PAGES_FILE(11),       // The path of archive page file
    RTDB_PARAM_ARVEX_PAGES_FILE(12),     // The path of exception archive page file
    RTDB_PARAM_AUTH_FILE(13),            // The path of authority file
    RTDB_PARAM_RECYCLED_BASE_FILE(14),   // The path of deleted base point file
    RTDB_PARAM_RECYCLED_SCAN_FILE(15),   // The path of deleted scan point file
    RTDB_PARAM_RECYCLED_CALC_FILE(16),   // The path of deleted calculated point file
    RTDB_PARAM_AUTO_BACKUP_PATH(17),     // The path of auto backup directory
    RTDB_PARAM_SERVER_SENDER_IP(18),     // The ip address for table backup source
    RTDB_PARAM_BLACKLIST_FILE(19),       // The path to blacklist file
    RTDB_PARAM_STR_LAST(20),         // Just used to identify the string parameters.

    /**
     * Integer parameters start at 0x1000, so any code at or above it is in the integer range;
     * INT_FIRST shares 0x1000 with LIC_TABLES_COUNT.
     */
    RTDB_PARAM_INT_FIRST(0x1000),    // Just used to identify the interger parameters.
    RTDB_PARAM_LIC_TABLES_COUNT(0x1000), // The table count of license file
    RTDB_PARAM_LIC_TAGS_COUNT(0x1001),   // The tag count of license file
    RTDB_PARAM_LIC_SCAN_COUNT(0x1002),   // The scan count of license file
    RTDB_PARAM_LIC_CALC_COUNT(0x1003),   // The calc count of license file
    RTDB_PARAM_LIC_ARCHICVE_COUNT(0x1004),   // The archive count of license file
    RTDB_PARAM_SERVER_IPC_SIZE(0x1005),  // The size of all subscriber information.
    RTDB_PARAM_EQUATION_IPC_SIZE(0x1006),    // The size of multicast buffer for equation.
    RTDB_PARAM_HASH_TABLE_SIZE(0x1007),      // The size of the hash table in client(imp)
    RTDB_PARAM_TAG_DELETE_TIMES(0x1008),     // The times to be marked as deleted.
    RTDB_PARAM_SERVER_PORT(0x1009),      // The port number to build socket for request
    RTDB_PARAM_SERVER_SENDER_PORT(0x100A),   // The port number to connect the table sender from the backup server
    RTDB_PARAM_SERVER_RECEIVER_PORT(0x100B), // The port number to connect the table receiver from the main server
    RTDB_PARAM_SERVER_MODE(0x100C),      // The server mode
    RTDB_PARAM_SERVER_CONNECTION_COUNT(0x100D),  // The multicast connection count in dataway server
    RTDB_PARAM_ARV_PAGES_NUMBER(0x100E), // The total number of pages for normal archive
    RTDB_PARAM_ARVEX_PAGES_NUMBER(0x100F),   // The total number of pages for exception archive
    RTDB_PARAM_EXCEPTION_AT_SERVER(0x1010),  // The exception switch of dataway server
    RTDB_PARAM_ARV_PAGE_RECYCLE_DELAY(0x1011),   // The delay time for a page when it is marked for recyclation
    RTDB_PARAM_EX_ARCHIVE_SIZE(0x1012),      // The total size of exception archive
    RTDB_PARAM_ARCHIVE_BATCH_SIZE(0x1013),   // The batch write size if possible,max batch size
    RTDB_PARAM_DATAFILE_PAGESIZE(0x1014),    // The page size of the archive page file
    RTDB_PARAM_ARV_ASYNC_QUEUE_SLOWER_DOOR(0x1015),  // The slower door to put data to the normal deposit archive async queue
    RTDB_PARAM_ARV_ASYNC_QUEUE_NORMAL_DOOR(0x1016),  // The normal door to put data to the normal deposit archive async queue
    RTDB_PARAM_INDEX_ALWAYS_IN_MEMORY(0x1017),   // Index table in memory for rtdb or not
    RTDB_PARAM_DISK_MIN_REST_SIZE(0x1018),       // The restriction of min required the disk rest size. unit:M
    RTDB_PARAM_MIN_SIZE_OF_ARCHIVE(0x1019),      // Min size of each archive, when total size is not enough, means can allocating size is qual to or less than it, not allowed to allocate. unit:G
    RTDB_PARAM_DELAY_OF_AUTO_MERGE_OR_ARRANGE(0x101A),   // delay seconds between server start-up and auto merge or arrange task.
    RTDB_PARAM_START_OF_AUTO_MERGE_OR_ARRANGE(0x101B),   // start time of every auto merge or arrange task to be triggered
    //  zero means no limitation, unit is hour
    RTDB_PARAM_STOP_OF_AUTO_MERGE_OR_ARRANGE(0x101C),    // stop time of every auto merge or arrange task to be triggered
    //  zero means no limitation, unit is hour
    RTDB_PARAM_START_OF_AUTO_BACKUP(0x101D),     // start time of every auto backup task to be triggered.
    //  zero means no limitation, unit is hour
    RTDB_PARAM_STOP_OF_AUTO_BACKUP(0x101E),      // stop time of every auto backup task to be triggered.
    //  zero means no limitation, unit is hour

    RTDB_PARAM_MAX_LATENCY_OF_SNAPSHOT(0x101F),         // max server-client latency of a snapshot allowed to be accepted by amq client
    RTDB_PARAM_PAGE_ALLOCATOR_RESERVE_SIZE(0x1020),     // page allocator size reserved for start-up
    RTDB_PARAM_INCLUDE_SNAPSHOT_IN_QUERY(0x1021),       // include snapshot in query results when flag is 1 and include in latest value queries

    /**
     * Codes jump from 0x1021 to 0x105B here, so the integer range is not contiguous.
     */
    RTDB_SUBSCRIBE_SNAPSHOT_COUNT(0x105B),     // The count to subscribe snapshot id
    RTDB_PARAM_INT_LAST(0x105C);

    private int num;

    RtdbDbParamIndex(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Because the marker constants share codes, parse returns the marker that is declared first: 0
     * gives RTDB_PARAM_STR_FIRST, not TABLE_FILE, and 0x1000 gives INT_FIRST. It returns null when
     * nothing matches.
     */
    public static RtdbDbParamIndex parse(int num) {
        for (RtdbDbParamIndex paramIndex : RtdbDbParamIndex.values()) {
            if (paramIndex.getNum() == num) {
                return paramIndex;
            }
        }
        return null;
    }
}
