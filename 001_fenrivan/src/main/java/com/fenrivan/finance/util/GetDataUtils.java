/*
 * Static helpers that call the portal's HTTP openapi and return its raw reply text. Each public
 * method fills a parameter map with a fresh timestamp, a command id, the shared format, access
 * key, the HmacMD5 signing method, the operating uid and any command-specific id. It then signs
 * the map with the shared secret through ApiUtils.makeSig, adds the signature, form-encodes
 * everything as UTF-8 and posts it to serverUrl through _doPost. All endpoint settings are static
 * fields shared by every call, and any failure is swallowed, so callers see null instead of an
 * exception.
 */
package com.fenrivan.finance.util;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 *此类用于连接portal HTTP接口
 *
 */
public class GetDataUtils {

	/**
	 * Signing algorithm names; every request built here sends HmacMD5 as sig_method.
	 */
	public static final String ALGORITHM_HMAC = "HmacSHA1";

	/** 签名算法hmac md5 */
	public static final String ALGORITHMHMAC__MD5 = "HmacMD5";

	/** 签名算法md5 */
	public static final String ALGORITHM_MD5 = "MD5";

	/**
	 * Allowed values for the format parameter; the format field below uses json.
	 */
	public static final String FORMAT_XML = "xml";

	public static final String FORMAT_JSON = "json";


	/**
	 *	要连接的portal地址URL 
	 */
	private static String serverUrl="http://203.0.113.10/portal/openapi?";

	/**
	 *接口使用的 access_key
	 */
	private static String accessKey="YOUR_ACCESS_KEY";

	/**
	 * 签名算法所使用的密钥
	 */
	private static String secret="YOUR_SECRET"; 

	/**
	 * 数据传输格式
	 */
	private static String format=FORMAT_JSON; 

	/**
	 * 连接超时时间
	 */
	private static int connectTimeout=3000;

	/**
	 *   读取数据等待时间
	 */
	private static int readTimeout=15000;

	/**
	 * 获得某个部门下所有人员信息
	 * 
	 * @param departmentId	机构id
	 * @return 接口返回的数据，失败时为null
	 */ 
	public static String getDepartmentUsers(String departmentId){

		// cmd picks the openapi command to run; uid is sent as the login name of the operating
		// user.
		String cmd = "org.users.get.department";
		String uid = "admin";

		Map<String, String> params = new HashMap<String, String>();

		// 毫秒时间戳
		String timeStamp = Long.toString(System.currentTimeMillis());
		// A new millisecond timestamp on each call makes every signed parameter set differ.
		params.put("timestamp", timeStamp);
		// 命令,转发Openapi命令(ID)
		params.put("cmd", cmd); 
		// 数据传输格式，json/xml
		params.put("format", format);
		// 授权用的key
		params.put("access_key", accessKey);
		// 签名方式，HmacMD5
		params.put("sig_method", ALGORITHMHMAC__MD5);
		// 操作用户的登录名 
		params.put("uid", uid);

		//部门ID
		params.put("departmentId",departmentId);

		// The signature covers every entry put so far, so any parameter added after this line
		// reaches the server unsigned; sig itself is added only once it has been computed.
		String sig = ApiUtils.makeSig(params, secret, null);
		params.put("sig", sig);  

		String ctype = "application/x-www-form-urlencoded;charset="  + "UTF-8";  

		String query = ApiUtils.buildQuery(params, "UTF-8");
		// Starts as an empty array so that, if buildQuery returns null, an empty body is posted.
		byte[] content = {};  
		if (query != null) {  
			content = ApiUtils.convertBytes(query);
		} 

		// Connection errors, timeouts and any other exception are caught and dropped, so the
		// method falls through to return null.
		try {
			String values = _doPost(serverUrl, ctype, content,connectTimeout, readTimeout, null);
			return values;
		} catch (Exception e) {
		}
		return null;

	} 


	/**
	 * 根据指定的部门编码判断是否有部门存在，并输出接口返回结果。
	 * @param departmentId	部门ID
	 */
	public static void isExistSubDepartments(String departmentId){

		// Sends the department id under the key id rather than departmentId. The reply is only
		// printed to standard output, and nothing is returned to the caller.
		String cmd = "org.department.existSub";
		String uid = "admin";

		Map<String, String> params = new HashMap<String, String>();
		String values = null;

		// 毫秒时间戳
		String timeStamp = Long.toString(System.currentTimeMillis());
		params.put("timestamp", timeStamp);
		// 命令,转发Openapi命令(ID)
		params.put("cmd", cmd); 
		// 数据传输格式，json/xml
		params.put("format", format);
		// 授权用的key
		params.put("access_key", accessKey);
		// 签名方式，HmacMD5
		params.put("sig_method", ALGORITHMHMAC__MD5);
		// 操作用户的登录名 
		params.put("uid", uid);

		//部门ID
		params.put("id", departmentId);

		String sig = ApiUtils.makeSig(params, secret, null);
		params.put("sig", sig);  

		String ctype = "application/x-www-form-urlencoded;charset="  + "UTF-8";  

		String query = ApiUtils.buildQuery(params, "UTF-8");
		byte[] content = {};  
		if (query != null) {  
			content = ApiUtils.convertBytes(query);
			System.out.println("content:"+content);
		} 

		try {
			values = _doPost(serverUrl, ctype, content,connectTimeout, readTimeout, null);
			// Reached only when the post did not throw; on failure the catch block prints the error.
			System.out.println("部门ID是否存在成功了！！！！values"+values);
		} catch (Exception e) {
			System.out.println("部门ID是否存在失败: "+e);
		}

	}

