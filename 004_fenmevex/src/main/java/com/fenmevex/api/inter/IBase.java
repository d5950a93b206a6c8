/*
 * Declares the catalogue calls of the real-time database client. These cover table CRUD; point
 * insert, update, find, search and sort; a recycle bin of points that can be recovered, purged or
 * searched; tag-change subscriptions; per-field batch getters keyed by point-id arrays; table
 * memory residency; and user-defined named types. A point is carried as three records (base, scan,
 * calc), which insertPoint and updatePointProperty take together, with separate insert calls for
 * the Min and Max calc variants. Java passes array references by value, so any results written
 * through array parameters such as pointIds, pointCount or retPoints land in arrays the caller
 * created.
 */
package com.fenmevex.api.inter;

import com.fenmevex.api.callbackInter.RBTagsChange;
import com.fenmevex.api.callbackInter.RBTagsChangeEx;
import com.fenmevex.api.enums.Location;
import com.fenmevex.api.enums.RTDBClass;
import com.fenmevex.api.enums.GoldenSearchSort;
import com.fenmevex.api.enums.GoldenTagFieldIndex;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.enums.TagLoadMemoryFlag;
import com.fenmevex.api.enums.UserIntValue;
import com.fenmevex.api.enums.UserRealValue;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.model.NamedDataTypeField;
import com.fenmevex.api.model.NamedType;
import com.fenmevex.api.model.NamedTypeNameToFieldsCount;
import com.fenmevex.api.model.NamedTypeNameToFieldsCountBase;
import com.fenmevex.api.model.NamedTypePoint;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbFullPoint;
import com.fenmevex.api.model.RtdbMaxCalcPoint;
import com.fenmevex.api.model.RtdbMinCalcPoint;
import com.fenmevex.api.model.RtdbScanPoint;
import com.fenmevex.api.model.RtdbTable;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.List;

/**
 * Silences all compiler warnings for the interface. The long throws lists are documentation only,
 * because UnsupportedEncodingException is an IOException and everything listed is an Exception, so
 * catching Exception covers them all.
 */
