/*
 * Runs a history computation for a set of point ids on the server and reports how many of them
 * succeeded. The ids, the flag as a short and the time range go to the equation client in one
 * call, which fills one error code per id. The codes are then scanned to count failures and build
 * one message naming each failed id.
 */
package com.fenmevex.service.impl;

import com.lorrilio.api.impl.GoldenEquationImpl;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.inter.IEquation;
import com.fenmevex.enums.ComputerFlag;
import com.fenmevex.model.ComputerEntity;
import com.fenmevex.model.Entity;
import com.fenmevex.service.inter.Equation;

import java.io.IOException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.Date;

public class EquationImpl implements Equation {

	private ServerImpl server;
	private IEquation ge;

	public EquationImpl(ServerImpl server) throws UnknownHostException,
			IOException, Exception {
		this.server = server;
		// This client is built from the server's getGoldenServer() value rather than from the
		// ServerImpl itself.
		this.ge = new GoldenEquationImpl(server.getGoldenServer());
	}

	@Override
	public void close() throws IOException, InterruptedException {
		this.server.close();
	}

	@Override
	public Entity<ComputerEntity> computeHistory(int[] ids,
			ComputerFlag flag, Date beginTime, Date endTime)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception {
		// A null ids array fails here with a NullPointerException; an empty one still makes the
		// client call and yields a success count of 0 with an empty message.
		int count = ids.length;
		int[] errors = new int[count];
		// keep a copy of the ids for the error messages
		int[] ids_bk = new int[count];
		System.arraycopy(ids, 0, ids_bk, 0, count);
		short sflag = (short) flag.getFlag();
		StringBuffer sb = new StringBuffer();
		
		// errors is read afterwards by index, so errors[i] is taken to belong to the id at index
		// i.
		ge.ComputeHistory(count, sflag, beginTime, endTime, ids, errors);
		
		Entity<ComputerEntity> entity = new Entity<ComputerEntity>();
		ComputerEntity ce = null;
		for (int i = 0; i < errors.length; i++) {
			ce = new ComputerEntity();
			if(errors[i]!=0){
				sb.append("标签点id为"+ids_bk[i]+"操作失败;");
				// For example, three ids with errors {0, 5, 0} cause one decrement, leaving 2, and
				// one message for the second id.
				count--;
			}
			ce.setError((short)errors[i]);
		}
		// The success count excludes ids that report errors.
		entity.setSucCount(count);
		entity.setRetInfo(sb);
		return entity;
	}
}
