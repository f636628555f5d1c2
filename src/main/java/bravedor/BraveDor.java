/*
 * Runs one report export by passing three integers and a slash-separated filter string, with a
 * stored function name, to WorkExcel.
 */
package bravedor;

import ExcelUtility.WorkExcel;

import java.sql.SQLException;

public class BraveDor {

	public static void main(String[] args) throws SQLException {

		Object[] array= {69,1,1,"contract_id=/date_from=to_date('25.01.2018','dd.mm.yyyy')/date_to=to_date('22.02.2018','dd.mm.yyyy')/filial_code=/product_id=/exb_cus_mm=/portf_sort="};
		WorkExcel we=new WorkExcel();
		we.ExportDataToExcel(array, "create_dwh_reports.start_process");
	}
	

}
