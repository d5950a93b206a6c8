/*
 * Defines the numeric message IDs used with the server, each paired with a Chinese description, in
 * six blocks rooted at 0x1000 (server), 0x2000 (base), 0x3000 (snapshot), 0x4000 (archive), 0x5000
 * (historian) and 0x6000 (equation). Most IDs are a block's FIRST value plus a fixed offset. Each
 * block's COUNT is derived from its LAST and FIRST markers, and MSG_COUNT sums those counts, so
 * the constants depend on their declaration order. getNum and getMsg expose a constant's pair, and
 * getByNum maps a number back to the first constant holding it, throwing when none does.
 */
package com.fenmevex.api.enums;

import com.fenmevex.api.exception.UnexpectedMethodException;

/**
 * 消息ID枚举，按 server、base、snapshot、archive、historian、equation api 分组
 *
 */
public enum GoldenMsgID {

    /**
     * server api
     */
    MSG_NULL(0, "空消息"),
    /**
     * Holds the value 1, which MSG_GOE_COUNT also evaluates to; getByNum(1) returns this constant
     * because it is declared first.
     */
    MSG_COMMON(0x01, "通用消息"),
    /**
     * Each block root is a literal, and the members below read it through getNum(). That works
     * only because Java initializes enum constants in declaration order: a constant may use an
     * earlier one, but naming a later one is an illegal forward reference, so moving a root below
     * its users will not compile.
     */
    MSG_GO_FIRST(0x1000, "server api 消息起始值"),
    /**
     * Offset 1 from the root gives 0x1000 + 1 = 4097. Offsets in this block run without gaps from
     * 1 up to MSG_GO_LAST at 42.
     */
    MSG_CONNECT1(MSG_GO_FIRST.getNum() + 1, "获得是否信任连接"),
    MSG_CONNECT2(MSG_GO_FIRST.getNum() + 2, "客户端通知服务端进程名消息ID"),
    MSG_CONNECT_COUNT(MSG_GO_FIRST.getNum() + 3, "GOLDEN服务器当前连接个数"),
    MSG_GET_CONNECTIONS(MSG_GO_FIRST.getNum() + 4, "列出GOLDEN服务器的所有连接句柄"),
    MSG_GET_CONNECTION_INFO(MSG_GO_FIRST.getNum() + 5, "客户端询问服务连接情况消息ID"),
    MSG_DISCONNECT(MSG_GO_FIRST.getNum() + 6, "客户端断开与服务器连接"),
    MSG_LOGIN(MSG_GO_FIRST.getNum() + 7, "用户登录"),
    MSG_CHANGE_PASSWORD(MSG_GO_FIRST.getNum() + 8, "修改密码"),
    MSG_CHANGE_PRIV(MSG_GO_FIRST.getNum() + 9, "修改权限"),
    MSG_ADD_USER(MSG_GO_FIRST.getNum() + 10, "添加用户"),
    MSG_REMOVE_USER(MSG_GO_FIRST.getNum() + 11, "删除用户"),
    MSG_GET_USERS(MSG_GO_FIRST.getNum() + 12, "获得所有用户"),
    MSG_ADD_AUTHORIZATION(MSG_GO_FIRST.getNum() + 13, "添加信任连接段"),
    MSG_REMOVE_AUTHORIZATION(MSG_GO_FIRST.getNum() + 14, "删除信任连接段"),
    MSG_GET_AUTHORIZATIONS(MSG_GO_FIRST.getNum() + 15, "获得所有信任段"),
    MSG_HOST_TIME(MSG_GO_FIRST.getNum() + 16, "客户端询问服务器时间消息ID"),
    MSG_SET_TIMEOUT(MSG_GO_FIRST.getNum() + 17, "设置超时时间"),
    MSG_GET_TIMEOUT(MSG_GO_FIRST.getNum() + 18, "获取超时时间"),
    MSG_KILL_CONNECTION(MSG_GO_FIRST.getNum() + 19, "断开其他句柄的连接"),

    /**
     * The blank line above only groups entries; the offsets go straight on from 19 to 20 with no
     * numeric gap.
     */
    MSG_GET_DB_INFO(MSG_GO_FIRST.getNum() + 20, "获得系统信息"),
    MSG_SET_DB_INFO(MSG_GO_FIRST.getNum() + 21, "设置系统信息"),
    MSG_GET_LOGICAL_DRIVERS(MSG_GO_FIRST.getNum() + 22, "获得逻辑盘符"),
    MSG_OPEN_PATH(MSG_GO_FIRST.getNum() + 23, "打开文件路径"),
    MSG_READ_PATH(MSG_GO_FIRST.getNum() + 24, "读文件路径"),
    MSG_CLOSE_PATH(MSG_GO_FIRST.getNum() + 25, "关文件路径"),
    MSG_MKDIR(MSG_GO_FIRST.getNum() + 26, "建立目录"),
    MSG_GET_FILE_SIZE(MSG_GO_FIRST.getNum() + 27, "获得服务器磁盘文件大小"),
    MSG_READ_FILE(MSG_GO_FIRST.getNum() + 28, "读取服务器磁盘文件"),
    MSG_CHANGE_MY_PASSWORD(MSG_GO_FIRST.getNum() + 29, "修改自己密码"),
    MSG_UPDATE_AUTHORIZATION(MSG_GO_FIRST.getNum() + 30, "更新信任连接段"),
    MSG_GET_DB_INFO_STR(MSG_GO_FIRST.getNum() + 31, "获得字符串型系统参数"),
    MSG_GET_DB_INFO_INT(MSG_GO_FIRST.getNum() + 32, "获得整型系统参数"),
    MSG_SET_DB_INFO_STR(MSG_GO_FIRST.getNum() + 33, "设置字符串型系统参数"),
    MSG_SET_DB_INFO_INT(MSG_GO_FIRST.getNum() + 34, "设置整型系统参数"),
    MSG_ADD_BLACKLIST(MSG_GO_FIRST.getNum() + 35, "添加阻止连接段"),
    MSG_UPDATE_BLACKLIST(MSG_GO_FIRST.getNum() + 36, "更新阻止连接段"),
    MSG_REMOVE_BLACKLIST(MSG_GO_FIRST.getNum() + 37, "删除阻止连接段"),
    MSG_GET_BLACKLIST(MSG_GO_FIRST.getNum() + 38, "获得连接段黑名单"),
    MSG_CONNECT(MSG_GO_FIRST.getNum() + 39, "用户连接"),
    MSG_GET_PRIV(MSG_GO_FIRST.getNum() + 40, "取得连接权限"),

