package com.fenmevex.service.inter;

import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.enums.ComputerFlag;
import com.fenmevex.model.ComputerEntity;
import com.fenmevex.model.Entity;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

/**
 * Declares a single computation plus close(). Callers must pass both startTime and endTime
 * together with the ComputerFlag choosing the computation.
 */
public interface Equation {
	/**
	 * 断开API
	 */
	public void close() throws IOException, InterruptedException;
	
	/**
	 * 勾稽
	 * 
	 * @param pointIDs
	 * @param flag
	 * @param startTime
	 * @param endTime
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public Entity<ComputerEntity> computeHistory(int[] pointIDs, ComputerFlag flag, Date startTime, Date endTime)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;

}
