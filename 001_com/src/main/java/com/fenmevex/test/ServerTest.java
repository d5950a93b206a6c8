/*
 * Polls a real-time database host once a second from main: each pass of getValue connects the
 * shared ServerImpl, logs in, prints the host time and one integer snapshot, then disconnects. The
 * other static methods each exercise one or two Server calls (connections, users, privileges,
 * blacklist and authorization entries, host files and named-type field packing) and print what
 * comes back. Those methods go through the static server field, not the se instance that main
 * builds. Apart from getValue, getConnectionInfos and the last few checks, they declare throws
 * Exception and leave failures to their caller.
 */
package com.fenmevex.test;

import com.fenmevex.api.enums.IsReConnection;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.model.Login;
import com.fenmevex.api.model.Rtdb_Path;
import com.fenmevex.enums.PrivGroup;
import com.fenmevex.enums.RtdbDbParamIndex;
import com.fenmevex.model.AuthorizationInfo;
import com.fenmevex.model.BlackListInfo;
import com.fenmevex.model.Entity;
import com.fenmevex.model.HostConnectInfo;
import com.fenmevex.model.IntData;
import com.fenmevex.model.JobMessage;
import com.fenmevex.model.UsersInfo;
import com.fenmevex.service.impl.ServerImpl;
import com.fenmevex.service.impl.SnapshotImpl;
import com.fenmevex.service.inter.Server;
import com.fenmevex.service.inter.Snapshot;

import java.util.Date;
import java.util.List;

public class ServerTest {
	
	private static Server server;
	/**
	 * Built once in main and shared with getValue, which connects and disconnects it on every
	 * pass.
	 */
	static ServerImpl se;