    /**
     * Offset 41 is the highest ID that MSG_GO_COUNT covers.
     */
    MSG_GET_MAX_BLOB_LEN(MSG_GO_FIRST.getNum() + 41, "返回允许blob、str的最大长度"),
    /**
     * End marker with the value 0x1000 + 42 = 4138. It is the exclusive upper bound in
     * MSG_GO_COUNT, so a new server ID given offset 42 would share this value, and getByNum would
     * return whichever of the two is declared first.
     */
    MSG_GO_LAST(MSG_GO_FIRST.getNum() + 42, "server api 消息结束值"),
    /**
     * Declared after the end marker with offset 45 (4141), so it lies outside FIRST..LAST and is
     * not counted in MSG_GO_COUNT. No constant in this enum takes offsets 43 or 44.
     */
    MSG_LOCK_USER(MSG_GO_FIRST.getNum() + 45, "启用或禁用用户"),
    /**
     * Counts the IDs strictly between the markers: 4138 - 4096 - 1 = 41, which covers offsets 1 to
     * 41. The value is a count rather than an ID, but getByNum(41) still returns it because no
     * other constant equals 41.
     */
    MSG_GO_COUNT(MSG_GO_LAST.getNum() - MSG_GO_FIRST.getNum() - 1, "server api 消息个数"),

    /**
     * base api
     */
    MSG_GOB_FIRST(0x2000, "base api 起始值"),

    /**
     * The base block starts at 0x2000 = 8192, so this ID is 8193. Offsets run without gaps from 1
     * to 103.
     */
    MSG_APPEND_TABLE(MSG_GOB_FIRST.getNum() + 1, "添加表"),
    MSG_TABLES_COUNT(MSG_GOB_FIRST.getNum() + 2, "已存在的测点表的个数"),
    MSG_GET_TABLES(MSG_GOB_FIRST.getNum() + 3, "列出所有测点表的ID"),
    MSG_GET_TABLE_SIZE_BY_ID(MSG_GOB_FIRST.getNum() + 4, "获取指定ID的表中包含的测点数量"),
    MSG_GET_TABLE_SIZE_BY_NAME(MSG_GOB_FIRST.getNum() + 5, "获取指定名称的表中包含的测点数量"),
    MSG_GET_TABLE_PROP_BY_ID(MSG_GOB_FIRST.getNum() + 6, "根据表ID获取测点表属性"),
    MSG_GET_TABLE_PROP_BY_NAME(MSG_GOB_FIRST.getNum() + 7, "根据表名获取测点表属性"),
    MSG_INSERT_POINT(MSG_GOB_FIRST.getNum() + 8, "使用完整的属性集来创建新的标签点(基本点、计算点、采集点)"),
    MSG_INSERT_BASE_POINT(MSG_GOB_FIRST.getNum() + 9, "新建标签点并返回标签点的ID。新建的标签点至少需要具有标签点名称和所属表ID"),
    MSG_REMOVE_POINT_BY_ID(MSG_GOB_FIRST.getNum() + 10, "根据点ID删除测点"),
    MSG_REMOVE_POINT_BY_NAME(MSG_GOB_FIRST.getNum() + 11, "根据点名称删除测点"),
    MSG_GET_POINTS_PROP(MSG_GOB_FIRST.getNum() + 12, "批量获取测点属性"),
    MSG_SEARCH(MSG_GOB_FIRST.getNum() + 13, "搜索符合条件的测点"),
    MSG_REMOVE_TABLE_BY_ID(MSG_GOB_FIRST.getNum() + 14, "根据表ID删除表及表中测点"),
    MSG_REMOVE_TABLE_BY_NAME(MSG_GOB_FIRST.getNum() + 15, "根据表名删除表及表中测点"),
    MSG_UPDATE_POINT_PROP(MSG_GOB_FIRST.getNum() + 16, "修改测点属性"),
    MSG_FIND_POINTS(MSG_GOB_FIRST.getNum() + 17, "根据“表名.测点名”格式批量获取测点标识"),
    MSG_UPDATE_TABLE(MSG_GOB_FIRST.getNum() + 18, "更新表"),
    MSG_RECOVER_POINT(MSG_GOB_FIRST.getNum() + 19, "恢复被删除标签点"),
    MSG_PURGE_POINT(MSG_GOB_FIRST.getNum() + 20, "永久删除点"),
    MSG_GET_RECYCLED_POINTS_COUNT(MSG_GOB_FIRST.getNum() + 21, "获取删除点个数"),
    MSG_GET_RECYCLED_POINTS(MSG_GOB_FIRST.getNum() + 22, "获取删除的测点ID列表"),
    MSG_GET_RECYCLED_POINT_PROP(MSG_GOB_FIRST.getNum() + 23, "根据删除点ID获取删除点的属性"),
    MSG_SUBSCRIBE_TAGS(MSG_GOB_FIRST.getNum() + 24, "测点订阅"),
    MSG_CANCEL_SUBSCRIBE_TAGS(MSG_GOB_FIRST.getNum() + 25, "取消测点订阅"),
    MSG_SUBSCRIBE_TAGS_CALLBACK(MSG_GOB_FIRST.getNum() + 26, "测点订阅数据变化回调客户端"),
    MSG_SEARCH_RECYCLED(MSG_GOB_FIRST.getNum() + 27, "搜索符合条件的可回收标签点"),
    MSG_CLEAR_RECYCLER(MSG_GOB_FIRST.getNum() + 28, "清空标签点回收站"),
    MSG_SEARCH_IN_BATCHES(MSG_GOB_FIRST.getNum() + 29, "分批搜索符合条件的测点"),
    MSG_SEARCH_RECYCLED_IN_BATCHES(MSG_GOB_FIRST.getNum() + 30, "分批搜索符合条件的可回收标签点"),
    MSG_SORT_POINTS(MSG_GOB_FIRST.getNum() + 31, "根据标签属性字段对标签点标识进行排序"),
    MSG_UPDATE_TABLE_NAME(MSG_GOB_FIRST.getNum() + 32, "根据表 ID 更新表名称"),
    MSG_UPDATE_TABLE_DESC_BY_ID(MSG_GOB_FIRST.getNum() + 33, "根据表 ID 更新表描述"),
    MSG_UPDATE_TABLE_DESC_BY_NAME(MSG_GOB_FIRST.getNum() + 34, "根据表名称更新表描述"),

