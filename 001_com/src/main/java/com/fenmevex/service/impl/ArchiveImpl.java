/*
 * Wraps an archive service client built from the given ServerImpl and exposes its archive
 * operations under local model types. Commands such as create, append, remove, shift, merge and
 * backup are passed straight to the client; any exception they raise is printed and swallowed, and
 * the result comes back as a boolean. The archive readers copy each client reply into an
 * ArchiveEntity or HeaderPage, turning state codes into local enums by number. These readers let
 * errors reach the caller. close acts on the ServerImpl passed in, so it should come after the
 * last call made through this object.
 */
package com.fenmevex.service.impl;

import com.lorrilio.api.impl.GoldenArchivesImpl;
import com.fenmevex.api.enums.GoldenArchiveState;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.inter.IArchive;
import com.fenmevex.api.model.GoldenArchiveData;
import com.fenmevex.api.model.GoldenHeaderPage;
import com.fenmevex.enums.ArchiveState;
import com.fenmevex.enums.RtdbBigJobName;
import com.fenmevex.enums.RtdbProcessName;
import com.fenmevex.model.ArchiveEntity;
import com.fenmevex.model.HeaderPage;
import com.fenmevex.model.RtdbBigJob;
import com.fenmevex.service.inter.Archive;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Date;

import org.apache.commons.beanutils.BeanUtils;

public class ArchiveImpl implements Archive {

	private ServerImpl server;
	/**
	 * Every archive operation goes through this client, which is built once in the constructor
	 * from the same server.
	 */
	private IArchive ga;

	public ArchiveImpl(ServerImpl server) throws UnknownHostException,
			IOException, Exception {
		this.server = server;
		this.ga = new GoldenArchivesImpl(server);
	}

	@Override
	public void close() throws IOException, InterruptedException {
		this.server.close();
	}

	@Override
	public int getArchiveCount() throws NoAuthorityException, Exception {
		return ga.getArchivesCount();
	}

	@Override
	public boolean createArchive(String path, String fileName, int mb_size)
			throws NoAuthorityException, Exception {
		// b only turns true if the client call returns normally, so false means any exception at
		// all, and the caller never sees that exception even though the method declares one.
		boolean b = false;
		try {
			ga.createArchive(path, fileName, mb_size);
			b = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	@Override
	public boolean createRangedArchive(String path, String fileName,
			int mb_size, Date dateStart, Date dateEnd)
			throws NoAuthorityException, Exception {
		boolean b = false;
		try {
			// The client takes the two dates first and the path, name and size after them, which
			// is the reverse of this method's order.
			ga.createRangedArchive(dateStart, dateEnd, path, fileName, mb_size);
			b = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	@Override
	public boolean appendArchive(String path, String fileName,
			ArchiveState state) throws NoAuthorityException, Exception {
		boolean b = false;
		try {
			// The local state is mapped across by its number, so a value only works if
			// GoldenArchiveState has a member with the same code.
			ga.appendArchive(path, fileName, GoldenArchiveState.parse(state
					.getNum()));
			b = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	@Override
	public boolean removeArchive(String path, String file)
			throws NoAuthorityException, Exception {
		boolean b = false;
		try {
			ga.removeArchive(path, file);
			b = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	@Override
	public boolean shiftActived() throws NoAuthorityException, Exception {
		boolean b = false;
		try {
			ga.shiftActived();
			b = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	@Override
	@Deprecated
	public boolean reactiveArchive(String path, String file)
			throws NoAuthorityException, Exception {
		boolean b = false;
		try {
			ga.reactiveArchive(path, file);
			b = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	@Override
	public ArchiveEntity getFirstArchive() throws NoAuthorityException,
			Exception {
		// Unlike the boolean commands this has no try block, so client errors propagate, and a
		// null reply fails with a NullPointerException on the next line.
		GoldenArchiveData entity = ga.getFirstArchive();
		ArchiveEntity archive = new ArchiveEntity();
		archive.setFile(entity.getFile());
		archive.setPath(entity.getPath());
		archive.setState(ArchiveState.parse(entity.getState().getNum()));
		return archive;
	}

	@Override
	public ArchiveEntity getNextArchive(String path, String file)
			throws NoAuthorityException, Exception {
		// The reply is mapped field by field exactly as in getFirstArchive, here for the archive
		// that follows the given path and file.
		GoldenArchiveData entity = ga.getNextArchive(path, file);
		ArchiveEntity archive = new ArchiveEntity();
		archive.setFile(entity.getFile());
		archive.setPath(entity.getPath());
		archive.setState(ArchiveState.parse(entity.getState().getNum()));
		return archive;
	}

	@Override
	public HeaderPage getArchiveInfo(String path, String file, int file_id)
			throws NoAuthorityException, Exception {
		GoldenHeaderPage page = ga.getArchiveInfo(path, file, file_id);
		HeaderPage headerPage = new HeaderPage();
		// BeanUtils takes the destination first and copies each property that has the same name in
		// both beans from page into headerPage; names found in only one of them are not copied.
		BeanUtils.copyProperties(headerPage, page);

		return headerPage;
	}

	@Override
	public boolean updateArchive(String path, String fileName,
			int RatedCapacity, int ExCapacity, boolean AutoMerge,
			boolean AutoArrange) throws NoAuthorityException, Exception {
		boolean b = false;
		try {
			short _autoMerge = 0;
			short _autoArrange = 0;

			// The client wants shorts rather than booleans; for example AutoMerge true with
			// AutoArrange false sends 1 and 0.
			if (AutoMerge)
				_autoMerge = 1;
			if (AutoArrange)
				_autoArrange = 1;
			ga.updateArchive(path, fileName, RatedCapacity, ExCapacity,
					_autoMerge, _autoArrange);
			b = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	@Override
	public boolean mergeArchive(String path, String fileName)
			throws NoAuthorityException, Exception {
		boolean b = false;
		try {
			ga.mergeArchive(path, fileName);
			b = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	@Override
	public boolean backupArchive(String path, String file, String dest) {
		boolean b = false;
		try {
			ga.backupArchive(path, file, dest);
			b = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	@Override
	public RtdbBigJob queryBigJob(RtdbProcessName process) {
		// Stays null both when the client reports no job and when the query throws, so a caller
		// cannot tell those cases apart.
		RtdbBigJob job = null;
		try {
			com.fenmevex.api.model.RtdbBigJob bigJob = ga.queryBigJob(process);
			// A job without a job name is no job, as for a null reply.
			if (bigJob != null && bigJob.getJob() != null) {
				job = new RtdbBigJob();
				job.setProcess(bigJob.getProcess());
				job.setPath(bigJob.getPath());
				job.setFile(bigJob.getFile());
				job.setJob(RtdbBigJobName.parse(bigJob.getJob().getNum()));
				// The state comes in as a raw number and is parsed directly, while the job name is
				// an enum whose number is read first.
				job.setState(ArchiveState.parse(bigJob.getState()));
				job.setEnd_time(bigJob.getEnd_time());
				job.setProgress(bigJob.getProgress());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return job;
	}

}
