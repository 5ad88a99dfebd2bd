/*
 * Fills pre-laid-out Excel financial report templates from CwGlReportInfo lists, and reads such
 * templates back into CwGlReportInfo lists. On export, writeBalanceSheet or writeProfit first
 * fills the header cells from the first "nowMonth" record, then matches each template row's item
 * code against every list in the map and writes balances into the column assigned to that map key.
 * The workbook is then saved through buildExcelFile. On import, readExcel opens the file with
 * getWorkbook and dispatches on the report type to readBalanceSheet or readProfit. Every cell read
 * goes through getCellValue, and fixed row and column ranges tie each method to one template
 * layout.
 */
package com.fenrivan.finance.util;

import com.fenrivan.common.util.SnowflakeIdWorker;
import com.fenrivan.finance.main.model.CwGlReportInfo;
import com.google.common.collect.Lists;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Excel导入导出
 */
public class FinanceExcelUtil {
	
	private static final Logger log = LoggerFactory.getLogger(FinanceExcelUtil.class);

	/**
	 * Fills a balance-sheet template whose sheet must already have rows 2, 3 and 6 to 24
	 * (zero-based), since getRow results are used without null checks. The map must hold a
	 * "nowMonth" list, because the header reads from it. searchType "1" writes project name, trust
	 * period and report date; "2" or "3" writes only the report date. Any other value writes no
	 * header. Returns a new .xlsx file in the working directory.
	 */
	public static <T> File writeBalanceSheet(Map<String, List<CwGlReportInfo>> map,Sheet sheet,XSSFWorkbook wb,String searchType) throws IllegalArgumentException {
        DataFormat df = sheet.getWorkbook().createDataFormat();
        CellStyle borderStyle = wb.createCellStyle();
        CellStyle style = wb.createCellStyle();
        // Only amount cells get the thousands-separated two-decimal, right-aligned style; header
        // cells share just the 10-point font.
        borderStyle.setDataFormat(df.getFormat("#,##0.00"));
        borderStyle.setAlignment(HorizontalAlignment.RIGHT);
        Font cellFont = wb.createFont();
        cellFont.setFontHeightInPoints((short) 10);
        cellFont.setFontName("宋体");
		borderStyle.setFont(cellFont);
		style.setFont(cellFont);
		List<CwGlReportInfo> dataList=map.get("nowMonth");
		if(searchType.equals("1") && dataList.size()>0) {
			//表头
			Row rowA=sheet.getRow(2);
			Row rowB=sheet.getRow(3);
			Cell cellA=rowA.createCell(5);
			Cell cellB=rowB.createCell(0);
			Cell cellC=rowB.createCell(5);
			cellA.setCellStyle(style);
			cellB.setCellStyle(style);
			cellC.setCellStyle(style);
			cellB.setCellValue("信托项目名称:"+dataList.get(0).getName());
			String reportDate=dataList.get(0).getReportDate();
			String xmclrString=dataList.get(0).getXmclr();
			String xmzzrString=dataList.get(0).getXmzzr();
			// The period is written when either bound is present. Each present string is parsed from
			// yyyyMMdd text and shown as yyyy.MM.dd joined by "--".
			if(StringUtils.isNotBlank(xmclrString) || StringUtils.isNotBlank(xmzzrString)) {
				Date xmclrDate=null;
				Date xmzzrDate=null;
				try {
					if(StringUtils.isNotBlank(xmclrString)) xmclrDate=new SimpleDateFormat("yyyyMMdd").parse(xmclrString);
					if(StringUtils.isNotBlank(xmzzrString)) xmzzrDate=new SimpleDateFormat("yyyyMMdd").parse(xmzzrString);
				} catch (Exception e) {e.printStackTrace();}
				String xmclrC=xmclrDate==null?"":new SimpleDateFormat("yyyy.MM.dd").format(xmclrDate);
				String xmzzrC=xmzzrDate==null?"":new SimpleDateFormat("yyyy.MM.dd").format(xmzzrDate);
				cellC.setCellValue("信托期限："+xmclrC+"--"+xmzzrC);
			}
			Date reportDate1=null;
			try {reportDate1=new SimpleDateFormat("yyyyMMdd").parse(reportDate);} catch (Exception e) {e.printStackTrace();}
			// Report date text in yyyyMMdd form is re-rendered as yyyy年MM月dd日 for the header cell
			// at row 2, column 5.
			String reportDate2=new SimpleDateFormat("yyyy年MM月dd日").format(reportDate1);
			cellA.setCellValue(reportDate2);
		}
		if((searchType.equals("2") || searchType.equals("3")) && dataList.size()>0) {
			//表头
			Row rowA=sheet.getRow(2);
			Cell cellA=rowA.createCell(5);
			cellA.setCellStyle(style);
			String reportDate=dataList.get(0).getReportDate();
			Date reportDate1=null;
			try {reportDate1=new SimpleDateFormat("yyyyMMdd").parse(reportDate);} catch (Exception e) {e.printStackTrace();}
			String reportDate2=new SimpleDateFormat("yyyy年MM月dd日").format(reportDate1);
			cellA.setCellValue(reportDate2);
		}
        Cell cell = null;
        Set<String> set=map.keySet();
        Iterator<String> it=set.iterator();
		// Each map key picks one column per half of the sheet. "nowMonth" writes columns 2 and 7,
		// "lastMonth" writes columns 3 and 8, and any other key writes columns 4 and 9, since the
		// right half is always offSet+5.
		while(it.hasNext()) {
			String key = it.next();
			int offSet=0;
			if("nowMonth".equals(key)) {//本期
				offSet=2;
			}else if("lastMonth".equals(key)){//上期
				offSet=3;
			}else {//本年
				offSet=4;
			}
			List<CwGlReportInfo> listValue= map.get(key);
			for (int i = 6; i < 25; i++) {
				Row row = sheet.getRow(i);
				// Column 1 holds the left item code and column 6 the right one; an absent cell
				// reads as "", which matches only records whose item code is also "".
				String codeLeft=getCellValue(row.getCell(1));
				String codeRight=getCellValue(row.getCell(6));
				CwGlReportInfo leftObj = null;
				CwGlReportInfo rightObj = null;
				if(codeLeft!=null) {
					// The whole list is scanned without breaking, so if several records share an
					// item code, the last one in list order is written.
					for(CwGlReportInfo cwGlReportInfo:listValue) {
						if(codeLeft.equals(cwGlReportInfo.getItemCode())){
							leftObj=cwGlReportInfo;
						}
						if(codeRight.equals(cwGlReportInfo.getItemCode())){
							rightObj=cwGlReportInfo;
						}
					}
				}
				Row row1 = sheet.getRow(i);
				if (leftObj != null) {
					BigDecimal value= leftObj.getQMBalance();
					cell = row1.createCell(offSet);
					if (value != null) {
	                    // The BigDecimal is stored as its decimal text, not as a numeric cell
	                    // value. The style is applied only when a value exists, so a matched
	                    // record with a null balance leaves an empty, unstyled cell.
	                    cell.setCellValue(value.toString());
	                    cell.setCellStyle(borderStyle);
	                }
	            }
	            if (rightObj != null) {
	            	 BigDecimal value= rightObj.getQMBalance();
	                 cell = row1.createCell(offSet+5);
	                 if (value != null) {
	                     cell.setCellValue(value.toString());
	                     cell.setCellStyle(borderStyle);
	                }
	            }
			}
		}
        // The output name is a fresh SnowflakeIdWorker id with worker and datacenter ids 0, placed
        // under the current directory with a backslash separator.
        File file = buildExcelFile(".\\" + new SnowflakeIdWorker(0, 0).nextId() + ".xlsx", wb);
        return file;
    }
	
