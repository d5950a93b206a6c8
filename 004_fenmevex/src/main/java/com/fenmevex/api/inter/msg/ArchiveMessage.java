package com.fenmevex.api.inter.msg;

import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.model.RtdbField;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Builders for the field lists of archive-management messages. Most operations come as a pair: the
 * ...Fields method builds the request and the ...RespFields method describes the reply.
 */
public interface ArchiveMessage {
	
	
	/**
	 * 获取归档条目数
	 */
	public List<RtdbField> msgArchivesCountFields( );
	
	
	public List<RtdbField> msgArchivesStatusFields( );
	
	
	/**
	 * The field layout depends on dbVersion, so pass the server's version here and in
	 * msgGetArchivesFields.
	 */
	public List<RtdbField> msgGetArchivesRespFields(int dbVersion) throws UnsupportedEncodingException;

	/**
	 * 批量获取归档信息
	 */
	public List<RtdbField> msgGetArchivesFields(int dbVersion);
	
	/**
	 * The response carries both a count and a parallel value, so both are part of this reply's
	 * layout.
	 */
	public List<RtdbField> msgArchivesCountRespFields(int count, int parallel);

	
	public List<RtdbField> msgCreateArchiveFields(String name, String path, int mode) throws UnsupportedEncodingException;
	
	public List<RtdbField> msgCreateArchiveRespFields(int count );
	
	public List<RtdbField> msgGetArchivesPerfDataRespFields(int count) throws UnsupportedEncodingException;
	
	/**
	 * This is the only builder that declares NoAuthorityException, so callers must handle an
	 * authority failure when building this request and not only when sending it.
	 */
	public List<RtdbField> msgGetArchivesPerfDataFields(String[] dayAry, String[] totalAry, int tagMode)  throws NoAuthorityException, Exception;
	
	/**
	 * The start and end times are passed as strings, not Date, so their text format is fixed by
	 * the caller.
	 */
	public List<RtdbField> msgCreateRangedArchiveFields(int tagMode, int tagCount, 
		   String startTime, String endTime, int mode) throws UnsupportedEncodingException;
	
	public List<RtdbField> msgCreateRangedArchiveRespFields(int count );
	
	public List<RtdbField> msgAppendArchiveFields(String name, String path, int mode) throws UnsupportedEncodingException;
	
	public List<RtdbField> msgAppendArchiveRespFields(int count );
	
	/**
	 * Names and paths are single strings even though several archives may be involved.
	 */
	public List<RtdbField> msgRemoveArchiveFields(String names, String paths)  throws UnsupportedEncodingException;
	
	public List<RtdbField> msgRemoveArchiveRespFields(int count );

	public List<RtdbField> msgShiftActivedFields()  throws UnsupportedEncodingException;
	
	public List<RtdbField> msgShiftActivedRespFields(int delay) ;

	public List<RtdbField> msgReactiveArchiveFields(String names, String paths)  throws UnsupportedEncodingException;
	
	public List<RtdbField> msgReactiveArchiveRespFields(int count);
	
	
	public List<RtdbField> msgGetFirstArchiveFields() throws UnsupportedEncodingException;
	/**
	 * The first and next responses share one layout of position, path, name and type, which allows
	 * iterating over archives one call at a time.
	 */
	public List<RtdbField> msgGetFirstArchiveRespFields(int pos, String path, String name, int type) throws UnsupportedEncodingException;
	
	public List<RtdbField> msgGetNextArchiveFields(String path, String name) throws UnsupportedEncodingException;
	public List<RtdbField> msgGetNextArchiveRespFields(int pos, String path, String name, int type) throws UnsupportedEncodingException;
	
	
	public List<RtdbField> msgGetArchiveInfoFields(String path, String name, int months) throws UnsupportedEncodingException;
	public List<RtdbField> msgGetArchiveInfoRespFields(String path, byte[] buffer) throws UnsupportedEncodingException;
	
	public List<RtdbField> msgGetArchivesInfoFields(String[] paths, String[] names) throws UnsupportedEncodingException;
	public List<RtdbField> msgGetArchivesInfoRespFields() throws UnsupportedEncodingException;
	
	/**
	 * The update, merge, reindex, convert, arrange and backup replies return a job id. Track its
	 * progress with msgQueryBigJobFields and stop it with msgCanceBigJobFields.
	 */
	public List<RtdbField> msgUpdateArchiveFields(int operation, int subOpt, short storeType, short subVer, 
			String tagStr, String tagStart) throws UnsupportedEncodingException;
	public List<RtdbField> msgUpdateArchiveRespFields(int bigId) throws UnsupportedEncodingException;
	
	public List<RtdbField> msgMergeArchiveFields(String destPath, String srcPath) throws UnsupportedEncodingException;
	public List<RtdbField> msgMergeArchiveRespFields(int bigId) throws UnsupportedEncodingException;

	
	public List<RtdbField> msgReindexArchiveFields(String path, String archiveName) throws UnsupportedEncodingException;
	public List<RtdbField> msgReindexArchiveRespFields(int jobId) ;
	
	public List<RtdbField> msgConvertIndexFields(final String path, final String archiveName) throws UnsupportedEncodingException;
	public List<RtdbField> msgConvertIndexRespFields(int jobId) ;

	public List<RtdbField> msgArrangeArchiveFields(String path, String archiveName) throws UnsupportedEncodingException;
	public List<RtdbField> msgArrangeArchiveRespFields(int jobId) throws UnsupportedEncodingException;
	
	
	public List<RtdbField> msgBackupArchiveFields(final String path, final String archiveName, final String target) throws UnsupportedEncodingException;
	public List<RtdbField> msgBackupArchiveRespFields(int jobId) throws UnsupportedEncodingException;
	
	public List<RtdbField> msgCanceBigJobFields(int jobId) throws UnsupportedEncodingException;

	public List<RtdbField> msgQueryBigJobFields(int jobId) throws UnsupportedEncodingException;
	/**
	 * Progress is reported as processed and total counts, together with a float percent.
	 */
	public List<RtdbField> msgQueryBigJobRespFields(int jobId, 
			   int status, int processed , 
			   int total , float percent, 
			   String lastedQueryTime, String lastedEntryIdentityKey) throws UnsupportedEncodingException;
	
	public List<RtdbField> msgMoveArchiveRespFields()  throws UnsupportedEncodingException;
	
	public List<RtdbField> msgMoveArchiveFields(String sPath, String sName, String dPath) throws UnsupportedEncodingException;
}