@SuppressWarnings("all")
public interface IBase {
    /** 功能：添加表到实时数据库；<br>
     * @param table 表对象；
     * @return 表对象；*/
    public RtdbTable appendTable(RtdbTable table)
            throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /** 功能：获取实时数据库中表的总个数；*/
    public int getTablesCount()
            throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /** 功能：获取数据库中的表；*/
    public int getTables(int[] tableIds)
            throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /** 功能：获取表中点总个数；<br>
     * @param tableId 表id*/
    public int getTableSizeById(int tableId)
            throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * Name-keyed counterpart of getTableSizeById, with the same int result and exception list.
     */
    public int getTableSizeByName(String tableName)
            throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * Returns the whole RtdbTable for an id; getTablePropertyByName returns the same type when
     * keyed by name.
     */
    public RtdbTable getTablePropertyById(int tableId)
            throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    public RtdbTable getTablePropertyByName(String name)
            throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * Takes the base, scan and calc parts of one point in one call and returns nothing.
     */
    public void insertPoint(RtdbBasePoint basePoint, RtdbScanPoint scanPoint,
                            RtdbCalcPoint calcPoint)
            throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * Builds a point from just a name, data type, table id and archive flag, with no scan or calc
     * parts, and returns an int where insertPoint returns void.
     */
    public int insertBasePoint(String name, RtdbType type, int tableId, boolean isArchive)
            throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * Id-keyed removal; removePointByName is the name-keyed form.
     */
    public void removePointById(int pointId) throws UnsupportedEncodingException,
            NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    public void removePointByName(String name) throws UnsupportedEncodingException,
            NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * Passes parallel base, scan and calc arrays together with pointIds for one table, and returns
     * an int.
     */
    public int getPointsProperty(int tableId, RtdbBasePoint pBase[], RtdbScanPoint pScan[],
            RtdbCalcPoint pCalc[], int pointIds[])
            throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * Filter strings come in the order name, desc, source, units, creator, changer, followed by
     * the sort mode; pointCount is an int array and tableId comes last.
     */
    public int search(String name, String desc, String source, String units, String creator,
                      String changer, GoldenSearchSort sortMode, int pointCount[], int tableId)
            throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * Differs from search: tableId comes first, a wildcard string replaces desc, and onceCount is
     * an extra trailing int.
     */
    public int searchInBatches(int tableId, String wildcard, String name, String source,
            String units, String creator, String changer, GoldenSearchSort
            sortMode, int pointCount[], int onceCount)
            throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * Id-keyed table removal; removeTableByName is the name-keyed form.
     */
    public void removeTableById(int tableId)
            throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    public void removeTableByName(String tableName)
            throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * Takes the same three-part point shape as insertPoint, so a point read by getPointsProperty
     * can be passed back after editing.
     */
    public void updatePointProperty(RtdbBasePoint basePoint, RtdbScanPoint scanPoint,
                                    RtdbCalcPoint calcPoint)
            throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * Takes name, id, type, class and scan-flag arrays side by side for one table, and returns an
     * int.
     */
    public int findPoints(int tableId, String points[], int pointIds[], RtdbType types[],
            RTDBClass classoves[], boolean isScans[])
            throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * The reverse-order switch is an int, not a boolean; field picks the sort key from
     * GoldenTagFieldIndex.
     */
    public int sortPoints(int tableId, int pointIds[], GoldenTagFieldIndex field,
                          int isReverse)
            throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * Renaming is id-keyed only, while description updates have both id and name forms below.
     */
    public void updateTableName(int tableId, String name)
            throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * Sets a table description by id; updateTableDescByName does the same by name.
     */
    public void updateTableDescById(int tableId, String desc)
            throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * Name-keyed form of updateTableDescById.
     */
    public void updateTableDescByName(String name, String desc)
            throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    //回收仓库
    void recoverPoint(int pointId, int newTid)
            throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * Takes only the point id, while recoverPoint also takes a target table id.
     */
    void purgePoint(int pointId)
            throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * Returns the recycle-bin count as an int; getRecycledPoints takes an id array and a count as
     * separate arguments.
     */
    int getRecycledPointsCount()
            throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * Takes the id array and an explicit int count, and returns an int.
     */
    int getRecycledPoints(int[] pointIds, int count)
            throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * Uses the same filter order as search, but count is a plain int and results go through
     * retPoints.
     */
    int searchRecycledPoints(String name, String desc, String source,
            String units, String creator, String changer, GoldenSearchSort mask, int[] retPoints, int count)
            throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * Batch form of searchRecycledPoints, keyed additionally by table id and wildcard, like
     * searchInBatches.
     */
    int searchRecycledPointsInBatches(int tableId, String wildcard, String name,
            String source, String units, String creator, String changer, GoldenSearchSort mask,
            int[] retPoints, int count)
            throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * Accepts base, scan and calc records and returns an RtdbFullPoint that bundles a point's
     * parts.
     */
    RtdbFullPoint getRecycledPointProperty(RtdbBasePoint recycledPoint,
            RtdbScanPoint scanPoint, RtdbCalcPoint calcPoint)
            throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * Takes no arguments, so it acts on the recycle bin as a whole rather than on chosen ids.
     */
    void clearRecycler()
            throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * Registers a single RBTagsChange callback; cancelSubscribeTags is the matching teardown call.
     */
    void subscribeTags(RBTagsChange callBack)
            throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * Extended subscription that passes a caller-chosen Object alongside an RBTagsChangeEx
     * callback.
     */
    void subscribeTagsEx(Object pTastBycicleObj, RBTagsChangeEx callBackEx)
            throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * The only method here that declares InterruptedException, so callers of the teardown must
     * handle thread interruption.
     */
    void cancelSubscribeTags()
            throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, InterruptedException, Exception;

