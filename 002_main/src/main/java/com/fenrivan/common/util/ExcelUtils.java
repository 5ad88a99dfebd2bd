/*
 * Converts between sheet rows and beans through reflection. Reading builds a column-index-to-field
 * map from @ExcelColumn positions or header titles, then fills one new bean per non-blank row,
 * converting each cell by field type. Writing places each annotated field at its 1-based column,
 * freezes panes up to the rightmost locked column, and saves the workbook to a temporary file. The
 * column map is rebuilt on every read call.
 */
package com.fenrivan.common.util;

import io.swagger.annotations.ApiModelProperty;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.time.DateUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Excel 读写工具：字段按 @ExcelColumn 的列号映射，无该注解的字段按标题行（字段名或 @ApiModelProperty 说明）映射
 */
public final class ExcelUtils {

    private ExcelUtils() {
    }

    /**
     * 读取文件第一个 sheet，第一行为标题
     */
    public static <T> List<T> readExcelFile(Class<T> clazz, File file) throws Exception {
        // The workbook is closed when reading ends; the returned beans hold no reference to it.
        try (Workbook wb = WorkbookFactory.create(file)) {
            // startRow 1 makes row 0 the header; Integer.MAX_VALUE means read up to the last row.
            return readData(wb.getSheetAt(0), clazz, 1, Integer.MAX_VALUE);
        }
    }

