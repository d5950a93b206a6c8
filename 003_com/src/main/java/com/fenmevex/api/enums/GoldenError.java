/*
 * Gives each numeric error code from the database service an enum constant holding that code and a
 * Chinese message, both set by the constructor. All codes are negative except GoE_OK at 0. The hex
 * literals show the bands: a Windows range marked by two bounds, file and archive errors from
 * -0xFFFF, a second band from -0xEFFF, protocol errors from -0xDFFF, and socket errors just above
 * -0x9000. Callers read a constant's code and message through the getters, compare constants by
 * code with equals, and print them with toString as hex code plus message. The setters and the obj
 * slot change that constant's one shared instance, so every holder of the constant sees the
 * change.
 */
package com.fenmevex.api.enums;

/**
 * Constant order only affects ordinal() and values(). The enum holds no index from code to
 * constant, so finding the constant for a received code means comparing getErrcode across
 * values().
 */
public enum GoldenError {
    /**
     * The catch-all code. Under toString it prints as ffffffff, because Integer.toHexString writes
     * the 32-bit two's complement of -1.
     */
    GoE_UNKNOWN_ERROR(-1, "未知错误"),

    //A special error code
    GoE_UNABLE_NETWORK_CONNECTION(-16350, "无法建立网络连接"),

    /**
     * Zero is the only success code, and every other constant carries a negative code, so code ==
     * 0 alone separates success from failure.
     */
    GoE_OK(0, "操作成功完成"),

    /**
     * These two constants are range markers, not single errors. They bound the Windows range from
     * -0x100000 (-1048576) up to -0x10000 (-65536), and the file errors below start just past the
     * upper bound at -0xFFFF.
     */
    GoE_WINDOWS_ERROR(-0x00100000, "Windows操作系统错误的起始值"),

    GoE_WINDOWS_ERROR_MAX(-0x00010000, "Windows操作系统错误的结束值"),

    /**
     * The hex literals count down, so the codes rise by one per constant through this stretch:
     * -0xFFFF is -65535, -0xFFFE is -65534, and so on.
     */
    GoE_INVALID_OPENMODE(-0x0000FFFF, "无效的文件打开方式"),

    GoE_OPENFILE_FAILED(-0x0000FFFE, "打开文件失败"),

    GoE_MOVETOEND_FAILED(-0x0000FFFD, "移动文件指针到文件尾失败"),

    GoE_DIFFER_READBYTES(-0x0000FFFC, "读取内容长度与要求不符"),

    GoE_GETFILEPOS_FAILED(-0x0000FFFB, "获取当前文件指针失败"),

    GoE_FLUSHFILE_FAILED(-0x0000FFFA, "刷新文件缓冲区失败"),

    GoE_SETSIZE_FAILED(-0x0000FFF9, "设置文件大小失败"),

    GoE_FILE_NOT_CLOSED(-0x0000FFF8, "试图用未关闭的文件对象创建或打开文件"),

    GoE_FILE_UNKNOWN(-0x0000FFF7, "创建或打开文件时必须指定文件名"),

    GoE_INVALID_HEADER(-0x0000FFF6, "数据文件头信息错误"),

    GoE_DISABLED_FILE(-0x0000FFF5, "数据文件无效，试图访问无效数据文件"),

    GoE_FILE_NOT_OPENED(-0x0000FFF4, "试图访问尚未打开的数据文件"),

    GoE_POINT_NOT_FOUND(-0x0000FFF3, "要求访问的标签点不存在或无效"),

    GoE_READYBLOCK_NOT_FOUND(-0x0000FFF2, "数据文件中找不到从指定数据块以后的可用的空块"),

    GoE_FILE_IS_INCULT(-0x0000FFF1, "文件未被使用过"),

    GoE_FILE_IS_FULL(-0x0000FFF0, "数据文件已满"),

    GoE_FILEEX_IS_FULL(-0x0000FFEF, "数据文件扩展区已满，无法继续装载数据"),

    GoE_INVALID_DATA_TYPE(-0x0000FFEE, "无效的数据类型"),

    GoE_DATABLOCK_NOT_FOUND(-0x0000FFED, "找不到符合时间条件的数据块"),

    GoE_DATA_BETWEEN_BLOCK(-0x0000FFEC, "数据时间位于找到的块和下一个数据块之间"),

    GoE_CANT_MODIFY_EXIST_VALUE(-0x0000FFEB, "不允许修改已存在的数据"),

    GoE_WRONGDATA_IN_BLOCK(-0x0000FFEA, "块中有错误数据导致数据块头信息不符"),

    GoE_DATATIME_NOT_IN(-0x0000FFE9, "数据文件中没有该标签点指定时间的数据"),

    GoE_NULL_ARCHIVE_PATH(-0x0000FFE8, "操作的数据文件路径为空"),

    GoE_REG_ARCHIVE_PATH(-0x0000FFE7, "数据文件已被注册"),

    GoE_UNREG_ARCHIVE_PATH(-0x0000FFE6, "未注册的数据文件"),

    GoE_FILE_INEXISTENCE(-0x0000FFE5, "指定的文件不存在"),

    GoE_DATA_TYPE_NOT_MATCH(-0x0000FFE4, "数据类型不匹配"),

    GoE_FILE_IS_READONLY(-0x0000FFE3, "不允许修改只读数据文件中的数据"),

    GoE_TOMANY_ARCHIVE_FILE(-0x0000FFE2, "过多的数据文件"),

    GoE_NO_POINTS_LIST(-0x0000FFE1, "缺少标签点列表"),