    /**
     * Offsets continue straight on from 34 to 35 across the blank line; only the grouping changes.
     */
    MSG_CREATE_NAMED_TYPE(MSG_GOB_FIRST.getNum() + 35, "创建自定义类型"),
    MSG_GET_NAMED_TYPES_COUNT(MSG_GOB_FIRST.getNum() + 36, "获取自定义类型的个数j"),
    MSG_GET_ALL_NAMED_TYPES(MSG_GOB_FIRST.getNum() + 37, "获取所有的自定义类型"),
    MSG_GET_NAMED_TYPE(MSG_GOB_FIRST.getNum() + 38, "根据类型名称获取自定义类型所有字段"),
    MSG_REMOVE_NAMED_TYPE(MSG_GOB_FIRST.getNum() + 39, "根据类型名称删除已经定义的自定义类型"),
    MSG_SUBSCRIBE_NAMED_TYPE_CREATE(MSG_GOB_FIRST.getNum() + 40, "创建自定义类型订阅"),
    MSG_CANCEL_SUBSCRIBE_NAMED_TYPE_CREATE(MSG_GOB_FIRST.getNum() + 41, "取消创建自定义类型订阅"),
    MSG_SUBSCRIBE_NAMED_TYPE_CREATE_CALLBACK(MSG_GOB_FIRST.getNum() + 42, "自定义类型创建事件订阅"),
    MSG_SUBSCRIBE_NAMED_TYPE_REMOVE(MSG_GOB_FIRST.getNum() + 43, "删除自定义类型订阅"),
    MSG_CANCEL_SUBSCRIBE_NAMED_TYPE_REMOVE(MSG_GOB_FIRST.getNum() + 44, "取消删除自定义类型订阅"),
    MSG_SUBSCRIBE_NAMED_TYPE_REMOVE_CALLBACK(MSG_GOB_FIRST.getNum() + 45, "删除自定义类型订阅"),
    MSG_GET_NAMED_TYPES_POINTS_COUNT(MSG_GOB_FIRST.getNum() + 46, "获取该自定义类型的所有标签点个数"),
    MSG_MODIFY_NAMED_TYPE(MSG_GOB_FIRST.getNum() + 47, "修改自定义类型属性"),
    MSG_GET_BASE_TYPE_POINTS_COUNT(MSG_GOB_FIRST.getNum() + 48, "获取该内置的基本类型的所有标签点个数"),