    /**
     * 从 startRow（0 起，其上一行为标题）起最多读取 maxRows 行，跳过空行
     */
    public static <T> List<T> readData(Sheet sheet, Class<T> clazz, int startRow, int maxRows) throws Exception {
        Map<Integer, Field> columns = columns(sheet, clazz, startRow);
        DataFormatter formatter = new DataFormatter();
        List<T> list = new ArrayList<>();
        // The long arithmetic avoids int overflow when maxRows is Integer.MAX_VALUE; for example,
        // startRow 1, maxRows 5 and last row 10 give rows 1 to 5.
        long last = Math.min(sheet.getLastRowNum(), (long) startRow + maxRows - 1);
        for (int r = startRow; r <= last; r++) {
            Row row = sheet.getRow(r);
            // Rows never created in the sheet are skipped.
            if (row == null) {
                continue;
            }
            // The bean class needs a no-argument constructor reachable through reflection.
            T bean = clazz.getDeclaredConstructor().newInstance();
            boolean empty = true;
            for (Map.Entry<Integer, Field> e : columns.entrySet()) {
                Cell cell = row.getCell(e.getKey());
                // DataFormatter yields the text as displayed, so the blank check and string
                // parsing see what a user sees.
                String text = cell == null ? "" : formatter.formatCellValue(cell).trim();
                if (!text.isEmpty()) {
                    empty = false;
                    // Blank cells leave the field at its default value and do not count as data.
                    e.getValue().set(bean, convert(cell, text, e.getValue().getType()));
                }
            }
            // A row whose mapped cells are all blank is dropped, so trailing empty lines add no
            // beans.
            if (!empty) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * 从 startRow 起按 @ExcelColumn 写入数据（skipCols 中的列号不写），lock 列及其左侧冻结，
     * 工作簿写入临时文件并返回
     */
    public static <T> File writeExcelData(List<T> data, Class<T> clazz, Sheet sheet, CellStyle style, int startRow,
            XSSFWorkbook wb, List<Integer> skipCols) throws Exception {
        // Tracks the largest column number marked lock; 0 means no freeze pane.
        int lockCol = 0;
        int r = startRow;
        for (T bean : data) {
            // Existing rows are reused so template content in other cells survives.
            Row row = sheet.getRow(r) == null ? sheet.createRow(r) : sheet.getRow(r);
            r++;
            for (Field f : clazz.getDeclaredFields()) {
                ExcelColumn c = f.getAnnotation(ExcelColumn.class);
                // Fields without a positive col or listed in skipCols, compared by 1-based number,
                // are not written.
                if (c == null || c.col() <= 0 || skipCols.contains(c.col())) {
                    continue;
                }
                // For example, locked columns 2 and 3 give lockCol 3, freezing the first three
                // columns.
                lockCol = c.lock() ? Math.max(lockCol, c.col()) : lockCol;
                f.setAccessible(true);
                Object v = f.get(bean);
                // The 1-based col becomes the 0-based cell index.
                Cell cell = row.createCell(c.col() - 1);
                if (style != null) {
                    cell.setCellStyle(style);
                }
                if (v instanceof Number) {
                    // Every Number is written as a double cell value.
                    cell.setCellValue(((Number) v).doubleValue());
                } else if (v instanceof Date) {
                    // Dates are written as text in yyyy-MM-dd form, not as date cells.
                    cell.setCellValue(new SimpleDateFormat("yyyy-MM-dd").format(v));
                } else if (v != null) {
                    cell.setCellValue(v.toString());
                }
            }
        }
        if (lockCol > 0) {
            // Freezes lockCol columns and the startRow rows above the data.
            sheet.createFreezePane(lockCol, startRow);
        }
        // The file is returned to the caller, which decides its lifetime.
        File file = File.createTempFile("export_", ".xlsx");
        try (FileOutputStream out = new FileOutputStream(file)) {
            wb.write(out);
        }
        return file;
    }

    private static Map<Integer, Field> columns(Sheet sheet, Class<?> clazz, int startRow) {
        Map<Integer, Field> columns = new HashMap<>();
        // The header is the row just above startRow; with startRow 0 only @ExcelColumn fields can
        // map.
        Row header = startRow > 0 ? sheet.getRow(startRow - 1) : null;
        for (Field f : clazz.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            // Made accessible here so readData can set private fields.
            f.setAccessible(true);
            ExcelColumn c = f.getAnnotation(ExcelColumn.class);
            ApiModelProperty p = f.getAnnotation(ApiModelProperty.class);
            // An explicit positive col wins over header matching.
            if (c != null && c.col() > 0) {
                columns.put(c.col() - 1, f);
            } else if (header != null) {
                // A field may map to several columns, and a later field matching the same column
                // replaces the earlier one.
                for (Cell cell : header) {
                    String title = cell.toString().trim();
                    // Field names match case-insensitively; @ApiModelProperty text must match
                    // exactly after trimming the title.
                    if (title.equalsIgnoreCase(f.getName()) || (p != null && title.equals(p.value()))) {
                        columns.put(cell.getColumnIndex(), f);
                    }
                }
            }
        }
        return columns;
    }

    private static Object convert(Cell cell, String text, Class<?> type) throws Exception {
        // Numeric cells use the stored number; other cells parse the displayed text.
        boolean numeric = cell.getCellType() == CellType.NUMERIC;
        if (type == BigDecimal.class) {
            // Commas are removed from text, so "1,234.50" becomes 1234.50.
            return numeric ? BigDecimal.valueOf(cell.getNumericCellValue()) : new BigDecimal(text.replace(",", ""));
        }
        if (type == Integer.class || type == int.class) {
            // The cast truncates toward zero, so 3.7 becomes 3.
            return numeric ? (int) cell.getNumericCellValue() : Integer.valueOf(text);
        }
        if (type == Long.class || type == long.class) {
            return numeric ? (long) cell.getNumericCellValue() : Long.valueOf(text);
        }
        if (type == Double.class || type == double.class) {
            return numeric ? cell.getNumericCellValue() : Double.valueOf(text.replace(",", ""));
        }
        if (type == Date.class) {
            // Text dates try yyyy-MM-dd, then yyyy/MM/dd, then yyyyMMdd, and fail if none match.
            return numeric ? cell.getDateCellValue() : DateUtils.parseDate(text, "yyyy-MM-dd", "yyyy/MM/dd", "yyyyMMdd");
        }
        // Any other type gets the trimmed text, so the field must accept a String.
        return text;
    }
}
