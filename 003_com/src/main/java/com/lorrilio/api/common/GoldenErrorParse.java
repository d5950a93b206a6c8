/*
 * Translates numeric error codes into GoldenError enum constants through a fixed lookup table. The
 * static initializer fills one shared HashMap, keyed by hex strings, once when the class is
 * initialised. It does this before any call to getGoldenError can run. getGoldenError turns a
 * numeric code into a key of the same shape and does an exact lookup. Each code is one whole
 * 32-bit value, and the table groups them by their upper bits: archive-file codes under
 * 0xFFFF0000, IPC codes under 0xFFFF1000, SDK codes under 0xFFFF2000, network codes under
 * 0xFFFF7000 and the C errno base 0xFFFF8000. Any code without an exact key yields null.
 */
package com.lorrilio.api.common;

import com.fenmevex.api.enums.GoldenError;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static members, so callers use it through the class name and never need an instance;
 * all state lives in the shared map below.
 */
public class GoldenErrorParse {
    /**
     * Keys have the form "0x" plus eight uppercase hex digits, such as "0xFFFF000A", because
     * getGoldenError builds its lookup keys in exactly that form; a key written in lowercase or
     * without leading zeros would never be found. The null initial value is replaced in the static
     * block before any method can read the field, and in the code shown the map is written nowhere
     * else.
     */
    private static Map<String, GoldenError> errorMap = null;