    /**
     * From offset 49 to 94, each ID reads one point attribute in bulk.
     */
    MSG_GET_TAGS_PROP(MSG_GOB_FIRST.getNum() + 49, "批量获取标签点的名称属性"),
    MSG_GET_MS_PROP(MSG_GOB_FIRST.getNum() + 50, "批量获取标签点的是否毫秒属性"),
    MSG_GET_TYPES_PROP(MSG_GOB_FIRST.getNum() + 51, "批量获取标签点的数值类型属性"),
    MSG_GET_COMPDEVS_PROP(MSG_GOB_FIRST.getNum() + 52, "批量获取标签点的压缩偏差属性"),
    MSG_GET_COMPMAXS_PROP(MSG_GOB_FIRST.getNum() + 53, "批量获取标签点的最大压缩间隔属性"),
    MSG_GET_COMPMINS_PROP(MSG_GOB_FIRST.getNum() + 54, "批量获取标签点的最小压缩间隔属性"),
    MSG_GET_EXCDEVS_PROP(MSG_GOB_FIRST.getNum() + 55, "批量获取标签点的例外偏差属性"),
    MSG_GET_EXCMAXS_PROP(MSG_GOB_FIRST.getNum() + 56, "批量获取标签点的最大例外间隔属性"),
    MSG_GET_EXCMINS_PROP(MSG_GOB_FIRST.getNum() + 57, "根据ids数组获取最短例外间隔"),
    MSG_GET_CLASSOFS_PROP(MSG_GOB_FIRST.getNum() + 58, "获取测点类型"),
    MSG_GET_TABLES_PROP(MSG_GOB_FIRST.getNum() + 59, "获取测点所属的table的id"),
    MSG_GET_SUMMARYS_PROP(MSG_GOB_FIRST.getNum() + 60, "根据ids获取是否加速历史数据统计的属性值(Summary=0标示OFF,Summary=1标示ON)"),
    MSG_GET_MIRRORS_PROP(MSG_GOB_FIRST.getNum() + 61, "根据ids获取是否镜像的属性值(Mirror=0表示OFF，Mirror=1标示ON)"),
    MSG_GET_COMPRESS_PROP(MSG_GOB_FIRST.getNum() + 62, "根据ids获取标签点压缩属性值(Compress=0表示OFF,Compress=1表示ON)"),
    MSG_GET_STEPS_PROP(MSG_GOB_FIRST.getNum() + 63, "根据ids获取标签点阶跃属性值(Step=0表示OFF,Step=1表示ON)"),
    MSG_GET_SHUTDOWNS_PROP(MSG_GOB_FIRST.getNum() + 64, "根据ids获取标签点停机状态字"),
    MSG_GET_ARCHIVES_PROP(MSG_GOB_FIRST.getNum() + 65, "根据ids获取标签点数据是否需要存档(Archive=1表示存档ON，Archive=0表示存档OFF)"),
    MSG_GET_TABLE_DOT_TAGS_PROP(MSG_GOB_FIRST.getNum() + 66, "获取测点全名称"),
    MSG_GET_DESCS_PROP(MSG_GOB_FIRST.getNum() + 67, "获取测点的描述"),
    MSG_GET_UNITS_PROP(MSG_GOB_FIRST.getNum() + 68, "求取测点的工程描述"),
    MSG_GET_CHANGERS_PROP(MSG_GOB_FIRST.getNum() + 69, "获取标签点最后一次被修改的用户名"),
    MSG_GET_CREATORS_PROP(MSG_GOB_FIRST.getNum() + 70, "获取标签点创建者的用户名"),
    MSG_GET_LOWLIMITS_PROP(MSG_GOB_FIRST.getNum() + 71, "获取标签点的量程下限"),
    MSG_GET_HIGHLIMITS_PROP(MSG_GOB_FIRST.getNum() + 72, "获取标签点的量程上限"),
    MSG_GET_TYPICALS_PROP(MSG_GOB_FIRST.getNum() + 73, "获取标签点设置的典型值"),
    MSG_GET_CHANGEDATES_PROP(MSG_GOB_FIRST.getNum() + 74, "获取标签点最后一次被修改的时间"),
    MSG_GET_CREATEDATES_PROP(MSG_GOB_FIRST.getNum() + 75, "获取标签点被创建的时间"),
    MSG_GET_DIGITS_PROP(MSG_GOB_FIRST.getNum() + 76, "获取标签点的数值位数，用来控制数值的显示格式(Digit值处于-20到10之间)"),
    MSG_GET_COMPDEVPERCENTS_PROP(MSG_GOB_FIRST.getNum() + 77, "获取压缩偏差百分比"),
    MSG_GET_EXCDEVPERCENTS_PROP(MSG_GOB_FIRST.getNum() + 78, "获取例外偏差百分比"),
    MSG_GET_SOURCES_PROP(MSG_GOB_FIRST.getNum() + 79, "获取数组源，将标签点同某些接口或某些模块相关联"),
    MSG_GET_SCANS_PROP(MSG_GOB_FIRST.getNum() + 80, "获取标签点是否在采集数据"),
    MSG_GET_INSTRUMENTS_PROP(MSG_GOB_FIRST.getNum() + 81, "获取设备标签"),
    MSG_GET_LOCATION1S_PROP(MSG_GOB_FIRST.getNum() + 82, "获取扩展属性一"),
    MSG_GET_LOCATION2S_PROP(MSG_GOB_FIRST.getNum() + 83, "获取扩展属性二"),
    MSG_GET_LOCATION3S_PROP(MSG_GOB_FIRST.getNum() + 84, "获取扩展属性三"),
    MSG_GET_LOCATION4S_PROP(MSG_GOB_FIRST.getNum() + 85, "获取扩展属性四"),
    MSG_GET_LOCATION5S_PROP(MSG_GOB_FIRST.getNum() + 86, "获取扩展属性五"),
    MSG_GET_USERINT1S_PROP(MSG_GOB_FIRST.getNum() + 87, "获取自定义整数一的值（缺省值为0）"),
    MSG_GET_USERINT2S_PROP(MSG_GOB_FIRST.getNum() + 88, " 获取自定义整数二的值（缺省值为0）"),
    MSG_GET_USERREAL1S_PROP(MSG_GOB_FIRST.getNum() + 89, "根据ids批量获取自定义当精度浮点数一的值"),
    MSG_GET_USERREAL2S_PROP(MSG_GOB_FIRST.getNum() + 90, "根据ids批量获取自定义当精度浮点数二的值"),
    MSG_GET_EQUATIONS_PROP(MSG_GOB_FIRST.getNum() + 91, "根据ids批量获取实时方程式"),
    MSG_GET_TRIGGERS_PROP(MSG_GOB_FIRST.getNum() + 92, "根据ids批量获取计算触发方式"),
    MSG_GET_TIMECOPYS_PROP(MSG_GOB_FIRST.getNum() + 93, "根据ids批量获取计算结果时间戳参考"),
    MSG_GET_PERIODS_PROP(MSG_GOB_FIRST.getNum() + 94, "根据ids批量获取标签点计算周期（单位：秒）"),