	/**
	 * Fills a profit-statement template the same way as writeBalanceSheet, including the header
	 * rules per searchType. Data rows are 5 to 28 and the item code sits in column 4.
	 */
	public static <T> File writeProfit(Map<String, List<CwGlReportInfo>> map,Sheet sheet,XSSFWorkbook wb,String searchType) throws IllegalArgumentException {
        DataFormat df = sheet.getWorkbook().createDataFormat();
        CellStyle borderStyle = wb.createCellStyle();
        CellStyle style = wb.createCellStyle();
        borderStyle.setDataFormat(df.getFormat("#,##0.00"));
        borderStyle.setAlignment(HorizontalAlignment.RIGHT);
        Font cellFont = wb.createFont();
        cellFont.setFontHeightInPoints((short) 10);
        cellFont.setFontName("宋体");
		borderStyle.setFont(cellFont);
		style.setFont(cellFont);
		List<CwGlReportInfo> dataList=map.get("nowMonth");
		if(searchType.equals("1") && dataList.size()>0) {
			//表头
			Row rowA=sheet.getRow(2);
			Row rowB=sheet.getRow(3);
			Cell cellA=rowA.createCell(5);
			Cell cellB=rowB.createCell(0);
			Cell cellC=rowB.createCell(5);
			cellA.setCellStyle(style);
			cellB.setCellStyle(style);
			cellC.setCellStyle(style);
			cellB.setCellValue("信托项目名称:"+dataList.get(0).getName());
			String reportDate=dataList.get(0).getReportDate();
			String xmclrString=dataList.get(0).getXmclr();
			String xmzzrString=dataList.get(0).getXmzzr();
			if(StringUtils.isNotBlank(xmclrString) || StringUtils.isNotBlank(xmzzrString)) {
				Date xmclrDate=null;
				Date xmzzrDate=null;
				try {
					if(StringUtils.isNotBlank(xmclrString)) xmclrDate=new SimpleDateFormat("yyyyMMdd").parse(xmclrString);
					if(StringUtils.isNotBlank(xmzzrString)) xmzzrDate=new SimpleDateFormat("yyyyMMdd").parse(xmzzrString);
				} catch (Exception e) {e.printStackTrace();}
				String xmclrC=xmclrDate==null?"":new SimpleDateFormat("yyyy.MM.dd").format(xmclrDate);
				String xmzzrC=xmzzrDate==null?"":new SimpleDateFormat("yyyy.MM.dd").format(xmzzrDate);
				cellC.setCellValue("信托期限："+xmclrC+"--"+xmzzrC);
			}
			Date reportDate1=null;
			try {reportDate1=new SimpleDateFormat("yyyyMMdd").parse(reportDate);} catch (Exception e) {e.printStackTrace();}
			String reportDate2=new SimpleDateFormat("yyyy年MM月dd日").format(reportDate1);
			cellA.setCellValue(reportDate2);
		}
		if((searchType.equals("2") || searchType.equals("3")) && dataList.size()>0) {
			//表头
			Row rowA=sheet.getRow(2);
			Cell cellA=rowA.createCell(5);
			cellA.setCellStyle(style);
			String reportDate=dataList.get(0).getReportDate();
			Date reportDate1=null;
			try {reportDate1=new SimpleDateFormat("yyyyMMdd").parse(reportDate);} catch (Exception e) {e.printStackTrace();}
			String reportDate2=new SimpleDateFormat("yyyy年MM月dd日").format(reportDate1);
			cellA.setCellValue(reportDate2);
		}
        Set<String> set=map.keySet();
        Iterator<String> it=set.iterator();
        // A "nowMonth" key writes QMBalance to column 5 and also NCBalance to column 11
        // (offSet+6). Every other key writes only QMBalance, to column 8.
        while(it.hasNext()) {
			String key = it.next();
			int offSet=0;
			Boolean flag=false;
			if("nowMonth".equals(key)) {//本期
				offSet=5;
				flag=true;
			}else {//本年
				offSet=8;
			}
			List<CwGlReportInfo> listValue= map.get(key);
			for(int i=5;i<29;i++) {
				Row row=sheet.getRow(i);
				String itemCode=getCellValue(row.getCell(4));
				CwGlReportInfo obj=null;
				if(itemCode!=null) {
					for(CwGlReportInfo cwGlReportInfo:listValue) {
						if(itemCode.equals(cwGlReportInfo.getItemCode())){
							obj=cwGlReportInfo;
						}
					}
				}
				Row row1 = sheet.getRow(i);
				if (obj != null) {
					BigDecimal QMBalance= obj.getQMBalance();
					Cell cellQM = row1.createCell(offSet);
					if (QMBalance != null) {
						cellQM.setCellValue(QMBalance.toString());
						cellQM.setCellStyle(borderStyle);
	                }
					if(flag) {
						BigDecimal NCBalance= obj.getNCBalance();
						Cell cellNC = row1.createCell(offSet+6);
						if (NCBalance != null) {
							cellNC.setCellValue(NCBalance.toString());
							cellNC.setCellStyle(borderStyle);
		                }
					}
	            }
			}
        }
        File file = buildExcelFile(".\\" + new SnowflakeIdWorker(0, 0).nextId() + ".xlsx", wb);
        return file;
    }
	
