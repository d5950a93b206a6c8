package com.lorrilio.api.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * findPoints 的标签点缓存："表名.标签点名" 对应 id、类型、类别、是否毫秒精度。
 * getCache 取出已缓存的点并列出未缓存的点，setCache 存入服务器返回的点。
 */
public class DataCache {
    /**
     * 一个缓存项
     */
    private static class Entry {
        final int id;
        final int type;
        final int classof;
        final short useMs;

        Entry(int id, int type, int classof, short useMs) {
            this.id = id;
            this.type = type;
            this.classof = classof;
            this.useMs = useMs;
        }
    }

    /**
     * The map is static and never cleared, so entries are shared by every caller in the JVM and
     * live until it exits.
     */
    private static final Map<String, Entry> cache = new ConcurrentHashMap<String, Entry>();

    /**
     * 按位置取出缓存中的点
     *
     * @param tableDotTags 要查找的 "表名.标签点名"
     * @param ids          命中时填入 id (按 tableDotTags 的位置)
     * @param types        命中时填入类型
     * @param classof      命中时填入类别
     * @param useMs        命中时填入是否毫秒精度
     * @param noCacheTags  依次填入未命中的 "表名.标签点名"
     * @param counts       counts[0] 命中个数，counts[1] 未命中个数
     * @param indexNoCache 依次填入未命中的点在 tableDotTags 中的位置
     */
    public static void getCache(String[] tableDotTags, int[] ids, int[] types, int[] classof, short[] useMs,
            String[] noCacheTags, int[] counts, int[] indexNoCache) {
        // The counts are reset here, so values from an earlier call do not carry over.
        counts[0] = 0;
        counts[1] = 0;
        for (int i = 0; i < tableDotTags.length; i++) {
            // A null name counts as a miss, because ConcurrentHashMap rejects null keys.
            Entry entry = tableDotTags[i] == null ? null : cache.get(tableDotTags[i]);
            if (entry != null) {
                ids[i] = entry.id;
                types[i] = entry.type;
                classof[i] = entry.classof;
                useMs[i] = entry.useMs;
                counts[0]++;
            } else {
                // Misses are packed from 0. With hits at 0 and 2 of three names, noCacheTags[0] is
                // name 1 and indexNoCache[0] is 1.
                noCacheTags[counts[1]] = tableDotTags[i];
                indexNoCache[counts[1]] = i;
                counts[1]++;
            }
        }
    }

    /**
     * 存入前 count 个点，未找到的点(id 不大于 0)不缓存
     *
     * @param tableDotTags "表名.标签点名"
     * @param ids          id
     * @param types        类型
     * @param classof      类别
     * @param useMs        是否毫秒精度
     * @param count        个数
     */
    public static void setCache(String[] tableDotTags, int[] ids, int[] types, int[] classof, short[] useMs,
            int count) {
        for (int i = 0; i < count; i++) {
            if (tableDotTags[i] != null && ids[i] > 0) {
                cache.put(tableDotTags[i], new Entry(ids[i], types[i], classof[i], useMs[i]));
            }
        }
    }
}