    MSG_QUERY_LOAD_MEMORY(MSG_GOB_FIRST.getNum() + 95, "获取当前有哪些列加载到内存中了"),
    MSG_SET_LOAD_MEMORY(MSG_GOB_FIRST.getNum() + 96, "设置当前有哪些列加载到内存中"),
    MSG_QUERY_NEED_MEMORY_SIZE(MSG_GOB_FIRST.getNum() + 97, "查询当前设置需要增加的内存大小"),
    MSG_INSERT_NAMED_TYPE_POINT(MSG_GOB_FIRST.getNum() + 98, "创建自定义类型标签点"),
    MSG_GET_NAMED_TYPE_NAMES_PROP(MSG_GOB_FIRST.getNum() + 99, "批量获取标签点的自定义数据类型的名字"),
    MSG_SEARCH_EX(MSG_GOB_FIRST.getNum() + 100, "获取多种条件的模糊搜索标签点"),
    MSG_SEARCH_POINTS_COUNT(MSG_GOB_FIRST.getNum() + 101, "根据模糊搜索的条件获取标签点的数量"),
    MSG_GET_RECYCLED_NAMED_TYPE_NAMES_PROP(MSG_GOB_FIRST.getNum() + 102, "批量获取回收站标签点的自定义数据类型的名字"),

    /**
     * Offset 103 is the highest counted base ID. A new base ID at offset 104 would share its value
     * with MSG_GOB_LAST unless that marker is raised.
     */
    MSG_GET_TABLE_REAL_SIZE_BY_ID(MSG_GOB_FIRST.getNum() + 103, "获取指定ID的表中实际包含的测点数量"),

    /**
     * The end marker is 0x2000 + 104 = 8296, so MSG_GOB_COUNT = 8296 - 8192 - 1 = 103.
     */
    MSG_GOB_LAST(MSG_GOB_FIRST.getNum() + 104, "base api 结束值"),
    MSG_GOB_COUNT(MSG_GOB_LAST.getNum() - MSG_GOB_FIRST.getNum() - 1, "base api 消息个数"),

    /**
     * snapshot api
     */
    MSG_GOS_FIRST(0x3000, "snapshot api 消息起始值"),
    /**
     * The snapshot block starts at 0x3000 = 12288, so this ID is 12289.
     */
    MSG_GET_SNAPSHOTS(MSG_GOS_FIRST.getNum() + 1, "批量获取实时数据"),
    MSG_PUT_SNAPSHOTS(MSG_GOS_FIRST.getNum() + 2, "批量写入实时数据"),
    MSG_GET_COOR_SNAPSHOTS(MSG_GOS_FIRST.getNum() + 3, "批量读取坐标点实时数据"),
    MSG_PUT_COOR_SNAPSHOTS(MSG_GOS_FIRST.getNum() + 4, "批量写入坐标点实时数据"),
    MSG_GET_BLOB_SNAPSHOT(MSG_GOS_FIRST.getNum() + 5, "读取BLOB实时数据"),
    MSG_PUT_BLOB_SNAPSHOT(MSG_GOS_FIRST.getNum() + 6, "写入BLOB实时数据"),

    MSG_SUBSCRIBE_SNAPSHOTS(MSG_GOS_FIRST.getNum() + 7, "测点订阅数据"),
    MSG_CANCEL_SUBSCRIBE_SNAPSHOTS(MSG_GOS_FIRST.getNum() + 8, "取消测点订阅数据"),
    MSG_SUBSCRIBE_SNAPSHOTS_CALLBACK(MSG_GOS_FIRST.getNum() + 9, "测点订阅数据数据变化回调客户端"),
    MSG_MIRROR_PUT_SNAPSHOTS(MSG_GOS_FIRST.getNum() + 10, "批量写入镜像实时数据"),
    /**
     * Uses the same description as MSG_PUT_SNAPSHOTS, so getMsg cannot tell the two apart; only
     * their numbers, 12299 and 12290, differ.
     */
    MSG_FIX_SNAPSHOTS(MSG_GOS_FIRST.getNum() + 11, "批量写入实时数据"),
    MSG_FIX_COOR_SNAPSHOTS(MSG_GOS_FIRST.getNum() + 12, "批量写入坐标点实时数据"),
    MSG_GET_BLOB_SNAPSHOTS(MSG_GOS_FIRST.getNum() + 13, "批量读取BLOB实时数据"),
    MSG_PUT_BLOB_SNAPSHOTS(MSG_GOS_FIRST.getNum() + 14, "批量写入BLOB实时数据"),

