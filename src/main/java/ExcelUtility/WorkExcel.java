/*
 * Exports the cursor that a stored procedure returns into a new spreadsheet. WorkDatabase runs the
 * procedure. The column labels become row 0, and each cursor row follows below. The workbook is
 * then written to the file name that the same WorkDatabase instance gives after that call.
 */
package ExcelUtility;

import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import DBUtility.WorkDatabase;

public class WorkExcel {

	// Writes the procedure's cursor into one sheet, saved under the name that it returns.
	public void ExportDataToExcel(Object[] elements, String ProcedName) throws SQLException {
		WorkDatabase wd=new WorkDatabase();
		ResultSet rs=wd.callOracleStoredProcCURSORParameter(elements, ProcedName);
		// WorkDatabase has printed why there is no cursor.
		if (rs==null) {
			return;
		}
		ResultSetMetaData md=rs.getMetaData();
		try (XSSFWorkbook book=new XSSFWorkbook()) {
			Sheet sheet=book.createSheet();
			Row row=sheet.createRow(0);
			// JDBC columns count from 1 and POI cells from 0, hence c-1.
			for (int c=1;c<=md.getColumnCount();c++) {
				row.createCell(c-1).setCellValue(md.getColumnLabel(c));
			}
			while (rs.next()) {
				// Each new row goes one below the last, so data starts at row 1 under the labels.
				row=sheet.createRow(row.getRowNum()+1);
				for (int c=1;c<=md.getColumnCount();c++) {
					Object value=rs.getObject(c);
					// Numbers are stored as doubles so the sheet holds numeric cells, dates go in
					// as text, and a null leaves its cell out, so a null amount makes the row end
					// early.
					if (value instanceof Number) {
						row.createCell(c-1).setCellValue(((Number) value).doubleValue());
					} else if (value!=null) {
						row.createCell(c-1).setCellValue(value.toString());
					}
				}
			}
			// The file is written only after every row is read; an IOException here or on closing
			// the workbook is printed, not rethrown.
			try (FileOutputStream out=new FileOutputStream(wd.StringExcelFileName())) {
				book.write(out);
			}
		}
		catch (IOException e) {
			String message = e.getMessage();
			System.out.println(message);
		}
	}
}