    GoE_NO_ACTIVED_ARCHIVE(-0x0000FFE0, "缺少活动文档"),

    GoE_NO_ARCHIVE_FILE(-0x0000FFDF, "缺少数据文档"),

    GoE_NEED_ACTIVED_ARCHIVE(-0x0000FFDE, "只能在活动文档上执行该操作"),

    GoE_INVALID_TIMESTAMP(-0x0000FFDD, "无效的时间戳"),

    GoE_NEED_MORE_WRITABLE(-0x0000FFDC, "非只读文档个数太少"),

    GoE_NO_ARCHIVE_FOR_PUT(-0x0000FFDB, "找不到合适的追加历史数据的文档"),

    GoE_INVALID_VALUE_MODE(-0x0000FFDA, "无效的取值模式"),

    GoE_DATA_NOT_FOUND(-0x0000FFD9, "找不到需要的数据"),

    GoE_INVALID_PARAMETER(-0x0000FFD8, "无效的参数"),

    GoE_REDUPLICATE_TAG(-0x0000FFD7, "重复的标签点名"),

    GoE_REDUPLICATE_TABNAME(-0x0000FFD6, "重复的表名称"),

    GoE_REDUPLICATE_TABID(-0x0000FFD5, "重复的表ID"),

    GoE_TABLE_NOT_FOUND(-0x0000FFD4, "指定的表不存在"),

    GoE_UNSUPPORTED_CLASSOF(-0x0000FFD3, "不支持的标签点类别"),

    GoE_WRONG_OR_DUPLIC_TAG(-0x0000FFD2, "错误的或重复的标签点名"),

    /**
     * Same message as GoE_REDUPLICATE_ID further down, but the codes differ (-0xFFD1 against
     * -0xDFF6), so equals treats the two as different errors.
     */
    GoE_REDUPLICATE_PT(-0x0000FFD1, "重复的标签点标识"),

    /**
     * License ceilings have their own codes by kind across this band and the next: points, tables,
     * scan points, calc points, archives, recycle bin, string/blob points and named types.
     */
    GoE_POINT_LICENSE_FULL(-0x0000FFD0, "标签点数超出了许可证规定的最大数目"),

    GoE_TABLE_LICENSE_FULL(-0x0000FFCF, "标签点表个数超出了许可证规定的最大数目"),

    GoE_WRONG_OR_DUPLIC_TABNAME(-0x0000FFCE, "错误的或重复的表名称"),

    GoE_INVALID_FILE_FORMAT(-0x0000FFCD, "无效的数据文件格式"),

    GoE_WRONG_TABNAME(-0x0000FFCC, "错误的表名称"),

    GoE_WRONG_TAG(-0x0000FFCB, "错误的标签点名"),

    GoE_NOT_IN_SCOPE(-0x0000FFCA, "数值超出了应属的范围"),

    GoE_CANT_LOAD_BASE(-0x0000FFC9, "不能同标签点信息服务取得联系"),

    GoE_CANT_LOAD_SNAPSHOT(-0x0000FFC8, "不能同快照数据服务取得联系"),

    GoE_CANT_LOAD_HISTORY(-0x0000FFC7, "不能同历史数据服务取得联系"),

    GoE_CANT_LOAD_EQUATION(-0x0000FFC6, "不能同实施方程式服务取得联系"),

    GoE_ARRAY_SIZE_NOT_MATCH(-0x0000FFC5, "数组尺寸不匹配"),

    GoE_INVALID_HOST_ADDRESS(-0x0000FFC4, "无效的主机地址"),

    GoE_CONNECT_FALSE(-0x0000FFC3, "连接已断开"),

    GoE_TOOMANY_BYTES_RECVED(-0x0000FFC2, "接收到的数据长度超出了指定字节长度"),

    GoE_REQID_RESPID_NOT_MATCH(-0x0000FFC1, "应答与请求的ID不一致"),

    GoE_LESS_BYTES_RECVED(-0x0000FFC0, "接收到的数据长度小于指定字节长度"),

    GoE_UNSUPPORTED_CALC_MODE(-0x0000FFBF, "不支持的计算模式"),

    GoE_UNSUPPORTED_DATA_TYPE(-0x0000FFBE, "不支持的标签点类型"),

    GoE_INVALID_EXPRESSION(-0x0000FFBD, "无效的表达式"),

    GoE_INCOND_DATA_NOT_FOUND(-0x0000FFBC, "找不到符合条件的数据"),

    GoE_VALID_DATA_NOT_FOUND(-0x0000FFBB, "找不到需要的有效数据"),

    GoE_VALUE_OR_STATE_IS_NAN(-0x0000FFBA, "数据或状态不正常，为NAN"),

    GoE_CREATE_MUTEX_FAILED(-0x0000FFB9, "创建互斥对象失败"),

    GoE_TLSALLOCFAIL(-0x0000FFB8, "处理TLS时调用系统函数LocalAlloc()失败，可能因为内存不足导致"),

    GoE_TO_MANY_POINTS(-0x0000FFB7, "正在调用的API函数不支持过多的标签点数量，请参考函数声明和开发手册"),

    GoE_LIC_INFO_ERROR(-0x0000FFB6, "获取授权许可协议信息时发生错误"),

    /**
     * Several messages ask the caller to try again later: this one, GoE_BIG_JOB_IS_NOT_DONE,
     * GoE_SEARCH_INTERRUPTED and GoE_EQUATION_NOT_READY. No field here marks a code as retryable,
     * so any retry policy has to list these constants itself.
     */
    GoE_ARCHIVE_BUFFER_FULL(-0x0000FFB5, "标签点的历史数据补写缓冲区已满，请稍后再补"),