    /**
     * The end marker has offset 15, yet six more IDs (offsets 16 to 21) are declared after it.
     * Those IDs fall outside the range that MSG_GOS_COUNT measures.
     */
    MSG_GOS_LAST(MSG_GOS_FIRST.getNum() + 15, "snapshot api 消息结束值"),
    /**
     * These offsets come after MSG_GOS_LAST. They are valid lookups for getByNum but are not
     * included in the snapshot count or in MSG_COUNT.
     */
    MSG_GET_DATETIME_SNAPSHOTS(MSG_GOS_FIRST.getNum() + 16, "批量读取datetime类型标签点实时数据"),
    MSG_PUT_DATETIME_SNAPSHOTS(MSG_GOS_FIRST.getNum() + 17, "批量写入datetime实时数据"),

    MSG_GET_NAMED_TYPE_SNAPSHOT(MSG_GOS_FIRST.getNum() + 18, "读取自定义类型实时值"),
    MSG_PUT_NAMED_TYPE_SNAPSHOT(MSG_GOS_FIRST.getNum() + 19, "写入自定义类型实时值"),
    MSG_GET_NAMED_TYPE_SNAPSHOTS(MSG_GOS_FIRST.getNum() + 20, "批量读取自定义类型实时值"),
    MSG_PUT_NAMED_TYPE_SNAPSHOTS(MSG_GOS_FIRST.getNum() + 21, "批量写入自定义类型实时值"),
    /**
     * Evaluates to (12288 + 15) - 12288 - 1 = 14, so it covers offsets 1 to 14 only. No other
     * constant holds 14, so getByNum(14) returns this one.
     */
    MSG_GOS_COUNT(MSG_GOS_LAST.getNum() - MSG_GOS_FIRST.getNum() - 1, "snapshot api 消息个数"),

    /**
     * archive api
     */
    MSG_GOA_FIRST(0x4000, "archive api 消息起始值"),
    /**
     * The archive block starts at 0x4000 = 16384. Offsets 1 to 16 are contiguous, with
     * MSG_GOA_LAST at offset 17.
     */
    MSG_GET_ARCHIVES_COUNT(MSG_GOA_FIRST.getNum() + 1, "获取存档文件数量"),
    MSG_CREATE_ARCHIVE(MSG_GOA_FIRST.getNum() + 2, "新建历史存档文件并追加到历史数据库"),
    MSG_CREATE_RANGED_ARCHIVE(MSG_GOA_FIRST.getNum() + 3, "指定时间范围新建历史存档文件并插入到历史数据库"),
    MSG_APPEND_ARCHIVE(MSG_GOA_FIRST.getNum() + 4, "追加磁盘上的历史存档文件到历史数据库"),
    MSG_REMOVE_ARCHIVE(MSG_GOA_FIRST.getNum() + 5, "从历史数据库中移出历史存档文件"),
    MSG_SHIFT_ACTIVED(MSG_GOA_FIRST.getNum() + 6, "切换活动文件"),
    MSG_GET_FIRST_ARCHIVE(MSG_GOA_FIRST.getNum() + 7, "获取首个存档文件的路径、名称、状态和最早允许写入时间"),
    MSG_GET_NEXT_ARCHIVE(MSG_GOA_FIRST.getNum() + 8, "获取下个存档文件的路径、名称、状态和最早允许写入时间"),
    MSG_GET_ARCHIVE_INFO(MSG_GOA_FIRST.getNum() + 9, "获取存档文件的信息"),
    MSG_MERGE_ARCHIVE(MSG_GOA_FIRST.getNum() + 10, "合并存档文件"),
    MSG_ARRANGE_ARCHIVE(MSG_GOA_FIRST.getNum() + 11, "整理存档文件"),
    MSG_REINDEX_ARCHIVE(MSG_GOA_FIRST.getNum() + 12, "重建索引"),
    MSG_QUERY_BIG_JOB(MSG_GOA_FIRST.getNum() + 13, "查询大任务的状态和进度"),
    MSG_BACKUP_ARCHIVE(MSG_GOA_FIRST.getNum() + 14, "备份存档文件"),
    MSG_UPDATE_ARCHIVE(MSG_GOA_FIRST.getNum() + 15, "修改存档文件可配置项"),
    MSG_REACTIVE_ARCHIVE(MSG_GOA_FIRST.getNum() + 16, "激活指定存档文件为活动存档文件"),
    /**
     * With the end marker at 16384 + 17 = 16401, MSG_GOA_COUNT evaluates to 16401 - 16384 - 1 =
     * 16.
     */
    MSG_GOA_LAST(MSG_GOA_FIRST.getNum() + 17, "archive api 消息结束值"),
    MSG_GOA_COUNT(MSG_GOA_LAST.getNum() - MSG_GOA_FIRST.getNum() - 1, "archive api 消息个数"),

    /**
     * historian api
     */
    MSG_GOH_FIRST(0x5000, "historian api 消息起始值"),

    /**
     * The historian block starts at 0x5000 = 20480. Offsets 1 through 47 are contiguous across the
     * blank lines, with MSG_GOH_LAST at 48.
     */
    MSG_ARCHIVED_VALUES_COUNT(MSG_GOH_FIRST.getNum() + 1, "获取除GOLDEN_STRING、GOLDEN_BLOB以外数值类型单个标签点的存储值数量"),
    MSG_GET_ARCHIVED_VALUES(MSG_GOH_FIRST.getNum() + 2, "读取一段时间内的储存数据"),
    MSG_GET_ARCHIVED_COOR_VALUES(MSG_GOH_FIRST.getNum() + 3, "获取GOLDEN_COOR数值类型单个标签点历史数据缓存中的存储值"),
    MSG_GET_ARCHIVED_VALUES_IN_BATCHES(MSG_GOH_FIRST.getNum() + 4, "分段返回历史数据"),
    MSG_GET_NEXT_ARCHIVED_VALUES(MSG_GOH_FIRST.getNum() + 5, "分段返回历史数据NEXT"),

