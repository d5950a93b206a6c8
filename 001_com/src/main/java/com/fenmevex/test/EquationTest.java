/*
 * Connects to a server, asks it to recompute history for id 137 over a fixed 29-second window with
 * the RE_COMPUTE flag, and prints the success count from the result.
 */
package com.fenmevex.test;

import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.util.DateUtil;
import com.fenmevex.enums.ComputerFlag;
import com.fenmevex.model.ComputerEntity;
import com.fenmevex.model.Entity;
import com.fenmevex.service.impl.EquationImpl;
import com.fenmevex.service.impl.ServerImpl;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

public class EquationTest {
	
	/**
	 * Assigned only in main, so computeHistory must run after main has built it or it dereferences
	 * null.
	 */
	private static EquationImpl equation;
	public static void main(String[] args) {
		try {
			// The host comes from the golden.host system property and falls back to loopback; the
			// port and credentials are fixed.
			equation = new EquationImpl(new ServerImpl(System.getProperty("golden.host", "127.0.0.1"), 6327, "sa", "<password>"));
			computeHistory();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void computeHistory() throws InvalidParameterException, NoAuthorityException, ParseException,
			IOException, EncodePacketErrorException, Exception {
		Date beginTime = DateUtil.stringToDate("2016-01-27 10:40:11");
		Date endTime = DateUtil.stringToDate("2016-01-27 10:40:40");
		// The ids travel as an array, so several can be requested at once; only one is passed
		// here.
		Entity<ComputerEntity> entity = equation.computeHistory(new int[] {137}, ComputerFlag.RE_COMPUTE, beginTime, endTime);
		System.out.println(entity.getSucCount());
	}
}