	/**
	 * 根据指定的部门编码返回当前以下的所有子节点
	 * @param departmentId	部门ID
	 */
	public static String getSubDepartments(String departmentId){

		// Uses the key id for the department, like isExistSubDepartments.
		String cmd = "org.departments.get.sub";

		String uid = "admin";

		Map<String, String> params = new HashMap<String, String>();

		// 毫秒时间戳
		String timeStamp = Long.toString(System.currentTimeMillis());
		params.put("timestamp", timeStamp);
		// 命令,转发Openapi命令(ID)
		params.put("cmd", cmd); 
		// 数据传输格式，json/xml
		params.put("format", format);
		// 授权用的key
		params.put("access_key", accessKey);
		// 签名方式，HmacMD5
		params.put("sig_method", ALGORITHMHMAC__MD5);
		// 操作用户的登录名 
		params.put("uid", uid);

		//部门ID
		params.put("id", departmentId);

		String sig = ApiUtils.makeSig(params, secret, null);
		params.put("sig", sig);  

		String ctype = "application/x-www-form-urlencoded;charset="  + "UTF-8";  

		String query = ApiUtils.buildQuery(params, "UTF-8");

		byte[] content = {};  
		if (query != null) {  
			content = ApiUtils.convertBytes(query);
		} 


		try {
			String values = _doPost(serverUrl, ctype, content,connectTimeout, readTimeout, null);
			return values;
		} catch (Exception e) {
		}
		return null;
	}


	/**
	 * 根据指定的公司编号返回当前公司所有部门信息
	 * @param companyId 公司ID
	 */	
	public  static String getDepartments(String companyId){

		// Sends the company under companyId and returns the raw reply, or null on any failure.
		String cmd = "org.departments.getdepts";
		String uid = "admin";

		Map<String, String> params = new HashMap<String, String>();

		// 毫秒时间戳
		String timeStamp = Long.toString(System.currentTimeMillis());
		params.put("timestamp", timeStamp);
		// 命令,转发Openapi命令(ID)
		params.put("cmd", cmd); 
		// 数据传输格式，json/xml
		params.put("format", format);
		// 授权用的key
		params.put("access_key", accessKey);
		// 签名方式，HmacMD5
		params.put("sig_method", ALGORITHMHMAC__MD5);
		// 操作用户的登录名 
		params.put("uid", uid);

		//公司ID
		params.put("companyId",companyId);

		String sig = ApiUtils.makeSig(params, secret, null);
		params.put("sig", sig);  

		String ctype = "application/x-www-form-urlencoded;charset="  + "UTF-8";  

		String query = ApiUtils.buildQuery(params, "UTF-8");
		byte[] content = {};  
		if (query != null) {  
			content = ApiUtils.convertBytes(query);
		} 

		try {
			String values = _doPost(serverUrl, ctype, content,connectTimeout, readTimeout, null);
			return values;
		} catch (Exception e) {
		}

		return null;
	}

	/**
	 * 获取公司列表
	 * @return 接口返回的数据，失败时为null
	 */
	public static String getCompanyList(){

		// Sends only the common parameters, with no entity id.
		String cmd = "org.companys.get";
		String uid = "admin";

		Map<String, String> params = new HashMap<String, String>();

		// 毫秒时间戳
		String timeStamp = Long.toString(System.currentTimeMillis());
		params.put("timestamp", timeStamp);
		// 命令,转发Openapi命令(ID)
		params.put("cmd", cmd); 
		// 数据传输格式，json/xml
		params.put("format", format);
		// 授权用的key
		params.put("access_key", accessKey);
		// 签名方式，HmacMD5
		params.put("sig_method", ALGORITHMHMAC__MD5);
		// 操作用户的登录名 
		params.put("uid", uid);

		String sig = ApiUtils.makeSig(params, secret, null);
		params.put("sig", sig);  

		String ctype = "application/x-www-form-urlencoded;charset="  + "UTF-8";  

		String query = ApiUtils.buildQuery(params, "UTF-8");
		byte[] content = {};  
		if (query != null) {  
			content = ApiUtils.convertBytes(query);
		} 

		try {
			String values = _doPost(serverUrl, ctype, content,connectTimeout, readTimeout, null);
			return values;
		} catch (Exception e) {
		}

		return null;

	}

	/**
	 * Opens a POST connection with the given content type through ApiUtils.getConnection, writes
	 * the whole body, and returns the response read by ApiUtils.getResponseAsString. IOExceptions
	 * are rethrown unchanged. Every caller in this class passes null for headerMap.
	 */
	private static String _doPost(String url, String ctype, byte[] content, int connectTimeout,  
			int readTimeout, Map<String, String> headerMap) throws IOException {  

		String ctypenew = ctype;  
		HttpURLConnection conn = null;  
		OutputStream out = null;  
		String rsp = null;  
		try {  
			try {  
				conn = ApiUtils.getConnection(new URL(url), "POST", ctypenew,  
						headerMap);  
				// The timeouts are set before getOutputStream, which opens the connection, so they
				// apply to both the connect and the read.
				conn.setConnectTimeout(connectTimeout);  
				conn.setReadTimeout(readTimeout);  
			} catch (IOException e) {  
				throw e; 
			}  

			try {  
				out = conn.getOutputStream();  
				out.write(content);  
				rsp = ApiUtils.getResponseAsString(conn);  
			} catch (IOException e) {  
				throw e;  
			}  

		} finally {  
			// Either reference may still be null if an earlier step threw; the finally block
			// closes the stream and disconnects whether or not the request succeeded.
			if (out != null) {  
				out.close();  
			}  
			if (conn != null) {  
				conn.disconnect();  
			}  
		}  
		return rsp;  
	}  





}