    static {
        // The static initializer runs once, during class initialisation. The JVM finishes it
        // before any thread can call getGoldenError, so every lookup sees the full table. A plain
        // HashMap serves because the map is only read after this block.
        errorMap = new HashMap<String, GoldenError>();
        //基类错误
        errorMap.put("0xFFFFFFFF", GoldenError.GoE_UNKNOWN_ERROR);//未知错误
        // This code lies outside the 0xFFFF0000 to 0xFFFF8000 groups below, but it is still
        // matched as one exact eight-digit key.
        errorMap.put("0xFFFFC022", GoldenError.GoE_UNABLE_NETWORK_CONNECTION);//不能网络链接
        // Of all the keys, only this one has leading zeros. getGoldenError reaches it through its
        // special branch for zero, because Integer.toHexString(0) returns just "0".
        errorMap.put("0x00000000", GoldenError.GoE_OK);//基类错误，成功
        // Only the two exact values in this entry and the next are mapped. The lookup is an exact
        // string match, not a range test, so a code between 0xFFF00000 and 0xFFFF0000 gets null,
        // not GoE_WINDOWS_ERROR.
        errorMap.put("0xFFF00000", GoldenError.GoE_WINDOWS_ERROR); //windows系统错误码
        errorMap.put("0xFFFF0000", GoldenError.GoE_WINDOWS_ERROR_MAX);
        //存档文件错误
        errorMap.put("0xFFFF0001", GoldenError.GoE_INVALID_OPENMODE);//存档文件错，值1表示不合法的打开模式
        errorMap.put("0xFFFF0002", GoldenError.GoE_OPENFILE_FAILED);//存档文件错，值2表示打开失败
        errorMap.put("0xFFFF0003", GoldenError.GoE_MOVETOEND_FAILED);//存档文件错，值3表示定位到文件尾失败
        errorMap.put("0xFFFF0004", GoldenError.GoE_DIFFER_READBYTES);//存档文件错，值4表示读取字节数不同
        errorMap.put("0xFFFF0005", GoldenError.GoE_GETFILEPOS_FAILED);//存档文件错，值5表示获取文件指针失败
        errorMap.put("0xFFFF0006", GoldenError.GoE_FLUSHFILE_FAILED);//存档文件错，值6表示刷新存档文件到磁盘失败
        errorMap.put("0xFFFF0007", GoldenError.GoE_SETSIZE_FAILED);//存档文件错，值7表示设置存档文件大小失败
        errorMap.put("0xFFFF0008", GoldenError.GoE_FILE_NOT_CLOSED);//存档文件错，值8表示文件未关闭
        errorMap.put("0xFFFF0009", GoldenError.GoE_FILE_UNKNOWN);//存档文件错，值9表示未知文件类型
        // The key ends in an uppercase "A", but Integer.toHexString(0xFFFF000A) produces
        // "ffff000a". The toUpperCase step in getGoldenError is what makes this entry match.
        errorMap.put("0xFFFF000A", GoldenError.GoE_INVALID_HEADER);//存档文件错，值10存档文件头损坏
        errorMap.put("0xFFFF000B", GoldenError.GoE_DISABLED_FILE);//存档文件错，值11标识文件不可用
        errorMap.put("0xFFFF000C", GoldenError.GoE_FILE_NOT_OPENED);//存档文件错，值12标识文件没有打开
        errorMap.put("0xFFFF000D", GoldenError.GoE_POINT_NOT_FOUND);
        errorMap.put("0xFFFF000E", GoldenError.GoE_READYBLOCK_NOT_FOUND);
        errorMap.put("0xFFFF000F", GoldenError.GoE_FILE_IS_INCULT);
        errorMap.put("0xFFFF0010", GoldenError.GoE_FILE_IS_FULL);
        errorMap.put("0xFFFF0011", GoldenError.GoE_FILEEX_IS_FULL);
        errorMap.put("0xFFFF0012", GoldenError.GoE_INVALID_DATA_TYPE);//点类型不匹配
        errorMap.put("0xFFFF0013", GoldenError.GoE_DATABLOCK_NOT_FOUND);//数据块未找到
        errorMap.put("0xFFFF0014", GoldenError.GoE_DATA_BETWEEN_BLOCK);//数据在块外
        errorMap.put("0xFFFF0015", GoldenError.GoE_CANT_MODIFY_EXIST_VALUE);
        errorMap.put("0xFFFF0016", GoldenError.GoE_WRONGDATA_IN_BLOCK);
        errorMap.put("0xFFFF0017", GoldenError.GoE_DATATIME_NOT_IN);
        // The archive-path entries here share the 0xFFFF0000 prefix with the file-level codes
        // above. The group covers one block of keys from 0xFFFF0001 up to 0xFFFF0056.
        errorMap.put("0xFFFF0018", GoldenError.GoE_NULL_ARCHIVE_PATH);//存档为空
        errorMap.put("0xFFFF0019", GoldenError.GoE_REG_ARCHIVE_PATH);//注册存档错误
        errorMap.put("0xFFFF001A", GoldenError.GoE_UNREG_ARCHIVE_PATH);//不注册存档错误
        errorMap.put("0xFFFF001B", GoldenError.GoE_FILE_INEXISTENCE);//存档文件不存在
        errorMap.put("0xFFFF001C", GoldenError.GoE_DATA_TYPE_NOT_MATCH);//数据类型不匹配错误
        errorMap.put("0xFFFF001D", GoldenError.GoE_FILE_IS_READONLY);
        errorMap.put("0xFFFF001E", GoldenError.GoE_TOMANY_ARCHIVE_FILE);
        errorMap.put("0xFFFF001F", GoldenError.GoE_NO_POINTS_LIST);
        errorMap.put("0xFFFF0020", GoldenError.GoE_NO_ACTIVED_ARCHIVE);//无效存储文件错误
        errorMap.put("0xFFFF0021", GoldenError.GoE_NO_ARCHIVE_FILE);//不存在存档文件错误
        errorMap.put("0xFFFF0022", GoldenError.GoE_NEED_ACTIVED_ARCHIVE);//操作需要激活文件错误
        errorMap.put("0xFFFF0023", GoldenError.GoE_INVALID_TIMESTAMP);//无效时间戳错误
        errorMap.put("0xFFFF0024", GoldenError.GoE_NEED_MORE_WRITABLE);//存档待写入错误
        errorMap.put("0xFFFF0025", GoldenError.GoE_NO_ARCHIVE_FOR_PUT);//不能存档(normal archive)错误
        errorMap.put("0xFFFF0026", GoldenError.GoE_INVALID_VALUE_MODE);
        errorMap.put("0xFFFF0027", GoldenError.GoE_DATA_NOT_FOUND);//数据未找到
        errorMap.put("0xFFFF0028", GoldenError.GoE_INVALID_PARAMETER);
        errorMap.put("0xFFFF0029", GoldenError.GoE_REDUPLICATE_TAG);
        errorMap.put("0xFFFF002A", GoldenError.GoE_REDUPLICATE_TABNAME);
        errorMap.put("0xFFFF002B", GoldenError.GoE_REDUPLICATE_TABID);
        errorMap.put("0xFFFF002C", GoldenError.GoE_TABLE_NOT_FOUND);
        errorMap.put("0xFFFF002D", GoldenError.GoE_UNSUPPORTED_CLASSOF);
        errorMap.put("0xFFFF002E", GoldenError.GoE_WRONG_OR_DUPLIC_TAG);
        errorMap.put("0xFFFF002F", GoldenError.GoE_REDUPLICATE_PT);
        errorMap.put("0xFFFF0030", GoldenError.GoE_POINT_LICENSE_FULL);
        errorMap.put("0xFFFF0031", GoldenError.GoE_TABLE_LICENSE_FULL);
        errorMap.put("0xFFFF0032", GoldenError.GoE_WRONG_OR_DUPLIC_TABNAME);
        errorMap.put("0xFFFF0033", GoldenError.GoE_INVALID_FILE_FORMAT);
        errorMap.put("0xFFFF0034", GoldenError.GoE_WRONG_TABNAME);
        errorMap.put("0xFFFF0035", GoldenError.GoE_WRONG_TAG);
        errorMap.put("0xFFFF0036", GoldenError.GoE_NOT_IN_SCOPE);
        errorMap.put("0xFFFF0037", GoldenError.GoE_CANT_LOAD_BASE);
        errorMap.put("0xFFFF0038", GoldenError.GoE_CANT_LOAD_SNAPSHOT);
        errorMap.put("0xFFFF0039", GoldenError.GoE_CANT_LOAD_HISTORY);
        errorMap.put("0xFFFF003A", GoldenError.GoE_CANT_LOAD_EQUATION);
        errorMap.put("0xFFFF003B", GoldenError.GoE_ARRAY_SIZE_NOT_MATCH);
        // The connection and receive errors from here to 0xFFFF0040 stay in the 0xFFFF0000 group.
        // They are told apart only by the low 16 bits, as all entries in this table are.
        errorMap.put("0xFFFF003C", GoldenError.GoE_INVALID_HOST_ADDRESS);//连接错误，无效主机地址
        errorMap.put("0xFFFF003D", GoldenError.GoE_CONNECT_FALSE);//连接失败错误
        errorMap.put("0xFFFF003E", GoldenError.GoE_TOOMANY_BYTES_RECVED);//超过预期数据量错误
        errorMap.put("0xFFFF003F", GoldenError.GoE_REQID_RESPID_NOT_MATCH);//请求ID响应ID不匹配错误
        errorMap.put("0xFFFF0040", GoldenError.GoE_LESS_BYTES_RECVED);
        errorMap.put("0xFFFF0041", GoldenError.GoE_UNSUPPORTED_CALC_MODE);
        errorMap.put("0xFFFF0042", GoldenError.GoE_UNSUPPORTED_DATA_TYPE);
        errorMap.put("0xFFFF0043", GoldenError.GoE_INVALID_EXPRESSION);//不合法表达式
        errorMap.put("0xFFFF0044", GoldenError.GoE_INCOND_DATA_NOT_FOUND);
        errorMap.put("0xFFFF0045", GoldenError.GoE_VALID_DATA_NOT_FOUND);//有效数据未找到
        errorMap.put("0xFFFF0046", GoldenError.GoE_VALUE_OR_STATE_IS_NAN);
        errorMap.put("0xFFFF0047", GoldenError.GoE_CREATE_MUTEX_FAILED);
        errorMap.put("0xFFFF0048", GoldenError.GoE_TLSALLOCFAIL);
        errorMap.put("0xFFFF0049", GoldenError.GoE_TO_MANY_POINTS);
        errorMap.put("0xFFFF004A", GoldenError.GoE_LIC_INFO_ERROR);
        errorMap.put("0xFFFF004B", GoldenError.GoE_ARCHIVE_BUFFER_FULL);
        // The user and login errors from 0xFFFF004C to 0xFFFF0052 are ordinary entries of the same
        // group; the lookup gives them no special handling.
        errorMap.put("0xFFFF004C", GoldenError.GoE_USER_NOT_EXIST);
        errorMap.put("0xFFFF004D", GoldenError.GoE_USER_IS_DISABLED);
        errorMap.put("0xFFFF004E", GoldenError.GoE_WRONG_PASSWORD);
        errorMap.put("0xFFFF004F", GoldenError.GoE_ACCESS_IS_DENIED);
        errorMap.put("0xFFFF0050", GoldenError.GoE_HAVE_NOT_LOGIN);
        errorMap.put("0xFFFF0051", GoldenError.GoE_USER_IS_DELETED);
        errorMap.put("0xFFFF0052", GoldenError.GoE_USER_ALREADY_EXIST);
        errorMap.put("0xFFFF0053", GoldenError.GoE_WRONG_CREATE_TABNAME);
        errorMap.put("0xFFFF0054", GoldenError.GoE_WRONG_FIELD_VALUE);
        errorMap.put("0xFFFF0055", GoldenError.GoE_INVALID_TAG_ID);
        errorMap.put("0xFFFF0056", GoldenError.GoE_CHECK_NAMED_TYPE_NAME_ERROR);
        //IPC错误码
        errorMap.put("0xFFFF1001", GoldenError.GoE_NO_FREE_TABLE_ID);
        errorMap.put("0xFFFF1002", GoldenError.GoE_NO_FREE_TAG_POSITION);
        errorMap.put("0xFFFF1003", GoldenError.GoE_NO_FREE_SCAN_TAG_POSITION);
        errorMap.put("0xFFFF1004", GoldenError.GoE_NO_FREE_CALC_TAG_POSITION);
        errorMap.put("0xFFFF1005", GoldenError.GoE_INVALID_IPC_POSITION);
        errorMap.put("0xFFFF1006", GoldenError.GoE_WRONG_IPC_POSITION);
        errorMap.put("0xFFFF1007", GoldenError.GoE_IPC_ACCESS_EXCEPTION);
        errorMap.put("0xFFFF1008", GoldenError.GoE_ARV_PAGE_NOT_READY);//存档文件页内数据操作错误
        errorMap.put("0xFFFF1009", GoldenError.GoE_ARVEX_PAGE_NOT_READY);
        errorMap.put("0xFFFF100A", GoldenError.GoE_INVALID_POSITION_FROM_ID);
        errorMap.put("0xFFFF100B", GoldenError.GoE_NO_ACTIVE_PAGE_ALLOCATOR);
        errorMap.put("0xFFFF100C", GoldenError.GoE_MAP_IS_NOT_READY);
        errorMap.put("0xFFFF100D", GoldenError.GoE_FILE_MAP_FAILED);
        errorMap.put("0xFFFF100E", GoldenError.GoE_TIME_RANGE_NOT_ALLOWED);//时间段无效
        errorMap.put("0xFFFF100F", GoldenError.GoE_NO_DATA_FOR_SUMMARY);
        errorMap.put("0xFFFF1010", GoldenError.GoE_CANT_OPERATE_ON_ACTIVED);
        errorMap.put("0xFFFF1011", GoldenError.GoE_SCAN_POINT_LICENSE_FULL);
        errorMap.put("0xFFFF1012", GoldenError.GoE_CALC_POINT_LICENSE_FULL);
        errorMap.put("0xFFFF1013", GoldenError.GoE_HISTORIAN_IS_SHUTTINGDOWN);
        errorMap.put("0xFFFF1014", GoldenError.GoE_SNAPSHOT_IS_SHUTTINGDOWN);
        errorMap.put("0xFFFF1015", GoldenError.GoE_EQUATION_IS_SHUTTINGDOWN);
        errorMap.put("0xFFFF1016", GoldenError.GoE_BASE_IS_SHUTTINGDOWN);
        errorMap.put("0xFFFF1017", GoldenError.GoE_SERVER_IS_SHUTTINGDOWN);
        // Like every entry, this one is reached only by its exact eight-digit code; nearby codes
        // do not fall back to it.
        errorMap.put("0xFFFF1018", GoldenError.GoE_OUT_OF_MEMORY);//内存错误
        errorMap.put("0xFFFF1019", GoldenError.GoE_INVALID_PAGE);
        errorMap.put("0xFFFF101A", GoldenError.GoE_PAGE_IS_EMPTY);
        errorMap.put("0xFFFF101B", GoldenError.GoE_STR_OR_BLOB_TOO_LONG);//超过最大范围
        errorMap.put("0xFFFF101C", GoldenError.GoE_CREATED_OR_OVERDUE);
        errorMap.put("0xFFFF101D", GoldenError.GoE_ARCHIVE_INFO_NOT_MATCHING);
        errorMap.put("0xFFFF101E", GoldenError.GoE_TIME_RANGE_OVERLAPPING);
        errorMap.put("0xFFFF101F", GoldenError.GoE_CANNOT_SHIFT_TO_ACTIVED);
        errorMap.put("0xFFFF1020", GoldenError.GoE_INDEX_NOT_READY);
        errorMap.put("0xFFFF1021", GoldenError.GoE_INDEX_NODE_NOT_MATCH);
        errorMap.put("0xFFFF1022", GoldenError.GoE_CAN_NOT_CREATE_INDEX);
        errorMap.put("0xFFFF1023", GoldenError.GoE_CAN_NOT_REMOVE_INDEX);
        errorMap.put("0xFFFF1024", GoldenError.GoE_INVALID_FILTER_EXPRESS);
        errorMap.put("0xFFFF1025", GoldenError.GoE_MORE_VAR_IN_FILTER_EXP);
        errorMap.put("0xFFFF1026", GoldenError.GoE_INVALID_ARV_PAGE_ALLOCATE);//无效的存档页面分配 内部错误
        errorMap.put("0xFFFF1027", GoldenError.GoE_INVALID_ARVEX_PAGE_ALLOCATE);
        errorMap.put("0xFFFF1028", GoldenError.GoE_BIG_JOB_IS_NOT_DONE);
        errorMap.put("0xFFFF1029", GoldenError.GoE_DATABASE_NEED_RESTART);//数据库需要重启错误
        errorMap.put("0xFFFF102A", GoldenError.GoE_INVALID_TIME_FORMAT);//不合法的时间格式
        errorMap.put("0xFFFF102B", GoldenError.GoE_DATA_PLAYBACK_DONE);
        errorMap.put("0xFFFF102C", GoldenError.GoE_BAD_EQUATION);
        errorMap.put("0xFFFF102D", GoldenError.GoE_NOT_ENOUGH_SAPCE);//磁盘剩余空间不足
        errorMap.put("0xFFFF102E", GoldenError.GoE_ACTIVED_ARCHIVE_EXIST);
        errorMap.put("0xFFFF102F", GoldenError.GoE_ARCHIVE_HAVE_EX_FILES);//存档错误文件
        errorMap.put("0xFFFF1030", GoldenError.GoE_ARCHIVE_IS_NOT_LATEST);//历史不是最新错误
        errorMap.put("0xFFFF1031", GoldenError.GoE_DB_SYSTEM_NOT_RUNNING);
        errorMap.put("0xFFFF1032", GoldenError.GoE_ARCHIVE_IS_ALTERED);
        errorMap.put("0xFFFF1033", GoldenError.GoE_ARCHIVE_IS_TOO_SMALL);
        errorMap.put("0xFFFF1034", GoldenError.GoE_INVALID_INDEX_NODE);
        errorMap.put("0xFFFF1035", GoldenError.GoE_MODIFY_SNAPSHOT_NOT_ALLOWED);
        errorMap.put("0xFFFF1036", GoldenError.GoE_SEARCH_INTERRUPTED);
        errorMap.put("0xFFFF1037", GoldenError.GoE_RECYCLE_SHUTDOWN);
        errorMap.put("0xFFFF1038", GoldenError.GoE_NEED_TO_REINDEX);
        errorMap.put("0xFFFF1039", GoldenError.GoE_INVALID_QUALITY);//不合法的质量错误
        errorMap.put("0xFFFF103A", GoldenError.GoE_EQUATION_NOT_READY);
        errorMap.put("0xFFFF103B", GoldenError.GoE_ARCHIVES_LICENSE_FULL);
        errorMap.put("0xFFFF103C", GoldenError.GoE_RECYCLED_LICENSE_FULL);
        errorMap.put("0xFFFF103D", GoldenError.GoE_STR_BLOB_LICENSE_FULL);
        errorMap.put("0xFFFF103E", GoldenError.GoE_NOT_SUPPORT_WHEN_DEBUG);
        errorMap.put("0xFFFF103F", GoldenError.GoE_MAPPING_ALREADY_LOADED);
        errorMap.put("0xFFFF1040", GoldenError.GoE_ARCHIVE_IS_MODIFIED);
        errorMap.put("0xFFFF1041", GoldenError.GoE_ACTIVE_ARCHIVE_FULL);//存档内存已满错误
        errorMap.put("0xFFFF1042", GoldenError.GoE_SPLIT_NO_DATA);
        errorMap.put("0xFFFF1043", GoldenError.GoE_INVALID_DIRECTORY);//无效目录错误
        errorMap.put("0xFFFF1044", GoldenError.GoE_ARCHIVE_LACK_EX_FILES);//存档分裂文件错误
        errorMap.put("0xFFFF1045", GoldenError.GoE_BIG_JOB_IS_CANCELED);
        errorMap.put("0xFFFF1046", GoldenError.GoE_ARVEX_BLOB_PAGE_NOT_READY);
        errorMap.put("0xFFFF1047", GoldenError.GoE_INVALID_ARVEX_BLOB_PAGE_ALLOCATE);
        errorMap.put("0xFFFF1048", GoldenError.GoE_TIMESTAMP_EQUALTO_SNAPSHOT);//时间戳等于实况错误
        errorMap.put("0xFFFF1049", GoldenError.GoE_TIMESTAMP_NOT_GREATER_THAN_SNAPSHOT);
        errorMap.put("0xFFFF104A", GoldenError.GoE_TIMESTAMP_GREATER_THAN_ALLOW);
        errorMap.put("0xFFFF104B", GoldenError.GoE_TIMESTAMP_BEGINTIME_GREAGER_THAN_ENDTIME);
        errorMap.put("0xFFFF104C", GoldenError.GoE_TIMESTAMP_BEGINTIME_EQUALTO_ENDTIME);
        errorMap.put("0xFFFF104D", GoldenError.GoE_INVALID_COUNT);//参数错误个数错误
        errorMap.put("0xFFFF104E", GoldenError.GoE_INVALID_CAPACITY);//无效容量错误
        errorMap.put("0xFFFF104F", GoldenError.GoE_INVALID_PATH);//无效的路径错误
        errorMap.put("0xFFFF1050", GoldenError.GoE_INVALID_POSITION);//无效的位置错误
        errorMap.put("0xFFFF1051", GoldenError.GoE_INVALID_ARV_PAGE);
        // The table puts no key for 0xFFFF1052 between 0xFFFF1051 and 0xFFFF1053, so a lookup of
        // that code returns null.
        errorMap.put("0xFFFF1053", GoldenError.GoE_INVALID_INTERVAL);//无效的间隔错误
        errorMap.put("0xFFFF1054", GoldenError.GoE_INVALID_LENGTH);//无效长度错误
        errorMap.put("0xFFFF1055", GoldenError.GoE_INVALID_SERACH_MODE);
        errorMap.put("0xFFFF1056", GoldenError.GoE_INVALID_FILE_ID);//无效文件ID错误
        errorMap.put("0xFFFF1057", GoldenError.GoE_INVALID_MILLISECOND);
        errorMap.put("0xFFFF1058", GoldenError.GoE_INVALID_DEADLINE);//无效的截止时间错误
        errorMap.put("0xFFFF1059", GoldenError.GoE_INVALID_JOBNAME);
        errorMap.put("0xFFFF105A", GoldenError.GoE_INVALID_JOBSTATE);
        errorMap.put("0xFFFF105B", GoldenError.GoE_INVALID_PROCESS_RATE);
        errorMap.put("0xFFFF105C", GoldenError.GoE_INVALID_TABLE_ID);
        errorMap.put("0xFFFF105D", GoldenError.GoE_INVALID_DATA_SOURCE);
        errorMap.put("0xFFFF105E", GoldenError.GoE_INVALID_TRIGGER_METHOD);
        errorMap.put("0xFFFF105F", GoldenError.GoE_INVALID_CALC_TIME_RES);
        errorMap.put("0xFFFF1060", GoldenError.GoE_INVALID_TRIGGER_TIMER);
        errorMap.put("0xFFFF1061", GoldenError.GoE_INVALID_LIMIT);
        errorMap.put("0xFFFF1062", GoldenError.GoE_INVALID_COMP_TIME);
        errorMap.put("0xFFFF1063", GoldenError.GoE_INVALID_EXT_TIME);
        errorMap.put("0xFFFF1064", GoldenError.GoE_INVALID_DIGITS);
        errorMap.put("0xFFFF1065", GoldenError.GoE_INVALID_FULL_TAG_NAME);
        errorMap.put("0xFFFF1066", GoldenError.GoE_INVALID_TABLE_DESC);
        errorMap.put("0xFFFF1067", GoldenError.GoE_INVALID_USER_COUNT);
        errorMap.put("0xFFFF1068", GoldenError.GoE_INVALID_BLACKLIST_COUNT);
        errorMap.put("0xFFFF1069", GoldenError.GoE_INVALID_AUTHORIZATION_COUNT);
        errorMap.put("0xFFFF106A", GoldenError.GoE_INVALID_BIG_JOB_TYPE);//无效的工作类型错误
        errorMap.put("0xFFFF106B", GoldenError.GoE_INVALID_SYS_PARAM);//无效的SYS参数错误
        errorMap.put("0xFFFF106C", GoldenError.GoE_INVALID_FILE_PARAM);//无效的文件参数错误
        errorMap.put("0xFFFF106D", GoldenError.GoE_INVALID_FILE_SIZE);//无效的文件大小错误
        errorMap.put("0xFFFF106E", GoldenError.GoE_INVALID_TAG_TYPE);//无效的点类型错误
        errorMap.put("0xFFFF106F", GoldenError.GoE_INVALID_RECY_STRUCT_POS);
        errorMap.put("0xFFFF1070", GoldenError.GoE_INVALID_RECYCLE_FILE);//无效的回收文件错误
        errorMap.put("0xFFFF1071", GoldenError.GoE_INVALID_SUFFIX_NAME);
        errorMap.put("0xFFFF1072", GoldenError.GoE_INSERT_STRING_FALSE);
        errorMap.put("0xFFFF1073", GoldenError.GoE_BLOB_PAGE_FULL);
        errorMap.put("0xFFFF1074", GoldenError.GoE_INVALID_STRING_ITERATOR_POINTER);
        errorMap.put("0xFFFF1075", GoldenError.GoE_NOT_EQUAL_TAGID);
        errorMap.put("0xFFFF1076", GoldenError.GoE_PATHS_OF_ARCHIVE_AND_AUTOBACK_ARE_SAME);
        errorMap.put("0xFFFF1077", GoldenError.GoE_XML_PARSE_FAIL);
        errorMap.put("0xFFFF1078", GoldenError.GoE_XML_ELEMENTS_ABSENT);
        errorMap.put("0xFFFF1079", GoldenError.GoE_XML_MISMATCH_ON_NAME);
        errorMap.put("0xFFFF107A", GoldenError.GoE_XML_MISMATCH_ON_VERSION);//XML文件版本错误
        errorMap.put("0xFFFF107B", GoldenError.GoE_XML_MISMATCH_ON_DATASIZE);
        errorMap.put("0xFFFF107C", GoldenError.GoE_XML_MISMATCH_ON_FILEINFO);
        errorMap.put("0xFFFF107D", GoldenError.GoE_XML_MISMATCH_ON_WINDOW);
        // 0xFFFF107E is not put between 0xFFFF107D and this key, so getGoldenError returns null
        // for it.
        errorMap.put("0xFFFF107F", GoldenError.GoE_XML_MISMATCH_ON_TYPECOUNT);//XML不匹配类型错误
        errorMap.put("0xFFFF1080", GoldenError.GoE_XML_MISMATCH_ON_FIELDCOUNT);
        errorMap.put("0xFFFF1081", GoldenError.GoE_XML_FIELD_MUST_IN_TYPE);//XML字段错误类型
        errorMap.put("0xFFFF1082", GoldenError.GoE_INVALID_NAMED_TYPE_FIELD_COUNT);
        errorMap.put("0xFFFF1083", GoldenError.GoE_REDUPLICATE_FIELD_NAME);
        errorMap.put("0xFFFF1084", GoldenError.GoE_INVALID_NAMED_TYPE_NAME);
        errorMap.put("0xFFFF1085", GoldenError.GoE_REDUPLICATE_NAMED_TYPE);
        errorMap.put("0xFFFF1086", GoldenError.GoE_NOT_EXIST_NAMED_TYPE);
        errorMap.put("0xFFFF1087", GoldenError.GoE_UPDATE_XML_FAILED);
        errorMap.put("0xFFFF1088", GoldenError.GoE_NAMED_TYPE_USED_WITH_POINT);
        errorMap.put("0xFFFF1089", GoldenError.GoE_NAMED_TYPE_UNSUPPORT_CALC_POINT);
        // After 0xFFFF1089 the next key is 0xFFFF1090. The codes 0xFFFF108A through 0xFFFF108F
        // have no entry and resolve to null.
        errorMap.put("0xFFFF1090", GoldenError.GoE_XML_MISMATCH_ON_MAX_ID);
        errorMap.put("0xFFFF1091", GoldenError.GoE_NAMED_TYPE_LICENSE_FULL);
        errorMap.put("0xFFFF1092", GoldenError.GoE_NO_FREE_NAMED_TYPE_ID);
        errorMap.put("0xFFFF1093", GoldenError.GoE_INVALID_NAMED_TYPE_ID);
        errorMap.put("0xFFFF1094", GoldenError.GoE_INVALID_NAMED_TYPE_FIELD_NAME);
        errorMap.put("0xFFFF1095", GoldenError.GoE_NAMED_TYPE_USED_WITH_RECYCLE_POINT);
        errorMap.put("0xFFFF1096", GoldenError.GoE_NAMED_TYPE_NAME_TOO_LONG);
        errorMap.put("0xFFFF1097", GoldenError.GoE_NAMED_TYPE_FIELD_NAME_TOO_LONG);
        errorMap.put("0xFFFF1098", GoldenError.GoE_INVALID_NAMED_TYPE_FIELD_LENGTH);
        errorMap.put("0xFFFF1099", GoldenError.GoE_INVALID_SEARCH_MASK);//无效的搜索码
        errorMap.put("0xFFFF109A", GoldenError.GoE_RECYCLED_SPACE_NOT_ENOUGH);//回收区域没有足够的空间
        errorMap.put("0xFFFF109B", GoldenError.GoE_DYNAMIC_LOADED_MEMORY_NOT_INIT);
        errorMap.put("0xFFFF109C", GoldenError.GoE_CANT_LOAD_MEMORYDB);
        errorMap.put("0xFFFF109D", GoldenError.GoE_QUERY_IN_WHITEDB);
        errorMap.put("0xFFFF109E", GoldenError.GoE_NO_DATABASE_MEMORYDB);
        errorMap.put("0xFFFF109F", GoldenError.GoE_RECORD_NOT_GET);
        errorMap.put("0xFFFF10A0", GoldenError.GoE_MEMORY_ALLOC_ERR);
        errorMap.put("0xFFFF10A1", GoldenError.GoE_EVENT_CREATE_FAILED);//事件创建失败错误
        errorMap.put("0xFFFF10A2", GoldenError.GoE_GET_POINT_FAILED);
        errorMap.put("0xFFFF10A3", GoldenError.GoE_MEMORY_INIT_FAILED);//内存初始化错误
        errorMap.put("0xFFFF10A4", GoldenError.GoE_DATATYPE_NOT_MATCH);//数据类型不匹配错误
        errorMap.put("0xFFFF10A5", GoldenError.GoE_GET_FIELD_ERR);
        errorMap.put("0xFFFF10A6", GoldenError.GoE_MEMORYDB_INTERNAL_ERR);
        errorMap.put("0xFFFF10A7", GoldenError.GoE_MEMORYDB_RECORD_CREATED_FAILED);
        errorMap.put("0xFFFF10A8", GoldenError.GoE_PARSE_NORMAL_TYPE_SNAPSHOT_ERR);
        errorMap.put("0xFFFF10A9", GoldenError.GoE_PARSE_NAMED_TYPE_SNAPSHOT_ERR);
        errorMap.put("0xFFFF10AA", GoldenError.GoE_STRING_BLOB_TYPE_UNSUPPORT_CALC_POINT);
        errorMap.put("0xFFFF10AB", GoldenError.GoE_COOR_TYPE_UNSUPPORT_CALC_POINT);
        //SDK错误码
        errorMap.put("0xFFFF2001", GoldenError.GoE_PROTOCOLNOTIMPL);
        errorMap.put("0xFFFF2002", GoldenError.GoE_CRCERROR);
        errorMap.put("0xFFFF2003", GoldenError.GoE_WRONG_USERPW);
        errorMap.put("0xFFFF2004", GoldenError.GoE_CHANGE_USERPW);
        errorMap.put("0xFFFF2005", GoldenError.GoE_INVALID_HANDLE);
        errorMap.put("0xFFFF2006", GoldenError.GoE_INVALID_SOCKET_HANDLE);
        errorMap.put("0xFFFF2007", GoldenError.GoE_FALSE);
        errorMap.put("0xFFFF2008", GoldenError.GoE_SCAN_POINT_NOT_FOUND);
        errorMap.put("0xFFFF2009", GoldenError.GoE_CALC_POINT_NOT_FOUND);
        errorMap.put("0xFFFF200A", GoldenError.GoE_REDUPLICATE_ID);
        errorMap.put("0xFFFF200B", GoldenError.GoE_HANDLE_SUBSCRIBED);
        errorMap.put("0xFFFF200C", GoldenError.GoE_OTHER_SDK_DOING);
        errorMap.put("0xFFFF200D", GoldenError.GoE_BATCH_END);
        errorMap.put("0xFFFF200E", GoldenError.GoE_AUTH_NOT_FOUND);
        errorMap.put("0xFFFF200F", GoldenError.GoE_AUTH_EXIST);
        errorMap.put("0xFFFF2010", GoldenError.GoE_AUTH_FULL);
        errorMap.put("0xFFFF2011", GoldenError.GoE_USER_FULL);
        // Version, privilege and name errors follow in the same SDK group. Each has a distinct low
        // part from 0x12 upward, so no two puts share a key.
        errorMap.put("0xFFFF2012", GoldenError.GoE_VERSION_UNMATCH);//版本号不匹配错误
        errorMap.put("0xFFFF2013", GoldenError.GoE_INVALID_PRIV);//无效权限错误
        errorMap.put("0xFFFF2014", GoldenError.GoE_INVALID_MASK);//无效的掩码错误
        errorMap.put("0xFFFF2015", GoldenError.GoE_INVALID_USERNAME);//无效的用户名错误
        errorMap.put("0xFFFF2016", GoldenError.GoE_INVALID_MARK);//无效的标记错误
        errorMap.put("0xFFFF2017", GoldenError.GoE_UNEXPECTED_METHOD);//预期外的连接方法错误
        errorMap.put("0xFFFF2018", GoldenError.GoE_INVALID_PARAM_INDEX);//不合法的参数标号错误
        errorMap.put("0xFFFF2019", GoldenError.GoE_DECODE_PACKET_ERROR);//解包错误
        errorMap.put("0xFFFF201A", GoldenError.GoE_ENCODE_PACKET_ERROR);//编码错误
        errorMap.put("0xFFFF201B", GoldenError.GoE_BLACKLIST_FULL);//黑名单已满错误
        errorMap.put("0xFFFF201C", GoldenError.GoE_BLACKLIST_EXIST);//黑名单存在错误
        errorMap.put("0xFFFF201D", GoldenError.GoE_BLACKLIST_NOT_FOUND);//没有发现黑名单错误
        errorMap.put("0xFFFF201E", GoldenError.GoE_IN_BLACKLIST);//在黑名单中错误
        errorMap.put("0xFFFF201F", GoldenError.GoE_INCREASE_FILE_FAILED);
        // The RPC and connection-limit codes from 0xFFFF2020 to 0xFFFF2026 close the SDK group;
        // the lookup treats them the same as every other entry.
        errorMap.put("0xFFFF2020", GoldenError.GoE_RPC_INTERFACE_FAILED);
        errorMap.put("0xFFFF2021", GoldenError.GoE_CONNECTION_FULL);
        errorMap.put("0xFFFF2022", GoldenError.GoE_ONE_CLIENT_CONNECTION_FULL);
        errorMap.put("0xFFFF2023", GoldenError.GoE_SERVER_CLUTTER_POOL_NOT_ENOUGH);
        errorMap.put("0xFFFF2024", GoldenError.GoE_EQUATION_CLUTTER_POOL_NOT_ENOUGH);
        errorMap.put("0xFFFF2025", GoldenError.GoE_NAMED_TYPE_NAME_LEN_ERROR);
        errorMap.put("0xFFFF2026", GoldenError.GoE_NAMED_TYPE_LENGTH_NOT_MATCH);

        //网络错误数据码
        errorMap.put("0xFFFF7000", GoldenError.GoE_NET_ERROR);//表示网络错误，内部错误码为：( 0xFFFF7000 + err_code ) err_code为网络返回的错误码.
        // 0xFFFF7004 is the network base 0xFFFF7000 plus an offset of 0x4. Subtracting 0xFFFF7000
        // from any key in this group gives the offset that the existing formula adds.
        errorMap.put("0xFFFF7004", GoldenError.GoE_SOCK_WSAEINTR);//WSAEINTR
        errorMap.put("0xFFFF700D", GoldenError.GoE_SOCK_WSAEACCES);//WSAEACCES
        errorMap.put("0xFFFF700E", GoldenError.GoE_SOCK_WSAEFAULT);//WSAEFAULT
        errorMap.put("0xFFFF7018", GoldenError.GoE_SOCK_WSAEMFILE);//WSAEMFILE
        errorMap.put("0xFFFF7023", GoldenError.GoE_SOCK_WSAEWOULDBLOCK);//WSAEWOULDBLOCK
        errorMap.put("0xFFFF7024", GoldenError.GoE_SOCK_WSAEINPROGRESS);//WSAEINPROGRESS
        errorMap.put("0xFFFF7025", GoldenError.GoE_SOCK_WSAEALREADY);//WSAEALREADY
        errorMap.put("0xFFFF7026", GoldenError.GoE_SOCK_WSAENOTSOCK);//WSAENOTSOCK
        errorMap.put("0xFFFF7027", GoldenError.GoE_SOCK_WSAEDESTADDRREQ);//WSAEDESTADDRREQ
        errorMap.put("0xFFFF7028", GoldenError.GoE_SOCK_WSAEMSGSIZE);//WSAEMSGSIZE
        errorMap.put("0xFFFF7029", GoldenError.GoE_SOCK_WSAEPROTOTYPE);//WSAEPROTOTYPE
        errorMap.put("0xFFFF702B", GoldenError.GoE_SOCK_WSAEPROTONOSUPPORT);//WSAEPROTONOSUPPORT
        errorMap.put("0xFFFF702C", GoldenError.GoE_SOCK_WSAESOCKTNOSUPPORT);//WSAESOCKTNOSUPPORT
        errorMap.put("0xFFFF702D", GoldenError.GoE_SOCK_WSAEOPNOTSUPP);//WSAEOPNOTSUPP
        errorMap.put("0xFFFF702F", GoldenError.GoE_SOCK_WSAEAFNOSUPPORT);//WSAEAFNOSUPPORT
        errorMap.put("0xFFFF7030", GoldenError.GoE_SOCK_WSAEADDRINUSE);//WSAEADDRINUSE
        errorMap.put("0xFFFF7031", GoldenError.GoE_SOCK_WSAEADDRNOTAVAIL);//WSAEADDRNOTAVAIL
        errorMap.put("0xFFFF7032", GoldenError.GoE_SOCK_WSAENETDOWN);//WSAENETDOWN
        errorMap.put("0xFFFF7033", GoldenError.GoE_SOCK_WSAENETUNREACH);//WSAENETUNREACH
        errorMap.put("0xFFFF7034", GoldenError.GoE_SOCK_WSAENETRESET);//WSAENETRESET
        errorMap.put("0xFFFF7035", GoldenError.GoE_SOCK_WSAECONNABORTED);//WSAECONNABORTED
        errorMap.put("0xFFFF7036", GoldenError.GoE_SOCK_WSAECONNRESET);//WSAECONNRESET
        errorMap.put("0xFFFF7037", GoldenError.GoE_SOCK_WSAENOBUFS);//WSAENOBUFS
        errorMap.put("0xFFFF7038", GoldenError.GoE_SOCK_WSAEISCONN);//WSAEISCONN
        errorMap.put("0xFFFF7039", GoldenError.GoE_SOCK_WSAENOTCONN);//WSAENOTCONN
        errorMap.put("0xFFFF703A", GoldenError.GoE_SOCK_WSAESHUTDOWN);//WSAESHUTDOWN
        // The offsets here do not run without gaps, for example 0x3B between 0x3A and 0x3C is not
        // put. A code such as 0xFFFF703B therefore gets null.
        errorMap.put("0xFFFF703C", GoldenError.GoE_SOCK_WSAETIMEDOUT);//WSAETIMEDOUT
        errorMap.put("0xFFFF703D", GoldenError.GoE_SOCK_WSAECONNREFUSED);//WSAECONNREFUSED
        errorMap.put("0xFFFF703E", GoldenError.GoE_SOCK_WSAECLOSE);
        // This key is base 0xFFFF7000 plus offset 0x5D, the largest network offset in the table.
        errorMap.put("0xFFFF705D", GoldenError.GoE_SOCK_WSANOTINITIALISED);
        //C库错误
        errorMap.put("0xFFFF8000", GoldenError.GoE_C_ERRNO_ERROR);//C库标准errno错误，内部错误码为：( 0xFFFF8000 + errno ) errno为C库标准返回的错误码
    }

    /**
     * Returns the enum constant for errcode, or null when the normalised key is not in the map.
     * Callers have to be ready for null, because most 32-bit values, including every code skipped
     * in the tables above, have no entry. Only the low 32 bits of errcode count, so values that
     * differ only above bit 31 give the same result.
     */
    public static GoldenError getGoldenError(long errcode) {
        // The int cast keeps the low 32 bits, and Integer.toHexString prints them unsigned, in
        // lowercase, without leading zeros. For example, 4294901761L (0xFFFF0001) becomes int
        // -65535 and then "ffff0001", and 0x1FFFF0001L loses its top bit and gives the same
        // string.
        String key = Integer.toHexString((int) errcode);
        // Zero is the only value padded to eight digits. Any other value whose hex form is shorter
        // than eight digits, such as 1 giving "0x1", stays unpadded and so matches no key.
        if (key.equals("0")) {
            key = "0x00000000";
        } else {
            // Uppercasing matches the keys written with A to F, such as "0xFFFF000A". The literal
            // lowercase "0x" prefix matches the prefix used by every key.
            key = "0x" + key.toUpperCase();
        }

        // HashMap.get returns null for an absent key and never throws here, so an unknown code
        // quietly yields null instead of an error.
        return errorMap.get(key);
    }

}