    MSG_GET_TIMED_VALUES(MSG_GOH_FIRST.getNum() + 6, "获取单调递增时间序列插值"),
    MSG_GET_TIMED_COOR_VALUES(MSG_GOH_FIRST.getNum() + 7, "获取COOR单调递增时间序列插值"),
    MSG_GET_INTERPO_VALUES(MSG_GOH_FIRST.getNum() + 8, "获取单个标签点一段时间内等间隔插值"),
    MSG_GET_INTERVAL_VALUES(MSG_GOH_FIRST.getNum() + 9, "获取单个标签点某个时刻往后的等间隔插值"),
    MSG_GET_SINGLE_VALUE(MSG_GOH_FIRST.getNum() + 10, "读取单个测点某个时间的历史数据"),
    MSG_GET_SINGLE_COOR_VALUE(MSG_GOH_FIRST.getNum() + 11, "读取单个测点(坐标)某个时间的历史数据"),
    MSG_GET_SINGLE_BLOB_VALUE(MSG_GOH_FIRST.getNum() + 12, "读取单个测点(BLOB)某个时间的历史数据"),


    /**
     * Offset 13 follows offset 12 directly; the double blank line above leaves no gap in the
     * numbering.
     */
    MSG_SUMMARY(MSG_GOH_FIRST.getNum() + 13, "获取除GOLDEN_COOR、GOLDEN_STRING、GOLDEN_BLOB以外数值类型统计值"),
    MSG_GET_PLOT_VALUES(MSG_GOH_FIRST.getNum() + 14, "批量写入多个COOR单个标签点的历史数据"),
    MSG_GET_CROSS_SECTION_VALUES(MSG_GOH_FIRST.getNum() + 15, "历史断面数据"),
    MSG_SUBSCRIBE_PLAYBACK(MSG_GOH_FIRST.getNum() + 16, "历史回放订阅"),
    MSG_STOP_PLAYBACK(MSG_GOH_FIRST.getNum() + 17, "停止历史回放"),

    /**
     * The filtered variants take offsets 18 to 22, between the playback IDs and the update IDs.
     */
    MSG_GET_ARCHIVED_VALUES_FILT(MSG_GOH_FIRST.getNum() + 18, "读取一段时间内的条件要求的储存数据"),
    MSG_GET_INTERVAL_VALUES_FILT(MSG_GOH_FIRST.getNum() + 19, "获取基本数值类型单个标签点某个时刻往后的公式过滤后的等间隔插值"),
    MSG_GET_INTERPO_VALUES_FILT(MSG_GOH_FIRST.getNum() + 20, "获取基本数值类型单个标签点一段时间内公式过滤后的等间隔插值"),
    MSG_SUMMARY_FILT(MSG_GOH_FIRST.getNum() + 21, "获取除GOLDEN_COOR、GOLDEN_STRING、GOLDEN_BLOB以外数值类型公式过滤后的统计值"),
    MSG_SUMMARY_FILT_IN_BATCHES(MSG_GOH_FIRST.getNum() + 22, "分批获取除GOLDEN_COOR、GOLDEN_STRING、GOLDEN_BLOB以外数值类型公式过滤后的统计值"),
    MSG_UPDATE_VALUE(MSG_GOH_FIRST.getNum() + 23, "修改除GOLDEN_COOR、GOLDEN_STRING、GOLDEN_BLOB以外数值类型存储值"),
    MSG_UPDATE_COOR_VALUE(MSG_GOH_FIRST.getNum() + 24, "修改GOLDEN_COOR数值类型存储值"),
    MSG_REMOVE_VALUE(MSG_GOH_FIRST.getNum() + 25, "从历史数据中删除某个时间的数据"),
    MSG_REMOVE_VALUES(MSG_GOH_FIRST.getNum() + 26, "从历史数据中删除一段时间的数据"),
    MSG_PUT_SINGLE_VALUE(MSG_GOH_FIRST.getNum() + 27, "写入基本类型单个标签点的历史数据"),
    MSG_PUT_SINGLE_COOR_VALUE(MSG_GOH_FIRST.getNum() + 28, "写入COOR类型单个标签点的历史数据"),
    MSG_PUT_ARCHIVED_VALUES(MSG_GOH_FIRST.getNum() + 29, "批量写入多个基本类型单个标签点的历史数据"),
    MSG_PUT_ARCHIVED_COOR_VALUES(MSG_GOH_FIRST.getNum() + 30, "批量写入多个COOR单个标签点的历史数据"),
    MSG_SUMMARY_IN_BATCHES(MSG_GOH_FIRST.getNum() + 31, "分批获取除GOLDEN_COOR、GOLDEN_STRING、GOLDEN_BLOB以外数值类型的统计值"),
    MSG_GET_ARCHIVED_VALUES_BACKWARD(MSG_GOH_FIRST.getNum() + 32, "逆向读取一段时间内的储存数据"),
    MSG_GET_ARCHIVED_COOR_VALUES_BACKWARD(MSG_GOH_FIRST.getNum() + 33, "逆向获取GOLDEN_COOR数值类型单个标签点历史数据缓存中的存储值"),
    MSG_PUT_SINGLE_BLOB_VALUE(MSG_GOH_FIRST.getNum() + 34, "写入BLOB历史数据"),
    MSG_FLUSH_ARCHIVED_VALUES(MSG_GOH_FIRST.getNum() + 35, "将标签点未写满的补历史缓存页写入存档文件中"),
    MSG_GET_ARCHIVED_BLOB_VALUES(MSG_GOH_FIRST.getNum() + 36, "1个blob、str类型，一段时间批量历史数据"),