	/**
	 * Replaces any existing file at path and writes the workbook into it. Write errors are raised
	 * as an unchecked exception, so a returned File has been written completely.
	 */
	private static File buildExcelFile(String path, Workbook wb) {
        File file = new File(path);
        if(file.exists()){
            file.delete();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            wb.write(out);
        }catch(Exception e){
            throw new IllegalStateException("write excel file failed", e);
        }
        return file;
    }
	
	/**
     * 获取excel数据
     * @param cell
     * @return
     */
    private static String getCellValue(Cell cell){
        // Normalises a cell to text so callers can compare codes and test blanks uniformly. A null
        // cell or BLANK type gives "", STRING is trimmed, and ERROR gives the literal "ERROR".
        // Other types, such as numbers, use POI's toString, trimmed.
        if(cell == null ){
            return "";
        }
        if (cell.getCellTypeEnum() == CellType.STRING) {
            return StringUtils.trimToEmpty(cell.getStringCellValue());
        }else if(cell.getCellTypeEnum() == CellType.BLANK){
            return "";
        }else if(cell.getCellTypeEnum() == CellType.ERROR){
            return "ERROR";
        }
		return cell.toString().trim();
	}
	
	/**
     *从excel中读取数据（默认是第一个sheet）
     * @param file
     * @param reportType
     * @return
     */
    public static List<CwGlReportInfo> readExcel(File file,String reportType){
        // Returns null only when the workbook cannot be opened. If parsing throws, the error is
        // logged and the empty list from this line is returned. "01" selects balance-sheet
        // parsing; every other type, including null, selects profit parsing.
        List<CwGlReportInfo> dataList = Lists.newArrayList();
        Workbook workbook = getWorkbook(file);
        // 判断workbook不为空
        if(workbook == null) {
            return null;
        }
        try {
            if("01".equals(reportType)) {
            	dataList = readBalanceSheet(workbook);
            }else {
			   	dataList = readProfit(workbook);
            }
         } catch (Exception e) {
            log.error(String.format("parse excel exception!"), e);
         } finally {
            // Closing in finally releases the workbook whichever parser ran or failed.
            if (workbook != null) {
                try {
                    workbook.close();
                } catch (Exception e) {
                    log.error(String.format("parse excel exception!"), e);
                }
            }
        }
        return dataList;
    }
    