    //===== 用户表管理 ====================
    GoE_USER_NOT_EXIST(-0x0000FFB4, "用户不存在"),

    GoE_USER_IS_DISABLED(-0x0000FFB3, "帐户被禁用"),

    GoE_WRONG_PASSWORD(-0x0000FFB2, "错误的口令"),

    GoE_ACCESS_IS_DENIED(-0x0000FFB1, "访问被拒绝，请确定是否具有足够的权限"),

    GoE_HAVE_NOT_LOGIN(-0x0000FFB0, "您尚未登录，请先登录"),

    GoE_USER_IS_DELETED(-0x0000FFAF, "帐户已被删除"),

    GoE_USER_ALREADY_EXIST(-0x0000FFAE, "帐户已存在"),

    GoE_WRONG_CREATE_TABNAME(-0x0000FFAD, "创建删除表失败"),

    GoE_WRONG_FIELD_VALUE(-0x0000FFAC, "标签点属性值有错误"),

    GoE_INVALID_TAG_ID(-0x0000FFAB, "无效的标签点ID"),

    /**
     * The highest code of the first band: -0xFFAA is -65450, which is 85 above its start at
     * -0xFFFF.
     */
    GoE_CHECK_NAMED_TYPE_NAME_ERROR(-0x0000FFAA, "无效的自定义类型名称或字段名称"),

    /**
     * A second band starts here at -0xEFFF (-61439), 4096 above -0xFFFF, instead of continuing on
     * from -0xFFAA.
     */
    GoE_NO_FREE_TABLE_ID(-0x0000EFFF, "没有空闲的表ID可用"),

    GoE_NO_FREE_TAG_POSITION(-0x0000EFFE, "没有空闲的标签点位址可用"),

    GoE_NO_FREE_SCAN_TAG_POSITION(-0x0000EFFD, "没有空闲的采集标签点位址可用"),

    GoE_NO_FREE_CALC_TAG_POSITION(-0x0000EFFC, "没有空闲的计算标签点位址可用"),

    GoE_INVALID_IPC_POSITION(-0x0000EFFB, "无效的位址被用于进程间内存共享"),

    GoE_WRONG_IPC_POSITION(-0x0000EFFA, "错误的位址被用于进程间内存共享"),

    GoE_IPC_ACCESS_EXCEPTION(-0x0000EFF9, "共享内存访问异常"),

    GoE_ARV_PAGE_NOT_READY(-0x0000EFF8, "没有空闲的历史数据缓存页"),

    GoE_ARVEX_PAGE_NOT_READY(-0x0000EFF7, "没有空闲的补历史数据缓存页"),

    GoE_INVALID_POSITION_FROM_ID(-0x0000EFF6, "依据标签点ID获得的位址无效"),

    GoE_NO_ACTIVE_PAGE_ALLOCATOR(-0x0000EFF5, "新的活动存档无法加载页分配器"),

    GoE_MAP_IS_NOT_READY(-0x0000EFF4, "内存映射尚未就绪"),

    GoE_FILE_MAP_FAILED(-0x0000EFF3, "文件映射到内存失败"),

    GoE_TIME_RANGE_NOT_ALLOWED(-0x0000EFF2, "不允许使用的时间区间"),

    GoE_NO_DATA_FOR_SUMMARY(-0x0000EFF1, "找不到用于统计的源数据"),

    GoE_CANT_OPERATE_ON_ACTIVED(-0x0000EFF0, "不允许操作活动存档文件"),

    GoE_SCAN_POINT_LICENSE_FULL(-0x0000EFEF, "采集标签点数超出了许可证规定的最大数目"),

    GoE_CALC_POINT_LICENSE_FULL(-0x0000EFEE, "计算标签点数超出了许可证规定的最大数目"),

    /**
     * The back-end services each have their own shutting-down code (history, realtime, equation,
     * point info and network), so the code tells which service is stopping.
     */
    GoE_HISTORIAN_IS_SHUTTINGDOWN(-0x0000EFED, "历史数据服务正在停止"),

    GoE_SNAPSHOT_IS_SHUTTINGDOWN(-0x0000EFEC, "实时数据服务正在停止"),

    GoE_EQUATION_IS_SHUTTINGDOWN(-0x0000EFEB, "实时方程式服务正在停止"),

    GoE_BASE_IS_SHUTTINGDOWN(-0x0000EFEA, "标签点信息服务正在停止"),

    GoE_SERVER_IS_SHUTTINGDOWN(-0x0000EFE9, "网络通信服务正在停止"),

    GoE_OUT_OF_MEMORY(-0x0000EFE8, "内存不足"),

    GoE_INVALID_PAGE(-0x0000EFE7, "无效的数据页，有可能是未加载"),

    GoE_PAGE_IS_EMPTY(-0x0000EFE6, "遇到空的数据页"),

    GoE_STR_OR_BLOB_TOO_LONG(-0x0000EFE5, "字符串或BLOB数据长度超出限制"),

    GoE_CREATED_OR_OVERDUE(-0x0000EFE4, "尚未产生任何快照或快照已过期"),

    GoE_ARCHIVE_INFO_NOT_MATCHING(-0x0000EFE3, "历史存档文件头部信息与实际不符"),

    GoE_TIME_RANGE_OVERLAPPING(-0x0000EFE2, "指定的时间范围与已有存档文件重叠"),

    GoE_CANNOT_SHIFT_TO_ACTIVED(-0x0000EFE1, "找不到合适的存档文件用于切换成活动存档"),