    MSG_PUT_ARCHIVED_BLOB_VALUES(MSG_GOH_FIRST.getNum() + 37, "批量补写 blob、str类型的历史数据"),

    MSG_GET_SINGLE_DATETIME_VALUE(MSG_GOH_FIRST.getNum() + 38, "获取单个datetime类型标签点"),
    MSG_GET_ARCHIVED_DATETIME_VALUES(MSG_GOH_FIRST.getNum() + 39, "批量datetime类型标签点"),
    MSG_PUT_SINGLE_DATETIME_VALUE(MSG_GOH_FIRST.getNum() + 40, "单个datetime类型标签点"),
    MSG_PUT_ARCHIVED_DATETIME_VALUES(MSG_GOH_FIRST.getNum() + 41, "批量datetime类型标签点"),
    MSG_GET_SINGLE_NAMED_TYPE_VALUE(MSG_GOH_FIRST.getNum() + 42, "读取单个时间点的自定义类型的历史值"),
    MSG_PUT_SINGLE_NAMED_TYPE_VALUE(MSG_GOH_FIRST.getNum() + 43, "写入单个时间点的自定义类型的历史值"),
    MSG_GET_ARCHIVED_NAMED_TYPE_VALUES(MSG_GOH_FIRST.getNum() + 44, "读取单个自定义类型标签点一段时间的历史值"),
    MSG_PUT_ARCHIVED_NAMED_TYPE_VALUES(MSG_GOH_FIRST.getNum() + 45, "写入单个自定义类型标签点一段时间的历史值"),
    MSG_MIRROR_PUT_ARCHIVED_VALUES(MSG_GOH_FIRST.getNum() + 46, "批量写入多个基本标签点的镜像历史数据"),
    MSG_MIRROR_PUT_ARCHIVED_COOR_VALUES(MSG_GOH_FIRST.getNum() + 47, "批量写入多个COOR标签点的镜像历史数据"),

    /**
     * The end marker is 20480 + 48 = 20528, so MSG_GOH_COUNT = 20528 - 20480 - 1 = 47.
     */
    MSG_GOH_LAST(MSG_GOH_FIRST.getNum() + 48, "historian api 消息结束值"),
    MSG_GOH_COUNT(MSG_GOH_LAST.getNum() - MSG_GOH_FIRST.getNum() - 1, "historian api 消息个数"),


    /**
     * equation api
     */
    MSG_GOE_FIRST(0x6000, "equation api 消息起始值"),

    /**
     * The only equation ID: 0x6000 + 1 = 24577.
     */
    MSG_COMPUTE_HISTORY(MSG_GOE_FIRST.getNum() + 1, "重算或补算批量计算标签点历史数据"),

    MSG_GOE_LAST(MSG_GOE_FIRST.getNum() + 2, "equation api 消息结束值"),
    /**
     * Evaluates to 24578 - 24576 - 1 = 1, the same value as MSG_COMMON. getByNum(1) therefore
     * never reaches this constant, because the scan stops at the first match.
     */
    MSG_GOE_COUNT(MSG_GOE_LAST.getNum() - MSG_GOE_FIRST.getNum() - 1, "equation api 消息个数"),
    /**
     * Adds the literal 2 to the six block counts: 2 + 41 + 103 + 14 + 16 + 47 + 1 = 224. Each
     * block count covers only FIRST..LAST, so MSG_LOCK_USER and snapshot offsets 16 to 21 are not
     * part of this total. It has to stay after every COUNT constant it reads.
     */
    MSG_COUNT(2 + MSG_GO_COUNT.getNum() + MSG_GOB_COUNT.getNum() + MSG_GOS_COUNT.getNum() + MSG_GOA_COUNT.getNum()
            + MSG_GOH_COUNT.getNum() + MSG_GOE_COUNT.getNum(), "消息总个数");

    /**
     * Set only by the constructor, and no member here changes it afterwards. It is the value
     * getByNum compares against, and it is not unique across constants.
     */
    private int num;
    /**
     * Description text, returned unchanged by getMsg. Some descriptions repeat across different
     * IDs.
     */
    private String msg;

    /**
     * Enum constructors are implicitly private, so the constants above are the only instances.
     */
    GoldenMsgID(int num, String msg) {
        this.num = num;
        this.msg = msg;
    }

    /**
     * Also called inside the constant list itself, where it derives block offsets, counts and the
     * overall total.
     */
    public int getNum() {
        return num;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * 若找不到对应的消息ID，则抛异常
     */
    public static GoldenMsgID getByNum(int num) throws UnexpectedMethodException {
        // values() returns a fresh copy of the constant array on each call, so every lookup
        // allocates the array and scans all constants one by one.
        GoldenMsgID[] msgIDs = values();
        for (int i = 0; i < msgIDs.length; i++) {
            // The first match in declaration order wins. This settles duplicated numbers such as
            // 1, where MSG_COMMON comes before MSG_GOE_COUNT.
            if (msgIDs[i].getNum() == num) {
                return msgIDs[i];
            }
        }
        // Any number no constant holds, for example 0x1000 + 43 = 4139, ends here with the
        // exception; the method never returns null.
        throw new UnexpectedMethodException();
    }
}
