/*
 * Reads, writes, corrects and subscribes to snapshot values of several point types through the
 * Snapshot service. main builds one SnapshotImpl over a ServerImpl on the golden.host address and
 * then runs only the extended subscription. The other static methods each call one Snapshot
 * operation, for int, double, coordinate, blob, datetime or named-type values, through the shared
 * snap field and print the result. Subscriptions deliver changed values to anonymous callbacks
 * that print each batch on one line. cancelSubscribeSnapshots chains a read, a subscription, a
 * five-second wait and a cancel.
 */
package com.fenmevex.test;

import com.fenmevex.api.callbackInter.RSDataChange;
import com.fenmevex.api.callbackInter.RSDataChangeEx;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.model.RtdbData;
import com.fenmevex.api.util.DateUtil;
import com.fenmevex.enums.Quality;
import com.fenmevex.model.BlobData;
import com.fenmevex.model.CoorData;
import com.fenmevex.model.DatetimeData;
import com.fenmevex.model.DoubleData;
import com.fenmevex.model.Entity;
import com.fenmevex.model.IntData;
import com.fenmevex.model.NamedTypeData;
import com.fenmevex.model.SearchCondition;
import com.fenmevex.service.impl.BaseImpl;
import com.fenmevex.service.impl.ServerImpl;
import com.fenmevex.service.impl.SnapshotImpl;
import com.fenmevex.service.inter.Base;
import com.fenmevex.service.inter.Snapshot;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SnapshotTest {

	/**
	 * Assigned only in main, so every other method depends on main having set it first.
	 */
	public static Snapshot snap = null;

	public static Snapshot snap1 = null;
	
	public static Base base = null;
	
	public static void main(String[] args) {

		try {
			// The ServerImpl goes straight into SnapshotImpl, with no connect or login call here.
			snap = new SnapshotImpl(new ServerImpl(System.getProperty("golden.host", "127.0.0.1"), 6327, "sa", "golden"));
			subscribsnapshotsEx();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public static void getIntSnapshots() throws Exception{
		
		Entity<IntData> ents = snap.getIntSnapshots(new int[]{39,35,38,37}); //换成你的id列表
		// Prints the entity's return info rather than the individual values.
		System.out.println(ents.getRetInfo());
		
	}
	
	public static void PutIntSnapshots() throws Exception{
		
		List<IntData> list = new ArrayList<IntData>();
		
		IntData data = new IntData();		
		data.setDateTime(new Date());
		data.setValue(888);
		data.setId(9); // id为你的目标int型id。
		// Quality and error are both set to 0 explicitly for the single entry in the list.
		data.setQuality((short)0);
		data.setError(0);
		list.add(data);
		
		snap.putIntSnapshots(list);
		
		// The constant 0 marks completion and is reached only if the put did not throw.
		System.out.println(0);
	}
	
	public static void getDoubleSnapshots() throws Exception{
		
		
		// 以下是用ID批量取快照。
		Entity<DoubleData> ents = snap.getDoubleSnapshots(new int[]{66,68}); //换成你的id列表
		// Only the first element is printed, and an empty result list makes this throw
		// IndexOutOfBoundsException.
		System.out.println(ents.getList().get(0).getValue());
	
	}

	public static void putDoubleSnapshots() throws Exception{

		List<DoubleData> doubleDataList = new ArrayList<DoubleData>();
		DoubleData data = new DoubleData();
		// Unlike the int write, neither double entry sets a quality, so whatever DoubleData starts
		// with is sent.
		data.setId(20); // id为你的目标double型id。
		data.setValue(23.333);
		data.setDateTime(new Date());
		
		DoubleData d2 = new DoubleData();
		d2.setId(21); // id为你的目标double型id。
		d2.setValue(4.3898);
		d2.setDateTime(new Date());

		doubleDataList.add(data);
		doubleDataList.add(d2);

		snap.putDoubleSnapshots(doubleDataList);

		System.out.println(0);
	}
	
	public static void fixIntSnapshot() throws Exception{
		List<IntData> list = new ArrayList<IntData>();
		IntData d = new IntData();
		d.setId(113825480); //替换成你的真是ID
		d.setValue(589);
		IntData d1 = new IntData();
		d1.setId(113825481); //替换成你的真是ID
		d1.setValue(23);
		list.add(d);
		list.add(d1);
		// The correction entries carry only an id and a value, with no time or quality; the call's
		// int result is printed.
		int n = snap.fixIntSnapshot(list);
		System.out.println(n);
	}
	
	public static void fixDoubleSnapshot() throws Exception{
		List<DoubleData> list = new ArrayList<DoubleData>();
		DoubleData d = new DoubleData();
		d.setId(9); //替换成你的真是ID
		d.setValue(666);
		list.add(d);
		int n = snap.fixDoubleSnapshot(list);
		System.out.println(n);
	}

	public static void getCoorSnapshots() throws Exception{

		int[] ids = { 20 }; // id替换为你的真实id

		Entity<CoorData> ents = snap.getCoorSnapshots(ids);
		System.out.println(ents.getRetInfo());
	}

	public static void putCoorSnapshots() throws Exception{
		List<CoorData> list = new ArrayList<CoorData>();

		CoorData data = new CoorData();
		data.setId(113825465);// id替换成你的真实id
		data.setX(333.2f);
		data.setY(333.3f);
		data.setDateTime(new Date());
		data.setQuality((short) 0);

		list.add(data);

		snap.putCoorSnapshots(list);

		System.out.println(0);
	}
	
	public static void fixCoorSnapshots() throws Exception{
		List<CoorData> list = new ArrayList<CoorData>();
		CoorData d = new CoorData();
		d.setId(113825466); //替换成你的真是ID
		d.setX(2.22f);
		d.setY(2.23f);
		d.setDateTime(new Date());
		d.setQuality((short) 0);
		list.add(d);
		int n = snap.fixCoorSnapshots(list);
		System.out.println(n);
	}

	public static void getBlobSnapshots() throws Exception{
		
		int[] ids = { 113825467, 113825468, 113825469 }; // id替换成你的真实id

		Entity<BlobData> ents = snap.getBlobSnapshots(ids);
		// Prints the blob of the first returned entry only.
		System.out.println(ents.getList().get(0).getBlob());
	}
	
	public static void putBlobSnapshots() throws Exception{
		byte[] blob = null;
		String str = "";
		List<BlobData> datas = new ArrayList<BlobData>(10);
		
		// 第一点快照
		BlobData d1 = new BlobData();
		d1.setId(113825467);
		d1.setQuality(Quality.GOOD);
		d1.setDatetime(new Date());
		str = "Helo world! 哈喽！沃德";
		// getBytes uses the platform default charset, so the length depends on it. In UTF-8 the
		// twelve ASCII characters take one byte each and the five CJK and full-width characters
		// take three each, giving 27. setLen records that exact length, so len and blob stay
		// consistent.
		blob = str.getBytes();
		d1.setLen(blob.length);
		d1.setBlob(blob);

		// 第二点快照
		BlobData d2 = new BlobData();
		d2.setId(113825469);
		// The second entry uses a different quality value from the first, so both quality paths
		// show up in one batch.
		d2.setQuality(Quality.OPC);
		d2.setDatetime(new Date());
		str = "Good Work, Try it! 这是测试！";
		blob = str.getBytes();
		d2.setLen(blob.length);
		d2.setBlob(blob);

		datas.add(d1);
		datas.add(d2);

		int result = snap.putBlobSnapshots(datas);

		System.out.println(result);
	}
	
	//订阅基本的快照。
	public static void subscribeSnapshots() throws Exception {
		
		new BaseImpl(new ServerImpl(System.getProperty("golden.host", "127.0.0.1"), 6327, "sa", "golden"));
		
		SearchCondition condition = new SearchCondition();
		
		condition.setTablemask("test");
	
		int[] ids = { 23, 34, 56 }; // 换成你本地的id列表

		// Each callback call prints the batch size, then every value followed by a comma, then "
		// end", giving one line per batch.
		snap.subscribeSnapshots(ids, new RSDataChange() {

			@Override
			public void run(RtdbData[] rtdbDatas) {

				System.out.print(rtdbDatas.length + ", ");
				for (int i = 0; i < rtdbDatas.length; i++) {
					System.out.print(rtdbDatas[i].getValue() + ", ");
				}
				System.out.println(" end");

			}
		});

	}
	
	//订阅扩展快照.
	public static void subscribsnapshotsEx() throws Exception {

		new BaseImpl(new ServerImpl(System.getProperty("golden.host", "127.0.0.1"), 6327, "sa", "golden"));
		
		// The callback prints the param it receives ahead of each batch, so its lines can be told
		// apart from other subscriptions.
		Object param = "0x001";
		int[] ids = { 98, 102, 150, 174, 188, 169 };
		
		snap.subscribeSnapshotsEx(param,ids, new RSDataChangeEx() {

			@Override
			public void run(Object param, RtdbData[] goldenDatas) {
			
				System.out.print(param+":"+goldenDatas.length + ", ");
				for (int i = 0; i < goldenDatas.length; i++) {
					System.out.print(goldenDatas[i].getId()+"::"+goldenDatas[i].getValue() + ", ");
				}
				System.out.println(" end");

			}
		}, new int[ids.length]);

	}
	
	//取消订阅快照。
	public static void cancelSubscribeSnapshots() throws Exception {
		getDoubleSnapshots();
		subscribeSnapshots();
		// The callback registered just above can print batches during this 5000 ms sleep, before
		// the cancel ends the subscription.
		Thread.sleep(5000);
		snap.cancelSubscribeSnapshots();
	}

	public static void getDateTimeSnapshots() throws InvalidParameterException, NoAuthorityException, Exception {

		Entity<DatetimeData> entity=snap.getDateTimeSnapshots(new int[]{113825470,113825471,113825472});//换成你真实的ID
		System.out.println("------------------------------");
		System.out.println(entity.getSucCount());
		System.out.println("------------------------------");
	}
	
	public static void putDateTimeSnapshots() throws InvalidParameterException, NoAuthorityException, Exception{
		List<DatetimeData> list = new ArrayList<DatetimeData>();
		
		// One parsed Date serves as both the timestamp and the value of every entry.
		Date date = DateUtil.stringToDate("2016-01-14 16:03:48");
		// Ten identical entries go out, all for point 520 with the same time, and the entity's
		// success count is printed.
		for (int i = 0; i < 10; i++) {
			
			DatetimeData temp = new DatetimeData();
			temp.setDateTime(date);
			temp.setId(520);//换成你真实的id
			temp.setMs((short) 0);
			temp.setQuality((short) 0);
			temp.setValue(date);
			
			list.add(temp);
		}
		
		Entity<DatetimeData> result = snap.putDatetimeSnapshots(list);
			
		System.out.println("------------------------------");	
		System.out.println(result.getSucCount());	
		System.out.println("------------------------------");
	}
	
	public static void getNamedTypeSnapshot() throws InvalidParameterException, NoAuthorityException, Exception{
		NamedTypeData model=snap.getNamedTypeSnapshot(1,3);//换成你真实的ID
		System.out.println("------------------------------");	
		System.out.println(model.getError());
		System.out.println(model.getId());
		System.out.println(model.getMs());
		System.out.println(model.getDatetime());
		System.out.println(model.getQuality());
		System.out.println(model.getValue());
		System.out.println("------------------------------");
	}

	public static void getNamedTypeSnapshots() throws InvalidParameterException,NoAuthorityException, Exception{
		int[] ids= {113825483,113825484};//换成你真实的ID
		// Has the same length as ids, giving each of the two requested points a length of 5.
		short[] lengths= {5,5};
		Entity<NamedTypeData> result=snap.getNamedTypeSnapshots(ids, lengths);
		
		System.out.println("------------------------------");
		System.out.println(result.getSucCount());
		System.out.println(result.getList().size());
		System.out.println("------------------------------");
	}
	
	public static void putNamedTypeSnapshot() throws InvalidParameterException, NoAuthorityException, Exception{
		NamedTypeData model=new NamedTypeData();
		byte[] bytes= new byte[12];
		bytes[0]=1;
		bytes[1]=2;
		model.setDatetime(DateUtil.stringToDate("2016-01-14 17:44:44"));
		model.setId(113825474);//换成你真实的ID
		// The length matches the 12-byte array, of which only the first two bytes are non-zero.
		model.setLen(12);
		model.setMs((short) 0);
		model.setQuality((short) 0);
		model.setValue(bytes);		
		snap.putNamedTypeSnapshot(model);		
	}
	
	public static void putNamedTypeSnapshots() throws InvalidParameterException, NoAuthorityException, Exception{
		List<NamedTypeData> list=new ArrayList<NamedTypeData>();
		NamedTypeData model=new NamedTypeData();
		byte[] bytes0= new byte[12];
		bytes0[0]=1;
		model.setDatetime(DateUtil.stringToDate("2016-01-14 18:13:44"));
		model.setId(113825478);//换成你真实的ID
		model.setLen(12);
		model.setMs((short) 0);
		model.setQuality((short) 0);
		model.setValue(bytes0);	
		list.add(model);
		
		// A new object is needed here: the first model is already in the list, so reusing it would
		// make both entries the same object carrying the second set of values.
		model=new NamedTypeData();
		byte[] bytes1= new byte[12];
		bytes1[0]=1;
		model.setDatetime(DateUtil.stringToDate("2016-01-14 18:13:48"));
		model.setId(113825479);//换成你真实的ID
		model.setLen(12);
		model.setMs((short) 0);
		model.setQuality((short) 0);
		model.setValue(bytes1);	
		list.add(model);
		
		Entity<NamedTypeData> result=snap.putNamedTypeSnapshots(list);
		
		System.out.println("------------------------------");
		System.out.println(result.getSucCount());
		// Prints the list held by the returned entity after the success count.
		System.out.println(result.getList());
		System.out.println("------------------------------");
	}
}