    GoE_INDEX_NOT_READY(-0x0000EFE0, "历史存档文件对应的索引尚未就绪"),

    GoE_INDEX_NODE_NOT_MATCH(-0x0000EFDF, "索引节点与指向的内容不符"),

    GoE_CAN_NOT_CREATE_INDEX(-0x0000EFDE, "无法创建索引节点"),

    GoE_CAN_NOT_REMOVE_INDEX(-0x0000EFDD, "无法删除索引节点"),

    GoE_INVALID_FILTER_EXPRESS(-0x0000EFDC, "无效的过滤器表达式"),

    GoE_MORE_VAR_IN_FILTER_EXP(-0x0000EFDB, "过滤器表达式中的包含了过多的变量"),

    GoE_INVALID_ARV_PAGE_ALLOCATE(-0x0000EFDA, "刚分配的历史数据缓存页ID与标签点事件对象ID不匹配"),

    GoE_INVALID_ARVEX_PAGE_ALLOCATE(-0x0000EFD9, "刚分配的补历史数据缓存页ID与标签点事件对象ID不匹配"),

    GoE_BIG_JOB_IS_NOT_DONE(-0x0000EFD8, "正在执行重要的任务，请稍后再试"),

    GoE_DATABASE_NEED_RESTART(-0x0000EFD7, "数据库需要重新启动以便应用新的参数"),

    GoE_INVALID_TIME_FORMAT(-0x0000EFD6, "无效的时间格式字符串"),

    GoE_DATA_PLAYBACK_DONE(-0x0000EFD5, "历史数据回放过程已结束"),

    GoE_BAD_EQUATION(-0x0000EFD4, "错误的方程式"),

    GoE_NOT_ENOUGH_SAPCE(-0x0000EFD3, "剩余磁盘空间不足"),

    GoE_ACTIVED_ARCHIVE_EXIST(-0x0000EFD2, "已存在活动存档"),

    GoE_ARCHIVE_HAVE_EX_FILES(-0x0000EFD1, "指定的存档文件具有附属文件"),

    GoE_ARCHIVE_IS_NOT_LATEST(-0x0000EFD0, "指定的存档文件不是最晚的"),

    GoE_DB_SYSTEM_NOT_RUNNING(-0x0000EFCF, "数据库管理系统尚未完全启动"),

    GoE_ARCHIVE_IS_ALTERED(-0x0000EFCE, "存档文件内容发生变更"),

    GoE_ARCHIVE_IS_TOO_SMALL(-0x0000EFCD, "不允许创建太小的存档文件和附属文件"),

    GoE_INVALID_INDEX_NODE(-0x0000EFCC, "遇到无效的索引节点"),

    GoE_MODIFY_SNAPSHOT_NOT_ALLOWED(-0x0000EFCB, "不允许删除或修改快照事件"),

    GoE_SEARCH_INTERRUPTED(-0x0000EFCA, "因目标正被删除或恢复，搜索被迫中断，请稍后再试"),

    GoE_RECYCLE_SHUTDOWN(-0x0000EFC9, "回收站已失效，相关操作无法完成"),

    GoE_NEED_TO_REINDEX(-0x0000EFC8, "索引文件缺失，或部分索引节点被损坏，需要重建索引"),

    GoE_INVALID_QUALITY(-0x0000EFC7, "无效的质量码"),

    GoE_EQUATION_NOT_READY(-0x0000EFC6, "实时方程式服务正在解析，请稍后再试"),

    GoE_ARCHIVES_LICENSE_FULL(-0x0000EFC5, "存档文件数已达到许可证规定的最大数目"),

    GoE_RECYCLED_LICENSE_FULL(-0x0000EFC4, "标签点回收站容量超出了许可证规定的最大数目"),

    GoE_STR_BLOB_LICENSE_FULL(-0x0000EFC3, "字符串或BLOB类型标签点数量超出了许可证规定的最大数目"),

    GoE_NOT_SUPPORT_WHEN_DEBUG(-0x0000EFC2, "此功能被某个调试选项禁用"),

    GoE_MAPPING_ALREADY_LOADED(-0x0000EFC1, "映射已经被加载，不允许重复加载"),

    GoE_ARCHIVE_IS_MODIFIED(-0x0000EFC0, "存档文件被修改，动作被中断"),

    GoE_ACTIVE_ARCHIVE_FULL(-0x0000EFBF, "活动文档已满"),

    GoE_SPLIT_NO_DATA(-0x0000EFBE, "拆分数据页后所给时间区间内没有数据"),

    GoE_INVALID_DIRECTORY(-0x0000EFBD, "指定的路径不存在或无效"),

    GoE_ARCHIVE_LACK_EX_FILES(-0x0000EFBC, "指定存档文件的部分附属文件缺失"),

    GoE_BIG_JOB_IS_CANCELED(-0x0000EFBB, "后台任务被取消"),

    GoE_ARVEX_BLOB_PAGE_NOT_READY(-0x0000EFBA, "没有空闲的blob补历史数据缓存页"),

    GoE_INVALID_ARVEX_BLOB_PAGE_ALLOCATE(-0x0000EFB9, "刚分配的blob补历史数据缓存页ID与标签点事件对象ID不匹配"),

    GoE_TIMESTAMP_EQUALTO_SNAPSHOT(-0x0000EFB8, "当前时间戳与快照时间戳相同"),

    GoE_TIMESTAMP_NOT_GREATER_THAN_SNAPSHOT(-0x0000EFB7, "写入的快照的时间戳小于等于当前快照的时间戳"),

