/*
 * Exports the values of one historian point to a UTF-8 text file, writing one "value,yyyy-MM-dd
 * HH:mm:ss" line per sample. Each method opens a fresh server connection on port 6327 as "sa" and
 * stores it in the static fields. It then queries interval values for an INT32 or REAL32 point and
 * writes them. Finally it flushes, closes the file and closes the connection. getData always
 * passes an interval of 1000, while getDataInterval parses the interval from its string argument.
 */
package cn.selmetix;

import com.fenmevex.api.util.DateUtil;
import com.fenmevex.model.DoubleData;
import com.fenmevex.model.IntData;
import com.fenmevex.service.impl.BaseImpl;
import com.fenmevex.service.impl.HistorianImpl;
import com.fenmevex.service.impl.ServerImpl;
import com.fenmevex.service.inter.Base;
import com.fenmevex.service.inter.Historian;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.List;

public class MyLoadGoldenData {
	private static String  ip = System.getProperty("golden.host", "127.0.0.1") ;
	private static String  password = System.getProperty("golden.password", "golden") ;
	/**
	 * Reassigned on every call to either method and closed at the end of that call.
	 */
	private static ServerImpl server = null;
	private static Base base = null;
	private static Historian his = null;

	
    public void  getData( int id, String data_type, int count, String startTime, String file_url) throws Exception {
    	server = new ServerImpl(ip, 6327, "sa", password);
		base = new BaseImpl(server);
		his = new HistorianImpl(server);

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		FileOutputStream fos = null;
		
		try {
			fos = new FileOutputStream(file_url);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		OutputStreamWriter osw  = new OutputStreamWriter(fos, "UTF-8");
		
    	// This local shadows the static his field, so queries use this instance; both instances
    	// are built on the same server.
    	Historian his = new HistorianImpl(server); 
		
		List<IntData> list_int = null; 
		List<DoubleData> list_double = null; 
			
    	//  点id，时间间隔，长度
		if (data_type.contains("INT32")) {
			 list_int = his.getIntIntervalValues(id, 1000, count, DateUtil.stringToDate(startTime));
			 for( int i=0; i<(int)list_int.size(); i++) {
				// For a sample with value 42 this writes 42, a comma, then its timestamp in the
				// formatter's pattern.
				String content = list_int.get(i).getValue() + "," + formatter.format(list_int.get(i).getDateTime());
				
				osw.write(content+"\n");
				
			 }
			 
		} else if (data_type.contains("REAL32")) {
			list_double = his.getFloatIntervalValues(id, 1000, count, DateUtil.stringToDate(startTime));
			 for( int i=0; i<(int)list_double.size(); i++) {
				String content = list_double.get(i).getValue() + "," + formatter.format(list_double.get(i).getDateTime());
				
				osw.write(content+"\n");
				
			 }
		
		} 
		
		// Flushing pushes the writer's buffered characters into fos before the stream closes;
		// closing fos alone would drop them.
		try {
			osw.flush();
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		server.close();
    }
    
    
    /* 输出插值 */
    public void  getDataInterval( int id, String interval, String data_type, int count, String startTime, String file_url) throws Exception {
    	server = new ServerImpl(ip, 6327, "sa", password);
		base = new BaseImpl(server);
		his = new HistorianImpl(server);

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		FileOutputStream fos = null;
		
		try {
			fos = new FileOutputStream(file_url);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		OutputStreamWriter osw  = new OutputStreamWriter(fos, "UTF-8");
		
    	Historian his = new HistorianImpl(server); 
		
		List<IntData> list_int = null; 
		List<DoubleData> list_double = null; 
			
		if (data_type.contains("INT32")) {
			 // A non-numeric interval makes Integer.parseInt throw after the output file has
			 // already been created.
			 list_int = his.getIntIntervalValues(id, Integer.parseInt(interval), count, DateUtil.stringToDate(startTime));
			 for( int i=0; i<(int)list_int.size(); i++) {
				String content = list_int.get(i).getValue() + "," + formatter.format(list_int.get(i).getDateTime());
				
				osw.write(content+"\n");
				
			 }
			 
		} else if (data_type.contains("REAL32")) {
			list_double = his.getFloatIntervalValues(id, Integer.parseInt(interval), count, DateUtil.stringToDate(startTime));
			 for( int i=0; i<(int)list_double.size(); i++) {
				String content = list_double.get(i).getValue() + "," + formatter.format(list_double.get(i).getDateTime());
				
				osw.write(content+"\n");
				
			 }
		
		} 
		
		try {
			osw.flush();
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		server.close();
    }
}
