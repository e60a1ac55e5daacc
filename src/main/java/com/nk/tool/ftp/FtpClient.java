package com.nk.tool.ftp;

import com.enterprisedt.net.ftp.FTPFile;

import java.io.File;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

public interface FtpClient {
	/**
	 * 初始化FTP Client
	 * @param remoteHost FTP服务器
	 * @param remotePort FTP服务器端口
	 */
	void initFfpClient(String remoteHost,int remotePort) throws FtpException;
	/**
	 * ftp用户登陆
	 * @param username 用户名
	 * @param password 密码
	 */
	void login(String username,String password) throws FtpException;
	/**
	 * 切换工作目录
	 */
	void cd(String rPath) throws FtpException;
	/**
	 * 创建目录
	 * @param dirName 目录名
	 */
	void mkDir(String dirName) throws FtpException;
	
	/**
	 * 取得工作目录下的所有文件
	 * @param pathName 工作目录
	 * @return 文件信息集合
	 */
	FTPFile[] list( String pathName) throws FtpException;
	
	/**
	 * 批量上传文件
	 * @param localFiles 本地文件集合
	 * @param remotePath 远程目录
	 */
	boolean uploadFiles(File[] localFiles, String remotePath)throws FtpException;
	
	/**
	 * 批量上传文件
	 * @param localFiles 本地文件集合
	 * @param remotePath 远程目录
	 */
	boolean uploadFiles(List<File> localFiles, String remotePath)throws FtpException;
	
	/**
	 * 批量上传数据
	 * @param files 文件集合
	 * @param remotePath 远程目录
	 */
	boolean uploadFiles(Map<String,byte[]> files, String remotePath)throws FtpException;
	
	/**
	 * 批量上传文件
	 * @param files 文件集合
	 * @param remotePath 远程目录
	 */
	boolean uploadFiles2(Map<String,String> files, String remotePath)throws FtpException;
	
	/**
	 * 获取文件，写入输出流
	 * @param os 输出流
	 * @param remoteFile 远程文件名称
	 */
	void get(OutputStream os, String remoteFile)throws FtpException;
	
	/**
	 * 获取文件内容
	 * @param remoteFile 远程文件名称
	 */
	byte[] get(String remoteFile)throws FtpException;
	
	/**
	 * 获取文件，下载至指定目录
	 * @param localPath 本地保存路径
	 * @param remoteFile 远程文件名称
	 */
	void get(String localPath, String remoteFile)throws FtpException;
	
	boolean quit()throws FtpException;
}
