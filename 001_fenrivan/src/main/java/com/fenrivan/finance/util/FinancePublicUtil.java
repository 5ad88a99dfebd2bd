/*
 * Small static helpers for finance code. One reads a bean property by name through reflection,
 * turning an underscore or upper-case name into its getter name. One maps a trade code to its
 * paired opposite trade code. One maps an fylx code to a list of account codes. The reflective
 * getter depends on camelName for its name conversion; the other methods stand alone.
 */
package com.fenrivan.finance.util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FinancePublicUtil {

	private static final Logger log = LoggerFactory.getLogger(FinancePublicUtil.class);

	/**
	 * 获取字段值 异常处理
	 *
	 * @param bean
	 * @param fieldName
	 * @param <T>
	 * @return
	 */
	public static <T> Object getMethodValueNoexc(T bean, String fieldName) {
		// Logs the failure with the field name and rethrows a RuntimeException that carries
		// neither message nor cause, so the detail exists only in the log.
		try {
			return getMethodValue(bean, fieldName);
		} catch (Exception e) {
			log.error(fieldName + "获取字段转换值失败>>>>>>>>>", e);
			throw new RuntimeException();
		}
	}

	/**
	 * 字段转换 调用get方法获取值
	 *
	 * @param bean
	 * @param fieldName
	 * @param <T>
	 * @return
	 */
	public static <T> Object getMethodValue(T bean, String fieldName) throws Exception {
		// Builds the getter name from fieldName and invokes that public no-argument method on
		// bean. For example, "item_code" becomes "itemCode" and then "getItemCode". An empty or
		// null name returns "" without any reflection.
		StringBuilder sb = new StringBuilder();
		String camelName = camelName(fieldName);
		sb.append(camelName);
		if ("".contentEquals(sb)) {
			return "";
		}
		if (Character.isLowerCase(sb.charAt(0))) {
			// The first letter is kept lower-case when the second letter is upper-case. For
			// example, "xName" gives "getxName" rather than "getXName".
			if (!(sb.length() != 1 && Character.isUpperCase(sb.charAt(1)))) {
				sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
			}
		}
		sb.insert(0, "get");
		Class<?> classz = bean.getClass();
		// getMethod finds only public methods, including inherited ones. A missing getter throws
		// NoSuchMethodException to the caller.
		Method method = classz.getMethod(sb.toString());
		return method.invoke(bean);
	}

	/**
	 * 转换为驼峰命名
	 *
	 * @param name
	 * @return
	 */
	public static String camelName(String name) {
		StringBuilder result = new StringBuilder();
		// 快速检查
		// 没必要转换
		if (name == null || name.isEmpty()) {
			return "";
		} else if (!name.contains("_")) {
			if (Character.isLowerCase(name.charAt(0))) {
				return name;
			} else {
				return name.toLowerCase();
			}
		}
		// 用下划线将原始字符串分割
		String[] camels = name.split("_");
		// Empty pieces from leading, trailing or doubled underscores are skipped. For example,
		// "_ITEM__CODE_" yields "item" plus "Code", giving "itemCode".
		for (String camel : camels) {
			// 跳过原始字符串中开头、结尾的下换线或双重下划线
			if (camel.isEmpty()) {
				continue;
			}
			// 处理真正的驼峰片段
			if (result.length() == 0) {// 第一个驼峰片段，全部字母都小写
				result.append(camel.toLowerCase());
			} else {// 其他的驼峰片段，首字母大写
				result.append(camel.substring(0, 1).toUpperCase());
				result.append(camel.substring(1).toLowerCase());
			}
		}
		return result.toString();
	}

	/**
	 * 获取正反交易对应的交易码
	 * 交易码CJ1014、CJ1016、CJ1019属于正业务，分别对应反业务CJ1015、CJ1017、CJ1020
	 * @param tradeCode：交易码
	 * @param flag：判断正反交易标志 true-正，false-反
	 * @return 对应的交易码，无对应时返回null
	 */
	public static String getSpecialCases(String tradeCode,boolean flag){
		// When flag is true, a forward code is mapped to its reverse partner; when false, the
		// reverse mapping is applied. A null code, or one outside the three pairs, returns null.
		if(tradeCode==null) {
			return null;
		}
		//正业务
		if(flag) {
			switch (tradeCode) {
			case "CJ1014":
				return "CJ1015";
			case "CJ1016":
				return "CJ1017";
			case "CJ1019":
				return "CJ1020";
			default:
				break;
			}
		//反业务
		}else {
			switch (tradeCode) {
			case "CJ1015":
				return "CJ1014";
			case "CJ1017":
				return "CJ1016";
			case "CJ1020":
				return "CJ1019";
			default:
				break;
			}
		}
		return null;
	}
	
	/**
	 * Returns the account codes associated with an fylx code. Most codes map to one entry, while
	 * SF0002 maps to four. An unknown or null code gives an empty list, never null. Each if is
	 * tested independently, but the codes are distinct, so at most one branch adds entries.
	 */
	public static List<String> getFylx(String fylx) {
		List<String> list=new ArrayList<String>();
		if("FY0001".equals(fylx) || "FY0002".equals(fylx)) {
			list.add("220601");
		}
		if("FY0003".equals(fylx)) {
			list.add("220602");
		}
		if("FY0004".equals(fylx)) {
			list.add("2207");
		}
		if("FY0005".equals(fylx)) {
			list.add("224129");
		}
		if("FY0006".equals(fylx)) {
			list.add("2208");
		}
		if("SF0002".equals(fylx)) {
			list.add("22210401");
			list.add("222102");
			list.add("222103");
			list.add("222108");
		}
		if("FY0009".equals(fylx)) {
			list.add("2208");
		}
		if("FY0007".equals(fylx)) {
			list.add("224199");
		}
		if("FY0008".equals(fylx)) {
			list.add("224150");
		}
		if("FY0010".equals(fylx)) {
			list.add("224199");
		}
		if("FY0011".equals(fylx)) {
			list.add("224199");
		}
		if("FY0012".equals(fylx)) {
			list.add("224199");
		}
		if("FY0013".equals(fylx)) {
			list.add("224199");
		}
		if("FY0014".equals(fylx)) {
			list.add("224196");
		}
		if("FY0015".equals(fylx)) {
			list.add("224199");
		}
		if("FY0016".equals(fylx)) {
			list.add("224199");
		}
		if("FY0017".equals(fylx)) {
			list.add("224197");
		}
		if("FY0018".equals(fylx)) {
			list.add("224199");
		}
		if("FY0019".equals(fylx)) {
			list.add("224199");
		}
		if("FY0020".equals(fylx)) {
			list.add("224187");
		}
		if("FY0021".equals(fylx)) {
			list.add("224199");
		}
		if("FY0022".equals(fylx)) {
			list.add("224172");
		}
		if("FY0023".equals(fylx)) {
			list.add("224199");
		}
		if("FY0024".equals(fylx)) {
			list.add("224199");
		}
		if("FY0025".equals(fylx)) {
			list.add("224199");
		}
		if("FY0026".equals(fylx)) {
			list.add("224199");
		}
		return list;
	}
}
