package com.fenmevex.api.model;

import com.fenmevex.api.enums.GoldenQuality;

import java.util.Date;

/**
 * @ClassName GoldenBlobData
 * @Description  历史Blob数据,API入参类型
 */

public class GoldenBlobData {
	
	
    /**
     * Sets only the length. The blob stays null, so getBlob returns null until setBlob is called.
     */
    public GoldenBlobData(int len) {
		this.len = len;
	}

	/**
	 * Leaves len at 0 and every other field at its default until a setter is called.
	 */
	public GoldenBlobData() {
	}

	/**
     * 	LongInt 点id
     */
    int id;
    /**
     * 	Pointer 数据区指针
     */
    byte[] blob;
    /**
     * 	TDATETIME 时间
     */
    Object datetime;
    /**
     * 	Word 数据长度
     */
    int len;
    /**
     * 	ShortInt 质量位
     */
    GoldenQuality quality;

    /**
     * 	NanoSecond 纳秒
     */
    int nanosecond;

    /**
     * 获取 点id
     *
     * @return id  点id
     */
    public int getId() {
        return id;
    }

    /**
     * 设置 点id
     *
     * @param id 点id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * 获取 数据区指针
     *
     * @return blob  数据区
     */
    public byte[] getBlob() {
        return blob;
    }

    /**
     * 设置数据区指针，同时更新数据长度
     *
     * @param blob 数据区
     */
    public void setBlob(byte[] blob) {
        this.blob = blob;
        // The length is taken from the array, so a null blob throws NullPointerException here. A
        // later setLen can make len differ from blob.length.
        this.len=blob.length;
    }

    /**
     * 获取 时间，未设置时取当前时间
     *
     * @return datetime  时间
     */
    public Date getDatetime() {
    	// The current time is stored on the first read, so later reads return that same instant
    	// rather than a fresh one.
    	if(datetime==null){
    		this.datetime=new Date();
    	}
        // Throws ClassCastException if setDatetime was given a non-Date object. Use datetimeObj
        // for other time types.
        return (Date) datetime;
    }
    
    /**
     * 直接返回对象时间，未设置时取当前时间
     */
    public Object datetimeObj()  {

      	// This is the same lazy default as getDatetime. The first call on an unset time stores the
      	// current instant, and both methods then return that instant.
      	if(datetime==null){
    		this.datetime=new Date();
    	}

        return datetime;
    }

    /**
     * 设置 时间
     *
     * @param datetime 时间
     */
    public void setDatetime(Object datetime) {
        // Any object is accepted. getDatetime casts it to Date, while datetimeObj returns it as
        // stored. Setting null brings back the current-time default on the next read.
        this.datetime = datetime;
    }

    /**
     * 获取 数据长度
     *
     * @return len  数据长度
     */
    public short getLen() {
        // Narrowing cast. A len of 40000 comes back as -25536.
        return (short)len;
    }

    /**
     * 设置 数据长度
     *
     * @param len 数据长度
     */
    public void setLen(int len) {
        // Leaves blob untouched, so len can differ from blob.length after this call. getLen
        // narrows the value to a short.
        this.len = len;
    }

    /**
     * 获取 质量位
     *
     * @return quality  质量位
     */
    public GoldenQuality getQuality() {
        // Null until setQuality has been called.
        return quality;
    }

    /**
     * 设置 质量位
     *
     * @param quality 质量位
     */
    public void setQuality(short quality) {
        // The raw short is mapped through GoldenQuality.getQuality, and only the mapped value is
        // kept.
        this.quality = GoldenQuality.getQuality(quality);
    }

    /**
     * 获取 纳秒
     *
     * @return nanosecond  纳秒
     */
    public int getNanosecond() {
        return nanosecond;
    }

    /**
     * 设置 纳秒
     *
     * @param nanosecond 纳秒
     */
    public void setNanosecond(int nanosecond) {
        this.nanosecond = nanosecond;
    }
}
