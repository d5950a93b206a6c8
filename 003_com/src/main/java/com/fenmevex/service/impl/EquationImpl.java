/*
 * Recomputes equation history for a set of tag ids and queries equation graphs, all through an
 * IEquation built on a ServerImpl connection. computeHistory turns the per-id error codes from the
 * server into an Entity with one result per input and a text summary of the failures. The
 * connection is shared, so close() here closes the ServerImpl: a pooled one goes back to its pool,
 * and an owned one has its connection closed.
 */
package com.fenmevex.service.impl;

import com.lorrilio.api.impl.GoldenEquationImpl;
import com.fenmevex.api.enums.RtdbGraphFlag;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.inter.IEquation;
import com.fenmevex.api.model.RtdbGraphData;
import com.fenmevex.enums.ComputerFlag;
import com.fenmevex.model.ComputerEntity;
import com.fenmevex.model.Entity;
import com.fenmevex.model.ErrorParse;
import com.fenmevex.service.inter.Equation;

import java.io.IOException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class EquationImpl implements Equation{
	private ServerImpl server;
	private IEquation ge;
	
	public EquationImpl(ServerImpl server) throws UnknownHostException, IOException, Exception{
		this.server = server;
		// The equation API is built on this ServerImpl, so equation calls use the same connection
		// as the server calls.
		ge = new GoldenEquationImpl(this.server);
	}
	@Override
	public void close() throws IOException, InterruptedException{
		server.close();
	}
	@Override
	public Entity<ComputerEntity> computeHistory(int[] ids, ComputerFlag flag, Date beginTime,Date endTime)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {
		int inputCount = ids.length;
		int[] errors = new int[inputCount];
		int[] ids_bk = new int[inputCount];
		// ids is handed to ComputeHistory, so the failure messages below take tag ids from this
		// copy, which is made before the call.
		System.arraycopy(ids, 0, ids_bk, 0, inputCount);
		short sflag = (short) flag.getFlag();
		StringBuffer sb = new StringBuffer();
		// errors is filled by position, one code per input id; 0 means that id succeeded.
		ge.ComputeHistory(inputCount, sflag, beginTime, endTime, ids, errors);
		Entity<ComputerEntity> entity = new Entity<ComputerEntity>();
		ComputerEntity ce = null;
		int errCount = 0;
		// Every input gets an entry, failed ones included. For example, ids {5,6,7} with errors
		// {0,x,0}, where x is nonzero, give three ComputerEntity entries, sucCount 2, and one line
		// of text naming id 6.
		for(int i=0;i<errors.length;i++){
			ce = new ComputerEntity();
			if(errors[i] != 0){
				errCount++;
				sb.append("标签点id为" + ids_bk[i] + "操作失败-->" + ErrorParse.getGoldenError(errors[i]).getErrmsg() + "\r\n");
			}
			ce.setError((short)errors[i]);
			entity.getList().add(ce);
		}
		entity.setSucCount(inputCount - errCount);
		entity.setRetInfo(sb);
		return entity;
	}
	
	public int getEquationGraphCount(int id, RtdbGraphFlag flag)
			throws InvalidParameterException, NoAuthorityException, Exception {
		return ge.getEquationGraphCount(id, flag);
	}
	public List<RtdbGraphData> getEquationGraphDatas(int equationId,
			RtdbGraphFlag goldenGraphAll) throws NoAuthorityException, Exception {
		return ge.getEquationGraphDatas(equationId, goldenGraphAll);
	}
}
