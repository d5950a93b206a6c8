package com.fenmevex.service.inter;

import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.enums.ArchiveState;
import com.fenmevex.enums.RtdbProcessName;
import com.fenmevex.model.ArchiveEntity;
import com.fenmevex.model.HeaderPage;
import com.fenmevex.model.RtdbBigJob;

import java.io.IOException;
import java.util.Date;

/**
 * Every operation declares the broad Exception, so callers must catch or rethrow Exception;
 * catching only NoAuthorityException will not compile. The close() here has the same signature as
 * close() in Base, Equation and Historian, so one class implementing several of them provides a
 * single shared close().
 */
public interface Archive {
	
	/**
	 * 断开API
	 */
	public void close() throws IOException, InterruptedException;
	
	/**
	 * 返回当前档案数
	 * 
	 * @return
	 * @throws NoAuthorityException
	 * @throws Exception
	 */
	public int getArchiveCount() throws NoAuthorityException, Exception;

	/**
	 * 新增档案
	 * 
	 * @param name
	 * @param desc
	 * @param size
	 * @return
	 * @throws NoAuthorityException
	 * @throws Exception
	 */
	public boolean createArchive(String name, String desc, int size) throws NoAuthorityException, Exception;
	
	/**
	 * 新增档案
	 * 
	 * @param name
	 * @param desc
	 * @param size
	 * @param startTime
	 * @param endTime 结束时间
	 * @return
	 * @throws NoAuthorityException
	 * @throws Exception
	 */
	public boolean createRangedArchive(String name, String desc, int size, Date startTime, Date endTime) throws NoAuthorityException, Exception;
	
	/**
	 * The ArchiveState argument sets the state the appended archive takes; it is the only archive
	 * operation here that takes one.
	 */
	public boolean appendArchive(String name, String desc, ArchiveState as) throws NoAuthorityException, Exception;
	
	public boolean removeArchive(String name, String desc) throws NoAuthorityException, Exception;
	
	/**
	 * Takes no arguments, so the archive it acts on is chosen by the implementation rather than by
	 * the caller.
	 */
	public boolean shiftActived() throws NoAuthorityException, Exception;
	
	@Deprecated
	public boolean reactiveArchive(String name, String desc) throws NoAuthorityException, Exception;
	
	/**
	 * Use with getNextArchive for iteration: pass the name and desc of the archive just returned
	 * to get the one after it.
	 */
	public ArchiveEntity getFirstArchive() throws NoAuthorityException, Exception; 
	
	/**
	 * name，desc指当前
	 * @param name
	 * @param desc
	 * @return
	 * @throws NoAuthorityException
	 * @throws Exception
	 */
	public ArchiveEntity getNextArchive(String name, String desc) throws NoAuthorityException, Exception; 

	/**
	 * name，desc指当前
	 * @param name
	 * @param desc
	 * @param total
	 * @return
	 * @throws NoAuthorityException
	 * @throws Exception
	 */
	public HeaderPage getArchiveInfo(String name, String desc, int total) throws NoAuthorityException, Exception;

	/**
	 * @param name
	 * @param desc
	 * @param name2
	 * @param desc2
	 * @param format
	 * @param addPoint
	 * @return
	 * @throws NoAuthorityException 
	 * @throws Exception 
	 */
	public boolean updateArchive(String name, String desc, int name2, int desc2, boolean format, boolean addPoint) throws NoAuthorityException, Exception;
	
	/**
	 * 合并档案
	 * @param name
	 * @param desc
	 * @return
	 * @throws NoAuthorityException 
	 * @throws Exception 
	 */
	public boolean mergeArchive(String name, String desc) throws NoAuthorityException, Exception;
	
	/**
	 * 备份档案
	 * @param name
	 * @param desc1
	 * @param desc2
	 * @return
	 */
	public boolean backupArchive(String name, String desc1, String desc2);
	
	
	/**
	 * Unlike the other methods, this one and backupArchive declare no checked exceptions, so an
	 * implementation cannot throw a checked exception from either without changing this signature.
	 */
	public RtdbBigJob queryBigJob(RtdbProcessName processName);

}