    /**
     * 根据文件后缀名类型获取对应的工作簿对象
     * @param file 文件以流的形式输入excel
     * @return 包含文件数据的工作簿对象
     */
    public static Workbook getWorkbook(File file) {
        Workbook workBook = null;
        try {
            String fileName = file.getName();
            if("".equals(fileName)){
                fileName = file.getName();
            }
            // A name with an unexpected extension is only logged; execution continues and, with
            // neither suffix below matching, null is returned.
            if(!fileName.matches("^.+\\.(?i)(xls)$") && !fileName.matches("^.+\\.(?i)(xlsx)$")){
                log.error("上传文件格式不正确");
            }
            try (FileInputStream fs = new FileInputStream(file)) {
                // The two suffix tests are exclusive, because a name ending in "xlsx" does not end in
                // "xls". endsWith is case-sensitive, so an upper-case extension passes the regex above
                // yet yields null.
                if(fileName.endsWith("xlsx")){
                    workBook = new XSSFWorkbook(fs);
                }
                if(fileName.endsWith("xls")){
                    workBook = new HSSFWorkbook(fs);
                }
            }
        } catch (Exception e) {
            log.error(String.format("parse excel exception!"), e);
        }
        return workBook;
    }
    
    /**
     *     1）资产负债表
     *     2）遍历标准excel表格中每一行，读取表格行数据中对应列中的各项值
     * @param workbook
     */
    public static List<CwGlReportInfo> readBalanceSheet(Workbook workbook){
    	List<CwGlReportInfo> dataList = Lists.newArrayList();
        if(workbook != null) {
            // 有数据时才处理
            Sheet sheet = workbook.getSheetAt(0);
            // 遍历行Row
            for (int i = 6; i <= 24; i++) {
                Row row = sheet.getRow(i);
                if (row == null) {
                    // 略过空行
                    continue;
                }
                // The halves are parsed in separate try blocks, so a non-numeric balance on one
                // side (for example "ERROR") loses only that item and the other side is still
                // read.
                try {
	                String itemName=getCellValue(row.getCell(0));
				   	if(StringUtils.isNotBlank(itemName)) {
				   		String itemCode=getCellValue(row.getCell(1));
					   	String balance=getCellValue(row.getCell(2));
					   	// Rows with a name but a blank balance are skipped rather than stored as
					   	// zero.
					   	if(StringUtils.isNotBlank(balance)) {
					   		CwGlReportInfo objLeft=new CwGlReportInfo();
					   		objLeft.setItemName(itemName);
					   		objLeft.setItemCode(itemCode);
					   		objLeft.setQMBalance(new BigDecimal(balance));
					   		objLeft.setReportType("01");
					   		dataList.add(objLeft);
					   	}
				   	}
				} catch (Exception e) {
                    log.error(String.format("parse row:%s exception!", i), e);
                }
                try {
	                String itemName=getCellValue(row.getCell(5));
				   	if(StringUtils.isNotBlank(itemName)) {
				   		String itemCode=getCellValue(row.getCell(6));
					   	String balance=getCellValue(row.getCell(7));
					   	if(StringUtils.isNotBlank(balance)) {
					   		CwGlReportInfo objRight=new CwGlReportInfo();
					   		objRight.setItemName(itemName);
					   		objRight.setItemCode(itemCode);
					   		objRight.setQMBalance(new BigDecimal(balance));
					   		objRight.setReportType("01");
					   		dataList.add(objRight);
					   	}
				   	}
				} catch (Exception e) {
                    log.error(String.format("parse row:%s exception!", i), e);
                }
            }
        }
		return dataList;
	}
    