	public static void main(String[] args) {
		
		try {
			// The host comes from the golden.host system property and falls back to loopback; port
			// and credentials are fixed. Only the object is built here, and each connect happens
			// later, inside getValue.
			se = new ServerImpl(System.getProperty("golden.host", "127.0.0.1"), 6327, "sa", "golden");

			// poll the snapshot once per second
			while(true) {
				// getValue swallows its own exceptions, so this loop has no normal exit; only an
				// exception thrown outside getValue reaches the outer catch.
				getValue();
				try {
	
				// An interrupt is printed and the loop keeps going, so interrupting the thread
				// does not stop polling.
				Thread.sleep(1000);

					} catch (InterruptedException e) {
				e.printStackTrace();

					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	
	/**
	 * Connects, logs in, prints the host time and the integer value of point 135, then
	 * disconnects. Every exception is swallowed, so a failed pass prints nothing and the
	 * caller's loop simply tries again.
	 */
	static void getValue() {
		
		try {
			
			( se).connect();		
			( se).login();	
			System.out.print(( se).getHostTime());
			// Wraps se after login, so the snapshot read below goes over the session opened in
			// this pass.
			Snapshot sh=new SnapshotImpl(se);
			
			// A single point id, so the returned list is expected to hold one IntData. Its value
			// is printed right after the host time with no separator between them.
			int[] id = { 135};
			Entity<IntData> result = sh.getIntSnapshots(id);
			List<IntData> list = result.getList();
			for (IntData value : list) {
				System.out.print(value.getValue());
			}
			// Skipped when any earlier call throws, since the catch below does not disconnect.
			se.disconnect();
			
				return;
				
				
			} 
		catch(Exception e) 
		{
			
		}
}
	
	static void reConnection() throws Exception{
		
		// Passes the RECONNECTION flag together with the number 1 to the server's reconnect call.
		server.reConnection(IsReConnection.RECONNECTION, 1);
	}
	
	static void getMaxBlobLen() throws Exception{
		
		int n=server.getMaxBlobLen();
		System.out.println("maxBlobLen: "+n);
	}
	
	public static void getConnectionInfos() {
		
		// A NoAuthorityException gets its own clause ahead of the general one. Both clauses only
		// print the trace, so this method never throws.
		try {
		
			List<HostConnectInfo> list = server.getConnectInfos();
			// Prints only how many connection records came back, not their contents.
			System.out.println(list.size());
		} catch (NoAuthorityException e){
			e.printStackTrace();
			} 
		catch (Exception e) 
			{
			e.printStackTrace();
			}
		}
	
	public static void getLogin() throws Exception{
		 
		Login l=server.getLogin();
		System.out.println(l.getUsername());		
	}
	
	public static  void getConnectionCount() throws Exception{
		
		int n = server.getConnectionCount();
		System.out.println(n);
	}
	
	public static void getConnections() throws Exception{
		
			// Asks for connections with the argument 8 and prints each int in the returned array
			// on its own line.
			int[] n=server.getConnections(8);
			for(int i=0;i<n.length;i++){
				
				System.out.println(n[i]);
			}
	}
	
	public static void getConnectionInfo() throws Exception{
		
			
			 HostConnectInfo result=server.getConnectionInfo(5160);
			 System.out.println(result.getClient());
	
	}
	
	public static void getConnectInfos() throws Exception{
		
			List<HostConnectInfo> result=server.getConnectInfos();
			for(int i=0;i<result.size();i++){
					// Prints the literal 1 once per returned record, so the output shows the count
					// as a column of ones rather than any field values.
					System.out.println(1);
			}

	}
	
	public static void changePassword() throws Exception{
			
			System.getProperty("file.encoding");
			
			boolean result=server.changePassword("root","aaaaaaaa123");
			System.out.println(result);

	}
	
	public static void changeMyPassword() throws Exception{
		
			boolean result=server.changeMyPassword("golden123","golden");
			System.out.println(result);
	
	}
	
	public static void changePriv() throws Exception{
		
			boolean result=server.changePriv("root",PrivGroup.RO);
			System.out.println(result);

	}
	
	public static void addUser() throws Exception{
		
			boolean result=server.addUser("的刻录机", "1234567890", PrivGroup.TA);
			System.out.println(result);

	}
	
	public static void removeUser() throws Exception{
			
			boolean result=server.removeUser("都是");
			System.out.println(result);

	}
	
	public static void getUsers() throws Exception{
		
			
			Entity<UsersInfo> result=server.getUsers(13);
			System.out.println(result.getSucCount());

	}
	
	public static void addBlacklist() throws Exception{
		
			BlackListInfo black=new BlackListInfo();
			black.setAddr("192.168.2.12");
			black.setMask("255.255.255.255");
			black.setDesc("拉黑拉黑！");
			boolean result=server.addBlacklist(black);
			System.out.println(result);

		}
	
	public static void updateBlacklist() throws Exception{
		
			
			BlackListInfo black=new BlackListInfo();
			black.setAddr("192.168.2.52");
			black.setMask("255.255.255.255");
			black.setDesc("none");
			boolean result=server.updateBlacklist("192.168.2.42","255.255.255.255",black);
			System.out.println(result);

	}
	
	public static void removeBlacklist() throws Exception{
		
		
			boolean result=server.removeBlacklist("192.168.2.52", "255.255.255.255");
			System.out.println(result);

	}
	
	public static void getBlacklists() throws Exception{
		
			Entity<BlackListInfo> result=server.getBlacklists(10);
			System.out.println(result.getList().size());
	}
	
	public static void addAuthorization() throws Exception{
		
		
			boolean result=server.addAuthorization("192.168.2.42", "255.255.255.255", PrivGroup.TA, "木有");
			System.out.println(result);

	}
	
	public static void updateAuthorization() throws Exception{
		
		
			AuthorizationInfo au=new AuthorizationInfo();
			au.setIpAddr("192.168.2.42");
			au.setMask("255.255.255.255");
			au.setDesc("神马what");
			au.setPriv(PrivGroup.SA);
			boolean result=server.updateAuthorization("192.168.2.42","255.255.255.255", au);
			System.out.println(result);

	}
	
	public static void removeAuthorization() throws Exception{
		
		
			boolean result=server.removeAuthorization("192.168.2.42","255.255.255.255");
			System.out.println(result);

	}
	
	public static void getAuthorizations() throws Exception{
		
			
			Entity<AuthorizationInfo> result=server.getAuthorizations(4);
			System.out.println(result.getList());

	}
	
	public static void getHostTime() throws Exception{
		
		
			Date result=server.getHostTime();
			System.out.println(result.toString());

	}
	
	public static void getJobMessage() throws Exception{
		
			
			JobMessage result=server.getJobMessage(20492);
			System.out.println(result.getJobName());

	}
	
	public static void KillConnection() throws Exception{
		
	
		// Takes the fourth entry of the array returned for 5. If fewer than four entries come
		// back, this line throws ArrayIndexOutOfBoundsException and no connection is killed.
		int socket = server.getConnections(5)[3];
			
			boolean result=server.KillConnection(socket);
			System.out.println(result);

	}
	
	public static void getDbInfo1() throws Exception{
			
	
			String result=server.getDbInfo1(RtdbDbParamIndex.RTDB_PARAM_BASE_FILE,1024);
			System.out.println(result);

	}
	
	public static void getDbInfo2() throws Exception{
		
		
			int result=server.getDbInfo2(RtdbDbParamIndex.RTDB_PARAM_ARCHIVE_BATCH_SIZE);
			System.out.println(result);

	}
	
	public static void getLogicalDrivers() throws Exception{

			
			String result=server.getLogicalDrivers();
			System.out.println(result);

	}
	
	public static void OpenPath() throws Exception{
		
			
			boolean result=server.openPath("E:\\abc\\");
			System.out.println(result);

	}
	
	public static void ReadPath() throws Exception{
		
			
			// readPath takes no path argument, and here it is called only after openPath on the
			// same server.
			server.openPath("E:\\data\\");
			Rtdb_Path result=server.readPath();
			System.out.println(result.getPath());

	}
	
	public static void mkDir() throws Exception{
		
	
			boolean result=server.mkDir("E:\\abc\\");
			System.out.println(result);

	}
	
	public static void getFileSize() throws Exception{
		
			
			long result=server.getFileSize("E:\\data\\000006.g");
			System.out.println(result);
	
	}
	
	public static void ReadFile() throws Exception{
		
	
			String result=server.readFile("E:\\data\\1.txt", 0, 1024);
			System.out.println(result);
	}
	
	public static void getPriv() {
		PrivGroup privGroup = server.getPriv();
		System.out.println(privGroup.toString());
	}
	
	public static void namedTypeNameFieldCheck() {
		// Prints whether the server accepts the mixed-case name with an underscore and a digit.
		boolean result = server.namedTypeNameFieldCheck("aBc_1");
		System.out.println(result);
	}
	
	public static void writeNamedTypeFieldByPos() throws InvalidParameterException, Exception {
		byte[] field = new byte[3];
		field[0] = 1;
		field[1] = 2;
		field[2] = 3;
		
		byte[] target = new byte[5];
		// target is five zero bytes beforehand; printing all five afterwards shows where the three
		// field bytes 1, 2, 3 landed for position 1.
		server.writeNamedTypeFieldByPos(field,1,target);
		
		for (int i = 0; i < target.length; i++) {
			System.out.println(target[i]);
		}
	}
	
	public static void readNamedTypeFieldByPos() throws InvalidParameterException, Exception {
		byte[] source = new byte[5];
		source[0] = 1;
		source[1] = 2;
		source[2] = 3;
		source[3] = 4;
		source[4] = 5;
		
		// The source holds 1 to 5, so the printed bytes show which slice the arguments 1 and 3
		// select.
		byte[] data = server.readNamedTypeFieldByPos(1,3,source);
		for (int i = 0; i < data.length; i++) {
			System.out.println(data[i]);
		}
	}
	
	public static void writeNamedTypeFieldByName() throws InvalidParameterException, Exception {
		byte[] byte1 = new byte[4];
		byte[] byte2 = new byte[4];
		byte2[0] = 1;
		// byte2 starts as 1, 0, 0, 0. Printing its first byte afterwards shows whether the call
		// wrote into it.
		server.writeNamedTypeFieldByName("XYZ","x", byte1, byte2);
		System.out.println(byte2[0]);
	}
	
	public static void readNamedTypeFieldByName() throws InvalidParameterException, Exception {
		byte[] byte1 = new byte[4];
		byte1[3] = 1;
		// Only the last byte of the input is 1; the first byte of the returned array is printed.
		byte[] byte2 = server.readNamedTypeFieldByName("XYZ","x", byte1);
		System.out.println(byte2[0]);
	}
	
}