    GoE_TIMESTAMP_GREATER_THAN_ALLOW(-0x0000EFB6, "写入的快照的时间戳超过了允许的时间"),

    GoE_TIMESTAMP_BEGINTIME_GREAGER_THAN_ENDTIME(-0x0000EFB5, "开始时间大于结束时间"),

    GoE_TIMESTAMP_BEGINTIME_EQUALTO_ENDTIME(-0x0000EFB4, "开始时间等于结束时间"),

    GoE_INVALID_COUNT(-0x0000EFB3, "无效的count"),

    GoE_INVALID_CAPACITY(-0x0000EFB2, "无效的capacity"),

    GoE_INVALID_PATH(-0x0000EFB1, "无效的路径"),

    GoE_INVALID_POSITION(-0x0000EFB0, "无效的position"),

    GoE_INVALID_ARV_PAGE(-0x0000EFAF, "无效的golden_arv_page<GOLDEN_T>,未加载，或者size小于等于0"),

    GoE_INVALID_INTERVAL(-0x0000EFAD, "无效的时间间隔"),

    GoE_INVALID_LENGTH(-0x0000EFAC, "无效的字符串长度"),

    GoE_INVALID_SERACH_MODE(-0x0000EFAB, "无效的search mode"),

    GoE_INVALID_FILE_ID(-0x0000EFAA, "无效的存档文件ID"),

    GoE_INVALID_MILLISECOND(-0x0000EFA9, "无效的毫秒值"),

    GoE_INVALID_DEADLINE(-0x0000EFA8, "无效的截止时间"),

    GoE_INVALID_JOBNAME(-0x0000EFA7, ""),

    GoE_INVALID_JOBSTATE(-0x0000EFA6, ""),

    GoE_INVALID_PROCESS_RATE(-0x0000EFA5, ""),

    GoE_INVALID_TABLE_ID(-0x0000EFA4, "无效的表ID"),

    GoE_INVALID_DATA_SOURCE(-0x0000EFA3, "无效的数据源格式"),

    GoE_INVALID_TRIGGER_METHOD(-0x0000EFA2, "无效的触发方式"),

    GoE_INVALID_CALC_TIME_RES(-0x0000EFA1, "无效的计算结果时间戳参考方式"),

    GoE_INVALID_TRIGGER_TIMER(-0x0000EFA0, "无效的定时触发触发周期,不能小于1秒"),

    GoE_INVALID_LIMIT(-0x0000EF9F, "工程上限不得低于工程下限"),

    GoE_INVALID_COMP_TIME(-0x0000EF9E, "无效的压缩间隔，最长压缩间隔不得小于最短压缩间隔"),

    GoE_INVALID_EXT_TIME(-0x0000EF9D, "无效的例外间隔，最长例外间隔不得小于最短例外间隔"),

    GoE_INVALID_DIGITS(-0x0000EF9C, "无效的数值位数，数值位数超出了范围,-20~10"),

    GoE_INVALID_FULL_TAG_NAME(-0x0000EF9B, "标签点全名有误，找不到表名与点名的分隔符“.”"),

    GoE_INVALID_TABLE_DESC(-0x0000EF9A, "表描述信息过有误"),

    GoE_INVALID_USER_COUNT(-0x0000EF99, "非法的用户个数，小于0"),

    GoE_INVALID_BLACKLIST_COUNT(-0x0000EF98, "非法的黑名单个数，小于0"),

    GoE_INVALID_AUTHORIZATION_COUNT(-0x0000EF97, "非法的信任连接个数，小于0"),

    GoE_INVALID_BIG_JOB_TYPE(-0x0000EF96, "非法的大任务类型"),

    GoE_INVALID_SYS_PARAM(-0x0000EF95, "无效的系统参数，调用db_set_db_info2时，参数有误"),

    GoE_INVALID_FILE_PARAM(-0x0000EF94, "无效的文件路径参数，调用db_set_db_info1时，参数有误"),

    GoE_INVALID_FILE_SIZE(-0x0000EF93,
            "文件长度有误  < 1 baserecycle.dat、scanrecycle.dat、calcrecycle.dat、snaprecycle.dat"),

    GoE_INVALID_TAG_TYPE(-0x0000EF92,
            "标签点类型有误，合法（ golden_bool ~ golden_blob)，但是不属于相应函数的处理范围"),

    GoE_INVALID_RECY_STRUCT_POS(-0x0000EF91, "回收站对象最后一个结构体位置非法"),

    GoE_INVALID_RECYCLE_FILE(-0x0000EF90, "scanrecycle.dat、baserecycle.dat  snaprecycle.dat文件不存在或失效"),

    GoE_INVALID_SUFFIX_NAME(-0x0000EF8F, "无效的文件后缀名"),

    GoE_INSERT_STRING_FALSE(-0x0000EF8E, "向数据页中插入字符串数据失败"),

    GoE_BLOB_PAGE_FULL(-0x0000EF8D, "blob数据页已满"),

    GoE_INVALID_STRING_ITERATOR_POINTER(-0x0000EF8C, "无效的str"),

    GoE_NOT_EQUAL_TAGID(-0x0000EF8B, "目标页标签点ID 与 当前ID不一致"),

    GoE_PATHS_OF_ARCHIVE_AND_AUTOBACK_ARE_SAME(-0x0000EF8A, "存档文件路径与自动备份路径相同"),

    GoE_XML_PARSE_FAIL(-0x0000EF89, "xml文件解析失败"),

    GoE_XML_ELEMENTS_ABSENT(-0x0000EF88, "xml清单文件文件内容缺失"),

    GoE_XML_MISMATCH_ON_NAME(-0x0000EF87, "xml清单文件与本产品不匹配"),

