/*
 * Lists the remote files through an FtpUtil built from BB_MONTHCARD_PATH. For each file it opens
 * and closes a read stream, moves the file to the remote history directory and logs its name. A
 * failure on one file is logged with that name and the loop moves on. The FtpUtil is closed once
 * the batch ends, whether it finished or failed.
 */
package test;

import com.ai.common.util.FtpUtil;

import java.io.InputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 导入用户使用文件
 * 
 */
public class TestBean {
	public static transient Log log = LogFactory
			.getLog(TestBean.class);

	public static void main(String[] args) throws Exception {
		FtpUtil ftpUtil = getFtpUtil();
		if (ftpUtil != null) {
			ftpUtil.getCurrentWorkingDirectory();
			
			String remoteFileName = null;
			try {
				String[] remoteFileNames = ftpUtil.list();
				// 检查远程目录下是否存在要导入的文件
				if (remoteFileNames != null && remoteFileNames.length > 0) {
					

					for (int i = 0; i < remoteFileNames.length; i++) {
						try {
							remoteFileName = remoteFileNames[i];
							
							InputStream remoteFileStream = null;
							try {
								remoteFileStream = ftpUtil
										.readRemote(remoteFileName);
								// A null stream ends the whole batch, not just this file, so later
								// files stay unmoved.
								if (remoteFileStream == null) {
									break;
								}
							} finally {
								// The stream is closed before the move, so the file is not held
								// open while it is moved.
								if (remoteFileStream != null) {
									remoteFileStream.close();
								}
							}
							System.out.println(ftpUtil
									.getCurrentWorkingDirectory());
							ftpUtil
									.moveFileToRemoteHisDir(remoteFileName);
							if (log.isInfoEnabled()) {
								log
										.info("导入用户使用文件,当前导入文件："
												+ remoteFileName);
							}
						} catch (Exception E) {
							if (log.isErrorEnabled()) {
								log.error("导入用户使用文件出错！remoteFileName="
										+ remoteFileName, E);
							}
						}
					}
				}
			} catch (Exception E) {
				if (log.isErrorEnabled()) {
					log.error("导入用户使用文件出错！", E);
				}
			} finally {

				// Closing in finally runs on success, on a listing failure and after a break.
				ftpUtil.close();
			}
		}
	}

	private static FtpUtil getFtpUtil() throws Exception {

		// Always returns a new instance, so the null check in main always passes.
		return new FtpUtil("BB_MONTHCARD_PATH");
	}

}