    /*
     * 以下为提取点属性接口。
     */
    /*
     * 获取点编档(id表)周期
     */
    public int[] getPeriodsProperties(int[] ids) throws Exception;
    /*
     * 获取点编档(id表)同步时间间隔
     */
    public byte[] getTimecopysProperties(int[] ids) throws Exception;
    /*
     * 获取点编档(id表)触发器
     */
    public byte[] getTriggersProperties(int[] ids) throws Exception;
    /*
     * 获取点编档(id表)计算公式
     */
    public String[] getEquationsProperties(int[] ids, int[] methods) throws Exception;
    /*
     * 获取点编档(id表)历史数据滞环变化百分比
     */
    public float[] getExcdevpercentsProperties(int[] ids) throws Exception;
    /*
     * 获取点编档(id表)用户自定义的实型变量值
     */
    public float[] getUserRealProperties(int[] ids, UserRealValue value) throws Exception;
    /*
     * 获取点编档(id表)用户自定义的整型变量值
     */
    public int[] getUserInts(int[] ids, UserIntValue value) throws Exception;
    /*
     * 获取点编档(id表)用户自定义的地址
     */
    public int[] getLocationsProperties(int[] ids, Location value) throws Exception;
    /*
     * 获取点编档(id表)仪器名
     */
    public String[] getInstrumentsProperties(int[] ids) throws Exception;
    /*
     * 获取点编档(id表)扫描标志_
     */
    public Boolean[] getIsScans(int[] ids) throws Exception;
    /*
     * 获取点编档(id表)来源
     */
    public String[] getSources(int[] ids) throws Exception;
    /*
     * 获取点编档(id表)小数点位数
     */
    public short[] getDigits(int[] ids) throws Exception;
    /*
     * 获取点编档(id表)点建档时间_
     */
    public String[] getCreateDates(int[] ids) throws Exception;
    /*
     * 获取点编档(id表)点编档时间_
     */
    public String[] getChangeDates(int[] ids) throws Exception;
    /*
     * 获取点的典型值_
     */
    public float[] getTypicals(int[] ids) throws UnexpectedMethodException, Exception;
    /*
     * 获取点取高报值_
     */
    public float[] getHighLimits(int[] ids) throws Exception;
    /*
     * 返回点取低报值_
     */
    public float[] getLowLimits(int[] ids) throws Exception;
    /*
     * 返回点取建档者_
     */
    public String[] getCreators(int[] ids) throws Exception;
    /*
     * 返回点取编档者_
     */
    public String[] getChangers(int[] ids) throws Exception;
    /*
     * 返回点取的单位_
     */
    public String[] getUnits(int[] ids) throws Exception;
    /*
     * 返回点取的点描述字符串_
     */
    public String[] getDescs(int[] ids) throws Exception;
    /*
     * 获取点所在表的名称_
     */
    public String[] getTableTagNames(int[] ids) throws Exception;
    /*
     * 返回点取的归档标志_
     */
    public Boolean[] getArchives(int[] ids) throws Exception;
    /*
     * 方法功能：获取点的停机标志_返回Boolean[]类型
     */
    public Boolean[] getShutDowns(int[] ids) throws IOException, UnexpectedMethodException,Exception;
    /*
     * 方法功能：获取点的阶跃标志_返回Boolean[]类型
     */
    public Boolean[] getSteps(int[] ids) throws UnsupportedEncodingException, IOException, ParseException, UnexpectedMethodException, Exception;
    /*
     * 方法功能：获取点的镜像标志_返回Boolean[]类型
     */
    public Boolean[] getMirrors(int[] ids) throws UnsupportedEncodingException, IOException, ParseException, UnexpectedMethodException, Exception;
    /*
     * 方法功能：获取点的统计标志_返回Boolean[]类型
     */
    public Boolean[] getSummarys(int[] ids) throws UnsupportedEncodingException, IOException, ParseException, UnexpectedMethodException, Exception;
    /*
    * 方法功能：获取点所属表id_返回short[]类型
    */
    public short[] getTablesIds(int[] ids) throws UnsupportedEncodingException, IOException, ParseException, UnexpectedMethodException, Exception;
    /*
    * 方法功能：获取点类别值_返回byte[]类型
    */
    public byte[] getClassofs(int[] pointIds, int[] tableIds) throws UnsupportedEncodingException, IOException, ParseException, UnexpectedMethodException,Exception;
    /*
    * 方法功能：检索点的id_返回int[]类型
    * 检索条件（点名、说明、创建人、描述等）
    */
    public int[] search(String TagName,String Description,String Source,String Ercd,
                        String Creator,String Modifier,String Location5,int LowBoost,int HighBoost,
                        int CalcType,String Engineer,GoldenSearchSort SortMask,int Length )
            throws Exception;