    GoE_XML_MISMATCH_ON_VERSION(-0x0000EF86, "xml清单文件版本不匹配"),

    GoE_XML_MISMATCH_ON_DATASIZE(-0x0000EF85, "xml清单文件数据尺寸不匹配"),

    GoE_XML_MISMATCH_ON_FILEINFO(-0x0000EF84, "xml清单文件中数据文件信息不匹配"),

    GoE_XML_MISMATCH_ON_WINDOW(-0x0000EF83, "xml清单文件中所有数据文件的窗口大小必须一致"),

    GoE_XML_MISMATCH_ON_TYPECOUNT(-0x0000EF81, "xml清单文件自定义数据类型的数量不匹配"),

    GoE_XML_MISMATCH_ON_FIELDCOUNT(-0x0000EF80, "xml清单文件自定义数据类型的field不匹配"),

    GoE_XML_FIELD_MUST_IN_TYPE(-0x0000EF7F, "xml清单文件中field标签必须嵌套在type标签中"),

    GoE_INVALID_NAMED_TYPE_FIELD_COUNT(-0x0000EF7E, "无效的FIELD数量"),

    GoE_REDUPLICATE_FIELD_NAME(-0x0000EF7D, "重复的FIELD名字"),

    GoE_INVALID_NAMED_TYPE_NAME(-0x0000EF7C, "无效的自定义数据类型的名字"),

    GoE_REDUPLICATE_NAMED_TYPE(-0x0000EF7B, "已经存在的自定义数据类型"),

    GoE_NOT_EXIST_NAMED_TYPE(-0x0000EF7A, "不存在的自定义数据类型"),

    GoE_UPDATE_XML_FAILED(-0x0000EF79, "更新XML清单文件失败"),

    GoE_NAMED_TYPE_USED_WITH_POINT(-0x0000EF78, "有些标签点正在使用此自定义数据类型，不允许删除"),

    GoE_NAMED_TYPE_UNSUPPORT_CALC_POINT(-0x0000EF77, "自定义数据类型不支持计算点"),

    GoE_XML_MISMATCH_ON_MAX_ID(-0x0000EF70, "自定义数据类型的最大ID与实际的自定义数据类型数量不一致"),

    GoE_NAMED_TYPE_LICENSE_FULL(-0x0000EF6F, "自定义数据类型的数量超出了许可证规定的最大数目"),

    GoE_NO_FREE_NAMED_TYPE_ID(-0x0000EF6E, "没有空闲的自定义数据类型的ID"),

    GoE_INVALID_NAMED_TYPE_ID(-0x0000EF6D, "无效的自定义数据类型ID"),

    GoE_INVALID_NAMED_TYPE_FIELD_NAME(-0x0000EF6C, "无效的自定义数据类型的字段名字"),

    GoE_NAMED_TYPE_USED_WITH_RECYCLE_POINT(-0x0000EF6B, "有些回收站中的标签点正在使用此自定义数据类型，不允许删除"),

    GoE_NAMED_TYPE_NAME_TOO_LONG(-0x0000EF6A, "自定义类型的名字超过了允许的最大长度"),

    GoE_NAMED_TYPE_FIELD_NAME_TOO_LONG(-0x0000EF69, "自定义类型的field 名字超过了允许的最大长度"),

    GoE_INVALID_NAMED_TYPE_FIELD_LENGTH(-0x0000EF68, "无效的自定义数据类型的字段长度"),

    GoE_INVALID_SEARCH_MASK(-0x0000EF67, "无效的高级搜索的标签点属性mask"),

    GoE_RECYCLED_SPACE_NOT_ENOUGH(-0x0000EF66, "标签点回收站空闲空间不足"),

    GoE_DYNAMIC_LOADED_MEMORY_NOT_INIT(-0x0000EF65, "动态加载的内存未初始化"),

    GoE_CANT_LOAD_MEMORYDB(-0x0000EF64, "不能与内存服务取得联系"),

    GoE_QUERY_IN_WHITEDB(-0x0000EF63, "查询内存库过程中出现了错误，这是whitedb内部错误"),

    GoE_NO_DATABASE_MEMORYDB(-0x0000EF62, "　没有找到指定数据类型所对应的分库"),

    GoE_RECORD_NOT_GET(-0x0000EF61, " 从whitedb中获取记录失败"),

    GoE_MEMORY_ALLOC_ERR(-0x0000EF60, " 内存库用于接收快照的缓冲区分配失败"),

    GoE_EVENT_CREATE_FAILED(-0x0000EF5F, " 用于内存库接收缓冲区的事件创建失败"),

    GoE_GET_POINT_FAILED(-0x0000EF5E, " 获取标签点失败"),

    GoE_MEMORY_INIT_FAILED(-0x0000EF5D, " 内存库初始化失败"),

    /**
     * Has the same message as GoE_DATA_TYPE_NOT_MATCH, but its code is -0xEF5C against -0xFFE4.
     * Matching on messages would merge the two; matching on codes keeps them apart.
     */
    GoE_DATATYPE_NOT_MATCH(-0x0000EF5C, " 数据类型不匹配"),

    GoE_GET_FIELD_ERR(-0x0000EF5B, " 在whitedb获取记录的字段时出现了错误"),

    GoE_MEMORYDB_INTERNAL_ERR(-0x0000EF5A, " whitedb内部未知错误"),

    GoE_MEMORYDB_RECORD_CREATED_FAILED(-0x0000EF59, " 内存库创建记录失败"),