	/**
     *     1）利润表
     *     2）遍历标准excel表格中每一行，读取表格行数据中对应列中的各项值
     * @param workbook
     */
	public static List<CwGlReportInfo> readProfit(Workbook workbook) {
		List<CwGlReportInfo> dataList = Lists.newArrayList();
        if(workbook != null) {
            // 有数据时才处理
            Sheet sheet = workbook.getSheetAt(0);
            // 遍历行Row
            for (int i = 5; i <= 29; i++) {
                Row row = sheet.getRow(i);
                if (row == null) {
                    // 略过空行
                    continue;
                }
                try {
	                String itemName=getCellValue(row.getCell(0));
				   	if(StringUtils.isNotBlank(itemName)) {
				   		String itemCode=getCellValue(row.getCell(4));
					   	String balance=getCellValue(row.getCell(5));
					   	if(StringUtils.isNotBlank(balance)) {
					   		CwGlReportInfo obj=new CwGlReportInfo();
				   			obj.setItemName(itemName);
					   		obj.setItemCode(itemCode);
					   		obj.setQMBalance(new BigDecimal(balance));
					   		obj.setReportType("02");
					   		dataList.add(obj);
					   	}
				   	}
				} catch (Exception e) {
                    log.error(String.format("parse row:%s exception!", i), e);
                }
            }
        }
		return dataList;
	}
}