    /*
    * 方法功能：检索点的id获取id数量_返回int存放检索到点的个数
    * 检索条件（点名、说明、创建人、描述等）
    */
    public int searchPointCount(String TagName,String Description,String Source,String Ercd,
                                String Creator,String Modifier,String Location5,int LowBoost,int HighBoost,
                                int CalcType,String Engineer,GoldenSearchSort SortMask)
            throws Exception;
    /*
     * 获取点名_
     */
    public String[] getTags(int[] ids) throws Exception;
    /*
     * 方法功能：获取参数M_返回byte[]类型
     */
    public byte[] getMs(int[] ids) throws Exception;
    /*
     * 方法功能：获取点类型Type_返回int[]类型
     */
    public int[] getTypes(int[] pointIds, int[] pids) throws Exception;
    /*
     * 方法功能：获取压缩偏差值CompDev_返回float[]类型
     */
    public float[] getCompdevs(int[] ids) throws Exception;
    /*
     * 方法功能：获取数据压缩的最大存储时间CompMax_返回int[]类型
     */
    public int[] getCompmaxs(int[] pointIds, int[] pids) throws Exception;
    /*
     * 方法功能：获取数据压缩的最小存储时间CompMin_返回int[]类型
     */
    public int[] getCompmins(int[] ids) throws Exception;
    /*
     * 方法功能： 获取历史数据滞环偏差值_返回float[]类型
     */
    public float[] getExcdevs(int[] ids) throws Exception;
    /*
     * 方法功能：获取数据滞环的最大周期EXCMAX_返回int[]类型
     */
    public int[] getExcmaxs(int[] ids) throws Exception;
    /*
     * 方法功能：获取数据滞环的最小周期EXCMIN_返回int[]类型
     */
    public int[] getExcMins(int[] ids) throws UnsupportedEncodingException, IOException, ParseException, UnexpectedMethodException , Exception;


    /**
     * 功能：查询服务器的表常驻内存情况；<br>
     * */
    public TagLoadMemoryFlag[] queryLoadMemory()
            throws NoAuthorityException, Exception;

    /**
     * 功能：设置表常驻内存情况；<br>
     * */
    public int setLoadMemory(TagLoadMemoryFlag[] flags)
            throws NoAuthorityException, Exception;

    /**
     * 功能：计算常驻内存需占用的大小；<br>
     * */
    public long queryNeedMemorySize(TagLoadMemoryFlag[] flags)
            throws NoAuthorityException, Exception;

    /*
     * 获取指定数据类型点个数;
     */
    public int getBaseTypePointsCount(RtdbType tagFieldType)
            throws NoAuthorityException, Exception;

    /*
     * 获取压缩偏差百分比_
     */
    public float[] getCompdevpercentsProperties(int[] ids) throws Exception;
    /*
     * 查询最大点编档数据
     */
    public int getMaxPointProperty(int tableId, RtdbBasePoint pBase[], RtdbScanPoint pScan[],
            RtdbMaxCalcPoint pCalc[], int pointIds[])
            throws NoAuthorityException, Exception;

    // 回收仓库
    RtdbFullPoint getRecycledMaxPointProperty(int pointId, RtdbFullPoint maxPoint)
            throws NoAuthorityException, Exception;
    // 自定义类型点
    int getNamedTypesCount()
            throws Exception;

    /**
     * Inserts a point of a user-defined type from one NamedTypePoint and returns an int.
     */
    int insertNamedTypePoint(NamedTypePoint namedTypePoint)
            throws NoAuthorityException, Exception;

    /**
     * Lists every named type with its field count as base-class entries, while the point-keyed
     * queries below return NamedTypeNameToFieldsCount.
     */
    List<NamedTypeNameToFieldsCountBase> getAllNamedTypesAndFieldsCount()
            throws NoAuthorityException, Exception;

    /**
     * Looks up one named type by its name string.
     */
    NamedType getNamedType(String name)
            throws NoAuthorityException, Exception;

    /**
     * Removal reports its outcome as a boolean, unlike removePointById and removeTableById, which
     * return void.
     */
    boolean removeNamedType(String name)
            throws NoAuthorityException, Exception;

