/*
 * Holds one set of archive performance counters: read and write counts and times for the data and
 * for the index, four lock timings, and read and write sizes, both plain and real.
 * bytesToGoldenArchivePerfData fills every field from a byte array in one fixed order through
 * MemoryStream. The plain getters and setters then expose each value without conversion.
 */
package com.fenmevex.api.model;

import java.io.UnsupportedEncodingException;

public class GoldenArchivePerfData {
    /**
     * Only the four counts are ints (write_count, read_count, index_write_count,
     * index_read_count); all twelve other fields are floats, and the parser reads each with the
     * matching stream method.
     */
    int write_count;
    int read_count;
    float write_time;
    float read_time;
    int index_write_count;
    int index_read_count;
    float index_write_time;
    float index_read_time;
    float arc_list_lock_time;
    float arc_lock_time;
    float index_lock_time;
    float total_lock_time;
    float write_size;
    float read_size;
    float write_real_size;
    float read_real_size;

    public int getWrite_count() {
        return write_count;
    }

    public void setWrite_count(int write_count) {
        this.write_count = write_count;
    }

    public int getRead_count() {
        return read_count;
    }

    public void setRead_count(int read_count) {
        this.read_count = read_count;
    }

    public float getWrite_time() {
        return write_time;
    }

    public void setWrite_time(float write_time) {
        this.write_time = write_time;
    }

    public float getRead_time() {
        return read_time;
    }

    public void setRead_time(float read_time) {
        this.read_time = read_time;
    }

    public int getIndex_write_count() {
        return index_write_count;
    }

    public void setIndex_write_count(int index_write_count) {
        this.index_write_count = index_write_count;
    }

    public int getIndex_read_count() {
        return index_read_count;
    }

    public void setIndex_read_count(int index_read_count) {
        this.index_read_count = index_read_count;
    }

    public float getIndex_write_time() {
        return index_write_time;
    }

    public void setIndex_write_time(float index_write_time) {
        this.index_write_time = index_write_time;
    }

    public float getIndex_read_time() {
        return index_read_time;
    }

    public void setIndex_read_time(float index_read_time) {
        this.index_read_time = index_read_time;
    }

    public float getArc_list_lock_time() {
        return arc_list_lock_time;
    }

    public void setArc_list_lock_time(float arc_list_lock_time) {
        this.arc_list_lock_time = arc_list_lock_time;
    }

    public float getArc_lock_time() {
        return arc_lock_time;
    }

    public void setArc_lock_time(float arc_lock_time) {
        this.arc_lock_time = arc_lock_time;
    }

    public float getIndex_lock_time() {
        return index_lock_time;
    }

    public void setIndex_lock_time(float index_lock_time) {
        this.index_lock_time = index_lock_time;
    }

    public float getTotal_lock_time() {
        return total_lock_time;
    }

    public void setTotal_lock_time(float total_lock_time) {
        this.total_lock_time = total_lock_time;
    }

    public float getWrite_size() {
        return write_size;
    }

    public void setWrite_size(float write_size) {
        this.write_size = write_size;
    }

    public float getRead_size() {
        return read_size;
    }

    public void setRead_size(float read_size) {
        this.read_size = read_size;
    }

    public float getWrite_real_size() {
        return write_real_size;
    }

    public void setWrite_real_size(float write_real_size) {
        this.write_real_size = write_real_size;
    }

    public float getRead_real_size() {
        return read_real_size;
    }

    public void setRead_real_size(float read_real_size) {
        this.read_real_size = read_real_size;
    }

    /**
     * Reads 4 ints and 12 floats in declaration order. The order of the set calls is the wire
     * layout: swapping two reads assigns each value to the wrong field without any error.
     */
    public static GoldenArchivePerfData bytesToGoldenArchivePerfData(byte[] bytes) throws UnsupportedEncodingException {
        GoldenArchivePerfData rtdbArchivePerfData = new GoldenArchivePerfData();
        // The stream is built before the length check, but an empty array still gives null and not
        // an object of zero values, so callers must test the result for null.
        MemoryStream stream = new MemoryStream(bytes);
        if (bytes.length <= 0)
            return null;
        // The first two values are the write and read counts, read as ints before any float.
        rtdbArchivePerfData.setWrite_count(stream.readInt());
        rtdbArchivePerfData.setRead_count(stream.readInt());
        // The write and read times come next as floats, so the int and float reads alternate in
        // pairs at the start of the layout.
        rtdbArchivePerfData.setWrite_time(stream.readFloat());
        rtdbArchivePerfData.setRead_time(stream.readFloat());
        // The index counts are the last int values; every read from here to the end is a float.
        rtdbArchivePerfData.setIndex_write_count(stream.readInt());
        rtdbArchivePerfData.setIndex_read_count(stream.readInt());
        rtdbArchivePerfData.setIndex_write_time(stream.readFloat());
        rtdbArchivePerfData.setIndex_read_time(stream.readFloat());
        // The three named lock timings and then the total are read in this order.
        rtdbArchivePerfData.setArc_list_lock_time(stream.readFloat());
        rtdbArchivePerfData.setArc_lock_time(stream.readFloat());
        rtdbArchivePerfData.setIndex_lock_time(stream.readFloat());
        rtdbArchivePerfData.setTotal_lock_time(stream.readFloat());
        // The four sizes close the layout: write, read, then the real write and read sizes.
        rtdbArchivePerfData.setWrite_size(stream.readFloat());
        rtdbArchivePerfData.setRead_size(stream.readFloat());
        rtdbArchivePerfData.setWrite_real_size(stream.readFloat());
        rtdbArchivePerfData.setRead_real_size(stream.readFloat());
        return rtdbArchivePerfData;
    }
}
