/*
 * Runs a manual client against an archive service. main builds an ArchiveImpl over a ServerImpl
 * whose host comes from the golden.host system property, falling back to loopback, and then calls
 * only getFirstArchive. Each of the other static methods makes one Archive call with fixed
 * directory and file names and prints the result, and runs only if it is invoked from main. All of
 * them share the static archive field, so main must assign it first.
 */
package com.fenmevex.test;

import com.fenmevex.api.util.DateUtil;
import com.fenmevex.enums.ArchiveState;
import com.fenmevex.enums.RtdbProcessName;
import com.fenmevex.model.ArchiveEntity;
import com.fenmevex.model.HeaderPage;
import com.fenmevex.model.RtdbBigJob;
import com.fenmevex.service.impl.ArchiveImpl;
import com.fenmevex.service.impl.ServerImpl;
import com.fenmevex.service.inter.Archive;

import java.util.Date;

public class ArchiveTest {

	/**
	 * Assigned only in main; calling any helper before that dereferences null and throws
	 * NullPointerException.
	 */
	private static Archive archive;
	
	public static void main(String[] args) {
		try{
			// The port is fixed at 6327 and only the host can be overridden. With no golden.host
			// property set, the client connects to 127.0.0.1.
			archive = new ArchiveImpl(new ServerImpl(System.getProperty("golden.host", "127.0.0.1"), 6327, "sa", "golden"));
			// Any exception thrown by the connection or by this call reaches the catch below,
			// which prints the stack trace and lets main end normally.
			getFirstArchive();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Unlike the other helpers, this one catches and prints its own exception instead of declaring
	 * throws Exception.
	 */
	public static void getArchiveInfo(){
		try{
			// The directory and the file name are passed as separate arguments, with a trailing
			// backslash on the directory.
			HeaderPage hp = archive.getArchiveInfo("E:\\golden_r2.2.2434.16\\data\\", "000032.rdf", 0);
			System.out.println(hp.getBegin());
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static void getArchiveCount() throws Exception{
		int result = archive.getArchiveCount();
		System.out.println(result);
	}
	
	public static void createArchive() throws Exception{
		boolean result = archive.createArchive("E:\\golden_r2.2.2434.16\\data\\", "0000141.rdf", 1024);
		System.out.println(result);
	}
	
	public static void createRangedArchive() throws Exception {
		// Both range bounds are parsed from strings through DateUtil, with end later than begin,
		// and then passed with the directory, name and size to createRangedArchive.
		Date begin=DateUtil.stringToDate("2016-01-03 02:03:46");
		Date end= DateUtil.stringToDate("2016-01-04 01:03:45");
		boolean result = archive.createRangedArchive("E:\\", "4014.rdf", 1024, begin, end);
		System.out.println(result);
	}
	
	public static void appendArchive() throws Exception{
		boolean result = archive.appendArchive("E:\\", "4014.rdf",ArchiveState.NORMAL_ARCHIVE);
		System.out.println(result);
	}
	
	public static void removeArchive() throws Exception{
		boolean result = archive.removeArchive("E:\\", "000004.rdf");
		System.out.println(result);
	}
	
	public static void shiftActived() throws Exception{
		boolean result = archive.shiftActived();
		System.out.println(result);
	}
	
	@Deprecated
	public static void reactiveArchive() throws Exception{
		boolean result = archive.reactiveArchive("E:\\golden_r2.2.2434.16\\data\\", "000032.rdf");
		System.out.println(result);
	}
	
	public static void getFirstArchive() throws Exception{
		ArchiveEntity result = archive.getFirstArchive();
		System.out.println(result);
	}
	
	public static void getNextArchive() throws Exception{
		ArchiveEntity result = archive.getNextArchive("E:\\golden_r2.2.2434.16\\data\\", "000032.rdf");
		System.out.println(result);
	}
	
	public static void updateArchive() throws Exception{
		boolean result = archive.updateArchive("E:\\golden_r2.2.2434.16\\data\\", "000032.rdf", 10245,1026,false,false);
		System.out.println(result);
	}
	
	public static void mergeArchive() throws Exception{
		boolean result = archive.mergeArchive("E:\\golden_r2.2.2434.16\\data\\", "000032.rdf");
		System.out.println(result);
	}
	
	public static void backupArchive() throws Exception{
		boolean result = archive.backupArchive("E:\\golden_r2.2.2434.16\\data\\", "000032.rdf","E:\\");
		System.out.println(result);
	}

	public static void queryBigJob() throws Exception{
		RtdbBigJob bigJob=archive.queryBigJob(RtdbProcessName.PROCESS_FIRST);
		// A null result is read as no background task running, so getEnd_time is only ever called
		// on a non-null job.
		if (bigJob==null){
			System.out.println("没有后台任务正在巡行");
		}else{
			System.out.println(bigJob.getEnd_time());
		}
	}
}