    GoE_PARSE_NORMAL_TYPE_SNAPSHOT_ERR(-0x0000EF58, " 解析普通数据类型的快照失败"),

    GoE_PARSE_NAMED_TYPE_SNAPSHOT_ERR(-0x0000EF57, " 解析自定义数据类型的快照失败"),

    GoE_STRING_BLOB_TYPE_UNSUPPORT_CALC_POINT(-0x0000EF56, "string、blob类型不支持计算点"),

    /**
     * The highest code of the second band: -0xEF55 is -61269, which is 170 above its start at
     * -0xEFFF.
     */
    GoE_COOR_TYPE_UNSUPPORT_CALC_POINT(-0x0000EF55, "坐标类型不支持计算点"),

    /**
     * A third band for protocol and session errors starts at -0xDFFF (-57343), again 4096 above
     * the previous band's start.
     */
    GoE_PROTOCOLNOTIMPL(-0x0000DFFF, "用户请求的报文未实现"),

    GoE_CRCERROR(-0x0000DFFE, "报文CRC校验错误"),

    GoE_WRONG_USERPW(-0x0000DFFD, "验证用户名密码失败"),

    GoE_CHANGE_USERPW(-0x0000DFFC, "修改用户名密码失败"),

    GoE_INVALID_HANDLE(-0x0000DFFB, "无效的句柄"),

    GoE_INVALID_SOCKET_HANDLE(-0x0000DFFA, "无效的套接字句柄"),

    GoE_FALSE(-0x0000DFF9, "操作未成功完成，具体原因查看小错误码。"),

    GoE_SCAN_POINT_NOT_FOUND(-0x0000DFF8, "要求访问的采集标签点不存在或无效"),

    GoE_CALC_POINT_NOT_FOUND(-0x0000DFF7, "要求访问的计算标签点不存在或无效"),

    /**
     * Carries the same message as GoE_REDUPLICATE_PT, but the code differs, so callers must choose
     * by code, not by message text.
     */
    GoE_REDUPLICATE_ID(-0x0000DFF6, "重复的标签点标识"),

    GoE_HANDLE_SUBSCRIBED(-0x0000DFF5, "句柄已经被订阅"),

    GoE_OTHER_SDK_DOING(-0x0000DFF4, "另一个API正在执行"),

    GoE_BATCH_END(-0x0000DFF3, "分段数据返回结束"),

    GoE_AUTH_NOT_FOUND(-0x0000DFF2, "信任连接段不存在"),

    GoE_AUTH_EXIST(-0x0000DFF1, "连接地址段已经位于信任列表中"),

    GoE_AUTH_FULL(-0x0000DFF0, "信任连接段已满"),

    GoE_USER_FULL(-0x0000DFEF, "用户已满"),

    GoE_VERSION_UNMATCH(-0x0000DFEE, "报文或数据版本不匹配"),

    GoE_INVALID_PRIV(-0x0000DFED, "无效的权限"),

    GoE_INVALID_MASK(-0x0000DFEC, "无效的子网掩码"),

    GoE_INVALID_USERNAME(-0x0000DFEB, "无效的用户名"),

    GoE_INVALID_MARK(-0x0000DFEA, "无法识别的报文头标记"),

    GoE_UNEXPECTED_METHOD(-0x0000DFE9, "意外的消息 ID"),

    GoE_INVALID_PARAM_INDEX(-0x0000DFE8, "无效的系统参数索引值"),

    GoE_DECODE_PACKET_ERROR(-0x0000DFE7, "解包错误"),

    GoE_ENCODE_PACKET_ERROR(-0x0000DFE6, "编包错误"),

    GoE_BLACKLIST_FULL(-0x0000DFE5, "阻止连接段已满"),

    GoE_BLACKLIST_EXIST(-0x0000DFE4, "连接地址段已经位于黑名单中"),

    GoE_BLACKLIST_NOT_FOUND(-0x0000DFE3, "阻止连接段不存在"),

    GoE_IN_BLACKLIST(-0x0000DFE2, "连接地址位于黑名单中，被主动拒绝"),

    GoE_INCREASE_FILE_FAILED(-0x0000DFE1, "试图增大文件失败"),

    GoE_RPC_INTERFACE_FAILED(-0x0000DFE0, "远程过程接口调用失败"),

    GoE_CONNECTION_FULL(-0x0000DFDF, "连接已满"),

    GoE_ONE_CLIENT_CONNECTION_FULL(-0x0000DFDE, "连接已达到单个客户端允许连接数的最大值"),

    GoE_SERVER_CLUTTER_POOL_NOT_ENOUGH(-0x0000DFDD, "网络数据交换空间不足"),

    GoE_EQUATION_CLUTTER_POOL_NOT_ENOUGH(-0x0000DFDC, "实时方程式交换空间不足"),

    GoE_NAMED_TYPE_NAME_LEN_ERROR(-0x0000DFDB, "自定义类型的名称过长"),

    /**
     * The highest code of the third band: -0xDFDA is -57306, which is 37 above -0xDFFF.
     */
    GoE_NAMED_TYPE_LENGTH_NOT_MATCH(-0x0000DFDA, "数值长度与自定义类型的定义不符"),

    /**
     * -0x9000 (-36864) marks the start of network errors. The socket constants that follow are
     * small offsets above it: -0x8FFC is -0x9000 + 4, and -0x8FA3 is -0x9000 + 93.
     */
    GoE_NET_ERROR(-0x00009000, "网络错误的起始值"),

    // Sockets errors
    GoE_SOCK_WSAEINTR(-0x00008FFC, "（阻塞）调用被 WSACancelBlockingCall() 函数取消"),

