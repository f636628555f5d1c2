/*
 * Runs BraveDor's main end to end and reads back the workbook it writes, then checks that an
 * unknown procedure creates no file in the working directory.
 */
package bravedor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileInputStream;

import org.apache.poi.xssf.extractor.XSSFExcelExtractor;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

import ExcelUtility.WorkExcel;

class BraveDorTest {

	@Test
	void MainExportsTheReportRowsToExcel() throws Exception {
		File file = new File("report_69_1_1.xlsx");
		try {
			BraveDor.main(new String[0]);
			try (XSSFExcelExtractor text = new XSSFExcelExtractor(new XSSFWorkbook(new FileInputStream(file)))) {
				text.setIncludeSheetNames(false);
				// Contract 3 has a null amount, so no cell is made and its line ends after the
				// date; 2500.5 and 4000 come from numeric cells.
				assertEquals("CONTRACT_ID\tFILIAL_CODE\tPRODUCT_ID\tDATE\tAMOUNT\n2\t1\t2\t2018-01-25\t2500.5\n"
						+ "3\t2\t1\t2018-02-05\n4\t2\t2\t2018-02-22\t4000\n", text.getText());
			}
		} finally {
			// The file is deleted even when an assertion fails, so it never outlasts the test.
			file.delete();
		}
	}

	@Test
	void UnknownProcedureWritesNoFile() throws Exception {
		String[] before = new File(".").list();
		new WorkExcel().ExportDataToExcel(new Object[] {69, "contract_id="}, "create_dwh_reports.unknown");
		assertArrayEquals(before, new File(".").list());
	}
}
