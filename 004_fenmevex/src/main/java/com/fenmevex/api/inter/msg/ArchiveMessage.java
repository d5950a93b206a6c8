/*
 * Declares builders that turn archive operations into ordered lists of GoldenField. Most
 * operations come as a pair: a request list built from call arguments such as archive names,
 * paths, modes or time text, and a Resp list built from what a reply carries, such as a count,
 * position or job id. Many declare UnsupportedEncodingException, which Java raises when text is
 * converted to bytes under an unknown character set name.
 */
package com.fenmevex.api.inter.msg;

import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.model.GoldenField;

import java.io.UnsupportedEncodingException;
import java.util.List;

public interface ArchiveMessage {
	
	
	/**
	 * 获取归档条目数
	 */
	public List<GoldenField> msgArchivesCountFields( );
	
	
	public List<GoldenField> msgArchivesStatusFields( );
	
	
	/**
	 * Both this builder and msgGetArchivesFields take dbVersion, so a request and its reply are
	 * built for the same database version value.
	 */
	public List<GoldenField> msgGetArchivesRespFields(int dbVersion) throws UnsupportedEncodingException;

	/**
	 * 批量获取归档信息
	 */
	public List<GoldenField> msgGetArchivesFields(int dbVersion);
	
	/**
	 * Besides the count, the reply carries a parallel value.
	 */
	public List<GoldenField> msgArchivesCountRespFields(int count, int parallel);

	
	public List<GoldenField> msgCreateArchiveFields(String name, String path, int mode) throws UnsupportedEncodingException;
	
	public List<GoldenField> msgCreateArchiveRespFields(int count );
	
	public List<GoldenField> msgGetArchivesPerfDataRespFields(int count) throws UnsupportedEncodingException;
	
	/**
	 * Unlike its neighbours, it declares NoAuthorityException and plain Exception, and it takes
	 * arrays of day and total text together with a tag mode.
	 */
	public List<GoldenField> msgGetArchivesPerfDataFields(String[] dayAry, String[] totalAry, int tagMode)  throws NoAuthorityException, Exception;
	
	/**
	 * The range bounds arrive as text, not Date, so their format is left to the caller and the
	 * implementation.
	 */
	public List<GoldenField> msgCreateRangedArchiveFields(int tagMode, int tagCount, 
		   String startTime, String endTime, int mode) throws UnsupportedEncodingException;
	
	public List<GoldenField> msgCreateRangedArchiveRespFields(int count );
	
	public List<GoldenField> msgAppendArchiveFields(String name, String path, int mode) throws UnsupportedEncodingException;
	
	public List<GoldenField> msgAppendArchiveRespFields(int count );
	
	/**
	 * Names and paths are single strings here, while msgGetArchivesInfoFields takes parallel
	 * arrays.
	 */
	public List<GoldenField> msgRemoveArchiveFields(String names, String paths)  throws UnsupportedEncodingException;
	
	public List<GoldenField> msgRemoveArchiveRespFields(int count );

	public List<GoldenField> msgShiftActivedFields()  throws UnsupportedEncodingException;
	
	public List<GoldenField> msgShiftActivedRespFields(int delay) ;

	public List<GoldenField> msgReactiveArchiveFields(String names, String paths)  throws UnsupportedEncodingException;
	
	public List<GoldenField> msgReactiveArchiveRespFields(int count);
	
	
	public List<GoldenField> msgGetFirstArchiveFields() throws UnsupportedEncodingException;
	/**
	 * The first reply carries a path and name, which are the arguments msgGetNextArchiveFields
	 * takes, so walking the archives starts with the first request and then feeds each reply's
	 * path and name into the next request.
	 */
	public List<GoldenField> msgGetFirstArchiveRespFields(int pos, String path, String name, int type) throws UnsupportedEncodingException;
	
	public List<GoldenField> msgGetNextArchiveFields(String path, String name) throws UnsupportedEncodingException;
	public List<GoldenField> msgGetNextArchiveRespFields(int pos, String path, String name, int type) throws UnsupportedEncodingException;
	
	
	public List<GoldenField> msgGetArchiveInfoFields(String path, String name, int months) throws UnsupportedEncodingException;
	/**
	 * The reply is given as a raw byte buffer along with its path.
	 */
	public List<GoldenField> msgGetArchiveInfoRespFields(String path, byte[] buffer) throws UnsupportedEncodingException;
	
	public List<GoldenField> msgGetArchivesInfoFields(String[] paths, String[] names) throws UnsupportedEncodingException;
	public List<GoldenField> msgGetArchivesInfoRespFields() throws UnsupportedEncodingException;
	
	public List<GoldenField> msgUpdateArchiveFields(int operation, int subOpt, short storeType, short subVer, 
			String tagStr, String tagStart) throws UnsupportedEncodingException;
	public List<GoldenField> msgUpdateArchiveRespFields(int bigId) throws UnsupportedEncodingException;
	
	public List<GoldenField> msgMergeArchiveFields(String destPath, String srcPath) throws UnsupportedEncodingException;
	public List<GoldenField> msgMergeArchiveRespFields(int bigId) throws UnsupportedEncodingException;

	
	public List<GoldenField> msgReindexArchiveFields(String path, String archiveName) throws UnsupportedEncodingException;
	/**
	 * Reindex, convert, arrange and backup replies each carry a job id, which msgQueryBigJobFields
	 * and msgCanceBigJobFields take to track or cancel that job.
	 */
	public List<GoldenField> msgReindexArchiveRespFields(int jobId) ;
	
	public List<GoldenField> msgConvertIndexFields(final String path, final String archiveName) throws UnsupportedEncodingException;
	public List<GoldenField> msgConvertIndexRespFields(int jobId) ;

	public List<GoldenField> msgArrangeArchiveFields(String path, String archiveName) throws UnsupportedEncodingException;
	public List<GoldenField> msgArrangeArchiveRespFields(int jobId) throws UnsupportedEncodingException;
	
	
	public List<GoldenField> msgBackupArchiveFields(final String path, final String archiveName, final String target) throws UnsupportedEncodingException;
	public List<GoldenField> msgBackupArchiveRespFields(int jobId) throws UnsupportedEncodingException;
	
	public List<GoldenField> msgCanceBigJobFields(int jobId) throws UnsupportedEncodingException;

	public List<GoldenField> msgQueryBigJobFields(int jobId) throws UnsupportedEncodingException;
	/**
	 * A job status reply reports processed and total counts plus a percent, with the last query
	 * time and entry key as text.
	 */
	public List<GoldenField> msgQueryBigJobRespFields(int jobId, 
			   int status, int processed , 
			   int total , float percent, 
			   String lastedQueryTime, String lastedEntryIdentityKey) throws UnsupportedEncodingException;
	
	public List<GoldenField> msgMoveArchiveRespFields()  throws UnsupportedEncodingException;
	
	/**
	 * The move request names a source path and name plus a destination path, while its reply
	 * builder takes no arguments.
	 */
	public List<GoldenField> msgMoveArchiveFields(String sPath, String sName, String dPath) throws UnsupportedEncodingException;
}
