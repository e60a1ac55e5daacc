/*
 * Implements the FTP operations on top of the enterprisedt FTPClient, which initFfpClient creates
 * and connects and then keeps in one field that every other method uses. Calls are expected in
 * this order: initFfpClient, then login, then cd, mkDir, uploads, downloads or listing, and
 * finally quit. Connection setup uses active mode, but login switches to passive mode and binary
 * type, so transfers after login run passive and binary. Library errors are wrapped in
 * FtpException, except in mkDir, which only logs them.
 */
package com.nk.tool.ftp;

import com.enterprisedt.net.ftp.FTPClient;
import com.enterprisedt.net.ftp.FTPConnectMode;
import com.enterprisedt.net.ftp.FTPException;
import com.enterprisedt.net.ftp.FTPFile;
import com.enterprisedt.net.ftp.FTPTransferType;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class FtpClientEDTImpl implements FtpClient {
	private static final Logger log = Logger.getLogger(FtpClientEDTImpl.class);
	/**
	 * Null until initFfpClient runs; each call to initFfpClient replaces it with a new client.
	 */
	private FTPClient client = null;

	public boolean quit() throws FtpException {
		// Returns false, with no error, when init was never called or the connection is already
		// gone.
		if (client != null && client.connected()) {
			try {
				client.quit();
			} catch (Exception e) {
				throw new FtpException(e);
			}
			return true;
		}
		return false;
	}

	public void initFfpClient(String host, int port) throws FtpException{
		client = new FTPClient();
		try {
			/*
			 * 设置需要连接的FTP主机IP地址
			 */
			client.setRemoteHost(host);

			/*
			 * FTP主机端口
			 */
			client.setRemotePort(port);
			/*
			 * 设置FTP客户端编码
			 */
			client.setControlEncoding("UTF-8");
			client.setConnectMode(FTPConnectMode.ACTIVE);
			// Any failure while configuring or connecting is wrapped, and the field still holds
			// the new, unconnected client.
			client.connect();
		} catch (Exception e) {
			throw new FtpException(e);
		}
	}

	public void login(String user, String pwd) throws FtpException {
		// When there is no connected client, login does nothing and raises no error.
		if (client != null && client.connected()) {
			try {
				/*
				 * 验证FTP用户名及密码
				 */
				client.login(user, pwd);
				// Switching to PASV after login means data connections for later transfers and
				// listings are passive, although connect ran in active mode.
				client.setConnectMode(FTPConnectMode.PASV);
				client.setType(FTPTransferType.BINARY);
			} catch (Exception e) {
				throw new FtpException(e);
			}
		}
	}

	public boolean uploadFiles(File[] files, String destDir)throws FtpException {
		if (client != null && client.connected()) {
			// Files go one at a time, and the first failure throws, leaving the earlier files
			// uploaded. The remote name is destDir + "/" + the local name, for example
			// "book/REST_cn.pdf".
			for (File f : files) {
				// 发送文件
				try {
					client.put(f.getPath(), destDir + "/" + f.getName());
				} catch (Exception e) {
					throw new FtpException(e);
				}
			}
			return true;
		}
		return false;
	}
	public boolean uploadFiles(List<File> files, String destDir)throws FtpException {
		if (client != null && client.connected()) {
			for (File f : files) {
				// 发送文件
				try {
					client.put(f.getPath(), destDir + "/" + f.getName());
				} catch (Exception e) {
					throw new FtpException(e);
				}
			}
			return true;
		}
		return false;
	}
	
	public boolean uploadFiles(Map<String,byte[]> files, String destDir)throws FtpException {
		if (client != null && client.connected()) {
			Set<String> keys = files.keySet();
			for(String filename : keys){
				byte[] bytes = files.get(filename);
				try {
					// The false argument tells put to overwrite the remote file rather than append
					// to it.
					client.put(bytes,destDir + "/" + filename,false);
				} catch (Exception e) {
					throw new FtpException(e);
				}
			}
			return true;
		}
		return false;
	}
	
	public boolean uploadFiles2(Map<String,String> files, String destDir)throws FtpException {
		if (client != null && client.connected()) {
			Set<String> keys = files.keySet();
			for(String filename : keys){
				// Here the map values are local file paths and the keys are the remote names.
				String filepath = files.get(filename);
				try {
					client.put(filepath,destDir + "/" + filename, false);
				} catch (Exception e) {
					throw new FtpException(e);
				}
			}
			return true;
		}
		return false;
	}
	public void mkDir(String destDir) throws FtpException{
		try {
			// With no client this throws NullPointerException, which is caught and only logged
			// like any other failure, so callers cannot tell whether the directory was made.
			client.mkdir(destDir);
		} catch (Exception e) {
			log.info(destDir);
		}
	}

	public void cd(String rPath) throws FtpException{
		try {
			// Only IOException and FTPException are wrapped; a NullPointerException from an
			// uninitialized client escapes unwrapped.
			client.chdir(rPath);
		} catch (IOException e) {
			throw new FtpException(e);
		} catch (FTPException e) {
			throw new FtpException(e);
		}
	}

	/**
	 * The get variants and list do not check the connection first; with a null client the
	 * NullPointerException is caught and wrapped.
	 */
	public void get(OutputStream os, String remoteFile) throws FtpException {
		try {
			client.get(os, remoteFile);
		} catch (Exception e) {
			e.printStackTrace();
			throw new FtpException(e);
		}
	}
	public byte[] get(String remoteFile) throws FtpException {
		try {
			return client.get(remoteFile);
		} catch (Exception e) {
			e.printStackTrace();
			throw new FtpException(e);
		}
	}
	public void get(String localPath, String remoteFile) throws FtpException {
		try {
			client.get(localPath, remoteFile);
		} catch (Exception e) {
			e.printStackTrace();
			throw new FtpException(e);
		}
	}
	public FTPFile[] list(String path) throws FtpException {
		FTPFile[] files = new FTPFile[]{};
		try {
			files = client.dirDetails(path);
		} catch (Exception e) {
			e.printStackTrace();
			throw new FtpException(e);
		}
		return files;
	}
}