    /**
     * Looks up named-type info for the given point ids; getRecycledNamedTypeNamesProperty is the
     * form for recycled points.
     */
    List<NamedTypeNameToFieldsCount> getNamedTypeNamesProperty(int pointIds[])
            throws NoAuthorityException, Exception;

    /**
     * Same shape as getNamedTypeNamesProperty, applied to recycled point ids.
     */
    List<NamedTypeNameToFieldsCount> getRecycledNamedTypeNamesProperty(int pointIds[])
            throws NoAuthorityException, Exception;

    /**
     * Counts points of one named type, given by name.
     */
    int getNamedTypePointsCount(String name)
            throws NoAuthorityException, Exception;

    /**
     * 类型对象的字段信息更新
     * @param typeName		类型名称
     * @param typeIntro		类型描述信息
     * @param fieldNames	字段名称列表
     * @param fieldIntros	字段描述信息
     * @return				true-成功；false-失败
     */
    public boolean modifyNamedType(String typeName, String typeIntro, String typeExtra, String[] fieldNames, String[] fieldIntros) throws IOException, UnexpectedMethodException, Exception;

    /**
     * Describes the fields as NamedDataTypeField objects, while modifyNamedType takes separate
     * name and intro arrays.
     */
    public boolean createNamedType(String typeName, String typeIntro, NamedDataTypeField[] fields)
            throws NoAuthorityException, Exception;
    /********************************************************************************
     * 功能描述：获取点计算公式内容 参数说明：id, 需要获取的点id
     ********************************************************************************/
    public String getEquationById(int id)
            throws Exception;

    /**
     * Keyed by file name and returning one String, unlike the id-keyed getEquationById.
     */
    public String getEquationsByFileName(String fileName)
            throws NoAuthorityException, Exception;

    /**
     * Min-calc counterpart of insertPoint, taking an RtdbMinCalcPoint for the calc part.
     */
    void insertMinPoint(RtdbBasePoint basePoint, RtdbScanPoint scanPoint,
                        RtdbMinCalcPoint calcPoint) throws IOException, UnexpectedMethodException, Exception;

    /**
     * Declares no checked exception, so it can be called without a try block.
     */
    boolean checkName(String tagname);

    /**
     * Checks a base record; like JudgeScanFields and JudgeCalcFields, it declares only
     * UnsupportedEncodingException and returns void.
     */
    void JudgeBaseFields(RtdbBasePoint basePoint) throws UnsupportedEncodingException;

    /**
     * Checks the scan part of a point.
     */
    void JudgeScanFields(RtdbScanPoint scanPoint) throws UnsupportedEncodingException;

    /**
     * Checks the calc part of a point.
     */
    void JudgeCalcFields(RtdbCalcPoint calcPoint) throws UnsupportedEncodingException;

    /**
     * A second table-size query by id beside getTableSizeById; this one also declares
     * ParseException.
     */
    int getTableRealSizeById(int tablesId) throws IOException, EncodePacketErrorException, ParseException, Exception;

    /**
     * Max-calc counterpart of insertMinPoint, taking an RtdbMaxCalcPoint.
     */
    void insertMaxPoint(RtdbBasePoint basePoint, RtdbScanPoint scanPoint,
                        RtdbMaxCalcPoint calcPoint) throws IOException, UnexpectedMethodException, Exception;

    /**
     * Returns the type names as a String array, where getAllNamedTypesAndFieldsCount also carries
     * field counts.
     */
    public String[] getAllNamedTypes() throws IOException, UnexpectedMethodException, Exception;
    //userreal1
    public float[] getUserReal1sProperties(int[] ids) throws Exception;
    //userreal2
    public float[] getUserReal2sProperties(int[] ids) throws Exception;
    //userint1
    public int[] getUserInt1s(int[] ids) throws Exception;
    //userint2
    public int[] getUserInt2s(int[] ids) throws Exception;
    //location1
    public int[] getLocation1sProperties(int[] ids) throws Exception;
    //location2
    public int[] getLocation2sProperties(int[] ids) throws Exception;
    //location5
    public int[] getLocation5sProperties(int[] ids) throws Exception;
    //location4
    public int[] getLocation4sProperties(int[] ids) throws Exception;
    //location3
    public int[] getLocation3sProperties(int[] ids) throws Exception;
}