    GoE_SOCK_WSAEACCES(-0x00008FF3, "请求地址是广播地址，但是相应的 flags 没设置"),

    GoE_SOCK_WSAEFAULT(-0x00008FF2, "非法内存访问"),

    GoE_SOCK_WSAEMFILE(-0x00008FE8, "无多余的描述符可用"),

    GoE_SOCK_WSAEWOULDBLOCK(-0x00008FDD, "套接字被标识为非阻塞，但操作将被阻塞"),

    GoE_SOCK_WSAEINPROGRESS(-0x00008FDC, "一个阻塞的 Windows Sockets 操作正在进行"),

    GoE_SOCK_WSAEALREADY(-0x00008FDB, "一个非阻塞的 connect() 调用已经在指定的套接字上进行"),

    GoE_SOCK_WSAENOTSOCK(-0x00008FDA, "描述符不是套接字描述符"),

    GoE_SOCK_WSAEDESTADDRREQ(-0x00008FD9, "要求（未指定）目的地址"),

    GoE_SOCK_WSAEMSGSIZE(-0x00008FD8, "套接字为基于消息的，消息太大（大于底层传输支持的最大值）"),

    GoE_SOCK_WSAEPROTOTYPE(-0x00008FD7, "对此套接字来说，指定协议是错误的类型"),

    GoE_SOCK_WSAEPROTONOSUPPORT(-0x00008FD5, "不支持指定协议"),

    GoE_SOCK_WSAESOCKTNOSUPPORT(-0x00008FD4, "在此地址族中不支持指定套接字类型"),

    GoE_SOCK_WSAEOPNOTSUPP(-0x00008FD3, "MSG_OOB 被指定，但是套接字不是流风格的"),

    GoE_SOCK_WSAEAFNOSUPPORT(-0x00008FD1, "不支持指定的地址族"),

    GoE_SOCK_WSAEADDRINUSE(-0x00008FD0, "套接字的本地地址已被使用"),

    GoE_SOCK_WSAEADDRNOTAVAIL(-0x00008FCF, "远程地址非法"),

    GoE_SOCK_WSAENETDOWN(-0x00008FCE, "Windows Sockets 检测到网络系统已经失效"),

    GoE_SOCK_WSAENETUNREACH(-0x00008FCD, "网络无法到达主机"),

    GoE_SOCK_WSAENETRESET(-0x00008FCC, "在操作进行时 keep-alive 活动检测到一个失败，连接被中断"),

    GoE_SOCK_WSAECONNABORTED(-0x00008FCB, "连接因超时或其他失败而中断"),

    GoE_SOCK_WSAECONNRESET(-0x00008FCA, "连接被复位"),

    GoE_SOCK_WSAENOBUFS(-0x00008FC9, "无缓冲区空间可用"),

    GoE_SOCK_WSAEISCONN(-0x00008FC8, "连接已建立"),

    GoE_SOCK_WSAENOTCONN(-0x00008FC7, "套接字未建立连接"),

    GoE_SOCK_WSAESHUTDOWN(-0x00008FC6, "套接字已 shutdown，连接已断开"),

    GoE_SOCK_WSAETIMEDOUT(-0x00008FC4, "连接请求超时，未能建立连接"),

    GoE_SOCK_WSAECONNREFUSED(-0x00008FC3, "连接被拒绝"),

    GoE_SOCK_WSAECLOSE(-0x00008FC2, "连接被关闭"),

    GoE_SOCK_WSANOTINITIALISED(-0x00008FA3, "Windows Sockets DLL 未初始化"),

    /**
     * -0x8000 (-32768) lies above every socket code, which all fall between -0x9000 and -0x8FA3,
     * so the network marker and this marker bound the socket block.
     */
    GoE_C_ERRNO_ERROR(-0x8000, "C语言errno错误的起始值");

    /**
     * An enum constructor runs once per constant while the class initializes. The code and message
     * passed here are only starting values, since the public setters can replace them later.
     */
    GoldenError(int errcode, String errmsg) {
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    /**
     * These fields are not final, so setErrcode and setErrmsg rewrite them on the shared constant
     * in place.
     */
    private int errcode;
    private String errmsg;
    /**
     * Starts as null on every constant and is filled only through setObj.
     */
    private Object obj;

    public Object getObj() {
        return obj;
    }

    /**
     * Stores the value on the one instance shared by all users of this constant. A later call
     * replaces the value set earlier, whoever set it.
     */
    public void setObj(Object obj) {
        this.obj = obj;
    }

    public int getErrcode() {
        return errcode;
    }

    /**
     * A new code changes what equals and toString use. After two constants are given the same
     * code, equals reports them equal.
     */
    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    /**
     * Replaces the message for every holder of this constant, and toString shows the new text from
     * then on.
     */
    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    /**
     * Compares codes, not identity. This method takes a GoldenError, so Java only calls it when
     * the argument's static type is GoldenError. Calls through Object, as in collections, still
     * use Object.equals, which is identity for enums. A null argument throws NullPointerException
     * when o.errcode is read.
     */
    public boolean equals(GoldenError o) {
        return errcode == o.errcode;
    }

    @Override
    public String toString() {
        // Replaces the default enum toString, which returns the constant's name; name() still
        // returns the identifier. toHexString prints the unsigned 32-bit form with no minus sign.
        // GoE_OK prints as 0 followed by its message, and GoE_INVALID_OPENMODE (-0xFFFF) prints as
        // ffff0001 followed by its message, not as -ffff.
        return Integer.toHexString(errcode) + ": " + errmsg;
    }
}
